/*
 * Wires the order-details activity's views to its fields and click handler. bind does no lookup
 * itself: it returns an InnerUnbinder, whose constructor finds each required view by resource id
 * in the source, stores it in the matching field of the target activity, and attaches a debouncing
 * listener to four clickable views. Every one of those listeners routes to target.onViewClicked.
 * The unbinder keeps the target and those four views, so unbind can null every target field,
 * detach the four listeners and then drop the target.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyListView;

/**
 * Generic over the activity type, so any subclass of the order-details activity can be bound by
 * the same binder.
 */
public class ZYJFOrderDetailsActivity$$ViewBinder<T extends com.bravezo.activity.ZYJFOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, so every bind repeats all view lookups and re-attaches
    // the listeners.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bravezo.activity.ZYJFOrderDetailsActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null here marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Holds the view itself rather than reading target.ivBack, so the listener can still be
     * removed after unbind has nulled the target's fields.
     */
    private View ivBackView;

    private View tvCustomPhoneView;

    private View ivCopyView;

    private View tvOrderExitView;

    /**
     * findRequiredView fails if an id is missing from the source's layout, so binding stops at the
     * first absent view; the description string names the field for that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description mentions both the field and the method because this one view fills a field
      // and also drives onViewClicked.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four listeners call the same method; the activity tells the views apart by view
          // id.
          target.onViewClicked(p0);
        }
      });
      // Unlike the findRequiredView and castView pair, this looks up and casts in one call; a view
      // of another class fails binding here.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_custom_phone, "field 'tvCustomPhone' and method 'onViewClicked'");
      target.tvCustomPhone = finder.castView(view, R.id.tv_custom_phone, "field 'tvCustomPhone'");
      tvCustomPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.tvCobooLv = finder.findRequiredViewAsType(source, R.id.tv_coboo_lv, "field 'tvCobooLv'", TextView.class);
      target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
      target.tvSfMoney = finder.findRequiredViewAsType(source, R.id.tv_sf_money, "field 'tvSfMoney'", TextView.class);
      target.ll22 = finder.findRequiredViewAsType(source, R.id.ll_22, "field 'll22'", LinearLayout.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      target.tvCustomNum = finder.findRequiredViewAsType(source, R.id.tv_custom_num, "field 'tvCustomNum'", TextView.class);
      target.ll33 = finder.findRequiredViewAsType(source, R.id.ll_33, "field 'll33'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
      target.ivCopy = finder.castView(view, R.id.iv_copy, "field 'ivCopy'");
      ivCopyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTranNum = finder.findRequiredViewAsType(source, R.id.tv_tran_num, "field 'tvTranNum'", TextView.class);
      // Bound as the app's MyListView type, so the layout's view must be of that class.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      target.ll44 = finder.findRequiredViewAsType(source, R.id.ll_44, "field 'll44'", LinearLayout.class);
      target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.tv_order_exit, "field 'tvOrderExit' and method 'onViewClicked'");
      target.tvOrderExit = finder.castView(view, R.id.tv_order_exit, "field 'tvOrderExit'");
      tvOrderExitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
      target.tvPackageMobile = finder.findRequiredViewAsType(source, R.id.tv_package_mobile, "field 'tvPackageMobile'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields releases the activity's references to the inflated views.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvStatus = null;
      target.tvGoodsName = null;
      target.tvGoodsMoney = null;
      target.tvCobooLv = null;
      target.tvFenqi = null;
      target.tvSfMoney = null;
      target.ll22 = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.tvCustomNum = null;
      target.ll33 = null;
      target.ivCopy = null;
      target.tvTranNum = null;
      target.lvList = null;
      target.ll44 = null;
      target.svView = null;
      target.tvOrderExit = null;
      target.rlView = null;
      target.rlButton = null;
      target.tvPackageMobile = null;

      // Listeners are removed through the saved views because the target fields were nulled just
      // above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvCustomPhoneView.setOnClickListener(null);
      tvCustomPhoneView = null;
      ivCopyView.setOnClickListener(null);
      ivCopyView = null;
      tvOrderExitView.setOnClickListener(null);
      tvOrderExitView = null;

      // Done last, so the target stays available until every field and listener has been cleared.
      this.target = null;
    }
  }
}
