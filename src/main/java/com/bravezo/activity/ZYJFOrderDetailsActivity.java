/*
 * Shows the details of one order and lets the user act on it. initView reads the "tradeNo" intent
 * extra and attaches an adapter over mTimeList. initData then posts a cipher built from that
 * number to the details URL, copies the parsed response into the text views, and appends its time
 * list to mTimeList. Clicks all pass through onViewClicked: back closes the screen, copy puts the
 * order number on the clipboard, the phone number opens a call dialog, and the refund button opens
 * a popup. That popup collects a reason and posts it with the order number, then closes the
 * activity when the server answers. zyjfDetailsBean is the state the click handlers share, filled
 * only after the details response arrives.
 */
package com.bravezo.activity;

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
import android.widget.LinearLayout;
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
import com.bravezo.bean.ZYJFDetailsBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ZYJFOrderDetailsActivity extends BaseActivity {
    /**
     * The bound fields are package-private so the generated binder can assign and clear them
     * directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_coboo_lv)
    TextView tvCobooLv;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_sf_money)
    TextView tvSfMoney;
    @BindView(R.id.ll_22)
    LinearLayout ll22;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_custom_num)
    TextView tvCustomNum;
    @BindView(R.id.ll_33)
    LinearLayout ll33;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_tran_num)
    TextView tvTranNum;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.ll_44)
    LinearLayout ll44;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.tv_order_exit)
    TextView tvOrderExit;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_package_mobile)
    TextView tvPackageMobile;
    private MyAdapter myAdapter;
    /**
     * Backing list of the adapter; the same instance is kept and only appended to, so the adapter
     * never needs rebinding.
     */
    private List<ZYJFDetailsBean.TimeListBean> mTimeList = new ArrayList<>();
    /**
     * Starts as the intent extra and is overwritten with the server's order number just before the
     * refund popup opens.
     */
    private String tradeNo;
    /**
     * Null until the details response has been parsed.
     */
    private ZYJFDetailsBean zyjfDetailsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyjf_details);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initView must run before initData: it sets tradeNo, used to build the request, and
        // myAdapter, which the response handler notifies.
        initView();
        initData();
    }


    private void initData() {
        // Example: with tradeNo "A1" the plain string is "orderNo=A1"; a missing extra yields
        // "orderNo=null" by string concatenation.
        StringBuffer sb = new StringBuffer();
        sb.append("orderNo=" + tradeNo);
        // The plain string is handed to AesEncrypt.GetAesMore, and its result is sent as the
        // single form parameter "cipher".
        String cipher = AesEncrypt.GetAesMore(sb);
        // The progress dialog is dismissed in both callbacks, so it closes on success and on
        // failure alike.
        showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.ZYJF_DETAILS)
                .addParams("cipher", cipher)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("ZYJF", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.e("ZYJF", response);
                // fastjson maps the response onto the bean; every view below reads from its
                // order-detail part.
                zyjfDetailsBean = JSONObject.parseObject(response, ZYJFDetailsBean.class);
                tvCustomName.setText(zyjfDetailsBean.getOrderDetail().getCustomerName());
                tvCustomerName.setText(zyjfDetailsBean.getOrderDetail().getUserName());
                tvCustomPhone.setText(zyjfDetailsBean.getOrderDetail().getCustomerPhone());
                tvCobooLv.setText(zyjfDetailsBean.getOrderDetail().getPackageGrade());
                tvStatus.setText(zyjfDetailsBean.getOrderDetail().getOrderStatusStr());
                tvGoodsName.setText(zyjfDetailsBean.getOrderDetail().getGoodsName());
                // A currency sign is prefixed, so a price of 99 shows as "¥99".
                tvGoodsMoney.setText("¥"+zyjfDetailsBean.getOrderDetail().getGoodsPrice());
                tvFenqi.setText(zyjfDetailsBean.getOrderDetail().getFqNum());
                tvSfMoney.setText("¥"+zyjfDetailsBean.getOrderDetail().getDownPayments());
                tvCompanyName.setText(zyjfDetailsBean.getOrderDetail().getOfficeName());
                tvCustomerName.setText(zyjfDetailsBean.getOrderDetail().getUserName());
                tvCustomNum.setText(zyjfDetailsBean.getOrderDetail().getUserNo());
                tvTranNum.setText(zyjfDetailsBean.getOrderDetail().getOrderNo());
                tvPackageMobile.setText(zyjfDetailsBean.getOrderDetail().getPackageMobile());
                // Only the exact string "1" shows the refund button; any other value, null
                // included, hides both the button and its container rlButton.
                if ("1".equals(zyjfDetailsBean.getOrderDetail().getButtonState())) {
                    //显示退款按钮
                    tvOrderExit.setVisibility(View.VISIBLE);
                } else {
                    tvOrderExit.setVisibility(View.GONE);
                    rlButton.setVisibility(View.GONE);
                }
                List<ZYJFDetailsBean.TimeListBean> timeList = zyjfDetailsBean.getTimeList();
                // Entries are added to any already present rather than replacing them.
                mTimeList.addAll(timeList);
                // Tells the list view to re-read the count and rows after the list changes.
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        tvTitle.setText("订单详情");
        ivBack.setVisibility(View.VISIBLE);
        // getStringExtra returns null when the extra is absent.
        tradeNo = getIntent().getStringExtra("tradeNo");
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_copy, R.id.tv_order_exit, R.id.tv_custom_phone})
    public void onViewClicked(View view) {
        // One handler serves all four views wired by the binder, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy:
                //复制
                if (zyjfDetailsBean == null) {
                    break;
                }
                String orderNo = zyjfDetailsBean.getOrderDetail().getOrderNo();
                Log.e("comeasdasd", orderNo);
                // Uses the android.text clipboard API, whose setText places plain text on the
                // clipboard.
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(orderNo);
                MsgTools.toast(getmContext(), "订单号已复制", "s");
                break;
            case R.id.tv_custom_phone:
                // The call dialog opens only when ButtonUtils.isFastClick returns true.
                if (ButtonUtils.isFastClick()) {
                    // Passes the phone text currently shown plus "cancel" and "call" labels; the
                    // first listener only dismisses, and the second places the call.
                    getTowBtnDialog(tvCustomPhone.getText().toString(), "","取消", "呼叫",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    // ACTION_CALL dials directly instead of opening the dialer,
                                    // which on Android needs the CALL_PHONE permission.
                                    intent.setAction(intent.ACTION_CALL);
                                    // The shown text becomes a tel URI, e.g. "123" gives
                                    // "tel:123".
                                    intent.setData(Uri.parse("tel:" + tvCustomPhone.getText().toString()));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.tv_order_exit:
                // The refund uses the order number from the response rather than the intent extra.
                tradeNo = zyjfDetailsBean.getOrderDetail().getOrderNo();
                showPopwindow();
                break;
        }
    }

    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the size comes from the PopupWindow constructor: full width,
        // height wrapping the content.
        View popwindowView = inflater.inflate(R.layout.popup_order_exit, null);
        PopupWindow popupWindow = new PopupWindow(popwindowView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        EditText et_input = (EditText) popwindowView.findViewById(R.id.et_input);
        TextView tv_sure = (TextView) popwindowView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) popwindowView.findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimmed first, so a reason made only of whitespace counts as empty and
                        // is rejected.
                        String trim = et_input.getText().toString().trim();

                        if (trim.equals("")) {
                            MsgTools.toast(getmContext(), "退款原因不能为空", "s");
                        } else {
                            // The request is sent before the popup closes; closing it triggers the
                            // dismiss listener, which restores the window alpha.
                            initDataExitMoney(tradeNo, trim);
                            popupWindow.dismiss();
                        }
                    }
                });


        tv_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });


        //点击其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Works with the transparent background set above; focusable lets the EditText take input
        // and the back key close the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the window to 0.6 while the popup shows; poponDismissListener brings it back to 1
        // on every way the popup closes.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView serves only as the anchor that supplies the window; the popup is centred with no
        // offset.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }


    /**
     * Undoes the dimming applied when the popup opened.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /*设置添加屏幕的背景透明度*/
    @Override
    public void backgroundAlpha(float bgAlpha)
    {
        // The alpha applies to the whole activity window, not to one view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Example: order "A1" with reason "late" builds "orderNo=A1&refundReason=late" before it is
     * passed to GetAesMore.
     */
    private void initDataExitMoney(String orderNo, String trim) {
        StringBuffer sb = new StringBuffer();
        sb.append("orderNo=" + orderNo);
        sb.append("&");
        sb.append("refundReason=" + trim);
        String cipher = AesEncrypt.GetAesMore(sb);
        // Unlike initData, no progress dialog is shown for this request.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(UrlHelper.ZYJF_ExitMONEY)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HbOrderall", response);
                        // When isOldToken returns false, the handler stops here: no toast, and the
                        // activity stays open.
                        if(!isOldToken(response)){
                            return;
                        }

                        JSONObject parse = JSON.parseObject(response);
                        // Expects a "msg" object holding "rsttext"; that text is what the toast
                        // shows.
                        String rsttext = parse.getJSONObject("msg").getString("rsttext");
                        parse.getJSONObject("msg").getString("rstcode");

                        MsgTools.toast(getmContext(), rsttext, "s");
                        // The activity closes after any parsed response, whatever code the server
                        // returned.
                        finish();
                    }
                });
    }

    /**
     * Rows come straight from mTimeList, so appending to it and notifying is enough to update the
     * list.
     */
    public class MyAdapter extends BaseAdapter {
        private TextView time_name;
        private TextView tv_time_date;


        @Override
        public int getCount() {
            // Reads the size live, so rows appended by the details response appear after
            // notifyDataSetChanged.
            return mTimeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mTimeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; rows have no separate key.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when one is offered and inflates a new one only when none is.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_time, null);
            }
            // The lookups repeat on every call, and these adapter fields only ever hold the most
            // recently drawn row's views.
            time_name = (TextView) convertView.findViewById(R.id.time_name);
            tv_time_date = (TextView) convertView.findViewById(R.id.tv_time_date);
            // Each row shows one time entry's name and time.
            time_name.setText(mTimeList.get(position).getName());
            tv_time_date.setText(mTimeList.get(position).getTime());

            return convertView;
        }
    }
}
