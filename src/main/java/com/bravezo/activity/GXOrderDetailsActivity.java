/*
 * Shows the details of one order fetched from the server and lets the user act on it. onCreate
 * binds the views, initView reads the order id from the launching Intent, and initData requests
 * the details, keeps them in gxOrderDetailsBean and fills the labels. The bean's button type
 * decides whether the action button is shown and which request or dialog a tap on it starts. Each
 * request sends the AES-wrapped "orderId=..." text through its own subscribe class and shows a
 * progress dialog that both callbacks dismiss. The payment, refund, cancel-refund and cancel-order
 * replies lead to a details reload or the payment screen only when msg.result is "100".
 */
package com.bravezo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.GXCancelSubscribe;
import com.bravezo.bean.GXCommitOrderBean;
import com.bravezo.bean.GXOrderDetailsBean;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultListener;
import com.bravezo.mvp_retrofit2_rxjava.netutils.netutils.OnSuccessAndFaultSub;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXCancelExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXOrderDetailsSMSSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXOrderDetailsSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXOrderExitSubscribe;
import com.bravezo.mvp_retrofit2_rxjava.netutils.subscribe.GXPayForSubscribe;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;

//订单详情
public class GXOrderDetailsActivity extends BaseActivity {

	/**
	 * These fields are filled by the view binder in onCreate and can be used from then on.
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
	@BindView(R.id.tv_money)
	TextView tvMoney;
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
	@BindView(R.id.btn_send_sms)
	Button btnSendSms;
	@BindView(R.id.sv_view)
	ScrollView svView;
	@BindView(R.id.tv_btn_exit_money)
	TextView tvBtnExitMoney;
	@BindView(R.id.rl_button)
	RelativeLayout rlButton;
	@BindView(R.id.rl_view)
	RelativeLayout rlView;
	@BindView(R.id.tv_status)
	TextView tvStatus;
	@BindView(R.id.tv_customer_num)
	TextView tvCustomerNum;
	@BindView(R.id.tv_create_time)
	TextView tvCreateTime;
	@BindView(R.id.ll_send_sms)
	LinearLayout llSendSms;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	/**
	 * Taken from the "orderId" Intent extra; if that extra is absent it stays null, and appending
	 * it produces the text "orderId=null".
	 */
	private String orderId;
	/**
	 * Null until the first details reply is parsed, and replaced on each reload.
	 */
	private GXOrderDetailsBean gxOrderDetailsBean;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gx_order_details);
		// Binding must come before initView, which writes to ivBack and tvTitle, and initView must
		// come before initData, which reads orderId.
		ButterKnife.bind(this);
		initView();
		initData();
	}

	private void initData() {
		showProgressDialog();
		// For an id of 123 this builds "orderId=123", which is then passed through
		// AesEncrypt.GetAesMore before it is sent.
		String infoData = new StringBuffer()
				.append("orderId=")
				.append(orderId).toString();
		GXOrderDetailsSubscribe.getData(AesEncrypt.GetAesMore(infoData), new OnSuccessAndFaultSub(GXOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(String result) {
				dismissProgressDialog();
				Log.e("commit", result);
				// The parsed bean is kept in the field because onViewClicked later reads its order
				// number and button type.
				gxOrderDetailsBean = JSONObject.parseObject(result, GXOrderDetailsBean.class);
				tvCustomName.setText(gxOrderDetailsBean.getData().getCustomerName());
				tvCustomPhone.setText(gxOrderDetailsBean.getData().getCustomerPhone());
				tvStatus.setText(gxOrderDetailsBean.getData().getStatusStr());
				// The amount is shown after a yuan sign, so an amount of 99.00 displays as
				// "¥99.00".
				tvMoney.setText("¥" + gxOrderDetailsBean.getData().getAmount());
				tvSxf.setText(gxOrderDetailsBean.getData().getPackageName());
				tvCompanyName.setText(gxOrderDetailsBean.getData().getStoreName());
				tvCustomerName.setText(gxOrderDetailsBean.getData().getSaleName());
				tvTranNum.setText(gxOrderDetailsBean.getData().getOrderNo());
				tvCustomerNum.setText(gxOrderDetailsBean.getData().getNo());
				tvCreateTime.setText(gxOrderDetailsBean.getData().getCreateTime());


				// Button types "1" to "4" all show rlButton with the label sent by the server, and
				// any other value hides it; what a tap does is decided in onViewClicked.
				if (gxOrderDetailsBean.getData().getButtonType().equals("1")) {
					tvBtnExitMoney.setText(gxOrderDetailsBean.getData().getButtonStr());
					rlButton.setVisibility(View.VISIBLE);
				} else if (gxOrderDetailsBean.getData().getButtonType().equals("2")) {
					rlButton.setVisibility(View.VISIBLE);
					tvBtnExitMoney.setText(gxOrderDetailsBean.getData().getButtonStr());
				} else if (gxOrderDetailsBean.getData().getButtonType().equals("3")) {
					rlButton.setVisibility(View.VISIBLE);
					tvBtnExitMoney.setText(gxOrderDetailsBean.getData().getButtonStr());
				} else if (gxOrderDetailsBean.getData().getButtonType().equals("4")) {
					rlButton.setVisibility(View.VISIBLE);
					tvBtnExitMoney.setText(gxOrderDetailsBean.getData().getButtonStr());
				} else {
					rlButton.setVisibility(View.GONE);

				}
				// tvCancel shows the getIsSoActivity value as plain text.
				tvCancel.setText(gxOrderDetailsBean.getData().getIsSoActivity());
			}

			@Override
			public void onFault(String errorMsg) {
				dismissProgressDialog();
				// A failed request only shows the error text, so the labels keep whatever they
				// showed before.
				MsgTools.toast(getmContext(), errorMsg, "s");
			}
		}));
	}

	private void initView() {
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setText("订单详情");
		// orderId is read here so that it is set before initData builds its request.
		orderId = getIntent().getStringExtra("orderId");

	}


	/**
	 * The four ids match the views the binder gives click listeners, and the switch below tells
	 * them apart.
	 */
	@OnClick({R.id.iv_back, R.id.iv_copy, R.id.btn_send_sms, R.id.tv_btn_exit_money})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_copy:
				// The order number is copied only when ButtonUtils.isFastClick() returns true and the
				// details have loaded.
				if (ButtonUtils.isFastClick() && gxOrderDetailsBean != null) {
					String orderNumber = gxOrderDetailsBean.getData().getOrderNo();
					Log.e("comeasdasd", orderNumber);
					ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
					copy.setText(orderNumber);//复制订单号
					MsgTools.toast(getmContext(), "订单号已复制", "s");
				}
				break;
			// The SMS request is sent at once, with no confirmation dialog.
			case R.id.btn_send_sms:
				initDataForSendSMS();
				break;
			case R.id.tv_btn_exit_money:

				// The same button type used to set the label picks the action: "2" asks for a
				// refund reason, "1" starts payment, "3" confirms and then cancels the refund, and
				// "4" confirms and then cancels the order.
				if (gxOrderDetailsBean.getData().getButtonType().equals("2")) {
					showPopwindow();
				} else if (gxOrderDetailsBean.getData().getButtonType().equals("1")) {
					initDataForPayFor();
				} else if (gxOrderDetailsBean.getData().getButtonType().equals("3")) {
					// The negative button only closes the dialog, and the positive one sends the
					// request and then closes it.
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
				} else if (gxOrderDetailsBean.getData().getButtonType().equals("4")) {
					getTowBtnDialog("提示", "确认撤单?", "取消", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();

						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							initDataForCancel();
							dialog.dismiss();
						}
					});
				}

				break;
		}
	}

	private void initDataForCancel() {
		showProgressDialog();
		// The cancel-order request sends only the order id, in the same "orderId=..." form as the
		// details request.
		String data = new StringBuffer().append("orderId=").append(orderId).toString();
		GXCancelSubscribe.getData(AesEncrypt.GetAesMore(data), new OnSuccessAndFaultSub(GXOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(String result) {
				dismissProgressDialog();
				JSONObject object = JSONObject.parseObject(result);
				JSONObject object1 = object.getJSONObject("msg");
				String resu = object1.getString("result");
				// Only result "100" reloads the details, which refreshes the status and button;
				// any other code leaves the screen unchanged without a message.
				if (resu.equals("100")) {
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

	private void initDataForSendSMS() {

		showProgressDialog();
		String infoData = new StringBuffer()
				.append("orderId=")
				.append(orderId).toString();
		// This reply's msg.rsttext is shown as a toast whatever the result code is.
		GXOrderDetailsSMSSubscribe.getData(AesEncrypt.GetAesMore(infoData), new OnSuccessAndFaultSub(GXOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(String result) {
				dismissProgressDialog();
				Log.e("commit", result);
				JSONObject jsonObject = JSONObject.parseObject(result);
				JSONObject object1 = jsonObject.getJSONObject("msg");
				String rst = object1.getString("rsttext");
				MsgTools.toast(getmContext(), rst, "s");
			}

			@Override
			public void onFault(String errorMsg) {
				dismissProgressDialog();
				MsgTools.toast(getmContext(), errorMsg, "s");
			}
		}));

	}

	private void showPopwindow() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = layoutInflater.inflate(R.layout.popup_order_exit, null);
		// The popup is as wide as the screen and as tall as its content.
		final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final EditText et_input = (EditText) popView.findViewById(R.id.et_input);
		TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);
		TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reason is trimmed, so a reason of only spaces is refused the same way as an
				// empty one.
				String s = et_input.getText().toString().trim();
				if (s.equals("")) {
					MsgTools.toast(getmContext(), "退款原因不能为空", "s");
				} else {
					initDataForExitMoney(s);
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
		// A background drawable, even a fully transparent one, is set so that a touch outside the
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// The window is dimmed to 0.6 while the popup is open; poponDismissListener puts it back
		// to 1 however the popup closes, whether by confirm, cancel or an outside touch.
		backgroundAlpha(0.6f);//设置屏幕透明度
		popupWindow.setOnDismissListener(new poponDismissListener());
		// The popup is centred on the screen, with rlView used only as the anchor that supplies
		// the window.
		popupWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);

	}

	//设置屏幕透明度
	@Override
	public void backgroundAlpha(float bgAlpha)//bgAlpha屏幕透明度0.0-1.0 1表示完全不透明
	{
		// The alpha is set on the activity window's attributes, so it fades the whole screen
		// behind the popup.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Being an inner class, it can call the activity's backgroundAlpha on dismissal.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);//0.0-1.0
		}

	}

	private void initDataForCancelExit() {

		showProgressDialog();
		String data = new StringBuffer().append("orderId=").append(orderId).toString();
		// The cancel-refund request uses the same order-id payload and the same "100" rule for
		// reloading as the cancel-order request.
		GXCancelExitSubscribe.getData(AesEncrypt.GetAesMore(data), new OnSuccessAndFaultSub(GXOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(String result) {
				dismissProgressDialog();
				JSONObject object = JSONObject.parseObject(result);
				JSONObject object1 = object.getJSONObject("msg");
				String resu = object1.getString("result");
				if (resu.equals("100")) {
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

	private void initDataForPayFor() {
		showProgressDialog();
		String infoData = new StringBuffer()
				.append("orderId=")
				.append(orderId).toString();
		GXPayForSubscribe.getData(AesEncrypt.GetAesMore(infoData), new OnSuccessAndFaultSub(GXOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(String result) {
				dismissProgressDialog();
				Log.e("payfor", result);
				GXCommitOrderBean gxPayFor = JSONObject.parseObject(result, GXCommitOrderBean.class);
				String s = gxPayFor.getMsg().getResult();
				// On "100" the payment screen is opened with six extras copied from the reply's
				// data, and this screen stays beneath it unchanged.
				if (s.equals("100")) {
					Intent intent = new Intent(getmContext(), ZhiFuGXAtivity.class);
					intent.putExtra("storeName", gxPayFor.getData().getStoreName());
					intent.putExtra("qrcodeUrl", gxPayFor.getData().getQrcodeUrl());
					intent.putExtra("amount", gxPayFor.getData().getAmount());
					intent.putExtra("orderId", gxPayFor.getData().getOrderId());
					intent.putExtra("phone", gxPayFor.getData().getCustomerPhone());
					intent.putExtra("isAgreement", gxPayFor.getData().getIsAgreement());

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

	private void initDataForExitMoney(String s) {
		showProgressDialog();
		// With id 42 and the reason "broken" this builds "orderId=42&refundReason=broken", adding
		// the reason to the query exactly as the user typed it after trimming.
		String infoData = new StringBuffer().append("orderId=").append(orderId).append("&").append("refundReason=").append(s).toString();
		GXOrderExitSubscribe.getData(AesEncrypt.GetAesMore(infoData), new OnSuccessAndFaultSub(GXOrderDetailsActivity.this, new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(String result) {
				dismissProgressDialog();
				Log.e("exit", result);
				JSONObject object = JSONObject.parseObject(result);
				JSONObject object1 = object.getJSONObject("msg");
				String resu = object1.getString("result");
				// A successful refund request reloads the details, so the status and button label
				// show the order's new state.
				if (resu.equals("100")) {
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
}
