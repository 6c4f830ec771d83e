/*
 * Binds the QR payment screen's views to its fields and sends clicks on the back icon to the
 * activity's onViewClicked through a debouncing listener. bind only builds an InnerUnbinder, whose
 * constructor does every lookup at once. A required view missing from the layout makes binding
 * throw. unbind then clears the fields and the listener, and it may run only once.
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

/**
 * bind does no work of its own, so every lookup happens as soon as the activity calls
 * ButterKnife.bind.
 */
public class SCZhifuActivity$$ViewBinder<T extends com.bravezo.activity.SCZhifuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.SCZhifuActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-icon view so unbind can remove its click listener after the target's field
     * has been set to null.
     */
    private View view2131231055;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent, and the description string goes into the
      // error message, so a layout mismatch fails at bind time and not later as a null field.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // The debouncing listener filters out rapid repeated clicks, so a double tap on back reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These views get no listeners; each lookup also checks that the view has the expected
      // class.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCompanyName = null;
      target.tvPayWay = null;
      target.ivQrcode = null;
      target.tvGoodsMoney = null;
      target.tvGoodsName = null;

      // Removing the listener drops the anonymous listener's reference to the target activity.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;

      this.target = null;
    }
  }
}
