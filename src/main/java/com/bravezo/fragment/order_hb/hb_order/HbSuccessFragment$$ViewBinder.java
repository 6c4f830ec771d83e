/*
 * Connects a HbSuccessFragment to its layout: it finds five views in source by id, stores them in
 * the fragment's fields, and routes taps on the refresh button through a debouncing listener to
 * onViewClicked. The InnerUnbinder returned by bind keeps the target and the button view so that
 * unbind can later null those fields and detach the listener.
 */
package com.bravezo.fragment.order_hb.hb_order;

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

public class HbSuccessFragment$$ViewBinder<T extends HbSuccessFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HbSuccessFragment> implements Unbinder {
        protected T target;
        /**
         * Kept separately because unbind nulls target.btnRefresh before it detaches the listener,
         * and it needs this reference to do that.
         */
        private View btnRefreshView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            // The description names both the field and the click method, so a missing btn_refresh
            // view produces an error that reports both uses.
            view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
            btnRefreshView = view;
            // The debouncing wrapper ignores a second tap that arrives before the first is
            // handled, so one burst of taps starts only one reload.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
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
