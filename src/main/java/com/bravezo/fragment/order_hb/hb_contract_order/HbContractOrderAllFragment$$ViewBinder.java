/*
 * Connects the fragment's five view fields to views looked up by id in the given source, and
 * routes clicks on the refresh button to onViewClicked through a debouncing listener. bind creates
 * an InnerUnbinder, which does the lookups in its constructor and keeps the target so unbind can
 * later set those fields back to null and detach the listener. unbind may run only once for each
 * bind, because a second call finds the target already null and throws.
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

public class HbContractOrderAllFragment$$ViewBinder<T extends HbContractOrderAllFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus the one view that got a click listener; both are needed again in
   * unbind to undo the binding.
   */
  protected static class InnerUnbinder<T extends HbContractOrderAllFragment> implements Unbinder {
    protected T target;

    /**
     * The refresh button view is kept here so unbind can remove its click listener even after the
     * target's field has been cleared.
     */
    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      // A single lookup serves both the btnRefresh field and the click wiring, so the error text
      // names both uses if the id is missing from the layout.
      View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // The debouncing listener passes at most one click through at a time, so quick repeated taps
      // on refresh do not start several reloads.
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
      // A null target means unbind already ran for this binding; a second call is rejected rather
      // than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;
      target.tvEmpty = null;

      // The listener captured the target, so clearing it here lets the fragment be collected after
      // its view is gone.
      view2131230776.setOnClickListener(null);
      view2131230776 = null;

      this.target = null;
    }
  }
}
