/*
 * Shows the details of one order. It reads the order number and a package operator value from the
 * launching intent and fetches the details with an encrypted POST. It then fills the screen from
 * the parsed bean and shows at most one of four action buttons, chosen by the order's button
 * state. The parsed bean and the mTime list are shared state: initData fills them, the MyAdapter
 * timeline reads mTime, and the pay and copy actions read the bean, so those actions depend on an
 * earlier successful load. Button taps lead to further requests for payment, a refund with a typed
 * reason, or cancelling a refund. The refund calls reload the details afterwards, so the visible
 * buttons follow the new state.
 */
package com.bravezo.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.bravezo.bean.ChuangOrderDetailsBean;
import com.bravezo.bean.ChuangPayBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MTextView;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ChuangOrderDetailsActivity extends BaseActivity {

    /**
     * Fields annotated with BindView stay null until ButterKnife.bind in onCreate assigns them.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_goodsname)
    RelativeLayout rlGoodsname;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_comboo)
    TextView tvComboo;
    @BindView(R.id.tv_comboo_money)
    TextView tvCombooMoney;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_details_loan_money)
    TextView tvDetailsLoanMoney;
    @BindView(R.id.tv_downpayment)
    TextView tvDownpayment;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_nper)
    TextView tvNper;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_chuang_pay)
    TextView tvOrderChuangPay;
    @BindView(R.id.tv_order_cx_fh)
    TextView tvOrderCxFh;
    @BindView(R.id.tv_order_exit)
    TextView tvOrderExit;
    @BindView(R.id.tv_order_exit_cancel)
    TextView tvOrderExitCancel;
    @BindView(R.id.tv_order_fh)
    TextView tvOrderFh;
    @BindView(R.id.tv_order_message_more)
    TextView tvOrderMessageMore;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.tv_outmoney_month)
    MTextView tvOutmoneyMonth;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tran_num)
    TextView tvTranNum;

    /**
     * Order number from the launching intent. It is sent as outOrderNo in every request and passed
     * on to ChuangMessageActivity.
     */
    private String tradeNo;
    private TextView time_name;
    private TextView tv_time_date;
    private String packageOperator;//套包运营商
    /**
     * Last parsed details response. It is null until the first response arrives, and the copy and
     * pay paths read its order map.
     */
    private ChuangOrderDetailsBean chuangOrderDetailsBean;
    /**
     * Backing list for MyAdapter. It is refilled in place on each successful load, so the adapter
     * keeps reading the same list instance.
     */
    private List<ChuangOrderDetailsBean.TimeListBean> mTime = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuang_details);
        // Bind must follow setContentView, because the bindings look up views in the layout just
        // set. It must also come before initView, which uses those fields.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        svView.smoothScrollTo(0, 20);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        Intent intent = getIntent();
        // Both extras are read once here. A missing extra leaves its field null, and string
        // concatenation then writes the text null into the request strings.
        tradeNo = intent.getStringExtra("tradeNo");
        packageOperator = intent.getStringExtra("packageOperator");
        // The adapter is attached before initData, so the list is already in place when the
        // response refills mTime and calls notifyDataSetChanged.
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        initData();
    }

    //全角转半角
    public static String ToDBC(String input) {
        // Converts a copy of the characters. The full-width space 12288 becomes the ASCII space
        // 32, and characters from 65281 to 65374 shift down by 65248 onto ASCII 33 to 126; for
        // example, 'Ａ' (65313) becomes 65313 - 65248 = 65, which is 'A'. All other characters pass
        // through unchanged, and a null input throws NullPointerException.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                //全角空格为12288，半角空格为32
                c[i] = (char) 32;
                continue;
            }
            // The strict bounds make the range 65281 to 65374 inclusive, which lands exactly on 33
            // to 126 after the shift.
            if (c[i] > 65280 && c[i] < 65375) {
                //其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
                c[i] = (char) (c[i] - 65248);
            }

        }
        return new String(c);

    }

    //替换全角标点并过滤特殊字符
    public static String stringFilter(String str) {
        // 【 and 】 lie outside the range that ToDBC shifts, so they need explicit replacement here.
        // ！ and ： would also be folded by ToDBC.
        String val=str.replaceAll("【","[").replaceAll("】","]").replaceAll("！","!").replaceAll("：",":");
        String regEx = "[『』]"; // 清除掉『』
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(val);
        // trim strips only characters at or below U+0020, so a full-width space at either end
        // survives here and becomes an ASCII space in ToDBC later. Example: "【12期】！ " becomes
        // "[12期]! " after the replacements and "[12期]!" after trim.
        return m.replaceAll("").trim();
    }

    private void initData() {
        // The plain query string holds only the order number. It is encrypted with
        // AesEncrypt.GetAesMore and sent solely as the cipher form parameter.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("outOrderNo=" + tradeNo);

        String cipher = AesEncrypt.GetAesMore(stringBuffer);
        // Both callbacks dismiss the progress dialog first, so it closes on failure as well as on
        // success.
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlHelper.CHUANG_ORDER_DETAILS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("OrderDetails", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false, the response is not processed and the
                        // screen keeps its current content.
                        if(!isOldToken(response)){
                            return;
                        }
                        Log.e("OrderDetails", response);
                        // The bean replaces any earlier one even when the result code is not 100,
                        // so later taps on copy or pay see this latest response.
                        chuangOrderDetailsBean = JSONObject.parseObject(response, ChuangOrderDetailsBean.class);
                        // Only result "100" updates the screen. Any other code leaves the views
                        // and the timeline as they were.
                        if ("100".equals(chuangOrderDetailsBean.getMsg().getResult())) {
                            // An exception inside this block, such as from a null timeline or
                            // order map, stops the remaining updates. Views set before the
                            // exception keep their new values, and the rest keep their old ones.
                            try {
                                List<ChuangOrderDetailsBean.TimeListBean> timeList = chuangOrderDetailsBean.getTimeList();
                                if (mTime != null) {
                                    mTime.clear();
                                }
                                // Clearing and then adding keeps mTime the same object that
                                // MyAdapter reads. notifyDataSetChanged then makes the list redraw
                                // its rows from it.
                                mTime.addAll(timeList);
                                myAdapter.notifyDataSetChanged();
                                tvCustomName.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getCustomerName());
                                tvCustomPhone.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getCustomerNamePhone());
                                tvStatus.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getOrderStatusStr());
                                tvComboo.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getPackageName());
                                tvGoodsname.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getGoodsName());
                                tvCombooMoney.setText("¥" + chuangOrderDetailsBean.getCydPreAuthOrderMap().getPackagePrice());
                                //月供
                                String addzhiChange = ToDBC(stringFilter(chuangOrderDetailsBean.getCydPreAuthOrderMap().getMonthlyPayment()));
                                tvOutmoneyMonth.setMText(addzhiChange);
                                tvNper.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getNper());
                                tvDetailsLoanMoney.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getAmount());
                                tvCompanyName.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getOfficeName());
                                tvCustomerName.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getUserName());
                                tvTranNum.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getOutOrderNo());
                                tvPayType.setText(chuangOrderDetailsBean.getCydPreAuthOrderMap().getPayMethod());
                                // The button state picks which of the four action buttons is
                                // visible: "1" shows tvOrderChuangPay, "2" tvOrderMessageMore, "5"
                                // tvOrderExit and "8" tvOrderExitCancel. Any other value,
                                // including null, hides all four. tvOrderPay, tvOrderFh and
                                // tvOrderCxFh are not changed here.
                                if ("1".equals(chuangOrderDetailsBean.getCydPreAuthOrderMap().getButtonState())) {
                                    tvOrderChuangPay.setVisibility(View.VISIBLE);
                                    tvOrderMessageMore.setVisibility(View.GONE);
                                    tvOrderExit.setVisibility(View.GONE);
                                    tvOrderExitCancel.setVisibility(View.GONE);
                                } else if ("2".equals(chuangOrderDetailsBean.getCydPreAuthOrderMap().getButtonState())) {
                                    tvOrderChuangPay.setVisibility(View.GONE);
                                    tvOrderMessageMore.setVisibility(View.VISIBLE);
                                    tvOrderExit.setVisibility(View.GONE);
                                    tvOrderExitCancel.setVisibility(View.GONE);
                                } else if ("5".equals(chuangOrderDetailsBean.getCydPreAuthOrderMap().getButtonState())) {
                                    tvOrderChuangPay.setVisibility(View.GONE);
                                    tvOrderMessageMore.setVisibility(View.GONE);
                                    tvOrderExit.setVisibility(View.VISIBLE);
                                    tvOrderExitCancel.setVisibility(View.GONE);
                                } else if ("8".equals(chuangOrderDetailsBean.getCydPreAuthOrderMap().getButtonState())) {
                                    tvOrderChuangPay.setVisibility(View.GONE);
                                    tvOrderMessageMore.setVisibility(View.GONE);
                                    tvOrderExit.setVisibility(View.GONE);
                                    tvOrderExitCancel.setVisibility(View.VISIBLE);
                                } else {
                                    tvOrderChuangPay.setVisibility(View.GONE);
                                    tvOrderMessageMore.setVisibility(View.GONE);
                                    tvOrderExit.setVisibility(View.GONE);
                                    tvOrderExitCancel.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                            }
                        }

                    }
                });
    }

    /**
     * One handler serves every bound clickable view and branches on the id of the tapped view.
     */
    @OnClick({R.id.iv_back, R.id.iv_copy, R.id.tv_custom_phone, R.id.tv_order_chuang_pay, R.id.tv_order_pay, R.id.tv_order_exit, R.id.tv_order_fh, R.id.tv_order_cx_fh, R.id.tv_order_message_more, R.id.tv_order_exit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy:
                // Copying needs a loaded order map, so a tap before the first response does
                // nothing. The number copied is the server's outOrderNo from the bean, not
                // tradeNo.
                if (ButtonUtils.isFastClick() && chuangOrderDetailsBean != null
                        && chuangOrderDetailsBean.getCydPreAuthOrderMap() != null) {
                    String orderNum = chuangOrderDetailsBean.getCydPreAuthOrderMap().getOutOrderNo();
                    Log.e("comeasdasd", orderNum);
                    ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(orderNum);
                    MsgTools.toast(getmContext(), "订单号已复制", "s");
                }
                break;
            case R.id.tv_custom_phone:
                if (ButtonUtils.isFastClick()) {
                    // The phone number appears as the dialog title. The listeners pair with the
                    // labels in the order given: the first only closes the dialog, and the second
                    // places the call.
                    getTowBtnDialog(tvCustomPhone.getText().toString(), "", "取消",
                            "呼叫", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // The number is read from the view at tap time, so it is
                                    // whatever initData last put there.
                                    intent.setData(Uri.parse("tel:" + tvCustomPhone.getText().toString()));
                                    startCall(intent);
                                    dialog.dismiss();
                                }
                            });
                }

                break;
            case R.id.tv_order_chuang_pay:
                if (ButtonUtils.isFastClick()) {
                    initDataForZF();
                }
                break;
            case R.id.tv_order_pay:
                break;
            case R.id.tv_order_exit:
                // Type "1" travels through the popup to initDataExitMoney as the refund request
                // type, together with the reason the user enters.
                showPopwindow("1", tradeNo);
                break;
            case R.id.tv_order_exit_cancel:
                getTowBtnDialog("取消申请退款", "是否取消申请退款?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling a refund sends the same request with type "2" and an empty
                        // reason.
                        initDataExitMoney(tradeNo, "", "2");
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_order_fh:
                break;
            case R.id.tv_order_cx_fh:
                break;
            case R.id.tv_order_message_more:
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(this, ChuangMessageActivity.class);
                    intent.putExtra("orderNum", tradeNo);
                    intent.putExtra("packageOperator",packageOperator);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Asks the server to start payment for tradeNo. On result "100" it opens ZhiFuChuangActivity,
     * passing the code URL and the customer, package and amount fields copied from
     * chuangOrderDetailsBean. Nothing from this response is forwarded, so the method depends on
     * initData having filled the bean. Any other result is shown as a toast with the server's
     * rsttext.
     */
    private void initDataForZF() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("outOrderNo=" + tradeNo + "&");

        String encodeStr = AesEncrypt.GetAesMore(stringBuffer);
        // No progress dialog is shown for this request, so the screen stays interactive while it
        // runs.
        OkHttpUtils
                .post()
                .url(UrlHelper.CHUANG_ORDER_PAY)
                .addParams("cipher", encodeStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if(!isOldToken(response)){
                            return;
                        }
                        ChuangPayBean chuangPayBean = JSONObject.parseObject(response, ChuangPayBean.class);
                        if ("100".equals(chuangPayBean.getMsg().getResult())) {
                            Intent intent = new Intent(ChuangOrderDetailsActivity.this, ZhiFuChuangActivity.class);
                            intent.putExtra("codeUrl", chuangOrderDetailsBean.getCydPreAuthOrderMap().getCodeUrl());
                            intent.putExtra("customerName", chuangOrderDetailsBean.getCydPreAuthOrderMap().getCustomerName());
                            intent.putExtra("customerPhoneNumber", chuangOrderDetailsBean.getCydPreAuthOrderMap().getCustomerNamePhone());
                            intent.putExtra("officeName", chuangOrderDetailsBean.getCydPreAuthOrderMap().getOfficeName());
                            intent.putExtra("packageName", chuangOrderDetailsBean.getCydPreAuthOrderMap().getPackageName());
                            intent.putExtra("totalAmount", chuangOrderDetailsBean.getCydPreAuthOrderMap().getAmount());
                            intent.putExtra("userName", chuangOrderDetailsBean.getCydPreAuthOrderMap().getUserName());
                            intent.putExtra("orderNum", chuangOrderDetailsBean.getCydPreAuthOrderMap().getOutOrderNo());
                            intent.putExtra("packageOperator",packageOperator);
                            startActivity(intent);
                        } else {
                            MsgTools.toast(getmContext(), chuangPayBean.getMsg().getRsttext(), "s");
                        }

                    }
                });
    }

    /**
     * Sets the alpha of the whole window. showPopwindow passes 0.6 to dim the activity behind the
     * popup, and the dismiss listener passes 1.0 to restore it.
     */
    @Override
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    //内部类
    class poponDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Runs on every dismissal, whether from the sure button, the cancel button or an outside
         * touch, so the dim applied when the popup opened is undone.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }

    /**
     * Builds a popup that collects a refund reason and sends it with the given type and order
     * number. The tradeNo parameter shadows the field, and its one caller passes the field itself.
     */
    private void showPopwindow(final String type, final String tradeNo) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = mLayoutInflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(myView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) myView.findViewById(R.id.et_input);
        TextView tvSure = (TextView) myView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) myView.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_input.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and keeps the popup open. Only a
                // non-empty reason sends the request and closes it.
                if (trim.equals("")) {
                    MsgTools.toast(getmContext(), "退款原因不能为空", "s");
                } else {
                    initDataExitMoney(tradeNo, trim, type);
                    popupWindow.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // PopupWindow handles outside touches only when it has a background drawable, even a
        // transparent one. Together with setOutsideTouchable, this makes a tap outside dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // Focus lets the reason EditText receive keyboard input.
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);         //0.0-1.0
        // 设置好参数之后再show
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView only anchors the popup to this window. With Gravity.CENTER and zero offsets, the
        // popup is centred in the window.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Serves both a refund request (type "1", with a typed reason) and a refund cancellation (type
     * "2", with an empty reason). All three values are joined into one plaintext string and sent
     * as the single encrypted cipher parameter.
     */
    private void initDataExitMoney(final String tradeNo, String trim, String type) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("outOrderNo=" + tradeNo + "&");
        stringBuffer.append("type=" + type + "&");
        stringBuffer.append("reason=" + trim);

        String encodeStr = AesEncrypt.GetAesMore(stringBuffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.CHUANG_ORDER_EXIT)
                .addParams("cipher", encodeStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        if(!isOldToken(response)){
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        String string = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        // The server's rsttext is shown whatever rstcode says. The details are
                        // then reloaded, so the status text and the visible action button match
                        // the server's new state.
                        MsgTools.toast(getmContext(), string, "s");
                        initData();
                    }
                });
    }

    /**
     * Adapter for the timeline over mTime. It shows one row per entry with the entry's type text
     * and update time, and each row's position doubles as its id.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTime.size();
        }

        @Override
        public Object getItem(int position) {
            return mTime.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. A recycled row is refilled,
            // so both text views are set on every call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_time, null);
            }
            // time_name and tv_time_date are activity fields, so after a layout pass they point at
            // the views of whichever row was bound last.
            time_name = (TextView) convertView.findViewById(R.id.time_name);
            tv_time_date = (TextView) convertView.findViewById(R.id.tv_time_date);
            time_name.setText(mTime.get(position).getTimeTypeStr());
            tv_time_date.setText(mTime.get(position).getUpdateTime());
            return convertView;
        }
    }
}
