/*
 * Binds the insurance-selection screen's back icon, title and list to the activity, and routes
 * back-icon clicks through a debouncing listener to onViewClicked. All lookups happen in the
 * InnerUnbinder constructor and throw if a view is missing. unbind clears the three fields and the
 * listener and may be called only once.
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

public class SPInsuranceActivity$$ViewBinder<T extends com.bravezo.activity.SPInsuranceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.SPInsuranceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the back icon's click listener.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If the layout lacks this id, binding throws with this description and does not leave a
      // null field.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.lvList = null;

      // Removing the listener drops the listener's reference to the activity.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      this.target = null;
    }
  }
}
