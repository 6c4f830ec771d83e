/*
 * Connects the splash screen's image, countdown text and skip row to the fields of an
 * AdvertisementActivity, and sends clicks on the image and the skip row to its onViewClicked. bind
 * creates an InnerUnbinder, whose constructor looks up and assigns each view. unbind later clears
 * those fields and both click listeners, and it may run only once per binding.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class AdvertisementActivity$$ViewBinder<T extends com.bravezo.activity.AdvertisementActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.AdvertisementActivity>
      implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the splash image's click listener.
     */
    private View view2131231124;

    private View view2131231166;

    /**
     * Each lookup is required, so a layout lacking one of the three ids fails here instead of
     * leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'onViewClicked'");
      target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
      view2131231124 = view;
      // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
      // onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_gohome, "field 'llGohome' and method 'onViewClicked'");
      target.llGohome = finder.castView(view, R.id.ll_gohome, "field 'llGohome'");
      view2131231166 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivSplash = null;
      target.tvCount = null;
      target.llGohome = null;

      view2131231124.setOnClickListener(null);
      view2131231124 = null;
      view2131231166.setOnClickListener(null);
      view2131231166 = null;

      this.target = null;
    }
  }
}
