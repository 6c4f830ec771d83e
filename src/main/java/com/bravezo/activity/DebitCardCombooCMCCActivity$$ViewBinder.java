/*
 * Binds the activity's expandable list, no-data text, back icon and title views by resource id,
 * and routes clicks on the no-data text to the activity's onViewClicked. bind() only creates an
 * InnerUnbinder, whose constructor performs every lookup and listener setup at once. unbind()
 * later nulls the activity's fields and detaches the click listener, and it can succeed only once
 * per binding.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class DebitCardCombooCMCCActivity$$ViewBinder<T extends DebitCardCombooCMCCActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DebitCardCombooCMCCActivity> implements Unbinder {
    protected T target;

    private View tvNoDataView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.elvView = finder.findRequiredViewAsType(source, R.id.elv_view, "field 'elvView'", ExpandableListView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'onViewClicked'");
      target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
      // The view is kept in this field so that unbind() can still remove its click listener after
      // the activity's tvNoData field has been nulled.
      tvNoDataView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
      // tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call fails here because the first call sets target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.elvView = null;
      target.tvNoData = null;
      target.ivBack = null;
      target.tvTitle = null;

      tvNoDataView.setOnClickListener(null);
      tvNoDataView = null;

      this.target = null;
    }
  }
}
