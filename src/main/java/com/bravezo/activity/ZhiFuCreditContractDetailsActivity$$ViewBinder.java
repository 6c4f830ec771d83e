/*
 * Wires the detail screen's views into its fields and its back button to onViewClicked, and later
 * undoes that wiring. bind creates an InnerUnbinder, whose constructor does every lookup at once.
 * unbind clears each field and the click listener, and it may run only once.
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

public class ZhiFuCreditContractDetailsActivity$$ViewBinder<T extends ZhiFuCreditContractDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZhiFuCreditContractDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so unbind can detach its click listener after the target's field
     * has been nulled.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description text if the layout lacks the id, so each view
      // listed here must exist in the bound layout.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener merges rapid repeat clicks before forwarding to onViewClicked, so
      // a quick double tap does not call finish twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks the bindings as cleared, so a second unbind throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvPayWay = null;
      target.ivQrcode = null;
      target.tvGoodsMoney = null;
      target.tvCompanyName = null;
      target.tvGoodsName = null;

      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      this.target = null;
    }
  }
}
