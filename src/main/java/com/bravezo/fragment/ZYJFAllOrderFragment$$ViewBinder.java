/*
 * Binds the order fragment's layout views onto its fields and later clears them. bind hands the
 * work to InnerUnbinder, whose constructor looks up the four required views and casts the refresh
 * button. It also sends that button's clicks through a debouncing listener to the fragment's
 * onViewClicked, and unbind nulls the fields and detaches the listener.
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

public class ZYJFAllOrderFragment$$ViewBinder<T extends ZYJFAllOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZYJFAllOrderFragment> implements Unbinder {
    protected T target;

    /**
     * Kept separately because unbind must still remove the click listener after target.btnRefresh
     * has already been set to null.
     */
    private View btnRefreshView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      // One view feeds both the field and the click handler, so it is looked up once and cast
      // afterwards.
      View view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      btnRefreshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.rlView = null;

      btnRefreshView.setOnClickListener(null);
      btnRefreshView = null;

      this.target = null;
    }
  }
}
