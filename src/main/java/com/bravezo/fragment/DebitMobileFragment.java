/*
 * Shows mobile operator packages in an expandable list and returns the installment option the user
 * picks to the host activity. When the view is created, it binds views, installs the adapter and
 * listeners, then posts an encrypted request for the CMCC operator. The OkHttp callback only
 * parses the reply into debitCombooBean and sends a Message. The Handler, which uses the looper of
 * the thread that built the fragment, then loads mComboo and updates the views. Tapping a child
 * row copies that group's and row's fields into an Intent, sets result 152 and finishes the
 * activity.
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 移动选助通
 */
public class DebitMobileFragment extends BaseFragment {

    /**
     * Set by the binder and cleared to null in onDestroyView, which the handler checks before it
     * touches any view.
     */
    @BindView(R.id.elv_view)
    ExpandableListView elvView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Groups shown in the list. Each child row is one entry of that group's nperList. The success
     * message replaces it with the server data, so indexes here match the adapter positions.
     */
    private List<DebitCombooBean.DataBean> mComboo = new ArrayList<>();
    /**
     * Written on the OkHttp callback thread. The handler reads it only for message 2, and that
     * message is sent only when this bean and its data are non-null.
     */
    private DebitCombooBean debitCombooBean;
    private ExpandableListAdapter mAdapter;

    /**
     * Each callback creates a new Message before sending, so a Message that was already sent is
     * never reused.
     */
    private Message message;
    /**
     * One client is shared by every instance of this fragment because the field is static.
     */
    private static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");
    /**
     * A value of -1 means no child has been picked. A child click sets both indexes, getChildView
     * uses them to draw the check mark, and the handler expands this group when it is not -1.
     */
    public int combooChildNum = -1;
    public int combooGroupNum = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debit_mobile, null);
        // Binding must run before initView, which uses elvView right away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // initView runs first so the adapter already exists when the asynchronous response reaches
        // the handler.
        initData();
        return view;
    }

    private void initData() {
        // The handler closes this dialog for both message codes, so every outcome of the request
        // closes it.
        showProgressDialog();
        StringBuffer sb2 = new StringBuffer();
        sb2.append("packageOperator=" + "CMCC");
        // The plain text "packageOperator=CMCC" is encrypted and sent as the only JSON field, in
        // the form {"cipher": <encrypted text>}.
        String s2 = AesEncrypt.GetAesMore(sb2);

        Map<String, String> params2 = new HashMap<>();
        params2.put("cipher", s2);
        RequestBody requestBody2 = RequestBody.create(JSON_2, JSON.toJSONString(params2));
        Request request2 = new Request.Builder()
                .post(requestBody2)
                .url(UrlHelper.DEBITCARD_COMBOO)
                .build();

        // enqueue returns at once and runs the callbacks on an OkHttp thread. Because of this,
        // results go through the handler and do not touch views here.
        client.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends code 1, which only closes the progress dialog.
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for logging and
                // parsing.
                String result = response.body().string();
                Log.e("response", result);
                message = new Message();
                // The code stays 1 unless the HTTP status is successful and parsing gives non-null
                // data. A failing status, a parse error or null data therefore all close the
                // dialog and leave the list unchanged.
                message.what = 1;
                if (response.isSuccessful()) {
                    try {
                        debitCombooBean = JSONObject.parseObject(result, DebitCombooBean.class);
                        if (debitCombooBean != null && debitCombooBean.getData() != null) {
                            message.what = 2;
                        }
                    } catch (RuntimeException e) {
                        Log.e("response", "parse error", e);
                    }
                }
                handler.sendMessage(message);
            }
        });
    }

    private void initView() {
        mAdapter = new ExpandableListAdapter();
        elvView.setAdapter(mAdapter);
        elvView.setGroupIndicator(null);//去掉默认带的箭头

        elvView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // hide the soft keyboard once the user starts a touch scroll
                if (1 == scrollState) {
                    InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getActivity().getCurrentFocus();
                    if(view != null){
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        view.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // The group and child positions index mComboo directly. This matches the adapter, which
        // reads the same list.
        elvView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.e("groupPosition", groupPosition + "");
                Log.e("childPosition", childPosition + "");
                combooChildNum = childPosition;
                combooGroupNum = groupPosition;
                Intent intent = new Intent();
                intent.putExtra("combooChildNum", combooChildNum);
                intent.putExtra("combooGroupNum", combooGroupNum);
                intent.putExtra("combooName", mComboo.get(groupPosition).getPackageName());
                intent.putExtra("combooNper", mComboo.get(groupPosition).getNperList().get(childPosition).getNper());
                // Joining with "" turns the amount and the monthly payment into String extras
                // whatever their bean types are. For example, 99 becomes "99".
                intent.putExtra("combooAmount", "" + mComboo.get(groupPosition).getNperList().get(childPosition).getPackageAmount());
                intent.putExtra("combooMonthMoney1", "" + mComboo.get(groupPosition).getNperList().get(childPosition).getMonthlyPayment());
                intent.putExtra("relationId", mComboo.get(groupPosition).getNperList().get(childPosition).getRelationId());
                intent.putExtra("packageId", mComboo.get(groupPosition).getPackageId());
                intent.putExtra("packagePrice", mComboo.get(groupPosition).getPackagePrice());
                intent.putExtra("packageGrade", mComboo.get(groupPosition).getPackageGrade());
                // finish then delivers result code 152 and these extras to the activity that
                // started this one for a result.
                getActivity().setResult(152, intent);
                // Redraws the list so the chosen row shows as checked before the activity closes.
                mAdapter.notifyDataSetChanged();
                getActivity().finish();
                // Returns true to mark the click as handled.
                return true;
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 means no usable data and only closes the dialog. Code 2 means debitCombooBean
            // holds data to display.
            switch (msg.what) {
                case 1:
                    dismissProgressDialog();
                    break;
                case 2:
                    dismissProgressDialog();
                    // elvView is null when the view was destroyed before the response came. The
                    // data is then dropped and mComboo is left unchanged.
                    if (elvView == null) {
                        break;
                    }
                    // This list is non-null, because onResponse sends code 2 only after checking
                    // getData.
                    List<DebitCombooBean.DataBean> dataList = debitCombooBean.getData();
                    // This replaces the contents of mComboo with the groups from the response.
                    mComboo.clear();
                    mComboo.addAll(dataList);
                    // An empty response hides the list and shows the no-data text instead.
                    if (mComboo.size() == 0) {
                        elvView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        elvView.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }

                    // Keeps at most one group open: expanding group 2, for example, collapses
                    // every other index. Each message 2 installs a new listener in place of the
                    // old one.
                    elvView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                if (groupPosition != i) {
                                    elvView.collapseGroup(i);
                                }
                            }
                        }
                    });
                    // combooGroupNum is set only by a child click, so a load before any pick
                    // expands nothing.
                    if (combooGroupNum != -1) {
                        elvView.expandGroup(combooGroupNum);
                        Log.e("groupPosition", combooGroupNum + "");
                    }
                    if (combooGroupNum != -1) {
                        // Scrolls to the previously chosen group and selects it so that it is on
                        // screen.
                        elvView.smoothScrollToPosition(combooGroupNum);
                        elvView.setSelectedGroup(combooGroupNum);
                    }

                    // Tells the list that mComboo now holds new groups.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * Reads mComboo directly. Groups are the DataBean entries, and the children of a group are the
     * entries of its nperList.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * These holder fields are overwritten on every view bind and hold whichever holder was
         * bound most recently.
         */
        public ChildViewHolder childViewHolder;
        public GroupViewHolder holder;
        private HorizontalThreeAdapter horizontalThreeAdapter;
        /**
         * A scratch list that getGroupView refills just before it builds a HorizontalThreeAdapter.
         * The new adapter copies this list in its field initializer, so it must be filled first.
         */
        private List<DebitCombooBean.DataBean.NperListBean> mNperList = new ArrayList<>();

        @Override
        public int getGroupCount() {
            return mComboo.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group's nperList is expected to be non-null, because both the count and every
            // child lookup call size or get on it directly.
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
            // Ids are only positions, and hasStableIds reports false to match.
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

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Recycled rows keep their holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (null == convertView) {
                convertView = View.inflate(getActivity(), R.layout.item_shopingcart_group, null);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(mComboo.get(groupPosition).getPackageName());
            holder.tv_money.setText(mComboo.get(groupPosition).getPackagePrice());
            holder.tv_dw.setText(mComboo.get(groupPosition).getPackageGrade());
            // Any value other than "1" or "2" leaves ll_zj as the previous bind of this recycled
            // view left it.
            if ("1".equals(mComboo.get(groupPosition).getIsShowTerminal())) {//包含终端
                holder.ll_zj.setVisibility(View.VISIBLE);
                holder.tv_zj.setText(mComboo.get(groupPosition).getTerminalPrice());
            } else if ("2".equals(mComboo.get(groupPosition).getIsShowTerminal())) {//不包含终端
                holder.ll_zj.setVisibility(View.GONE);
            }
            List<DebitCombooBean.DataBean.NperListBean> nperList = mComboo.get(groupPosition).getNperList();
            mNperList.clear();
            mNperList.addAll(nperList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Each bind gets a fresh horizontal layout manager and adapter, and that adapter keeps
            // its own copy of mNperList.
            holder.gv_other_view.setLayoutManager(layoutManager);
            horizontalThreeAdapter = new HorizontalThreeAdapter();
            holder.gv_other_view.setAdapter(horizontalThreeAdapter);

            // The horizontal installment strip and view_line show only while the group is
            // collapsed. When the group is expanded they are hidden, view_line1 is shown, and the
            // child rows list the same entries.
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
            if (null == convertView) {
                convertView = View.inflate(getActivity(), R.layout.item_shoppingcart, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            // Both indexes must match. If group 2, child 0 was picked, child 0 of every other
            // group stays unchecked.
            if (combooChildNum == childPosition && combooGroupNum == groupPosition) {
                childViewHolder.cb_check.setChecked(true);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_sure));
            } else {
                childViewHolder.cb_check.setChecked(false);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_cancle));
            }

            // An amount of 1200 over 12 installments, for example, shows as "¥1200/12期".
            childViewHolder.tv_amont.setText("¥" + mComboo.get(groupPosition).getNperList().get(childPosition).getPackageAmount() + "/" +
                    mComboo.get(groupPosition).getNperList().get(childPosition).getNper() +"期");

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Children must be selectable, or onChildClick would not fire.
            return true;
        }

        public class GroupViewHolder {
            public TextView tv_money;
            public TextView tv_title;
            public RecyclerView gv_other_view;
            public TextView tv_dw;
            public LinearLayout ll_zj;
            public TextView tv_zj;
            public View view_line;
            public View view_line1;

            public GroupViewHolder(View itemView) {
                this.tv_money = (TextView) itemView.findViewById(R.id.tv_money);
                this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                this.tv_dw = (TextView) itemView.findViewById(R.id.tv_dw);
                this.gv_other_view = (RecyclerView) itemView.findViewById(R.id.gv_other_view);
                this.ll_zj = (LinearLayout) itemView.findViewById(R.id.ll_zj);
                this.tv_zj = (TextView) itemView.findViewById(R.id.tv_zj);
                this.view_line = itemView.findViewById(R.id.view_line);
                this.view_line1 = itemView.findViewById(R.id.view_line1);
            }
        }

        public class ChildViewHolder {
            CheckBox cb_check;
            TextView tv_amont;

            ChildViewHolder(View itemView) {
                cb_check = (CheckBox) itemView.findViewById(R.id.cb_check);
                tv_amont = (TextView) itemView.findViewById(R.id.tv_amont);
            }
        }

        public class HorizontalThreeAdapter extends RecyclerView.Adapter<HorizontalThreeAdapter.HorizontalThreeViewHolder> {
            private final List<DebitCombooBean.DataBean.NperListBean> mItems = new ArrayList<>(mNperList);

            @NonNull
            @Override
            public HorizontalThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(getContext(), R.layout.item_horizontal_listview_cmcc, null);
                return new HorizontalThreeViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull HorizontalThreeViewHolder holder, int position) {
                // An nper of 6, for example, shows as "6期".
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
                    tv_item_month = (TextView) itemView.findViewById(R.id.tv_item_month);
                }
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears elvView and tvNoData. A response that arrives after this is then
        // dropped by the handler's null check.
        unbinder.unbind();
    }

    /**
     * The binder calls this for debounced taps on the no-data text.
     */
    @OnClick(R.id.tv_no_data)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_data:

                break;
        }
    }
}
