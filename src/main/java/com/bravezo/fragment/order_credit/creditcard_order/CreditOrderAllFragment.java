/*
 * Shows the user's credit orders as a pageable pull-to-refresh list, with refund and payment
 * actions on each row. Every load goes through initData, which posts an AES-encrypted page request
 * keyed by the lastReqTime cursor and appends the returned orders to mList. An empty cursor means
 * start over, so resume, pull-down, the refresh button and a finished refund all clear mList and
 * the cursor first. While drawing rows, the adapter copies the last order's lastReqTime back into
 * the cursor for the next pull-up. Network callbacks end the refresh animation through handler,
 * and the row buttons share tradeNo with the refund popup.
 */
package com.bravezo.fragment.order_credit.creditcard_order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.activity.CreditOrderDetailsActivity;
import com.bravezo.activity.ZhiFuCreditDetailsActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CreditOrderBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 全部订单
 */
public class CreditOrderAllFragment extends BaseFragment {

	@BindView(R.id.lv_list)
	PullToRefreshListView lvList;
	@BindView(R.id.tv_no_order)
	ImageView tvNoOrder;
	Unbinder unbinder;
	@BindView(R.id.btn_refresh)
	TextView btnRefresh;
	@BindView(R.id.rl_view)
	RelativeLayout rlView;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;
	/**
	 * Backing list for OrderAdapter. initData appends pages to it and every reload clears it
	 * first, so its indexes match adapter positions.
	 */
	private List<CreditOrderBean.OrdersBean> mList = new ArrayList<>();
	private OrderAdapter orderAdapter;
	private CreditOrderBean orderListBean;
	private int mPosition;
	/**
	 * Paging cursor sent as lastReqTime. An empty value asks for the first page, and getView fills
	 * it from the last loaded order.
	 */
	private String lastReqTime = "";
	/**
	 * Trade number of the row whose refund button was tapped, read later when the popup is
	 * confirmed.
	 */
	private String tradeNo;
	private Message message;
	/**
	 * Runs on the main thread. Message what 1 stops the pull-to-refresh animation, and the network
	 * callbacks send it after each load.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// unbind nulls the views in onDestroyView, so a response that arrives after
					// that must not touch lvList.
					if (lvList!=null){
						lvList.onRefreshComplete();
					}

					break;
			}
		}
	};

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hborder_all, null);
		unbinder = ButterKnife.bind(this, view);
		initView();

		return view;
	}

	private void initView() {
		// The footer is set up before the adapter; initData and the pull-up handler later show or
		// hide it through getFooterLayout.
		initFooterView(lvList);
		orderAdapter = new OrderAdapter();
		lvList.setAdapter(orderAdapter);
		// BOTH enables pull-down, which reloads from the start, and pull-up, which fetches the
		// next page.
		lvList.setMode(PullToRefreshBase.Mode.BOTH);
		lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing the list and the cursor before initData makes the request return the
				// first page instead of appending to old rows.
				mList.clear();
				orderAdapter.notifyDataSetChanged();
				lastReqTime = "";
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Nothing has loaded yet, so there is no isMore flag to read; this only ends the
				// refresh gesture.
				if (orderListBean == null) {
					handler.sendEmptyMessage(1);
				} else if (orderListBean.getIsMore() == 2) {
					MsgTools.toast(getContext(), "暂无更多", "s");
					getFooterLayout().setVisibility(View.VISIBLE);
					getFooterLayout().setPadding(0, 0, 0, 0);
					lvList.postDelayed(new Runnable() {
						@Override
						public void run() {
							Log.e("order", mList.size() + "");
							if (lvList != null) {
								lvList.onRefreshComplete();
							}
						}
					}, 1000);
				} else if (orderListBean.getIsMore() == 1) {
					// isMore 1 fetches the next page using the cursor that getView last stored.
					initData();
				}
			}
		});
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("position",position+"-----");
				Intent intent = new Intent(getActivity(), CreditOrderDetailsActivity.class);
				// The pull-to-refresh list adds a header row, so item positions run one ahead of
				// mList indexes: position 1 is mList[0].
				intent.putExtra("tradeNo", mList.get(position-1).getTradeNo());
				startActivity(intent);
			}
		});

	}


	/**
	 * 获取订单列表
	 */
	private void initData() {
		showProgressDialog();
		// Plain query string, for example pageSize=10&type=0&lastReqTime= on a first load. It is
		// encrypted whole and sent as the single cipher parameter.
		StringBuffer sb = new StringBuffer();
		sb.append("pageSize=").append(10).append("&")
				.append("type=").append("0").append("&")
				.append("lastReqTime=").append(lastReqTime);
		Log.e("time", lastReqTime + "");
		String cipher = AesEncrypt.GetAesMore(sb);
		OkHttpUtils.post().url(UrlHelper.CREDIT_ORDERLIST)
				.addParams("cipher", cipher)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissProgressDialog();
				message=new Message();
				message.what=1;
				handler.sendMessage(message);
				Log.e("OrderList", e.toString());
				// The view may already be unbound when the request fails; in that case only the
				// spinner handling above runs.
				if (tvNoOrder == null) {
					return;
				}
				tvNoOrder.setVisibility(View.VISIBLE);
				btnRefresh.setVisibility(View.VISIBLE);
				tvEmpty.setVisibility(View.VISIBLE);
				lvList.setVisibility(View.GONE);
			}

			@Override
			public void onResponse(String response, int id) {
				dismissProgressDialog();
				// Only responses for which isOldToken returns true are parsed; for any other
				// response the callback stops before the refresh-complete message is sent.
				if(!isOldToken(response)){
					return;
				}
				message=new Message();
				message.what=1;
				handler.sendMessage(message);
				Log.e("OrderList", response);
				try {
					orderListBean = JSONObject.parseObject(response, CreditOrderBean.class);
					List<CreditOrderBean.OrdersBean> orders = orderListBean.getOrders();
					// This appends rather than replaces, so callers that want a fresh list clear
					// mList before calling initData.
					mList.addAll(orders);
					Log.e("order", mList.size() + "");
					// The empty-state views and the list are toggled as a pair, based on the total
					// of all loaded pages rather than this page alone.
					if (mList.size() == 0) {
						tvNoOrder.setVisibility(View.VISIBLE);
						btnRefresh.setVisibility(View.VISIBLE);
						tvEmpty.setVisibility(View.VISIBLE);
						lvList.setVisibility(View.GONE);
					} else {
						lvList.setVisibility(View.VISIBLE);
						tvEmpty.setVisibility(View.GONE);
						tvNoOrder.setVisibility(View.GONE);
						btnRefresh.setVisibility(View.GONE);
					}
					// The footer shows while ten or fewer orders are loaded, for example a first
					// page of 7. With 11 or more it is hidden and pulled up by its own height
					// through a negative top padding.
					if (mList.size() <= 10) {
						getFooterLayout().setVisibility(View.VISIBLE);
						getFooterLayout().setPadding(0, 0, 0, 0);
					} else {
						getFooterLayout().setVisibility(View.GONE);
						getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
					}
					orderAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound views, which is why the handler and the callbacks check for null
		// views.
		unbinder.unbind();
	}

	@OnClick(R.id.btn_refresh)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_refresh:
				lastReqTime = "";
				mList.clear();
				orderAdapter.notifyDataSetChanged();
				initData();
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to the fragment reloads from the first page and discards what was loaded
		// before.
		lastReqTime = "";
		mList.clear();
		orderAdapter.notifyDataSetChanged();
		initData();
	}

	private void showPopwindow() {
		// 利用layoutInflater获得View
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_order_exit, null);

		final PopupWindow window = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final EditText et_input = view.findViewById(R.id.et_input);
		TextView tvSure = view.findViewById(R.id.tv_sure);
		TextView tvCancel = view.findViewById(R.id.tv_cancel);
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String reason = et_input.getText().toString().trim();
				// An empty or whitespace-only reason is rejected with a toast, and the popup stays
				// open.
				if (reason.equals("")) {
					MsgTools.toast(getContext(), "退款原因不能为空", "s");
					return;
				}
				initDataExitMoney(tradeNo, reason);
				window.dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		// The transparent background, together with the outside-touchable and focusable settings,
		// lets a tap outside close the popup. poponDismissListener then undoes the 0.6 dimming.
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
		//设置可以点击窗口外取消背景刷新
		window.setOutsideTouchable(true);
		//设置有焦点（与上一个配合）
		window.setFocusable(true);
		//设置背景半透明
		backgroundAlpha(0.6f);
		//设置监听、取消背景半透明的时候使用
		window.setOnDismissListener(new poponDismissListener());
		// 设置弹出窗体居中显示
		window.showAtLocation(rlView, Gravity.CENTER, 0, 0);
	}

	/**
	 * 申请退款
	 */
	private void initDataExitMoney(String tradeNo, String refundReason) {
		showProgressDialog();
		StringBuffer sb = new StringBuffer();
		sb.append("tradeNo=").append(tradeNo)
				.append("&")
				.append("refundReason=").append(refundReason)
		;
		// Uses the same encryption as initData: the tradeNo and refundReason pairs travel as one
		// cipher parameter.
		String cipher = AesEncrypt.GetAesMore(sb);
		OkHttpUtils.post().url(UrlHelper.CREDIT_EXIT)
				.addParams("cipher", cipher)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissProgressDialog();
				Log.e("HbOrderall", e.toString());


			}

			@Override
			public void onResponse(String response, int id) {
				dismissProgressDialog();
				if(!isOldToken(response)){
					return;
				}
				Log.e("HbOrderall", response);
				JSONObject obj = JSON.parseObject(response);
				// Shows the server's msg.rsttext text as a toast, then reloads the first page so
				// the row's new state appears.
				String rub = obj.getJSONObject("msg").getString("rsttext");
				MsgTools.toast(getContext(), rub, "s");

				mList.clear();
				orderAdapter.notifyDataSetChanged();
				lastReqTime = "";
				initData();
			}
		});
	}

	//设置窗口背景透明度的方法
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		// Changes the alpha of the whole activity window, which dims everything behind the popup;
		// 1f restores it.
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Attached to the refund popup so the window dim is removed however the popup closes.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}

	}

	/**
	 * Handles clicks on every row's pay and refund buttons itself. The row index travels in each
	 * button's tag, which getView sets.
	 */
	public class OrderAdapter extends BaseAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_order_exit:
					// The tag holds the adapter position. The trade number is stored in the
					// fragment field so the popup's confirm handler can read it.
					int position1 = Integer.parseInt(v.getTag() + "");
					tradeNo = mList.get(position1).getTradeNo() + "";
					showPopwindow();
					break;
				case R.id.tv_order_pay:
					final int position11 = Integer.parseInt(v.getTag() + "");
					// Opens the payment detail screen only after the user confirms, in a
					// two-button dialog, that the customer is not paying. The trade number is
					// passed along with tag "1".
					getTowBtnDialog("提示", "客户正在进行支付时不可操作此功能，确认客户没有进行支付？", "确认", "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface di, int i) {
							Intent intent = new Intent(getActivity(), ZhiFuCreditDetailsActivity.class);
							intent.putExtra("tradeNo", mList.get(position11).getTradeNo());
							intent.putExtra("tag", "1");
							startActivity(intent);
							Log.e("HbListItem", i + "");
							di.dismiss();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface di, int i) {
							di.dismiss();
						}
					});
					break;
			}

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused. A new row is inflated and its children are cached in a ViewHolder
			// stored as its tag; a recycled convertView gets that holder back.
			ViewHolder holder = null;
			View view;
			if (convertView == null) {
				holder = new ViewHolder();
				view = View.inflate(getActivity(), R.layout.item_order, null);
				holder.tv_company_name = view.findViewById(R.id.tv_company_name);
				holder.tv_goods_name = view.findViewById(R.id.tv_goods_name);
				holder.tv_goods_money = view.findViewById(R.id.tv_goods_money);
				holder.tv_date = view.findViewById(R.id.tv_date);
				holder.tv_state = view.findViewById(R.id.tv_state);
				holder.tv_month_order = view.findViewById(R.id.tv_month_order);
				holder.tv_loan_money = view.findViewById(R.id.tv_loan_money);
				holder.tv_first_money = view.findViewById(R.id.tv_first_money);
				holder.tv_order_pay = view.findViewById(R.id.tv_order_pay);
				holder.tv_order_exit = view.findViewById(R.id.tv_order_exit);
				holder.tv_order_num = view.findViewById(R.id.tv_order_num);
				holder.tv_account_name = view.findViewById(R.id.tv_account_name);
				holder.rl_close = view.findViewById(R.id.rl_close);
				holder.view_line = view.findViewById(R.id.view_line);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.tv_account_name.setText(mList.get(position).getBuyerName());
			holder.tv_company_name.setText(mList.get(position).getSellerName());
			holder.tv_goods_name.setText(mList.get(position).getGoodsName());
			holder.tv_goods_money.setText(mList.get(position).getGoodsPrice() + "");
			holder.tv_month_order.setText(mList.get(position).getNper());
			holder.tv_date.setText(mList.get(position).getCreateTime());
			holder.tv_loan_money.setText(mList.get(position).getActualPayment());
			holder.tv_first_money.setText(mList.get(position).getDownPayMent() + "");
			holder.tv_order_num.setText(mList.get(position).getTradeNo());
			holder.tv_state.setText(mList.get(position).getPayStatusStr());
			holder.tv_date.setText(mList.get(position).getCreateTime());

			//判断是否显示关闭支付和退款的按钮
			if ("1".equals(mList.get(position).getButtonState())) {
				// buttonState 1 shows only the pay button plus the close bar and divider, and 2
				// shows the refund button instead. Value 3 changes only the two buttons, and any
				// other value hides all four views.
				holder.tv_order_exit.setVisibility(View.GONE);
				holder.tv_order_pay.setVisibility(View.VISIBLE);
				holder.rl_close.setVisibility(View.VISIBLE);
				holder.view_line.setVisibility(View.VISIBLE);
			} else if ("2".equals(mList.get(position).getButtonState())) {
				holder.tv_order_exit.setVisibility(View.VISIBLE);
				holder.tv_order_pay.setVisibility(View.GONE);
				holder.rl_close.setVisibility(View.VISIBLE);
				holder.view_line.setVisibility(View.VISIBLE);
			}else if ("3".equals(mList.get(position).getButtonState())){
				holder.tv_order_exit.setVisibility(View.GONE);
				holder.tv_order_pay.setVisibility(View.GONE);
			} else {
				holder.tv_order_exit.setVisibility(View.GONE);
				holder.tv_order_pay.setVisibility(View.GONE);
				holder.rl_close.setVisibility(View.GONE);
				holder.view_line.setVisibility(View.GONE);
			}
			// tradingState 1, 2 and 3 each pick a status text color; other values set no color
			// here.
			if ("1".equals(mList.get(position).getTradingState())) {
				holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
			} else if ("2".equals(mList.get(position).getTradingState())) {
				holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
			} else if ("3".equals(mList.get(position).getTradingState())) {
				holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
			}
			// The tags are reset on every bind, so a recycled row's buttons report its current
			// position.
			holder.tv_order_pay.setTag(position);
			holder.tv_order_exit.setTag(position);
			holder.tv_order_pay.setOnClickListener(this);
			holder.tv_order_exit.setOnClickListener(this);
			// The cursor is copied from the last order in mList each time a row is drawn, so the
			// next pull-up asks for the page after everything already loaded.
			lastReqTime = mList.get(mList.size() - 1).getLastReqTime();
			Log.e("orderList", lastReqTime);
			return view;
		}

	}

	/**
	 * Caches one row's child views so scrolling does not repeat the findViewById lookups.
	 */
	public static class ViewHolder {
		TextView tv_account_name;
		TextView tv_company_name;
		TextView tv_goods_name;
		TextView tv_goods_money;
		TextView tv_date;
		TextView tv_state;
		TextView tv_month_order;
		TextView tv_loan_money;
		TextView tv_first_money;
		TextView tv_order_pay;
		TextView tv_order_exit;
		TextView tv_order_num;
		RelativeLayout rl_close;
		View view_line;
	}
}
