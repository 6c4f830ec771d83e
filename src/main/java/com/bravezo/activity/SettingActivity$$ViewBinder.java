/*
 * Binds SettingActivity's back button, title, six settings rows and exit button to the views with
 * matching ids, and routes clicks on all of them except the title to the activity's single
 * onViewClicked handler. bind creates an InnerUnbinder whose constructor does all the lookups and
 * sets up the listeners. That same object remembers each clickable view, so unbind can detach the
 * listeners and null the activity's fields. unbind must be called at most once, because it clears
 * its target and throws on a second call.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the eight clickable views from construction until unbind; the view
   * fields exist only so their listeners can be removed later.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View rlChangePhoneView;

    private View rlChangePwdView;

    private View rlFeedbackView;

    private View rlAgreementView;

    private View rlConnectUsView;

    private View rlProblemView;

    private View btnExitView;

    /**
     * Each findRequiredView call throws an exception naming the quoted field if the id is absent
     * from source, so a layout missing any of these ids stops binding at that point.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Every listener forwards the clicked view itself, so onViewClicked tells the eight controls
      // apart by view id; the debouncing base class passes one click through and drops further
      // clicks that arrive in the same short window.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The title has no listener, so it is looked up and cast in one step and is not kept for
      // unbind.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_change_phone, "field 'rlChangePhone' and method 'onViewClicked'");
      target.rlChangePhone = finder.castView(view, R.id.rl_change_phone, "field 'rlChangePhone'");
      rlChangePhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onViewClicked'");
      target.rlChangePwd = finder.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'");
      rlChangePwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
      target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
      rlFeedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement' and method 'onViewClicked'");
      target.rlAgreement = finder.castView(view, R.id.rl_agreement, "field 'rlAgreement'");
      rlAgreementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_connect_us, "field 'rlConnectUs' and method 'onViewClicked'");
      target.rlConnectUs = finder.castView(view, R.id.rl_connect_us, "field 'rlConnectUs'");
      rlConnectUsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_problem, "field 'rlProblem' and method 'onViewClicked'");
      target.rlProblem = finder.castView(view, R.id.rl_problem, "field 'rlProblem'");
      rlProblemView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
      target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
      btnExitView = view;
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
      // A second unbind finds target already null and throws, so the owner must unbind exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields means code that touches them after unbind sees null rather
      // than a stale view.
      target.ivBack = null;
      target.tvTitle = null;
      target.rlChangePhone = null;
      target.rlChangePwd = null;
      target.rlFeedback = null;
      target.rlAgreement = null;
      target.rlConnectUs = null;
      target.rlProblem = null;
      target.btnExit = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // captures target and would otherwise keep the activity reachable through its view.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      rlChangePhoneView.setOnClickListener(null);
      rlChangePhoneView = null;
      rlChangePwdView.setOnClickListener(null);
      rlChangePwdView = null;
      rlFeedbackView.setOnClickListener(null);
      rlFeedbackView = null;
      rlAgreementView.setOnClickListener(null);
      rlAgreementView = null;
      rlConnectUsView.setOnClickListener(null);
      rlConnectUsView = null;
      rlProblemView.setOnClickListener(null);
      rlProblemView = null;
      btnExitView.setOnClickListener(null);
      btnExitView = null;

      this.target = null;
    }
  }
}
