/*
 * Binds ConnectUsActivity's views for ButterKnife. The InnerUnbinder constructor finds each
 * required view in source and assigns it to the activity's field. The back, phone number and
 * tvWeixin views get click listeners that forward to onViewClicked. The title, logo, order, QR,
 * version and policy views are only assigned. unbind nulls every field and removes the three
 * listeners, and it throws IllegalStateException if called again.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class ConnectUsActivity$$ViewBinder<T extends com.bravezo.activity.ConnectUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so that unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.ConnectUsActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvPhoneNumberView;

    private View tvWeixinView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views with a click handler go through findRequiredView plus castView, so the untyped View
      // can be kept for unbind. The other views use findRequiredViewAsType directly.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Each debouncing listener ignores further taps until the current one is handled, then calls
      // onViewClicked with the tapped view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickView) {
          target.onViewClicked(clickView);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
      target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
      tvPhoneNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickView) {
          target.onViewClicked(clickView);
        }
      });
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.rlQr = finder.findRequiredViewAsType(source, R.id.rl_qr, "field 'rlQr'", RelativeLayout.class);
      target.rlVersion = finder.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
      target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
      tvWeixinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickView) {
          target.onViewClicked(clickView);
        }
      });
      target.rlPolicy = finder.findRequiredViewAsType(source, R.id.rl_policy, "field 'rlPolicy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the nulled view
      // references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvPhoneNumber = null;
      target.ivLogo = null;
      target.tvOrder = null;
      target.rlQr = null;
      target.rlVersion = null;
      target.tvWeixin = null;
      target.rlPolicy = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvPhoneNumberView.setOnClickListener(null);
      tvPhoneNumberView = null;
      tvWeixinView.setOnClickListener(null);
      tvWeixinView = null;

      // Clearing target last marks this binding as spent for the check above.
      this.target = null;
    }
  }
}
