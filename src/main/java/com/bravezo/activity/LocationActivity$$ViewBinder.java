/*
 * Binds a LocationActivity's views to its fields and sends clicks on the back and search views to
 * onViewClicked. bind returns an InnerUnbinder that does every lookup in its constructor. Calling
 * unbind on it nulls those fields and detaches both listeners, and it can be called only once per
 * binding.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The lookups run in the constructor, so a missing required view fails during bind itself.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LocationActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can still detach its listener after target.ivBack has been
     * nulled.
     */
    private View view2131231055;

    private View view2131231696;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
      // A single lookup serves both the field and the click listener, so the error text names
      // both.
      View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");

      view2131231055 = view;
      // Both listeners forward to the same onViewClicked, which tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");

      view2131231696 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etAddress = null;
      target.lvList = null;
      target.ivBack = null;
      target.tvSearch = null;

      // The listeners are removed through the saved views because the target fields were cleared
      // just above.
      view2131231055.setOnClickListener(null);

      view2131231055 = null;
      view2131231696.setOnClickListener(null);

      view2131231696 = null;

      this.target = null;
    }
  }
}
