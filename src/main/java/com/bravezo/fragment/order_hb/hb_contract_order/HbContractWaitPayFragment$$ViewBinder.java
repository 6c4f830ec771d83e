/*
 * Connects the fragment's five view fields to views in the inflated layout and later releases
 * them. bind creates an InnerUnbinder, whose constructor looks up each view by id and assigns it.
 * unbind sets the same fields back to null and drops its reference to the fragment, so a second
 * unbind call throws.
 */
package com.bravezo.fragment.order_hb.hb_contract_order;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;

public class HbContractWaitPayFragment$$ViewBinder<T extends HbContractWaitPayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HbContractWaitPayFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing view or one of the wrong type makes binding fail, and
      // the quoted field name appears in the error.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      target.btnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Setting this.target to null at the end of unbind is what makes a repeated unbind reach
      // this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;
      target.tvEmpty = null;

      this.target = null;
    }
  }
}
