/*
 * Binds the order-list screen's views. The constructor looks up each required view in source
 * through the Finder and writes it into the matching field of target. The back, date and refresh
 * views also get debounced click listeners that all call target.onViewClicked. The unbinder keeps
 * target and those three clickable views, so unbind can null every bound field, detach the three
 * listeners and clear target; a second unbind call throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * Keeps no state of its own; each bind call builds a new InnerUnbinder that does all the lookups
 * at once, so the returned Unbinder must be kept to release the views later.
 */
public class HbCheckstandOrderListActivity$$ViewBinder<T extends HbCheckstandOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HbCheckstandOrderListActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; null marks bindings that were
     * already released.
     */
    protected T target;

    /**
     * Holds the view found for R.id.iv_back so unbind can remove its click listener; the next two
     * fields do the same for R.id.ll_date and R.id.btn_refresh.
     */
    private View view2131231055;

    private View view2131231160;

    private View view2131230776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Fetched as a plain View because it is both stored in a field and given a listener;
      // castView then casts it to the field's declared type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvYear = finder.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
      target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
      target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
      view2131231160 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvDayMoney = finder.findRequiredViewAsType(source, R.id.tv_day_money, "field 'tvDayMoney'", TextView.class);
      target.ll11 = finder.findRequiredViewAsType(source, R.id.ll_11, "field 'll11'", LinearLayout.class);
      target.tvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
      target.ll22 = finder.findRequiredViewAsType(source, R.id.ll_22, "field 'll22'", LinearLayout.class);
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
      // Fetched as ImageView because the activity declares tvNoOrder as ImageView; the class
      // passed here must match the field's type.
      target.tvNoOrder = finder.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131230776 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a repeated call reaches this check and throws
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvYear = null;
      target.tvMonth = null;
      target.llDate = null;
      target.tvDayMoney = null;
      target.ll11 = null;
      target.tvAllMoney = null;
      target.ll22 = null;
      target.lvList = null;
      target.tvNoOrder = null;
      target.btnRefresh = null;
      target.tvEmpty = null;

      // Listeners are cleared before the references are dropped, so the views no longer hold
      // callbacks that reach the target.
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231160.setOnClickListener(null);
      view2131231160 = null;
      view2131230776.setOnClickListener(null);
      view2131230776 = null;

      this.target = null;
    }
  }
}
