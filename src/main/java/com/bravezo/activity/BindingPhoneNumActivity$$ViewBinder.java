/*
 * Fills the view fields of a BindingPhoneNumActivity and sends clicks on three of those views to
 * its onViewClicked, then undoes all of it on unbind. bind builds an InnerUnbinder, whose
 * constructor does every lookup and wires every listener. The three clickable views are also kept
 * in fields of the unbinder so their listeners can be removed later. unbind may run once: it nulls
 * target, so a second call throws.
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

public class BindingPhoneNumActivity$$ViewBinder<T extends com.bravezo.activity.BindingPhoneNumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The constructor does all the work, so bind returns an unbinder that is already filled; a
    // missing required view fails during this call.
    InnerUnbinder unbinder = new InnerUnbinder(target, finder, source);



    return unbinder;
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.BindingPhoneNumActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back view so unbind can detach its click listener; the next two fields do the same
     * for the countdown and confirm views.
     */
    private View view2131231055;

    private View view2131231083;

    private View view2131230779;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is only used in the error raised when the id is not found; castView
      // then converts the view to the field's declared type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // doClick runs only for clicks the debouncing listener lets through, and every clickable
      // view forwards to the same onViewClicked, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

      // These views have no listener, so the checked lookup goes straight into the field and no
      // reference is kept here.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

      target.tvYzm = finder.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);

      view = finder.findRequiredView(source, R.id.iv_get_countdown, "field 'ivGetCountdown' and method 'onViewClicked'");
      target.ivGetCountdown = finder.castView(view, R.id.iv_get_countdown, "field 'ivGetCountdown'");
      view2131231083 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

      target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);

      target.rlCountDown = finder.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", LinearLayout.class);

      target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);

      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
      target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      view2131230779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);

      target.tvTishi = finder.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);

    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; this check stops a second call before it touches
      // view fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvYzm = null;
      target.ivGetCountdown = null;
      target.tvCountDown = null;
      target.rlCountDown = null;
      target.etAuthCode = null;
      target.btnSure = null;
      target.etPhoneNum = null;
      target.tvTishi = null;

      // Listeners are cleared before the references are dropped, since afterwards there is no
      // handle left to detach them.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231083.setOnClickListener(null);
      view2131231083 = null;
      view2131230779.setOnClickListener(null);
      view2131230779 = null;

      // Nulling target last is what marks this unbinder as used for the check above.
      this.target = null;
    }
  }
}
