/*
 * Binds the fragment's views for Butter Knife. bind creates an InnerUnbinder, whose constructor
 * finds the expandable list and the no-data text view in the source and assigns them to the target
 * fragment. It also routes taps on the no-data view through a debouncing listener to
 * onViewClicked. unbind reverses this by nulling the fields and removing the listener.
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

public class DebitTelecomFragment$$ViewBinder<T extends DebitTelecomFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DebitTelecomFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the no-data view after binding so that unbind can detach its click listener even once
     * the fragment field has been nulled.
     */
    private View view2131231635;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.elvView = finder.findRequiredViewAsType(source, R.id.elv_view, "field 'elvView'", ExpandableListView.class);
      // A single lookup serves both the tvNoData field and the click listener.
      view2131231635 = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'onViewClicked'");
      target.tvNoData = (TextView) finder.castView(view2131231635, R.id.tv_no_data, "field 'tvNoData'");
      view2131231635.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.elvView = null;
      target.tvNoData = null;

      view2131231635.setOnClickListener(null);
      view2131231635 = null;

      this.target = null;
    }
  }
}
