/*
 * Attaches the fragment's layout views to its fields by id and sends clicks on the refresh button
 * to onViewClicked. bind returns an InnerUnbinder: its constructor does every lookup, and its
 * unbind nulls the same five fields and removes the click listener. unbind may run only once on an
 * instance, and a second call throws IllegalStateException.
 */
package com.bravezo.fragment.order_hb.hb_contract_order;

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

public class HbContractReimburseFragment$$ViewBinder<T extends HbContractReimburseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HbContractReimburseFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the refresh button so unbind can remove its click listener after the target's fields
     * have been nulled.
     */
    private View view2131230776;

    /**
     * Every lookup is a required one, so a layout missing any of the five ids fails here at bind
     * time rather than later at use.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // The debouncing listener drops clicks that arrive too close together, so a double tap
      // starts one reload rather than two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so this check is what makes a repeated unbind
      // fail.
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
