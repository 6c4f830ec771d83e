/*
 * Checks that two web screens load the address they are handed in their Intent extras.
 * CommonWebViewActivity reads it from requestUrl. WebViewTranslationActivity reads it from weburl
 * and takes its header text from webtitle. Each screen goes through Robolectric's full setup, and
 * the address is read back as the shadow WebView's last load, so the test pins the exact extra
 * keys that callers must use.
 */
package com.bravezo.activity;

import android.content.Intent;

import com.bravezo.AppTest;
import com.bravezo.common.UrlHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The titled web screens with the extras their callers pass (the agreement page: CompanyApplyTest). */
public class WebPagesTest extends AppTest {

    @Test
    public void eachScreenLoadsTheGivenPageUnderItsTitle() {
        // a pageType "3" menu item with isLogon "1" (BussinesNewFragment, MeFragment)
        String menu = "http://app.example/mobile_interface/static/menu/page?uuid=" + session.uuid + "&token=" + session.token;
        Intent href = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("requestUrl", menu);
        CommonWebViewActivity common = Robolectric.buildActivity(CommonWebViewActivity.class, href).setup().get();
        // getLastLoadedUrl gives the string passed to loadUrl, so the assertion fails if the
        // screen adds to, strips or rewrites any part of the address.
        assertEquals(menu, shadowOf(common.webView).getLastLoadedUrl());

        // MeFragment's "business" entry
        String business = UrlHelper.BASE_URL + "/applyCompanyAuthority/toPage/business/list?uuid=" + session.uuid + "&token=" + session.token;
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), WebViewTranslationActivity.class)
                .putExtra("weburl", business).putExtra("webtitle", "我的业务");
        WebViewTranslationActivity translation = Robolectric.buildActivity(WebViewTranslationActivity.class, mine).setup().get();
        assertEquals("我的业务", translation.tvTitle.getText().toString());
        assertEquals(business, shadowOf(translation.webView).getLastLoadedUrl());
    }
}
