/*
 * Binds DebitCardChooseBankActivity's back icon, search field, search text and pull-to-refresh
 * list, and clears them again. The InnerUnbinder constructor does the lookups and routes clicks on
 * the back icon and the search text to the activity's onViewClicked. unbind nulls the four fields,
 * detaches those two listeners and drops the target. It throws if target is already null.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;

public class DebitCardChooseBankActivity$$ViewBinder<T extends com.bravezo.activity.DebitCardChooseBankActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.DebitCardChooseBankActivity> implements Unbinder {
    protected T target;

    /**
     * view2131231055 and view2131231696 keep the two clickable views so unbind can remove their
     * listeners.
     */
    private View view2131231055;

    private View view2131231696;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
            View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      // Only iv_back and tv_search get click listeners; the input field and the list are bound as
      // plain fields.
      target.etInputSearch = finder.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
      view2131231696 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
            View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is null once bindings are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.etInputSearch = null;
      target.tvSearch = null;
      target.lvList = null;

      // Listeners are cleared before the references are dropped, so the views stop calling back
      // into a released activity.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231696.setOnClickListener(null);
      view2131231696 = null;

      this.target = null;
    }
  }
}
