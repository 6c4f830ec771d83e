/*
 * Connects ChuangMessageActivity's layout to its fields. bind creates an InnerUnbinder whose
 * constructor resolves every id in source through Finder and assigns the view to the target field
 * of the same name. Six views also get a debouncing listener that calls target.onViewClicked, and
 * each of those views is kept in its own field. unbind clears all sixteen target fields, detaches
 * the six listeners through the kept views and then drops the target.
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

/**
 * Binds ChuangMessageActivity's views and sends clicks on the back arrow, the two photos, the
 * template link, the SMS button and btn_commit to onViewClicked.
 */
public class ChuangMessageActivity$$ViewBinder<T extends com.bravezo.activity.ChuangMessageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Exists only to be returned by bind; its target field is what marks the bindings as live.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.ChuangMessageActivity> implements Unbinder {
    protected T target;

    /**
     * The six view fields mirror the six clickable ids and exist only so unbind can clear their
     * listeners after the target's own fields are nulled.
     */
    private View viewIvBack;

    private View viewIvReport;

    private View viewIvAgreement;

    private View viewTvTemplate;

    private View viewTvGetCountdown;

    private View viewBtnCommit;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The id and its description go to the Finder together; the description names the field and
      // onViewClicked for the error raised when the layout lacks the id.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      // Each listener forwards the clicked view itself, so onViewClicked tells the six sources
      // apart by view.getId(); the debouncing listener holds back further clicks until the current
      // one has been delivered.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that are only displayed are looked up with a type check and get no listener.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
      target.tvNper = finder.findRequiredViewAsType(source, R.id.tv_nper, "field 'tvNper'", TextView.class);
      target.tvSellName = finder.findRequiredViewAsType(source, R.id.tv_sell_name, "field 'tvSellName'", TextView.class);
      target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
      target.ivReport = finder.castView(view, R.id.iv_report, "field 'ivReport'");
      viewIvReport = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
      target.ivAgreement = finder.castView(view, R.id.iv_agreement, "field 'ivAgreement'");
      viewIvAgreement = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_template, "field 'tvTemplate' and method 'onViewClicked'");
      target.tvTemplate = finder.castView(view, R.id.tv_template, "field 'tvTemplate'");
      viewTvTemplate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // llSms and etAuthCode are plain bindings, although the activity later shows or hides llSms
      // and reads etAuthCode.
      target.llSms = finder.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
      target.etAuthCode = finder.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
      // The get-code link and the countdown text are separate views: only tv_get_countdown is
      // clickable, while tv_count_down is only bound.
      view = finder.findRequiredView(source, R.id.tv_get_countdown, "field 'tvGetCountdown' and method 'onViewClicked'");
      target.tvGetCountdown = finder.castView(view, R.id.tv_get_countdown, "field 'tvGetCountdown'");
      viewTvGetCountdown = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
      viewBtnCommit = view;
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
      // Unbinding works once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is cleared, clickable or not, so the activity keeps no view after
      // unbind.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvHint = null;
      target.tvCustomName = null;
      target.tvAmount = null;
      target.tvNper = null;
      target.tvSellName = null;
      target.tvReason = null;
      target.ivReport = null;
      target.ivAgreement = null;
      target.tvTemplate = null;
      target.llSms = null;
      target.etAuthCode = null;
      target.tvGetCountdown = null;
      target.tvCountDown = null;
      target.btnCommit = null;

      // Each saved view loses its listener before its own reference is cleared; after that the
      // listener could no longer be reached.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewIvReport.setOnClickListener(null);
      viewIvReport = null;
      viewIvAgreement.setOnClickListener(null);
      viewIvAgreement = null;
      viewTvTemplate.setOnClickListener(null);
      viewTvTemplate = null;
      viewTvGetCountdown.setOnClickListener(null);
      viewTvGetCountdown = null;
      viewBtnCommit.setOnClickListener(null);
      viewBtnCommit = null;

      // Clearing target last makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
