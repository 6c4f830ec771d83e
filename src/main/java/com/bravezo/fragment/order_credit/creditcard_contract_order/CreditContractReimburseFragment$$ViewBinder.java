/*
 * Binds the fragment's layout views to its fields through ButterKnife's Finder and routes the
 * refresh button's click to the fragment. It returns an Unbinder that later undoes both. Every
 * lookup happens in the constructor and each one is required, so a missing id fails at bind time.
 * unbind may run only once after bind.
 */
package com.bravezo.fragment.order_credit.creditcard_contract_order;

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

public class CreditContractReimburseFragment$$ViewBinder<T extends CreditContractReimburseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind, and holds the one view whose click listener it must detach.
   */
  protected static class InnerUnbinder<T extends CreditContractReimburseFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after it has already cleared the target's
     * btnRefresh field.
     */
    private View btnRefreshView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      // A single lookup serves both the btnRefresh field and the click handler, and the
      // description string names both uses for the error message.
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      btnRefreshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one nulls target as its last step.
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
