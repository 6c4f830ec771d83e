/*
 * Fills every @BindView field of JieXinOkActivity from the given source, each by its layout id and
 * expected type. bind hands the work to an InnerUnbinder, which does the lookups in its
 * constructor and keeps the target so that unbind can null the same fields once. No click
 * listeners are attached here: the activity's initView sets its own handlers on iv_back and
 * ll_pay_ok.
 */
package com.bravezo.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravezo.R;

public class JieXinOkActivity$$ViewBinder<T extends JieXinOkActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends JieXinOkActivity> implements Unbinder {
        protected T target;

        /**
         * Each findRequiredView call throws if the id is missing from the source, with the quoted
         * field name in the message. A type mismatch also throws, so a changed layout fails at
         * bind time rather than later.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
            // The et_ ids are taken as TextView, so the layout may use TextView or any subclass of
            // it for them.
            target.etLoanMoney = finder.findRequiredViewAsType(source, R.id.et_loan_money, "field 'etLoanMoney'", TextView.class);
            target.etGoodsName = finder.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", TextView.class);
            target.etFenqiNum = finder.findRequiredViewAsType(source, R.id.et_fenqi_num, "field 'etFenqiNum'", TextView.class);
            target.etCustomName = finder.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", TextView.class);
            target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", TextView.class);
            target.llPayOk = finder.findRequiredViewAsType(source, R.id.ll_pay_ok, "field 'llPayOk'", LinearLayout.class);
            target.linView = finder.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", LinearLayout.class);
            target.etKqStatus = finder.findRequiredViewAsType(source, R.id.et_kq_status, "field 'etKqStatus'", TextView.class);
            target.rlKq1 = finder.findRequiredViewAsType(source, R.id.rl_kq1, "field 'rlKq1'", RelativeLayout.class);
            // viewKq1 and viewKq2 are plain View with no cast. The activity only changes their
            // visibility.
            target.viewKq1 = finder.findRequiredView(source, R.id.view_kq1, "field 'viewKq1'");
            target.etKqRecode = finder.findRequiredViewAsType(source, R.id.et_kq_recode, "field 'etKqRecode'", TextView.class);
            target.rlKq2 = finder.findRequiredViewAsType(source, R.id.rl_kq2, "field 'rlKq2'", RelativeLayout.class);
            target.viewKq2 = finder.findRequiredView(source, R.id.view_kq2, "field 'viewKq2'");
        }

        /**
         * Because no listeners were set, unbinding only nulls the fields and then the target.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind; the first one sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.tvOrder = null;
            target.etLoanMoney = null;
            target.etGoodsName = null;
            target.etFenqiNum = null;
            target.etCustomName = null;
            target.etCompanyName = null;
            target.llPayOk = null;
            target.linView = null;
            target.etKqStatus = null;
            target.rlKq1 = null;
            target.viewKq1 = null;
            target.etKqRecode = null;
            target.rlKq2 = null;
            target.viewKq2 = null;

            this.target = null;
        }
    }
}
