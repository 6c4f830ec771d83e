/*
 * Binds the fragment's view fields to views found in a layout source and sends clicks on the
 * refresh button to the fragment's onViewClicked handler. bind creates an inner unbinder whose
 * constructor does every lookup at once. It keeps the target and the clicked view, so unbind can
 * null the five fields, detach the listener and refuse a second call.
 */
package com.bravezo.fragment.order_jx.order_jx_phonepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;

public class PhonePayNonactivatedFragment$$ViewBinder<T extends PhonePayNonactivatedFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PhonePayNonactivatedFragment> implements Unbinder {
        protected T target;

        private View view2131230776;

        /**
         * Each lookup is required, so a missing id fails here instead of leaving a null field. The
         * refresh view is fetched once, so the same instance gets both the field cast and the
         * listener.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
            view2131230776 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // target is nulled at the end of unbind, so a second call reaches this check and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lvList = null;
            target.tvNoOrder = null;
            target.btnRefresh = null;
            target.rlView = null;
            target.tvEmpty = null;

            // Removing the listener from the stored view drops its reference to the target after
            // unbinding.
            view2131230776.setOnClickListener(null);
            view2131230776 = null;

            this.target = null;
        }
    }
}
