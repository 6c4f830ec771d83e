/*
 * Connects the fragment's annotated view fields to views found by id in a given source, and wires
 * the refresh button's click to the fragment's onViewClicked method. bind creates an
 * InnerUnbinder, and its constructor does all of the lookups. unbind reverses that work: it nulls
 * every bound field, removes the click listener and drops the target, so a second call throws.
 */
package com.bravezo.fragment.order_hb_simp;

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

public class HbSimplificationOrderAllFragment$$ViewBinder<T extends com.bravezo.fragment.order_hb_simp.HbSimplificationOrderAllFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.order_hb_simp.HbSimplificationOrderAllFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the refresh button after binding, so unbind can still detach its click listener after
     * the target's fields have been cleared.
     */
    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      // One required lookup serves both the field and the click handler, so the description names
      // both and appears in the error raised when the id is missing.
      View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // The debouncing listener forwards the click to onViewClicked and filters out repeated
      // clicks that arrive in quick succession.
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
      // unbind nulls target at its end, so a second call fails here instead of touching views that
      // were already released.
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
