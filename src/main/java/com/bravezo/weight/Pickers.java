/*
 * Holds a text and an id, both fixed by the constructor and only read back through the two
 * getters, since no setter exists.
 */
package com.bravezo.weight;

/**
 * One entry of a PickerScrollView: the text shown on the wheel and the id that goes with it.
 */
public class Pickers {

    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    // 方法名的拼写与调用处一致
    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
