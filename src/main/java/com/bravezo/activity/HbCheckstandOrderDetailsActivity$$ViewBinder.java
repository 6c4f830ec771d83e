/*
 * Connects the view fields and the click handler of HbCheckstandOrderDetailsActivity to its
 * layout, and later undoes that connection. bind creates an InnerUnbinder, whose constructor looks
 * up each view by id in source through the Finder and stores it in the matching activity field.
 * Four of those views also get click listeners, and all four forward to onViewClicked. The
 * returned Unbinder is called once afterwards to null the fields and detach the listeners, and it
 * keeps the four clickable views for that step.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyDetailsScrollView;

/**
 * T is bounded by the activity type, so the activity's package-private view fields can be assigned
 * directly from this class in the same package.
 */
public class HbCheckstandOrderDetailsActivity$$ViewBinder<T extends HbCheckstandOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, so every required view is assigned
    // by the time bind returns. The same object later releases those views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HbCheckstandOrderDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind succeeds; setting it to null is what marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * Kept apart from target.ivBack because unbind nulls the target fields first and still needs
     * these references to remove the click listeners.
     */
    private View ivBackView;

    private View ivCopyView;

    private View tvBtnExitMoneyView;

    private View tvOldOrderView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the click method, so a failed lookup for
      // this id reports both uses. The view is looked up once and reused for the cast and for the
      // listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Clicks pass through the library's debouncing listener and reach the same onViewClicked as
      // the other three clickable views, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and cast to the given class in a single call.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvLoanMoney = finder.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tvLoanMoney'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.rl11 = finder.findRequiredViewAsType(source, R.id.rl_11, "field 'rl11'", RelativeLayout.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      target.ll22 = finder.findRequiredViewAsType(source, R.id.ll_22, "field 'll22'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
      target.ivCopy = finder.castView(view, R.id.iv_copy, "field 'ivCopy'");
      ivCopyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTranNum = finder.findRequiredViewAsType(source, R.id.tv_tran_num, "field 'tvTranNum'", TextView.class);
      target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.rlRemark = finder.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_btn_exit_money, "field 'tvBtnExitMoney' and method 'onViewClicked'");
      target.tvBtnExitMoney = finder.castView(view, R.id.tv_btn_exit_money, "field 'tvBtnExitMoney'");
      tvBtnExitMoneyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
      target.tvFirstDate = finder.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tvFirstDate'", TextView.class);
      target.tvEndDate = finder.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
      target.rlExitTime = finder.findRequiredViewAsType(source, R.id.rl_exit_time, "field 'rlExitTime'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_old_order, "field 'tvOldOrder' and method 'onViewClicked'");
      target.tvOldOrder = finder.castView(view, R.id.tv_old_order, "field 'tvOldOrder'");
      tvOldOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlOldOrder = finder.findRequiredViewAsType(source, R.id.rl_old_order, "field 'rlOldOrder'", RelativeLayout.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", MyDetailsScrollView.class);
      target.includeHead = finder.findRequiredViewAsType(source, R.id.include_head, "field 'includeHead'", RelativeLayout.class);
      // viewLine and viewLine3 are plain View fields, so they need no cast.
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.viewLine3 = finder.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind lands here because the last step sets target to null; for example bind,
      // unbind, unbind throws on the second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvName = null;
      target.tvLoanMoney = null;
      target.tvStatus = null;
      target.rl11 = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.ll22 = null;
      target.ivCopy = null;
      target.tvTranNum = null;
      target.tvPayType = null;
      target.tvRemark = null;
      target.rlRemark = null;
      target.tvBtnExitMoney = null;
      target.rlButton = null;
      target.tvFirstDate = null;
      target.tvEndDate = null;
      target.rlExitTime = null;
      target.tvOldOrder = null;
      target.rlOldOrder = null;
      target.svView = null;
      target.includeHead = null;
      target.viewLine = null;
      target.viewLine3 = null;

      // Listeners are removed through the saved views, so the anonymous forwarders that capture
      // the activity are no longer reachable from those views.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivCopyView.setOnClickListener(null);
      ivCopyView = null;
      tvBtnExitMoneyView.setOnClickListener(null);
      tvBtnExitMoneyView = null;
      tvOldOrderView.setOnClickListener(null);
      tvOldOrderView = null;

      this.target = null;
    }
  }
}
