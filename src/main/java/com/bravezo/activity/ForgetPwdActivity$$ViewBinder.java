/*
 * Binds ForgetPwdActivity's eleven view fields by id and routes clicks on three of them to the
 * activity's single onViewClicked. The three are the back icon, the get-code text and the commit
 * button. bind delegates to InnerUnbinder, whose constructor does every lookup eagerly and keeps
 * the three clicked views in fields. unbind reverses the work: it clears the activity's view
 * fields, removes the three listeners and nulls its target, so it can run only once.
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

public class ForgetPwdActivity$$ViewBinder<T extends com.bravezo.activity.ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // A new InnerUnbinder is created on each call, so each binding is undone through its own
    // object.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the next two hold the back icon, the get-code text and the commit button, so
     * that unbind can detach their listeners.
     */
    private View view2131231055;

    private View view2131231083;

    private View view2131230772;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description when the layout lacks this id, so a
      // renamed view breaks binding as soon as the activity binds.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.tvYzm = finder.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_get_countdown, "field 'ivGetCountdown' and method 'onViewClicked'");
      // The get-code control is a TextView, and castView checks the found view against that type
      // before the assignment.
      target.ivGetCountdown = (TextView) finder.castView(view, R.id.iv_get_countdown, "field 'ivGetCountdown'");
      view2131231083 = view;
      // Debounced. The activity's onViewClicked tells this click apart from the other two by view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The countdown views get no listener here; the activity only passes them to MsgTimer.
      target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
      target.rlCountDown = finder.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", LinearLayout.class);
      target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
      target.etPwdFirst = finder.findRequiredViewAsType(source, R.id.et_pwd_first, "field 'etPwdFirst'", EditText.class);
      target.etPwdSecond = finder.findRequiredViewAsType(source, R.id.et_pwd_second, "field 'etPwdSecond'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
      view2131230772 = view;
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
      // The last line nulls target, so this check turns a repeated unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etPhone = null;
      target.tvYzm = null;
      target.ivGetCountdown = null;
      target.tvCountDown = null;
      target.rlCountDown = null;
      target.etAuthCode = null;
      target.etPwdFirst = null;
      target.etPwdSecond = null;
      target.btnCommit = null;

      // Listeners are removed through the kept views, because the matching activity fields were
      // already cleared above.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231083.setOnClickListener(null);
      view2131231083 = null;
      view2131230772.setOnClickListener(null);
      view2131230772 = null;

      this.target = null;
    }
  }
}
