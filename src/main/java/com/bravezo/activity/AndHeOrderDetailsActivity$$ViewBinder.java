/*
 * Binds the views of AndHeOrderDetailsActivity's layout to the activity's fields, wires six of
 * them to its onViewClicked handler, and can undo all of it later. bind hands the work to
 * InnerUnbinder, whose constructor looks up every view through the ButterKnife Finder and stores
 * it in the target's field. The constructor also keeps its own reference to each clickable view so
 * its listener can be removed later. unbind must be called at most once after construction: it
 * nulls each bound field, detaches the click listeners and clears target.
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
import com.bravezo.weight.MyListView;

/**
 * ButterKnife uses this binder for the activity type; the generic bound lets it bind any subclass
 * of AndHeOrderDetailsActivity as well.
 */
public class AndHeOrderDetailsActivity$$ViewBinder<T extends AndHeOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens eagerly in the InnerUnbinder constructor, so a missing or wrongly typed
    // view fails here rather than at first use; the returned object is the only handle that can
    // undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; being static, it keeps no
   * reference to the outer binder.
   */
  protected static class InnerUnbinder<T extends AndHeOrderDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;

    /**
     * References to the views that get click listeners, kept only so unbind can call
     * setOnClickListener(null) on them; unbind nulls the target's own fields first, so it cannot
     * use those.
     */
    private View tvCustomPhoneView;

    private View ivCopyView;

    private View tvBtnOneView;

    private View tvBtnTwoView;

    private View tvBtnThreeView;

    private View ivBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an exception that quotes this description when the layout has
      // no view with this id, so the layout and the fields must stay in step.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // castView checks the found view against ImageView and reports a mismatch under the field's
      // name, instead of a bare ClassCastException later.
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Every clickable view routes to the same onViewClicked, which tells them apart by view id;
      // the debouncing wrapper drops clicks that follow an accepted one in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and type-checked in one step; the class
      // argument must match the field's declared type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_custom_phone, "field 'tvCustomPhone' and method 'onViewClicked'");
      target.tvCustomPhone = (TextView) finder.castView(view, R.id.tv_custom_phone, "field 'tvCustomPhone'");
      tvCustomPhoneView = view;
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
      target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
      target.tvOutmoneyMonth = finder.findRequiredViewAsType(source, R.id.tv_outmoney_month, "field 'tvOutmoneyMonth'", TextView.class);
      // The cast succeeds only if the layout declares MyListView for this id.
      target.lvMylist = finder.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
      target.tvDownpayment = finder.findRequiredViewAsType(source, R.id.tv_downpayment, "field 'tvDownpayment'", TextView.class);
      target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
      target.tvDetailsLoanMoney = finder.findRequiredViewAsType(source, R.id.tv_details_loan_money, "field 'tvDetailsLoanMoney'", TextView.class);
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
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      target.tvExitReason = finder.findRequiredViewAsType(source, R.id.tv_exit_reason, "field 'tvExitReason'", TextView.class);
      // Bound as LinearLayout despite the rl prefix, because the activity declares the field as
      // LinearLayout; changing either type alone makes bind fail.
      target.rlExitReason = finder.findRequiredViewAsType(source, R.id.rl_exit_reason, "field 'rlExitReason'", LinearLayout.class);
      target.tvNoReason = finder.findRequiredViewAsType(source, R.id.tv_no_reason, "field 'tvNoReason'", TextView.class);
      target.rlNoReason = finder.findRequiredViewAsType(source, R.id.rl_no_reason, "field 'rlNoReason'", LinearLayout.class);
      target.tvFhStatus = finder.findRequiredViewAsType(source, R.id.tv_fh_status, "field 'tvFhStatus'", TextView.class);
      target.tvFhPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_fh_phone_num, "field 'tvFhPhoneNum'", TextView.class);
      target.llFhPhoneNum = finder.findRequiredViewAsType(source, R.id.ll_fh_phone_num, "field 'llFhPhoneNum'", RelativeLayout.class);
      target.tvFhDate = finder.findRequiredViewAsType(source, R.id.tv_fh_date, "field 'tvFhDate'", TextView.class);
      target.rlFhDate = finder.findRequiredViewAsType(source, R.id.rl_fh_date, "field 'rlFhDate'", RelativeLayout.class);
      target.llFhMessage = finder.findRequiredViewAsType(source, R.id.ll_fh_message, "field 'llFhMessage'", LinearLayout.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
      target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvCombooMoney = finder.findRequiredViewAsType(source, R.id.tv_comboo_money, "field 'tvCombooMoney'", TextView.class);
      target.rlCombooMoney = finder.findRequiredViewAsType(source, R.id.rl_comboo_money, "field 'rlCombooMoney'", RelativeLayout.class);
      // The three action buttons are bound last; the activity decides at runtime which of them are
      // visible and what each one does.
      view = finder.findRequiredView(source, R.id.tv_btn_one, "field 'tvBtnOne' and method 'onViewClicked'");
      target.tvBtnOne = (TextView) finder.castView(view, R.id.tv_btn_one, "field 'tvBtnOne'");
      tvBtnOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_btn_two, "field 'tvBtnTwo' and method 'onViewClicked'");
      target.tvBtnTwo = (TextView) finder.castView(view, R.id.tv_btn_two, "field 'tvBtnTwo'");
      tvBtnTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_btn_three, "field 'tvBtnThree' and method 'onViewClicked'");
      target.tvBtnThree = (TextView) finder.castView(view, R.id.tv_btn_three, "field 'tvBtnThree'");
      tvBtnThreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Reverses the constructor in order: bound fields, then click listeners, then target, so a
     * view still attached to the window no longer calls into the activity.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
      target.tvFenqi = null;
      target.tvOutmoneyMonth = null;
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
      target.tvExitReason = null;
      target.rlExitReason = null;
      target.tvNoReason = null;
      target.rlNoReason = null;
      target.tvFhStatus = null;
      target.tvFhPhoneNum = null;
      target.llFhPhoneNum = null;
      target.tvFhDate = null;
      target.rlFhDate = null;
      target.llFhMessage = null;
      target.svView = null;
      target.rlButton = null;
      target.rlView = null;
      target.tvCombooMoney = null;
      target.rlCombooMoney = null;
      target.tvBtnOne = null;
      target.tvBtnTwo = null;
      target.tvBtnThree = null;

      // The anonymous DebouncingOnClickListener instances capture the target, so clearing them
      // removes each view's link back to the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvCustomPhoneView.setOnClickListener(null);
      tvCustomPhoneView = null;
      ivCopyView.setOnClickListener(null);
      ivCopyView = null;
      tvBtnOneView.setOnClickListener(null);
      tvBtnOneView = null;
      tvBtnTwoView.setOnClickListener(null);
      tvBtnTwoView = null;
      tvBtnThreeView.setOnClickListener(null);
      tvBtnThreeView = null;

      // Marks the bindings as cleared for the check at the top of this method.
      this.target = null;
    }
  }
}
