/*
 * Stores DebitCardOrderActivity's header, tab bar, order list, empty-state text and load-more text
 * on its fields. Clicks on the back icon and the load-more text go to onViewClicked. The
 * constructor resolves every id in one pass, and unbind clears the fields, removes the two
 * listeners and then drops the target, once only.
 */
package com.bravezo.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Binds the annotated views of DebitCardOrderActivity by id and wires iv_back, tv_more to onViewClicked.
 * Every lookup is required, so each id listed here must exist in the layout.
 */
public class DebitCardOrderActivity$$ViewBinder<T extends DebitCardOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A new InnerUnbinder per bind holds everything needed to release this activity's views.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DebitCardOrderActivity> implements Unbinder {
        protected T target;

        /**
         * Stored separately so unbind can remove the listeners after it has already nulled the
         * matching target fields.
         */
        private View ivBackView;
        private View tvMoreView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            ivBackView = view;
            // The click passes through DebouncingOnClickListener, which drops clicks arriving
            // while another is pending, and then reaches onViewClicked, which branches on the view
            // id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // tabs must be a design-library TabLayout; the typed lookup fails at bind time for any
            // other class.
            target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
            target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
            target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
            tvMoreView = view;
            // tv_more shares the same handler as iv_back; the activity separates them by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Rejects a second unbind, since the listener views below are null after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.tabs = null;
            target.lvList = null;
            target.tvNoData = null;
            target.tvMore = null;

            // Removing the listeners drops their reference to the activity.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            tvMoreView.setOnClickListener(null);
            tvMoreView = null;

            this.target = null;
        }
    }
}
