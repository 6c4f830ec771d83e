/*
 * Hosts a two-tab home screen, business and me, each backed by a fragment placed in R.id.fragment.
 * onCreate binds views, records screen metrics, recovers fragments already attached under their
 * tags, and opens the tab chosen by the "tag" intent extra. Taps on either tab go through
 * onViewClicked to setClick, which restyles the tab bar and shows one fragment while hiding the
 * other in a single transaction. The back key needs two presses within two seconds to exit.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.CommonState;
import com.bravezo.common.MyApplication;
import com.bravezo.fragment.BussinesNewFragment;
import com.bravezo.fragment.MeFragment;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.SpUtils;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.ll_me)
    LinearLayout llMe;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_me)
    TextView tvMe;
    private MeFragment fgMe;//我的
    private BussinesNewFragment fgBusiness;//业务
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private static final String TAG_BUSINESS = "fg_business";
    private static final String TAG_ME = "fg_me";

    /**
     * Time of the last back press that showed the exit prompt. 0 means none yet, so the first
     * press always prompts.
     */
    private long firstTime = 0;

    private View mDecorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        mDecorView = getWindow().getDecorView();

        // Screen density is passed to SpUtils under the key "density"; width and height are only
        // logged.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mWidthPixels = dm.widthPixels;
        int mHeightPixels = dm.heightPixels;
        float mDensity = dm.density;
        Log.e("屏幕密度", mDensity + "");
        SpUtils.put(getmContext(), "density", mDensity);
        Log.e("屏幕宽", mWidthPixels + "");
        Log.e("屏幕高", mHeightPixels + "");
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager still holds the earlier fragments,
        // so they are looked up by tag. setClick creates a fragment only when this lookup returned
        // null, which keeps a second copy from being added.
        fgBusiness = (BussinesNewFragment) mFragmentManager.findFragmentByTag(TAG_BUSINESS);
        fgMe = (MeFragment) mFragmentManager.findFragmentByTag(TAG_ME);
        // An extra "tag" of 1 opens the me tab; a missing extra or any other value opens the
        // business tab.
        int tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1) {
            setClick(2);
        } else {
            setClick(1);
        }
    }

    /**
     * index 1 selects business and 2 selects me; other values only hide both fragments. Example: a
     * fresh start calls setClick(1), which adds only the business fragment. A later setClick(2)
     * hides it and adds the me fragment, which is visible because it was just added. After that
     * both fragments exist, and each switch shows one and hides the other.
     */
    private void setClick(int index) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Hiding both first means only the fragment shown by the branch below stays visible when
        // the transaction commits.
        hideFragment(mFragmentTransaction);
        switch (index) {
            case 1:
                ivBusiness.setImageResource(R.mipmap.icon_business_on);
                tvBusiness.setTextColor(getResources().getColor(R.color.color_red));
                tvMe.setTextColor(getResources().getColor(R.color.color_home_gray));
                ivMe.setImageResource(R.mipmap.icon_me_off);
                if (fgBusiness == null) {
                    fgBusiness = new BussinesNewFragment();
                    mFragmentTransaction.add(R.id.fragment, fgBusiness, TAG_BUSINESS);
                } else {
                    // Reached when only the business fragment exists. The me fragment is added
                    // here and hidden again in the same transaction.
                    if (null == fgMe) {
                        fgMe = new MeFragment();
                        mFragmentTransaction.add(R.id.fragment, fgMe, TAG_ME);
                    }
                    mFragmentTransaction.show(fgBusiness);
                    // show() does not rerun onResume on an already added fragment, so it is called
                    // directly to refresh the tab on every switch. A fragment just restored with the
                    // screen is not resumed yet and gets its own onResume later.
                    if (fgBusiness.isResumed()) {
                        fgBusiness.onResume();
                    }
                    mFragmentTransaction.hide(fgMe);
                }
                break;
            case 2:
                ivBusiness.setImageResource(R.mipmap.icon_business_off);
                ivMe.setImageResource(R.mipmap.icon_me_on);
                tvBusiness.setTextColor(getResources().getColor(R.color.color_home_gray));
                tvMe.setTextColor(getResources().getColor(R.color.color_red));
                if (null == fgMe) {
                    fgMe = new MeFragment();
                    mFragmentTransaction.add(R.id.fragment, fgMe, TAG_ME);
                } else {
                    if (null == fgBusiness) {
                        fgBusiness = new BussinesNewFragment();
                        mFragmentTransaction.add(R.id.fragment, fgBusiness, TAG_BUSINESS);
                    }
                    mFragmentTransaction.show(fgMe);
                    if (fgMe.isResumed()) {
                        fgMe.onResume();
                    }
                    mFragmentTransaction.hide(fgBusiness);
                }
                break;
            default:
                break;
        }
        mFragmentTransaction.commit();
    }

    /**
     * Handles both tab containers; setClick applies the same tab styling again.
     */
    @OnClick({R.id.ll_business, R.id.ll_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_business:
                ivBusiness.setImageResource(R.mipmap.icon_business_on);
                ivMe.setImageResource(R.mipmap.icon_me_off);
                tvBusiness.setTextColor(getResources().getColor(R.color.color_red));
                tvMe.setTextColor(getResources().getColor(R.color.color_home_gray));
                setClick(1);
                break;
            case R.id.ll_me:
                tvBusiness.setTextColor(getResources().getColor(R.color.color_home_gray));
                tvMe.setTextColor(getResources().getColor(R.color.color_red));
                ivBusiness.setImageResource(R.mipmap.icon_business_off);
                ivMe.setImageResource(R.mipmap.icon_me_on);
                setClick(2);
                break;
        }
    }

    private void hideFragment(FragmentTransaction ft) {
        if (fgBusiness != null) {
            ft.hide(fgBusiness);
        }
        if (fgMe != null) {
            ft.hide(fgMe);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of back is handled, not the release. Example: with firstTime 0, a press
        // at time t is more than 2000 ms later, so the prompt shows and firstTime becomes t. A
        // second press at t+1500 exits, while one at t+2500 prompts again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                MsgTools.toast(getmContext(), "再按一次退出程序", "s");
                firstTime = System.currentTimeMillis();
            } else {
                MyApplication.getInstance().delete();
                MyApplication.getInstance().exit();
            }
            // Returning true consumes the key, so the default back handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Resets the static CommonState.Current_Index_Home to 1 each time this screen is
        // destroyed.
        CommonState.Current_Index_Home = 1;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // This and the other lifecycle callbacks below only log their name after calling super.
        super.onResume();
        Log.e("home_Resume", "1111");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("home_Restart", "1111");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("home_pause", "1111");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("home_start", "1111");
    }
}
