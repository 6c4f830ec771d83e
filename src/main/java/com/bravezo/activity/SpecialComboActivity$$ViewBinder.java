/*
 * bind hands all the work to an InnerUnbinder. Its constructor finds each required view, assigns
 * it to the activity's field and installs the back listener, and unbind later reverses both steps
 * in the same object. So one bind must be paired with at most one unbind.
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
 * Binds the back button, title, tabs and pager by id, and sends clicks on iv_back to
 * onViewClicked.
 */
public class SpecialComboActivity$$ViewBinder<T extends SpecialComboActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpecialComboActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws with the quoted description if iv_back is not in source, so
      // binding stops before any other field is set.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener drops rapid repeat clicks, so one tap finishes the activity only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views have no listener, so each is found and cast in one call and is not kept.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, the activity's view fields are null, so code that reads them after unbind gets
      // null.
      target.ivBack = null;
      target.tvTitle = null;
      target.tabs = null;
      target.viewPager = null;

      // Removing the listener stops the back button from keeping a reference to the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      // Clearing target is what makes a second unbind throw.
      this.target = null;
    }
  }
}
