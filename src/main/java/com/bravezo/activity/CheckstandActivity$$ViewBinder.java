/*
 * Attaches CheckstandActivity's fields to its layout and sends taps on the back arrow and the
 * view-order text to onViewClicked. bind builds an InnerUnbinder that does all lookups in its
 * constructor and keeps the two tapped views. unbind can then clear the five fields, detach both
 * listeners and refuse any second call.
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
 * Binds the cashier screen's views; iv_back and tv_look_order both go to onViewClicked.
 */
public class CheckstandActivity$$ViewBinder<T extends CheckstandActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckstandActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    private View viewTvLookOrder;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // The explicit cast matches the type castView returns for this field. A view of another
      // class under iv_back fails here, at bind time.
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The two amount views have no listener, so unbind only has to null them.
      target.tvDayMoney = finder.findRequiredViewAsType(source, R.id.tv_day_money, "field 'tvDayMoney'", TextView.class);
      target.tvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_look_order, "field 'tvLookOrder' and method 'onViewClicked'");
      target.tvLookOrder = (TextView) finder.castView(view, R.id.tv_look_order, "field 'tvLookOrder'");
      viewTvLookOrder = view;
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
      // A second unbind finds target already null and throws rather than touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvDayMoney = null;
      target.tvAllMoney = null;
      target.tvLookOrder = null;

      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewTvLookOrder.setOnClickListener(null);
      viewTvLookOrder = null;

      this.target = null;
    }
  }
}
