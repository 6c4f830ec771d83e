/*
 * Binds a CashLoansUncommittedFragment's view fields to views looked up by id in a given source,
 * and sends the refresh button's clicks to the fragment's onViewClicked. The returned unbinder
 * later clears those fields and the listener. bind must run first, and unbind may run only once
 * per binding.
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

@SuppressWarnings("unchecked") public class CashLoansUncommittedFragment$$ViewBinder<T extends com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansUncommittedFragment> implements ViewBinder<T> {
  /**
   * Each call builds a fresh InnerUnbinder, and its constructor does all of the lookups.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.order_jx.order_jx_caashloans.CashLoansUncommittedFragment> implements Unbinder {
    protected T target;

    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      // The button view is kept in a field so that unbind can detach the click listener from it.
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      // The debouncing listener filters rapid repeated clicks before passing them on to
      // onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A target that is already cleared means unbind was called before, so this call fails
      // instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;
      target.tvEmpty = null;

      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
