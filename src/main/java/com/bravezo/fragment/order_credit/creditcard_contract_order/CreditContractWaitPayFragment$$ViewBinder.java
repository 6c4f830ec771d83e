/*
 * Wires a CreditContractWaitPayFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields. It also attaches a click
 * handler to the refresh button that calls the fragment's onViewClicked. unbind reverses this,
 * clearing the fields and the listener so the fragment holds no views after its view is destroyed.
 */
package com.bravezo.fragment.order_credit.creditcard_contract_order;

import com.bravezo.R;

public class CreditContractWaitPayFragment$$ViewBinder<T extends com.bravezo.fragment.order_credit.creditcard_contract_order.CreditContractWaitPayFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.order_credit.creditcard_contract_order.CreditContractWaitPayFragment> implements butterknife.Unbinder {
    protected T target;

    /**
     * Kept separately from the target field so unbind can remove the click listener from the exact
     * view it was set on.
     */
    private android.view.View btnRefreshView;

    protected InnerUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", com.handmark.pulltorefresh.library.PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", android.widget.ImageView.class);
      android.view.View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (android.widget.TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      btnRefreshView = view;
      // Debouncing drops further clicks that arrive before the current one has been handled, so a
      // double tap starts only one reload.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", android.widget.RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", android.widget.TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call finds target null and throws instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;
      target.tvEmpty = null;

      btnRefreshView.setOnClickListener(null);
      btnRefreshView = null;

      this.target = null;
    }
  }
}
