/*
 * Shows the activity_facediscern layout; it adds no views, bindings or handlers of its own.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;

public class FaceDiscernActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facediscern);
    }
}
