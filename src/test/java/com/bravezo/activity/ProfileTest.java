/*
 * Drives the profile screens in Robolectric: it seeds saved preferences, opens MyMessageActivity,
 * changes the avatar through a faked album pick, then changes the store through
 * ModificationStoreActivity and its office list. chooseOffice runs the office list: it opens the
 * list from the store screen, waits for the default load, drags the province wheel through
 * pickProvince, filters by name and hands the list's result back by hand. Each test calls
 * profileSaved first. The first test removes storeApply from session.user once it has checked the
 * pending application.
 */
package com.bravezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.bravezo.AppTest;
import com.bravezo.R;
import com.bravezo.Touch;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.PickerScrollView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import static com.bravezo.activity.Screens.next;
import static com.bravezo.activity.Screens.tap;
import static com.bravezo.activity.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Profile -> avatar from the album; profile -> change store (office picker) -> pending application. */
public class ProfileTest extends AppTest {

    /** Loads AppTest (and its server setting) before the first application of the run is made. */
    @BeforeClass
    public static void serverFirst() {
    }

    /** What MeFragment saves from GET_USER_INFO before it opens the profile. */
    private void profileSaved() {
        // Seeds the application's preferences; the profile screen shows companyName in
        // tvMyCompany, as the first test asserts.
        SpUtils.put(RuntimeEnvironment.getApplication(), "nickName", "王小明");
        SpUtils.put(RuntimeEnvironment.getApplication(), "account", "agent01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "companyName", "成都博锐通讯有限公司");
        SpUtils.put(RuntimeEnvironment.getApplication(), "storeName", "春熙路旗舰店");
    }

    /** Province picker of the office list: drag the wheel to the row, confirm. */
    private static void pickProvince(CompanyListActivity list, int row) throws Exception {
        Touch.tap(list.tvCity);
        // The picker is a popup window, so it is taken from the application shadow's latest popup
        // rather than from the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PickerScrollView wheel = (PickerScrollView) popup.getContentView().findViewById(R.id.pickerscrlllview);
        // mItemHeight is private, so it is read by reflection; the drag distance then matches the
        // row spacing.
        Field h = PickerScrollView.class.getDeclaredField("mItemHeight");
        h.setAccessible(true);
        // The drag goes upward by row item heights; with a 40-pixel item height, row 20 gives dy =
        // -800.
        float dy = -row * h.getFloat(wheel);
        // Down, move and up at the same dy make one drag gesture, fed straight to the wheel's
        // onTouchEvent.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, dy, 0));
        Touch.tap(popup.getContentView().findViewById(R.id.picker_yes));
    }

    /** Office picker from the store screen: province, name, first row; its result goes back. */
    private static void chooseOffice(ModificationStoreActivity store, int province, int offices, String name) throws Exception {
        Touch.tap(store.rlChooseStore);
        // The request is peeked, not consumed, before next() takes the started activity, so the
        // same request can be answered later with receiveResult.
        Intent request = shadowOf(store).peekNextStartedActivity();
        CompanyListActivity list = next(store, CompanyListActivity.class);
        waitFor(() -> list.lvList.getCount() > 0);   // the default city's answer first, not after the province's
        pickProvince(list, province);
        // offices is the expected row count for that province, so this wait ends only once the
        // province's list has replaced the default one.
        waitFor(() -> list.lvList.getCount() == offices);
        settle();
        list.etInputSearch.setText(name);
        Touch.tap(list.tvSearch);
        // The search must narrow the list to exactly one row, which the tap on child 0 then picks.
        waitFor(() -> list.lvList.getCount() == 1);
        Touch.tap(list.lvList.getChildAt(0));
        assertEquals(20, shadowOf(list).getResultCode());
        // The list's result code and intent are passed to the store screen explicitly, because
        // Robolectric does not route results between activities on its own.
        shadowOf(store).receiveResult(request, 20, shadowOf(list).getResultIntent());
    }

    @Test
    public void avatarAndStoreChange() throws Exception {
        profileSaved();
        MyMessageActivity profile = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        assertEquals("成都博锐通讯有限公司", profile.tvMyCompany.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(profile));

        Touch.tap(profile.rlChoosePhoto);
        ChooseheaderPhotoActivity photo = next(profile, ChooseheaderPhotoActivity.class);
        assertEquals(Collections.emptyList(), Touch.unreachable(photo));
        Touch.tap(photo.tvAlbum);
        Intent pick = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The URI and four bytes are registered on the content resolver so the photo screen can
        // open a stream for the picked image.
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(photo.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // The photo screen finishes after the upload, and the stored headImgUrl must then match
        // the value held by the server session.
        waitFor(photo::isFinishing);
        assertEquals(session.user.getString("headImgUrl"), SpUtils.getString(photo, "headImgUrl", ""));

        Touch.tap(profile.rlChooseMd);
        ModificationStoreActivity store = next(profile, ModificationStoreActivity.class);
        chooseOffice(store, 20, 4, "天府");           // 四川省
        waitFor(() -> "天府广场店".equals(store.etStore.getText().toString()));
        Touch.tap(store.rlCommit);
        waitFor(store::isFinishing);
        assertEquals("门店修改申请已提交，请等待审核", toast());

        // A fresh store screen loads the pending application, showing the chosen store in
        // tvOldStore and its status in rlMendian.
        ModificationStoreActivity again = Robolectric.buildActivity(ModificationStoreActivity.class).setup().get();
        waitFor(() -> "天府广场店".equals(again.tvOldStore.getText().toString()));
        assertEquals(View.VISIBLE, again.rlMendian.getVisibility());
        assertEquals("审核中", again.tvStatus.getText().toString());
        assertEquals(Collections.emptyList(), Touch.unreachable(again));
        // Removes the pending application so the other tests do not start with one.
        session.user.remove("storeApply");
    }

    @Test
    public void aStoreOfAnotherCompanyOrNoneIsRefused() throws Exception {
        profileSaved();
        ModificationStoreActivity store = Robolectric.buildActivity(ModificationStoreActivity.class).setup().get();
        Touch.tap(store.rlCommit);
        // With no store chosen, commit is refused with a toast and nothing is sent.
        assertEquals("请选择要修改的门店", toast());
        chooseOffice(store, 0, 2, "王府井");          // 北京市, another company
        waitFor(() -> "您选择的门店不属于目前所属分公司".equals(toast()));
        // A refused office leaves the store field empty and keeps the screen open.
        assertEquals("", store.etStore.getText().toString());
        assertFalse(store.isFinishing());
    }

    @Test
    public void aStoreRefusedAfterAnAcceptedOneIsNotCommitted() throws Exception {
        profileSaved();
        ModificationStoreActivity store = Robolectric.buildActivity(ModificationStoreActivity.class).setup().get();
        chooseOffice(store, 20, 4, "天府");           // 四川省
        waitFor(() -> "天府广场店".equals(store.etStore.getText().toString()));
        // The refused second pick drops the store accepted before it, so the commit below again
        // finds no store chosen.
        chooseOffice(store, 0, 2, "王府井");          // 北京市, another company
        waitFor(() -> "您选择的门店不属于目前所属分公司".equals(toast()));
        Touch.tap(store.rlCommit);
        assertEquals("请选择要修改的门店", toast());
        assertFalse(store.isFinishing());
    }
}
