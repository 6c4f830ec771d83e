/*
 * Wires the views of the college-picking screen into its activity fields and routes clicks on the
 * back icon and the search label to the activity's onViewClicked through debounced listeners. The
 * constructor does every lookup at once, and unbind later clears each field it set and detaches
 * both listeners, so a binder is built and then unbound once.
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

public class DebitCardChooseCollegeActivity$$ViewBinder<T extends DebitCardChooseCollegeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DebitCardChooseCollegeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivBack so unbind can still detach the listener after the activity
     * field has been set to null.
     */
    private View ivBackView;

    private View tvSearchView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handlers are fetched and cast in one call; a missing id or wrong type
      // fails here at bind time rather than later.
      target.etInputSearch = finder.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
      tvSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binder instance can be
      // unbound only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.etInputSearch = null;
      target.tvSearch = null;
      target.lvList = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvSearchView.setOnClickListener(null);
      tvSearchView = null;

      this.target = null;
    }
  }
}
