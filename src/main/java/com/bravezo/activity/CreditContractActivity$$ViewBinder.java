/*
 * Butter Knife binding for CreditContractActivity. bind builds an InnerUnbinder whose constructor
 * looks up each view by id in source and stores it in the activity's same-named field. For
 * iv_back, tv_comboo, tv_stages and ll_commit it also installs a debouncing listener that calls
 * the single onViewClicked, which tells them apart by id. Those four views are kept in the
 * unbinder so that unbind can detach their listeners after nulling every field. The activity's
 * fields are usable only between bind and unbind, and unbind may run once.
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
 * Binds every view field of CreditContractActivity and sends the clicks on iv_back, tv_comboo,
 * tv_stages and ll_commit to onViewClicked.
 */
public class CreditContractActivity$$ViewBinder<T extends com.bravezo.activity.CreditContractActivity> implements ViewBinder<T> {
  /**
   * All lookups run in the InnerUnbinder constructor, so a missing view throws before bind returns
   * and no partial unbinder is handed back.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the four clickable views; these references exist only for unbind.
   */
  protected static class InnerUnbinder<T extends com.bravezo.activity.CreditContractActivity> implements Unbinder {
    protected T target;

    private View view_iv_back;

    private View view_tv_comboo;

    private View view_tv_stages;

    private View view_ll_commit;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable id: it is looked up once, cast into the field,
      // remembered and given a listener.
      View view;
      // findRequiredViewAsType throws when the id is absent from the layout or the view is not the
      // given class.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view_iv_back = view;
      // DebouncingOnClickListener drops a click that arrives right after another one before
      // doClick forwards it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCustomName = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", EditText.class);
      target.etCustomIdcord = finder.findRequiredViewAsType(source, R.id.et_custom_idcord, "field 'etCustomIdcord'", EditText.class);
      target.etCustomPhone = finder.findRequiredViewAsType(source, R.id.et_custom_phone, "field 'etCustomPhone'", EditText.class);
      target.etGoodsName = finder.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_comboo, "field 'tvComboo' and method 'onViewClicked'");
      // castView takes its type from the target field, so tvComboo is a TextView and llCommit a
      // Button, as declared in the activity.
      target.tvComboo = finder.castView(view, R.id.tv_comboo, "field 'tvComboo'");
      view_tv_comboo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_stages, "field 'tvStages' and method 'onViewClicked'");
      target.tvStages = finder.castView(view, R.id.tv_stages, "field 'tvStages'");
      view_tv_stages = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvMonthMoney = finder.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      // tvImeiNum is bound as an EditText, the type of its field, so the IMEI is typed in.
      target.tvImeiNum = finder.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", EditText.class);
      // lvList is the custom MyListView that shows the insurance rows.
      target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
      target.etCardNo = finder.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
      target.etCardValidity = finder.findRequiredViewAsType(source, R.id.et_card_validity, "field 'etCardValidity'", EditText.class);
      target.etCardCvv = finder.findRequiredViewAsType(source, R.id.et_card_cvv, "field 'etCardCvv'", EditText.class);
      target.etCardName = finder.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
      target.etCardIdcard = finder.findRequiredViewAsType(source, R.id.et_card_idcard, "field 'etCardIdcard'", EditText.class);
      target.etCardPhone = finder.findRequiredViewAsType(source, R.id.et_card_phone, "field 'etCardPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      view_ll_commit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // rlView is the view that the instalment popup is shown against.
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    }

    /**
     * Fields are nulled and then listeners removed; both are needed so that neither the activity
     * nor the views keep references to each other.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivBack = null;
      target.etCustomName = null;
      target.etCustomIdcord = null;
      target.etCustomPhone = null;
      target.etGoodsName = null;
      target.tvComboo = null;
      target.tvStages = null;
      target.tvMonthMoney = null;
      target.tvYsMoney = null;
      target.tvImeiNum = null;
      target.lvList = null;
      target.etCardNo = null;
      target.etCardValidity = null;
      target.etCardCvv = null;
      target.etCardName = null;
      target.etCardIdcard = null;
      target.etCardPhone = null;
      target.llCommit = null;
      target.rlView = null;

      // Each listener is an anonymous class holding target, so clearing it releases the activity
      // from the view.
      view_iv_back.setOnClickListener(null);
      view_iv_back = null;
      view_tv_comboo.setOnClickListener(null);
      view_tv_comboo = null;
      view_tv_stages.setOnClickListener(null);
      view_tv_stages = null;
      view_ll_commit.setOnClickListener(null);
      view_ll_commit = null;

      // Clearing target is what makes any later unbind throw.
      this.target = null;
    }
  }
}
