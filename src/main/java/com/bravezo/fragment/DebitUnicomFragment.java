/*
 * Fetches a list of packages from the server and shows it in an expandable list, then returns the
 * package and installment period the user picks to the hosting activity. initData posts an
 * encrypted request with OkHttp. The response is parsed on the callback thread and passed as a
 * message to handler, which refills mComboo and refreshes the adapter. ExpandableListAdapter shows
 * each package as a group with a horizontal strip of its periods, and each period as a child row.
 * A child tap stores the chosen indices, packs the choice into an Intent with result code 152 and
 * finishes the activity.
 */
package com.bravezo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.DebitCombooBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.weight.AesEncrypt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DebitUnicomFragment extends BaseFragment {

    @BindView(R.id.elv_view)
    ExpandableListView elvView;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    private ExpandableListAdapter mAdapter;

    /**
     * Backing list for the adapter; the same instance is refilled on each response and never
     * replaced, so the adapter can read it directly.
     */
    private List<DebitCombooBean.DataBean> mComboo = new ArrayList<>();

    /**
     * Static, so one client and its connection pool serve every instance of this fragment.
     */
    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");
    private Message message;
    private DebitCombooBean debitCombooBean;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Group and child indices of the last period the user tapped, with -1 meaning none.
     * getChildView compares both to mark the checked row, and handler reopens combooGroupNum when
     * it is not -1.
     */
    public int combooChildNum = -1;
    public int combooGroupNum = -1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params are not resolved against a
        // container.
        View inflate = inflater.inflate(R.layout.fragment_debit_mobile, null);
        // Binding must come before initView, which sets the adapter on elvView. initData comes
        // last so mAdapter exists before handler can use it.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        initData();
        return inflate;
    }

    private void initData() {
        showProgressDialog();
        // The request holds one fixed packageOperator parameter. It is passed through
        // AesEncrypt.GetAesMore, and only the result is sent, as the cipher field of a JSON
        // object.
        StringBuffer sb = new StringBuffer();
        sb.append("packageOperator=").append("CUCC");
        String cipher = AesEncrypt.GetAesMore(sb);
        HashMap<String, String> params = new HashMap<>();
        params.put("cipher", cipher);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(params));
        final Request request = new Request.Builder().post(body).url(UrlHelper.DEBITCARD_COMBOO).build();
        // enqueue runs the call asynchronously and its callbacks run on an OkHttp worker thread,
        // so they only post a message to handler instead of touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // what 1 tells handler to just close the progress dialog.
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; string() consumes it.
                String result = response.body().string();
                Log.e("response", result);
                message = new Message();
                try {
                    debitCombooBean = JSONObject.parseObject(result, DebitCombooBean.class);
                    // what becomes 2 only when the HTTP status is successful and both the parsed
                    // bean and its data list are non-null; otherwise it is 1. For example, a 500
                    // reply gives 1 even if its JSON parses.
                    message.what = response.isSuccessful() && debitCombooBean != null && debitCombooBean.getData() != null ? 2 : 1;
                } catch (RuntimeException e) {
                    message.what = 1;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and not on OkHttp's thread. Message 1 only dismisses the dialog;
     * message 2 also applies the data.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissProgressDialog();
                    break;
                case 2:
                    dismissProgressDialog();
                    // elvView is null once onDestroyView has unbound the views, so a response that
                    // arrives after the view is gone only closes the dialog.
                    if (elvView == null) {
                        break;
                    }
                    List<DebitCombooBean.DataBean> onceComboo = debitCombooBean.getData();
                    // New data replaces the contents of mComboo. initData runs once
                    // for each onCreateView.
                    mComboo.clear();
                    mComboo.addAll(onceComboo);
                    // An empty data list swaps the list for the tvNoData text; otherwise the list
                    // is shown and the text hidden.
                    if (mComboo.size()==0){
                        elvView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }else {
                        elvView.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    // 同一时间只保留一个展开的Group
                    elvView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            // Collapsing every other index leaves at most one group open; for
                            // example, expanding group 2 of 4 collapses 0, 1 and 3. This listener
                            // is set again on each message 2 and replaces the previous one.
                            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                if (groupPosition != i) {// 收起其他group
                                    elvView.collapseGroup(i);
                                }
                            }
                        }
                    });
                    // combooGroupNum stays -1 until a child is tapped. When it holds an index,
                    // that group is reopened, and the listener above collapses the others.
                    if (combooGroupNum != -1){
                        elvView.expandGroup(combooGroupNum);
                        Log.e("groupPosition",combooGroupNum + "");
                    }
                    if (combooGroupNum != -1){
                        // Scrolling and selecting bring the reopened group into view.
                        elvView.smoothScrollToPosition(combooGroupNum);
                        elvView.setSelectedGroup(combooGroupNum);
                    }
                    // Signals that mComboo changed, so groups and children are rebuilt from its
                    // new contents.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void initView() {

        // The adapter reads mComboo, which starts empty, so the list shows nothing until the first
        // response.
        mAdapter = new ExpandableListAdapter();
        elvView.setAdapter(mAdapter);
        // Removes the default expand arrow; getGroupView shows the expanded state itself by
        // swapping the period strip and the divider lines.
        elvView.setGroupIndicator(null);
        elvView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the drag state triggers this; fling and idle states are ignored.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    //屏幕被触摸拖动时隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view2 = getActivity().getCurrentFocus();
                    if (view2 != null) {
                        imm.hideSoftInputFromWindow(view2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        view2.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        elvView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.e("groupPosition",groupPosition + "");
                Log.e("childPosition",childPosition + "");
                // Both indices are stored before the Intent is built, so getChildView marks this
                // row when notifyDataSetChanged redraws the list.
                combooChildNum = childPosition;
                combooGroupNum = groupPosition;
                Intent data = new Intent();
                data.putExtra("combooChildNum",combooChildNum);
                data.putExtra("combooGroupNum",combooGroupNum);
                // Package-level extras come from the entry at groupPosition, and period-level ones
                // from its nperList entry at childPosition. Amount and monthly payment are turned
                // into strings by concatenation, so the receiver must read them as strings.
                data.putExtra("combooName",mComboo.get(groupPosition).getPackageName());
                data.putExtra("combooNper", mComboo.get(groupPosition).getNperList().get(childPosition).getNper());
                data.putExtra("combooAmount",mComboo.get(groupPosition).getNperList().get(childPosition).getPackageAmount()+"");
                data.putExtra("combooMonthMoney1",mComboo.get(groupPosition).getNperList().get(childPosition).getMonthlyPayment()+"");
                data.putExtra("relationId",mComboo.get(groupPosition).getNperList().get(childPosition).getRelationId());
                data.putExtra("packageId",mComboo.get(groupPosition).getPackageId());
                data.putExtra("packagePrice",mComboo.get(groupPosition).getPackagePrice());
                data.putExtra("packageGrade",mComboo.get(groupPosition).getPackageGrade());
                // The hosting activity gets result code 152 with these extras and then finishes,
                // so the fragment does not return to its list.
                getActivity().setResult(152, data);
                mAdapter.notifyDataSetChanged();
                getActivity().finish();
                // Returning true marks the click as handled.
                return true;
            }
        });

    }

    /**
     * Maps mComboo onto the expandable list: each package is a group and each entry of its
     * nperList is a child. holder and childViewHolder keep only the most recently bound holder.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        public GroupViewHolder holder;
        public ChildViewHolder childViewHolder;
        private List<DebitCombooBean.DataBean.NperListBean> mNperList = new ArrayList<>();
        private HorizontalThreeAdapter horizontalThreeAdapter;

        @Override
        public int getGroupCount() {
            return mComboo.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Requires getNperList() to be non-null for every package; an empty list gives a group
            // with no children.
            return mComboo.get(groupPosition).getNperList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mComboo.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mComboo.get(groupPosition).getNperList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions and hasStableIds is false, so the list does not match rows
            // across data changes by id.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * mNperList is shared. Each group bind refills it with that group's periods, and every
         * HorizontalThreeAdapter copies it when created.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row already carries its GroupViewHolder as a tag, so the child views are
            // looked up only when a row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_shopingcart_group, null);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(mComboo.get(groupPosition).getPackageName());
            holder.tv_money.setText(mComboo.get(groupPosition).getPackagePrice());
            holder.tv_dw.setText(mComboo.get(groupPosition).getPackageGrade());
            // "1" shows the ll_zj block with the terminal price and "2" hides it; any other value
            // leaves ll_zj as the recycled row last had it.
            if ("1".equals(mComboo.get(groupPosition).getIsShowTerminal())) {
                holder.ll_zj.setVisibility(View.VISIBLE);
                holder.tv_zj.setText(mComboo.get(groupPosition).getTerminalPrice());
            } else if ("2".equals(mComboo.get(groupPosition).getIsShowTerminal())) {
                holder.ll_zj.setVisibility(View.GONE);
            }
            List<DebitCombooBean.DataBean.NperListBean> nperList = mComboo.get(groupPosition).getNperList();
            mNperList.clear();
            mNperList.addAll(nperList);
            // Each bind builds a new layout manager and a new HorizontalThreeAdapter, because the
            // adapter copies mNperList at creation and mNperList was just refilled for this group.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滚动
            holder.gv_other_view.setLayoutManager(layoutManager);
            horizontalThreeAdapter = new HorizontalThreeAdapter();
            holder.gv_other_view.setAdapter(horizontalThreeAdapter);
            // An expanded group hides its period strip and shows view_line1, because its periods
            // then appear as child rows. A collapsed group shows the strip and view_line instead.
            if (isExpanded) {
                holder.gv_other_view.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.view_line1.setVisibility(View.VISIBLE);
            } else {
                holder.gv_other_view.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.view_line1.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_shoppingcart, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // Only the row whose group and child both match the last tap is checked. For example,
            // after tapping group 1, child 2, only that row gets icon_choose_sure and every other
            // row gets icon_choose_cancle. Both the checked state and the background are set on
            // every bind because rows are recycled.
            if (combooChildNum == childPosition && combooGroupNum == groupPosition) {
                childViewHolder.cb_check.setChecked(true);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_sure));
            } else {
                childViewHolder.cb_check.setChecked(false);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_cancle));
            }
            // Shows the amount and the number of periods; for example, amount 99 and nper 12 give
            // "¥99/12期".
            childViewHolder.tv_amont.setText("¥" + mComboo.get(groupPosition).getNperList().get(childPosition).getPackageAmount() + "/" + mComboo.get(groupPosition).getNperList().get(childPosition).getNper() + "期");
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are enabled, so taps on them reach onChildClick.
            return true;
        }

        public class GroupViewHolder {
            public TextView tv_money;
            public TextView tv_title;
            public TextView tv_dw;
            public RecyclerView gv_other_view;
            public LinearLayout ll_zj;
            public TextView tv_zj;
            public View view_line, view_line1;

            /**
             * Looks up every group-row view once; the holder is then reused through the row's tag.
             */
            public GroupViewHolder(View view) {
                tv_money = view.findViewById(R.id.tv_money);
                tv_title = view.findViewById(R.id.tv_title);
                tv_dw = view.findViewById(R.id.tv_dw);
                gv_other_view = view.findViewById(R.id.gv_other_view);
                ll_zj = view.findViewById(R.id.ll_zj);
                tv_zj = view.findViewById(R.id.tv_zj);
                view_line = view.findViewById(R.id.view_line);
                view_line1 = view.findViewById(R.id.view_line1);
            }
        }

        public class ChildViewHolder {
            CheckBox cb_check;
            TextView tv_amont;

            ChildViewHolder(View view) {
                cb_check = view.findViewById(R.id.cb_check);
                tv_amont = view.findViewById(R.id.tv_amont);
            }
        }

        /**
         * 分期期数适配器
         */
        public class HorizontalThreeAdapter extends RecyclerView.Adapter<HorizontalThreeAdapter.HorizontalThreeViewHolder> {
            /**
             * The copy is taken when the adapter is constructed, so later refills of mNperList for
             * other groups do not change the periods this strip shows.
             */
            private final List<DebitCombooBean.DataBean.NperListBean> mItems = new ArrayList<>(mNperList);

            @NonNull
            @Override
            public HorizontalThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // getContext() here is the fragment's, reached through the enclosing inner
                // classes.
                View view = View.inflate(getContext(), R.layout.item_horizontal_listview_cmcc, null);
                return new HorizontalThreeViewHolder(view);

            }

            @Override
            public void onBindViewHolder(@NonNull HorizontalThreeViewHolder holder, int position) {
                // Each cell shows only the period count; for example, nper 6 gives "6期". The
                // position is stored on the item view as its tag.
                holder.tv_item_month.setText(mItems.get(position).getNper() + "期");
                holder.itemView.setTag(position);
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }

            public class HorizontalThreeViewHolder extends RecyclerView.ViewHolder {
                TextView tv_item_month;

                public HorizontalThreeViewHolder(View itemView) {
                    super(itemView);
                    tv_item_month = itemView.findViewById(R.id.tv_item_month);
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets elvView and tvNoData to null, and handler checks elvView before using the
        // list; a second call would throw from the unbinder.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_no_data)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_data:
                break;
        }
    }
}
