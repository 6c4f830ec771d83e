/*
 * Binds the confirm-order screen's views into a CreditContractVerifyActivity and later releases
 * them. bind creates an InnerUnbinder, whose constructor looks up each required view by id and
 * assigns it to the activity's fields. The back icon and the commit button also get click
 * listeners that both call the activity's onViewClicked. The returned Unbinder keeps the target
 * and those two clickable views, so that unbind can null every field and detach both listeners. It
 * works only once.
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
import com.bravezo.weight.MyListView;

public class CreditContractVerifyActivity$$ViewBinder<T extends CreditContractVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a missing view makes bind fail
    // immediately instead of leaving a field null.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two views that carry listeners, which are the only state unbind
   * needs.
   */
  protected static class InnerUnbinder<T extends CreditContractVerifyActivity> implements Unbinder {
    /**
     * Keeps the back view itself so unbind can remove its listener after the target's field has
     * been nulled.
     */
    private View view2131231055;

    private View view2131231157;

    /**
     * Set to null at the end of unbind; a null value is what marks the bindings as already
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is what the Finder reports when no view with this id exists in the
      // source.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      // The raw view is kept here because the activity's own field is cleared first during unbind.
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both listeners pass the clicked view to one handler, which tells back from commit by
          // the view id.
          target.onViewClicked(p0);
        }
      });
      // Each plain field is looked up and cast to the given class in one call, with no listener
      // attached.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
      target.tvCustomCreditId = finder.findRequiredViewAsType(source, R.id.tv_custom_credit_id, "field 'tvCustomCreditId'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.tvComboo = finder.findRequiredViewAsType(source, R.id.tv_comboo, "field 'tvComboo'", TextView.class);
      target.tvLoansMoney = finder.findRequiredViewAsType(source, R.id.tv_loans_money, "field 'tvLoansMoney'", TextView.class);
      target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
      target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      view2131231157 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCreditIdcard = finder.findRequiredViewAsType(source, R.id.tv_credit_idcard, "field 'tvCreditIdcard'", TextView.class);
      // The list is bound as MyListView, so the layout must declare that class at this id.
      target.lvMylist = finder.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
      target.tvSxf = finder.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
      target.rlIsfee = finder.findRequiredViewAsType(source, R.id.rl_isfee, "field 'rlIsfee'", RelativeLayout.class);
      target.tvImeiNum = finder.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", TextView.class);
      target.rlImei = finder.findRequiredViewAsType(source, R.id.rl_imei, "field 'rlImei'", RelativeLayout.class);
      target.tvGoodsname = finder.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
      target.rlGoodsname = finder.findRequiredViewAsType(source, R.id.rl_goodsname, "field 'rlGoodsname'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // Copied into a local before the check so the null test and the clearing act on the same
      // reference.
      T target = this.target;
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvCustomCreditId = null;
      target.tvGoodsName = null;
      target.tvComboo = null;
      target.tvLoansMoney = null;
      target.tvFenqi = null;
      target.tvFirstMoney = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.tvYsMoney = null;
      target.llCommit = null;
      target.tvCreditIdcard = null;
      target.lvMylist = null;
      target.tvSxf = null;
      target.rlIsfee = null;
      target.tvImeiNum = null;
      target.rlImei = null;
      target.tvGoodsname = null;
      target.rlGoodsname = null;

      // Removing the listeners stops these views from reaching the activity through the anonymous
      // click handlers.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231157.setOnClickListener(null);
      view2131231157 = null;

      this.target = null;
    }
  }
}
