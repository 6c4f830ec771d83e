/*
 * Binds HbProblemFragment's views to its fields and wires the back button's click to
 * onViewClicked. unbind reverses both. bind returns an InnerUnbinder whose constructor does every
 * lookup, and the fragment must call unbind once when its view goes away.
 */
package com.bravezo.fragment.common_problem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;

public class HbProblemFragment$$ViewBinder<T extends HbProblemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so bind fails at once if a required
    // view is absent.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HbProblemFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the iv_back view so unbind can detach the click listener it set.
     */
    private View viewIvBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if iv_back is missing from the layout. The message names both the field and the
      // click method that need it.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      // A debouncing listener, so a rapid second tap is dropped instead of calling onViewClicked
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Each lookup is required and typed: a missing view, or a view of another class, throws
      // while binding.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields is what lets HbProblemFragment's delayed and network callbacks see
      // lvList == null and stop.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.lvList = null;

      // Detaching the listener stops the view from keeping the fragment reachable.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
