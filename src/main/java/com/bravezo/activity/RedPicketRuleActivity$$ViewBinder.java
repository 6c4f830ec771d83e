/*
 * Wires the rules screen's views into its fields and routes the back view's clicks to
 * onViewClicked. The constructor looks up the four required views by id in source and assigns them
 * to target. Only the back view gets a debouncing listener, and it is kept in a field so unbind
 * can detach it. unbind clears the fields and that listener, then drops target, so a second call
 * throws IllegalStateException.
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

public class RedPicketRuleActivity$$ViewBinder<T extends RedPicketRuleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RedPicketRuleActivity> implements Unbinder {
    protected T target;

    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The back view is fetched untyped first because it needs both a field cast and a click
      // listener.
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
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AdvancedWebView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target shows unbind already ran, so the call fails fast instead of touching cleared
      // fields.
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
