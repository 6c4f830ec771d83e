/*
 * Connects CreditLuoJiInputActivity's annotated fields to views in its layout and sends clicks on
 * nine of them to the activity's single onViewClicked. bind builds an InnerUnbinder whose
 * constructor looks up all 23 views at once. Every lookup is required, so a layout that lacks any
 * of these ids fails during binding. The clickable views are also kept in the unbinder's own
 * fields, so unbind can detach their listeners after nulling the activity's fields.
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

public class CreditLuoJiInputActivity$$ViewBinder<T extends CreditLuoJiInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // bind does no lookups itself; the InnerUnbinder constructor does every one, and the caller
    // keeps the result for unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one reference per clickable view, the only state unbind needs.
   */
  protected static class InnerUnbinder<T extends CreditLuoJiInputActivity> implements Unbinder {
    protected T target;

    /**
     * These nine fields hold only the clickable views. Plain views need no cleanup beyond nulling
     * the activity's field.
     */
    private View view2131230892;

    private View view2131230887;

    private View view2131230928;

    private View view2131231157;

    private View view2131231059;

    private View view2131231084;

    private View view2131231055;

    private View view2131231096;

    private View view2131231121;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType both looks up and casts, so a view of another type fails here
      // rather than at first use.
      target.etCustomName = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", EditText.class);
      target.etCustomIdcord = finder.findRequiredViewAsType(source, R.id.et_custom_idcord, "field 'etCustomIdcord'", EditText.class);
      target.etCustomPhone = finder.findRequiredViewAsType(source, R.id.et_custom_phone, "field 'etCustomPhone'", EditText.class);
      // etGoodsType is an input field that also takes clicks. All nine clickable views go to
      // onViewClicked, which must switch on the view id to tell them apart.
      view = finder.findRequiredView(source, R.id.et_goods_type, "field 'etGoodsType' and method 'onViewClicked'");
      // castView casts to the declared type of the field it is assigned to.
      target.etGoodsType = finder.castView(view, R.id.et_goods_type, "field 'etGoodsType'");
      view2131230892 = view;
      // The debouncing listener ignores a click that arrives before the previous one has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etGoodsName = finder.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
      target.etGoodsMoney = finder.findRequiredViewAsType(source, R.id.et_goods_money, "field 'etGoodsMoney'", EditText.class);
      target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", EditText.class);
      // etFirstMoney and etStagesDate follow the same steps: required lookup, cast, keep, listen.
      view = finder.findRequiredView(source, R.id.et_first_money, "field 'etFirstMoney' and method 'onViewClicked'");
      target.etFirstMoney = finder.castView(view, R.id.et_first_money, "field 'etFirstMoney'");
      view2131230887 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_stages_date, "field 'etStagesDate' and method 'onViewClicked'");
      target.etStagesDate = finder.castView(view, R.id.et_stages_date, "field 'etStagesDate'");
      view2131230928 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      // llCommit is looked up as a plain View and cast to whatever type the activity declares for
      // it.
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      view2131231157 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // rlView, lvList, tvTitle, tvImei and ivType get no listener; they are only looked up and
      // cast.
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      // ivCarmar and ivGoods below are both clickable and are kept for unbind.
      view = finder.findRequiredView(source, R.id.iv_carmar, "field 'ivCarmar' and method 'onViewClicked'");
      target.ivCarmar = finder.castView(view, R.id.iv_carmar, "field 'ivCarmar'");
      view2131231059 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
      target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
      view2131231084 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      // The back arrow is handled like every other clickable view, so onViewClicked decides what
      // back does.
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
      target.tvImei = finder.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
      // ivImeiReminder takes clicks, while tvImei above only shows text.
      view = finder.findRequiredView(source, R.id.iv_imei_reminder, "field 'ivImeiReminder' and method 'onViewClicked'");
      target.ivImeiReminder = finder.castView(view, R.id.iv_imei_reminder, "field 'ivImeiReminder'");
      view2131231096 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tvImeiNum is checked as EditText, so the layout view with this id must be an EditText or a
      // subclass.
      target.tvImeiNum = finder.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", EditText.class);
      target.ivType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
      // ivScan is the last clickable view; after it, all nine references are set.
      view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
      target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
      view2131231121 = view;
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
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling all 23 fields drops the activity's view references; calling a method through one
      // of them afterward throws NullPointerException.
      target.etCustomName = null;
      target.etCustomIdcord = null;
      target.etCustomPhone = null;
      target.etGoodsType = null;
      target.etGoodsName = null;
      target.etGoodsMoney = null;
      target.etLoanMoney = null;
      target.etFirstMoney = null;
      target.etStagesDate = null;
      target.etRemark = null;
      target.tvYsMoney = null;
      target.llCommit = null;
      target.rlView = null;
      target.ivCarmar = null;
      target.ivGoods = null;
      target.lvList = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvImei = null;
      target.ivImeiReminder = null;
      target.tvImeiNum = null;
      target.ivType = null;
      target.ivScan = null;

      // Each listener captured target, so removing it keeps the views from referencing the
      // activity. All nine references are non-null here because the constructor either set every
      // one or threw.
      view2131230892.setOnClickListener(null);
      view2131230892 = null;
      view2131230887.setOnClickListener(null);
      view2131230887 = null;
      view2131230928.setOnClickListener(null);
      view2131230928 = null;
      view2131231157.setOnClickListener(null);
      view2131231157 = null;
      view2131231059.setOnClickListener(null);
      view2131231059 = null;
      view2131231084.setOnClickListener(null);
      view2131231084 = null;
      view2131231055.setOnClickListener(null);
      view2131231055 = null;
      view2131231096.setOnClickListener(null);
      view2131231096 = null;
      view2131231121.setOnClickListener(null);
      view2131231121 = null;
      // Clearing target last marks the unbinder as used, so a repeat call fails the check at the
      // top.
      this.target = null;
    }
  }
}
