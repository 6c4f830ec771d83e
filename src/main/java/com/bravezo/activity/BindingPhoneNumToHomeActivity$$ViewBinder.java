/*
 * Connects the views of BindingPhoneNumToHomeActivity's layout to its fields and sends clicks on
 * four of them to its onViewClicked method. bind builds an InnerUnbinder, whose constructor does
 * every lookup through the Finder against the given source. unbind later nulls each assigned field
 * and removes the listeners. Lookups need the layout to be in place first, and unbind may run only
 * once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

@SuppressWarnings("ALL")
public class BindingPhoneNumToHomeActivity$$ViewBinder<T extends BindingPhoneNumToHomeActivity> implements ViewBinder<T> {
  /**
   * Each call returns a new unbinder; source is the activity or view whose hierarchy the Finder
   * searches for the ids.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the four clickable views, so unbind can detach their listeners after the
   * target's fields are gone.
   */
  protected static class InnerUnbinder<T extends BindingPhoneNumToHomeActivity> implements Unbinder {
    protected T target;

    /**
     * These view fields exist only for unbind; the target's own fields are nulled before these
     * listeners are cleared.
     */
    private View ivBackView;

    private View tvOrderView;

    private View ivGetCountdownView;

    private View btnSureView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent; the description string only names the field
      // and method for that error message, and castView then casts to the field's declared type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      this.ivBackView = view;
      // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
      // still being handled, then hands the clicked view to onViewClicked, which switches on its
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
      // to the given class in one step.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
      target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
      this.tvOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
      target.tvYzm = finder.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_get_countdown, "field 'ivGetCountdown' and method 'onViewClicked'");
      target.ivGetCountdown = finder.castView(view, R.id.iv_get_countdown, "field 'ivGetCountdown'");
      this.ivGetCountdownView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
      target.rlCountDown = finder.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", LinearLayout.class);
      target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
      target.tvTishi = finder.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
      target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      this.btnSureView = view;
      // btn_sure shares the same onViewClicked entry point as the other three clickable views; the
      // method tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // already-cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.etPhoneNum = null;
      target.tvYzm = null;
      target.ivGetCountdown = null;
      target.tvCountDown = null;
      target.rlCountDown = null;
      target.etAuthCode = null;
      target.tvTishi = null;
      target.btnSure = null;

      // Removing each listener drops the view's reference to the anonymous listener, which holds
      // the target activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvOrderView.setOnClickListener(null);
      tvOrderView = null;
      ivGetCountdownView.setOnClickListener(null);
      ivGetCountdownView = null;
      btnSureView.setOnClickListener(null);
      btnSureView = null;

      this.target = null;
    }
  }
}
