/*
 * Connects a DebitCardVerifyActivity to its layout. bind returns an InnerUnbinder whose
 * constructor looks up each annotated view by id and stores it in the activity's matching field.
 * It also routes clicks on the back icon and the commit row to the activity's onViewClicked. The
 * unbinder keeps those two clickable views so that unbind can later detach their listeners, null
 * every field it filled and then drop the target, after which a second unbind fails.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class DebitCardVerifyActivity$$ViewBinder<T extends DebitCardVerifyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle for releasing these bindings; a caller that
        // discards it cannot clear the fields later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Simplest possible butter knife unbinder.
     */
    protected static class InnerUnbinder<T extends DebitCardVerifyActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind; unbind treats null here as the sign that the
         * bindings are already cleared.
         */
        protected T target;

        /**
         * Held apart from the target's fields so that unbind can still remove the click listeners
         * after those fields have been nulled.
         */
        private View ivBackView;
        private View llCommitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails with an error quoting this description when R.id.iv_back is
            // absent from the layout, so the layout and the activity's annotations must stay in
            // step.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            ivBackView = view;
            // The debouncing listener drops rapid repeat clicks; the activity gets the clicked
            // view and tells the back icon from the commit row by its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Each lookup below also checks the view against the given class, so changing a view's
            // type in the layout without changing the field fails at bind time rather than later.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
            target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
            target.tvCustomCreditId = finder.findRequiredViewAsType(source, R.id.tv_custom_credit_id, "field 'tvCustomCreditId'", TextView.class);
            target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
            target.tvComboo = finder.findRequiredViewAsType(source, R.id.tv_comboo, "field 'tvComboo'", TextView.class);
            target.tvLoansMoney = finder.findRequiredViewAsType(source, R.id.tv_loans_money, "field 'tvLoansMoney'", TextView.class);
            target.rlGoodsname = finder.findRequiredViewAsType(source, R.id.rl_goodsname, "field 'rlGoodsname'", RelativeLayout.class);
            target.tvNper = finder.findRequiredViewAsType(source, R.id.tv_nper, "field 'tvNper'", TextView.class);
            target.tvMonthMoney = finder.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
            target.tvRmb = finder.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
            target.tvAllmoney = finder.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
            // rl111 is checked against LinearLayout, matching its field type in the activity.
            target.rl111 = finder.findRequiredViewAsType(source, R.id.rl_111, "field 'rl111'", LinearLayout.class);
            target.tv111 = finder.findRequiredViewAsType(source, R.id.tv_111, "field 'tv111'", TextView.class);
            target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
            target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
            target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
            // The commit row is bound the same way as the back icon, and both share one handler
            // method.
            view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
            target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
            llCommitView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
            target.tvBankName = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
            target.tvBankNumber = finder.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
            target.tvBankPhotoNumber = finder.findRequiredViewAsType(source, R.id.tv_bank_photo_number, "field 'tvBankPhotoNumber'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws here instead of reaching the already-cleared fields
            // below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every bound field lets the views be collected even if the activity object
            // outlives its window.
            target.ivBack = null;
            target.tvTitle = null;
            target.tvCustomName = null;
            target.tvCustomPhone = null;
            target.tvCustomCreditId = null;
            target.tvGoodsName = null;
            target.tvComboo = null;
            target.tvLoansMoney = null;
            target.rlGoodsname = null;
            target.tvNper = null;
            target.tvMonthMoney = null;
            target.tvRmb = null;
            target.tvAllmoney = null;
            target.rl111 = null;
            target.tv111 = null;
            target.tvCompanyName = null;
            target.tvCustomerName = null;
            target.tvYsMoney = null;
            target.llCommit = null;
            target.tvOrder = null;
            target.tvBankName = null;
            target.tvBankNumber = null;
            target.tvBankPhotoNumber = null;

            // Removing the listeners drops the anonymous listeners, which capture the target, from
            // the views.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            llCommitView.setOnClickListener(null);
            llCommitView = null;

            // Clearing target arms the guard at the top, so any later call to unbind throws.
            this.target = null;
        }
    }
}
