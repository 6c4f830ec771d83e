/*
 * Connects ChuangOrderDetailsActivity's annotated fields to the views of its layout and routes the
 * clicks of ten of those views to the activity's single onViewClicked handler. bind creates an
 * InnerUnbinder, and its constructor does every lookup at once, so the layout must already be set
 * on the source before binding. The unbinder keeps the target and each clicked view so that unbind
 * can later null the fields, detach the listeners and mark itself spent. unbind must be called at
 * most once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MTextView;
import com.bravezo.weight.MyListView;

/**
 * ButterKnife.bind reaches this class for the activity type. It holds no state of its own, and
 * each call returns a fresh unbinder tied to one target.
 */
public class ChuangOrderDetailsActivity$$ViewBinder<T extends ChuangOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens inside the constructor. By the time this returns, every required view
    // has been found, or an exception has already been thrown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bindings for one target. target is non-null from construction until unbind; after
   * that it is null, and a second unbind fails.
   */
  protected static class InnerUnbinder<T extends ChuangOrderDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these ten fields keeps one view that was given a click listener. unbind nulls the
     * activity fields before it removes the listeners, so it needs these references to reach the
     * views. They are filled in the constructor and nulled in unbind.
     */
    private View view2131231055;

    private View view2131231067;

    private View view2131231537;

    private View view2131231650;

    private View view2131231651;

    private View view2131231652;

    private View view2131231653;

    private View view2131231654;

    private View view2131231655;

    private View view2131231658;

    /**
     * Looks up each view in source by resource id. findRequiredView and its variants throw if the
     * id is absent, and they put the quoted description in the message. So a layout lacking any of
     * these ids makes the whole bind fail, and the fields bound before the failing one stay
     * assigned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views that both fill a field and take a click follow three steps. Find the raw view, cast
      // it to the field's declared type, then remember it in its own field for unbind.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // After each accepted click, DebouncingOnClickListener ignores further clicks on this view
      // and on any other debounced view until the main thread runs the re-enable step it posts.
      // Each listener forwards the tapped view, so the activity can branch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are found and type-checked in one call. If the view's class
      // does not match the given class, the lookup throws rather than leaving a wrongly typed
      // field.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_custom_phone, "field 'tvCustomPhone' and method 'onViewClicked'");
      target.tvCustomPhone = finder.castView(view, R.id.tv_custom_phone, "field 'tvCustomPhone'");
      view2131231537 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.tvComboo = finder.findRequiredViewAsType(source, R.id.tv_comboo, "field 'tvComboo'", TextView.class);
      target.tvGoodsname = finder.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
      target.rlGoodsname = finder.findRequiredViewAsType(source, R.id.rl_goodsname, "field 'rlGoodsname'", RelativeLayout.class);
      target.tvCombooMoney = finder.findRequiredViewAsType(source, R.id.tv_comboo_money, "field 'tvCombooMoney'", TextView.class);
      // tvOutmoneyMonth is checked against the MTextView class, so the layout must use that class
      // for this id.
      target.tvOutmoneyMonth = finder.findRequiredViewAsType(source, R.id.tv_outmoney_month, "field 'tvOutmoneyMonth'", MTextView.class);
      target.tvNper = finder.findRequiredViewAsType(source, R.id.tv_nper, "field 'tvNper'", TextView.class);
      // Both list fields are checked against MyListView in the same way.
      target.lvMylist = finder.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
      target.tvDownpayment = finder.findRequiredViewAsType(source, R.id.tv_downpayment, "field 'tvDownpayment'", TextView.class);
      target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
      target.tvDetailsLoanMoney = finder.findRequiredViewAsType(source, R.id.tv_details_loan_money, "field 'tvDetailsLoanMoney'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
      target.ivCopy = finder.castView(view, R.id.iv_copy, "field 'ivCopy'");
      view2131231067 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTranNum = finder.findRequiredViewAsType(source, R.id.tv_tran_num, "field 'tvTranNum'", TextView.class);
      target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onViewClicked'");
      target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
      view2131231658 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_exit, "field 'tvOrderExit' and method 'onViewClicked'");
      target.tvOrderExit = finder.castView(view, R.id.tv_order_exit, "field 'tvOrderExit'");
      view2131231652 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_exit_cancel, "field 'tvOrderExitCancel' and method 'onViewClicked'");
      target.tvOrderExitCancel = finder.castView(view, R.id.tv_order_exit_cancel, "field 'tvOrderExitCancel'");
      view2131231653 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_fh, "field 'tvOrderFh' and method 'onViewClicked'");
      target.tvOrderFh = finder.castView(view, R.id.tv_order_fh, "field 'tvOrderFh'");
      view2131231654 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_cx_fh, "field 'tvOrderCxFh' and method 'onViewClicked'");
      target.tvOrderCxFh = finder.castView(view, R.id.tv_order_cx_fh, "field 'tvOrderCxFh'");
      view2131231651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_message_more, "field 'tvOrderMessageMore' and method 'onViewClicked'");
      target.tvOrderMessageMore = finder.castView(view, R.id.tv_order_message_more, "field 'tvOrderMessageMore'");
      view2131231655 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_order_chuang_pay, "field 'tvOrderChuangPay' and method 'onViewClicked'");
      target.tvOrderChuangPay = finder.castView(view, R.id.tv_order_chuang_pay, "field 'tvOrderChuangPay'");
      view2131231650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Reverses the constructor. It clears the activity's bound fields, then removes each click
     * listener through the views kept here, and finally drops the target so that a later call is
     * rejected.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind. After the first call, target is null, so this throws
      // instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views, and any later use of them
      // fails with a NullPointerException.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvStatus = null;
      target.tvGoodsName = null;
      target.tvComboo = null;
      target.tvGoodsname = null;
      target.rlGoodsname = null;
      target.tvCombooMoney = null;
      target.tvOutmoneyMonth = null;
      target.tvNper = null;
      target.lvMylist = null;
      target.tvDownpayment = null;
      target.tvAdd = null;
      target.tvDetailsLoanMoney = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.ivCopy = null;
      target.tvTranNum = null;
      target.tvPayType = null;
      target.lvList = null;
      target.svView = null;
      target.tvOrderPay = null;
      target.tvOrderExit = null;
      target.tvOrderExitCancel = null;
      target.tvOrderFh = null;
      target.tvOrderCxFh = null;
      target.tvOrderMessageMore = null;
      target.rlButton = null;
      target.rlView = null;
      target.tvOrderChuangPay = null;

      // Listeners are removed through the saved references because the activity fields were nulled
      // just above. Without this step, each view would keep a listener that refers back to target.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231537.setOnClickListener(null);
      view2131231537 = null;
      view2131231067.setOnClickListener(null);
      view2131231067 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131231652.setOnClickListener(null);
      view2131231652 = null;
      view2131231653.setOnClickListener(null);
      view2131231653 = null;
      view2131231654.setOnClickListener(null);
      view2131231654 = null;
      view2131231651.setOnClickListener(null);
      view2131231651 = null;
      view2131231655.setOnClickListener(null);
      view2131231655 = null;
      view2131231650.setOnClickListener(null);
      view2131231650 = null;

      // Clearing target last is what arms the guard at the top of this method.
      this.target = null;
    }
  }
}
