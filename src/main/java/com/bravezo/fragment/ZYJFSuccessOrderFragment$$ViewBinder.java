/*
 * Binds the fragment's order list, empty-state image, refresh button and container to its fields,
 * sends refresh-button clicks to onViewClicked, and undoes all of it on unbind. bind creates an
 * InnerUnbinder whose constructor does the lookups. The same object later clears the fields and
 * the click listener, and it can be unbound only once.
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

public class ZYJFSuccessOrderFragment$$ViewBinder<T extends ZYJFSuccessOrderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZYJFSuccessOrderFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the refresh button view so unbind can detach its click listener after the fragment's
     * own field has been nulled.
     */
    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source, so each of these views
      // must exist in the inflated layout.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // starts a single reload.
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
      // A second unbind throws, because the first one set target to null.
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
