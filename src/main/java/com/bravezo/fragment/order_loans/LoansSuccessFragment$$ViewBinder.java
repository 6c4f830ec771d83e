/*
 * Generated view binding for LoansSuccessFragment: bind hands the work to InnerUnbinder, whose
 * constructor looks up each required view in the source and assigns it to the fragment's fields,
 * and wires the refresh button to onViewClicked through a debouncing listener. unbind reverses
 * this by nulling the fragment's view fields and detaching the listener, and can run only once per
 * binding.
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

public class LoansSuccessFragment$$ViewBinder<T extends LoansSuccessFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups and listener wiring happen in the InnerUnbinder constructor, so the
        // fragment's fields are populated as soon as this returns.
        return new LoansSuccessFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoansSuccessFragment> implements Unbinder {
        protected T target;

        /**
         * Holds the refresh button so unbind can remove the click listener that was attached in
         * the constructor.
         */
        private View view2131230776;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
            target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
            // The description string only appears in the exception thrown when the id is missing
            // from the layout.
            view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
            target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
            view2131230776 = view;
            // Clicks are debounced before being forwarded to the fragment's onViewClicked handler.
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
            // A second unbind on the same binding fails here instead of silently succeeding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lvList = null;
            target.tvNoOrder = null;
            target.btnRefresh = null;
            target.rlView = null;
            target.tvEmpty = null;

            // Clearing the listener releases the anonymous listener, which holds a reference to
            // the fragment.
            view2131230776.setOnClickListener(null);
            view2131230776 = null;

            this.target = null;
        }
    }
}
