/*
 * Shows one order's details. initView reads the trade number from the launching intent and wires
 * two list adapters and a header-recoloring scroll listener. It then calls initDataa, which posts
 * the encrypted order number and fills the screen from the reply. The lists mTime and
 * mInsuranceList are refilled in place, so the adapters keep pointing at them. Clicks reach
 * onViewClicked, which can start payment, call the customer, copy the order number or open a
 * refund popup; a confirmed refund is posted by initDataExitMoney and then the details are
 * reloaded.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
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
import com.bravezo.bean.HbOrderDetailsBean;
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

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单详情界面
 *
 */
public class OrderDetailsActivity extends BaseActivity{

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
	@BindView(R.id.rl_view)
	RelativeLayout rlView;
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
	 * Read from the intent extra "tradeNo" in initView and sent as the orderNo parameter of every
	 * details request.
	 */
	private String tradeNo;
	/**
	 * Stays null until the first details reply with code "12"; the pay, refund and copy clicks
	 * read from it, and the copy click checks it for null first.
	 */
	private HbOrderDetailsBean.OrderDetailBean orderDetail;
	/**
	 * Backing list of MyAdapter; initDataa clears and refills this same instance rather than
	 * replacing it, so the adapter created in initView sees the new rows.
	 */
	private List<HbOrderDetailsBean.TimeListBean> mTime = new ArrayList<>();
	/**
	 * Backing list of PackageAdapter, refreshed the same way as mTime.
	 */
	private List<HbOrderDetailsBean.OrderDetailBean.InsuranceListBean> mInsuranceList = new ArrayList<>();

	private TextView time_name, tv_time_date, tv_package_money, tv_package_name;
	private MyAdapter myAdapter;
	private PackageAdapter packageAdapter;
	private View view_line, view_line_two;
	/**
	 * Captured from orderDetail when the refund button is pressed and read later by the popup's
	 * confirm handler.
	 */
	private String orderNo;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		// Must follow setContentView, because the views are looked up in the content just set, and
		// must precede initView, which uses them.
		ButterKnife.bind(this);
		StatusBarUtil.setStatusTextColor(false, this);
		MyApplication.getInstance().addActivity(OrderDetailsActivity.this);
		initView();

	}

	/**
	 * Loads the order from the details endpoint and redraws every section; it is called from
	 * initView and again after each refund reply.
	 */
	private void initDataa() {
		//拿包裹到界面上展示
		//头部数据

		StringBuffer params =new StringBuffer()
				.append("orderNo=").append(tradeNo);

		// The whole query string goes through AesEncrypt and is sent as the single form parameter
		// "cipher".
		String cipher = AesEncrypt.GetAesMore(params);
		// The progress dialog opened here is dismissed first in both callbacks, whether the
		// request fails or gets an answer.
		showProgressDialog();
		OkHttpUtils.post().url(UrlHelper.HB_ORDER_DETAILS)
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
						// When isOldToken returns false the reply is dropped and nothing on screen
						// changes.
						if (!isOldToken(response)) {
							return;
						}
						Log.e("OrderDetails", response);
						HbOrderDetailsBean hbOrderDetailsBean = JSONObject.parseObject(response, HbOrderDetailsBean.class);
						// Only rstcode "12" fills the screen; any other code shows the server's
						// rsttext as a toast and leaves the views as they were.
						if (hbOrderDetailsBean.getMsg().getRstcode().equals("12")) {
							orderDetail = hbOrderDetailsBean.getOrderDetail();
							// Exceptions while copying the time list are swallowed. If getTimeList
							// returns null, mTime has already been cleared and addAll throws, so
							// the timeline shows no rows while the rest of the screen still loads.
							try {
							List<HbOrderDetailsBean.TimeListBean> timeList = hbOrderDetailsBean.getTimeList();
								if (mTime != null) {
									mTime.clear();
								}
							mTime.addAll(timeList);
							} catch (Exception e) {
							}

							List<HbOrderDetailsBean.OrderDetailBean.InsuranceListBean> insuranceList = hbOrderDetailsBean.getOrderDetail().getInsuranceList();
							mInsuranceList.clear();
							mInsuranceList.addAll(insuranceList);

							tvCustomName.setText(orderDetail.getCustomerName());
							tvCustomPhone.setText(orderDetail.getCustomerPhone());
							tvStatus.setText(orderDetail.getPayStatusStr());
							// buttonState picks the footer: "1" shows pay and hides refund, "2"
							// shows refund and hides pay, and "3" or any other value hides both
							// plus the whole rlButton row. The "1" and "2" branches leave
							// rlButton's visibility as it already is.
							if ("1".equals(orderDetail.getButtonState())) {
								tvOrderExit.setVisibility(View.GONE);
								tvOrderPay.setVisibility(View.VISIBLE);


							} else if ("2".equals(orderDetail.getButtonState())) {
								tvOrderExit.setVisibility(View.VISIBLE);
								tvOrderPay.setVisibility(View.GONE);

							} else if ("3".equals(orderDetail.getButtonState())) {
								tvOrderExit.setVisibility(View.GONE);
								tvOrderPay.setVisibility(View.GONE);
								rlButton.setVisibility(View.GONE);

							} else {
								tvOrderExit.setVisibility(View.GONE);
								tvOrderPay.setVisibility(View.GONE);
								rlButton.setVisibility(View.GONE);
							}

							tvSxfHb.setText(orderDetail.getFeeDesc());
							tvGoodsName.setText(orderDetail.getGoodsName());
							tvGoodsMoney.setText("¥" + orderDetail.getTotalAmount());
							tvLoansMoney.setText("¥" + orderDetail.getAmount());
							tvFenqi.setText(orderDetail.getNper());
							tvFirstMoney.setText("¥" + orderDetail.getDownpayment());
							tvDownpayment.setText("¥" + orderDetail.getDownpayment());
							// The fee text is set before the null check, so a null percentPrice
							// would read "¥null"; its row is hidden in that case.
							tvSxf.setText("¥" + orderDetail.getPercentPrice());
							if (orderDetail.getPercentPrice() == null) {
								rlSxf.setVisibility(View.GONE);
							} else {
								rlSxf.setVisibility(View.VISIBLE);
							}
							tvDownpayment.getPaint().setFakeBoldText(true);
							tvDetailsLoanMoney.setText(orderDetail.getActualPayment());
							tvDetailsLoanMoney.getPaint().setFakeBoldText(true);
							tvCompanyName.setText(orderDetail.getOfficeName());
							tvCustomerName.setText(orderDetail.getSalerName());
							tvTranNum.setText(orderDetail.getOrderNo());
							tvPayType.setText(orderDetail.getPayMethod());
							//商品类型
							if ("1".equals(orderDetail.getGoodsType())) {
								ivGoodsTyoe.setImageResource(R.mipmap.icon_tel);
							} else if ("2".equals(orderDetail.getGoodsType())) {
								ivGoodsTyoe.setImageResource(R.mipmap.icon_pb);
							} else if ("3".equals(orderDetail.getGoodsType())) {
								ivGoodsTyoe.setImageResource(R.mipmap.icon_pj);
							} else if ("4".equals(orderDetail.getGoodsType())) {
								ivGoodsTyoe.setImageResource(R.mipmap.icon_other);
							}

							// An empty refund reason hides its row and viewLine2. The
							// reject-reason check below also hides viewLine2, and neither branch
							// shows it again, so once hidden it stays hidden for this screen.
							if (TextUtils.isEmpty(orderDetail.getRefundReason())) {
								rlExitReason.setVisibility(View.GONE);
								viewLine2.setVisibility(View.GONE);

							} else {
								rlExitReason.setVisibility(View.VISIBLE);
								tvExitReason.setText(orderDetail.getRefundReason());
							}

							// Only the exact text "0.00" hides the reduction row; "0", "0.0" or
							// null still show it with the ¥ prefix.
							if ("0.00".equals(orderDetail.getReductionPrice())) {
								rlJmje.setVisibility(View.GONE);
							} else {
								rlJmje.setVisibility(View.VISIBLE);
								tvJmje.setText("¥" + orderDetail.getReductionPrice());
							}

							if (TextUtils.isEmpty(orderDetail.getRejectReason())) {
								rlNoReason.setVisibility(View.GONE);
								viewLine2.setVisibility(View.GONE);
							} else {
								rlNoReason.setVisibility(View.VISIBLE);
								tvNoReason.setText(orderDetail.getRejectReason());
							}

							// The remark row is shown in both branches; an empty memo gets the
							// placeholder "无" in color_text_four.
							if (TextUtils.isEmpty(orderDetail.getMemo())) {
								rlRemark.setVisibility(View.VISIBLE);
								tvRemark.setText("无");
								tvRemark.setTextColor(getResources().getColor(R.color.color_text_four));
							} else {
								rlRemark.setVisibility(View.VISIBLE);
								tvRemark.setText(orderDetail.getMemo());
							}
							// Both lists were refilled above, so both adapters are told to redraw;
							// they are not null here because initView creates them before it calls
							// initDataa.
							myAdapter.notifyDataSetChanged();
							packageAdapter.notifyDataSetChanged();

						} else {
							MsgTools.toast(getmContext(), hbOrderDetailsBean.getMsg().getRsttext(), "s");
						}
					}
				});

	}

	private void initView() {
		tvTitle.setText("订单详情");
		ivBack.setVisibility(View.VISIBLE);


		Intent intent = getIntent();
		tradeNo = intent.getStringExtra("tradeNo");

		packageAdapter = new PackageAdapter();
		lvMylist.setAdapter(packageAdapter);
		myAdapter = new MyAdapter();
		lvList.setAdapter(myAdapter);
		svView.smoothScrollTo(0,20);
		svView.setScrollViewListener(new MyDetailsScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(MyDetailsScrollView scrollView, int x, int y, int oldx, int oldy) {
				Log.e("Y", "" + y);


				// The header depends on the vertical offset y. At 0 or less it is opaque red with
				// a white title and back icon. From 1 to 200 the red fades with alpha 255 × (1 −
				// y/200), so y = 50 gives scale 0.25 and alpha 191. Beyond 200 it is opaque white.
				// Both non-top ranges use the dark title color and the black back icon.
				if (y <= 0) {
					includeHead.setBackgroundColor(Color.argb((int) 255, 228, 10, 19));
					tvTitle.setTextColor(getResources().getColor(R.color.white));
					ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white));
				} else if (y > 0 && y <= 200) {
					float scale = (float) y / 200;
					Log.e("scale", "" + scale);
					float alpha = (255 * (1 - scale));
					includeHead.setBackgroundColor(Color.argb((int) alpha, 228, 10, 19));
					tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
					ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));

				} else {
					includeHead.setBackgroundColor(Color.argb(255, 255, 255, 255));
					tvTitle.setTextColor(getResources().getColor(R.color.color_text_one));
					ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_back));
				}
			}
		});//滑动监听
		initDataa();
	}

	//状态栏高度
	private int getStatusBarHeight(Context context) {
		// Gets the status bar height by reflecting on the platform's internal dimen class for the
		// resource id and converting it to pixels; any failure along the way is printed and 0 is
		// returned.
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0;
		int statusBarHeight = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * dp 转 px
	 */
	public static int dp2px(Context context, float pxValue) {
		// Multiplies by screen density and adds 0.5 before truncating, which rounds non-negative
		// results to the nearest pixel: 10 at density 2.0 gives 20.5, truncated to 20, and 11 at
		// 1.5 gives 16.5 + 0.5 = 17.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue * scale + 0.5f);
	}

	/**
	 * 点击事件
	 */
	@OnClick({R.id.iv_back, R.id.tv_order_pay, R.id.tv_custom_phone, R.id.tv_order_exit, R.id.tv_order_exit_cancel, R.id.iv_copy})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_order_pay:
				//去支付
				if (ButtonUtils.isFastClick()) {
					Intent intent = new Intent(OrderDetailsActivity.this, ZhiFuDetialsActivity.class);
					intent.putExtra("goods_money", orderDetail.getActualPayment());//付款金额
					intent.putExtra("imaurl", orderDetail.getQrcodeUrl());//二维码
					intent.putExtra("goods_name", orderDetail.getGoodsName());//商品名
					intent.putExtra("company_name", orderDetail.getSellerName());//商家店铺名字
					intent.putExtra("orderNo", orderDetail.getOrderNo());
					intent.putExtra("sxf", orderDetail.getFeeDesc());
					intent.putExtra("tag","3");
					startActivity(intent);
				}
				break;
			case R.id.tv_custom_phone:
				if (ButtonUtils.isFastClick()) {
					// Opens a two-button dialog titled with the shown phone number; the first
					// button only closes it and the second places the call.
					getTowBtnDialog(tvCustomPhone.getText().toString(), "", "取消", "呼叫", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//拨打电话
							Intent intent = new Intent();
							// ACTION_CALL dials straight away rather than opening the dialer, and
							// that needs the CALL_PHONE permission to be granted.
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + tvCustomPhone.getText().toString()));
							startActivity(intent);
							dialog.dismiss();
						}
					});
				}
				break;
			case R.id.tv_order_exit:
				// The order number is kept in a field because the popup's confirm handler runs
				// later and reads it from there.
				orderNo = orderDetail.getOrderNo();
				showPopwindow();
				break;
			case R.id.tv_order_exit_cancel:
				break;
			case R.id.iv_copy://复制
				// Copying is skipped until the details have loaded, since orderDetail is null
				// before that.
				if (orderDetail != null && ButtonUtils.isFastClick()) {
					String orderNumber = orderDetail.getOrderNo();
					Log.e("comeasdasd", orderNumber);
					//获取剪贴板管理器：
					ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(orderNumber);
					MsgTools.toast(getmContext(), "订单号已复制", "s");
				}
				break;
		}
	}

	public static String formatDouble(double d)
	{
		// Always two decimals with at least one integer digit: 3.456 gives "3.46" and 0.5 gives
		// "0.50".
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(d);
	}
	/**
	 * 元素列表的Adapter
	 *
	 *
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is; only a fresh row is inflated from item_time,
			// without a parent.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_time, null);

			}
			time_name = convertView.findViewById(R.id.time_name);
			tv_time_date = convertView.findViewById(R.id.tv_time_date);
			view_line = convertView.findViewById(R.id.view_line);
			time_name.setText(mTime.get(position).getName());
			tv_time_date.setText(mTime.get(position).getTime());
			// The last row hides its connector line: with three entries, positions 0 and 1 show it
			// and position 2 does not.
			if (position == mTime.size() - 1) {
				view_line.setVisibility(View.GONE);
			} else {
				view_line.setVisibility(View.VISIBLE);
			}

			return convertView;
		}
	}

	/**
	 * 元素列表的Adapter
	 *
	 *
	 */
	public class PackageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mInsuranceList.size();
		}

		@Override
		public Object getItem(int position) {
			return mInsuranceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			// Insurance rows cannot be clicked or selected, because every position reports itself
			// as disabled.
			return false;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_details_packages_luoji, null);

			}
			tv_package_name = convertView.findViewById(R.id.tv_package_name);
			tv_package_money = convertView.findViewById(R.id.tv_package_money);
			view_line_two = convertView.findViewById(R.id.view_line_two);
			tv_package_name.setText(mInsuranceList.get(position).getInsuranceName());
			// A price equal to the literal "未购买" is shown as it is in color_text_three; any other
			// value gets a ¥ prefix in color_text_one.
			if ("未购买".equals(mInsuranceList.get(position).getInsurancePrice())) {
				tv_package_money.setText(mInsuranceList.get(position).getInsurancePrice());
				tv_package_money.setTextColor(getResources().getColor(R.color.color_text_three));
			}else {
				tv_package_money.setText("¥" + mInsuranceList.get(position).getInsurancePrice());
				tv_package_money.setTextColor(getResources().getColor(R.color.color_text_one));
			}
			if (position == mInsuranceList.size() - 1) {
				view_line_two.setVisibility(View.GONE);
			} else {
				view_line_two.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	//退款
	private void showPopwindow() {
		// 利用layoutInflater获得View
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// A new refund popup is built each time the refund button is pressed; it spans the full
		// width and wraps its height.
		View view = inflater.inflate(R.layout.popup_order_exit,null);

		final PopupWindow popupWindow = new PopupWindow(view,
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


		EditText et_input=(EditText)view.findViewById(R.id.et_input);

		TextView tv_sure = view.findViewById(R.id.tv_sure);
		TextView tv_cancel = view.findViewById(R.id.tv_cancel);


		//设置您的popwindow的监听事件：
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reason is trimmed first, so input of only spaces counts as empty; empty
				// input shows a toast and keeps the popup open.
				String reourson = et_input.getText().toString().trim();
				if (reourson.equals("")) {
					MsgTools.toast(BaseActivity.getmContext(), "退款原因不能为空", "s");
				} else {
					//发送退款请求
					initDataExitMoney(orderNo, reourson);
					// The popup closes as soon as the request is sent, without waiting for the
					// reply.
					popupWindow.dismiss();

				}

			}
		});
		// 取消按钮
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// 设置弹出窗体的背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// 设置点击窗口外边窗口消失
		popupWindow.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		popupWindow.setFocusable(true);
		//设置背景半透明
		backgroundAlpha(0.6f);

		//添加pop窗口关闭事件
		popupWindow.setOnDismissListener(new poponDismissListener());
		// Shown centered over rlView. The window was dimmed to 0.6 just before, and the dismiss
		// listener restores full opacity whether the popup closes by a button, the back key or a
		// tap outside.
		popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
	}

	private void initDataExitMoney(String orderNo, String exitReason) {
		// Posts "orderNo=…&refundReason=…" through the same cipher parameter; unlike initDataa it
		// shows no progress dialog.
		StringBuffer params = new StringBuffer()
				.append("orderNo=").append(orderNo)
				.append("&").append("refundReason=").append(exitReason);
		String cipher = AesEncrypt.GetAesMore(params);
		com.zhy.http.okhttp.OkHttpUtils.post().url(UrlHelper.ExitMONEY)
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
						if (!isOldToken(response)) {
							return;
						}
						// The reply is read as a generic JSON object. Its rsttext is shown
						// whatever rstcode says, and the details are then reloaded so the status
						// and buttons reflect the refund.
						JSONObject response1 = JSON.parseObject(response);
						String text1 = response1.getJSONObject("msg").getString("rsttext");
						String code = response1.getJSONObject("msg").getString("rstcode");
						MsgTools.toast(BaseActivity.getmContext(), text1, "s");
						initDataa();
					}
				});
	}

	@Override
	public void backgroundAlpha(float bgAlpha)
	{
		// Sets the alpha of the whole activity window, from 0.0 transparent to 1.0 opaque; the
		// refund popup uses 0.6 while it is open.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);

		}
	}
}
