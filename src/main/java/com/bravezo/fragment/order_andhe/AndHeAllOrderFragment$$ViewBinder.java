/*
 * Binds the order-list fragment's views from a layout source and later releases them. The
 * unbinder's constructor looks up each required view by id, stores it in the fragment's field, and
 * routes refresh-button taps to the fragment's onViewClicked through a debouncing listener. unbind
 * nulls those fields, detaches the listener and drops the fragment, so it may run only once.
 */
package com.bravezo.fragment.order_andhe;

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

public class AndHeAllOrderFragment$$ViewBinder<T extends AndHeAllOrderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AndHeAllOrderFragment> implements Unbinder {
    protected T target;

    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: a missing id or wrong view type fails binding, and the quoted
      // text names the field in that error.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      // The refresh view is kept here so unbind can still remove its click listener after the
      // fragment's field is nulled.
      view2131230776 = view;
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
      // A second unbind finds target already null and throws rather than repeating the cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;
      target.tvEmpty = null;

      view2131230776.setOnClickListener(null);
      view2131230776 = null;

      this.target = null;
    }
  }
}
