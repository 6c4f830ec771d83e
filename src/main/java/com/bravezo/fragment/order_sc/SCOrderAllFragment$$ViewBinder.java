/*
 * Wires the order fragment's layout views into its fields and hooks the refresh button to the
 * fragment's click handler. bind returns an InnerUnbinder whose constructor does every lookup at
 * once. unbind later nulls the same fields and detaches the listener, and may run only once per
 * bind.
 */
package com.bravezo.fragment.order_sc;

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

public class SCOrderAllFragment$$ViewBinder<T extends SCOrderAllFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the refresh button view between binding and unbinding, so unbind can
     * reach both.
     */
    protected static class InnerUnbinder<T extends SCOrderAllFragment>
            implements Unbinder {
        protected T target;

        private View view2131230776;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Required lookups fail at bind time when the layout lacks the id, rather than leaving
            // a null field to surface later.
            target.lvList = finder.findRequiredViewAsType(source,
                    R.id.lv_list, "field 'lvList'",
                    PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source,
                    R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            View view;
            view = finder.findRequiredView(source, R.id.btn_refresh,
                    "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = finder.castView(view, R.id.btn_refresh,
                    "field 'btnRefresh'");
            // Kept so unbind can remove the click listener even though the target's own field is
            // cleared first.
            view2131230776 = view;
            // The debouncing listener drops rapid repeat taps, so a burst of clicks reaches
            // onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            target.rlView = finder.findRequiredViewAsType(source,
                    R.id.rl_view, "field 'rlView'", RelativeLayout.class);
            target.tvEmpty = finder.findRequiredViewAsType(source,
                    R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails fast instead of
            // passing silently.
            if (target == null)
                throw new IllegalStateException(
                        "Bindings already cleared.");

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
