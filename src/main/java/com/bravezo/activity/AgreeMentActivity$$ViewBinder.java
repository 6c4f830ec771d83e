/*
 * Connects the back button, title, order text and web view to the fields of an AgreeMentActivity,
 * and sends back-button clicks to its onViewClicked. bind builds an InnerUnbinder that looks up
 * all four views in its constructor. unbind clears the fields and the click listener and throws if
 * called a second time.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.AdvancedWebView;

public class AgreeMentActivity$$ViewBinder<T extends com.bravezo.activity.AgreeMentActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.AgreeMentActivity>
      implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the back button's click listener.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Only the back button gets a listener; the other three views are assigned without one.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      // Requested as AdvancedWebView, so the layout's web_view must be of that type or binding
      // fails here.
      target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AdvancedWebView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.webView = null;

      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      this.target = null;
    }
  }
}
