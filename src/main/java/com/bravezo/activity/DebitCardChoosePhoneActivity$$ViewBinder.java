/*
 * Binds the web view and its surrounding LinearLayout of the phone-choice screen into the
 * activity's fields by id and type; unbind sets both back to null and clears the target, so
 * unbinding twice throws.
 */
package com.bravezo.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.AdvancedWebView;

public class DebitCardChoosePhoneActivity$$ViewBinder<T extends DebitCardChoosePhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DebitCardChoosePhoneActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A missing view or a wrong type fails here, at bind time.
      target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AdvancedWebView.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webView = null;
      target.rlView = null;

      this.target = null;
    }
  }
}
