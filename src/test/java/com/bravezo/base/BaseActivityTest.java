/*
 * Checks how BaseActivity.isOldToken reads server answers. A normal answer, and even text that is
 * not JSON, returns true and starts no screen. The answer carrying "-1" codes and the expiry
 * message returns false and starts LoginActivity with loginTag "1".
 */
package com.bravezo.base;

import android.content.Intent;

import com.bravezo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseActivityTest extends AppTest {

    @Test
    public void aValidAnswerGoesOnAndAnExpiredOneOpensTheLogin() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(screen.isOldToken("{\"msg\":{\"result\":\"100\",\"rstcode\":\"12\",\"rsttext\":\"\"}}"));
        assertTrue(screen.isOldToken("not json"));
        // The start queue is checked empty before the expired answer, so the Intent read next can
        // only have come from that answer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertFalse(screen.isOldToken("{\"msg\":{\"result\":\"-1\",\"rstcode\":\"-1\",\"rsttext\":\"登录已过期，请重新登录\"}}"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.bravezo.activity.LoginActivity", login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("loginTag"));
    }
}
