/*
 * Binds five views from the inflated layout to the matching fields of a LoansOrderAllFragment and
 * routes clicks on the refresh button to the fragment's onViewClicked. The constructor does the
 * lookups and wiring, and unbind clears the same fields and removes the listener. Each binder can
 * be unbound once.
 */
package com.bravezo.fragment.order_loans;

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

public class LoansOrderAllFragment$$ViewBinder<T extends LoansOrderAllFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the refresh button so that unbind can clear both. bind returns a new
   * instance each time it is called.
   */
  protected static class InnerUnbinder<T extends LoansOrderAllFragment> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.btnRefresh so the click listener can still be removed after the
     * target's field has been set to null.
     */
    private View viewBtnRefresh;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      View view;
      // Fetched as a plain View first because one lookup serves both the btnRefresh field and the
      // click listener.
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      viewBtnRefresh = view;
      // Butter Knife's debouncing listener ignores clicks that follow too quickly, so a double tap
      // reaches onViewClicked only once.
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
      // A second unbind ends here, because the first unbind sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;
      target.tvEmpty = null;

      viewBtnRefresh.setOnClickListener(null);
      viewBtnRefresh = null;

      this.target = null;
    }
  }
}
