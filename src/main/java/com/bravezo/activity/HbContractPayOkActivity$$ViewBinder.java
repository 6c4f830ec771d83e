/*
 * Binds the pay-success screen's nine views into its fields and sends clicks on the back icon and
 * the pay-ok row to onViewClicked, then reverses all of this on unbind. bind builds an
 * InnerUnbinder whose constructor performs every lookup against source. The two clickable views
 * are held so that their listeners can be removed later.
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

public class HbContractPayOkActivity$$ViewBinder<T extends HbContractPayOkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HbContractPayOkActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the back icon's listener; the next field does the same for
     * the pay-ok row.
     */
    private View view2131231055;

    private View view2131231182;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views are found first as plain Views so that a listener can be attached, and are
      // then cast to the field type. A missing id or a wrong type throws, with the quoted
      // description in the message.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // Both listeners pass the clicked view to the same onViewClicked, which tells them apart by
      // id. The debouncing base class drops a click that comes too soon after one already handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      // et_loan_money is bound as a TextView, which matches the field's declared type.
      target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", TextView.class);
      target.tvFenqiNum = finder.findRequiredViewAsType(source, R.id.tv_fenqi_num, "field 'tvFenqiNum'", TextView.class);
      target.tvOutmoneyCustom = finder.findRequiredViewAsType(source, R.id.tv_outmoney_custom, "field 'tvOutmoneyCustom'", TextView.class);
      target.tvGetmoneyCompany = finder.findRequiredViewAsType(source, R.id.tv_getmoney_company, "field 'tvGetmoneyCompany'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_pay_ok, "field 'llPayOk' and method 'onViewClicked'");
      target.llPayOk = (LinearLayout) finder.castView(view, R.id.ll_pay_ok, "field 'llPayOk'");
      view2131231182 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.linView = finder.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.etLoanMoney = null;
      target.tvFenqiNum = null;
      target.tvOutmoneyCustom = null;
      target.tvGetmoneyCompany = null;
      target.llPayOk = null;
      target.linView = null;

      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231182.setOnClickListener(null);
      view2131231182 = null;

      this.target = null;
    }
  }
}
