/*
 * Binds the views of CreditcardSureActivity with ButterKnife and wires its two clickable views to
 * the activity's click handler. bind() does no work itself; it builds an InnerUnbinder, whose
 * constructor looks up each view in the source and stores it in the activity's matching field. The
 * unbinder keeps the two clickable views so that unbind() can detach their listeners, then nulls
 * every bound field and its own target. unbind() must come after bind() and can run only once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyListView;

/**
 * Implements ButterKnife's ViewBinder contract for CreditcardSureActivity and any subclass of it.
 */
public class CreditcardSureActivity$$ViewBinder<T extends CreditcardSureActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen inside the InnerUnbinder constructor, so the activity's fields are
        // filled by the time bind() returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind; a null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends CreditcardSureActivity> implements Unbinder {
        protected T target;

        /**
         * Keeps the back view so unbind() can remove its click listener.
         */
        private View view2131231055;

        /**
         * Keeps the commit view so unbind() can remove its click listener.
         */
        private View view2131231157;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string is only used in the error ButterKnife raises when the view is
            // missing from the layout.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            view2131231055 = view;
            // The debouncing listener filters rapid repeated clicks before they reach the
            // activity's onViewClicked, which then switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views without click handlers are looked up and cast in one step; a missing view or a
            // wrong type fails binding here.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
            target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
            target.tvCustomCreditId = finder.findRequiredViewAsType(source, R.id.tv_custom_credit_id, "field 'tvCustomCreditId'", TextView.class);
            target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
            target.ivGoodsTyoe = finder.findRequiredViewAsType(source, R.id.iv_goods_tyoe, "field 'ivGoodsTyoe'", ImageView.class);
            target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
            target.tvLoansMoney = finder.findRequiredViewAsType(source, R.id.tv_loans_money, "field 'tvLoansMoney'", TextView.class);
            target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
            target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
            target.lvMylist = finder.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
            target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
            target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
            target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
            target.rlRemark = finder.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
            target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
            // The commit view is cast to the field's Button type, so the layout must declare a
            // Button under this id.
            target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
            view2131231157 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvSxf = finder.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
            target.tvAllmoney = finder.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
            target.tvImeiNum = finder.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", TextView.class);
            target.rlImei = finder.findRequiredViewAsType(source, R.id.rl_imei, "field 'rlImei'", RelativeLayout.class);
            target.tvCardNum = finder.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
            target.rlIsfee = finder.findRequiredViewAsType(source, R.id.rl_isfee, "field 'rlIsfee'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind() a second time fails here rather than silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.tvCustomName = null;
            target.tvCustomPhone = null;
            target.tvCustomCreditId = null;
            target.tvGoodsName = null;
            target.ivGoodsTyoe = null;
            target.tvGoodsMoney = null;
            target.tvLoansMoney = null;
            target.tvFenqi = null;
            target.tvFirstMoney = null;
            target.lvMylist = null;
            target.tvCompanyName = null;
            target.tvCustomerName = null;
            target.tvRemark = null;
            target.rlRemark = null;
            target.tvYsMoney = null;
            target.llCommit = null;
            target.tvSxf = null;
            target.tvAllmoney = null;
            target.tvImeiNum = null;
            target.rlImei = null;
            target.tvCardNum = null;
            target.rlIsfee = null;

            // Removing the listeners drops the anonymous classes' reference to the activity, so
            // the views no longer keep it reachable.
            view2131231055.setOnClickListener(null);
            view2131231055 = null;
            view2131231157.setOnClickListener(null);
            view2131231157 = null;

            // Clearing the target last is what makes a later unbind() call throw.
            this.target = null;
        }
    }
}
