/*
 * Wires ChuangSuccessFragment's view fields to views found in the given source and attaches a
 * debounced click listener on the refresh button that calls the fragment's onViewClicked. bind
 * only creates an InnerUnbinder, and its constructor does every lookup. unbind later nulls the
 * same fields and removes the listener. For that reason bind must come before unbind, and unbind
 * may run only once per binding.
 */
package com.bravezo.fragment.order_chuang;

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

public class ChuangSuccessFragment$$ViewBinder<T extends ChuangSuccessFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChuangSuccessFragment> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can still detach the click listener after target.btnRefresh has been
         * nulled.
         */
        private View btnRefreshView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            View view;
            // Looked up once as a plain View because the same view serves both the field cast and
            // the click listener.
            view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
            btnRefreshView = view;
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
            // A second unbind call fails here because the first one already cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lvList = null;
            target.tvNoOrder = null;
            target.btnRefresh = null;
            target.rlView = null;
            target.tvEmpty = null;

            btnRefreshView.setOnClickListener(null);
            btnRefreshView = null;

            this.target = null;
        }
    }
}
