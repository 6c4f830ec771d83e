/*
 * Wires the views of an SCOrderDetailsActivity layout into the activity's fields and later
 * detaches them. bind hands the Finder and source to a new InnerUnbinder. Its constructor looks up
 * every required view by id, casts it and stores it on the target, and gives three of them
 * debounced click listeners that all forward to target.onViewClicked. The InnerUnbinder keeps the
 * target and those three clickable views, so unbind can null every field and remove the listeners;
 * a second unbind call fails.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyDetailsScrollView;
import com.bravezo.weight.MyListView;

public class SCOrderDetailsActivity$$ViewBinder<T extends com.bravezo.activity.SCOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A fresh InnerUnbinder per call, so each binding keeps its own record of which views to
    // release.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds what unbind needs: the target, which is null once cleared, and the views that received
   * click listeners.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.SCOrderDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The three ...View fields keep the raw clickable views because unbind must still reach them
     * to clear their listeners after the target's own fields have been nulled.
     */
    private View ivBackView;

    private View ivCopyView;

    private View tvBtnExitMoneyView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails, with the quoted description in its message, when the id is absent
      // from source. The view is kept as a plain View so it can be cast for the field and also
      // receive a listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener drops a rapid repeat click before doClick is reached. Every
      // accepted click goes to the single onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handling are fetched and type-checked in one step, and a view of the
      // wrong class makes the lookup throw instead of assigning.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvZfb = finder.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
      target.tvLoanMoney = finder.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tvLoanMoney'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvNper = finder.findRequiredViewAsType(source, R.id.tv_nper, "field 'tvNper'", TextView.class);
      target.tvMonthMoney = finder.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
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
      target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.rlRemark = finder.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", MyDetailsScrollView.class);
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
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.includeHead = finder.findRequiredViewAsType(source, R.id.include_head, "field 'includeHead'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind: after the first call this.target is null, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the activity drop its references to the view hierarchy, and the
      // list matches the constructor's assignments one for one.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvZfb = null;
      target.tvLoanMoney = null;
      target.tvStatus = null;
      target.tvNper = null;
      target.tvMonthMoney = null;
      target.tvSxf = null;
      target.rlSxf = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.ivCopy = null;
      target.tvTranNum = null;
      target.tvPayType = null;
      target.tvPhone = null;
      target.rlPhone = null;
      target.tvRemark = null;
      target.rlRemark = null;
      target.svView = null;
      target.tvBtnExitMoney = null;
      target.rlButton = null;
      target.rlView = null;
      target.lvList = null;
      target.tvCustomName = null;
      target.includeHead = null;

      // Listeners are removed through the kept views because the target fields were just nulled,
      // which stops clicks from reaching an activity that is being torn down.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivCopyView.setOnClickListener(null);
      ivCopyView = null;
      tvBtnExitMoneyView.setOnClickListener(null);
      tvBtnExitMoneyView = null;

      // Marks this unbinder as used so the guard above trips on a repeat call.
      this.target = null;
    }
  }
}
