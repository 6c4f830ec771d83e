/*
 * Binds the reimburse fragment's list, empty-state image, refresh button and container view from a
 * source by resource id, and sends refresh button clicks to the fragment's onViewClicked. bind
 * returns an InnerUnbinder that holds the target and the button view, so unbind can null the
 * fragment's fields and detach the click listener; a second unbind throws.
 */
package com.bravezo.fragment;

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

// Generated code from Butter Knife. Do not modify!
public class ZYJFReimburseFragment$$ViewBinder<T extends com.bravezo.fragment.ZYJFReimburseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.ZYJFReimburseFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the refresh button view so unbind can remove its click listener after the fragment's
     * field has been cleared.
     */
    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      // The button is looked up once and then used both for the field cast and for the click
      // listener.
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // The debouncing listener calls doClick, which passes the clicked view on so the fragment
      // can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a repeat call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;

      view2131230776.setOnClickListener(null);
      view2131230776 = null;

      this.target = null;
    }
  }
}
