/*
 * Wires ZhiFuCreditDetailsActivity's view fields to the views in its layout and sends back-icon
 * clicks to its onViewClicked, then undoes both on unbind. bind hands the work to InnerUnbinder,
 * whose constructor looks up every view and whose unbind clears them, so the activity's fields are
 * non-null only between those two calls.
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

public class ZhiFuCreditDetailsActivity$$ViewBinder<T extends com.bravezo.activity.ZhiFuCreditDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.ZhiFuCreditDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back icon so unbind can detach the click listener set on it; the field name is
     * used as it stands.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing from source or the view is not of the
      // given type, and the quoted text names the field in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
      // The back icon is looked up once and serves both the ivBack field and the click listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // DebouncingOnClickListener ignores a click that comes right after another, so a quick
      // double tap calls onViewClicked only once.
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
      // A second unbind fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvOrder = null;
      target.tvGoodsMoney = null;
      target.ivQrcode = null;
      target.tvCompanyName = null;
      target.tvGoodsName = null;
      target.tvPayWay = null;
      target.ivBack = null;

      // Detaching the listener drops its reference to the activity, which it holds through the
      // captured target.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      this.target = null;
    }
  }
}
