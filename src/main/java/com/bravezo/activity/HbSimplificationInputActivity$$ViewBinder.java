/*
 * Binds the activity's view fields to the views with matching ids and sends taps on five of them
 * (back, instalment count, fee payer, reminder and commit) to the activity's onViewClicked. bind
 * builds an InnerUnbinder whose constructor does every lookup and listener setup at once. unbind
 * later nulls the same fields and detaches those five listeners. The order is fixed: bind runs
 * first, and unbind may run only once per binder.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.LastInputEditText;

/**
 * Every lookup happens inside the InnerUnbinder constructor, so a missing or wrongly typed view
 * fails here, during bind. The returned Unbinder is the only handle that can undo the binding.
 */
public class HbSimplificationInputActivity$$ViewBinder<T extends HbSimplificationInputActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the five clickable views so that unbind can detach their listeners. The
   * non-clickable views need no handle here because they are only assigned to the target's fields.
   */
  protected static class InnerUnbinder<T extends HbSimplificationInputActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener. The same applies to the four View fields
     * below.
     */
    private View ivBackView;

    private View etNperView;

    private View etTypeView;

    private View ivReminderView;

    private View llCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // In Butterknife, findRequiredView throws when the id is absent, and the quoted description
      // is used in that error message. The lookup and the cast are split because the uncast view
      // is also needed for the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener ignores a second click that arrives before the first one's
      // handling has finished posting, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // For views without a click handler, findRequiredViewAsType looks up the view and casts it
      // in one call, failing on a missing id or a wrong type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etGoodsMoney = finder.findRequiredViewAsType(source, R.id.et_goods_money, "field 'etGoodsMoney'", LastInputEditText.class);
      view = finder.findRequiredView(source, R.id.et_nper, "field 'etNper' and method 'onViewClicked'");
      target.etNper = (EditText) finder.castView(view, R.id.et_nper, "field 'etNper'");
      etNperView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onViewClicked'");
      target.etType = (EditText) finder.castView(view, R.id.et_type, "field 'etType'");
      etTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvMonthMoney = finder.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
      target.tvNper = finder.findRequiredViewAsType(source, R.id.tv_nper, "field 'tvNper'", TextView.class);
      target.tvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_reminder, "field 'ivReminder' and method 'onViewClicked'");
      target.ivReminder = (ImageView) finder.castView(view, R.id.iv_reminder, "field 'ivReminder'");
      ivReminderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ll11 = finder.findRequiredViewAsType(source, R.id.ll_11, "field 'll11'", LinearLayout.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      // The layout element with this id must be a Button, even though its id suggests otherwise,
      // or the cast fails during bind.
      target.llCommit = (Button) finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      llCommitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.rlSum = finder.findRequiredViewAsType(source, R.id.rl_sum, "field 'rlSum'", RelativeLayout.class);
      target.llQhk = finder.findRequiredViewAsType(source, R.id.ll_qhk, "field 'llQhk'", LinearLayout.class);
      target.tvSxfJs = finder.findRequiredViewAsType(source, R.id.tv_sxf_js, "field 'tvSxfJs'", TextView.class);
      target.tvSxfHbFq = finder.findRequiredViewAsType(source, R.id.tv_sxf_hb_fq, "field 'tvSxfHbFq'", TextView.class);
      target.llSxf = finder.findRequiredViewAsType(source, R.id.ll_sxf, "field 'llSxf'", LinearLayout.class);
    }

    /**
     * Nulls the bound fields first, then detaches the listeners, then drops the target. After this
     * the binder holds no reference to the activity.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a second call lands here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etGoodsMoney = null;
      target.etNper = null;
      target.etType = null;
      target.tvMonthMoney = null;
      target.tvNper = null;
      target.tvAllMoney = null;
      target.ivReminder = null;
      target.ll11 = null;
      target.etPhone = null;
      target.etRemark = null;
      target.tvYsMoney = null;
      target.llCommit = null;
      target.rlView = null;
      target.rlSum = null;
      target.llQhk = null;
      target.tvSxfJs = null;
      target.tvSxfHbFq = null;
      target.llSxf = null;

      // The anonymous listeners capture the target. Clearing them lets the views stop referencing
      // the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      etNperView.setOnClickListener(null);
      etNperView = null;
      etTypeView.setOnClickListener(null);
      etTypeView = null;
      ivReminderView.setOnClickListener(null);
      ivReminderView = null;
      llCommitView.setOnClickListener(null);
      llCommitView = null;

      this.target = null;
    }
  }
}
