/*
 * Assigns MyRedPicketDetailsActivity's tab, pager, back and title fields from the views with those
 * ids and forwards back-button clicks to onViewClicked. bind gives the work to a new
 * InnerUnbinder. Its constructor does the lookups, and its unbind reverses them by nulling the
 * fields, detaching the listener and clearing target.
 */
package com.bravezo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Binds each field by view id; every findRequired call throws if the id is missing or the view has
 * the wrong type.
 */
public class MyRedPicketDetailsActivity$$ViewBinder<T extends MyRedPicketDetailsActivity> implements ViewBinder<T> {
    /**
     * A new unbinder is made for every bind; a missing or mistyped view makes this call throw
     * before it returns.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyRedPicketDetailsActivity> implements Unbinder {
        protected T target;

        /**
         * Only iv_back gets a listener, so it is the single view reference kept between bind and
         * unbind.
         */
        private View view2131231055;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
            // iv_back is both a bound field and the click target for onViewClicked, with debounced
            // clicks.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            // The view is kept so unbind can remove the click listener.
            view2131231055 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            // Lookups run in order, so if this one throws, tabs, viewPager, ivBack and the
            // listener are already set.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // These four nulls match the four assignments in the constructor.
            target.tabs = null;
            target.viewPager = null;
            target.ivBack = null;
            target.tvTitle = null;

            // Removing the listener also drops the view's path to target, because the listener
            // refers to it.
            view2131231055.setOnClickListener(null);
            view2131231055 = null;

            this.target = null;
        }
    }
}
