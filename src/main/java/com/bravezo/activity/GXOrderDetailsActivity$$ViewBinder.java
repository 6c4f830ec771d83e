/*
 * Connects the views of GXOrderDetailsActivity's layout to that activity's fields and sends clicks
 * on four of them to its onViewClicked method. bind does no work itself: the InnerUnbinder
 * constructor looks up every view by id through the Finder and assigns it to the target. The four
 * clickable views are also kept in the unbinder's own fields, so unbind can detach their listeners
 * after the target fields are cleared. Binding is done once per unbinder, and unbind may run only
 * once after it; a second call throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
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

/**
 * Its type bound ties it to GXOrderDetailsActivity, so the constructor can write that activity's
 * package-private view fields directly.
 */
public class GXOrderDetailsActivity$$ViewBinder<T extends com.bravezo.activity.GXOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for undoing the bindings, so the caller must keep
    // it to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder for internal purposes to unbind view fields. */
  protected static class InnerUnbinder<T extends com.bravezo.activity.GXOrderDetailsActivity> implements Unbinder {
    /**
     * Becomes null in unbind, and that null is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * These four fields hold the only views given click listeners, so unbind can remove the
     * listeners without depending on the target's fields.
     */
    private View ivBackView;

    private View ivCopyView;

    private View btnSendSmsView;

    private View tvBtnExitMoneyView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string appears in the exception ButterKnife raises when the id is missing
      // from the layout or the view has the wrong type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
      // double tap does not run the action twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four listeners call the same target method, which tells them apart by the clicked
          // view's id.
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are found and cast in one call, so their View is not kept by
      // the unbinder.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
      target.tvSxf = finder.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
      target.rlSxf = finder.findRequiredViewAsType(source, R.id.rl_sxf, "field 'rlSxf'", RelativeLayout.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
      target.ivCopy = (ImageView) finder.castView(view, R.id.iv_copy, "field 'ivCopy'");
      ivCopyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTranNum = finder.findRequiredViewAsType(source, R.id.tv_tran_num, "field 'tvTranNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onViewClicked'");
      target.btnSendSms = (Button) finder.castView(view, R.id.btn_send_sms, "field 'btnSendSms'");
      btnSendSmsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.tv_btn_exit_money, "field 'tvBtnExitMoney' and method 'onViewClicked'");
      target.tvBtnExitMoney = (TextView) finder.castView(view, R.id.tv_btn_exit_money, "field 'tvBtnExitMoney'");
      tvBtnExitMoneyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvCustomerNum = finder.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tvCustomerNum'", TextView.class);
      target.tvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
      target.llSendSms = finder.findRequiredViewAsType(source, R.id.ll_send_sms, "field 'llSendSms'", LinearLayout.class);
      target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, after which the view fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the target's fields stops the activity from holding views after unbinding.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvMoney = null;
      target.tvSxf = null;
      target.rlSxf = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.ivCopy = null;
      target.tvTranNum = null;
      target.btnSendSms = null;
      target.svView = null;
      target.tvBtnExitMoney = null;
      target.rlButton = null;
      target.rlView = null;
      target.tvStatus = null;
      target.tvCustomerNum = null;
      target.tvCreateTime = null;
      target.llSendSms = null;
      target.tvCancel = null;

      // Removing each listener drops the views' reference to the anonymous listeners, which in
      // turn hold the target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivCopyView.setOnClickListener(null);
      ivCopyView = null;
      btnSendSmsView.setOnClickListener(null);
      btnSendSmsView = null;
      tvBtnExitMoneyView.setOnClickListener(null);
      tvBtnExitMoneyView = null;

      // This is cleared last, so the null check above only trips once every other step has run.
      this.target = null;
    }
  }
}
