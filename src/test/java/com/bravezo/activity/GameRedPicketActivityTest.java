package com.bravezo.activity;

import android.content.Intent;

import com.bravezo.common.UrlHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GameRedPicketActivityTest extends ListScreenTest {

    @Test
    public void theGamePageOpensTheRulesAndTheRecords() {
        GameRedPicketActivity game = Robolectric.buildActivity(GameRedPicketActivity.class).setup().get();
        assertEquals(UrlHelper.GAME_REDPICKET + "uuid=" + session.uuid + "&token=" + session.token,
                shadowOf(game.webView).getLastLoadedUrl());
        GameRedPicketActivity.RedPicketJavaScriptInterface page = (GameRedPicketActivity.RedPicketJavaScriptInterface)
                shadowOf(game.webView).getJavascriptInterface("GameRedPicketActivity");

        page.toRedPicketRule();
        Intent rule = shadowOf(game).getNextStartedActivity();
        RedPicketRuleActivity rules = Robolectric.buildActivity(RedPicketRuleActivity.class, rule).setup().get();
        assertEquals(UrlHelper.GAME_REDPICKET_RULE, shadowOf(rules.webView).getLastLoadedUrl());
        assertEquals("红包规则", rules.tvTitle.getText().toString());

        page.toRedPicketOrders();
        assertEquals("com.bravezo.activity.RedPicketOdersActivity",
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
