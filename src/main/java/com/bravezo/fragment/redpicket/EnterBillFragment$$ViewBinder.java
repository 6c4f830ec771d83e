/*
 * Binds the fragment's list, empty-state text and refresh-button fields from a view source, and
 * routes taps on the refresh button to the fragment's onViewClicked. The bind method returns an
 * InnerUnbinder, and calling its unbind method once clears those fields and the button's listener.
 */
package com.bravezo.fragment.redpicket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;

public class EnterBillFragment$$ViewBinder<T extends com.bravezo.fragment.redpicket.EnterBillFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.fragment.redpicket.EnterBillFragment> implements Unbinder {
    protected T target;

    private View view2131230776;

    /**
     * A required view that is missing or of the wrong type makes the lookup fail, naming the
     * quoted field in its message. The refresh button view is kept in view2131230776 so that
     * unbind can detach its listener later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      // The debouncing listener hands the clicked view to onViewClicked, which checks the id again
      // before it reloads.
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
      // target is null only after an earlier unbind, so a second call fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;

      // Removing the listener drops the anonymous listener's hold on the fragment through target.
      view2131230776.setOnClickListener(null);
      view2131230776 = null;

      this.target = null;
    }
  }
}
