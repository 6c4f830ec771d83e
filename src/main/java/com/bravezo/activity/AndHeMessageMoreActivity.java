/*
 * Shows the supplementary material recorded for one order. The caller passes orderNo in the
 * intent, onCreate binds the views and sets the title, and initData posts the order number once.
 * The reply fills the reason text and two images. The request runs asynchronously through
 * OkHttpUtils, so the views stay empty until onResponse runs. A progress dialog covers that wait
 * and is dismissed on both outcomes.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.ChuangMessageInBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 补充资料: the photos the customer's order was completed with (查询完善资料详情), opened with orderNo.
 */
public class AndHeMessageMoreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;

    /**
     * Read from the "orderNo" extra in onCreate. If the extra is absent this is null, and
     * StringBuffer.append writes the text null into the query.
     */
    private String orderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andhe_message_more);
        // Binding must follow setContentView, because the binder looks the ids up in the layout
        // just set. It must also come before ivBack and tvTitle are used below.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("补充资料");
        orderNo = getIntent().getStringExtra("orderNo");
        initData();
    }

    private void initData() {
        showProgressDialog();
        // Builds a query string such as orderNo=A123. Only the GetAesMore form of it is sent, as
        // the single parameter cipher.
        StringBuffer sb = new StringBuffer().append("orderNo=").append(orderNo);
        OkHttpUtils.post().url(UrlHelper.ANDHE_UPLOAD_MESSAGE_IMG)
                .addParams("cipher", AesEncrypt.GetAesMore(sb))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("AndHeMessageMore", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // When isOldToken returns false, the reply is dropped without being parsed; the
                // dialog has already been dismissed above.
                if (!isOldToken(response)) return;
                ChuangMessageInBean bean = JSONObject.parseObject(response, ChuangMessageInBean.class);
                // Result "100" is the success case. Any other code shows the server's rsttext as a
                // toast and leaves the reason and images untouched.
                if ("100".equals(bean.getMsg().getResult())) {
                    tvReason.setText(bean.getReason());
                    // Each image loads only when its URL is non-empty. A missing report or
                    // agreement picture leaves that ImageView as the layout drew it.
                    if (!TextUtils.isEmpty(bean.getReportImages())) {
                        Picasso.with(getmContext()).load(bean.getReportImages()).into(ivReport);
                    }
                    if (!TextUtils.isEmpty(bean.getAgreementImages())) {
                        Picasso.with(getmContext()).load(bean.getAgreementImages()).into(ivAgreement);
                    }
                } else {
                    MsgTools.toast(getmContext(), bean.getMsg().getRsttext(), "s");
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
