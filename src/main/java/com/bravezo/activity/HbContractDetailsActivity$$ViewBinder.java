/*
 * Connects the views of HbContractDetailsActivity's layout to the activity's fields, sends clicks
 * on seven of them to its onViewClicked method, and undoes both when asked. bind creates an
 * InnerUnbinder, and that constructor does every lookup through the supplied Finder in a single
 * pass over the layout ids. Each lookup is a required one, so a missing or wrongly typed view
 * makes the bind fail rather than leave a null field. The seven clickable views are also kept in
 * the unbinder's own fields. unbind uses them to remove the listeners after it has nulled every
 * bound field of the activity. unbind may run once; a second call throws.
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
import com.bravezo.weight.MyDetailsScrollView;
import com.bravezo.weight.MyListView;

/**
 * T may be HbContractDetailsActivity or a subclass of it, since the bound fields and onViewClicked
 * are reached through that type.
 */
public class HbContractDetailsActivity$$ViewBinder<T extends HbContractDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // bind does no work itself; all lookups and listener wiring happen in the InnerUnbinder
        // constructor, so the returned Unbinder is the only handle for undoing them.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HbContractDetailsActivity> implements Unbinder {
        /**
         * Holds the activity until unbind runs; unbind sets it to null, and that null is what
         * marks the bindings as cleared.
         */
        protected T target;

        /**
         * Holds the iv_back view only so unbind can detach its click listener. The six fields
         * below do the same for tv_custom_phone, tv_order_pay, tv_order_exit, tv_order_fh,
         * tv_order_cx_fh and iv_copy, in that order.
         */
        private View view2131231055;

        private View view2131231537;

        private View view2131231658;

        private View view2131231652;

        private View view2131231654;

        private View view2131231651;

        private View view2131231067;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // target is stored before any lookup so the click listeners below, which capture the
            // final parameter, and unbind both refer to the same activity.
            this.target = target;

            View view;
            // Each clickable id takes four steps on the shared local view: find it, cast it into
            // the activity field, remember it in this unbinder, then attach the listener. The
            // quoted description only feeds the error message when the id is missing.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            view2131231055 = view;
            // ButterKnife's debouncing listener drops a click that comes before its re-enable post
            // from the previous accepted click has run, so a fast double tap reaches onViewClicked
            // once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All seven clickable views call the same onViewClicked; the activity tells
                    // them apart by view id.
                    target.onViewClicked(p0);
                }
            });
            // Views without listeners use findRequiredViewAsType, which looks up and casts in one
            // call and is not remembered here because unbind has no listener to clear.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
            target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_custom_phone, "field 'tvCustomPhone' and method 'onViewClicked'");
            target.tvCustomPhone = finder.castView(view, R.id.tv_custom_phone, "field 'tvCustomPhone'");
            view2131231537 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
            target.tvComboo = finder.findRequiredViewAsType(source, R.id.tv_comboo, "field 'tvComboo'", TextView.class);
            target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
            target.tvOutmoneyMonth = finder.findRequiredViewAsType(source, R.id.tv_outmoney_month, "field 'tvOutmoneyMonth'", TextView.class);
            target.tvDownpayment = finder.findRequiredViewAsType(source, R.id.tv_downpayment, "field 'tvDownpayment'", TextView.class);
            target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
            target.tvDetailsLoanMoney = finder.findRequiredViewAsType(source, R.id.tv_details_loan_money, "field 'tvDetailsLoanMoney'", TextView.class);
            target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
            target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
            target.tvTranNum = finder.findRequiredViewAsType(source, R.id.tv_tran_num, "field 'tvTranNum'", TextView.class);
            target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
            target.tvExitReason = finder.findRequiredViewAsType(source, R.id.tv_exit_reason, "field 'tvExitReason'", TextView.class);
            // Cast to LinearLayout, so the layout element with this id must be a LinearLayout or a
            // subclass, or the bind fails at this line.
            target.rlExitReason = finder.findRequiredViewAsType(source, R.id.rl_exit_reason, "field 'rlExitReason'", LinearLayout.class);
            target.tvNoReason = finder.findRequiredViewAsType(source, R.id.tv_no_reason, "field 'tvNoReason'", TextView.class);
            target.rlNoReason = finder.findRequiredViewAsType(source, R.id.rl_no_reason, "field 'rlNoReason'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onViewClicked'");
            target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
            view2131231658 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_order_exit, "field 'tvOrderExit' and method 'onViewClicked'");
            target.tvOrderExit = finder.castView(view, R.id.tv_order_exit, "field 'tvOrderExit'");
            view2131231652 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvOrderExitCancel = finder.findRequiredViewAsType(source, R.id.tv_order_exit_cancel, "field 'tvOrderExitCancel'", TextView.class);
            target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", MyDetailsScrollView.class);
            target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
            target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
            target.tvFhStatus = finder.findRequiredViewAsType(source, R.id.tv_fh_status, "field 'tvFhStatus'", TextView.class);
            target.tvFhPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_fh_phone_num, "field 'tvFhPhoneNum'", TextView.class);
            // Cast to RelativeLayout; the declared field type in the activity and the element in
            // the layout must both agree with this class.
            target.llFhPhoneNum = finder.findRequiredViewAsType(source, R.id.ll_fh_phone_num, "field 'llFhPhoneNum'", RelativeLayout.class);
            target.tvFhDate = finder.findRequiredViewAsType(source, R.id.tv_fh_date, "field 'tvFhDate'", TextView.class);
            target.rlFhDate = finder.findRequiredViewAsType(source, R.id.rl_fh_date, "field 'rlFhDate'", RelativeLayout.class);
            target.llFhMessage = finder.findRequiredViewAsType(source, R.id.ll_fh_message, "field 'llFhMessage'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.tv_order_fh, "field 'tvOrderFh' and method 'onViewClicked'");
            target.tvOrderFh = finder.castView(view, R.id.tv_order_fh, "field 'tvOrderFh'");
            view2131231654 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_order_cx_fh, "field 'tvOrderCxFh' and method 'onViewClicked'");
            target.tvOrderCxFh = finder.castView(view, R.id.tv_order_cx_fh, "field 'tvOrderCxFh'");
            view2131231651 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.lvMylist = finder.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
            view = finder.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
            target.ivCopy = finder.castView(view, R.id.iv_copy, "field 'ivCopy'");
            view2131231067 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
            target.tvGoodsname = finder.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
            target.rlGoodsname = finder.findRequiredViewAsType(source, R.id.rl_goodsname, "field 'rlGoodsname'", RelativeLayout.class);
            target.includeHead = finder.findRequiredViewAsType(source, R.id.include_head, "field 'includeHead'", RelativeLayout.class);
            target.rl111 = finder.findRequiredViewAsType(source, R.id.rl_111, "field 'rl111'", LinearLayout.class);
            // Bound as a plain View with no cast, so any element type in the layout is accepted
            // for this id.
            target.viewLine2 = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated call lands here, because the first call nulled this.target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Every bound field of the activity is nulled so the activity stops holding the views.
            target.ivBack = null;
            target.tvTitle = null;
            target.tvOrder = null;
            target.tvCustomName = null;
            target.tvCustomPhone = null;
            target.tvStatus = null;
            target.tvComboo = null;
            target.tvFenqi = null;
            target.tvOutmoneyMonth = null;
            target.tvDownpayment = null;
            target.tvAdd = null;
            target.tvDetailsLoanMoney = null;
            target.tvCompanyName = null;
            target.tvCustomerName = null;
            target.tvTranNum = null;
            target.tvPayType = null;
            target.lvList = null;
            target.tvExitReason = null;
            target.rlExitReason = null;
            target.tvNoReason = null;
            target.rlNoReason = null;
            target.tvOrderPay = null;
            target.tvOrderExit = null;
            target.tvOrderExitCancel = null;
            target.svView = null;
            target.rlView = null;
            target.tvGoodsName = null;
            target.tvFhStatus = null;
            target.tvFhPhoneNum = null;
            target.llFhPhoneNum = null;
            target.tvFhDate = null;
            target.rlFhDate = null;
            target.llFhMessage = null;
            target.tvOrderFh = null;
            target.tvOrderCxFh = null;
            target.lvMylist = null;
            target.ivCopy = null;
            target.rlButton = null;
            target.tvGoodsname = null;
            target.rlGoodsname = null;
            target.includeHead = null;
            target.rl111 = null;
            target.viewLine2 = null;

            // Listeners are removed through the remembered views because the activity fields were
            // nulled just above and can no longer reach them.
            view2131231055.setOnClickListener(null);
            view2131231055 = null;
            view2131231537.setOnClickListener(null);
            view2131231537 = null;
            view2131231658.setOnClickListener(null);
            view2131231658 = null;
            view2131231652.setOnClickListener(null);
            view2131231652 = null;
            view2131231654.setOnClickListener(null);
            view2131231654 = null;
            view2131231651.setOnClickListener(null);
            view2131231651 = null;
            view2131231067.setOnClickListener(null);
            view2131231067 = null;

            // Cleared last; after this point a further unbind throws instead of touching the views
            // a second time.
            this.target = null;
        }
    }
}
