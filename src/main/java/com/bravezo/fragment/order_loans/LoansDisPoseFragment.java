/*
 * Shows a paged list of handled loan orders with pull-to-refresh in both directions, and lets a
 * row be cancelled after confirmation. initData posts a page request carrying a lastReqTime
 * cursor. Its callback appends the returned orders to mOrders, moves the cursor to the last
 * order's value, switches between the list and the empty-state views, and notifies MyAdapter,
 * which draws rows from mOrders. onResume, pulling down and a successful cancel all reset the
 * cursor to empty so the next load starts over, while pulling up reuses the cursor.
 */
package com.bravezo.fragment.order_loans;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.bravezo.activity.LoansOrderActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.LoanOrderBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LoansDisPoseFragment extends BaseFragment {

	@BindView(R.id.lv_list)
	PullToRefreshListView lvList;
	@BindView(R.id.tv_no_order)
	ImageView tvNoOrder;
	@BindView(R.id.btn_refresh)
	TextView btnRefresh;
	@BindView(R.id.rl_view)
	RelativeLayout rlView;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;
	Unbinder unbinder;
	/**
	 * Rows drawn by MyAdapter. Each accepted response adds one page to it, and it is emptied
	 * whenever the cursor is reset.
	 */
	private List<LoanOrderBean.OrdersBean> mOrders = new ArrayList<>();
	private MyAdapter myAdapter;
	/**
	 * Paging cursor; empty means first page. After a non-empty page it holds the last order's
	 * lastReqTime, and an empty page leaves it unchanged.
	 */
	private String lastReqTime = "";
	/**
	 * Last parsed page response. Its isMore value decides whether a pull-up fetches again, and
	 * null, before any parsed response, counts as more to load.
	 */
	private LoanOrderBean loanOrderBean;
	private Message message;
	/**
	 * getView overwrites this with each drawn row's trade number, so it holds whichever row was
	 * drawn last.
	 */
	private String tradeNo;

	/**
	 * Message 1 ends the pull-to-refresh animation. The null check covers a response that arrives
	 * after onDestroyView has unbound lvList.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (lvList != null) {
					lvList.onRefreshComplete();
				}
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_loans_dispose, null);
		// Binding must come before initView, which configures lvList and creates myAdapter.
		// initData needs myAdapter, and onResume runs after onCreateView, so the adapter exists by
		// the time onResume calls initData.
		unbinder = ButterKnife.bind(this, view);

		initView();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the fragment reloads from the first page instead of appending to the old
		// rows.
		lastReqTime = "";
		mOrders.clear();
		initData();
	}

	/**
	 * 获取已处理订单列表数据
	 */
	public void initData() {
		showProgressDialog();
		// A call with an empty cursor empties the list first, so a first-page response replaces the
		// shown rows while later pages are added to them.
		if ("".equals(lastReqTime)) {
			mOrders.clear();
			myAdapter.notifyDataSetChanged();
		}
		// On a first load the query reads pageSize=10&type=1&lastReqTime= with an empty cursor. It
		// passes through AesEncrypt.GetAesMore and is sent as the single cipher parameter.
		int pageSize = 10;
		String type = "1";
		StringBuffer stringBuffer = new StringBuffer().append("pageSize=").append(pageSize)
				.append("&").append("type=").append(type)
				.append("&").append("lastReqTime=").append(lastReqTime);
		String s = AesEncrypt.GetAesMore(stringBuffer);
		OkHttpUtils
				.post()
				.url(UrlHelper.LOAN_ORDER)
				.addParams("cipher", s)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dismissProgressDialog();
						message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						// tvNoOrder becomes null once the view is unbound, so an error that
						// arrives late skips the view updates.
						if (tvNoOrder == null) {
							return;
						}
						tvNoOrder.setVisibility(View.VISIBLE);
						btnRefresh.setVisibility(View.VISIBLE);
						tvEmpty.setVisibility(View.VISIBLE);
						lvList.setVisibility(View.GONE);
						Log.e("LoansOrder", e.toString());
					}

					@Override
					public void onResponse(String s, int id) {
						dismissProgressDialog();

						// When isOldToken returns false, the response is dropped without ending
						// the refresh indicator or touching the list.
						if (!isOldToken(s)) {
							return;
						}
						message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						Log.e("LoansOrder222222222", s);
						// Parse or view errors are caught and ignored, leaving the list as it was.
						try {
							loanOrderBean = JSONObject.parseObject(s, LoanOrderBean.class);
							List<LoanOrderBean.OrdersBean> orders = loanOrderBean.getOrders();
							mOrders.addAll(orders);
							if (orders.size() > 0) {
								// Example: a first page of 10 orders sets the cursor to the tenth
								// order's lastReqTime, and the next pull-up sends that value.
								lastReqTime = orders.get(orders.size() - 1).getLastReqTime();
							}
							// The empty state is decided on the whole list, not the page, so an
							// empty later page keeps the existing rows visible.
							if (mOrders.size() == 0) {
								tvNoOrder.setVisibility(View.VISIBLE);
								btnRefresh.setVisibility(View.VISIBLE);
								tvEmpty.setVisibility(View.VISIBLE);
								lvList.setVisibility(View.GONE);
							} else {
								tvNoOrder.setVisibility(View.GONE);
								btnRefresh.setVisibility(View.GONE);
								tvEmpty.setVisibility(View.GONE);
								lvList.setVisibility(View.VISIBLE);
							}
							// Example: after one page of 10 rows the footer shows flat. At 20 rows
							// after two pages it is hidden and shifted up by its own height
							// through negative top padding.
							if (mOrders.size() <= 10) {
								getFooterLayout().setVisibility(View.VISIBLE);
								getFooterLayout().setPadding(0, 0, 0, 0);
							} else {
								getFooterLayout().setVisibility(View.GONE);
								getFooterLayout().setPadding(0, -getFooterHeight(), 0, 0);
							}
							myAdapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
					}
				});
	}

	private void initView() {
		initFooterView(lvList);
		myAdapter = new MyAdapter();
		lvList.setAdapter(myAdapter);
		lvList.setMode(PullToRefreshBase.Mode.BOTH);
		// 为ListView设置刷新的监听器
		lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 获取最新数据
				mOrders.clear();
				lastReqTime = "";
				initData();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// isMore 2 means nothing further to load, and the indicator is closed after 1000
				// ms. isMore 1, or no response yet, fetches with the current lastReqTime. Other values
				// do nothing here.
				if (loanOrderBean != null && loanOrderBean.getIsMore() == 2) {
					MsgTools.toast(getContext(), "暂无更多", "s");
					getFooterLayout().setVisibility(View.VISIBLE);
					getFooterLayout().setPadding(0, 0, 0, 0);
					// This branch sends no request, so the indicator is closed here after a delay
					// instead of through handler.
					lvList.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (lvList != null) {
								lvList.onRefreshComplete();
							}
						}
					}, 1000);
				} else if (loanOrderBean == null || loanOrderBean.getIsMore() == 1) {
					initData();
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the bound view fields. That is why callbacks and delayed runnables check
		// lvList or tvNoOrder before using views.
		unbinder.unbind();
	}

	/**
	 * Trade number of the row chosen for cancellation. The confirm handler sets it just before
	 * initDataForCancel reads it.
	 */
	private String mTradeNo;

	@OnClick(R.id.btn_refresh)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_refresh:
				initData();
				break;
			default:
				break;
		}
	}

	/**
	 * Adapter over mOrders that also acts as the one click listener for every row's cancel button.
	 * It finds the row through the position stored in the button's tag.
	 */
	public class MyAdapter extends BaseAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return mOrders.size();
		}

		@Override
		public Object getItem(int position) {
			return mOrders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A new row inflates item_loans_order and caches its child views in the tag, while a
			// recycled row reads them back. Every field below must therefore be set on each call.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getContext(), R.layout.item_loans_order, null);
				holder.tv_date = convertView.findViewById(R.id.tv_date);
				holder.tv_account_name = convertView.findViewById(R.id.tv_account_name);
				holder.tv_state = convertView.findViewById(R.id.tv_state);
				holder.tv_loan_money = convertView.findViewById(R.id.tv_loan_money);
				holder.tv_loans_money = convertView.findViewById(R.id.tv_loans_money);
				holder.tv_month_order = convertView.findViewById(R.id.tv_month_order);
				holder.tv_city = convertView.findViewById(R.id.tv_city);
				holder.tv_ishave_house = convertView.findViewById(R.id.tv_ishave_house);
				holder.tv_order_num = convertView.findViewById(R.id.tv_order_num);
				holder.tv_phone = convertView.findViewById(R.id.tv_phone);
				holder.tv_order_exit = convertView.findViewById(R.id.tv_order_exit);
				holder.view_line = convertView.findViewById(R.id.view_line);
				holder.rl_close = convertView.findViewById(R.id.rl_close);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_date.setText(mOrders.get(position).getCreateTime());
			holder.tv_account_name.setText(mOrders.get(position).getCustomerName());
			holder.tv_state.setText(mOrders.get(position).getLoanStatusStr());
			// Statuses 1 and 2 get the waiting color, 3 and 4 the failure color and 5 the success
			// color. Any other value sets no color.
			if (mOrders.get(position).getLoanStatus() == 1) {
				holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
			} else if (mOrders.get(position).getLoanStatus() == 2) {
				holder.tv_state.setTextColor(getResources().getColor(R.color.color_wait_pay));
			} else if (mOrders.get(position).getLoanStatus() == 3) {
				holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
			} else if (mOrders.get(position).getLoanStatus() == 4) {
				holder.tv_state.setTextColor(getResources().getColor(R.color.color_false));
			} else if (mOrders.get(position).getLoanStatus() == 5) {
				holder.tv_state.setTextColor(getResources().getColor(R.color.color_success));
			}
			holder.tv_loan_money.setText(mOrders.get(position).getProjectedEarnings());
			holder.tv_loans_money.setText(mOrders.get(position).getExpectAmount());
			holder.tv_month_order.setText(mOrders.get(position).getExpectRound());
			if (mOrders.get(position).getHouseStatus().equals("1")) {
				holder.tv_ishave_house.setText("有");
			} else {
				holder.tv_ishave_house.setText("无");
			}
			tradeNo = mOrders.get(position).getTradeNo();
			holder.tv_city.setText(mOrders.get(position).getResidentCity());
			holder.tv_city.setText(mOrders.get(position).getResidentCity());
			holder.tv_order_num.setText(tradeNo);
			holder.tv_phone.setText(mOrders.get(position).getCustomerPhone());
			// The cancel button, its container and the divider show only when isCancel equals this
			// exact text.
			if (mOrders.get(position).getIsCancel().equals("可以取消贷款")) {
				holder.tv_order_exit.setVisibility(View.VISIBLE);
				holder.rl_close.setVisibility(View.VISIBLE);
				holder.view_line.setVisibility(View.VISIBLE);
			} else {
				holder.tv_order_exit.setVisibility(View.GONE);
				holder.rl_close.setVisibility(View.GONE);
				holder.view_line.setVisibility(View.GONE);
			}
			// The position tag is rewritten on every bind, so a recycled row's button points to
			// the row it now shows.
			holder.tv_order_exit.setTag(position);
			holder.tv_order_exit.setOnClickListener(this);
			return convertView;
		}

		//        取消贷款
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_order_exit:
					// The position is read back from the tag as text. The order is looked up in
					// mOrders only on confirmation, as the list stands at that moment.
					final int position = Integer.parseInt(v.getTag().toString());
					getTowBtnDialog("确认取消抵押贷款？", "", "确认", "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mTradeNo = mOrders.get(position).getTradeNo();
							initDataForCancel();
							dialog.dismiss();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					break;
			}
		}
	}

	/**
	 * 取消贷款数据
	 */
	private void initDataForCancel() {
		// Sends tradeNo=<number> through the same cipher parameter as the list request. Errors are
		// ignored and nothing is shown to the user.
		StringBuffer stringBuffer = new StringBuffer().append("tradeNo=").append(mTradeNo);
		Log.e("tradeNo", mTradeNo);
		String cipher = AesEncrypt.GetAesMore(stringBuffer);
		OkHttpUtils
				.post()
				.url(UrlHelper.EXIT_LOANS)
				.addParams("cipher", cipher)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(String s, int id) {
						if (!isOldToken(s)) {
							return;
						}
						JSONObject jsonObject = JSON.parseObject(s);
						String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
						String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
						// Success needs rstcode 2 together with this exact rsttext. Rows and
						// cursor are then cleared and LoansOrderActivity.refreshFrag is called;
						// otherwise the server's rsttext is shown as a toast.
						if (rstcode.equals("2") && rsttext.equals("更新成功")) {
							mOrders.clear();
							myAdapter.notifyDataSetChanged();
							lastReqTime = "";
							LoansOrderActivity.refreshFrag();
						} else {
							MsgTools.toast(getContext(), rsttext, "s");
						}
					}
				});
	}

	/**
	 * Cached child views of one item_loans_order row, stored by getView as that row's tag.
	 */
	public static class ViewHolder {
		TextView tv_date;
		TextView tv_account_name;
		TextView tv_state;
		TextView tv_loan_money;
		TextView tv_loans_money;
		TextView tv_month_order;
		TextView tv_city;
		TextView tv_ishave_house;
		TextView tv_order_num;
		TextView tv_phone;
		TextView tv_order_exit;
		View view_line;
		RelativeLayout rl_close;
	}
}
