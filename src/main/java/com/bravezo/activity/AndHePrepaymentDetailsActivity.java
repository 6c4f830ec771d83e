/*
 * Shows the early-repayment details of one order and lets the user submit that repayment. onCreate
 * binds views, registers the activity with MyApplication, reads orderNo from the Intent, then
 * loads the details with an encrypted request. On result "100" the amount, period, status and rule
 * fields are filled; any other result toasts the server's text and hides the confirm button. The
 * confirm button opens a two-button dialog, and only its positive button calls initDataTQHK, which
 * posts to a second endpoint and closes the page when that result is "100".
 */
package com.bravezo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.AndHeTQHKDBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 提前还款详情
 */

public class AndHePrepaymentDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_11)
    LinearLayout rl11;
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.rl_22)
    RelativeLayout rl22;
    @BindView(R.id.tv_dh_bj)
    TextView tvDhBj;
    @BindView(R.id.tv_month_lv)
    TextView tvMonthLv;
    @BindView(R.id.tv_tq_allmoney)
    TextView tvTqAllmoney;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_zj_money)
    TextView tvZjMoney;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.tv_dk_money)
    TextView tvDkMoney;
    @BindView(R.id.tv_nper)
    TextView tvNper;
    @BindView(R.id.tv_yh_money)
    TextView tvYhMoney;
    @BindView(R.id.tv_yh_nper)
    TextView tvYhNper;
    @BindView(R.id.tv_button_sure)
    TextView tvButtonSure;
    @BindView(R.id.sv_view)
    ScrollView svView;
    /**
     * orderNo comes from the launching Intent and is sent by both requests; tag is read alongside
     * it.
     */
    private String orderNo, tag;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_guize)
    TextView tvGuize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andhe_prepayment);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initView must run before initData, because the request uses the orderNo it sets.
        initView();
        initData();
    }

    private void initData() {
        showProgressDialog();
        StringBuffer stringBuffer = new StringBuffer();
        // The plain text has the form orderNo=<value>&, e.g. order A1 gives "orderNo=A1&",
        // encrypted by GetAesMore into one cipher parameter.
        stringBuffer.append("orderNo=").append(orderNo).append("&");
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.ANDHE_TQHK_DETAILS)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("ANDHE_TQHK_DETAILS", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog closes before the token check, so it goes away even when that check
                // stops the handling.
                dismissProgressDialog();
                Log.e("ANDHE_TQHK_DETAILS", response);
                if (!isOldToken(response)) return;
                AndHeTQHKDBean andHeTQHKDBean = JSONObject.parseObject(response, AndHeTQHKDBean.class);
                String result = andHeTQHKDBean.getMsg().getResult();//100 查询成功
                if (result.equals("100")) {
                    tvDate.setText(andHeTQHKDBean.getData().getDateStr());
                    tvLoanMoney.setText(andHeTQHKDBean.getData().getRepayTotalAmount());
                    // Breakdown amounts get a leading ¥ sign, while tvLoanMoney and tvZjMoney show
                    // the repay total exactly as the server sent it.
                    tvDhBj.setText("¥" + andHeTQHKDBean.getData().getBalance());
                    tvMonthLv.setText("¥" + andHeTQHKDBean.getData().getInterest());
                    tvTqAllmoney.setText("¥" + andHeTQHKDBean.getData().getTotalFee());
                    tvZjMoney.setText(andHeTQHKDBean.getData().getRepayTotalAmount());

                    tvDkMoney.setText("¥" + andHeTQHKDBean.getData().getOrderAmount());
                    tvNper.setText(andHeTQHKDBean.getData().getOrderNper());
                    tvYhMoney.setText("¥" + andHeTQHKDBean.getData().getReturnedAmount());
                    tvYhNper.setText(andHeTQHKDBean.getData().getReturnedNper());
                    tvStatus.setText(andHeTQHKDBean.getData().getOrderStatusStr());
                    // Html.fromHtml renders markup in the prompt text, e.g. <b> tags show as bold;
                    // the rule text below is handled the same way.
                    tvDetails.setText(Html.fromHtml(andHeTQHKDBean.getData().getPromptStr()));

                    // The constant is compared against the field, so a null state matches neither
                    // branch and the status keeps its layout color.
                    if ("1".equals(andHeTQHKDBean.getData().getOrderState())) {//分期状态 1进行中 0已还清
                        tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                    } else if ("0".equals(andHeTQHKDBean.getData().getOrderState())) {
                        tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                    }

                    // Values other than "1" and "0" leave the button's visibility as it already
                    // was.
                    if ("1".equals(andHeTQHKDBean.getData().getButtonState())) {//0 不显示  1显示
                        tvButtonSure.setVisibility(View.VISIBLE);
                    } else if ("0".equals(andHeTQHKDBean.getData().getButtonState())) {
                        tvButtonSure.setVisibility(View.GONE);
                    }

                    tvGuize.setText(Html.fromHtml(andHeTQHKDBean.getData().getRepayFormulAlculate()));


                } else {
                    // On any non-"100" result the confirm button is hidden, so no repayment can be
                    // submitted from a failed load.
                    MsgTools.toast(getmContext(), andHeTQHKDBean.getMsg().getRsttext(), "s");
                    tvButtonSure.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        svView.smoothScrollTo(0, 20);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请提前还款");
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        tag = intent.getStringExtra("tag");
    }

    @OnClick({R.id.iv_back, R.id.tv_button_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_button_sure:
                // The repayment request is sent only from the positive button; the negative button
                // just closes the dialog.
                getTowBtnDialog("提前还款确认", "提交后不可取消，确认要提前还款?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initDataTQHK(orderNo);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    //提前还款
    private void initDataTQHK(String ordernNo) {
        // Builds the same orderNo=<value>& plain text as initData, but posts it to the repayment
        // endpoint with no progress dialog.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("orderNo=").append(ordernNo).append("&");
        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils.post().url(UrlHelper.ANDHE_TQHK)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are logged and shown as a toast. The page stays open.
                Log.e("HbOrderall", e.toString());
                MsgTools.toast(getmContext(), "网络异常，提交结果未知，请稍后查看还款状态", "s");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("HbOrderall", response);
                if (!isOldToken(response)) return;
                // The reply is read as a generic JSONObject; its msg object supplies rsttext,
                // toasted for every reply that passes the token check, and result.
                JSONObject jsonobject = JSON.parseObject(response);
                String rsttext = jsonobject.getJSONObject("msg").getString("rsttext");
                String rstcode = jsonobject.getJSONObject("msg").getString("rstcode");
                MsgTools.toast(getmContext(), rsttext, "s");
                String result = jsonobject.getJSONObject("msg").getString("result");
                //100-成功，返回上页面
                if ("100".equals(result)) {
                    finish();
                }
            }
        });
    }
}
