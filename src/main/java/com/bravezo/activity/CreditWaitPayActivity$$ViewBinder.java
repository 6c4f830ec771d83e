/*
 * Binds the views and click handling of CreditWaitPayActivity and later releases them. bind
 * creates an InnerUnbinder. Its constructor looks up each view in the source, stores it in the
 * activity's fields, and wires the back icon and the check-order text to the activity's
 * onViewClicked. unbind then nulls those fields and detaches both listeners. unbind works once per
 * bind, because a second call finds target already null and throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class CreditWaitPayActivity$$ViewBinder<T extends com.bravezo.activity.CreditWaitPayActivity> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the two clickable views so unbind can reach them after binding. All
     * three become null in unbind.
     */
    protected static class InnerUnbinder<T extends com.bravezo.activity.CreditWaitPayActivity> implements Unbinder {
        protected T target;

        private View view2131231055;
        private View view2131231511;

        /**
         * All lookups are required ones, so the layout set on the activity must contain all ten
         * ids before bind runs.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The view is kept in view2131231055 as well as in the field, because unbind removes
            // the listener through this reference.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            view2131231055 = view;
            // Clicks pass through a debouncing listener before they reach onViewClicked, which
            // tells the two clickable views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            // Views with no click handling are fetched and cast to TextView in one step.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", TextView.class);
            target.etCustomName = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", TextView.class);
            target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", TextView.class);
            target.etGoodsName = finder.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", TextView.class);
            target.etGoodsMoney = finder.findRequiredViewAsType(source, R.id.et_goods_money, "field 'etGoodsMoney'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder' and method 'onViewClicked'");
            target.tvCheckOrder = finder.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'");
            view2131231511 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.etFirstMoney = finder.findRequiredViewAsType(source, R.id.et_first_money, "field 'etFirstMoney'", TextView.class);
            target.etFenqi = finder.findRequiredViewAsType(source, R.id.et_fenqi, "field 'etFenqi'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here before any field is touched.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.etLoanMoney = null;
            target.etCustomName = null;
            target.etCompanyName = null;
            target.etGoodsName = null;
            target.etGoodsMoney = null;
            target.tvCheckOrder = null;
            target.etFirstMoney = null;
            target.etFenqi = null;

            // Listeners are removed so the views no longer hold callbacks into the activity after
            // unbinding.
            view2131231055.setOnClickListener(null);
            view2131231055 = null;
            view2131231511.setOnClickListener(null);
            view2131231511 = null;

            this.target = null;
        }
    }
}
