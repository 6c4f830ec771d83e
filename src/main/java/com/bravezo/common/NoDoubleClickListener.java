/*
 * Click listener type that only redeclares onClick and adds no behaviour itself.
 */
package com.bravezo.common;

import android.view.View;

/**
 * 防止2次点击同时触发
 */

public interface NoDoubleClickListener extends View.OnClickListener {

    @Override
    void onClick(View view);

}
