/*
 * Connects ZhiFuChuangActivity's annotated fields to the views in its layout, wires three click
 * targets to onViewClicked, and undoes both on unbind. bind creates an InnerUnbinder, and its
 * constructor does every lookup at once, so each listed view must exist in the source or the
 * Finder call throws with the quoted field description. The unbinder keeps the three clickable
 * views so unbind can detach their listeners. Its target reference doubles as the flag that says
 * the bindings are still live.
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

public class ZhiFuChuangActivity$$ViewBinder<T extends ZhiFuChuangActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views between bind and unbind. One instance serves
   * one bind call and can be unbound only once.
   */
  protected static class InnerUnbinder<T extends ZhiFuChuangActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the back button's listener. unbind nulls the activity's ivBack
     * field before it detaches listeners, so this copy is the handle still left at that point.
     */
    private View view2131231055;

    private View view2131231755;

    private View view2131231572;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that is both a field and a click target is fetched untyped once, cast for the
      // field, and then given the listener as the same instance. The description names both uses,
      // so a missing id reports which binding failed.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked. All
      // three listeners funnel into that one method, which switches on the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Plain fields use findRequiredViewAsType, which looks up and casts in one step. A view of
      // the wrong class fails here rather than at first use.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.rl11 = finder.findRequiredViewAsType(source, R.id.rl_11, "field 'rl11'", RelativeLayout.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.ll11 = finder.findRequiredViewAsType(source, R.id.ll_11, "field 'll11'", LinearLayout.class);
      // viewLine is declared as a plain View, so no type is requested.
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.tvOfficeName = finder.findRequiredViewAsType(source, R.id.tv_office_name, "field 'tvOfficeName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
      target.rlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_zfb_xy, "field 'tvZfbXy' and method 'onViewClicked'");
      target.tvZfbXy = finder.castView(view, R.id.tv_zfb_xy, "field 'tvZfbXy'");
      view2131231755 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_fk_xy, "field 'tvFkXy' and method 'onViewClicked'");
      target.tvFkXy = finder.castView(view, R.id.tv_fk_xy, "field 'tvFkXy'");
      view2131231572 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCompanyName = null;
      target.rl11 = null;
      target.ivQrcode = null;
      target.tvPayWay = null;
      target.tvGoodsMoney = null;
      target.ll11 = null;
      target.viewLine = null;
      target.tvOfficeName = null;
      target.tvCustomerName = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.rlBg = null;
      target.tvZfbXy = null;
      target.tvFkXy = null;

      // Detaching the listeners means the views stop holding the anonymous listeners, which
      // capture the activity as target.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231755.setOnClickListener(null);
      view2131231755 = null;
      view2131231572.setOnClickListener(null);
      view2131231572 = null;

      // Clearing target last marks this unbinder as spent, which the check at the top of unbind
      // relies on.
      this.target = null;
    }
  }
}
