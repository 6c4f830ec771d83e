/*
 * Looks up every view that HbVerifyOrderActivity declares with @BindView and stores it in the
 * matching field. Four of those views (back arrow, submit button and the two Samsung views) also
 * get debounced click listeners, and all four call the activity's single onViewClicked.
 * ButterKnife.bind calls bind, and the InnerUnbinder constructor does every lookup, so the fields
 * are usable as soon as bind returns. The returned Unbinder reverses this: unbind nulls the fields
 * and detaches the listeners, and it may run only once.
 */
package com.bravezo.activity;

import android.view.View;
import android.widget.Button;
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
 * T is bounded by HbVerifyOrderActivity so that the package-private fields written below are
 * reachable from this same package.
 */
public class HbVerifyOrderActivity$$ViewBinder<T extends HbVerifyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens eagerly inside the InnerUnbinder constructor, and source is the object the
    // Finder searches for each id.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views, so unbind can still reach the views after it
   * has nulled the target's own fields.
   */
  protected static class InnerUnbinder<T extends HbVerifyOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivBack because unbind clears that field first and still needs this
     * view to remove its listener; the next three fields follow the same rule.
     */
    private View ivBackView;

    private View llCommitView;

    private View tvSanxingMoneyView;

    private View rlSanxingView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from source; the description string names the
      // field and method for that error message.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // castView casts to the field's declared type and fails with a similar message on a
      // mismatch.
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it is re-enabled
      // on the main thread, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does lookup and cast in one step; none of these plain fields gets a
      // listener.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvCustomName = finder.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
      target.tvCustomPhone = finder.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
      target.tvCustomCreditId = finder.findRequiredViewAsType(source, R.id.tv_custom_credit_id, "field 'tvCustomCreditId'", TextView.class);
      target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.tvGoodsMoney = finder.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
      target.tvLoansMoney = finder.findRequiredViewAsType(source, R.id.tv_loans_money, "field 'tvLoansMoney'", TextView.class);
      target.tvFenqi = finder.findRequiredViewAsType(source, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
      target.tvFirstMoney = finder.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
      target.tvYsMoney = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tvYsMoney'", TextView.class);
      // The activity field is a Button, so the layout view with this id must be a Button or the
      // cast fails.
      view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
      target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
      llCommitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivGoodsTyoe = finder.findRequiredViewAsType(source, R.id.iv_goods_tyoe, "field 'ivGoodsTyoe'", ImageView.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.rlRemark = finder.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
      target.lvMylist = finder.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
      target.tvSxf = finder.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
      target.tvAllmoney = finder.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
      target.rlIsfee = finder.findRequiredViewAsType(source, R.id.rl_isfee, "field 'rlIsfee'", RelativeLayout.class);
      target.tvImeiNum = finder.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", TextView.class);
      target.rlImei = finder.findRequiredViewAsType(source, R.id.rl_imei, "field 'rlImei'", RelativeLayout.class);
      // Both Samsung views call onViewClicked, which treats them as the same action.
      view = finder.findRequiredView(source, R.id.tv_sanxing_money, "field 'tvSanxingMoney' and method 'onViewClicked'");
      target.tvSanxingMoney = finder.castView(view, R.id.tv_sanxing_money, "field 'tvSanxingMoney'");
      tvSanxingMoneyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_sanxing, "field 'rlSanxing' and method 'onViewClicked'");
      target.rlSanxing = finder.castView(view, R.id.rl_sanxing, "field 'rlSanxing'");
      rlSanxingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvSxfJs = finder.findRequiredViewAsType(source, R.id.tv_sxf_js, "field 'tvSxfJs'", TextView.class);
      target.tvSxfHbFq = finder.findRequiredViewAsType(source, R.id.tv_sxf_hb_fq, "field 'tvSxfHbFq'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing silently, because target is cleared at the end
      // of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, any use of these activity fields finds null.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOrder = null;
      target.tvCustomName = null;
      target.tvCustomPhone = null;
      target.tvCustomCreditId = null;
      target.tvGoodsName = null;
      target.tvGoodsMoney = null;
      target.tvLoansMoney = null;
      target.tvFenqi = null;
      target.tvFirstMoney = null;
      target.tvCompanyName = null;
      target.tvCustomerName = null;
      target.tvYsMoney = null;
      target.llCommit = null;
      target.ivGoodsTyoe = null;
      target.tvRemark = null;
      target.rlRemark = null;
      target.lvMylist = null;
      target.tvSxf = null;
      target.tvAllmoney = null;
      target.rlIsfee = null;
      target.tvImeiNum = null;
      target.rlImei = null;
      target.tvSanxingMoney = null;
      target.rlSanxing = null;
      target.tvSxfJs = null;
      target.tvSxfHbFq = null;

      // Each listener captures target, so removing it breaks the link from the view back to the
      // activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llCommitView.setOnClickListener(null);
      llCommitView = null;
      tvSanxingMoneyView.setOnClickListener(null);
      tvSanxingMoneyView = null;
      rlSanxingView.setOnClickListener(null);
      rlSanxingView = null;

      // Marks this unbinder as spent, which the check at the top of unbind relies on.
      this.target = null;
    }
  }
}
