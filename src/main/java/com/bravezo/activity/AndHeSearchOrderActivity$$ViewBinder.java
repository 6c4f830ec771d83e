/*
 * Binds the views of an AndHeSearchOrderActivity and sends clicks on three of them (back, search
 * and refresh) to its onViewClicked. bind does its work straight away by building an
 * InnerUnbinder, whose constructor finds each view, stores it in the target's field and attaches
 * the click listeners. The unbinder holds the target and the three clickable views so that unbind
 * can null every field and detach each listener. Call bind first, then unbind no more than once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;

public class AndHeSearchOrderActivity$$ViewBinder<T extends AndHeSearchOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside this constructor, so the target's fields are filled before bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AndHeSearchOrderActivity> implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind fails the null check there and throws.
     */
    protected T target;

    /**
     * Keeps the clickable views found in the constructor so unbind can still reach them and remove
     * their listeners after the target's fields are nulled.
     */
    private View view2131231055;

    private View view2131231696;

    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails during binding when the layout has no such id, so a missing view
      // shows up here and not later as a null field.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // All three clickable views call the same onViewClicked, which then chooses its action by
      // the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etInputSearch = finder.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
      view2131231696 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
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

    @Override
    public void unbind() {
      T target = this.target;
      // The target is copied to a local first and checked for null, so a second call stops before
      // any listener is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.etInputSearch = null;
      target.tvSearch = null;
      target.lvList = null;
      target.rlView = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;

      // Listeners are removed from the kept views because the target's fields were cleared just
      // above.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231696.setOnClickListener(null);
      view2131231696 = null;
      view2131230776.setOnClickListener(null);
      view2131230776 = null;

      this.target = null;
    }
  }
}
