/*
 * Taps through the home screen's tabs and records where each entry leads: the eighteen business
 * grid cells, the two banner pages, and the Me tab's lists and buttons. Each group is compared as
 * one ordered string, so the menu order is part of what is checked. Other tests log in as a second
 * account that has no avatar, and recreate the activity to check the fragment manager keeps one
 * fragment of each tab. target and fragment poll through waitFor because the screens fill from
 * asynchronous loads, and target takes each started Intent off the queue so the next tap reads its
 * own.
 */
package com.bravezo.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.activity.HomeActivity;
import com.bravezo.activity.WebViewActivity;
import com.bravezo.server.Server;
import com.bravezo.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.bravezo.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs reach every product's entry screen and every order list. */
public class HomeMenusTest extends AppTest {

    @Test
    public void theHomeMenusOpenEveryProductAndEveryOrderList() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BussinesNewFragment business = fragment(home, BussinesNewFragment.class);
        // The wait, the loop bound and the expected list all assume 18 cells; a change to the
        // server's menu count must change all three.
        waitFor(() -> business.gvView.getAdapter().getCount() == 18);
        List<String> opened = new ArrayList<>();
        assertEquals(Collections.emptyList(), Touch.unreachable(home));
        for (int i = 0; i < 18; i++) {
            // Advances the main looper two seconds before each tap, so work posted by the previous
            // tap, delayed work included, runs first.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Touch.tap(business.gvView.getChildAt(i));
            // The last cell starts no screen and shows a toast, so its text is recorded in place
            // of a screen name.
            opened.add(i == 17 ? ShadowToast.getTextOfLatestToast() : target(home));
        }
        // Three cells lead to ChuangInputActivity; the list follows the grid order, so moving a
        // menu item breaks this string.
        assertEquals("[HbLuoJiInputActivity, HbContractInputActivity, HbSimplificationInputActivity, CheckstandActivity, "
                + "CreditLuoJiInputActivity, CreditContractActivity, ChuangInputActivity, ChuangInputActivity, "
                + "ChuangInputActivity, SiChuanHbInputActivity, GXInputActivity, DebitCardInputActivity, LoansWriteActivity, "
                + "JieXinCashLoansActivity, JieXinPhonePayActivity, JXSDWebviewActivity, CommonWebViewActivity, "
                + "权限不足，请联系管理员开通权限]", opened.toString());

        // the banner: a "url" banner opens its link, any other its page on the server with the token
        ViewPager pager = (ViewPager) business.cbBanner.getChildAt(0);
        // Both the adapter count and the laid-out children are awaited, because the pages are
        // clicked through getChildAt.
        waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            pager.getChildAt(i).performClick();
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            pages.add(web.getStringExtra("weburl"));
        }
        // Child order need not follow page order, so the addresses are sorted before they are
        // compared.
        Collections.sort(pages);
        assertEquals("[http://app.example/mobile_interface/static/banner/instalment?id=2&token=" + session.token
                + ", http://app.example/mobile_interface/static/banner/newPhones]", pages.toString());

        tap(home.findViewById(R.id.ll_me));
        MeFragment me = fragment(home, MeFragment.class);
        // Waits for the name and for all 16 rows of lvList2, so the loop below finds 16 laid-out
        // children.
        waitFor(() -> "王小明".equals(me.tvCustomName.getText().toString()) && me.lvList2.getAdapter().getCount() == 16);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Collections.emptyList(), Touch.unreachable(home));
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Touch.tap(me.lvList2.getChildAt(i));
            lists.add(target(home));
        }
        // lvList3 is walked by its adapter count rather than a fixed number; its screens join the
        // same list after lvList2's, in order.
        for (int i = 0; i < me.lvList3.getAdapter().getCount(); i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Touch.tap(me.lvList3.getChildAt(i));
            lists.add(target(home));
        }
        // Five fixed views of the Me tab close the expected list in the same order as this array.
        for (int id : new int[]{R.id.rl_mybuss, R.id.rl_myredpackage, R.id.rl_mygame, R.id.iv_tx, R.id.tv_order}) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            tap(me.getView().findViewById(id));
            lists.add(target(home));
        }
        assertEquals("[HbLuoJiOrderListActivity, HbContractOrderListActivity, HbSimplificationOrderListActivity, "
                + "HbCheckstandOrderListActivity, CreditLuoJiOrderListActivity, CreditContractOrderListActivity, "
                + "ChuangOrderListActivity, ChuangOrderListActivity, ChuangOrderListActivity, SiChuanOrderListActivity, "
                + "GXOrderListActivity, AndHeOrderListActivity, LoansOrderActivity, JieXinCashLoansOrderListActivity, "
                + "JieXinPhonePayOrderListActivity, ZYJFOrderListActivity, DebitCardOrderActivity, AndHePayForFalseActivity, "
                + "WebViewTranslationActivity, MyRedPicketActivity, GameRedPicketActivity, MyMessageActivity, SettingActivity]",
                lists.toString());

        // The same business and me instances are checked, so switching tabs must show and hide the
        // existing fragments rather than build new ones.
        tap(home.findViewById(R.id.ll_business));
        assertTrue(business.gvView.isShown());
        assertFalse(me.lvList2.isShown());
    }

    @Test
    public void theMeTabOpensForAnAgentWithoutAnAvatar() throws Exception {
        // A new session for agent02 is written under the uuid and token keys before HomeActivity
        // is built, so the screen loads that account instead of the default session.
        Server.Session agent02 = SERVER.newSession(SERVER.accounts().get("agent02"));
        SpUtils.put(RuntimeEnvironment.getApplication(), "uuid", agent02.uuid);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", agent02.token);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_me).performClick();
        MeFragment me = fragment(home, MeFragment.class);
        waitFor(() -> "赵小红".equals(me.tvCustomName.getText().toString()));
        settle();
        assertEquals("天府广场店", me.tvMendian.getText().toString());
        // The default "x" would come back if headImgUrl had never been stored, so "" shows the
        // screen stored an empty avatar address for this account.
        assertEquals("", SpUtils.getString(home, "headImgUrl", "x"));
    }

    @Test
    public void aRotationKeepsOneOfEachTab() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.ll_me).performClick();
        settle();
        // recreate destroys and rebuilds the activity as a rotation would; the fragments the
        // manager restores must not be added again by the new activity.
        home.recreate();
        settle();
        List<String> tabs = new ArrayList<>();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getSimpleName() + (f.isHidden() ? " hidden" : " shown"));
        }
        // Exactly two entries, so a re-added tab would lengthen the list; the business tab is the
        // one shown after recreation even though Me was selected before it.
        assertEquals("[BussinesNewFragment shown, MeFragment hidden]", tabs.toString());
    }

    /**
     * Polls until a screen has started and returns its short class name without the .activity.
     * part: .activity.SettingActivity gives SettingActivity. Each call takes its Intent off the
     * queue, so the next call reads a new start.
     */
    private static String target(HomeActivity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0].getComponent().getShortClassName().replace(".activity.", "");
    }

    /**
     * Fragments that have no view yet are skipped, so a tab that has not been created is waited
     * for; the first one found is returned.
     */
    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> cls) throws Exception {
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) found.add(cls.cast(f));
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }
}
