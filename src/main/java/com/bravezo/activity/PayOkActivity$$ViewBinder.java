/*
 * Connects PayOkActivity's fields to views in the payment-result layout and routes clicks on the
 * back icon and the pay-ok row to onViewClicked. The InnerUnbinder constructor performs every
 * lookup and listener setup when bind is called. unbind later nulls the fields and detaches both
 * listeners. The two clickable views are also kept in the unbinder's own fields, because unbind
 * needs them after the activity's fields are cleared.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class PayOkActivity$$ViewBinder<T extends com.bravezo.activity.PayOkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.PayOkActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after target.ivBack has been set to null.
     */
    private View ivBackView;

    /**
     * Same role for the pay-ok row.
     */
    private View llPayOkView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent, and castView then checks that the view is an
      // ImageView. The description names both the field and the method, so a failure message
      // points at each.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Debounces rapid repeated clicks, then forwards the clicked view to the activity's
      // onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      // These fields are bound as TextView, so the layout views only need to be TextView or a
      // subclass.
      target.etCustomName = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", TextView.class);
      target.etBusinessName = finder.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", TextView.class);
      target.etGoodsName = finder.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", TextView.class);
      target.etGoodsMoney = finder.findRequiredViewAsType(source, R.id.et_goods_money, "field 'etGoodsMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_pay_ok, "field 'llPayOk' and method 'onViewClicked'");
      target.llPayOk = (LinearLayout) finder.castView(view, R.id.ll_pay_ok, "field 'llPayOk'");
      llPayOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", TextView.class);
      target.etFirstMoney = finder.findRequiredViewAsType(source, R.id.et_first_money, "field 'etFirstMoney'", TextView.class);
      target.etFenqi = finder.findRequiredViewAsType(source, R.id.et_fenqi, "field 'etFenqi'", TextView.class);
      target.linView = finder.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.etCustomName = null;
      target.etBusinessName = null;
      target.etGoodsName = null;
      target.etGoodsMoney = null;
      target.llPayOk = null;
      target.etLoanMoney = null;
      target.etFirstMoney = null;
      target.etFenqi = null;
      target.linView = null;

      // Listeners are removed before the references are dropped, so the views no longer hold the
      // anonymous listeners that capture target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llPayOkView.setOnClickListener(null);
      llPayOkView = null;

      // Clearing target last makes any later unbind call hit the already-cleared check and throw.
      this.target = null;
    }
  }
}
