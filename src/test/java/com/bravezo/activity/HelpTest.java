/*
 * Tests the help screens reached from settings: the FAQ tabs and their detail links, feedback,
 * contact us and the agreement page, and also the message list. The main test keeps the settings
 * activity and taps each of its rows in turn. It opens the started screen with next() and drives
 * that screen before going back to settings for the next row. The separate tests cover the
 * 200-character feedback limit and the FAQ fragments after the activity is recreated.
 */
package com.bravezo.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.bravezo.AppTest;
import com.bravezo.Touch;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.common.UrlHelper;
import com.bravezo.fragment.common_problem.HbProblemFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import java.util.Collections;

import static com.bravezo.activity.Screens.next;
import static com.bravezo.activity.Screens.rows;
import static com.bravezo.activity.Screens.tap;
import static com.bravezo.activity.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help from the settings: FAQ tabs, feedback, contact us, agreement; the message list. */
public class HelpTest extends AppTest {

    /** Loads AppTest (and its server setting) before the first application of the run is made. */
    @org.junit.BeforeClass
    public static void serverFirst() {
    }

    @Test
    public void faqFeedbackContactAgreementAndMessages() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Each settings row starts one screen, which next() rebuilds as the expected class.
        Touch.tap(setting.findViewById(R.id.rl_problem));
        CommonProblemActivity faq = next(setting, CommonProblemActivity.class);
        PullToRefreshListView jx = (PullToRefreshListView) faq.findViewById(R.id.lv_list);
        // The default FAQ tab shows three questions once its request answers.
        waitFor(() -> rows(jx) == 3);
        assertEquals(Collections.emptyList(), Touch.unreachable(faq));
        Touch.tap(faq.llProbHb);
        settle();
        PullToRefreshListView hbList = null;
        // The Huabei tab is a fragment; its list is found by scanning the support fragment manager
        // for an HbProblemFragment.
        for (Fragment f : faq.getSupportFragmentManager().getFragments()) {
            if (f instanceof HbProblemFragment) hbList = (PullToRefreshListView) f.getView().findViewById(R.id.lv_list);
        }
        // Copied into a variable that is never reassigned so the lambda below can use it.
        PullToRefreshListView hbRows = hbList;
        waitFor(() -> rows(hbRows) == 3);
        FlowTest.tapRow(hbRows.getRefreshableView(), 2);
        Intent page = shadowOf(faq).getNextStartedActivity();
        // Row 2 leads to the detail page of question id 2, passed to the web screen as the weburl
        // and webtitle extras.
        assertEquals(UrlHelper.BASE_URL + "/static/problem/detail?serviceType=hb&id=2", page.getStringExtra("weburl"));
        assertEquals("花呗订单如何退款？", page.getStringExtra("webtitle"));

        Touch.tap(setting.findViewById(R.id.rl_feedback));
        FeedBackActivity feedBack = next(setting, FeedBackActivity.class);
        feedBack.etInput.setText("希望增加订单搜索");
        assertEquals(Collections.emptyList(), Touch.unreachable(feedBack));
        Touch.tap(feedBack.btnCommit);
        // Submitting feedback closes the screen once the server answers, and the text is stored as
        // the newest entry in the seeded user's feedback array.
        waitFor(feedBack::isFinishing);
        assertEquals("感谢您的反馈", toast());
        JSONArray stored = SERVER.seed().getJSONObject("user").getJSONArray("feedback");
        assertEquals("希望增加订单搜索", stored.getJSONObject(stored.size() - 1).getString("remark"));

        Touch.tap(setting.findViewById(R.id.rl_connect_us));
        ConnectUsActivity connect = next(setting, ConnectUsActivity.class);
        settle();
        assertEquals(Collections.emptyList(), Touch.unreachable(connect));
        Touch.tap(connect.tvPhoneNumber);
        // Tapping the phone number asks for confirmation first; only the positive button starts
        // the CALL intent with a tel: URI of the configured number.
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent dial = shadowOf(connect).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", dial.getAction());
        assertEquals("tel:" + connect.getString(R.string.connect_us_phone), dial.getDataString());
        Touch.tap(connect.tvWeixin);
        // Tapping the WeChat id copies it to the clipboard and shows a toast.
        assertEquals("已复制到剪切板", toast());
        ClipboardManager clipboard = (ClipboardManager) connect.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(connect.getString(R.string.connect_us_weixin), clipboard.getText().toString());

        Touch.tap(setting.findViewById(R.id.rl_agreement));
        AgreeMentActivity agreement = next(setting, AgreeMentActivity.class);
        assertEquals(UrlHelper.AGREEMENT, shadowOf(agreement.webView).getLastLoadedUrl());

        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // The message list shows ten rows from the server, and row 1 opens the message with id
        // 500, whose link carries the session token.
        waitFor(() -> rows(messages.lvList) == 10);
        assertEquals(Collections.emptyList(), Touch.unreachable(messages));
        FlowTest.tapRow(messages.lvList.getRefreshableView(), 1);
        assertEquals(UrlHelper.BASE_URL + "/static/message/detail?id=500&token=" + session.token,
                shadowOf(messages).getNextStartedActivity().getStringExtra("weburl"));
    }

    @Test
    public void feedbackLongerThan200IsCutAt200() {
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText input = feedBack.etInput;
        // A new char array is filled with NUL characters, so replacing NUL with '好' yields 201
        // copies of that character.
        input.setText(new String(new char[201]).replace('\0', '好'));
        assertEquals("您输入字数超过了200", toast());
        // The field keeps only the first 200 characters and warns with a toast, and the commit
        // button stays enabled.
        assertEquals(200, input.getText().length());
        assertTrue(feedBack.btnCommit.isEnabled());
    }

    @Test
    public void theFaqShowsOneTabAfterTheScreenIsRecreated() throws Exception {
        ActivityController<CommonProblemActivity> faq = Robolectric.buildActivity(CommonProblemActivity.class).setup();
        settle();
        // After recreation the fragment manager may hold the restored fragments as well, so
        // exactly one of them may be left unhidden.
        faq.recreate();
        settle();
        int shown = 0;
        for (Fragment f : faq.get().getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }
}
