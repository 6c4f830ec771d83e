/*
 * Connects LoansDisposeingFragment to its inflated layout: bind creates an InnerUnbinder whose
 * constructor looks up five views by resource id in source, stores them in the fragment's fields
 * and sends refresh-button clicks to onViewClicked. The fragment keeps the returned Unbinder and
 * calls unbind when its view goes away, which clears those fields and the click listener.
 */
package com.bravezo.fragment.order_loans;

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

public class LoansDisposeingFragment$$ViewBinder<T extends LoansDisposeingFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoansDisposeingFragment> implements Unbinder {
        protected T target;

        /**
         * Keeps the refresh button view so that unbind can detach the click listener installed
         * below.
         */
        private View view2131230776;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            // The refresh button is fetched as a plain View first because the same object fills
            // btnRefresh and also receives the click listener.
            View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
            view2131230776 = view;
            // The debouncing listener passes a click on to doClick only when no other click was
            // handled just before it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here, because the first one set target to null.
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
