/*
 * Binds the views of HbLuoJiInputActivity to its fields and connects four image views to the
 * activity's onViewClicked. It also reverses all of that when unbound. bind creates an
 * InnerUnbinder, and its constructor does each lookup through the Finder against source; Butter
 * Knife's required lookups throw if a view id is absent or has the wrong type. The four clickable
 * views are also kept in private fields so unbind can detach their listeners. unbind works once
 * only, because a second call throws.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;
import com.bravezo.weight.MyListView;

/**
 * Entry point Butter Knife uses for this activity type; it keeps no state itself, and every
 * binding lives in the InnerUnbinder it returns.
 */
public class HbLuoJiInputActivity$$ViewBinder<T extends com.bravezo.activity.HbLuoJiInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in the constructor, so the unbinder returned here already holds
    // every view; the caller keeps it to undo the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the four clickable views, so unbind can null and detach exactly what the
   * constructor set.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.HbLuoJiInputActivity> implements Unbinder {
    /**
     * Nulled at the end of unbind; a null target is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the R.id.iv_carmar view.
     */
    private View view2131231059;

    /**
     * Kept so unbind can remove the listener from the R.id.iv_goods view.
     */
    private View view2131231084;

    /**
     * Kept so unbind can remove the listener from the R.id.iv_back view.
     */
    private View view2131231055;

    /**
     * Kept so unbind can remove the listener from the R.id.iv_scan view.
     */
    private View view2131231121;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view. Each is looked up untyped first, so that one reference can
      // be cast into the field, stored for unbind and given a listener.
      View view;
      target.et_Custom_Name = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'et_Custom_Name'", EditText.class);
      target.et_Custom_Idcord = finder.findRequiredViewAsType(source, R.id.et_custom_idcord, "field 'et_Custom_Idcord'", EditText.class);
      target.et_Custom_Phone = finder.findRequiredViewAsType(source, R.id.et_custom_phone, "field 'et_Custom_Phone'", EditText.class);
      target.etType = finder.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
      target.et_Commodity_Name = finder.findRequiredViewAsType(source, R.id.et_commodity_name, "field 'et_Commodity_Name'", EditText.class);
      target.et_Commodity_Money = finder.findRequiredViewAsType(source, R.id.et_commodity_money, "field 'et_Commodity_Money'", EditText.class);
      target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", EditText.class);
      // The class checked here is TextView, not EditText, so the layout view only has to be a
      // TextView despite the field's prefix.
      target.etFirstMoney = finder.findRequiredViewAsType(source, R.id.et_first_money, "field 'etFirstMoney'", TextView.class);
      target.etDatePay = finder.findRequiredViewAsType(source, R.id.et_date_pay, "field 'etDatePay'", EditText.class);
      target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
      target.tv_Ys_Money = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tv_Ys_Money'", TextView.class);
      // Checked as a Button, whatever the field name suggests.
      target.ll_Commit = finder.findRequiredViewAsType(source, R.id.ll_commit, "field 'll_Commit'", Button.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      // The description names both the field and the click method, so a failed lookup reports both
      // uses of this id.
      view = finder.findRequiredView(source, R.id.iv_carmar, "field 'ivCarmar' and method 'onViewClicked'");
      target.ivCarmar = (ImageView) finder.castView(view, R.id.iv_carmar, "field 'ivCarmar'");
      view2131231059 = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a fast double tap calls onViewClicked once; all four listeners pass the clicked view to
      // that same method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
      target.ivGoods = (ImageView) finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
      view2131231084 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131231055 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvImei = finder.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
      target.ivImeiReminder = finder.findRequiredViewAsType(source, R.id.iv_imei_reminder, "field 'ivImeiReminder'", ImageView.class);
      // Checked as an EditText even though the field prefix is tv.
      target.tvImeiNum = finder.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", EditText.class);
      target.etSxf = finder.findRequiredViewAsType(source, R.id.et_sxf, "field 'etSxf'", EditText.class);
      target.rlSxf = finder.findRequiredViewAsType(source, R.id.rl_sxf, "field 'rlSxf'", RelativeLayout.class);
      // Plain View with no type check or cast, so any view type in the layout is accepted.
      target.viewLine1 = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
      target.ivType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
      target.ivScan = (ImageView) finder.castView(view, R.id.iv_scan, "field 'ivScan'");
      view2131231121 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvSxfJs = finder.findRequiredViewAsType(source, R.id.tv_sxf_js, "field 'tvSxfJs'", TextView.class);
      target.tvSxfHbFq = finder.findRequiredViewAsType(source, R.id.tv_sxf_hb_fq, "field 'tvSxfHbFq'", TextView.class);
    }

    @Override
    public void unbind() {
      // Reads the field into a local so the null check and all the clearing act on one reference.
      T target = this.target;
      // A second unbind throws rather than doing nothing, because the first call set target to
      // null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the activity's references to the views bound above.
      target.et_Custom_Name = null;
      target.et_Custom_Idcord = null;
      target.et_Custom_Phone = null;
      target.etType = null;
      target.et_Commodity_Name = null;
      target.et_Commodity_Money = null;
      target.etLoanMoney = null;
      target.etFirstMoney = null;
      target.etDatePay = null;
      target.etRemark = null;
      target.tv_Ys_Money = null;
      target.ll_Commit = null;
      target.rlView = null;
      target.ivCarmar = null;
      target.ivGoods = null;
      target.lvList = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvImei = null;
      target.ivImeiReminder = null;
      target.tvImeiNum = null;
      target.etSxf = null;
      target.rlSxf = null;
      target.viewLine1 = null;
      target.ivType = null;
      target.ivScan = null;
      target.tvSxfJs = null;
      target.tvSxfHbFq = null;

      // Listeners are removed before the references are dropped; otherwise the views would keep
      // the anonymous listeners, which capture target.
      view2131231059.setOnClickListener(null);
      view2131231059 = null;
      view2131231084.setOnClickListener(null);
      view2131231084 = null;
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231121.setOnClickListener(null);
      view2131231121 = null;

      // Cleared last, so a later unbind call fails the check above.
      this.target = null;
    }
  }
}
