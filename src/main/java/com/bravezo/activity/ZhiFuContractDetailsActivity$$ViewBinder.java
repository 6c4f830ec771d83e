/*
 * Binds ZhiFuContractDetailsActivity's eight view fields from its layout and hooks the back
 * button's click to onViewClicked, reversing both in unbind. bind delegates to InnerUnbinder,
 * whose constructor performs every lookup immediately. A missing id or a wrong view class
 * therefore fails there with the quoted field description. Only the back button gets a listener,
 * so it alone is kept for unbind to detach.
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

public class ZhiFuContractDetailsActivity$$ViewBinder<T extends ZhiFuContractDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZhiFuContractDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The back button view, kept so unbind can remove its listener after the activity's ivBack
     * field has been nulled.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // Debounced, so rapid repeat taps on back are filtered before they reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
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
      // target doubles as the bound flag, so a second unbind finds it null and throws.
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

      // Clearing the reference marks this unbinder as spent and drops its hold on the activity.
      this.target = null;
    }
  }
}
