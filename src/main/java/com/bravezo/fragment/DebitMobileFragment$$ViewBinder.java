/*
 * Connects the fragment's two bound views and its click handler. The constructor looks up the
 * expandable list and the no-data text in the source, stores them on the target, and sends
 * debounced clicks on the text to onViewClicked. unbind undoes all of this by clearing the fields
 * and the listener. A second unbind call throws, because target is null by then.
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

public class DebitMobileFragment$$ViewBinder<T extends DebitMobileFragment>  implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DebitMobileFragment> implements Unbinder {
    protected T target;

    /**
     * This keeps the clicked view so that unbind can remove the listener from the same view it was
     * set on.
     */
    private View view2131231635;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.elvView = finder.findRequiredViewAsType(source, R.id.elv_view, "field 'elvView'", ExpandableListView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'onViewClicked'");
      target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
      view2131231635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Each binder instance can be unbound only once, and the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.elvView = null;
      target.tvNoData = null;

      view2131231635.setOnClickListener(null);
      view2131231635 = null;

      this.target = null;
    }
  }
}
