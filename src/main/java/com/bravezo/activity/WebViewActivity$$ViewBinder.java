/*
 * Looks up the back button, title and web view in the given source, stores them in the activity's
 * fields and sends back-button clicks to onViewClicked. InnerUnbinder keeps the target and the
 * back view from bind until unbind, which clears the three fields and the listener, so the fields
 * must not be read after unbinding.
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

/**
 * Binds three fields and routes clicks on iv_back to onViewClicked. The web screens that extend
 * WebViewActivity are bound through this binder too.
 */
public class WebViewActivity$$ViewBinder<T extends com.bravezo.activity.WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.WebViewActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if iv_back is not in the layout; the description names both the field and the click
      // method in that error.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      // Held so unbind can detach the listener from the same view.
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AdvancedWebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.webView = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
