/*
 * Binds the credit-contract fragment's views by id onto its fields and routes clicks on the
 * refresh button to the fragment's onViewClicked handler. The returned unbinder later clears those
 * fields and the click listener. Each required lookup passes a field description that the finder
 * can use to report a missing view.
 */
package com.bravezo.fragment.order_credit.creditcard_contract_order;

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

public class CreditContractSuccessFragment$$ViewBinder<T extends CreditContractSuccessFragment> implements  ViewBinder<T>{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a new unbinder that holds the target for the length of one view's
        // lifetime.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CreditContractSuccessFragment> implements Unbinder {
        protected T target;

        /**
         * Holds the raw refresh view so that unbind can detach its click listener after the target
         * field has been cleared.
         */
        private View btnRefreshView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            View view;
            view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
            btnRefreshView = view;
            // The debouncing listener passes one click through to the fragment and drops rapid
            // repeat clicks.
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
            // A second unbind throws because the first call set the target to null.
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
