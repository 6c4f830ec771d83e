/*
 * Binds AndHePayForFalseActivity's title bar, list, empty-state views and refresh button.
 * InnerUnbinder's constructor does every lookup and attaches debouncing listeners to iv_back and
 * btn_refresh, both calling the same onViewClicked. Those two views are saved so unbind can remove
 * their listeners after clearing the six fields. A second unbind throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds AndHePayForFalseActivity's views; the back arrow and btn_refresh go to onViewClicked.
 */
public class AndHePayForFalseActivity$$ViewBinder<T extends com.bravezo.activity.AndHePayForFalseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.AndHePayForFalseActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    private View viewBtnRefresh;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      // tv_no_order is looked up and checked as an ImageView, matching the type of the field it
      // fills.
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      // btn_refresh, like iv_back, gets a listener that passes the view to onViewClicked, where
      // the id switch picks the reload branch.
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      viewBtnRefresh = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.tvEmpty = null;

      // Listeners are removed through the saved views, because the matching target fields are
      // already null at this point.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewBtnRefresh.setOnClickListener(null);
      viewBtnRefresh = null;

      this.target = null;
    }
  }
}
