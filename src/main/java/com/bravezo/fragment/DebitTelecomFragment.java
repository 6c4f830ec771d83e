/*
 * Shows a server-supplied list of packages, one expandable group per package with its nper entries
 * as children, and hands the chosen entry back to the hosting activity. onCreateView binds the
 * views, initView attaches the adapter and listeners, and initData then posts a request. The
 * OkHttp callback runs off the main thread, so it only stores the parsed bean and sends a Message.
 * handler then copies the groups into mComboo and refreshes the list. The adapter reads mComboo
 * directly and uses combooGroupNum and combooChildNum to mark the checked child. A child click
 * puts the choice into a result Intent and finishes the activity.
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

public class DebitTelecomFragment extends BaseFragment {

    /**
     * Being static, this one client is shared by every instance of this fragment, so requests
     * reuse its connection pool and threads.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Media type for the POST body, which is a JSON object with a single cipher field.
     */
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");
    Unbinder unbinder;
    @BindView(R.id.elv_view)
    ExpandableListView elvView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private DebitCombooBean debitCombooBean;
    private List<DebitCombooBean.DataBean> mComboo = new ArrayList<>();
    private ExpandableListAdapter mAdapter;
    /**
     * Child position of the current selection within its group, or -1 when nothing is selected;
     * getChildView compares it to choose the checked icon.
     */
    public int combooChildNum = -1;
    /**
     * Group position of the current selection, or -1; when it is not -1, the handler expands and
     * scrolls to that group after data arrives.
     */
    public int combooGroupNum = -1;
    /**
     * Both callback paths create a fresh Message before sending, because a Message that has been
     * queued must not be sent again.
     */
    private Message message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debit_mobile, null);
        // Binding has to run before initView, which calls methods on elvView right away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The request starts only after the adapter is attached, so the handler always has an
        // adapter to notify.
        initData();
        return view;
    }

    private void initData() {
        // The handler dismisses this dialog on both outcomes, message 1 and message 2.
        showProgressDialog();
        StringBuffer buffer = new StringBuffer();
        buffer.append("packageOperator=").append("CTCC");
        // The form string "packageOperator=CTCC" goes through AesEncrypt.GetAesMore, and the
        // result is sent as the cipher value, giving a body shaped like {"cipher":"..."}.
        String cipher = AesEncrypt.GetAesMore(buffer);
        HashMap<String, String> map = new HashMap<>();
        map.put("cipher", cipher);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder()
                .post(body)
                .url(UrlHelper.DEBITCARD_COMBOO)
                .build();
        // enqueue runs the call asynchronously, and both callbacks run on an OkHttp worker thread,
        // so they leave all view work to handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is logged even for HTTP error
                // codes; string() consumes the body and can only be read once.
                String response1 = response.body().string();
                Log.e("response", response1);
                DebitCombooBean bean = null;
                // An unsuccessful status or a parse exception leaves bean null, which takes the
                // same message-1 path as a network failure.
                if (response.isSuccessful()) {
                    try {
                        bean = JSONObject.parseObject(response1, DebitCombooBean.class);
                    } catch (RuntimeException e) {
                        Log.e("response", "parse error", e);
                    }
                }
                message = new Message();
                if (bean == null || bean.getData() == null) {
                    message.what = 1;
                    handler.sendMessage(message);
                    return;
                }
                // The bean is stored in the field before the message is sent, so the main thread
                // can read it when it handles message 2.
                debitCombooBean = bean;
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }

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
                    // unbind in onDestroyView nulls elvView, so a response that arrives after the
                    // view is gone only dismisses the dialog.
                    if (elvView == null) {
                        break;
                    }
                    List<DebitCombooBean.DataBean> data = debitCombooBean.getData();
                    // This replaces the contents of mComboo with the groups from the response.
                    mComboo.clear();
                    mComboo.addAll(data);
                    // An empty data list swaps the list out for tvNoData, and a non-empty one
                    // shows the list again.
                    if (mComboo.size() == 0) {
                        elvView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        elvView.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    // Expanding a group collapses every other one, so only one group is open at a
                    // time.
                    elvView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            for (int j = 0; j < mAdapter.getGroupCount(); j++) {
                                if (groupPosition != j) {
                                    elvView.collapseGroup(j);
                                }
                            }
                        }
                    });
                    // A marked group is expanded and scrolled into view; with the default -1, both
                    // blocks are skipped.
                    if (combooGroupNum != -1) {
                        elvView.expandGroup(combooGroupNum);
                        Log.e("groupPosition", combooGroupNum + "");
                    }
                    if(combooGroupNum != -1){
                        elvView.smoothScrollToPosition(combooGroupNum);
                        elvView.setSelectedGroup(combooGroupNum);
                    }
                    // Redraws groups and children from the refilled mComboo.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void initView() {
        mAdapter = new ExpandableListAdapter();
        elvView.setAdapter(mAdapter);
        elvView.setGroupIndicator(null);
        // When the user starts a touch scroll, the soft keyboard is hidden and focus is cleared
        // from whichever view holds it.
        elvView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View v = getActivity().getCurrentFocus();
                    if (v != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        v.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        //点击子条目的时候选中并跳转页面
        elvView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                Log.e("groupPosition", groupPosition + "");
                Log.e("childPosition", childPosition + "");
                // The positions are stored first, so the notifyDataSetChanged below redraws this
                // child as checked.
                combooChildNum = childPosition;
                combooGroupNum = groupPosition;
                Intent intent = new Intent();
                intent.putExtra("combooChildNum", combooChildNum);
                intent.putExtra("combooGroupNum", combooGroupNum);
                // The extras come from two levels: package fields from the group, and nper fields
                // from the entry at childPosition. The amount and monthly payment are turned into
                // strings by appending "".
                intent.putExtra("combooName", mComboo.get(groupPosition).getPackageName());
                intent.putExtra("combooNper", mComboo.get(groupPosition).getNperList().get(childPosition).getNper());
                intent.putExtra("combooAmount", mComboo.get(groupPosition).getNperList().get(childPosition).getPackageAmount() + "");
                intent.putExtra("combooMonthMoney1", mComboo.get(groupPosition).getNperList().get(childPosition).getMonthlyPayment() + "");
                intent.putExtra("relationId", mComboo.get(groupPosition).getNperList().get(childPosition).getRelationId());
                intent.putExtra("packageId", mComboo.get(groupPosition).getPackageId());
                intent.putExtra("packagePrice", mComboo.get(groupPosition).getPackagePrice());
                intent.putExtra("packageGrade", mComboo.get(groupPosition).getPackageGrade());
                // The intent becomes the activity's result and the activity then finishes, so the
                // caller reads the choice from its result callback.
                getActivity().setResult(152, intent);
                mAdapter.notifyDataSetChanged();
                getActivity().finish();
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls elvView and tvNoData; the handler checks elvView for null before touching
        // the views.
        unbinder.unbind();
    }

    /**
     * Reads the fragment's mComboo directly, so it always reflects whatever the handler last
     * copied in; groups are packages and children are their nper entries.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Each getGroupView call replaces its contents with that group's list, and each new
         * HorizontalThreeAdapter keeps its own copy of it.
         */
        private List<DebitCombooBean.DataBean.NperListBean> mNperList = new ArrayList<>();

        @Override
        public int getGroupCount() {
            return mComboo.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Requires getNperList() to be non-null for every package, since its size is read with
            // no check.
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
            // Ids are plain positions and hasStableIds returns false, so the list does not track
            // items across data changes.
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

        //group控件
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row gets a holder stored as its tag, and a recycled row reuses that holder
            // instead of calling findViewById again.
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
            //是否显示终端
            if ("1".equals(mComboo.get(groupPosition).getIsShowTerminal())) {
                holder.ll_zj.setVisibility(View.VISIBLE);
                holder.tv_zj.setText(mComboo.get(groupPosition).getTerminalPrice());
            } else if ("2".equals(mComboo.get(groupPosition).getIsShowTerminal())) {
                holder.ll_zj.setVisibility(View.GONE);
            }
            List<DebitCombooBean.DataBean.NperListBean> nperList = mComboo.get(groupPosition).getNperList();
            // mNperList has to be refilled before the new HorizontalThreeAdapter is built, because
            // that adapter's field initializer reads it.
            mNperList.clear();
            mNperList.addAll(nperList);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.gv_other_view.setLayoutManager(mLinearLayoutManager);
            horizontalThreeAdapter = new HorizontalThreeAdapter();
            holder.gv_other_view.setAdapter(horizontalThreeAdapter);
            // An expanded group hides its horizontal strip, since its entries appear as child rows
            // below it; a collapsed group shows the strip as a preview, and view_line and
            // view_line1 swap to match.
            if (isExpanded) {//展开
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
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_shoppingcart, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // Only the child matching both stored positions is checked; with both at -1, every
            // child shows the unchecked icon.
            if (combooChildNum == childPosition && combooGroupNum == groupPosition) {
                childViewHolder.cb_check.setChecked(true);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_sure));
            } else {
                childViewHolder.cb_check.setChecked(false);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_cancle));
            }
            // The label joins the amount and the nper count; for example, an amount of 99 and an
            // nper of 12 give "¥99/12期".
            childViewHolder.tv_amont.setText("¥" + mComboo.get(groupPosition).getNperList().get(childPosition).getPackageAmount() + "/" + mComboo.get(groupPosition).getNperList().get(childPosition).getNper() + "期");
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child is selectable, which lets onChildClick fire.
            return true;
        }

        /**
         * Holds the most recently bound child row; getChildView reassigns it on every call.
         */
        public ChildViewHolder childViewHolder;

        public class ChildViewHolder {
            CheckBox cb_check;
            TextView tv_amont;

            ChildViewHolder(View view) {
                cb_check = (CheckBox) view.findViewById(R.id.cb_check);
                tv_amont = (TextView) view.findViewById(R.id.tv_amont);
            }

        }

        /**
         * Holds the most recently bound group row; getGroupView reassigns it on every call.
         */
        public GroupViewHolder holder;

        public class GroupViewHolder {

            public TextView tv_money, tv_title, tv_dw, tv_zj;
            public RecyclerView gv_other_view;
            public LinearLayout ll_zj;
            public View view_line, view_line1;

            public GroupViewHolder(View convertView) {
                tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                tv_dw = (TextView) convertView.findViewById(R.id.tv_dw);
                gv_other_view = (RecyclerView) convertView.findViewById(R.id.gv_other_view);
                ll_zj = (LinearLayout) convertView.findViewById(R.id.ll_zj);
                tv_zj = (TextView) convertView.findViewById(R.id.tv_zj);
                view_line = convertView.findViewById(R.id.view_line);
                view_line1 = convertView.findViewById(R.id.view_line1);
            }

        }

        private HorizontalThreeAdapter horizontalThreeAdapter;

        public class HorizontalThreeAdapter extends RecyclerView.Adapter<HorizontalThreeAdapter.HorizontalThreeViewHolder> {

            /**
             * As an inner class, this adapter needs an ExpandableListAdapter instance, and it
             * takes its items from that instance's mNperList when it is constructed.
             */
            private final List<DebitCombooBean.DataBean.NperListBean> mItems = new ArrayList<>(mNperList);

            @Override
            @NonNull
            public HorizontalThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(getContext(), R.layout.item_horizontal_listview_cmcc, null);
                return new HorizontalThreeViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull HorizontalThreeViewHolder holder, int position) {
                //期数
                holder.tv_item_month.setText(mItems.get(position).getNper() + "期");
                holder.itemView.setTag(position);
            }


            @Override
            public int getItemCount() {
                // The item count comes from the copy made at construction, not from the current
                // mNperList.
                return mItems.size();
            }

            public class HorizontalThreeViewHolder extends RecyclerView.ViewHolder {

                TextView tv_item_month;

                public HorizontalThreeViewHolder(View view) {
                    super(view);
                    tv_item_month = (TextView) view.findViewById(R.id.tv_item_month);
                }
            }
        }
    }

    /**
     * The generated binder calls this through its debouncing click listener on tvNoData.
     */
    @OnClick({R.id.tv_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
