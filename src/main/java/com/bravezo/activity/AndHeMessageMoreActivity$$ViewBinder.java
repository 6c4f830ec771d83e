/*
 * Connects AndHeMessageMoreActivity's annotated fields to views in its layout, sends taps on the
 * back arrow to onViewClicked, and undoes both in unbind. bind gives the work to InnerUnbinder.
 * Its constructor looks up every view. Its unbind clears the fields and removes the one listener
 * it set. The activity's fields hold views only between these two calls.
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

/**
 * Binds AndHeMessageMoreActivity's views; the back arrow goes to onViewClicked.
 */
public class AndHeMessageMoreActivity$$ViewBinder<T extends com.bravezo.activity.AndHeMessageMoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the one clickable view, so unbind can remove exactly the listener the
   * constructor attached.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.AndHeMessageMoreActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If the layout has no iv_back, findRequiredView fails at bind time with the quoted
      // description, so the missing id shows up on launch rather than as a null field later.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener captures target, so clearing it in unbind also drops that reference from
          // the view.
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
      target.ivReport = finder.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
      target.ivAgreement = finder.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvReason = null;
      target.ivReport = null;
      target.ivAgreement = null;

      // The listener is cleared through the saved view rather than target.ivBack, because that
      // field was set to null just above.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
