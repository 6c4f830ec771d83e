/*
 * Binds the fragment's views to its fields and the refresh button's click to onViewClicked, then
 * undoes that binding. bind hands back an InnerUnbinder whose constructor finds each required view
 * by id in source, casts it and stores it on the target. The refresh button's view is also kept on
 * the unbinder so that unbind can detach its click listener. unbind nulls every bound field and
 * the kept view, so calling it twice throws.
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

public class CashLoansAllFragment$$ViewBinder<T extends CashLoansAllFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new CashLoansAllFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CashLoansAllFragment> implements Unbinder {
    protected T target;

    /**
     * The refresh button view is kept here only so that unbind can remove its click listener.
     */
    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      View view;
      // A single lookup serves both the btnRefresh field and the click binding, so the message
      // names both.
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // Clicks on the button are forwarded to the target's onViewClicked with the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of this method, so a second unbind fails here before
      // touching any field.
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
