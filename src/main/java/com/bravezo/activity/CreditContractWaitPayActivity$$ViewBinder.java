/*
 * Connects CreditContractWaitPayActivity's annotated fields to views in its layout and sends
 * clicks on two of them to the activity's onViewClicked. bind creates an InnerUnbinder whose
 * constructor does every lookup at once. The returned Unbinder's unbind later clears every field
 * and both click listeners. Binding must happen after the layout is set, because each lookup is
 * required and fails when the view is absent.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class CreditContractWaitPayActivity$$ViewBinder<T extends CreditContractWaitPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // bind does no lookups itself; the InnerUnbinder constructor does them, and the caller keeps
    // the result for unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can detach their listeners later.
   */
  protected static class InnerUnbinder<T extends CreditContractWaitPayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the back view.
     */
    private View view2131231055;

    /**
     * Kept only so unbind can remove the listener set on the check-order view.
     */
    private View view2131231511;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description instead of returning null, so a layout
      // without iv_back stops binding here.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener ignores a click that arrives before the previous one has been
      // handled, then passes the view to onViewClicked, which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Text views need no listener, so each is looked up and cast in one call and is not kept by
      // the unbinder.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", TextView.class);
      target.tvFenqiNum = finder.findRequiredViewAsType(source, R.id.tv_fenqi_num, "field 'tvFenqiNum'", TextView.class);
      target.tvOutmoneyCustom = finder.findRequiredViewAsType(source, R.id.tv_outmoney_custom, "field 'tvOutmoneyCustom'", TextView.class);
      target.tvGetmoneyCompany = finder.findRequiredViewAsType(source, R.id.tv_getmoney_company, "field 'tvGetmoneyCompany'", TextView.class);
      // This second clickable view goes to the same onViewClicked, which tells the two views apart
      // by getId().
      view = finder.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder' and method 'onViewClicked'");
      target.tvCheckOrder = finder.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'");
      view2131231511 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields lets the activity stop referencing its views once unbinding is done.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.etLoanMoney = null;
      target.tvFenqiNum = null;
      target.tvOutmoneyCustom = null;
      target.tvGetmoneyCompany = null;
      target.tvCheckOrder = null;

      // Each listener captured target, so removing it keeps the views from holding on to the
      // activity.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231511.setOnClickListener(null);
      view2131231511 = null;
      this.target = null;
    }
  }
}
