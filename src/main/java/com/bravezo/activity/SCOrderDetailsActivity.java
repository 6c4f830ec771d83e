/*
 * Shows one order's details, loaded from the server by the order number passed in the launching
 * intent, and offers whichever follow-up action the server allows. onCreate binds the views,
 * initView prepares the header, list adapter and scroll listener, and initData then posts the
 * request and fills the screen from the parsed SCOrderDetailsBean. The loaded bean is shared
 * state: its buttonType decides both whether the bottom button shows and what tapping it does
 * (open a pay screen, ask for a refund reason, or confirm a cancellation). The refund and cancel
 * requests call initData again after a "100" result, so the screen is reloaded.
 */
package com.bravezo.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.SCOrderDetailsBean;
import com.bravezo.bean.SCPayForBean;
import com.bravezo.common.MyApplication;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCCancelExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCOrderDetailsSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCOrderExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.SCPayForSubscribe;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyDetailsScrollView;
import com.bravezo.weight.MyListView;

import java.util.ArrayList;
import java.util.List;

public class SCOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_nper)
    TextView tvNper;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.rl_sxf)
    RelativeLayout rlSxf;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_tran_num)
    TextView tvTranNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.sv_view)
    MyDetailsScrollView svView;
    @BindView(R.id.tv_btn_exit_money)
    TextView tvBtnExitMoney;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.include_head)
    RelativeLayout includeHead;

    /**
     * Read from the "orderNo" intent extra in initView. If the extra is missing it is null, and
     * the request string becomes "orderNo=null&".
     */
    private String orderNo;
    /**
     * Holds the last parsed details response and stays null until initData first succeeds. The
     * click handler and the pay, refund and cancel requests read it for the order number and
     * buttonType.
     */
    private SCOrderDetailsBean scOrderDetailsBean;
    /**
     * Backing list of MyAdapter. It is refilled in place with clear and addAll, so the adapter,
     * which reads this same list object, sees the new rows after notifyDataSetChanged.
     */
    private List<SCOrderDetailsBean.DataBean.TimeListBean> mTime = new ArrayList<>();
    private MyAdapter myAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the ids in it.
        setContentView(R.layout.activity_sc_order_detiles);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false,SCOrderDetailsActivity.this);
        MyApplication.getInstance().addActivity(this);

        // initView runs first because it sets orderNo, which initData's request needs, and creates
        // myAdapter, which initData's callback notifies.
        initView();
        initData();
    }

    private void initData() {
        // Builds "orderNo=<value>&" and passes it through AesEncrypt.GetAesMore; the returned
        // string is what SCOrderDetailsSubscribe sends.
        String num = "orderNo="+orderNo+"&";
        String data = AesEncrypt.GetAesMore(new StringBuffer(num));
        SCOrderDetailsSubscribe.getData(data, new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("Details",result);
                 // The whole response replaces scOrderDetailsBean before the result check, so even
                 // a reply other than "100" becomes the state that later clicks read.
                 scOrderDetailsBean
                        = JSONObject.parseObject(result,SCOrderDetailsBean.class);
                // Only a msg.result of "100" updates the screen; any other value leaves the views
                // as they were and shows no message.
                if (scOrderDetailsBean.getMsg().getResult().equals("100")){
                    // tvZfb shows the customer phone, the same value tvPhone shows further down.
                    tvZfb.setText(scOrderDetailsBean.getData().getCustomerPhone());
                    tvLoanMoney.setText(scOrderDetailsBean.getData().getAmount());
                    List<SCOrderDetailsBean.DataBean.TimeListBean> timeList = scOrderDetailsBean.getData().getTimeList();
                    mTime.clear();
                    mTime.addAll(timeList);
                    myAdapter.notifyDataSetChanged();

                    // Status codes map to three colors: 1 and 41 use color_wait_pay, 2 and 6 use
                    // color_success, and 3 and 4 use color_false. Any other code keeps whatever
                    // color tvStatus already had, while the text always comes from statusStr.
                    if ("1".equals(scOrderDetailsBean.getData().getStatus())){
                        tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                    }else if ("2".equals(scOrderDetailsBean.getData().getStatus())){
                        tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                    }else if("3".equals(scOrderDetailsBean.getData().getStatus())){
                        tvStatus.setTextColor(getResources().getColor(R.color.color_false));
                    }else if("4".equals(scOrderDetailsBean.getData().getStatus())){
                        tvStatus.setTextColor(getResources().getColor(R.color.color_false));
                    }else if("6".equals(scOrderDetailsBean.getData().getStatus())){
                        tvStatus.setTextColor(getResources().getColor(R.color.color_success));
                    }else if("41".equals(scOrderDetailsBean.getData().getStatus())){
                        tvStatus.setTextColor(getResources().getColor(R.color.color_wait_pay));
                    }

                    tvStatus.setText(scOrderDetailsBean.getData().getStatusStr());
                    // The period count gets a fixed suffix and the monthly payment a "¥" prefix;
                    // for example, fqNum 12 and payMonthly 300 show as "12期" and "¥300".
                    tvNper.setText(scOrderDetailsBean.getData().getFqNum() + "期");
                    tvMonthMoney.setText("¥" + scOrderDetailsBean.getData().getPayMonthly());
                    tvSxf.setText(scOrderDetailsBean.getData().getPackageName());
                    tvCompanyName.setText(scOrderDetailsBean.getData().getStoreName());
                    tvCustomerName.setText(scOrderDetailsBean.getData().getSaleName());
                    tvTranNum.setText(scOrderDetailsBean.getData().getOrderNo());
                    tvPayType.setText(scOrderDetailsBean.getData().getPayMethord());
                    tvRemark.setText(scOrderDetailsBean.getData().getRemark());
                    tvCustomName.setText(scOrderDetailsBean.getData().getCustomerName());
                    // The phone row is shown only for a non-empty phone. For null or "" it is
                    // removed from the layout with GONE rather than left blank.
                    if (!TextUtils.isEmpty(scOrderDetailsBean.getData().getCustomerPhone()) && scOrderDetailsBean.getData().getCustomerPhone() != null) {
                        rlPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText(scOrderDetailsBean.getData().getCustomerPhone());
                    } else {
                        rlPhone.setVisibility(View.GONE);
                    }
                    // Button types 1, 2 and 3 all show rlButton with the server's buttonStr as its
                    // label, and the type itself matters again only when the button is tapped. Any
                    // other type hides the bar.
                    if(scOrderDetailsBean.getData().getButtonType().equals("1")){
                        tvBtnExitMoney.setText(scOrderDetailsBean.getData().getButtonStr());
                        rlButton.setVisibility(View.VISIBLE);
                    }else if(scOrderDetailsBean.getData().getButtonType().equals("2")){
                        rlButton.setVisibility(View.VISIBLE);
                        tvBtnExitMoney.setText(scOrderDetailsBean.getData().getButtonStr());
                    }else if(scOrderDetailsBean.getData().getButtonType().equals("3")){
                        rlButton.setVisibility(View.VISIBLE);
                        tvBtnExitMoney.setText(scOrderDetailsBean.getData().getButtonStr());
                    }else {
                        rlButton.setVisibility(View.GONE);
                    }
                }

            }

            // A failed request only shows the error text in a toast, and the views keep their
            // previous content.
            @Override
            public void onFault(String errorMsg) {
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }

    private void initView() {
        svView.setFocusable(true);
        svView.setFocusableInTouchMode(true);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        orderNo = getIntent().getStringExtra("orderNo");
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        svView.scrollTo(0,0);
        // The header follows the vertical offset y in three bands. At y of 0 or less it is opaque
        // 228,10,19 with a white title and back icon. From 1 to 200 the same color fades with
        // alpha (int)(255*(1-y/200)), so y=50 gives 191 and y=200 gives 0, with a dark title and
        // icon. Past 200 it is opaque white.
        svView.setScrollViewListener(new MyDetailsScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyDetailsScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("Y",y+"");
                if(y <= 0) {
                    includeHead.setBackgroundColor(Color.argb((int)255, 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white));
                }else if(y > 0 && y <= 200) {
                    //滑动距离小于200的时候，随着距离变化，透明度变化
                    float scale = (float)y/200;
                    Log.e("scale",scale+"");
                    includeHead.setBackgroundColor(Color.argb((int)(255*(1-scale)),228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
                }else {
                    includeHead.setBackgroundColor(Color.argb((int)255, 255, 255, 255));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
                }
            }
        });
    }

    /**
     * One handler serves the three clickable ids, which the view binder also wires to it, and it
     * branches on view.getId().
     */
    @OnClick({R.id.iv_back, R.id.tv_btn_exit_money, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn_exit_money:
               // The action follows the loaded buttonType: 2 opens the refund-reason popup, 1
               // requests pay data, and 3 asks for confirmation first. Other types do nothing.
               if (scOrderDetailsBean.getData().getButtonType().equals("2")){
                   showPopwindow();
               }else if (scOrderDetailsBean.getData().getButtonType().equals("1")){
                   initDataForPayFor();
               }else if (scOrderDetailsBean.getData().getButtonType().equals("3")){
                   // Only the second listener acts: it sends the cancellation and then closes the
                   // dialog, while the first just closes it.
                   getTowBtnDialog("提示", "确认取消退款?", "取消", "确定", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                       }
                   }, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           initDataForCancelExit();
                           dialog.dismiss();
                       }
                   });
               }

                break;
            case R.id.iv_copy:
                // Copies only when ButtonUtils.isFastClick() returns true and the details have
                // loaded. The null checks keep a tap before the first response from reaching
                // getData().
                if (ButtonUtils.isFastClick() && scOrderDetailsBean != null && scOrderDetailsBean.getData() != null){
                    String orderNumber= scOrderDetailsBean.getData().getOrderNo();
                    Log.e("comeasdasd",orderNumber);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(orderNumber);
                    MsgTools.toast(getmContext(),"订单号已复制","s");
                }
                break;
        }
    }
    /**
     * Requests pay data for the loaded order and, on a "100" result, opens SCZhifuActivity with
     * it. The progress dialog is dismissed first in both callbacks, so it comes down whatever the
     * reply.
     */
    private void initDataForPayFor(){
        showProgressDialog();
        String num = "orderNo="+scOrderDetailsBean.getData().getOrderNo();
        String data = AesEncrypt.GetAesMore(new StringBuffer(num));
        SCPayForSubscribe.getData(data, new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("payfor",result);
                SCPayForBean scPayForBean
                        = JSONObject.parseObject(result,SCPayForBean.class);
                if (scPayForBean.getMsg().getResult().equals("100")){
                    // Extras are renamed on the way: mobileBrand is sent as "goodsType" and
                    // mobleMode as "goodsName", so the receiving screen must read those keys.
                    Intent intent = new Intent(getmContext(),SCZhifuActivity.class);
                    intent.putExtra("storeName",scPayForBean.getData().getStoreName());
                    intent.putExtra("qrCodeUrl",scPayForBean.getData().getQrcodeUrl());
                    intent.putExtra("amount",scPayForBean.getData().getAmount());
                    intent.putExtra("orderNo",scPayForBean.getData().getOrderNo());
                    intent.putExtra("goodsType",scPayForBean.getData().getMobileBrand());
                    intent.putExtra("goodsName",scPayForBean.getData().getMobleMode());
                    startActivity(intent);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }
    /**
     * Sends the refund request with the typed reason; showPopwindow only calls it with a non-empty
     * trimmed string.
     */
    private void initDataForExitMoney(String refundReason) {
        showProgressDialog();
        // The reason is appended as typed; for example, order A1 with reason "late" gives
        // "orderNo=A1&refundReason=late" before it goes to GetAesMore.
        String num = "orderNo=" + scOrderDetailsBean.getData().getOrderNo() + "&" +
                "refundReason=" + refundReason;
        String data = AesEncrypt.GetAesMore(new StringBuffer(num));
        SCOrderExitSubscribe.getData(data, new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                Log.e("exit",result);
                // The reply is read as a generic JSONObject only for msg.result, and "100"
                // triggers initData so the status, timeline and button are reloaded.
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msgList = jsonObject.getJSONObject("msg");
                String resultCode = msgList.getString("result");
                if (resultCode.equals("100")) {
                    //刷新列表
                    initData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }
    /**
     * Cancels a pending refund once the dialog is confirmed. Reply handling matches the refund
     * request, reloading the details on "100".
     */
    private void initDataForCancelExit() {
        showProgressDialog();
        String num = "orderNo=" + scOrderDetailsBean.getData().getOrderNo();
        String data = AesEncrypt.GetAesMore(new StringBuffer(num));
        SCCancelExitSubscribe.getData(data, new OnSuccessAndFaultSub(this, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject msgList = jsonObject.getJSONObject("msg");
                String resultCode = msgList.getString("result");
                if (resultCode.equals("100")) {
                    initData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissProgressDialog();
                MsgTools.toast(getmContext(), errorMsg, "s");
            }
        }));
    }

    /**
     * Builds a full-width popup asking for a refund reason, centred over rlView, and dims the
     * window behind it while it is shown.
     */
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed, so a reason of only spaces counts as empty; the popup then
                // stays open and a toast is shown.
                String et_refundReason = et_input.getText().toString().trim();
                if (et_refundReason.equals("")){
                    MsgTools.toast(getmContext(),"退款原因不能为空","s");
                }else {
                    // The request starts before the popup closes, and closing it runs
                    // poponDismissListener, which restores the window alpha.
                    initDataForExitMoney(et_refundReason);
                    popupWindow.dismiss();

                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // A transparent background drawable, outside touch and focus together let a tap outside or
        // the back key close the popup. Each way of closing still goes through the dismiss
        // listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity window to 0.6 while the popup is up; the dismiss listener set below
        // brings it back to 1.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new SCOrderDetailsActivity.poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }

    /**
     * Overrides BaseActivity's version and changes the alpha of the whole activity window, so
     * every view in it fades together.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Undoes the dimming from showPopwindow whenever the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
    /**
     * Lists the timeline entries in mTime, one item_time row each, showing timeTypeStr and
     * dataTime. The count and items come straight from mTime's current contents.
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
            // Row ids are just positions, so they change when mTime is refilled.
            return position;
        }
        /**
         * These two fields hold only the views of the row being built in the current getView call
         * and are overwritten on each call.
         */
        TextView time_name;
        TextView tv_time_date;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only a null convertView inflates a new one. The
            // text views are looked up again on every call because no holder is kept.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_time, null);
            }
            time_name = (TextView) convertView.findViewById(R.id.time_name);
            tv_time_date = (TextView) convertView.findViewById(R.id.tv_time_date);
            time_name.setText(mTime.get(position).getTimeTypeStr());
            tv_time_date.setText(mTime.get(position).getDataTime());
            return convertView;
        }
    }
}
