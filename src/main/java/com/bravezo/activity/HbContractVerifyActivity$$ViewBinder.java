/*
 * Connects a HbContractVerifyActivity to the views of its layout and later releases them. bind
 * hands the finder, target and source to InnerUnbinder. Its constructor looks up each view by id,
 * stores it in the matching activity field, and puts debounced click listeners on the back icon
 * and the commit button, both of which call onViewClicked. unbind reverses this: it nulls every
 * field, detaches both listeners and drops the target, so it can succeed only once per bind.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyListView;

public class HbContractVerifyActivity$$ViewBinder<T extends HbContractVerifyActivity> implements ViewBinder<T>
{
  /**
   * All lookups happen in the InnerUnbinder constructor, so a missing required view makes this
   * bind call fail at once rather than on a later click.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HbContractVerifyActivity> implements Unbinder
  {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the back icon; the same view is also
     * stored in target.ivBack.
     */
    private View view2131231055;

    /**
     * Kept only so unbind can remove the click listener from the commit button; the same view is
     * also stored in target.llCommit.
     */
    private View view2131231157;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error that quotes the description string if the id is
      // absent. castView then converts the same View to the field's declared type, so llCommit's
      // element in the layout must be a Button.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs, on top of
      // the ButtonUtils.isFastClick check inside onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType combines the lookup and a checked cast, so the class passed must
      // match the layout element behind each id.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
      target.tvCustomCreditId = finder.findRequiredViewAsType(source, R.id.tv_custom_credit_id, "field 'tvCustomCreditId'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.tvLoansMoney = finder.findRequiredViewAsType(source, R.id.tv_loans_money, "field 'tvLoansMoney'", TextView.class);
      target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
      target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.rlRemark = finder.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      view2131231157 = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
      target.tvComboo = finder.findRequiredViewAsType(source, R.id.tv_comboo, "field 'tvComboo'", TextView.class);
      // lvMylist is bound as MyListView, so the layout element with this id must be that class or
      // a subclass.
      target.lvMylist = finder.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
      target.tvSxf = finder.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
      target.rlIsfee = finder.findRequiredViewAsType(source, R.id.rl_isfee, "field 'rlIsfee'", RelativeLayout.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvImeiNum = finder.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", TextView.class);
      target.rlImei = finder.findRequiredViewAsType(source, R.id.rl_imei, "field 'rlImei'", RelativeLayout.class);
      target.tvGoodsname = finder.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
      target.rlGoodsname = finder.findRequiredViewAsType(source, R.id.rl_goodsname, "field 'rlGoodsname'", RelativeLayout.class);
      // viewLine stays a plain View, so no cast is needed.
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call is rejected here instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvCustomCreditId = null;
      target.tvGoodsName = null;
      target.tvLoansMoney = null;
      target.tvFenqi = null;
      target.tvFirstMoney = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.tvRemark = null;
      target.rlRemark = null;
      target.tvYsMoney = null;
      target.llCommit = null;
      target.tvComboo = null;
      target.lvMylist = null;
      target.tvSxf = null;
      target.rlIsfee = null;
      target.tvOrder = null;
      target.tvImeiNum = null;
      target.rlImei = null;
      target.tvGoodsname = null;
      target.rlGoodsname = null;
      target.viewLine = null;

      // The anonymous listeners capture target. Without removing them, the views would keep the
      // activity reachable after unbind.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231157.setOnClickListener(null);
      view2131231157 = null;

      // Clearing target last is what lets the guard above reject later calls.
      this.target = null;
    }
  }
}
