/*
 * Checks that WorksSizeCheckUtil tells its static change listener, on each text change, whether
 * every registered field holds text. Filling the first of two fields reports false, filling the
 * second reports true, and clearing one reports false again.
 */
package com.bravezo.utils;

import android.widget.Button;
import android.widget.EditText;

import com.bravezo.AppTest;
import com.bravezo.common.IEditTextChangeListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class WorksSizeCheckUtilTest extends AppTest {

    @Test
    public void theButtonLightsOnlyWhenEveryFieldHasText() {
        EditText account = new EditText(RuntimeEnvironment.getApplication());
        EditText password = new EditText(RuntimeEnvironment.getApplication());
        final List<Boolean> reported = new ArrayList<>();
        new WorksSizeCheckUtil.textChangeListener(new Button(RuntimeEnvironment.getApplication()))
                .addAllEditText(account, password);
        // The listener is set after the fields are registered and still receives every change, so
        // the utility reads the static listener when text changes, not when the fields are added.
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                reported.add(isHasContent);
            }
        });
        account.setText("agent01");
        password.setText("123456");
        password.setText("");
        assertEquals("[false, true, false]", reported.toString());
    }
}
