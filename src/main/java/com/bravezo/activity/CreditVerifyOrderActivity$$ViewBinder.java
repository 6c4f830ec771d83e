/*
 * Looks up each annotated view of CreditVerifyOrderActivity in a source, stores it into the
 * activity's fields, and wires the back and commit views to the activity's onViewClicked. bind
 * creates an InnerUnbinder whose constructor does every lookup at once. That same object later
 * undoes the bindings in unbind, which may be called only once, since a second call throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Binder handed to ButterKnife for this activity type; it keeps no state, and each bind call
 * returns a fresh InnerUnbinder.
 */
public class CreditVerifyOrderActivity$$ViewBinder<T extends CreditVerifyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can later null the fields and
   * detach the listeners it installed.
   */
  protected static class InnerUnbinder<T extends CreditVerifyOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Back view, kept only so unbind can remove its click listener.
     */
    private View view2131231055;

    /**
     * Commit view, kept for the same reason as the back view.
     */
    private View view2131231157;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error quoting this description if the layout has no such
      // id, so a missing view surfaces at bind time instead of as a later null.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener drops rapid repeat clicks before forwarding the view to
      // onViewClicked, which switches on the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
      target.tvCustomCreditId = finder.findRequiredViewAsType(source, R.id.tv_custom_credit_id, "field 'tvCustomCreditId'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.ivGoodsTyoe = finder.findRequiredViewAsType(source, R.id.iv_goods_tyoe, "field 'ivGoodsTyoe'", ImageView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.tvLoansMoney = finder.findRequiredViewAsType(source, R.id.tv_loans_money, "field 'tvLoansMoney'", TextView.class);
      target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
      target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
      target.tvCretidCardId = finder.findRequiredViewAsType(source, R.id.tv_cretid_card_id, "field 'tvCretidCardId'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      // castView takes its type from the assignment, so the commit view must be a Button in the
      // layout.
      target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      view2131231157 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.rlRemark = finder.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvCustomCreditId = null;
      target.tvGoodsName = null;
      target.ivGoodsTyoe = null;
      target.tvGoodsMoney = null;
      target.tvLoansMoney = null;
      target.tvFenqi = null;
      target.tvFirstMoney = null;
      target.tvCretidCardId = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.tvYsMoney = null;
      target.llCommit = null;
      target.tvRemark = null;
      target.rlRemark = null;

      // Clearing the listeners drops the anonymous classes that capture target, so the views no
      // longer reference the activity.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231157.setOnClickListener(null);
      view2131231157 = null;

      // Nulling target is what makes the guard above fire on any later call.
      this.target = null;
    }
  }
}
