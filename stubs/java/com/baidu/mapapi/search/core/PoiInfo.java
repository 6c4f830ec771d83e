// Stand-in for the Baidu Map SDK's PoiInfo: only the members this app calls.
package com.baidu.mapapi.search.core;

/** One place found by a search. */
public class PoiInfo {

    private final String name;
    private final String city;
    private final String address;

    public PoiInfo(String name, String city, String address) {
        this.name = name;
        this.city = city;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
