/*
 * Binds the order-list fragment's views and its refresh click handler from a source view, and
 * later clears them. bind hands off to InnerUnbinder, whose constructor looks up each required
 * view by id, casts it to its field type, stores it on the target and attaches a debounced click
 * listener to the refresh button. unbind nulls those same fields, detaches the listener and drops
 * the target, so the fragment's views are unreachable through it afterwards.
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

@SuppressWarnings({ "unchecked", "deprecation" })
public class PhonePayCommittedFragment$$ViewBinder<T extends PhonePayCommittedFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PhonePayCommittedFragment>
            implements Unbinder {
        protected T target;

        /**
         * Keeps the refresh button view so unbind can remove the click listener attached to it.
         */
        private View view2131230776;

        protected InnerUnbinder(final T target,
                                Finder finder, Object source) {
            this.target = target;

            target.lvList = finder.findRequiredViewAsType(source,
                    R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source,
                    R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            // The refresh view is fetched untyped first because it both fills the btnRefresh field
            // and receives the click listener.
            View view = finder.findRequiredView(source, R.id.btn_refresh,
                    "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = (TextView) finder.castView(view,
                    R.id.btn_refresh, "field 'btnRefresh'");
            view2131230776 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View clicked) {
                    // Clicks are forwarded to the fragment's onViewClicked, which switches on the
                    // clicked view's id.
                    target.onViewClicked(clicked);
                }
            });
            target.rlView = finder.findRequiredViewAsType(source,
                    R.id.rl_view, "field 'rlView'", RelativeLayout.class);
            target.tvEmpty = finder.findRequiredViewAsType(source,
                    R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // The first unbind nulls target, so any second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lvList = null;
            target.tvNoOrder = null;
            target.btnRefresh = null;
            target.rlView = null;
            target.tvEmpty = null;

            view2131230776.setOnClickListener(null);
            view2131230776 = null;

            this.target = null;
        }
    }
}
