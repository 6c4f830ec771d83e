/*
 * Binds the early-repayment details screen's views to its fields and later undoes that binding.
 * The inner unbinder's constructor finds each required view in the source, casts it and stores it
 * on the target. It wires both the back button and the confirm button to the single onViewClicked,
 * which tells them apart by view id. unbind may run once: it nulls every bound field, detaches
 * both kept listeners and clears the target, so calling it again throws IllegalStateException.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class AndHePrepaymentDetailsActivity$$ViewBinder<T extends AndHePrepaymentDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AndHePrepaymentDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The back-button view, kept so unbind can remove its click listener.
     */
    private View view2131231055;

    /**
     * The confirm-button view, kept for the same reason.
     */
    private View view2131231506;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // Debounced, so rapid repeat clicks on the back button are suppressed before reaching
      // onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.rl11 = finder.findRequiredViewAsType(source, R.id.rl_11, "field 'rl11'", LinearLayout.class);
      target.tvLoanMoney = finder.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tvLoanMoney'", TextView.class);
      target.rl22 = finder.findRequiredViewAsType(source, R.id.rl_22, "field 'rl22'", RelativeLayout.class);
      target.tvDhBj = finder.findRequiredViewAsType(source, R.id.tv_dh_bj, "field 'tvDhBj'", TextView.class);
      target.tvMonthLv = finder.findRequiredViewAsType(source, R.id.tv_month_lv, "field 'tvMonthLv'", TextView.class);
      target.tvTqAllmoney = finder.findRequiredViewAsType(source, R.id.tv_tq_allmoney, "field 'tvTqAllmoney'", TextView.class);
      // viewLine is typed as a plain View, so it is stored without the type-checking lookup used
      // for the other fields.
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.tvZjMoney = finder.findRequiredViewAsType(source, R.id.tv_zj_money, "field 'tvZjMoney'", TextView.class);
      target.rlClose = finder.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
      target.tvDkMoney = finder.findRequiredViewAsType(source, R.id.tv_dk_money, "field 'tvDkMoney'", TextView.class);
      target.tvNper = finder.findRequiredViewAsType(source, R.id.tv_nper, "field 'tvNper'", TextView.class);
      target.tvYhMoney = finder.findRequiredViewAsType(source, R.id.tv_yh_money, "field 'tvYhMoney'", TextView.class);
      target.tvYhNper = finder.findRequiredViewAsType(source, R.id.tv_yh_nper, "field 'tvYhNper'", TextView.class);
      // The same lookup-and-cast path as the back button, with a message naming both the field and
      // the click method in case the view is missing.
      view = finder.findRequiredView(source, R.id.tv_button_sure, "field 'tvButtonSure' and method 'onViewClicked'");
      target.tvButtonSure = finder.castView(view, R.id.tv_button_sure, "field 'tvButtonSure'");
      view2131231506 = view;
      // Both listeners call the same target method; onViewClicked chooses the action from the
      // clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvDetails = finder.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
      target.tvGuize = finder.findRequiredViewAsType(source, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws when bindings were already cleared, so a second unbind cannot pass silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvDate = null;
      target.rl11 = null;
      target.tvLoanMoney = null;
      target.rl22 = null;
      target.tvDhBj = null;
      target.tvMonthLv = null;
      target.tvTqAllmoney = null;
      target.viewLine = null;
      target.tvZjMoney = null;
      target.rlClose = null;
      target.tvDkMoney = null;
      target.tvNper = null;
      target.tvYhMoney = null;
      target.tvYhNper = null;
      target.tvButtonSure = null;
      target.svView = null;
      target.tvStatus = null;
      target.tvDetails = null;
      target.tvGuize = null;

      // Detaching both listeners releases the anonymous classes' references to the target.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231506.setOnClickListener(null);
      view2131231506 = null;

      this.target = null;
    }
  }
}
