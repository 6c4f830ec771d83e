/*
 * Binds the order-list screen's views to its fields at runtime and later undoes that binding. bind
 * hands the work to an inner unbinder. Its constructor looks up each required view in the source,
 * casts it and stores it on the target, and routes back-button clicks to the activity's
 * onViewClicked. unbind may run once after bind: it nulls those fields, detaches the kept listener
 * and clears the target, so a second call throws IllegalStateException.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class AndHePayForFalseOrderListActivity$$ViewBinder<T extends AndHePayForFalseOrderListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AndHePayForFalseOrderListActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so unbind can detach the click listener set on it.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat
      // clicks before forwarding to onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
      // tvNoOrder is looked up as an ImageView to match its field type, so a layout with another
      // view type under this id fails here, at bind time.
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      target.btnRefresh = finder.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.tvEmpty = null;

      // Removing the listener drops the anonymous class's reference to the target along with the
      // view.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      this.target = null;
    }
  }
}
