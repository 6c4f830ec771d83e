/*
 * Binds the phone-number screen's views to its fields through Butter Knife's Finder, and sends
 * taps on the back button and the change button to the screen's onViewClicked. bind creates an
 * InnerUnbinder, whose constructor does every lookup at once. A missing required id makes binding
 * fail. unbind nulls the four view fields, removes both click listeners and clears target, so it
 * may run only once.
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

public class ChangePhoneNumActivity$$ViewBinder<T extends ChangePhoneNumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangePhoneNumActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so its listener can still be removed after target.ivBack has been
     * nulled.
     */
    private View view2131231055;

    private View view2131231510;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener drops a click that follows another one too closely, so a double
      // tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
      target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
      view2131231510 = view;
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
      // A null target means unbind already ran, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvPhoneNum = null;
      target.tvChange = null;

      // Listeners are detached through the saved views, since the target's fields were cleared
      // just above.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231510.setOnClickListener(null);
      view2131231510 = null;

      this.target = null;
    }
  }
}
