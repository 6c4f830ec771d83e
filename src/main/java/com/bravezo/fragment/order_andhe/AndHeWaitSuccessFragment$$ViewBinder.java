/*
 * Connects the fragment's bound fields to views in its inflated layout, and routes clicks on the
 * refresh view to onViewClicked. bind creates an InnerUnbinder, which does all the lookups in its
 * constructor; unbind reverses them. The lookups throw if a required view id is missing from the
 * layout.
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

public class AndHeWaitSuccessFragment$$ViewBinder<T extends AndHeWaitSuccessFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AndHeWaitSuccessFragment> implements Unbinder {
    protected T target;

    private View btnRefreshView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      // One lookup serves both the field and the click handler. The view is kept so that unbind
      // can remove the listener after the field has been nulled.
      View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      btnRefreshView = view;
      // Butter Knife's debouncing listener ignores a click that arrives before the previous
      // click's re-enable step has run on the main thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled at the end of the first one.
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
