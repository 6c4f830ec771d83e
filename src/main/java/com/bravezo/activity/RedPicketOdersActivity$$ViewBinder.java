/*
 * Wires the activity's views into its fields and routes its clicks. The constructor looks up each
 * required view by id in source, stores it in the matching field of target, and gives the back and
 * refresh views debouncing listeners that call target.onViewClicked. The two view fields keep
 * those clickable views so unbind can detach their listeners later. unbind clears every bound
 * field and listener, then drops target, so a second call throws IllegalStateException.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;

public class RedPicketOdersActivity$$ViewBinder<T extends RedPicketOdersActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RedPicketOdersActivity> implements Unbinder {
    protected T target;

    private View view2131231055;

    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      // The back view is fetched untyped first because it needs both a field cast and a click
      // listener; the refresh view below follows the same steps.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails fast instead of
      // dereferencing cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;

      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131230776.setOnClickListener(null);
      view2131230776 = null;

      this.target = null;
    }
  }
}
