/*
 * Wires the order list activity's ButterKnife fields and its back-arrow click. bind creates an
 * InnerUnbinder whose constructor performs every lookup at once, and unbind reverses that work.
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
 * Binds the activity's views and sends iv_back clicks to onViewClicked. unbind clears everything
 * that was bound.
 */
public class CreditLuoJiOrderListActivity$$ViewBinder<T extends CreditLuoJiOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked view between bind and unbind; a null target marks the
   * bindings as cleared.
   */
  protected static class InnerUnbinder<T extends CreditLuoJiOrderListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequired* throws if the id is missing from the inflated layout or has the wrong type.
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      // iv_back is looked up once so the same View is used for the field and for the click
      // listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // castView checks that the found view is an ImageView before it is stored in the field.
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // Clicks go through a debouncing listener that ignores a rapid repeat click.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Forwards to the activity's onViewClicked, which routes iv_back to goBack.
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Bindings can be cleared only once. A second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabs = null;
      target.viewPager = null;
      target.ivBack = null;
      target.tvTitle = null;

      // Removes the listener so the view no longer holds a reference to the target.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      // Clearing the target last makes any later unbind call throw the IllegalStateException
      // above.
      this.target = null;
    }
  }
}
