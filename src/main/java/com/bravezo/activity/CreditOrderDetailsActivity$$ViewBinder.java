/*
 * Connects CreditOrderDetailsActivity's annotated view fields to views found in a layout source,
 * and later releases them. bind hands the work to InnerUnbinder, whose constructor looks up each
 * view by resource id through the Finder, casts it to the field's type and assigns it on the
 * target. Six of those views also get a debounced click listener that forwards to the target's
 * single onViewClicked. The returned Unbinder keeps those six views so that unbind can detach
 * their listeners, null every bound field and drop the target; after that, a second unbind call
 * throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyDetailsScrollView;
import com.bravezo.weight.MyListView;

/**
 * The bound T extends CreditOrderDetailsActivity, so a subclass instance can be bound with the
 * same lookups. ViewBinder requires bind to return the Unbinder that undoes this work.
 */
public class CreditOrderDetailsActivity$$ViewBinder<T extends CreditOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen inside the InnerUnbinder constructor, so every field
    // on target is already set when bind returns. source is the object the Finder searches.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the clickable views so the bindings can be reversed. It is a static
   * nested class, so it keeps no reference to the outer binder.
   */
  protected static class InnerUnbinder<T extends CreditOrderDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * There is one such field for each view that received a click listener. unbind uses them to
     * clear the listeners after the target's own fields are nulled.
     */
    private View ivBackView;

    private View tvCustomPhoneView;

    private View tvOrderPayView;

    private View tvOrderExitView;

    private View tvOrderExitCancelView;

    private View ivCopyView;

    /**
     * Every lookup here is required. The description string, such as "field 'ivBack' and method
     * 'onViewClicked'", is what the Finder reports if the id is missing from source or the view
     * cannot be cast to the field's type. A layout lacking any of these ids therefore fails here
     * instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views are fetched as a plain View first and cast separately, because the same
      // View object is also stored in ivBackView and given the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The
      // listener captures the final target, so it keeps the activity reachable until unbind
      // removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners call the same onViewClicked, which tells the views apart by id.
          // ivBack, tvCustomPhone, tvOrderPay, tvOrderExit, tvOrderExitCancel and ivCopy all
          // follow this pattern.
          target.onViewClicked(p0);
        }
      });
      // For views that only need a field, findRequiredViewAsType does lookup and cast in one call.
      // The class argument names the expected type, for example TextView for tvTitle.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_custom_phone, "field 'tvCustomPhone' and method 'onViewClicked'");
      target.tvCustomPhone = finder.castView(view, R.id.tv_custom_phone, "field 'tvCustomPhone'");
      tvCustomPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.ivGoodsTyoe = finder.findRequiredViewAsType(source, R.id.iv_goods_tyoe, "field 'ivGoodsTyoe'", ImageView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.tvLoansMoney = finder.findRequiredViewAsType(source, R.id.tv_loans_money, "field 'tvLoansMoney'", TextView.class);
      target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
      target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
      target.tvDownpayment = finder.findRequiredViewAsType(source, R.id.tv_downpayment, "field 'tvDownpayment'", TextView.class);
      target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
      target.tvDetailsLoanMoney = finder.findRequiredViewAsType(source, R.id.tv_details_loan_money, "field 'tvDetailsLoanMoney'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      target.tvTranNum = finder.findRequiredViewAsType(source, R.id.tv_tran_num, "field 'tvTranNum'", TextView.class);
      target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
      target.tvExitReason = finder.findRequiredViewAsType(source, R.id.tv_exit_reason, "field 'tvExitReason'", TextView.class);
      target.rlExitReason = finder.findRequiredViewAsType(source, R.id.rl_exit_reason, "field 'rlExitReason'", LinearLayout.class);
      target.tvNoReason = finder.findRequiredViewAsType(source, R.id.tv_no_reason, "field 'tvNoReason'", TextView.class);
      target.rlNoReason = finder.findRequiredViewAsType(source, R.id.rl_no_reason, "field 'rlNoReason'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onViewClicked'");
      target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
      tvOrderPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_exit, "field 'tvOrderExit' and method 'onViewClicked'");
      target.tvOrderExit = finder.castView(view, R.id.tv_order_exit, "field 'tvOrderExit'");
      tvOrderExitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_exit_cancel, "field 'tvOrderExitCancel' and method 'onViewClicked'");
      target.tvOrderExitCancel = finder.castView(view, R.id.tv_order_exit_cancel, "field 'tvOrderExitCancel'");
      tvOrderExitCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // lvList and lvMylist are cast to MyListView and svView to MyDetailsScrollView, so the
      // layout must use those widget classes for these ids.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", MyDetailsScrollView.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.rlRemark = finder.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
      target.lvMylist = finder.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvSxf = finder.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
      target.rlSxf = finder.findRequiredViewAsType(source, R.id.rl_sxf, "field 'rlSxf'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
      target.ivCopy = finder.castView(view, R.id.iv_copy, "field 'ivCopy'");
      ivCopyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
      target.tvJmje = finder.findRequiredViewAsType(source, R.id.tv_jmje, "field 'tvJmje'", TextView.class);
      target.rlJmje = finder.findRequiredViewAsType(source, R.id.rl_jmje, "field 'rlJmje'", RelativeLayout.class);
      target.includeHead = finder.findRequiredViewAsType(source, R.id.include_head, "field 'includeHead'", RelativeLayout.class);
      target.rl111 = finder.findRequiredViewAsType(source, R.id.rl_111, "field 'rl111'", LinearLayout.class);
      target.tvSxfHb = finder.findRequiredViewAsType(source, R.id.tv_sxf_hb, "field 'tvSxfHb'", TextView.class);
      // viewLine1 and viewLine2 are typed as plain View, so no cast class is passed and
      // findRequiredView alone is enough.
      target.viewLine1 = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
      target.viewLine2 = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    }

    /**
     * Reverses the constructor in three steps: fields are nulled, then listeners removed, then the
     * target reference dropped.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each Unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the views be collected even if the activity object lives on. After
      // this point the activity must not touch these fields.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvStatus = null;
      target.tvGoodsName = null;
      target.ivGoodsTyoe = null;
      target.tvGoodsMoney = null;
      target.tvLoansMoney = null;
      target.tvFenqi = null;
      target.tvFirstMoney = null;
      target.tvDownpayment = null;
      target.tvAdd = null;
      target.tvDetailsLoanMoney = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.tvTranNum = null;
      target.tvPayType = null;
      target.tvExitReason = null;
      target.rlExitReason = null;
      target.tvNoReason = null;
      target.rlNoReason = null;
      target.tvOrderPay = null;
      target.tvOrderExit = null;
      target.tvOrderExitCancel = null;
      target.lvList = null;
      target.svView = null;
      target.tvRemark = null;
      target.rlRemark = null;
      target.lvMylist = null;
      target.rlView = null;
      target.tvSxf = null;
      target.rlSxf = null;
      target.ivCopy = null;
      target.rlButton = null;
      target.tvJmje = null;
      target.rlJmje = null;
      target.includeHead = null;
      target.rl111 = null;
      target.tvSxfHb = null;
      target.viewLine1 = null;
      target.viewLine2 = null;

      // Removing the listener breaks the view's reference to the anonymous listener, which
      // captures target. The local view field is nulled as well.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvCustomPhoneView.setOnClickListener(null);
      tvCustomPhoneView = null;
      tvOrderPayView.setOnClickListener(null);
      tvOrderPayView = null;
      tvOrderExitView.setOnClickListener(null);
      tvOrderExitView = null;
      tvOrderExitCancelView.setOnClickListener(null);
      tvOrderExitCancelView = null;
      ivCopyView.setOnClickListener(null);
      ivCopyView = null;

      // Clearing target last is what makes the guard above reject later calls.
      this.target = null;
    }
  }
}
