/*
 * Shows the review state of a company registration. initView first fills the icon, the status
 * label, the two message lines and the visibility of btn_next from the "intStatus" extra.
 * initDataForStatus then asks the server for the current processStep and, when msg.result is
 * "100", redraws the same views from that step, so the server's answer replaces what the extra
 * showed. Steps "5", "6" and "7" each have their own icon and texts, and only "6" makes btn_next
 * visible; btn_next opens HomeActivity. The back icon and the back key log out through initData,
 * and tv_regist opens RegistCompanyDetailsActivity. Both forward paths finish this screen.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegistCompanyOKActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    private String status;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Comes from the "intStatus" extra and is used only for the first render, before any server
     * reply arrives.
     */
    private String intStatus;
    @BindView(R.id.tv_message2)
    TextView tvMessage2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commpany_ok);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initView runs before the request so the extra's state shows at once. The request's
        // callback later overwrites the same views.
        initView();
        initDataForStatus();
    }

    private void initDataForStatus() {
        String cipher = AesEncrypt.GetAes();
        OkHttpUtils
                .post()
                .url(UrlHelper.GETSTATUS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    // When the status request fails, the views keep whatever initView set.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // data.processStep is read only when msg.result is "100". Any other result
                        // leaves the display unchanged.
                        String code = jsonObject.getJSONObject("msg").getString("result");
                        if ("100".equals(code)) {
                            String result = jsonObject.getJSONObject("data").getString("processStep");
                            // Uses the same three branches as initView, and a step outside "5",
                            // "6" and "7" changes nothing. For example, extra "5" followed by
                            // server step "6" ends with the passed icon, the "审核通过" label and a
                            // visible btn_next.
                            if ("5".equals(result)) {//审核中
                                ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wait_ok));
                                btnNext.setVisibility(View.GONE);
                                tvMessage.setText("企业注册申请提交成功，平台玩命审核中，");
                                tvMessage2.setText("请耐心等待。查看企业注册申请");
                                tvStatus.setText("审核中");
                            } else if ("7".equals(result)) {//驳回
                                ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_getout));
                                btnNext.setVisibility(View.GONE);
                                tvMessage.setText("抱歉，您的企业权限申请未通过审核！");
                                tvMessage2.setText("请查看企业注册申请");
                                tvStatus.setText("审核驳回");
                            } else if ("6".equals(result)) {//通过
                                ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_payok));
                                btnNext.setVisibility(View.VISIBLE);
                                tvMessage.setText(" 恭喜，你的企业注册申请已通过审核。");
                                tvMessage2.setText("请查看企业注册申请");
                                tvStatus.setText("审核通过");
                            }
                        }
                    }
                });
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("企业注册");
        Intent intent = getIntent();
        // status is read here, but no method in this class branches on it.
        status = intent.getStringExtra("status");
        //5 审核中
        //6 审核通过
        //7 审核驳回
        intStatus = intent.getStringExtra("intStatus");
        // Comparing against the literal first keeps a missing extra (null) from throwing. With no
        // matching value, the views keep their layout defaults until the server reply.
        if ("5".equals(intStatus)){
            ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wait_ok));
            btnNext.setVisibility(View.GONE);
            tvMessage.setText("企业注册申请提交成功，平台玩命审核中，");
            tvMessage2.setText("请耐心等待。查看企业注册申请");
            tvStatus.setText("审核中");
        }else if ("7".equals(intStatus)){
            ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_getout));
            btnNext.setVisibility(View.GONE);
            tvMessage.setText("抱歉，您的企业权限申请未通过审核！");
            tvMessage2.setText("请查看企业注册申请");
            tvStatus.setText("审核驳回");
        }else if ("6".equals(intStatus)){
            ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_payok));
            btnNext.setVisibility(View.VISIBLE);
            tvMessage.setText(" 恭喜，你的企业注册申请已通过审核。");
            tvMessage2.setText("请查看企业注册申请");
            tvStatus.setText("审核通过");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_regist,R.id.btn_next})
    public void onViewClicked(View view) {
        // The three clickable ids all arrive here, and each branch handles one of them.
        switch (view.getId()) {
            case R.id.iv_back:
                initData();
                break;
            // Finishing after starting the details screen means backing out of it does not return
            // here.
            case R.id.tv_regist:
                Intent intent = new Intent(this,RegistCompanyDetailsActivity.class);
                startActivity(intent);
                finish();
                break;
            // btn_next is visible only when the last applied status was "6", so HomeActivity is
            // reachable from here only in the passed state.
            case R.id.btn_next:
                Intent intent2 = new Intent(this, HomeActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            // The back key is consumed and always triggers logout, so the default back handling
            // never closes this screen.
            case KeyEvent.KEYCODE_BACK:
                initData();
                return true;
            default:
                return super.onKeyDown(keyCode, keyEvent);
        }
    }


    /**
     * description:退出登录
     **/
    private void initData() {
        String cipher = AesEncrypt.GetAes();
        OkHttpUtils
                .post()
                .url(UrlHelper.EXIT_LOGIN)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MsgTools.toast(getmContext(), "退出登录失败，请检查网络后重试", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The raw response goes to isOldToken before parsing; the logout in
                        // RegistAccountSuccessActivity skips this call.
                        isOldToken(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        String data = jsonObject.getJSONObject("msg").getString("rsttext");
                        String result = jsonObject.getJSONObject("msg").getString("result");
                        // Only result "100" clears the stored password, calls deleteMain, starts
                        // LoginActivity and then finishes this screen.
                        if ("100".equals(result)) {
                            SpUtils.put(getmContext(), "password", "");
                            MyApplication.getInstance().deleteMain();
                            Intent intent = new Intent(RegistCompanyOKActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
