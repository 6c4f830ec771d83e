/*
 * Binds the QR-collection screen's seven view fields to views found by ID. bind hands back an
 * InnerUnbinder whose constructor performs every lookup. Its unbind nulls those fields and the
 * stored target, and it throws if called again.
 */
package com.bravezo.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class ZhiFuHbSimplificationActivity$$ViewBinder<T extends ZhiFuHbSimplificationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZhiFuHbSimplificationActivity> implements Unbinder {
    protected T target;

    /**
     * A missing view, or one of another class, makes findRequiredViewAsType fail, and the quoted
     * string names the field in the error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.tvSxf = finder.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
    }

    /**
     * The null check relies on the target being cleared at the end, so each unbinder can be
     * released only once.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvCompanyName = null;
      target.tvPayWay = null;
      target.ivQrcode = null;
      target.tvGoodsMoney = null;
      target.tvSxf = null;

      this.target = null;
    }
  }
}
