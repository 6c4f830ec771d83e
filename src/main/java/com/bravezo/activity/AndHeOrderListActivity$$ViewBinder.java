/*
 * Connects the order-list screen's fields to its layout and points both the back arrow and the
 * search text at one onViewClicked, which tells them apart by view id. InnerUnbinder does all
 * lookups in its constructor. It keeps each clickable view, so unbind can null the five fields and
 * remove both listeners. A second unbind throws.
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
 * Binds AndHeOrderListActivity's title bar, tabs and pager; the back arrow and tv_order (search)
 * go to onViewClicked.
 */
public class AndHeOrderListActivity$$ViewBinder<T extends com.bravezo.activity.AndHeOrderListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.AndHeOrderListActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    private View viewTvOrder;

    /**
     * The one local view is reused for each clickable lookup. The copies saved in viewIvBack and
     * viewTvOrder are what keep those two views reachable for unbind.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
      target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
      viewTvOrder = view;
      // Both listeners pass on the tapped view itself, which onViewClicked needs because it
      // switches on getId.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tabs and viewPager are checked here as TabLayout and ViewPager. A layout with other
      // classes under those ids fails at bind time instead of at first use.
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tabs = null;
      target.viewPager = null;

      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewTvOrder.setOnClickListener(null);
      viewTvOrder = null;

      this.target = null;
    }
  }
}
