/*
 * Order entry screen. It loads a package list on start, lets the user pick a package from a bottom
 * popup, request an SMS code for an 11-character phone entry, and submit phone, name, code and
 * packageId. Each server call goes through a Subscribe helper wrapped in OnSuccessAndFaultSub,
 * shows a progress dialog, and dismisses it in both callbacks. A msg.result of "100" counts as
 * success. mData and packageId are the shared state: the package load fills mData, the
 * single-package case or a popup pick sets packageId, and the SMS and commit requests read it. A
 * successful commit opens ZhiFuGXAtivity and closes this screen.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.GXCombooBean;
import com.bravezo.bean.GXCommitOrderBean;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXCommitOrderSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXGetCombooSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXSendSMSSubscribe;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MsgTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Function 广西移动预授权
 */

public class GXInputActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_get_countdown)
    TextView ivGetCountdown;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.rl_count_down)
    LinearLayout rlCountDown;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_comboo)
    EditText etComboo;
    @BindView(R.id.ll_11)
    LinearLayout ll11;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created in onCreate and started only after a successful SMS request.
     */
    private MsgTimer msgTimer;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    /**
     * Set together with etComboo's text, both in the single-package case and on a popup pick, so
     * the shown name and the id sent to the server stay in step.
     */
    private String packageId;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    /**
     * Backs both the popup adapter and the single-package check. It is only ever appended to, once
     * per package load.
     */
    private List<GXCombooBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_input);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        msgTimer = new MsgTimer();
        initView();
        // Called last, so the fields it fills or locks are already set up.
        initDataForComboo();
    }

    private void initDataForComboo() {
        showProgressDialog();
        // The request argument comes from AesEncrypt.GetAes(), and the response arrives in
        // onSuccess as a JSON string.
        GXGetCombooSubscribe.getData(AesEncrypt.GetAes(), new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("Comboo", result);
                GXCombooBean gxCombooBean = JSONObject.parseObject(result, GXCombooBean.class);
                // A result other than "100" leaves mData empty; the size check below still runs
                // and keeps the field enabled.
                if (gxCombooBean.getMsg().getResult().equals("100")) {
                    List<GXCombooBean.DataBean> data = gxCombooBean.getData();
                    mData.addAll(data);
                }
                // With exactly one package, the field is filled in and disabled, so no popup is
                // needed; with zero or several it stays clickable. Example: a 3-package list
                // leaves etComboo empty until the user picks one.
                if (mData.size() == 1) {
                    etComboo.setText(mData.get(0).getPackageName());
                    packageId = mData.get(0).getPackageId();
                    etComboo.setEnabled(false);
                } else {
                    etComboo.setEnabled(true);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(BaseActivity.getmContext(), errorMsg, "s");
            }
        }));
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("广西移动预授权");
        // Registers the four inputs with WorksSizeCheckUtil; the callback below then receives a
        // single boolean for the commit button.
        new WorksSizeCheckUtil.textChangeListener(btnCommit).addAllEditText(etAuthCode, etName, etPhone, etComboo);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean btnChangeBackground) {
                // true enables btnCommit with its selector background; false disables it and shows
                // the greyed image.
                if (btnChangeBackground) {
                    btnCommit.setEnabled(true);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.selsctor_button_bg));
                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_button_big_noclick));
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the digits. Example: "13800000000" enables the
                // get-code control, and deleting one character disables it again.
                if (s.toString().length() == 11) {
                    ivGetCountdown.setTextColor(getResources().getColor(R.color.color_text_red));
                    ivGetCountdown.setEnabled(true);
                } else {
                    ivGetCountdown.setTextColor(getResources().getColor(R.color.gray_text));
                    ivGetCountdown.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_get_countdown, R.id.et_comboo, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_get_countdown:
                // The SMS request carries packageId, so a package must be chosen first; with an
                // empty field only a toast appears.
                if (TextUtils.isEmpty(etComboo.getText().toString())) {
                    MsgTools.toast(getmContext(), "请选择套餐", "s");
                } else {
                    initDataForSMS();
                }
                break;
            case R.id.et_comboo:
                showPopWindow();
                break;
            case R.id.btn_commit:
                initDataForCommit();
                break;
        }
    }

    private void initDataForCommit() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // Joins the field texts into a phone=…&name=…&smsCode=…&packageId=… string and hands it to
        // AesEncrypt.GetAesMore for the commit request.
        sb.append("phone=").append(etPhone.getText().toString()).append("&").append("name=").append(etName.getText().toString()).append("&").append("smsCode=").append(etAuthCode.getText().toString()).append("&").append("packageId=").append(packageId);
        GXCommitOrderSubscribe.getData(AesEncrypt.GetAesMore(sb), new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("commit", result);
                GXCommitOrderBean gxCommitOrderBean = JSONObject.parseObject(result, GXCommitOrderBean.class);
                // On "100", the response's order fields plus the entered phone go to
                // ZhiFuGXAtivity, and this activity finishes so back does not return to the filled
                // form. Otherwise the response's rsttext is shown.
                if (gxCommitOrderBean.getMsg().getResult().equals("100")) {
                    Intent intent = new Intent(GXInputActivity.this, ZhiFuGXAtivity.class);
                    intent.putExtra("qrcodeUrl", gxCommitOrderBean.getData().getQrcodeUrl());
                    intent.putExtra("amount", gxCommitOrderBean.getData().getAmount());
                    intent.putExtra("storeName", gxCommitOrderBean.getData().getStoreName());
                    intent.putExtra("orderId", gxCommitOrderBean.getData().getOrderId());
                    intent.putExtra("phone", etPhone.getText().toString());
                    intent.putExtra("isAgreement", gxCommitOrderBean.getData().getIsAgreement());
                    startActivity(intent);
                    finish();
                } else {
                    MsgTools.toast(BaseActivity.getmContext(), gxCommitOrderBean.getMsg().getRsttext(), "l");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                MsgTools.toast(BaseActivity.getmContext(), errorMsg, "l");
                dismissProgressDialog();
            }
        }));
    }

    private void initDataForSMS() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        // The SMS request sends only phone and packageId.
        sb.append("phone=").append(etPhone.getText().toString()).append("&").append("packageId=").append(packageId);
        GXSendSMSSubscribe.getData(AesEncrypt.GetAesMore(sb), new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("SMS", result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                // Parsed as a generic JSONObject rather than a bean: msg.result decides success,
                // and msg.rsttext is the text shown otherwise.
                String code = jsonObject.getJSONObject("msg").getString("result");
                String msg = jsonObject.getJSONObject("msg").getString("rsttext");
                if (code.equals("100")) {
                    // Only a successful send hands the countdown views to msgTimer.
                    msgTimer.timerStart(tvCountDown, ivGetCountdown, rlCountDown);
                } else {
                    MsgTools.toast(BaseActivity.getmContext(), msg, "s");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(BaseActivity.getmContext(), errorMsg, "s");
            }
        }));
    }

    /**
     * 自定义popupwindow
     */
    private void showPopWindow() {
        View contentView = ((LayoutInflater) getmContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_process, null);
        // Full width, sized to its content. The transparent background together with
        // outside-touchable and focusable lets a tap outside or the back key dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);

        listView.setAdapter(new PopAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each pick clears the code already typed, so after changing package the user has
                // to enter a code again.
                etAuthCode.setText("");
                etComboo.setText(mData.get(position).getPackageName());
                packageId = mData.get(position).getPackageId();
                popupWindow.dismiss();
            }
        });
        // Dims the activity window while the popup shows. poponDismissListener restores alpha 1 on
        // every dismissal, whether it comes from a pick or an outside tap.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 设置好参数之后再show
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);

    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Returns false for null or any length other than 11 before the regex runs. The regex then
     * needs a leading 1, a second digit from 3 to 9, and nine more digits. Example: "13912345678"
     * passes and "12912345678" fails.
     */
    public static boolean isTelPhoneNumber(String number) {
        if (number == null) {
            return false;
        }
        if (number.length() != 11) {
            return false;
        }
        Pattern p = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]\\d{8}$");
        return p.matcher(number).matches();
    }

    public class PopAdapter extends BaseAdapter {

        /**
         * Reassigned on every getView; it holds only the row currently being filled, not per-row
         * state.
         */
        private TextView tv_one;

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the rows have no other stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused and only its text is reset, so every call writes the name
            // for its own position.
            if (convertView == null) {
                convertView = View.inflate(getmContext(), R.layout.pop_item, null);
            }
            tv_one = (TextView) convertView.findViewById(R.id.tv_one);
            tv_one.setText(mData.get(position).getPackageName());
            return convertView;
        }
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // A value of exactly 1 clears the dim flag, and any other value sets it. Example: 0.6 from
        // showPopWindow dims the window, and 1 from the dismiss listener undims it.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
}
