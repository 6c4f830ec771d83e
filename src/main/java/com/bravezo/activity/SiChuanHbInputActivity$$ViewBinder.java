/*
 * Binds the activity's layout views into its fields and routes clicks on three of them to its
 * single click handler, then undoes all of it on unbind. bind does no work itself: the
 * InnerUnbinder constructor does every lookup and listener setup, and that same object is returned
 * as the Unbinder. The three clickable views are also kept in the unbinder's own fields, so unbind
 * can still reach them to remove listeners after the target's fields are nulled. unbind is meant
 * to be called once; a second call throws because the target reference is gone.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyGridView;

public class SiChuanHbInputActivity$$ViewBinder<T extends com.bravezo.activity.SiChuanHbInputActivity>
        implements ViewBinder<T> {
  /**
   * Each call builds a fresh InnerUnbinder, so views are looked up again against the given source
   * every time.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.SiChuanHbInputActivity>
      implements Unbinder {
    /**
     * These three references exist only so unbind can detach the click listeners; the other bound
     * views need no cleanup beyond nulling the target fields.
     */
    private View ivBackView;

    private View etPhoneNameView;

    private View llCommitView;

    protected T target;

    /**
     * Every lookup is a required one: per ButterKnife, a missing id throws, and the quoted
     * description is used in the error message. So the layout must contain all eleven ids.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View iv_back;
      iv_back = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(iv_back, R.id.iv_back, "field 'ivBack'");
      ivBackView = iv_back;
      // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
      // next main-thread post, so a fast double tap reaches onViewClicked once.
      iv_back.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.gvView = finder.findRequiredViewAsType(source, R.id.gv_view, "field 'gvView'", MyGridView.class);
      target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", EditText.class);
      View et_phone_name;
      et_phone_name = finder.findRequiredView(source, R.id.et_phone_name, "field 'etPhoneName' and method 'onViewClicked'");
      target.etPhoneName = (EditText) finder.castView(et_phone_name, R.id.et_phone_name, "field 'etPhoneName'");
      etPhoneNameView = et_phone_name;
      et_phone_name.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.rlPhoneType = finder.findRequiredViewAsType(source, R.id.rl_phone_type, "field 'rlPhoneType'", RelativeLayout.class);
      target.etCustomPhone = finder.findRequiredViewAsType(source, R.id.et_custom_phone, "field 'etCustomPhone'", EditText.class);
      target.etCustomName = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", EditText.class);
      target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      View ll_commit;
      ll_commit = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      target.llCommit = (Button) finder.castView(ll_commit, R.id.ll_commit, "field 'llCommit'");
      llCommitView = ll_commit;
      ll_commit.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // The cleared target doubles as the "already unbound" marker checked here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.gvView = null;
      target.etLoanMoney = null;
      target.etPhoneName = null;
      target.rlPhoneType = null;
      target.etCustomPhone = null;
      target.etCustomName = null;
      target.etRemark = null;
      target.tvYsMoney = null;
      target.llCommit = null;

      // Listeners are removed from the retained views because the anonymous listeners capture
      // target; leaving them would keep the activity reachable from its views.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      etPhoneNameView.setOnClickListener(null);
      etPhoneNameView = null;
      llCommitView.setOnClickListener(null);
      llCommitView = null;

      // Nulling target last makes any later unbind call hit the check above and throw.
      this.target = null;
    }
  }
}
