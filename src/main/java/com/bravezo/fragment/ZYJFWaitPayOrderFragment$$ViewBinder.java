/*
 * Connects the wait-pay order fragment's annotated fields to views in its layout and sends taps on
 * the refresh button to its onViewClicked method. bind creates an InnerUnbinder whose constructor
 * does every lookup. The returned object must later have unbind called once, which nulls those
 * fields and detaches the click listener.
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

public class ZYJFWaitPayOrderFragment$$ViewBinder<T extends com.bravezo.fragment.ZYJFWaitPayOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.ZYJFWaitPayOrderFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the refresh button view so that unbind can remove its listener after the target's own
     * field has been cleared.
     */
    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws an exception naming the field when the id is missing from the
      // layout, so a layout change fails at bind time rather than later.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // The debouncing listener ignores rapid repeated taps before forwarding a click to the
      // fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one drops the target reference at its end.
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
