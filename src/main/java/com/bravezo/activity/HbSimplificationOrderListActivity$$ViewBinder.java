/*
 * Wires HbSimplificationOrderListActivity's tabs, viewPager, ivBack and tvTitle to views found in
 * the given source, and sends iv_back clicks to its onViewClicked. bind only creates an
 * InnerUnbinder, whose constructor does every lookup at once. Each required lookup throws if the
 * id is absent or the view has the wrong type, so a layout change fails during binding instead of
 * leaving a null field. unbind may run once: it nulls the fields, detaches the listener and clears
 * target.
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
 * Binds tabs, viewPager, ivBack and tvTitle; iv_back goes to onViewClicked.
 */
public class HbSimplificationOrderListActivity$$ViewBinder<T extends com.bravezo.activity.HbSimplificationOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.HbSimplificationOrderListActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      // iv_back is fetched untyped first because the same view is both the ivBack field and the
      // click source; castView then checks that it is an ImageView.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabs = null;
      target.viewPager = null;
      target.ivBack = null;
      target.tvTitle = null;

      // Removing the listener releases the anonymous class that captures target, so the view stops
      // holding the activity.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
