/*
 * Binds the package selection screen's views to its fields through Butter Knife's Finder, and
 * routes taps on the back button and the empty-data text to the screen's onViewClicked. bind
 * creates an InnerUnbinder, and its constructor does every lookup at once. A required lookup whose
 * id is absent from the source makes binding fail. unbind clears the five view fields, detaches
 * both click listeners and then nulls target, so it works only once.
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

public class CMCCSpecialComboActivity$$ViewBinder<T extends CMCCSpecialComboActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CMCCSpecialComboActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so unbind can still reach it and remove its listener after
     * target.ivBack has been nulled.
     */
    private View view2131231055;

    private View view2131231635;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // DebouncingOnClickListener ignores clicks that arrive right after another one, so a quick
      // double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'onViewClicked'");
      target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
      view2131231635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.elvView = finder.findRequiredViewAsType(source, R.id.elv_view, "field 'elvView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also serves as the bound flag: it is null only after an earlier unbind, so a second
      // call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvNoData = null;
      target.elvView = null;

      // Listeners are removed through the saved views because the target's matching fields were
      // nulled just above.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231635.setOnClickListener(null);
      view2131231635 = null;

      this.target = null;
    }
  }
}
