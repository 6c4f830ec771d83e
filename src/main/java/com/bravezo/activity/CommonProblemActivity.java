/*
 * Hosts a common-questions screen with three tabs, each backed by its own fragment in the fragment
 * container. onCreate picks up any fragments the FragmentManager kept after recreation, then opens
 * the Jx tab with setClick(1). A row tap calls setClick with the tab number and swaps the three
 * icons so only the chosen one uses its click image. setClick runs one transaction per call:
 * hideFragment first hides every fragment that exists, then the chosen one is added or shown. The
 * three fragment fields are the state these methods share.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.fragment.common_problem.CreditProblemFragment;
import com.bravezo.fragment.common_problem.HbProblemFragment;
import com.bravezo.fragment.common_problem.JxProblemFragment;
import com.bravezo.utils.ButtonUtils;

public class CommonProblemActivity extends BaseActivity {
    @BindView(R.id.fragment)
    RelativeLayout fragment;
    @BindView(R.id.iv_prob_hb)
    ImageView ivProbHb;
    @BindView(R.id.ll_prob_hb)
    LinearLayout llProbHb;
    @BindView(R.id.iv_credit_prob)
    ImageView ivCreditProb;
    @BindView(R.id.ll_credit_prob)
    LinearLayout llCreditProb;
    @BindView(R.id.iv_jx_prob)
    ImageView ivJxProb;
    @BindView(R.id.ll_jx_prob)
    LinearLayout llJxProb;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Replaced by a fresh transaction on every setClick call and committed at its end, so a
     * committed transaction is never reused.
     */
    private FragmentTransaction mFragmentTransaction; //开启事务
    private FragmentManager mFragmentManager; //管理fragment
    private HbProblemFragment hbProblemFragment; //红包
    private JxProblemFragment jxProblemFragment; //借信
    private CreditProblemFragment creditProblemFragment; //征信

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);
        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragments are already attached. Restoring the fields first stops
        // setClick from adding a second copy of each.
        if (savedInstanceState != null) {
            restoreFragments();
        }
        // Tab number 1 is the Jx tab, 2 the Hb tab and 3 the Credit tab, matching the rows handled
        // in onViewClicked.
        setClick(1);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default behaviour runs: the attached fragments are saved by the framework and
        // found again through restoreFragments.
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.ll_prob_hb, R.id.ll_credit_prob, R.id.ll_jx_prob})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_prob_hb:
                // The tab switches only when ButtonUtils.isFastClick returns true; otherwise the
                // tap is ignored and the icons stay as they are.
                if (ButtonUtils.isFastClick()) {
                    setClick(2);
                    ivProbHb.setImageResource(R.mipmap.icon_prob_hb_click);
                    ivCreditProb.setImageResource(R.mipmap.icon_prob_credit_unclick);
                    ivJxProb.setImageResource(R.mipmap.icon_prob_jx_unclick);
                }
                break;
            case R.id.ll_credit_prob:
                if (ButtonUtils.isFastClick()) {
                    setClick(3);
                    ivProbHb.setImageResource(R.mipmap.icon_prob_hb_unclick);
                    ivCreditProb.setImageResource(R.mipmap.icon_prob_credit_click);
                    ivJxProb.setImageResource(R.mipmap.icon_prob_jx_unclick);
                }
                break;
            case R.id.ll_jx_prob:
                if (ButtonUtils.isFastClick()) {
                    setClick(1);
                    ivProbHb.setImageResource(R.mipmap.icon_prob_hb_unclick);
                    ivCreditProb.setImageResource(R.mipmap.icon_prob_credit_unclick);
                    ivJxProb.setImageResource(R.mipmap.icon_prob_jx_click);
                }
                break;
        }
    }

    /**
     * When the chosen fragment does not exist yet, it is created and added, and nothing else
     * changes. When it exists, any of the other two still missing are created and added, then the
     * chosen one is shown and the rest hidden. For example, the first call creates only Jx, and
     * tapping Credit creates Credit. Tapping Jx again takes the else path, creates Hb and shows
     * Jx.
     */
    private void setClick(int dec) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves a newly added fragment as the only visible
        // one, even though the add branch hides nothing itself.
        hideFragment(mFragmentTransaction);
        switch (dec) {
            case 1:
                if (jxProblemFragment == null) {
                    jxProblemFragment = new JxProblemFragment();
                    mFragmentTransaction.add(R.id.fragment, jxProblemFragment);
                } else {
                    if (hbProblemFragment == null) {
                        hbProblemFragment = new HbProblemFragment();
                        mFragmentTransaction.add(R.id.fragment, hbProblemFragment);
                    }

                    if (creditProblemFragment == null) {
                        creditProblemFragment = new CreditProblemFragment();
                        mFragmentTransaction.add(R.id.fragment, creditProblemFragment);
                    }
                    mFragmentTransaction.show(jxProblemFragment);
                    mFragmentTransaction.hide(hbProblemFragment);
                    mFragmentTransaction.hide(creditProblemFragment);
                    // show and hide do not run lifecycle callbacks, so onResume is called by hand
                    // each time the tab is reselected. A fragment restored in onCreate has no view
                    // yet and gets its own onResume when the screen resumes.
                    if (jxProblemFragment.isResumed()) {
                        jxProblemFragment.onResume();
                    }
                }
                mFragmentTransaction.commit();
                break;
            case 2:
                if (hbProblemFragment == null) {
                    hbProblemFragment = new HbProblemFragment();
                    mFragmentTransaction.add(R.id.fragment, hbProblemFragment);
                } else {
                    if (jxProblemFragment == null) {
                        jxProblemFragment = new JxProblemFragment();
                        mFragmentTransaction.add(R.id.fragment, jxProblemFragment);
                    }
                    if (creditProblemFragment == null) {
                        creditProblemFragment = new CreditProblemFragment();
                        mFragmentTransaction.add(R.id.fragment, creditProblemFragment);
                    }
                    // The show and hide calls are queued and take effect at commit, while the
                    // onResume call below runs immediately.
                    mFragmentTransaction.show(hbProblemFragment);
                    mFragmentTransaction.hide(creditProblemFragment);
                    mFragmentTransaction.hide(jxProblemFragment);
                    hbProblemFragment.onResume();
                }
                mFragmentTransaction.commit();
                break;
            case 3:
                if (creditProblemFragment == null) {
                    creditProblemFragment = new CreditProblemFragment();
                    mFragmentTransaction.add(R.id.fragment, creditProblemFragment);
                } else {
                    if (hbProblemFragment == null) {
                        hbProblemFragment = new HbProblemFragment();
                        mFragmentTransaction.add(R.id.fragment, hbProblemFragment);
                    }
                    if (jxProblemFragment == null) {
                        jxProblemFragment = new JxProblemFragment();
                        mFragmentTransaction.add(R.id.fragment, jxProblemFragment);
                    }
                    mFragmentTransaction.show(creditProblemFragment);
                    mFragmentTransaction.hide(hbProblemFragment);
                    mFragmentTransaction.hide(jxProblemFragment);
                    creditProblemFragment.onResume();
                }
                mFragmentTransaction.commit();
                break;
            default:
                break;
        }

    }

    /**
     * Picks up the fragments that the FragmentManager brought back after the activity was recreated.
     */
    private void restoreFragments() {
        // When getFragments returns null, the fields stay null and setClick creates fresh
        // fragments.
        if (mFragmentManager.getFragments() == null) {
            return;
        }
        // Fragments of other types are skipped. If two of the same class are present, the last one
        // in the list wins.
        for (Fragment f : mFragmentManager.getFragments()) {
            if (f instanceof HbProblemFragment) {
                hbProblemFragment = (HbProblemFragment) f;
            } else if (f instanceof JxProblemFragment) {
                jxProblemFragment = (JxProblemFragment) f;
            } else if (f instanceof CreditProblemFragment) {
                creditProblemFragment = (CreditProblemFragment) f;
            }
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        // The null checks let this run before any fragment exists, as on the first setClick.
        if (hbProblemFragment != null) {
            transaction.hide(hbProblemFragment);
        }

        if (creditProblemFragment != null) {
            transaction.hide(creditProblemFragment);
        }

        if (jxProblemFragment != null) {
            transaction.hide(jxProblemFragment);
        }
    }

}
