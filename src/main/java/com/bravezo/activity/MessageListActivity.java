/*
 * Shows a paged list of home messages from the server in a pull-to-refresh list, and opens a
 * tapped message in WebViewActivity. initDataForMessage posts an encrypted page request, appends
 * the returned items to mMessages and keeps the server's lastReqTime as the cursor for the next
 * page. Pulling down clears the list and cursor and reloads from the start. Pulling up loads
 * another page only while the last response's isMore is 1. Read message ids are kept as one
 * comma-joined string under "message" in SpMessageUtil, and the adapter checks that string when
 * colouring rows.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.HomeMessageBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpMessageUtil;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;

    /**
     * Backing list for the adapter; pages are appended in arrival order, and only a pull-down
     * clears it.
     */
    private List<HomeMessageBean.ListBean> mMessages = new ArrayList<>();
    /**
     * Page counter, reset to 0 on pull-down and incremented before each next-page load.
     */
    private int count = 0;
    /**
     * Paging cursor copied from each response and sent back as lastReqTime; a pull-down resets it
     * to empty.
     */
    private String lastReqTime;
    private MessageAdapter messageAdapter;
    /**
     * Latest parsed response, replaced on every load; null means nothing has arrived yet, which
     * pull-up checks before reading isMore.
     */
    private HomeMessageBean homeMessageBean;
    private FirstMessageViewHolder firstMessageViewHolder = null;
    /**
     * Holder of the row the adapter built most recently; changeColorGray and changeColorblack
     * recolour through it.
     */
    private MessageViewHolder messageViewHolder = null;
    private String token;
    private int position;
    private String uuid;
    private String weburl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initView must run first: it creates messageAdapter and reads token, which the response
        // handler and item taps both use.
        initView();
        initDataForMessage();

    }


    private void initView() {
        token = SpUtils.getString(this, "token", "");
        tvTitle.setText("消息");
        ivBack.setVisibility(View.VISIBLE);
        messageAdapter = new MessageAdapter();

        lvList.setAdapter(messageAdapter);
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before the reload empties the list on screen at once, and
                // the reset cursor makes the request start from the first page.
                mMessages.clear();
                messageAdapter.notifyDataSetChanged();
                lastReqTime = "";
                count = 0;
                initDataForMessage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // No response yet, so there is nothing to page; the spinner is stopped through a
                // post rather than inside the refresh callback.
                if (homeMessageBean == null) {
                    lvList.post(new Runnable() {

                        @Override
                        public void run() {
                            lvList.onRefreshComplete();
                        }
                    });
                } else if (homeMessageBean.getIsMore() == 2) {
                    // isMore of 2 means no further pages: show a toast and stop the spinner one
                    // second later.
                    MsgTools.toast(BaseActivity.getmContext(), "暂无更多", "s");
                    lvList.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            lvList.onRefreshComplete();
                        }
                    }, 1000);
                } else if (homeMessageBean.getIsMore() == 1) {
                    // isMore of 1 loads the next page using the stored lastReqTime; any other
                    // value takes no action.
                    count++;
                    initDataForMessage();
                }

            }
        });


        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one because the pull-to-refresh list puts a header row
                // before the adapter's items, so a tap on the first message arrives as position 1
                // and reads mMessages index 0.
                if ("url".equals(mMessages.get(position - 1).getType())) {
                    weburl = mMessages.get(position - 1).getJumpUrl();
                } else {
                    // Non-url messages hold a path that is joined to BASE_URL; the "&token="
                    // suffix expects that path to already carry a query string.
                    weburl = UrlHelper.BASE_URL + mMessages.get(position - 1).getJumpUrl() + "&token=" + token;
                }
                // Marks the message read by appending its id and a comma to the stored list. This
                // is skipped if the id is already listed or the row is position 1, so e.g. stored
                // "12," becomes "12,15," after tapping id 15.
                if (!Arrays.asList(SpMessageUtil.getString(BaseActivity.getmContext(), "message", "").split(",")).contains(mMessages.get(position - 1).getMessageId()) && position != 1) {
                    SpMessageUtil.put(BaseActivity.getmContext(), "message", SpMessageUtil.getString(getmContext(), "message", "") + mMessages.get(position - 1).getMessageId() + ",");
                    changeColorGray();
                    messageAdapter.notifyDataSetChanged();

                }
                // The page opens whether or not the tap newly marked the message read.
                Intent in = new Intent(BaseActivity.getmContext(), WebViewActivity.class);
                in.putExtra("weburl", weburl);
                in.putExtra("webtitle", "消息");
                startActivity(in);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Rebuilding rows on return makes the colours follow the read list as it is now stored.
       messageAdapter.notifyDataSetChanged();
    }

    private void changeColorGray() {
        messageViewHolder.tv_date.setTextColor(getResources().getColor(R.color.gray_text));
        messageViewHolder.tv_time.setTextColor(getResources().getColor(R.color.color_text));
        messageViewHolder.tv_title.setTextColor(getResources().getColor(R.color.color_text));

    }

    private void changeColorblack() {
        messageViewHolder.tv_date.setTextColor(getResources().getColor(R.color.gray_text));
        messageViewHolder.tv_time.setTextColor(getResources().getColor(R.color.color_text));
        messageViewHolder.tv_title.setTextColor(getResources().getColor(R.color.color_text));

    }

    //加载消息
    private void initDataForMessage() {
        showProgressDialog();
        StringBuffer params = new StringBuffer();
        // With an empty cursor this builds "pageSize=10&lastReqTime="; the whole string is
        // encrypted and sent as the single cipher parameter.
        params.append("pageSize=").append(10).append("&").append("lastReqTime=").append(lastReqTime);

        String cipher = AesEncrypt.GetAesMore(params);
        OkHttpUtils.post().url(UrlHelper.HOME_MESSAGE)
                .addParams("cipher", cipher)

                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // Stopping the spinner on failure lets the user pull again; mMessages
                        // stays as it was.
                        lvList.onRefreshComplete();
                        Log.e("message", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.e("message", response);
                        lvList.onRefreshComplete();
                        homeMessageBean = JSONObject.parseObject(response, HomeMessageBean.class);
                        List<HomeMessageBean.ListBean> list = homeMessageBean.getList();
                        // A null list appends nothing, but the cursor and homeMessageBean are
                        // still updated from the response.
                        if (list != null) {
                            mMessages.addAll(list);

                        }
                        lastReqTime = homeMessageBean.getLastReqTime();
                        messageAdapter.notifyDataSetChanged();
                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Renders mMessages with two layouts: index 0 uses item_new_message, and each later index uses
     * item_new_bussiness.
     */
    public class MessageAdapter extends BaseAdapter {
        public static final int FIRST_LETTER_ITEM = 0;
        public static final int WORD_ITEM = 1;

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("position", "" + position);
            // Every call inflates a new view and ignores convertView, so a recycled view never
            // changes which layout a row gets.
            if (position == 0) {
                return getStyle2View(position, convertView, parent);
            } else {
                return getStyle1View(position, convertView, parent);
            }
        }


        private View getStyle1View(final int position, View convertView, ViewGroup parent) {
            messageViewHolder = new MessageViewHolder();
            convertView = View.inflate(BaseActivity.getmContext(), R.layout.item_new_bussiness, null);
            messageViewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            messageViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            messageViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            messageViewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(messageViewHolder);
            // A row counts as read when its messageId equals one of the comma-separated entries:
            // stored "12,15," splits to [12, 15], so id 15 matches and id 1 does not.
            if (Arrays.asList(SpMessageUtil.getString(BaseActivity.getmContext(), "message", "").split(",")).contains(mMessages.get(position).getMessageId())) {
                changeColorGray();
            } else {
                changeColorblack();
            }
            messageViewHolder.tv_date.setText(mMessages.get(position).getPushTime());
            messageViewHolder.tv_time.setText(mMessages.get(position).getPushPartTime());
            messageViewHolder.tv_title.setText(mMessages.get(position).getTitle());
            // Picasso loads the image in the background and sets it on the view when it arrives.
            Picasso.with(BaseActivity.getmContext()).load(mMessages.get(position).getImageUrl()).into(messageViewHolder.iv_image);

            return convertView;
        }

        private View getStyle2View(int position, View convertView, ViewGroup parent) {
            firstMessageViewHolder = new FirstMessageViewHolder();
            convertView = View.inflate(BaseActivity.getmContext(), R.layout.item_new_message, null);
            firstMessageViewHolder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
            firstMessageViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            firstMessageViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            firstMessageViewHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            convertView.setTag(firstMessageViewHolder);

            // This tests for a substring of the raw stored string rather than a whole entry, so id
            // 1 also matches stored "12,".
            if (SpMessageUtil.getString(BaseActivity.getmContext(), "message", "").contains(mMessages.get(position).getMessageId())) {
                firstMessageViewHolder.tv_message.setTextColor(getResources().getColor(R.color.gray_text));
                firstMessageViewHolder.tv_time.setTextColor(getResources().getColor(R.color.gray_text));
                firstMessageViewHolder.tv_title.setTextColor(getResources().getColor(R.color.color_text));
            } else {
                firstMessageViewHolder.tv_message.setTextColor(getResources().getColor(R.color.gray_text));
                firstMessageViewHolder.tv_time.setTextColor(getResources().getColor(R.color.gray_text));
                firstMessageViewHolder.tv_title.setTextColor(getResources().getColor(R.color.color_text));
            }

            // Reads index 0 directly, since getView only calls this method for position 0.
            firstMessageViewHolder.tv_title.setText(mMessages.get(0).getTitle());
            firstMessageViewHolder.tv_time.setText(mMessages.get(0).getPushTime());
            firstMessageViewHolder.tv_message.setText(mMessages.get(0).getSubtitle());
            Picasso.with(BaseActivity.getmContext()).load(mMessages.get(0).getImageUrl()).into(firstMessageViewHolder.iv_pic);

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 1 gets FIRST_LETTER_ITEM; every other position reports WORD_ITEM.
            if (position == 1) {
                return FIRST_LETTER_ITEM;
            } else {
                return WORD_ITEM;
            }
        }

        /**
         * 效果组件种类的总数
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }

    /**
     * Caches the date, time, title and image views of one item_new_bussiness row.
     */
    public static class MessageViewHolder {
        ImageView iv_image;
        TextView tv_title;
        TextView tv_time;
        TextView tv_date;

    }

    /**
     * Caches the title, time, subtitle and picture views of the item_new_message row shown at
     * index 0.
     */
    public static class FirstMessageViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_time;
        TextView tv_message;
    }
}
