/*
 * Binds the payment screen's ten view fields to views found by ID, and clears them again later.
 * bind creates an InnerUnbinder, and its constructor does every lookup at once and keeps the
 * target. Calling unbind on that object nulls each field and drops the target, so a second unbind
 * call fails.
 */
package com.bravezo.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class ZhiFuGXAtivity$$ViewBinder<T extends ZhiFuGXAtivity> implements ViewBinder<T> {
  /**
   * Does no work itself; all lookups happen in the InnerUnbinder constructor before it is
   * returned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZhiFuGXAtivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call looks up the ID in source and casts the view to the given
     * class. The quoted field string names the field in the error raised when the view is missing
     * or has another type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.tvZfbXy = finder.findRequiredViewAsType(source, R.id.tv_zfb_xy, "field 'tvZfbXy'", TextView.class);
      target.llXy = finder.findRequiredViewAsType(source, R.id.ll_xy, "field 'llXy'", LinearLayout.class);
    }

    /**
     * The target reference is cleared last, which marks this unbinder as spent; the null check at
     * the top detects a repeated call.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCompanyName = null;
      target.tvPayWay = null;
      target.ivQrcode = null;
      target.tvGoodsMoney = null;
      target.tvPhone = null;
      target.tvZfbXy = null;
      target.llXy = null;

      this.target = null;
    }
  }
}
