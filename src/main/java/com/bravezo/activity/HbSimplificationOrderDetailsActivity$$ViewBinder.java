/*
 * Wires the order-details screen's views to the activity's fields and click handler, and later
 * undoes that wiring. bind passes the finder, target and source to InnerUnbinder, whose
 * constructor looks up each view by id and stores it in the matching target field. For three of
 * those views it also attaches a click listener that forwards to target.onViewClicked. The
 * unbinder keeps those three views so that unbind can detach their listeners after it nulls every
 * field. unbind can run only once per binding.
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

/**
 * ButterKnife uses this as the binder for HbSimplificationOrderDetailsActivity. Because the binder
 * sits in the same package, it can write the activity's package-private view fields directly.
 */
public class HbSimplificationOrderDetailsActivity$$ViewBinder<T extends HbSimplificationOrderDetailsActivity> implements ViewBinder<T> {
  /**
   * All lookup work happens eagerly in the InnerUnbinder constructor. A missing required view
   * therefore fails here, before any Unbinder is returned.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HbSimplificationOrderDetailsActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already released.
     */
    protected T target;

    /**
     * Holds the back button so that unbind can remove its listener. The next two fields do the
     * same for the copy icon and the action button.
     */
    private View view2131231055;

    private View view2131231067;

    private View view2131231499;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used only in the error ButterKnife raises when the id is missing
      // from the layout. castView then casts the view to the field's type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // All three listeners route into the single onViewClicked method, which tells the views
      // apart by id. The debouncing base class filters rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Fields without click handling use findRequiredViewAsType, which does the lookup and the
      // typed cast in one call.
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
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.rlRemark = finder.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
      // Typed as the app's MyDetailsScrollView so that the activity can register its scroll
      // listener on it.
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", MyDetailsScrollView.class);
      view = finder.findRequiredView(source, R.id.tv_btn_exit_money, "field 'tvBtnExitMoney' and method 'onViewClicked'");
      target.tvBtnExitMoney = finder.castView(view, R.id.tv_btn_exit_money, "field 'tvBtnExitMoney'");
      view2131231499 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.tvFirstDate = finder.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tvFirstDate'", TextView.class);
      target.tvEndDate = finder.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
      target.rlExitTime = finder.findRequiredViewAsType(source, R.id.rl_exit_time, "field 'rlExitTime'", RelativeLayout.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
      target.includeHead = finder.findRequiredViewAsType(source, R.id.include_head, "field 'includeHead'", RelativeLayout.class);
      target.tvSxfAll = finder.findRequiredViewAsType(source, R.id.tv_sxf_all, "field 'tvSxfAll'", TextView.class);
      // Typed as a plain View, so findRequiredView is enough and no cast is needed.
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind call sets target to null at its end, so any second call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field drops the activity's references into the view tree.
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
      target.tvRemark = null;
      target.rlRemark = null;
      target.svView = null;
      target.tvBtnExitMoney = null;
      target.rlButton = null;
      target.rlView = null;
      target.tvFirstDate = null;
      target.tvEndDate = null;
      target.rlExitTime = null;
      target.tvPhone = null;
      target.rlPhone = null;
      target.includeHead = null;
      target.tvSxfAll = null;
      target.viewLine = null;

      // Each listener is detached before its reference is dropped. A view that outlives the
      // binding then no longer holds the listener, and through it the target.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231067.setOnClickListener(null);
      view2131231067 = null;
      view2131231499.setOnClickListener(null);
      view2131231499 = null;

      // This runs last, so the guard above trips only after a full release has completed.
      this.target = null;
    }
  }
}
