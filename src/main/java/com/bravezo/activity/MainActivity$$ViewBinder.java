package com.bravezo.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

/**
 * ButterKnife binder for MainActivity. bind assigns every annotated field at once through
 * InnerUnbinder.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
      // the given class. The quoted string names the field in that error.
      target.tv_Title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_Title'", TextView.class);
      target.tv_Order = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_Order'", TextView.class);
      target.et_Custom_Name = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'et_Custom_Name'", EditText.class);
      target.et_Custom_Idcord = finder.findRequiredViewAsType(source, R.id.et_custom_idcord, "field 'et_Custom_Idcord'", EditText.class);
      target.et_Custom_Phone = finder.findRequiredViewAsType(source, R.id.et_custom_phone, "field 'et_Custom_Phone'", EditText.class);
      target.et_Commodity_Name = finder.findRequiredViewAsType(source, R.id.et_commodity_name, "field 'et_Commodity_Name'", EditText.class);
      target.et_Commodity_Money = finder.findRequiredViewAsType(source, R.id.et_commodity_money, "field 'et_Commodity_Money'", EditText.class);
      target.tv_Ys_Money = finder.findRequiredViewAsType(source, R.id.tv_ys_money, "field 'tv_Ys_Money'", TextView.class);
      target.ll_Commit = finder.findRequiredViewAsType(source, R.id.ll_commit, "field 'll_Commit'", LinearLayout.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.etDatePay = finder.findRequiredViewAsType(source, R.id.et_date_pay, "field 'etDatePay'", EditText.class);
      target.rlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
      target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", EditText.class);
      // et_first_money is bound as TextView to match the field type. The layout view must be a
      // TextView or one of its subclasses.
      target.etFirstMoney = finder.findRequiredViewAsType(source, R.id.et_first_money, "field 'etFirstMoney'", TextView.class);
      target.etType = finder.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
      target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since target is cleared on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_Title = null;
      target.tv_Order = null;
      target.et_Custom_Name = null;
      target.et_Custom_Idcord = null;
      target.et_Custom_Phone = null;
      target.et_Commodity_Name = null;
      target.et_Commodity_Money = null;
      target.tv_Ys_Money = null;
      target.ll_Commit = null;
      target.ivBack = null;
      target.etDatePay = null;
      target.rlView = null;
      target.etLoanMoney = null;
      target.etFirstMoney = null;
      target.etType = null;
      target.etRemark = null;

      // Dropping the target releases the activity and marks the bindings as cleared.
      this.target = null;
    }
  }
}
