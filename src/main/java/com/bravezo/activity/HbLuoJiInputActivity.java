/*
 * Drives one order-entry screen from the first keystroke to the hand-off of a finished order.
 * onCreate binds the views, wires the listeners and starts three independent requests. Their
 * answers fill the lists behind the two popups and the insurance list, which all stay empty until
 * then. Every request posts an AES-built query string as the single "cipher" parameter and treats
 * rstcode "12" as success. The commit path is strictly ordered: checkEmpty, calculateFee(true),
 * lastAmount and toVerify, each starting the next only when its own check or response succeeds.
 * Results from child screens are told apart by result code, not request code.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.BaseAdapter;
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
import com.alibaba.fastjson.JSON;
import com.bravezo.bean.InsurancePackageBean;
import com.bravezo.bean.LoansWriteBean;
import com.bravezo.bean.QRCodeBean;
import com.bravezo.bean.SpInsuranceBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.RegexUtil;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Form for a Huabei bare-handset installment order. It collects customer and goods fields, keeps
 * the first payment equal to the goods amount minus the loan amount, asks who bears the fee
 * (HB_SXF), offers the insurance packages (the screen-break one through SPInsuranceActivity) and
 * the place (LocationActivity), validates the fields, asks LAST_AMOUNT for the final amount and
 * hands everything to HbVerifyOrderActivity, which gives the imei back with result 4230.
 */
public class HbLuoJiInputActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound fields must stay non-private, because the generated binder in this package assigns
     * them directly.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //客戶姓名
    @BindView(R.id.et_custom_name)
    EditText et_Custom_Name;
    //身份證ID
    @BindView(R.id.et_custom_idcord)
    EditText et_Custom_Idcord;
    //手機號碼
    @BindView(R.id.et_custom_phone)
    EditText et_Custom_Phone;
    //商品名稱
    @BindView(R.id.et_commodity_name)
    EditText et_Commodity_Name;
    //商品金額
    @BindView(R.id.et_commodity_money)
    EditText et_Commodity_Money;
    //显示分期金额
    @BindView(R.id.tv_ys_money)
    TextView tv_Ys_Money;
    //下一步
    @BindView(R.id.ll_commit)
    Button ll_Commit;
    //返回
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //期數
    @BindView(R.id.et_date_pay)
    EditText etDatePay;
    /**
     * Only its window is used: both popups are shown at the bottom of the screen with this view as
     * the parent.
     */
    @BindView(R.id.rl_view)
    RelativeLayout rlView;

    /**
     * Loan amount. Its text is sent as loanPrice in both fee requests and scales percentage-priced
     * packages in insurancePrice, so it must parse as a number by the time calculateFee or
     * lastAmount runs.
     */
    @BindView(R.id.et_loan_money)
    EditText etLoanMoney;
    /**
     * Read-only result field, written only by the two text watchers; no other code computes the
     * first payment.
     */
    @BindView(R.id.et_first_money)
    TextView etFirstMoney;
    /**
     * Shows the label picked in the type popup while goodsType keeps its key; checkEmpty tests
     * this text, not the key.
     */
    @BindView(R.id.et_type)
    EditText etType;
    private boolean isClick = true;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_carmar)
    ImageView ivCarmar;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    //保险套餐
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.tv_imei)
    TextView tvImei;
    @BindView(R.id.iv_imei_reminder)
    ImageView ivImeiReminder;
    /**
     * Typed IMEI, forwarded as the imei extra and overwritten by the imei that
     * HbVerifyOrderActivity returns.
     */
    @BindView(R.id.tv_imei_num)
    EditText tvImeiNum;
    //手续费承担方
    @BindView(R.id.et_sxf)
    EditText etSxf;
    /**
     * Fee row, hidden together with viewLine1 in initView and shown only after a successful HB_SXF
     * answer.
     */
    @BindView(R.id.rl_sxf)
    RelativeLayout rlSxf;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    //手续费
    @BindView(R.id.tv_sxf_js)
    TextView tvSxfJs;
    //每期
    @BindView(R.id.tv_sxf_hb_fq)
    TextView tvSxfHbFq;
    /** 地址 (not bound: looked up in initView). */
    private TextView tvAddress;
    /** "1" the customer bears the fee, "2" the merchant; "" until chosen. */
    private String isFee = "";
    /** HB_SXF's answer for the chosen loan, period and payer. */
    private String percent = "", fee = "", sxfJs = "", sxfHb = "", nper = "";
    /**
     * Place text returned by LocationActivity; if no place is picked it stays empty and is still
     * sent.
     */
    private String address = "";
    /** Rows of INSURANCEPACKAGE_LIST; misClick holds "true" for a bought row, by position. */
    private List<InsurancePackageBean.PackagesBean> packagesList = new ArrayList<>();
    /**
     * Kept the same length as packagesList. Both are cleared and refilled together, and every
     * index lookup in the adapter, lastAmount and toVerify relies on that.
     */
    private ArrayList<String> misClick = new ArrayList<>();
    /**
     * Reads packagesList and misClick directly, not a copy, so calling notifyDataSetChanged after
     * changing either is enough to redraw.
     */
    private InsuranceAdapter insuranceAdapter;
    /** The screen-break packages of INSURANCE_LIST, handed to SPInsuranceActivity. */
    private ArrayList<SpInsuranceBean.PackagesBean> spPackages = new ArrayList<>();
    /**
     * Index picked in SPInsuranceActivity, -1 until a 152 result arrives; it is handed back each
     * time that screen opens.
     */
    private int spPosition = -1;
    /**
     * Set together from the 152 result and cleared together when the "not bought" row is picked.
     * spMoney starts the insurance total in lastAmount, and a non-empty insuranceId counts as
     * insurance in toVerify.
     */
    private String spName = "", spMoney = "", insuranceId = "";
    /**
     * Goods amount minus loan amount. Both text watchers recompute it. It is 0 while either field
     * is empty.
     */
    private double first_money;
    private QRCodeBean qrCodeBean;
    private String companyName, storeName, nickName;
    /**
     * Filled only by the initDataForSelect response. Until that response arrives, or if the
     * request fails, the popups show an empty list.
     */
    private List<LoansWriteBean.GoodsTypeListBean> mTypes = new ArrayList<>();
    /**
     * Period choices for popup type 1; the dictKey of the picked item becomes fqNum.
     */
    private List<LoansWriteBean.NperListBean> mNpe = new ArrayList<>();
    private int count = 0;
    private String tag = "";
    /**
     * Key of the chosen period, sent as stagesDateId. It stays empty until an item is picked in
     * the period popup.
     */
    private String fqNum = "";
    /**
     * Key of the chosen goods type, sent as goodsTypeId. It stays empty until an item is picked in
     * the type popup.
     */
    private String goodsType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_luoji_input);
        // Binding must follow setContentView, because it finds the views in the inflated layout,
        // and precede initView, which uses them straight away.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        //设置UI
        initView();
        //初始化数据
        initDataForSelect();
        // Runs after initView because its response calls notifyDataSetChanged on the adapter that
        // initView creates.
        initDataForInsurance();
    }

    /**
     * 初始化数据
     */
    private void initDataForSelect() {
        // The plain body "type=ant" goes through AesEncrypt and is posted as the single "cipher"
        // parameter.
        StringBuffer sb = new StringBuffer();
        sb.append("type=" + "ant");
        String encryptdata = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post()
                .url(UrlHelper.SELECT_TYPE_STAGES)
                .addParams("cipher", encryptdata)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged, so both choice lists stay empty.
                        Log.e("Select_type", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("Select_type", response);
                        // Parsed without an rstcode check; the goods types feed popup 2 and the
                        // periods feed popup 1.
                        LoansWriteBean loansWriteBean = JSONObject.parseObject(response, LoansWriteBean.class);
                        List<LoansWriteBean.GoodsTypeListBean> goodsTypeListBeans = loansWriteBean.getGoodsTypeList();
                        List<LoansWriteBean.NperListBean> list = loansWriteBean.getNperList();
                        // addAll appends rather than replaces, so each response adds to whatever
                        // the lists already hold.
                        mTypes.addAll(goodsTypeListBeans);
                        mNpe.addAll(list);
                    }
                });
    }

    //UI设置
    private void initView() {
        storeName = getIntent().getStringExtra("storeName");
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("花呗裸机");
        et_Commodity_Money.setGravity(Gravity.RIGHT);
        et_Custom_Name.setGravity(Gravity.RIGHT);
        et_Custom_Idcord.setGravity(Gravity.RIGHT);
        et_Custom_Phone.setGravity(Gravity.RIGHT);
        et_Commodity_Name.setGravity(Gravity.RIGHT);
        // The decimal flag allows a dot; without the signed flag the keyboard offers no minus
        // sign, so the amounts themselves are typed unsigned.
        et_Commodity_Money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置 为 数字 键盘
        etLoanMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置 为 数字 键盘

        // Normalises the typed amount in three passes: at most two decimals, a lone dot gets a
        // leading 0, and a leading 0 is dropped. It then recomputes the first payment from both
        // fields. Each setText fires this watcher again with the new text.
        et_Commodity_Money.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot. For "12.345" the length is 6 and the dot is
                    // at 2, so 6-1-2 = 3 > 2 and the text is cut to index 5, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        // Keeps everything up to two places after the dot; the extra digits are
                        // cut, not rounded.
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText inside onTextChanged fires this watcher again, and that nested
                        // call sees the shortened text.
                        et_Commodity_Money.setText(s);
                        et_Commodity_Money.setSelection(s.length());
                    }
                }
                //以“.”开头时在前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // Reached only when the whole trimmed text is ".", because substring(0) is the
                    // full string; "." becomes "0." with the cursor after the dot at index 2.
                    s = "0" + s;
                    et_Commodity_Money.setText(s.toString());
                    et_Commodity_Money.setSelection(2);
                }

                //第一个数字为0且第二个不为点时，去掉开头的0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // Examples: "05" becomes "5" with the cursor at 1; "00" parses to 0 and
                    // becomes "0"; "0.5" never gets here because its second character is the dot.
                    if (Double.valueOf(s.toString()) == 0) {
                        et_Commodity_Money.setText("0");
                        return;
                    }
                    et_Commodity_Money.setText(s.toString().substring(1, s
                            .length()));
                    et_Commodity_Money.setSelection(1);
                    // Returning skips the recalculation in this call; the nested call fired by
                    // setText does it on the corrected text.
                    return;
                }

                // Example: goods 100 and loan 30 give 70, shown as "70.00".
                if (etLoanMoney.getText().toString().trim().equals("") || et_Commodity_Money.getText().toString().trim().equals("")) {
                    first_money = 0;
                } else {
                    first_money = Double.valueOf(et_Commodity_Money.getText().toString()) - Double.valueOf(etLoanMoney.getText().toString().trim());
                }
                // A loan above the goods amount shows a toast and a first payment of 0.
                if (first_money < 0) {
                    // The toast repeats on every change while the loan exceeds the goods amount.
                    MsgTools.toast(HbLuoJiInputActivity.this, "分期金额不能大于商品金额", "s");
                    etFirstMoney.setText("0");
                } else if (etLoanMoney.getText().toString().trim().equals("")) {
                    // An empty loan leaves first_money at 0, so this branch runs and copies the
                    // goods text as typed: goods "100" shows "100", not "100.00".
                    etFirstMoney.setText(et_Commodity_Money.getText().toString());
                } else if (first_money == 0) {
                    // Goods equal to loan, e.g. 50 and 50, give exactly 0. Empty goods with a loan
                    // present also leave first_money at 0 and end here.
                    etFirstMoney.setText("0");
                } else {
                    if (et_Commodity_Money.getText().toString().equals("")) {
                        etFirstMoney.setText("0");
                    } else {
                        // Only positive differences are formatted, e.g. 99.5 minus 20 gives 79.5,
                        // shown as "79.50".
                        etFirstMoney.setText(formatDouble(first_money));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etLoanMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置 为 数字 键盘

        // Applies the same normalisation as the goods watcher, then mirrors the loan into
        // tv_Ys_Money and recomputes the first payment with the same branches.
        etLoanMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etLoanMoney.setText(s);
                        etLoanMoney.setSelection(s.length());
                    }
                }
                //以“.”开头时在前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etLoanMoney.setText(s.toString());
                    etLoanMoney.setSelection(2);
                }

                //第一个数字为0且第二个不为点时，去掉开头的0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // Unlike the goods watcher, a zero value does not return here. It is set to
                    // "0" and the recalculation still runs.
                    if (Double.valueOf(s.toString()) != 0) {
                        etLoanMoney.setText(s.toString().substring(1, s
                                .length()));
                        etLoanMoney.setSelection(1);
                        return;
                    }
                    // "00" parses to 0 and becomes "0", then falls through so both displays update
                    // in this same call.
                    etLoanMoney.setText("0");
                }

                // tv_Ys_Money mirrors the loan text and shows "0.00" when it is empty.
                String loanMoney = etLoanMoney.getText().toString().trim();
                if (loanMoney.equals("")) {
                    tv_Ys_Money.setText("0.00");
                } else {
                    tv_Ys_Money.setText(loanMoney);
                }
                // Same rule as the goods watcher, so the first payment agrees whichever field was
                // edited last.
                if (etLoanMoney.getText().toString().trim().equals("") || et_Commodity_Money.getText().toString().trim().equals("")) {
                    first_money = 0;
                } else {
                    first_money = Double.valueOf(et_Commodity_Money.getText().toString()) - Double.valueOf(etLoanMoney.getText().toString().trim());
                }
                if (first_money < 0) {
                    MsgTools.toast(HbLuoJiInputActivity.this, "分期金额不能大于商品金额", "s");
                    etFirstMoney.setText("0");
                } else if (etLoanMoney.getText().toString().trim().equals("")) {
                    etFirstMoney.setText(et_Commodity_Money.getText().toString());
                } else if (first_money == 0) {
                    etFirstMoney.setText("0");
                } else {
                    if (et_Commodity_Money.getText().toString().equals("")) {
                        etFirstMoney.setText("0");
                    } else {
                        etFirstMoney.setText(formatDouble(first_money));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both keys are still empty at this point in onCreate, so these fields always start
        // cleared.
        if (fqNum.equals("")) {
            etDatePay.setText("");
        }
        if (goodsType.equals("")) {
            etType.setText("");
        }

        // These views use this activity's onClick; the four image views go through the ButterKnife
        // @OnClick method instead.
        etType.setOnClickListener(this);
        ll_Commit.setOnClickListener(this);
        etDatePay.setOnClickListener(this);
        etSxf.setOnClickListener(this);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        // Nothing in this class hides the row again once calculateFee has shown it.
        rlSxf.setVisibility(View.GONE);
        viewLine1.setVisibility(View.GONE);
        // Created empty, because packagesList has no rows until INSURANCEPACKAGE_LIST answers.
        insuranceAdapter = new InsuranceAdapter();
        lvList.setAdapter(insuranceAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if ("screen".equals(packagesList.get(i).getType())) {
                    // 碎屏险: the package is chosen on its own screen (result 152)
                    Intent intent = new Intent(HbLuoJiInputActivity.this, SPInsuranceActivity.class);
                    // spPackages may still be empty if INSURANCE_LIST has not answered; the list
                    // is sent as it stands.
                    intent.putExtra("spInsurancebean", (Serializable) spPackages);
                    intent.putExtra("spPosition", spPosition);
                    startActivityForResult(intent, 152);
                } else {
                    // Flips the row's flag between "false" and "true". The screen-break row never
                    // toggles here; only the 152 result sets its flag.
                    misClick.set(i, "true".equals(misClick.get(i)) ? "false" : "true");
                    insuranceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.iv_carmar, R.id.iv_goods, R.id.iv_back, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes the form without keeping anything that was entered.
                finish();
                break;
            default:
                // ID-card photo, goods picker and IMEI scan need a camera and a recognition
                // library that the app does not have: the fields are typed in.
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //选择分期期数
            case R.id.et_date_pay:
                // Type 1 shows the period list and type 2 the goods-type list.
                showPopWindow(1);
                break;
            case R.id.et_first_money:
                // The action runs only when ButtonUtils.isFastClick() returns true.
                if (ButtonUtils.isFastClick()) {
                    MsgTools.toast(getmContext(), "请输入商品金额和分期金额", "s");
                }
                break;
            case R.id.et_type:
                showPopWindow(2);
                break;
            case R.id.et_sxf:
                showPopWindowFee();
                break;
            case R.id.tv_address:
                // Passes LocationActivity the "city" saved through SpUtils (empty when none is
                // saved); the picked place comes back with result code GET_ADDRESS.
                Intent location = new Intent(this, LocationActivity.class);
                location.putExtra("city", SpUtils.getString(getmContext(), "city", ""));
                startActivityForResult(location, LocationActivity.GET_ADDRESS);
                break;
            case R.id.ll_commit:
                if (ButtonUtils.isFastClick()) {
                    // Starts the commit chain, which goes further only when every check passes.
                    checkEmpty();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示popwindow
     */
    private void showPopWindow(int type) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the size comes from the PopupWindow constructor: full
        // width, height wrapping the list.
        View layout = inflater.inflate(R.layout.popup_process, null);
        final PopupWindow popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, even a transparent one, together with outside-touchable and
        // focusable, lets a tap outside or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popAdapter adapter;
        popAdapter2 adapter2;
        ListView listView = (ListView) layout.findViewById(R.id.lv_list);
        // Each open builds a fresh popup and adapter over the current list, so items that arrived
        // after an earlier open now appear.
        if (type == 1) {
            adapter2 = new popAdapter2(mNpe);
            listView.setAdapter(adapter2);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The label is shown in the field while the dictionary key is kept for
                    // submission.
                    etDatePay.setText(mNpe.get(i).getDictValue());
                    fqNum = mNpe.get(i).getDictKey();
                    popupWindow.dismiss();
                    // Recomputes the fee for the new period; calculateFee does nothing until the
                    // loan and the payer are also set.
                    calculateFee(false);
                }
            });
        } else if (type == 2) {
            adapter = new popAdapter(mTypes);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    etType.setText(mTypes.get(i).getDictValue());
                    goodsType = mTypes.get(i).getDictKey();
                    // Only the label and key change; the goods type does not enter the fee, so
                    // nothing is recalculated.
                    popupWindow.dismiss();
                }
            });
        }
        // Dims the window to 60% before showing. The dismiss listener restores full opacity, so
        // the two must stay paired or the screen stays dimmed.
        backgroundAlpha(0.60f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // Gravity.BOTTOM with zero offsets puts the full-width popup at the bottom of the window.
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);


    }

    /**
     * 监测所有输入项
     */
    public void checkEmpty() {
        // Checks run in order and only the first failure is shown. Emptiness checks come before
        // the ID, phone and amount checks, so Double.valueOf only receives non-empty text.
        if (TextUtils.isEmpty(et_Custom_Name.getText().toString().trim())) {
            MsgTools.toast(this, "请填写客户姓名", "s");
        } else if (RegexUtil.compileExChar(et_Custom_Name.getText().toString().trim())) {
            MsgTools.toast(getmContext(), "客户姓名中不能包含特殊字符", "s");
        } else if (TextUtils.isEmpty(et_Custom_Idcord.getText().toString().trim())) {
            MsgTools.toast(this, "请填写身份证号", "s");
        } else if (TextUtils.isEmpty(et_Custom_Phone.getText().toString().trim())) {
            MsgTools.toast(this, "请填写联系电话", "s");
        } else if (TextUtils.isEmpty(etType.getText().toString().trim())) {
            MsgTools.toast(this, "请填写商品类型", "s");
        } else if (TextUtils.isEmpty(et_Commodity_Name.getText().toString().trim())) {
            MsgTools.toast(this, "请填写商品名称", "s");
        } else if (RegexUtil.compileExChar(et_Commodity_Name.getText().toString().trim())) {
            MsgTools.toast(getmContext(), "商品名称中不能包含特殊字符", "s");
        } else if (TextUtils.isEmpty(et_Commodity_Money.getText().toString().trim())) {
            MsgTools.toast(this, "请填写商品金额", "s");
        } else if (TextUtils.isEmpty(etLoanMoney.getText().toString().trim())) {
            MsgTools.toast(this, "请填写分期金额", "s");
        } else if (!RegexUtil.isRealIDCard(et_Custom_Idcord.getText().toString().trim())) {
            MsgTools.toast(this, "请填写正确的身份证号", "s");
        } else if (!isTelPhoneNumber(et_Custom_Phone.getText().toString().trim())) {
            MsgTools.toast(this, "请填写正确的联系电话", "s");
        } else if (TextUtils.isEmpty(etDatePay.getText().toString().trim())) {
            MsgTools.toast(this, "请填写期数", "s");
        } else if (TextUtils.isEmpty(isFee)) {
            MsgTools.toast(this, "请选择手续费承担方", "s");
        } else if (Double.valueOf(etLoanMoney.getText().toString()) - Double.valueOf(et_Commodity_Money.getText().toString()) > 0) {
            MsgTools.toast(this, "分期金额不能大于商品金额", "s");
        } else if (isHave()) {
            MsgTools.toast(this, "请不要填写包含&、=的数据", "s");
        } else {
            // Everything after this is asynchronous: the fee request, then the final amount, then
            // the verify screen.
            calculateFee(true);
        }
        isClick = true;
    }

    /**
     * HB_SXF: the fee of the loan over the chosen period for the chosen payer. Asked when the
     * period or the payer is picked (to show it) and again on commit, which then asks LAST_AMOUNT.
     */
    private void calculateFee(final boolean commit) {
        String loan = etLoanMoney.getText().toString().trim();
        // Returns with no request and no message when any input is missing; on commit, checkEmpty
        // has already required the loan and the payer.
        if (loan.equals("") || fqNum.equals("") || isFee.equals("")) {
            return;
        }
        String cipher = AesEncrypt.GetAesMore("loanPrice=" + loan + "&fqNum=" + fqNum + "&isFee=" + isFee);
        OkHttpUtils.post().url(UrlHelper.HB_SXF).addParams("cipher", cipher).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("hb_sxf", e.toString());
                        MsgTools.toast(getmContext(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // When BaseActivity's isOldToken returns false, handling stops here
                        // without a toast.
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(response);
                        // "12" is the success code in every response this screen checks; any other
                        // code shows the server's rsttext and stops.
                        if (!"12".equals(object.getJSONObject("msg").getString("rstcode"))) {
                            MsgTools.toast(getmContext(), object.getJSONObject("msg").getString("rsttext"), "s");
                            return;
                        }
                        // Kept in fields because lastAmount sends fee as percentPrice and toVerify
                        // forwards all five values.
                        percent = object.getString("percent");
                        fee = object.getString("percentPrice");
                        sxfJs = object.getString("sxfJs");
                        sxfHb = object.getString("sxfHb");
                        nper = object.getString("nper");
                        tvSxfJs.setText("¥" + sxfJs);
                        tvSxfHbFq.setText("¥" + sxfHb);
                        rlSxf.setVisibility(View.VISIBLE);
                        viewLine1.setVisibility(View.VISIBLE);
                        // The popup path only displays the fee; the commit path goes on to ask for
                        // the final amount.
                        if (commit) {
                            lastAmount();
                        }
                    }
                });
    }

    /** LAST_AMOUNT: the amount the customer pays by Huabei (loan, fee and insurance). */
    private void lastAmount() {
        // Starts from the screen-break price and adds the other bought rows; the loop skips the
        // screen row because spMoney already holds its price. Example: spMoney "99" plus one fixed
        // "20" package gives 119, sent as "119.00".
        double insurancePrice = spMoney.equals("") ? 0 : Double.valueOf(spMoney);
        for (int i = 0; i < packagesList.size(); i++) {
            if ("true".equals(misClick.get(i)) && !"screen".equals(packagesList.get(i).getType())) {
                insurancePrice += insurancePrice(packagesList.get(i));
            }
        }
        // goodsName is joined in without escaping, which is why checkEmpty runs isHave first: an
        // "&" or "=" in it would split or merge the pairs of this body.
        String cipher = AesEncrypt.GetAesMore("loanPrice=" + etLoanMoney.getText().toString().trim()
                + "&fqNum=" + fqNum + "&isFee=" + isFee + "&percentPrice=" + fee
                + "&insurancePrice=" + formatDouble(insurancePrice) + "&insuranceId=" + insuranceId
                + "&goodsName=" + et_Commodity_Name.getText().toString().trim());
        // Both callbacks dismiss it, so the dialog never outlives the request.
        showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.LAST_AMOUNT).addParams("cipher", cipher).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("last_amount", e.toString());
                        MsgTools.toast(getmContext(), "网络异常", "s");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        if (!isOldToken(response)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(response);
                        if (!"12".equals(object.getJSONObject("msg").getString("rstcode"))) {
                            MsgTools.toast(getmContext(), object.getJSONObject("msg").getString("rsttext"), "s");
                            return;
                        }
                        // The response supplies actualPayment and the two samsung values that
                        // toVerify forwards.
                        toVerify(object);
                    }
                });
    }

    private void toVerify(JSONObject amount) {
        // True when a screen-break package is chosen or any row is marked.
        boolean isInsurance = !insuranceId.equals("") || misClick.contains("true");
        // The bought rows, as the credit forms send them: by type, the screen-break row by its package.
        StringBuilder bought = new StringBuilder();
        // Example: rows screen (true), type "a" (false) and type "b" (true) with insuranceId "X"
        // give "X,b".
        for (int i = 0; i < packagesList.size(); i++) {
            if ("true".equals(misClick.get(i))) {
                bought.append(bought.length() == 0 ? "" : ",")
                        .append("screen".equals(packagesList.get(i).getType()) ? insuranceId : packagesList.get(i).getType());
            }
        }
        // Both forms of each choice are passed: goodsType and stagesDate carry the shown
        // labels, goodsTypeId and stagesDateId the keys.
        Intent intent = new Intent(this, HbVerifyOrderActivity.class);
        intent.putExtra("customName", et_Custom_Name.getText().toString().trim());
        intent.putExtra("customIdcord", et_Custom_Idcord.getText().toString().trim());
        intent.putExtra("customPhone", et_Custom_Phone.getText().toString().trim());
        intent.putExtra("goodsType", etType.getText().toString().trim());
        intent.putExtra("goodsName", et_Commodity_Name.getText().toString().trim());
        intent.putExtra("goodsMoney", et_Commodity_Money.getText().toString().trim());
        intent.putExtra("loanMoney", etLoanMoney.getText().toString().trim());
        // The first payment is sent as displayed text, including its two-decimal formatting.
        intent.putExtra("firstMoney", etFirstMoney.getText().toString().trim());
        intent.putExtra("stagesDate", etDatePay.getText().toString().trim());
        intent.putExtra("goodsTypeId", goodsType);
        intent.putExtra("stagesDateId", fqNum);     //期数id号
        intent.putExtra("remark", etRemark.getText().toString().trim());
        intent.putExtra("actualPayment", amount.getString("actualPayment"));
        intent.putExtra("sxf_js", sxfJs);
        intent.putExtra("sxf_hb", sxfHb);
        intent.putExtra("nper", nper);
        intent.putExtra("percent", percent);
        intent.putExtra("isFee", isFee);
        intent.putExtra("fee", fee);
        // The same fee value is sent under both "fee" and "percentPrice".
        intent.putExtra("percentPrice", fee);
        intent.putExtra("imei", tvImeiNum.getText().toString().trim());
        intent.putExtra("spName", spName);
        intent.putExtra("spMoney", spMoney);
        // Always sent empty from this screen.
        intent.putExtra("modelId", "");
        intent.putExtra("address", address);
        // This extra carries the joined list from above, not only the insuranceId field of the
        // same name.
        intent.putExtra("insuranceId", bought.toString());
        intent.putExtra("isInsurance", isInsurance);
        // ArrayList is Serializable, so the whole flag list travels with the intent in row order.
        intent.putExtra("misClick", misClick);
        intent.putExtra("samsungAmount", amount.getString("samsungAmount"));
        intent.putExtra("samsungFlag", amount.getString("samsungFlag"));
        // The imei comes back under result code 4230, which onActivityResult matches.
        startActivityForResult(intent, 4230);
    }

    /** Price of a bought package as HbVerifyOrderActivity shows it. */
    private double insurancePrice(InsurancePackageBean.PackagesBean p) {
        // Priced as percent × loan × period count when priceRange is "2", otherwise at the fixed
        // price. Example: percent 0.01, loan 1000 and fqNum "12" give 120. This branch needs fqNum
        // to be numeric text, since Double.valueOf throws NumberFormatException otherwise.
        if ("2".equals(p.getPriceRange())) {
            return HbVerifyOrderActivity.formatDoubleTwo(Double.valueOf(p.getPercent())
                    * Double.valueOf(etLoanMoney.getText().toString().trim()) * Double.valueOf(fqNum));
        }
        return Double.valueOf(p.getPrice());
    }

    /** INSURANCEPACKAGE_LIST (the rows, in the order HbVerifyOrderActivity asks them) and INSURANCE_LIST. */
    private void initDataForInsurance() {
        // Both requests start together and may answer in either order; each fills only its own
        // list.
        OkHttpUtils.post().url(UrlHelper.INSURANCEPACKAGE_LIST)
                .addParams("cipher", AesEncrypt.GetAesMore("serviceType=ant&principle="))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("baoxianList", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        InsurancePackageBean bean = JSONObject.parseObject(response, InsurancePackageBean.class);
                        if ("12".equals(bean.getMsg().getRstcode())) {
                            // Both lists are cleared and refilled in one pass so their indices
                            // line up. Every row starts unbought, so a tick made before this
                            // answer arrives is lost.
                            packagesList.clear();
                            misClick.clear();
                            for (InsurancePackageBean.PackagesBean p : bean.getPackages()) {
                                packagesList.add(p);
                                misClick.add("false");
                            }
                            // Redraws after the rows change.
                            insuranceAdapter.notifyDataSetChanged();
                        }
                    }
                });
        OkHttpUtils.post().url(UrlHelper.INSURANCE_LIST)
                .addParams("cipher", AesEncrypt.GetAesMore("serviceType=ant"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("spList", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object = JSON.parseObject(response);
                        if ("12".equals(object.getJSONObject("msg").getString("rstcode"))) {
                            spPackages.clear();
                            // Replaced as a whole; a non-"12" answer leaves the previous list in
                            // place.
                            spPackages.addAll(JSON.parseArray(object.getString("packages"), SpInsuranceBean.PackagesBean.class));
                        }
                    }
                });
    }

    //弹出手续费承担方选择弹框
    private void showPopWindowFee() {
        // popup_text offers two choices: tv_one sets the customer ("1") and tv_two sets the
        // merchant ("2").
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_text, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        inflate.findViewById(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFee = "1";
                etSxf.setText("客户");
                popupWindow.dismiss();
                // Same recalculation as picking a period.
                calculateFee(false);
            }
        });
        inflate.findViewById(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFee = "2";
                etSxf.setText("商户");
                popupWindow.dismiss();
                calculateFee(false);
            }
        });
        backgroundAlpha(0.60f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no intent changes nothing here.
        if (data == null) {
            return;
        }
        // Branches on resultCode, not requestCode: each child screen is recognised by the code it
        // returns.
        if (resultCode == LocationActivity.GET_ADDRESS) {
            address = data.getStringExtra("address");
            tvAddress.setText(address);
        } else if (resultCode == 152) {
            // The last row of the screen-break list is "not bought".
            spPosition = data.getIntExtra("spPosition", -1);
            int row = screenRow();
            // Example: with four packages, positions 0 to 2 are real, and 3, -1 or anything larger
            // clears the choice.
            if (spPosition < 0 || spPosition >= spPackages.size() - 1) {
                spName = "";
                spMoney = "";
                insuranceId = "";
                // row is -1 when the package list has no screen row, e.g. before
                // INSURANCEPACKAGE_LIST answers; the guard keeps set from going out of range.
                if (row >= 0) misClick.set(row, "false");
            } else {
                spName = spPackages.get(spPosition).getInsuranceName();
                spMoney = spPackages.get(spPosition).getInsurancePrice();
                // The id comes from the returned extra, not from spPackages.
                insuranceId = data.getStringExtra("spPackageId");
                if (row >= 0) misClick.set(row, "true");
            }
            // Redraws so the screen row shows the new name and price, or "未购买".
            insuranceAdapter.notifyDataSetChanged();
        } else if (resultCode == 4230) {
            tvImeiNum.setText(data.getStringExtra("imei"));
        }
    }

    private int screenRow() {
        // Returns the first row whose type is "screen", or -1 when there is none.
        for (int i = 0; i < packagesList.size(); i++) {
            if ("screen".equals(packagesList.get(i).getType())) return i;
        }
        return -1;
    }

    /** 保险套餐列表的适配器: name, price (or 未购买) and the bought mark. */
    public class InsuranceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return packagesList.size();
        }

        @Override
        public Object getItem(int i) {
            return packagesList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused, and every shown field is set on each call, so no stale
            // text remains.
            if (view == null) {
                view = View.inflate(getmContext(), R.layout.item_luoji_insurance, null);
            }
            TextView name = (TextView) view.findViewById(R.id.tv_package_name);
            TextView money = (TextView) view.findViewById(R.id.tv_money);
            ImageView check = (ImageView) view.findViewById(R.id.iv_check);
            InsurancePackageBean.PackagesBean p = packagesList.get(i);
            boolean bought = "true".equals(misClick.get(i));
            // A bought screen row shows the package picked on its own screen. Other bought rows
            // show their name with a blank price, and unbought rows show "未购买".
            if ("screen".equals(p.getType()) && bought) {
                name.setText(spName);
                money.setText("¥" + spMoney);
            } else {
                name.setText(p.getInsuranceName());
                money.setText(bought ? "" : "未购买");
            }
            check.setImageResource(bought ? R.mipmap.icon_sp_check : R.mipmap.icon_sp_uncheck);
            return view;
        }
    }

    /**
     * Returns true if name, ID, phone, goods name or goods amount contains "&" or "=". Remark and
     * the chosen labels are not included.
     */
    public boolean isHave() {
        StringBuffer sb = new StringBuffer();
        sb.append(et_Custom_Name.getText().toString().trim());
        sb.append(et_Custom_Idcord.getText().toString().trim());
        sb.append(et_Custom_Phone.getText().toString().trim());
        sb.append(et_Commodity_Name.getText().toString().trim());
        sb.append(et_Commodity_Money.getText().toString().trim());
        // The five fields are concatenated, so one test covers all of them.
        return sb.toString().contains("&") || sb.toString().contains("=");
    }

    //手机号正则表达式
    public static boolean isTelPhoneNumber(String mobiles) {
        Pattern p = null;
        Matcher m = null;
        boolean isMatch = false;
        if (mobiles == null) {
            return false;
        } else if (mobiles.length() == 11) {
            // A 1, then a second digit from 3 to 9, then nine more digits: "13812345678" matches,
            // and "12812345678" fails on its second digit.
            String format = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
            p = Pattern.compile(format);
            m = p.matcher(mobiles);
            isMatch = m.matches();

            return isMatch;
        } else {
            return false;
        }

    }

    /**
     * 商品类型列表的适配器
     */
    public class popAdapter extends BaseAdapter {
        private List<LoansWriteBean.GoodsTypeListBean> mList;

        /**
         * Keeps the passed list itself, so it shows whatever mTypes holds when drawn.
         */
        public popAdapter(List mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row and inflates pop_item only when none is offered. tv_one ends
            // up holding the last row bound.
            if (view == null) {
                view = View.inflate(BaseActivity.getmContext(), R.layout.pop_item, null);
            }
            tv_one = (TextView) view.findViewById(R.id.tv_one);
            tv_one.setText(mList.get(i).getDictValue());
            return view;
        }

        private TextView tv_one;
    }


    /**
     * 分期期数列表的适配器
     */
    public class popAdapter2 extends BaseAdapter {
        private List<LoansWriteBean.NperListBean> mList;

        public popAdapter2(List mList) {
            // Keeps mNpe itself, in the same way that popAdapter keeps mTypes.
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Same row layout and reuse as popAdapter; only the item type differs.
            if (view == null) {
                view = View.inflate(BaseActivity.getmContext(), R.layout.pop_item, null);
            }
            tv_one = (TextView) view.findViewById(R.id.tv_one);
            tv_one.setText(mList.get(i).getDictValue());
            return view;
        }

        private TextView tv_one;
    }

    /**
     * Restores full opacity whenever a popup closes, however it was closed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.6 dims it while a popup is open and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with MobclickAgent.onPause for session time to be counted.
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    /**
     * 保留两位小数
     *
     * @param d
     * @return
     */
    public static String formatDouble(double d) {
        // "#0.00" always prints two decimals and at least one integer digit, e.g. 70 gives "70.00"
        // and 0.5 gives "0.50". Rounding uses DecimalFormat's default, HALF_EVEN.
        DecimalFormat matter = new DecimalFormat("#0.00");
        return matter.format(d);
    }

    /**
     * 监听物理返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back, then still returns the superclass result.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
