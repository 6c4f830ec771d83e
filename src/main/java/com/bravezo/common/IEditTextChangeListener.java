/*
 * Callback contract that reports whether a watched text field currently holds text.
 */
package com.bravezo.common;

/**
 * 扩展EditText获取监听输入内容
 */

public interface IEditTextChangeListener {
    void textChange(boolean hasText);
}
