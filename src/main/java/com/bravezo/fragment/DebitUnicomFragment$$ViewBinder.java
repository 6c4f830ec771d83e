/*
 * Wires a DebitUnicomFragment to its layout and undoes that wiring later. bind finds the
 * expandable list and the empty-state text in the source view and stores them in the fragment's
 * fields. It also attaches a debounced click listener that forwards taps on the empty-state text
 * to onViewClicked. unbind clears those fields and the listener, and may run only once for each
 * binding.
 */
package com.bravezo.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class DebitUnicomFragment$$ViewBinder<T extends DebitUnicomFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every call builds a new InnerUnbinder, so each binding is undone through its own object.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DebitUnicomFragment> implements Unbinder {
    protected T target;

    private View view2131231635;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required-view lookups fail with an error instead of returning null when the id is
      // absent; the quoted text names the field in that error.
      target.elvView = finder.findRequiredViewAsType(source, R.id.elv_view, "field 'elvView'", ExpandableListView.class);
      view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'onViewClicked'");
      target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
      // The clicked view is kept so unbind can remove its listener afterwards.
      view2131231635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same object throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.elvView = null;
      target.tvNoData = null;

      view2131231635.setOnClickListener(null);
      view2131231635 = null;

      this.target = null;
    }
  }
}
