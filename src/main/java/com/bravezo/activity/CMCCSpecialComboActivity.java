/*
 * Shows a server-supplied list of packages as a two-level list and hands the chosen plan back to
 * the screen that opened it. Each group is a package and each child is one of its installment
 * plans. onCreate binds the views, then initView reads the operator and any earlier selection from
 * the Intent and installs the adapter, and initData posts the encrypted operator and refills
 * mComboos from the reply. The adapter reads mComboos directly, so each change to that list needs
 * a notifyDataSetChanged. A child tap stores its indices, returns them with result code 152 and
 * finishes.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.CUCCCombooBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CMCCSpecialComboActivity extends BaseActivity {
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.elv_view)
    ExpandableListView elvView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ExpandableListAdapter mAdapter;
    private String packageOperator;
    /**
     * Packages from the last reply, read directly by the adapter, the expand listener and the
     * child click listener; cleared before each reply is parsed.
     */
    private List<CUCCCombooBean.PackageListBean> mComboos = new ArrayList<>();

    /**
     * Index of the selected plan within its package, -1 for none; getChildView needs this and
     * combooGroupNum to both match before it ticks a row.
     */
    public int combooChildNum = -1;
    /**
     * Index of the selected package, -1 for none; any other value makes the reply handler expand
     * that group and scroll to it.
     */
    public int combooGroupNum = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cmcc);
        // Must follow setContentView, because the @BindView fields stay null until the layout
        // exists.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        // initView must come first: it reads packageOperator, which initData sends, and creates
        // mAdapter, which the reply handler uses.
        initView();
        initData();
    }

    /**
     * Runs from onCreate and again from a tap on the no-data text. It shows a progress dialog and
     * posts the operator as one encrypted "cipher" parameter. mComboos and the views change only
     * later, when the callback runs.
     */
    private void initData() {
        showProgressDialog();
        StringBuffer sb = new StringBuffer();
        sb.append("packageOperator=").append(packageOperator);
        String encrypt = AesEncrypt.GetAesMore(sb);
        OkHttpUtils
                .post()
                .url(UrlHelper.CHUANG_COMBOOLIST)
                .addParams("cipher", encrypt)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only closes the dialog and logs the error; the list and
                        // its visibility are left as they were.
                        dismissProgressDialog();
                        Log.e("Mobile", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // When isOldToken returns false, handling stops here, before mComboos is
                        // cleared, so the previous list stays on screen.
                        if (!isOldToken(response))
                            return;
                        Log.e("Mobile", response);
                        mComboos.clear();
                        // The reply is expected to hold a "msg" object carrying rstcode and
                        // rsttext.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        // Only rstcode "12" is treated as a package list. Any other code shows
                        // rsttext in a toast and leaves mComboos empty, since it was cleared
                        // above.
                        if ("12".equals(jsonObject.getJSONObject("msg").getString("rstcode"))) {
                            CUCCCombooBean cuccCombooBean = JSONObject.parseObject(response, CUCCCombooBean.class);
                            List<CUCCCombooBean.PackageListBean> packageList = cuccCombooBean.getPackageList();
                            mComboos.addAll(packageList);
                            // An empty package list swaps the list for tvNoData, whose click
                            // handler runs the request again.
                            if (mComboos.size() == 0) {
                                elvView.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                elvView.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            }

                            // Keeps at most one package open: expanding group 2 of 4 collapses
                            // groups 0, 1 and 3. Each successful reply sets a new listener,
                            // replacing the earlier one.
                            ExpandableListView.OnGroupExpandListener listener = new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                        if (groupPosition != i) {
                                            elvView.collapseGroup(i);
                                        }
                                    }
                                }
                            };
                            elvView.setOnGroupExpandListener(listener);
                            // Restores a selection passed in by the caller; for example,
                            // combooGroupNum 1 opens the second package so its ticked plan can be
                            // seen.
                            if (combooGroupNum != -1) {
                                elvView.expandGroup(combooGroupNum);//设置ListView分组展开
                                Log.e("groupPosition", "" + combooGroupNum);
                            }
                            if (combooGroupNum != -1) {
                                elvView.smoothScrollToPosition(combooGroupNum);//平滑（不是紧接着，而是有一个过程）的滑动到position这个位置
                                elvView.setSelectedGroup(combooGroupNum);
                            }
                            // Needed because the adapter reads mComboos directly and that list has
                            // just been refilled.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // rsttext was read before the code check so that this branch can show
                            // it.
                            MsgTools.toast(getmContext(), rsttext, "s");
                        }
                    }
                });
    }


    private void initView() {
        Intent intent = getIntent();
        // Read here so that initData, which runs next, can send it to the server.
        packageOperator = intent.getStringExtra("packageOperator");

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("套餐选择");

        // Both indices default to -1, so a launch without these extras starts with nothing
        // selected and no group expanded.
        combooChildNum = intent.getIntExtra("combooChildNum", -1);
        combooGroupNum = intent.getIntExtra("combooGroupNum", -1);

        mAdapter = new ExpandableListAdapter();
        elvView.setAdapter(mAdapter);
        // 不显示 indicator 图标
        elvView.setGroupIndicator(null);

        /**
         * 设置滑动时隐藏键盘
         */
        elvView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll hides the soft keyboard; flings and the idle state
                // are ignored.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View view1 = getCurrentFocus();
                    if (view1 != null) {
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Focus is also cleared, so no view stays focused after the keyboard
                        // closes.
                        view1.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // 二级列表子项点击事件
        elvView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.e("groupPosition", groupPosition + "");
                Log.e("childPosition", childPosition + "");
                // The indices go out under the same extra names that initView reads, so passing
                // them back on a later launch restores the selection.
                combooChildNum = childPosition;
                combooGroupNum = groupPosition;
                Intent intent = new Intent();
                intent.putExtra("combooChildNum", combooChildNum);
                intent.putExtra("combooGroupNum", combooGroupNum);
                // Package values come from mComboos[groupPosition] and plan values from its
                // nperList[childPosition]; amounts are turned into strings by appending "".
                intent.putExtra("combooName", mComboos.get(groupPosition).getPackageName());
                intent.putExtra("combooNper", mComboos.get(groupPosition).getNperList().get(childPosition).getNper());
                intent.putExtra("combooAmount", mComboos.get(groupPosition).getNperList().get(childPosition).getPackageAmount() + "");
                intent.putExtra("combooMonthMoney", mComboos.get(groupPosition).getNperList().get(childPosition).getMonthlyPay() + "");
                intent.putExtra("combooMonthMoney1", mComboos.get(groupPosition).getNperList().get(childPosition).getMonthlyPayment() + "");
                intent.putExtra("relationId", mComboos.get(groupPosition).getNperList().get(childPosition).getRelationId());
                intent.putExtra("packageId", mComboos.get(groupPosition).getPackageId());
                intent.putExtra("packagePrice", mComboos.get(groupPosition).getPackagePrice());
                intent.putExtra("packageGrade", mComboos.get(groupPosition).getPackageGrade());
                // Result code 152 marks a completed choice, while the back button finishes without
                // setting any result.
                setResult(152, intent);
                mAdapter.notifyDataSetChanged();
                finish();
                // Returning true tells ExpandableListView that the click has been handled.
                return true;
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tv_no_data})
    public void onViewClicked(View view) {
        // Both bound views route here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_no_data:
                // A retry from the empty state re-runs the whole request, progress dialog
                // included.
                initData();
                break;
        }
    }

    /**
     * 套餐列表适配器
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Holder of the group row bound most recently; every getGroupView call reassigns it.
         */
        public GroupViewHolder holder;
        public ChildViewHolder childViewHolder;
        private HorizontalThreeAdapter horizontalThreeAdapter;
        /**
         * Scratch list refilled with the current group's plans in each getGroupView, just before a
         * HorizontalThreeAdapter copies it.
         */
        private List<CUCCCombooBean.PackageListBean.NperListBean> mNperList;

        public ExpandableListAdapter() {
            mNperList = new ArrayList<>();
        }

        @Override
        public int getGroupCount() {
            // Zero until a reply with rstcode "12" fills mComboos.
            return mComboos.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each package must carry a plan list, and that list's size is its child count.
            return mComboos.get(groupPosition).getNperList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mComboos.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mComboos.get(groupPosition).getNperList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds returns false, so nothing depends on an id
            // surviving a reload.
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
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Rows are recycled: a view and holder are built only when convertView is null;
            // otherwise the holder comes back from the view's tag.
            if (convertView == null) {
                convertView = View.inflate(getmContext(), R.layout.item_shopingcart_group, null);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(mComboos.get(groupPosition).getPackageName());
            holder.tv_money.setText(mComboos.get(groupPosition).getPackagePrice());
            holder.tv_dw.setText(mComboos.get(groupPosition).getPackageGrade());

            // isShowTerminal "1" shows the terminal price and "2" hides its row; any other value
            // leaves the row as the recycled view had it.
            if ("1".equals(mComboos.get(groupPosition).getIsShowTerminal())) {
                holder.ll_zj.setVisibility(View.VISIBLE);
                holder.tv_zj.setText(mComboos.get(groupPosition).getTerminalPrice());
            } else if ("2".equals(mComboos.get(groupPosition).getIsShowTerminal())) {
                holder.ll_zj.setVisibility(View.GONE);
            }
            List<CUCCCombooBean.PackageListBean.NperListBean> nperList = mComboos.get(groupPosition).getNperList();
            mNperList.clear();
            mNperList.addAll(nperList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.gv_other_view.setLayoutManager(linearLayoutManager);
            // A new adapter per bind, copying the shared mNperList filled just above.
            horizontalThreeAdapter = new HorizontalThreeAdapter();
            holder.gv_other_view.setAdapter(horizontalThreeAdapter);

            // The horizontal strip of terms shows only while the group is collapsed. Once
            // expanded, the child rows list the plans, and view_line1 replaces view_line.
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
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getmContext(), R.layout.item_shoppingcart, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // A row is ticked only when both indices match the saved ones; for example, group 0
            // with child 2 ticks the first package's third plan. Both branches set the state, so a
            // recycled row never keeps an old tick.
            if (combooChildNum == childPosition && combooGroupNum == groupPosition) {
                childViewHolder.cb_check.setChecked(true);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_sure));
            } else {
                childViewHolder.cb_check.setChecked(false);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_cancle));
            }
            // Shows amount and term together; for example, amount 99 with nper 12 gives "¥99/12期".
            childViewHolder.tv_amont.setText("¥" + mComboos.get(groupPosition).getNperList().get(childPosition).getPackageAmount() + "/" +
                    mComboos.get(groupPosition).getNperList().get(childPosition).getNper() + "期");
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child taps reach the child click listener.
            return true;
        }

        /**
         * view 处理类
         */
        public class GroupViewHolder {
            public TextView tv_money;
            public TextView tv_title;
            public TextView tv_dw;
            public RecyclerView gv_other_view;
            public LinearLayout ll_zj;
            public TextView tv_zj;
            public View view_line;
            public View view_line1;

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

        public class ChildViewHolder {
            CheckBox cb_check;
            TextView tv_amont;

            ChildViewHolder(View convertView) {
                cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
                tv_amont = (TextView) convertView.findViewById(R.id.tv_amont);
            }
        }

        public class HorizontalThreeAdapter extends RecyclerView.Adapter<HorizontalThreeAdapter.HorizontalThreeViewHolder> {
            /**
             * Copies mNperList when the adapter is built, so later refills for other groups leave
             * this strip unchanged.
             */
            private final List<CUCCCombooBean.PackageListBean.NperListBean> mItems = new ArrayList<>(mNperList);

            @NonNull
            @Override
            public HorizontalThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(getmContext(), R.layout.item_horizontal_listview_cmcc, null);
                return new HorizontalThreeViewHolder(view);
            }


            @Override
            public void onBindViewHolder(@NonNull final HorizontalThreeViewHolder holder, final int position) {
                // Shows each plan's term followed by 期; for example, nper 6 gives "6期".
                holder.tv_item_month.setText(mItems.get(position).getNper() + "期");
                // Tags the item with its position in mItems.
                holder.itemView.setTag(position);
            }


            @Override
            public int getItemCount() {
                // Size of the copy taken at construction, fixed for the adapter's life.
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

}
