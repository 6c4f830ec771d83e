/*
 * Binds MessageListActivity's back button, title text and pull-to-refresh list to its fields, and
 * routes back-button clicks to onViewClicked. InnerUnbinder does the lookups when it is built and
 * later nulls those fields and detaches the click listener.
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

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinding */
  protected static class InnerUnbinder<T extends MessageListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from the layout; the description names the
      // field and method in that failure.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      this.view = view;
      // The debouncing listener collapses rapid repeated taps before passing the click to the
      // target.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.lvList = null;

      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
