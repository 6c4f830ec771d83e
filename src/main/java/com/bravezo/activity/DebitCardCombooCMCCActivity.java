/*
 * Shows a list of packages fetched from a server, each expandable into its payment periods, and
 * returns the period the user taps to the calling screen. onCreate binds the views, builds the
 * adapter and listeners in initView, then initData posts an encrypted request. The OkHttp callback
 * runs off the main thread and only hands result codes to the handler, which copies the parsed
 * packages into mComboo and refreshes the list. Every adapter method reads mComboo, and a child
 * tap stores its positions, fills result extras and finishes the activity.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.DebitCombooBean;
import com.bravezo.common.MyApplication;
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

/**
 * 类描述：套卡流量-中国移动
 */

public class DebitCardCombooCMCCActivity extends BaseActivity {

    /**
     * Static, so one client is shared by every instance of this activity; enqueue runs its calls
     * on OkHttp's own threads.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Content type of the request body, which is a JSON object wrapping the cipher.
     */
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

    @BindView(R.id.elv_view)
    ExpandableListView elvView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Written on the network thread in onResponse and read on the main thread in case 2; the
     * message is sent only after the assignment.
     */
    private DebitCombooBean debitCombooBean;
    /**
     * Backing list for every adapter method; it stays empty until case 2 fills it, so the list
     * shows no groups before the response arrives.
     */
    private List<DebitCombooBean.DataBean> mComboo = new ArrayList<>();

    /**
     * A new Message is created before each send, since a Message must not be reused once it has
     * been queued.
     */
    private Message message;
    private ExpandableListAdapter mAdapter;

    /**
     * Positions of the chosen period, with -1 meaning none; getChildView marks a row only when
     * both match, and case 2 reopens and scrolls to the group when it is set.
     */
    public int combooChildNum = -1;
    public int combooGroupNum = -1;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_debit_mobile);
        // Binding must come before initView, which touches elvView, ivBack and tvTitle straight
        // away.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        // initView creates mAdapter before the request starts, and case 2 needs mAdapter both for
        // notifyDataSetChanged and inside the expand listener.
        initView();
        initData();
    }

    private void initData() {

        message = new Message();
        // Code 10 has no case in handleMessage, so the handler ignores this message.
        message.what = 10;
        handler.sendMessage(message);

        StringBuffer stringBuffer = new StringBuffer();
        // The only parameter, packageOperator=CMCC, is encrypted by AesEncrypt.GetAesMore and sent
        // as the cipher field.
        stringBuffer.append("packageOperator=" + "CMCC");
        String cipher = AesEncrypt.GetAesMore(stringBuffer);

        /** post请求 */
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cipher", cipher);
        // fastjson turns the one-entry map into a single-key JSON object holding the cipher.
        RequestBody requestBody = RequestBody.create(JSON_2, JSON.toJSONString(paramsMap));
        //创建一个请求对象
        Request request = new Request.Builder().post(requestBody).url(UrlHelper.DEBITCARD_COMBOO).build();
        //发送请求获取响应
        Call call = client.newCall(request);
        // enqueue returns at once; both callbacks run off the main thread, so they only post codes
        // to the handler instead of touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message = new Message();
                // Code 1 only dismisses the progress dialog and leaves the list as it was.
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and can be read only once, so res is reused
                // for the token check, logging and parsing.
                String res = response.body().string();
                //检查是否为旧token
                isOldToken(res);

                Log.e("response", res);
                DebitCombooBean bean = null;
                // A parse failure is logged and leaves bean null, which the check below turns into
                // code 1.
                try {
                    bean = JSONObject.parseObject(res, DebitCombooBean.class);
                } catch (JSONException e) {
                    Log.e("response", "parse error", e);
                }
                // A non-2xx status, an unparsable body or a missing data list all end as code 1;
                // for example, a 500 reply carrying valid JSON still fails here.
                if (!response.isSuccessful() || bean == null || bean.getData() == null) {
                    message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    return;
                }
                debitCombooBean = bean;
                message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 用于处理加载数据
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, because the handler is created as a field while the
            // activity is constructed there.
            switch (msg.what) {
                case 1:
                    dismissProgressDialog();
                    break;
                case 2:
                    dismissProgressDialog();
                    List<DebitCombooBean.DataBean> data = debitCombooBean.getData();
                    // The response's packages are appended to mComboo; an empty data list leaves
                    // it at size zero and leads to the no-data text below.
                    mComboo.addAll(data);
                    // Zero packages hide the list and show tvNoData instead; otherwise the
                    // reverse.
                    if (mComboo.size() == 0) {
                        elvView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        elvView.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }

                    // Expanding a group collapses every other one, so at most one package's
                    // periods are open at a time.
                    elvView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                if (groupPosition != i) {// 关闭其他分组
                                    elvView.collapseGroup(i);
                                }
                            }
                        }
                    });

                    // Only when a group was already chosen is it reopened and scrolled to; the
                    // value -1 skips both blocks.
                    if (combooGroupNum != -1) {
                        elvView.expandGroup(combooGroupNum);
                        Log.e("groupPosition", "" + combooGroupNum);
                    }

                    if (combooGroupNum != -1) {
                        elvView.smoothScrollToPosition(combooGroupNum);
                        elvView.setSelectedGroup(combooGroupNum);
                    }

                    // Refreshes group and child views so they read the entries just added to
                    // mComboo.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("套餐选择");
        mAdapter = new ExpandableListAdapter();
        elvView.setAdapter(mAdapter);
        // Without the default indicator, the expanded state is shown only by the group layout's
        // lines and period strip.
        elvView.setGroupIndicator(null);

        elvView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // At the start of a finger-driven scroll the keyboard is hidden and focus cleared
                // from whichever view holds it; flings and the idle state are ignored.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View view2 = getCurrentFocus();
                    if (view2 != null) {
                        inputMethodManager.hideSoftInputFromWindow(view2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        view2.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Tapping a period records its group and child, returns its details with result code 152
        // and closes the screen; returning true marks the click as handled.
        elvView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Log.e("groupPosition", "" + groupPosition);
                Log.e("childPosition", "" + childPosition);
                combooChildNum = childPosition;
                combooGroupNum = groupPosition;

                Intent intent = new Intent();
                intent.putExtra("combooChildNum", combooChildNum);
                intent.putExtra("combooGroupNum", combooGroupNum);
                // For group 0 and child 2, name, id, price and grade come from mComboo entry 0,
                // while nper, amount, monthly payment and relationId come from that package's
                // third period.
                intent.putExtra("combooName", mComboo.get(groupPosition).getPackageName());
                intent.putExtra("combooNper", mComboo.get(groupPosition).getNperList().get(childPosition).getNper());
                // Amount and monthly payment are joined with an empty string, so the caller
                // receives them as Strings.
                intent.putExtra("combooAmount", "" + mComboo.get(groupPosition).getNperList().get(childPosition).getPackageAmount());
                intent.putExtra("combooMonthMoney1", mComboo.get(groupPosition).getNperList().get(childPosition).getMonthlyPayment() + "");
                intent.putExtra("relationId", mComboo.get(groupPosition).getNperList().get(childPosition).getRelationId());
                intent.putExtra("packageId", mComboo.get(groupPosition).getPackageId());
                intent.putExtra("packagePrice", mComboo.get(groupPosition).getPackagePrice());
                intent.putExtra("packageGrade", mComboo.get(groupPosition).getPackageGrade());
                setResult(152, intent);
                mAdapter.notifyDataSetChanged();
                finish();
                return true;
            }
        });
    }

    /**
     * Groups are the packages in mComboo and children are each package's period list; ids are
     * plain positions, which is why hasStableIds returns false.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        public GroupViewHolder holder;
        public ChildViewHolder childViewHolder;

        private HorizontalThreeAdapter horizontalThreeAdapter;
        private List<DebitCombooBean.DataBean.NperListBean> mNperList = new ArrayList<>();

        @Override
        public int getGroupCount() {
            return mComboo.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The child count equals the size of that package's period list.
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
            // Rows are recycled: a row is inflated and its holder stored in the tag only when
            // convertView is null; otherwise the tagged holder is reused.
            if (convertView == null) {
                convertView = View.inflate(getmContext(), R.layout.item_shopingcart_group, null);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            holder.tv_title.setText(mComboo.get(groupPosition).getPackageName());
            holder.tv_money.setText(mComboo.get(groupPosition).getPackagePrice());
            holder.tv_dw.setText(mComboo.get(groupPosition).getPackageGrade());

            // isShowTerminal "1" shows the terminal price row with its price and "2" hides it; any
            // other value leaves the row's visibility as the recycled view had it.
            if ("1".equals(mComboo.get(groupPosition).getIsShowTerminal())) {
                holder.ll_zj.setVisibility(View.VISIBLE);
                holder.tv_zj.setText(mComboo.get(groupPosition).getTerminalPrice());
            } else if ("2".equals(mComboo.get(groupPosition).getIsShowTerminal())) {
                holder.ll_zj.setVisibility(View.GONE);
            }

            // mNperList is one list shared by the whole adapter. It holds the periods of the group
            // bound most recently; each HorizontalThreeAdapter keeps its own copy of its group's periods.
            List<DebitCombooBean.DataBean.NperListBean> nperList = mComboo.get(groupPosition).getNperList();
            mNperList.clear();
            mNperList.addAll(nperList);

            // A fresh horizontal adapter is built on every bind and filled with this group's
            // periods, so the strip matches the group even on a recycled row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(BaseActivity.getmContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.gv_other_view.setLayoutManager(layoutManager);
            horizontalThreeAdapter = new HorizontalThreeAdapter();
            horizontalThreeAdapter.mNperList.addAll(nperList);
            holder.gv_other_view.setAdapter(horizontalThreeAdapter);

            // An expanded group hides its period strip and shows view_line1, since its periods
            // then appear as child rows; a collapsed group shows the strip and view_line instead.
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
                convertView = View.inflate(getmContext(), R.layout.item_shoppingcart, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            // Only the child whose group and child positions both match the stored selection is
            // checked; for example, a stored group 1 and child 0 marks only the first period of
            // the second package.
            if (combooChildNum == childPosition && combooGroupNum == groupPosition) {
                childViewHolder.cb_check.setChecked(true);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_sure));
            } else {
                childViewHolder.cb_check.setChecked(false);
                childViewHolder.cb_check.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_choose_cancle));
            }

            // Text is ¥, the amount, a slash and the period count followed by 期; for example,
            // amount 1200 and nper 12 give ¥1200/12期.
            childViewHolder.tv_amont.setText("¥" + mComboo.get(groupPosition).getNperList().get(childPosition).getPackageAmount() + "/" +
                    mComboo.get(groupPosition).getNperList().get(childPosition).getNper() + "期");
            return convertView;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        //组View
        public class GroupViewHolder {

            public TextView tv_money;
            public TextView tv_title;
            public TextView tv_dw;
            public RecyclerView gv_other_view;
            public LinearLayout ll_zj;
            public TextView tv_zj;

            public View view_line;
            public View view_line1;

            /**
             * Each inflated group row looks its views up once here; recycled rows reuse them
             * through the tag.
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

        //子View
        public class ChildViewHolder {

            CheckBox cb_check;
            TextView tv_amont;

            ChildViewHolder(View view) {
                cb_check = view.findViewById(R.id.cb_check);
                tv_amont = view.findViewById(R.id.tv_amont);
            }
        }


        /**
         * 类描述：横向期数列表适配器
         */
        public class HorizontalThreeAdapter extends RecyclerView.Adapter<HorizontalThreeAdapter.HorizontalThreeViewHolder> {

            /**
             * This adapter's own copy of one group's periods, filled by getGroupView right after
             * construction.
             */
            private List<DebitCombooBean.DataBean.NperListBean> mNperList = new ArrayList<>();

            @NonNull
            @Override
            public HorizontalThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = View.inflate(getmContext(), R.layout.item_horizontal_listview_cmcc, null);
                return new HorizontalThreeViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull HorizontalThreeViewHolder holder, int position) {

                // Each cell shows only the period count, for example 6期.
                holder.tv_item_month.setText(mNperList.get(position).getNper() + "期");

                // The tag is reset on every bind because holders are recycled across positions.
                holder.itemView.setTag(position);
            }

            @Override
            public int getItemCount() {
                return mNperList.size();
            }

            /**
             * 横向期数viewHolder
             */
            public class HorizontalThreeViewHolder extends RecyclerView.ViewHolder {

                TextView tv_item_month;

                public HorizontalThreeViewHolder(View itemView) {
                    super(itemView);

                    this.tv_item_month = (TextView) itemView.findViewById(R.id.tv_item_month);

                }
            }
        }


    }

    /**
     * Wired by the generated ViewBinder to clicks on tvNoData; the tv_no_data case does nothing,
     * so tapping the no-data text has no effect.
     */
    @OnClick({R.id.tv_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_data:
                break;
            default:
                break;
        }
    }
}
