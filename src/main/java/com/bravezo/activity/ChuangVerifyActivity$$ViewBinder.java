/*
 * Wires the views of ChuangVerifyActivity's layout into the activity's fields, and routes clicks
 * on the back icon and the commit row to its onViewClicked. bind creates an InnerUnbinder whose
 * constructor does every lookup at once, so it must run after the content view is set. unbind
 * later reverses each assignment. The two clickable views are kept in their own fields so that
 * unbind can still detach their listeners after the target's fields are nulled.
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
import com.bravezo.weight.MTextView;

/**
 * The binding library passes in the finder and source that locate the views. The returned Unbinder
 * is the only handle for clearing these bindings again.
 */
public class ChuangVerifyActivity$$ViewBinder<T extends com.bravezo.activity.ChuangVerifyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind. Setting target to null on unbind is how a second
   * unbind call is detected.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.ChuangVerifyActivity> implements Unbinder {
    protected T target;

    private View view2131231055;

    private View view2131231157;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception quoting this description if the id is absent from the
      // layout, so a layout without iv_back cannot bind at all.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener drops clicks that arrive in quick succession, so rapid taps on
      // back do not reach onViewClicked repeatedly.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Each findRequiredViewAsType both looks up the id and checks the view's class. For example,
      // tv_first_money must be an MTextView, not a plain TextView, or binding fails.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
      target.tvCustomCreditId = finder.findRequiredViewAsType(source, R.id.tv_custom_credit_id, "field 'tvCustomCreditId'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.tvComboo = finder.findRequiredViewAsType(source, R.id.tv_comboo, "field 'tvComboo'", TextView.class);
      target.tvGoodsname = finder.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
      target.rlGoodsname = finder.findRequiredViewAsType(source, R.id.rl_goodsname, "field 'rlGoodsname'", RelativeLayout.class);
      target.tvLoansMoney = finder.findRequiredViewAsType(source, R.id.tv_loans_money, "field 'tvLoansMoney'", TextView.class);
      target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", MTextView.class);
      target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      // The commit row shares onViewClicked with the back icon, and the activity tells them apart
      // by view id.
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      view2131231157 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, since target was cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvCustomCreditId = null;
      target.tvGoodsName = null;
      target.tvComboo = null;
      target.tvGoodsname = null;
      target.rlGoodsname = null;
      target.tvLoansMoney = null;
      target.tvFirstMoney = null;
      target.tvFenqi = null;
      target.tvYsMoney = null;
      target.llCommit = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;

      // Listeners are removed through the saved views, because the target's fields were nulled
      // just above.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231157.setOnClickListener(null);
      view2131231157 = null;

      this.target = null;
    }
  }
}
