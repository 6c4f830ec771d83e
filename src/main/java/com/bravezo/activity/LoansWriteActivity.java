/*
 * Runs a loan application form where the user enters name, city, amount, term, house status and
 * phone, requests an SMS code, then submits. onCreate binds the views and sets up cursor,
 * phone-length and fill-state listeners. onViewClicked dispatches every tap by view id. City and
 * term are chosen in bottom popups that dim the window while open and restore it on dismiss. Both
 * network calls encrypt a query-style string with AesEncrypt, post it as the single cipher
 * parameter, and read msg.rstcode and msg.rsttext from the JSON reply.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.RegexUtil;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.CityPicker;
import com.bravezo.weight.MsgTimer;
import com.bravezo.weight.PickerScrollView;
import com.bravezo.weight.Pickers;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Field names and view types must match what LoansWriteActivity$$ViewBinder assigns, since the
 * binder writes these fields directly.
 */
public class LoansWriteActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_custom_name)
    EditText etCustomName;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_loan_money)
    EditText etLoanMoney;
    @BindView(R.id.tv_loan_month)
    TextView tv_loan_month;
    @BindView(R.id.iv_house_onoff)
    ImageView ivHouseOnoff;
    @BindView(R.id.et_loan_phone)
    EditText etLoanPhone;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    /**
     * Bound as a TextView so the phone watcher can recolor it and MsgTimer can drive it during the
     * countdown.
     */
    @BindView(R.id.iv_get_countdown)
    TextView ivGetCountdown;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.rl_count_down)
    LinearLayout rlCountDown;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_order)
    ImageView tvOrder;

    private View cityPopView;
    private PopupWindow mCityPop;
    private CityPicker cityPicker; //城市选择器
    private TextView Select_Ok, Select_Cancel;
    private MsgTimer msgTimer;
    /**
     * isHaveHouse and haveHouse change together in onViewClicked: false pairs with 2 and true
     * pairs with 1. haveHouse is sent as houseStatus.
     */
    private boolean isHaveHouse = false;
    public int haveHouse = 2;
    private TextView bt_yes;
    private PickerScrollView pickerscrlllview;
    private RelativeLayout picker_rel;
    private String[] name;
    private List<Pickers> list;
    /**
     * Records whether the term picker reported a choice since it opened; confirming without one
     * falls back to 12 months.
     */
    private boolean isSelect = false;
    /**
     * Plays the same role for the city picker and is reset on every confirm or cancel.
     */
    private boolean isSelectCity = false;

    private String[] id;
    /**
     * These are static, so the last picked province and city outlive this activity instance.
     * city_all joins them with two spaces, which initDataForNext strips before sending.
     */
    public static String city_all = "";
    private static String mSheng, mShi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans_write);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // Created once per activity; it drives the countdown display after a code is sent.
        msgTimer = new MsgTimer();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("抵押贷款");
        // Numeric keyboard with decimals allowed, so an amount like 12.5 can be typed.
        etLoanMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //控制光标
        etCustomName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cursors are hidden when a picker opens, and touching a field shows its cursor
                // again. Returning false lets the EditText still handle the touch normally.
                etCustomName.setCursorVisible(true);
                return false;
            }
        });
        etLoanPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etLoanPhone.setCursorVisible(true);
                return false;
            }
        });
        etLoanMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etLoanMoney.setCursorVisible(true);
                return false;
            }
        });
        //监听输入状态
        etLoanPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code button is enabled only at exactly 11 characters; 10 or 12 leave it
                // gray and disabled. The stricter format check runs on click in isTelPhoneNumber.
                if (s.toString().length() == 11) {
                    ivGetCountdown.setTextColor(getResources().getColor(R.color.color_text_red));
                    ivGetCountdown.setEnabled(true);
                } else {
                    ivGetCountdown.setTextColor(getResources().getColor(R.color.gray_text));
                    ivGetCountdown.setEnabled(false);
                }
            }
        });
        // The submit button follows the fill state of these five fields. The term text view is not
        // in the list and is checked separately in checkEnpty.
        WorksSizeCheckUtil.textChangeListener btnBottom = new WorksSizeCheckUtil.textChangeListener(btnSure);
        btnBottom.addAllEditText(etCity,etAuthCode,etCustomName, etLoanMoney, etLoanPhone);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // true enables submit and swaps in the active background; false disables it and
                // shows the gray image.
                if (isHasContent){
                    btnSure.setEnabled(true);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                }else {
                    btnSure.setEnabled(false);
                    btnSure.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.btn_sure, R.id.iv_get_countdown, R.id.et_city, R.id.iv_house_onoff, R.id.tv_order,R.id.tv_loan_month})
    public void onViewClicked(View view) {
        // Every tap from the binder's listeners arrives here and is told apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // isclick is true while a submit request is in flight, so further taps are ignored
                // until an error or a parsed reply resets it.
                if (!isclick) {
                    checkEnpty();
                }
                break;
            case R.id.iv_get_countdown:
                //发送验证码
                if (TextUtils.isEmpty(etLoanPhone.getText().toString())) {
                    MsgTools.toast(getmContext(), "手机号不能为空", "s");
                    return;
                }
                if (!isTelPhoneNumber(etLoanPhone.getText().toString())) {
                    MsgTools.toast(getmContext(), "请填写正确手机号码", "s");
                    return;
                }
                initGetSMSCode();
                break;
            case R.id.et_city:
                // Hiding the cursors and the soft keyboard keeps the keyboard from covering the
                // bottom popup.
                etLoanMoney.setCursorVisible(false);
                etLoanPhone.setCursorVisible(false);
                etCustomName.setCursorVisible(false);
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // selectionCityPOP must run first because it creates mCityPop, and it builds a new
                // popup on each tap.
                selectionCityPOP(R.layout.select_city_pop_main_layout);
                backgroundAlpha(0.4f);
                showSelectionCityPOP(etCity);
                break;
            case R.id.iv_house_onoff:
                // Toggles between the two house states, and the icon shows which one is active.
                if (isHaveHouse) {
                    isHaveHouse = false;
                    ivHouseOnoff.setImageResource(R.mipmap.icon_click);
                    haveHouse = 2;
                } else {
                    isHaveHouse = true;
                    ivHouseOnoff.setImageResource(R.mipmap.icon_isclick);
                    haveHouse = 1;
                }
                break;
            case R.id.tv_order:
                startActivity(new Intent(this, LoansRuleActivity.class));
                break;
            case R.id.tv_loan_month:
                etLoanMoney.setCursorVisible(false);
                etLoanPhone.setCursorVisible(false);
                etCustomName.setCursorVisible(false);
                InputMethodManager imm1 = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                showPopWindow();
                break;
            default:
                break;
        }
    }

    private boolean isclick = false;

    private void initDataForNext() {
        // Builds the query string that AesEncrypt turns into the cipher parameter. With city 北京市
        // 西城区 and term 12个月 the values sent are residentCity=北京市西城区 and expectRound=12, because
        // spaces and the 个月 suffix are removed.
        StringBuffer sb = new StringBuffer();
        sb.append("customerName=").append(etCustomName.getText().toString().trim())
                .append("&").append("residentCity=").append(etCity.getText().toString().replaceAll(" ", ""))
                .append("&").append("customerPhone=").append(etLoanPhone.getText().toString())
                .append("&").append("houseStatus=").append(haveHouse + "")
                .append("&").append("expectRound=").append(tv_loan_month.getText().toString().replaceAll("个月",""))
                .append("&").append("expectAmount=").append(etLoanMoney.getText().toString())
                .append("&").append("code=").append(etAuthCode.getText().toString());
        String cipher = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.APPLY_LOAN)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("LoansWrite", e.toString());
                        // Resets isclick so the user can submit again after a network failure.
                        isclick =false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // isOldToken is checked on the raw reply; when it returns false, nothing
                        // else runs here.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("LoansWrite", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        // rstcode 0 opens the order screen and closes this form. Any other code
                        // shows rsttext and leaves the form open for another try.
                        if (jsonObject.getJSONObject("msg").getString("rstcode").equals("0")) {
                            Intent intent = new Intent(LoansWriteActivity.this, LoansOrderActivity.class);
                            isclick =false;
                            startActivity(intent);
                            finish();
                        } else {
                            MsgTools.toast(BaseActivity.getmContext(), rsttext, "s");
                            isclick =false;
                        }
                    }
                });
    }

    //展示popup
    private void showSelectionCityPOP(View view) {
        // Shows the popup, anchored to the bottom, only when it is not already visible.
        if (!mCityPop.isShowing()) {
            mCityPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void selectionCityPOP(int id) {
        LayoutInflater inflater = (LayoutInflater) LoansWriteActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own width and height parameters decide its
        // size.
        cityPopView = inflater.inflate(id, null);
        // 实例化PopupWindow
        mCityPop = new PopupWindow(cityPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCityPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.fullscreen_share_bg)); //设置PopupWindow弹出窗体的背景
        // An outside touch dismisses the popup, which fires the dismiss listener that restores the
        // window alpha.
        mCityPop.setOutsideTouchable(true); //设置点击窗口外边窗口消失
        mCityPop.setAnimationStyle(R.style.mypopwindow_anim_style);

        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);
        // The picker reports province and city as the user moves it; they are stored, and
        // isSelectCity marks that a choice was made.
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String city1, String city2) {
                mSheng = city1;
                mShi = city2;
                isSelectCity = true;
            }
        });
        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a reported choice, confirming writes a fixed default city instead.
                if (isSelectCity) {
                    city_all = mSheng + "  " + mShi;
                    etCity.setText("" + city_all);
                } else {
                    etCity.setText("北京市 西城区");
                }
                mCityPop.dismiss();
                isSelectCity = false;
            }
        });
        Select_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears city_all but leaves the current text in etCity unchanged.
                city_all = "";
                mCityPop.dismiss();
                isSelectCity = false;
            }
        });

        mCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Any way of closing the popup ends here, so the 0.4 dim applied before showing is
                // undone.
                backgroundAlpha(1f);
            }
        });

        mCityPop.update();
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
    }

    /**
     * Checks the fields in screen order and toasts only the first problem. The name must be
     * non-empty and RegexUtil.compileExChar must return false for it. Only when every check passes
     * are isclick set and the request sent.
     */
    private void checkEnpty() {
        if (TextUtils.isEmpty(etCustomName.getText().toString())) {
            MsgTools.toast(getmContext(), "请填写客户姓名", "s");
        } else if (RegexUtil.compileExChar(etCustomName.getText().toString())) {
            MsgTools.toast(getmContext(), "客户姓名中不能包含特殊字符", "s");
        } else if (TextUtils.isEmpty(etCity.getText().toString())) {
            MsgTools.toast(getmContext(), "请选择所在城市", "s");
        } else if (TextUtils.isEmpty(etLoanMoney.getText().toString())) {
            MsgTools.toast(getmContext(), "请填写预计贷款额", "s");
        }else if (TextUtils.isEmpty(tv_loan_month.getText().toString())) {
            MsgTools.toast(getmContext(), "请填写预计贷款周期", "s");

        } else if (TextUtils.isEmpty(etLoanPhone.getText().toString())) {
            MsgTools.toast(getmContext(), "请填写手机号", "s");
        } else if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            MsgTools.toast(getmContext(), "请填写验证码", "s");
        } else {
            isclick = true;
            initDataForNext();
        }
    }

    /**
     * Shows a progress dialog that both callbacks dismiss before doing anything else.
     */
    private void initGetSMSCode() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        sb.append("customerPhone=")
                .append(etLoanPhone.getText().toString().trim());
        String cipher = AesEncrypt.GetAesMore(sb); //加密
        OkHttpUtils.post()
                .url(UrlHelper.GET_SMS_CODE)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("getSMS", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        // rstcode 90 starts the countdown on tvCountDown, ivGetCountdown and
                        // rlCountDown; other codes toast rsttext.
                        if (jsonObject.getJSONObject("msg").getString("rstcode").equals("90")) {
                            MsgTools.toast(BaseActivity.getmContext(), "验证码已发送", "s");
                            msgTimer.timerStart(tvCountDown, ivGetCountdown, rlCountDown);
                        } else {
                            MsgTools.toast(BaseActivity.getmContext(), rsttext, "s");
                        }
                        Log.e("getSMS", response);
                    }
                });
    }

    /**
     * 判断一个字符串是否是手机号
     */
    public static boolean isTelPhoneNumber(String phoneNum) {
        boolean isMatch = false;
        // Null, or any length other than 11, returns false without running the pattern. Otherwise
        // the number needs a leading 1, a second character from the listed set and nine more
        // digits; 13800000000 matches.
        if (null != phoneNum && phoneNum.length() == 11) {
            String regex = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phoneNum);
            isMatch = m.matches();
        }
        return isMatch;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha below 1 dims the whole activity window. Popups call this with 0.4 or 0.6, and
        // their dismiss listeners restore 1.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    private void showPopWindow() {
        View showView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.picker_layout, null);

        // A new popup is created on each term tap, so its listeners and its isSelect resets apply
        // to that instance only.
        final PopupWindow popupWindow = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is set alongside outside-touchable so that taps
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        picker_rel = (RelativeLayout) showView.findViewById(R.id.picker_rel);
        pickerscrlllview = (PickerScrollView) showView.findViewById(R.id.pickerscrlllview);
        bt_yes = (TextView) showView.findViewById(R.id.picker_yes);
        TextView cancel = (TextView) showView.findViewById(R.id.picker_cancel);
        // Must run after pickerscrlllview is found, since initDataForPicker fills it.
        initDataForPicker();
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 销毁弹出框
                popupWindow.dismiss();
                isSelect = false;
            }
        });

        pickerscrlllview.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                Log.e("选择：", pickers.getShowId() + "--银行：" + pickers.getShowConetnt());
                // Each selection writes straight into tv_loan_month, so the field changes before
                // confirm, and cancel does not revert it.
                tv_loan_month.setText(pickers.getShowConetnt());
                isSelect = true;
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without any selection writes 12个月, which matches the picker's
                // preselected index 9.
                if (!isSelect) {
                    tv_loan_month.setText("12个月");
                }
                popupWindow.dismiss();
                isSelect = false;
            }
        });

        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 设置好参数之后再show
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Restores full window alpha and clears isSelect whenever the term popup closes, including
     * through an outside touch.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            isSelect = false;
        }
    }

    private void initDataForPicker() {
        list = new ArrayList<Pickers>();

        // The loop below is bounded by name.length, 22 entries, and pairs name[i] with id[i]: 3个月
        // with 0 up to 24个月 with 21.
        id = new String[] {"0","1", "2", "3", "4", "5", "6", "7", "8", "9","10"
                , "11", "12", "13", "14", "15", "16", "17", "18", "19","20","21","22"};
        name = new String[] {"3个月", "4个月", "5个月", "6个月","7个月", "8个月", "9个月", "10个月", "11个月", "12个月",
                "13个月", "14个月", "15个月", "16个月","17个月", "18个月", "19个月", "20个月", "21个月", "22个月","23个月","24个月"};

        // 添加数据
        for (int i = 0; i < name.length; i++) {
            list.add(new Pickers(name[i], id[i]));
        }
        pickerscrlllview.setData(list);
        // Index 9 is 12个月 (3 + 9), the same value bt_yes writes when nothing was picked.
        pickerscrlllview.setSelected(9); //默认选中
    }
}
