/*
 * Binds CashLoansLockedFragment's fields to views in its inflated layout using ButterKnife. bind
 * hands the work to an InnerUnbinder, whose constructor does every lookup and also routes
 * refresh-button clicks to onViewClicked. unbind later clears the same fields and the click
 * listener, and it can only run once.
 */
package com.bravezo.fragment.order_jx.order_jx_caashloans;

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

public class CashLoansLockedFragment$$ViewBinder<T extends com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansLockedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookups run inside the constructor, so the fragment's fields are filled before the
    // Unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansLockedFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the refresh button so that unbind can take its click listener off again.
     */
    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent or has the wrong type; the string names
      // the field in that error.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // ButterKnife's debouncing listener drops a repeat click that arrives before the first one
      // is handled, so a double tap triggers one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;
      target.tvEmpty = null;

      // The listener is detached so that the button no longer holds a reference to the fragment.
      view2131230776.setOnClickListener(null);
      view2131230776 = null;

      this.target = null;
    }
  }
}
