/*
 * Connects the webView and rlView fields of SanXingWebViewActivity to their layout views when bind
 * runs, and releases them through the returned InnerUnbinder.
 */
package com.bravezo.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.AdvancedWebView;

/**
 * Binds webView and rlView only. No click handlers are set, so unbind just clears the fields.
 */
@SuppressWarnings("ALL")
public class SanXingWebViewActivity$$ViewBinder<T extends SanXingWebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new InnerUnbinder, which does both lookups in its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SanXingWebViewActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups throw if the view is missing or has another type.
      target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AdvancedWebView.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Bindings may be cleared only once; a second unbind throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.webView = null;
      target.rlView = null;

      // Dropping the target reference also lets the activity be collected even while the Unbinder
      // itself is still held.
      this.target = null;
    }
  }
}
