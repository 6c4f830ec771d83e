/*
 * Binds the fragment's view fields and its refresh-button click for ButterKnife. bind creates an
 * InnerUnbinder. Its constructor finds each required view in source by id, casts it and stores it
 * on the target, then adds a debounced click listener that forwards to onViewClicked. unbind
 * reverses this by nulling the fields and removing the listener, and it may run only once per
 * binding.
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

public class PhonePayUncommittedFragment$$ViewBinder<T extends PhonePayUncommittedFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PhonePayUncommittedFragment> implements Unbinder {
        protected T target;

        /**
         * Holds the refresh button so unbind can remove its listener even after target.btnRefresh
         * has been nulled.
         */
        private View view2131230776;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            // The button is looked up once, untyped, so the same View serves both the field cast
            // and the click listener.
            View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
            view2131230776 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of doing nothing.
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
