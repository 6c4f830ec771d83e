/*
 * Shows one order's details, fetched from the server, and lets the user act on it. onCreate
 * inflates the layout, binds views through Butter Knife and calls initView, which reads the
 * "tradeNo" extra, attaches two list adapters, ties the header fade to scroll position and starts
 * initDataa. The initDataa callback fills the text views, chooses which action buttons and reason
 * rows show, refills the shared lists mTime and mRelationList, and notifies MyAdapter and
 * PackageAdapter, which read those lists directly. onViewClicked handles back, copying the order
 * number, paying, calling the customer and the refund popup, whose confirm sends the reason
 * through initDataExitMoney and then closes the screen.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.OrderDetailsBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyDetailsScrollView;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单详情
 */
public class CreditOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_goods_tyoe)
    ImageView ivGoodsTyoe;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_loans_money)
    TextView tvLoansMoney;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.tv_first_money)
    TextView tvFirstMoney;
    @BindView(R.id.tv_downpayment)
    TextView tvDownpayment;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_details_loan_money)
    TextView tvDetailsLoanMoney;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_tran_num)
    TextView tvTranNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_exit_reason)
    TextView tvExitReason;
    @BindView(R.id.rl_exit_reason)
    LinearLayout rlExitReason;
    @BindView(R.id.tv_no_reason)
    TextView tvNoReason;
    @BindView(R.id.rl_no_reason)
    LinearLayout rlNoReason;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.tv_order_exit)
    TextView tvOrderExit;
    @BindView(R.id.tv_order_exit_cancel)
    TextView tvOrderExitCancel;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.sv_view)
    MyDetailsScrollView svView;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.rl_sxf)
    RelativeLayout rlSxf;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_jmje)
    TextView tvJmje;
    @BindView(R.id.rl_jmje)
    RelativeLayout rlJmje;
    @BindView(R.id.include_head)
    RelativeLayout includeHead;
    @BindView(R.id.rl_111)
    LinearLayout rl111;
    @BindView(R.id.tv_sxf_hb)
    TextView tvSxfHb;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    /**
     * orderDetailsBean stays null until initDataa's response is parsed. The click handlers that
     * read it depend on that having happened.
     */
    private OrderDetailsBean orderDetailsBean;
    /**
     * tradeNo starts as the intent extra and is overwritten with the loaded order's number when
     * the exit button is clicked. showPopwindow's confirm sends whatever value tradeNo holds at
     * that moment.
     */
    private String tradeNo;
    /**
     * time_name and the other row-view fields below are reassigned inside the adapters' getView
     * for each row drawn. They therefore hold only the most recently bound row's views.
     */
    private TextView time_name;
    private MyAdapter myAdapter;
    /**
     * mTime and mRelationList are the backing lists of MyAdapter and PackageAdapter. They are
     * created once and changed in place, so the adapters always see the current contents.
     */
    private List<OrderDetailsBean.TimeListBean> mTime = new ArrayList<>();
    private PackageAdapter packageAdapter;
    private TextView tv_package_name;
    private TextView tv_package_money;
    private List<OrderDetailsBean.OrderDetailBean.RelationListBean> mRelationList = new ArrayList<>();
    private View view_line;
    private TextView tv_time_date;
    private View view_line_two;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up views in the
        // content. initView must run after, because it uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }


    /**
     * The plain query "tradeNo=<value>" is passed through AesEncrypt.GetAesMore, and only the
     * result is sent, as the single "cipher" parameter. The callback updates the UI, so tradeNo
     * and both list adapters must be set before this runs.
     */
    private void initDataa() {
        StringBuffer cipherssbf = new StringBuffer();
        cipherssbf.append("tradeNo=" + tradeNo);
        String cipher = AesEncrypt.GetAesMore(cipherssbf);

        showProgressDialog();
        OkHttpUtils
                .post()
                .url(UrlHelper.CREDIT_ORDER_DETAILS)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    // A network failure only hides the progress dialog and logs the exception. The
                    // screen keeps its layout defaults and no retry happens.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("OrderDetails", e.toString());
                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before any check, so it closes on every response
                        // path.
                        dismissProgressDialog();
                        Log.e("OrderDetails", response);
                        // When isOldToken returns false, nothing is parsed or shown.
                        if (!isOldToken(response)) {
                            return;
                        }
                        // Any exception inside this block is caught below and stops the remaining
                        // view updates at that point; updates made before it stay applied.
                        // Examples are a missing nested object or a null string compared with
                        // equals.
                        try {
                            orderDetailsBean = JSONObject.parseObject(response, OrderDetailsBean.class);
                            // Views are filled only when msg.rstcode equals "12"; any other code
                            // shows msg.rsttext as a toast instead.
                            if (orderDetailsBean.getMsg().getRstcode().equals("12")) {
                                List<OrderDetailsBean.TimeListBean> timeList = orderDetailsBean.getTimeList();
                                // mTime is cleared before being refilled, so a repeated response
                                // replaces the timeline rows rather than appending to them.
                                if (mTime != null) {
                                    mTime.clear();
                                }
                                mTime.addAll(timeList);
                                OrderDetailsBean.OrderDetailBean orderDetail = orderDetailsBean.getOrderDetail();
                                List<OrderDetailsBean.OrderDetailBean.RelationListBean> relationList = orderDetailsBean.getOrderDetail().getRelationList();
                                mRelationList.addAll(relationList);
                                tvCustomName.setText(orderDetail.getBuyerName());
                                tvCustomPhone.setText(orderDetail.getRelatePhone());
                                tvStatus.setText(orderDetail.getPayStatusStr());
                                // buttonState picks the actions: "1" shows pay only, "2" shows
                                // exit only, and "3" hides both. Any other value, including null,
                                // hides both and also hides rlButton.
                                if ("1".equals(orderDetail.getButtonState())) {
                                    tvOrderExit.setVisibility(View.GONE);
                                    tvOrderPay.setVisibility(View.VISIBLE);

                                } else if ("2".equals(orderDetail.getButtonState())) {
                                    tvOrderExit.setVisibility(View.VISIBLE);
                                    tvOrderPay.setVisibility(View.GONE);
                                } else if ("3".equals(orderDetail.getButtonState())) {
                                    tvOrderExit.setVisibility(View.GONE);
                                    tvOrderPay.setVisibility(View.GONE);
                                }else {
                                    tvOrderExit.setVisibility(View.GONE);
                                    tvOrderPay.setVisibility(View.GONE);
                                    rlButton.setVisibility(View.GONE);
                                }
                                tvGoodsName.setText(orderDetail.getGoodsName());
                                // The "¥" prefix is added here, and the server's values are shown
                                // without further formatting. The down payment fills both
                                // tvFirstMoney and tvDownpayment.
                                tvGoodsMoney.setText("¥" + orderDetail.getGoodsPrice());
                                tvLoansMoney.setText("¥" + orderDetail.getAmount());
                                tvFenqi.setText(orderDetail.getNper());
                                tvFirstMoney.setText("¥" + orderDetail.getDownpayment());
                                tvDownpayment.setText("¥" + orderDetail.getDownpayment());
                                // setFakeBoldText on the paint makes these two amounts look bold
                                // without switching to a bold typeface.
                                tvDownpayment.getPaint().setFakeBoldText(true);
                                tvDetailsLoanMoney.setText(orderDetail.getActualPayment());
                                tvDetailsLoanMoney.getPaint().setFakeBoldText(true);
                                tvCompanyName.setText(orderDetail.getOfficeName());
                                tvCustomerName.setText(orderDetail.getSalesPerson());
                                tvTranNum.setText(orderDetail.getTradeNo());
                                tvPayType.setText(orderDetail.getPayType());
                                // goodsType "1" to "4" picks the icon. Any other value leaves
                                // ivGoodsTyoe with whatever image the layout set.
                                if ("1".equals(orderDetail.getGoodsType())) {
                                    ivGoodsTyoe.setImageResource(R.mipmap.icon_tel);
                                } else if ("2".equals(orderDetail.getGoodsType())) {
                                    ivGoodsTyoe.setImageResource(R.mipmap.icon_pb);
                                } else if ("3".equals(orderDetail.getGoodsType())) {
                                    ivGoodsTyoe.setImageResource(R.mipmap.icon_pj);
                                } else if ("4".equals(orderDetail.getGoodsType())) {
                                    ivGoodsTyoe.setImageResource(R.mipmap.icon_other);
                                }
                                // An empty refund reason hides its row and viewLine2; a non-empty
                                // one shows the row with its text. The reject reason below works
                                // the same way. viewLine2 is hidden when either reason is empty
                                // and is never made visible here.
                                if (orderDetail.getRefundReason().equals("")) {
                                    rlExitReason.setVisibility(View.GONE);
                                    viewLine2.setVisibility(View.GONE);
                                } else {
                                    rlExitReason.setVisibility(View.VISIBLE);
                                    tvExitReason.setText(orderDetail.getRefundReason());
                                }
                                if (orderDetail.getRejectReason().equals("")) {
                                    rlNoReason.setVisibility(View.GONE);
                                    viewLine2.setVisibility(View.GONE);
                                } else {
                                    rlNoReason.setVisibility(View.VISIBLE);
                                    tvNoReason.setText(orderDetail.getRejectReason());
                                }
                                // The remark row is shown in both branches. An empty memo shows
                                // the placeholder "无" in color_text_four.
                                if (orderDetail.getMemo().equals("")) {
                                    rlRemark.setVisibility(View.VISIBLE);
                                    tvRemark.setText("无");
                                    tvRemark.setTextColor(getResources().getColor(R.color.color_text_four));
                                } else {
                                    rlRemark.setVisibility(View.VISIBLE);
                                    tvRemark.setText(orderDetail.getMemo());
                                }
                                // Both adapters read the lists directly, so these notifications
                                // are what redraw the timeline and package rows after the lists
                                // change.
                                myAdapter.notifyDataSetChanged();
                                packageAdapter.notifyDataSetChanged();
                            } else {
                                MsgTools.toast(getmContext(), orderDetailsBean.getMsg().getRsttext(), "s");
                            }

                        } catch (Exception e) {
                            Log.e("asdasd", e.toString());
                        }

                    }
                });
    }

    private void initView() {

        svView.smoothScrollTo(0, 20);
        // rlSxf and rlJmje are hidden up front, and nothing in this class shows them again.
        rlSxf.setVisibility(View.GONE);
        rlJmje.setVisibility(View.GONE);
        tvTitle.setText("订单详情");
        ivBack.setVisibility(View.VISIBLE);
        // tradeNo must be read before initDataa builds its request from it. A missing extra leaves
        // it null, and string concatenation then sends "tradeNo=null".
        tradeNo = getIntent().getStringExtra("tradeNo");
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        packageAdapter = new PackageAdapter();
        lvMylist.setAdapter(packageAdapter);
        // The header fades with scroll position. At y <= 0 it is opaque red with a white title and
        // white back icon. Between 1 and 200 the red alpha is 255 * (1 - y / 200) with a dark
        // title and icon; for example, y = 50 gives scale 0.25 and alpha 191. Beyond 200 it turns
        // opaque white.
        svView.setScrollViewListener(new MyDetailsScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyDetailsScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("Y", y + "");
                if (y <= 0) {
                    includeHead.setBackgroundColor(Color.argb((int) 255, 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white));
                } else if (y > 0 && y <= 200) {
                    // The cast to float before dividing keeps the fraction; integer division y /
                    // 200 would give 0 for every y below 200.
                    float scale = (float) y / 200;
                    Log.e("scale", scale + "");
                    includeHead.setBackgroundColor(Color.argb((int) (255 * (1.0f - scale)), 228, 10, 19));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));

                } else {
                    includeHead.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
                }
            }
        });

        initDataa();

    }

    /**
     * One handler serves all six click bindings and dispatches on the view id. Back and exit act
     * without the ButtonUtils.isFastClick() check; the other cases do nothing unless it returns
     * true.
     */
    @OnClick({R.id.iv_back, R.id.tv_order_pay, R.id.tv_order_exit, R.id.tv_order_exit_cancel, R.id.tv_custom_phone, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy:
                // Copying also needs loaded details, so a tap before the response arrives does
                // nothing.
                if (ButtonUtils.isFastClick() && orderDetailsBean != null && orderDetailsBean.getOrderDetail() != null) {
                    String tradeNo = orderDetailsBean.getOrderDetail().getTradeNo();
                    Log.e("comeasdasd", tradeNo);
                    // This is the android.text.ClipboardManager type imported above, whose setText
                    // puts plain text on the clipboard.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(tradeNo);
                    MsgTools.toast(getmContext(), "订单号已复制", "s");
                }
                break;
            case R.id.tv_order_pay:
                if (ButtonUtils.isFastClick()) {
                    // Opens ZhiFuCreditDetailsActivity only after the user confirms in the
                    // two-button dialog, passing the loaded trade number and tag "3". The other
                    // listener just closes the dialog.
                    getTowBtnDialog("提示", "客户正在进行支付时不可操作此功能，确认客户没有进行支付？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(CreditOrderDetailsActivity.this, ZhiFuCreditDetailsActivity.class);
                            intent.putExtra("tradeNo", orderDetailsBean.getOrderDetail().getTradeNo());
                            intent.putExtra("tag", "3");
                            startActivity(intent);
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_order_exit:
                // Reads orderDetailsBean with no null check, so this case relies on the details
                // having loaded. The value stored in tradeNo is what the popup's confirm will
                // send.
                tradeNo = orderDetailsBean.getOrderDetail().getTradeNo();
                showPopwindow();
                break;
            case R.id.tv_custom_phone:
                if (ButtonUtils.isFastClick()) {
                    // The dialog title is the phone number as displayed. The first listener only
                    // dismisses. The second dials the number with an ACTION_CALL intent built from
                    // "tel:" plus the same text, handed to startCall.
                    getTowBtnDialog(tvCustomPhone.getText().toString(), "", "取消", "呼叫", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface1, int which) {
                            dialogInterface1.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface1, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + tvCustomPhone.getText().toString()));
                            startCall(intent);
                            dialogInterface1.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Lists the timeline entries in mTime, one row per entry showing its name and time.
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
            if (convertView == null) {
                // A row is inflated with a null parent only when there is no recycled view.
                // Recycled rows are refilled, but their child views are looked up again each time.
                convertView = getLayoutInflater().inflate(R.layout.item_time, null);
            }
            time_name = (TextView) convertView.findViewById(R.id.time_name);
            tv_time_date = (TextView) convertView.findViewById(R.id.tv_time_date);
            view_line = convertView.findViewById(R.id.view_line);

            time_name.setText(mTime.get(position).getName());
            tv_time_date.setText(mTime.get(position).getTime());
            // The last row hides view_line; every other row shows it.
            if (position == mTime.size() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * The pattern "#0.00" always gives two decimals and at least one integer digit. For example,
     * 3.456 becomes "3.46" and 0.5 becomes "0.50", with DecimalFormat's default half-even rounding
     * and the default locale's symbols.
     */
    public static String formatDouble(double d) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }

    /**
     * Lists the mRelationList entries, each showing a name and a price.
     */
    public class PackageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRelationList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRelationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning false for every position makes the rows non-clickable and non-selectable.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_details_packages_luoji, null);
            }
            tv_package_name = (TextView) convertView.findViewById(R.id.tv_package_name);
            tv_package_money = (TextView) convertView.findViewById(R.id.tv_package_money);
            view_line_two = convertView.findViewById(R.id.view_line_two);

            tv_package_name.setText(mRelationList.get(position).getInsuranceName());
            // The exact price string "未购买" is shown as-is in color_text_three. Any other price
            // gets a "¥" prefix and color_text_one.
            if ("未购买".equals(mRelationList.get(position).getInsurancePrice())) {
                tv_package_money.setText(mRelationList.get(position).getInsurancePrice());
                tv_package_money.setTextColor(getResources().getColor(R.color.color_text_three));
            } else {
                tv_package_money.setText("¥" + mRelationList.get(position).getInsurancePrice());
                tv_package_money.setTextColor(getResources().getColor(R.color.color_text_one));
            }

            // The last row hides view_line_two, just as the timeline list does with its line.
            if (position == mRelationList.size() - 1) {
                view_line_two.setVisibility(View.GONE);
            } else {
                view_line_two.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Shows a centered, full-width popup for entering a refund reason. It dims the activity window
     * to 0.6 while open, and poponDismissListener restores it on any dismissal.
     */
    private void showPopwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popup_order_exit, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_input.getText().toString().trim();
                // The trimmed input must be non-empty. On empty input a toast appears and the
                // popup stays open.
                if (s.equals("")) {
                    MsgTools.toast(BaseActivity.getmContext(), "退款原因不能为空", "s");
                } else {
                    // Sends the field tradeNo, set by the tv_order_exit click, together with the
                    // input. The popup is dismissed after the request starts, which also restores
                    // the window alpha.
                    initDataExitMoney(tradeNo, s);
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


        // A transparent background together with outside-touchable and focusable lets a tap
        // outside or the back key close the popup. Every close path runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        backgroundAlpha(0.6f);   //设置屏幕透明度
        popupWindow.setOnDismissListener(new poponDismissListener());//popupWindow消失监听方法
        // rlView only supplies the window token; Gravity.CENTER with zero offsets centers the
        // popup on screen.
        popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

    }


    /**
     * Sends "tradeNo=<no>&refundReason=<text>", encrypted through AesEncrypt.GetAesMore, as the
     * "cipher" parameter. The reason text is appended as typed, with no escaping.
     */
    private void initDataExitMoney(String tradeNo, String refundReason) {
        showProgressDialog();
        StringBuffer buffer = new StringBuffer();
        buffer.append("tradeNo=" + tradeNo + "&");
        buffer.append("refundReason=" + refundReason);
        String cipher = AesEncrypt.GetAesMore(buffer);
        // The full package name is used because the simple name OkHttpUtils in this file refers to
        // com.bravezo.utils.OkHttpUtils.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(UrlHelper.CREDIT_EXIT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("HbOrderall", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // Unlike in initDataa, the response is logged only after the isOldToken
                        // check.
                        if (!isOldToken(response)) {
                            return;
                        }
                        Log.e("HbOrderall", response);
                        // Every rstcode leads to the same outcome: rsttext is toasted and the
                        // activity finishes. The user returns to the previous screen whether or
                        // not the refund was accepted.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String msg = jsonObject.getJSONObject("msg").getString("rsttext");
                        MsgTools.toast(getmContext(), msg, "s");
                        CreditOrderDetailsActivity.this.finish();
                    }
                });
    }

    /**
     * 弹出popupwindow时灰暗背景
     *
     * @param s
     */
    @Override
    public void backgroundAlpha(float s) {
        // Changes the whole activity window's alpha attribute; 0.6f dims it behind the popup and
        // 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = s;
        getWindow().setAttributes(lp);
    }

    /**
     * Exists only to undo the dimming set in showPopwindow, whichever way the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);    //恢复屏幕透明度
        }
    }
}
