/*
 * Lets the user search a paged list of colleges and returns the picked one's name and id to the
 * caller. Typing, pulling down or pulling up each calls initData, which encrypts the query
 * parameters, posts them on the shared OkHttp client and, from the network thread, hands the
 * parsed result to the main-thread handler as a message. The handler appends the page to mCollege
 * and refreshes MyAdapter, which draws straight from that list. pageNo, searchGeneration and
 * mCollege are shared between the listeners and the handler; a new search resets paging before
 * calling initData so the generation advances.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.DebitCardCollogeBean;
import com.bravezo.common.MyApplication;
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

public class DebitCardChooseCollegeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_input_search)
    EditText etInputSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Content type of every request body, which is a small JSON object rather than the plain
     * parameters.
     */
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");
    /**
     * Static, so every instance of this screen shares one client.
     */
    private static OkHttpClient client = new OkHttpClient();
    private Message message;
    /**
     * A new search or a pull-down resets these to 1 and 50. Each pull-up adds 1 to pageNo and
     * keeps pageSize, so the second pull-up sends pageNo=3, pageSize=50.
     */
    private int pageNo=1;
    private int pageSize=50;
    /**
     * Counts fresh searches: initData bumps it whenever pageNo is 1, and each request carries the
     * value it saw so the handler can ignore late pages from an earlier search.
     */
    private int searchGeneration;
    /**
     * Education level taken from the "education" extra (0 if absent) and sent as the level
     * parameter on every request.
     */
    private int level = 0;
    private MyAdapter myAdapter;
    /**
     * Current search text, reused by pull-down and pull-up so paging stays on the same keyword.
     */
    private String input = "";
    /**
     * Backing list for MyAdapter and for item clicks; changed only on the main thread, by the
     * listeners and by the handler.
     */
    private List<DebitCardCollogeBean.DataBean> mCollege = new ArrayList<>();

    /**
     * Created while the activity is built on the main thread, so messages posted from OkHttp's
     * worker threads are handled here where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by initData before each request to show the progress dialog.
                case 10:
                    showProgressDialog();
                    break;
                // Sent on network failure or on a reply that could not be parsed; the spinner and
                // dialog are closed but the list is left as it was.
                case 1:  //失败
                    if (lvList!=null){
                        lvList.onRefreshComplete();
                    }
                    dismissProgressDialog();
                    break;
                case 2:   //成功
                    dismissProgressDialog();
                    if (lvList!=null){
                        lvList.onRefreshComplete();
                    }
                    // Example: typing "a" then "ab" sends generations 1 and 2; if the "a" reply
                    // arrives last its arg1 is 1, so it is dropped and cannot mix into the "ab"
                    // results. Spinner and dialog are still closed above.
                    if (msg.arg1 != searchGeneration) {
                        break;
                    }
                    // Reads the bean that onResponse attached to this message.
                    DebitCardCollogeBean bean = (DebitCardCollogeBean) msg.obj;
                    List<DebitCardCollogeBean.DataBean> data = bean.getData();
                    // An empty or missing page adds nothing, but the adapter is still notified.
                    if (data!=null&&data.size()>0){
                        mCollege.addAll(data);
                    }
                    myAdapter.notifyDataSetChanged();
                    break;
            }
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_college);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        initData(input);
    }

    private void initData(String b) {
        // Only the first page of a search starts a new generation; pull-up pages share it, so
        // their replies are kept.
        if (pageNo == 1) {
            searchGeneration++;
        }
        // Copied into a final local so the callback reports the generation this request was made
        // for, even if a later search has changed the field.
        final int generation = searchGeneration;
        message = new Message();
        message.what = 10;
        handler.sendMessage(message);

        // Builds the parameters as key=value pairs joined by &, e.g.
        // keyWord=ab&level=0&pageNo=1&pageSize=50&, before encryption.
        StringBuffer stringBuffer_main = new StringBuffer();
        stringBuffer_main.append("keyWord=").append(b).append("&")
                .append("level=").append(level).append("&")
                .append("pageNo=").append(pageNo).append("&")
                .append("pageSize=").append(pageSize).append("&");
        String strEnpBusinessData = AesEncrypt.GetAesMore(stringBuffer_main); // 业务数据AES加密

        // The encrypted string travels as the single "cipher" member of a JSON object.
        Map<String, String> myMap = new HashMap<>();
        myMap.put("cipher", strEnpBusinessData);
        String myBody = JSON.toJSONString(myMap);
        RequestBody body = RequestBody.create(JSON_2, myBody);

        Request request = new Request.Builder().post(body).url(UrlHelper.DEBITCARD_GET_COLLEGE).build();
        // enqueue returns at once; both callbacks run off the main thread, so they only post
        // messages.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A response body can be read once; this one string feeds the token check, the log
                // and the parser.
                String myResponse = response.body().string();
                isOldToken(myResponse);
                Log.e("myResponse", myResponse);
                // Parsed on the network thread and handed to the handler in the message, tagged
                // with the search it belongs to.
                DebitCardCollogeBean bean = null;
                try {
                    bean = JSONObject.parseObject(myResponse, DebitCardCollogeBean.class);
                } catch (Exception e) {
                    Log.e("myResponse", "parse failed", e);
                }
                // Packs the outcome in what, the generation in arg1 and the bean in obj; a null
                // bean becomes a failure message.
                Message msg = handler.obtainMessage(bean == null ? 1 : 2, generation, 0, bean);
                handler.sendMessage(msg);

            }
        });

    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        int education = getIntent().getIntExtra("education", 0);
        level=education;
        // Every text change clears the list and restarts at page 1 with the new text, so each
        // keystroke sends its own request.
        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                DebitCardChooseCollegeActivity.this.input=input;
                mCollege.clear();
                myAdapter.notifyDataSetChanged();
                pageSize=50;
                pageNo=1;
                initData(s.toString());
            }
        });
        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);
        // BOTH enables pull-down, which restarts at page 1, and pull-up, which appends the next
        // page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCollege.clear();
                myAdapter.notifyDataSetChanged();
                pageSize=50;
                pageNo=1;
                initData(input);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the following page of the same keyword; the handler adds it to the end
                // of mCollege.
                pageNo++;
                initData(input);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions are shifted by one before indexing mCollege, so the first list row
                // maps to element 0.
                intent.putExtra("collegeName", mCollege.get(position - 1).getName());
                intent.putExtra("collegeId", mCollege.get(position - 1).getSchoolId());
                // Returns the choice under result code 10086 and closes; the caller reads
                // collegeName and collegeId.
                setResult(10086, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                break;
        }
    }

    /**
     * Reads mCollege directly, so whoever changes that list must call notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mCollege.size();
        }

        @Override
        public Object getItem(int i) {
            return mCollege.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Recycles rows: a row is inflated once with its TextView cached in a ViewHolder tag,
            // and reused rows just get new text.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(DebitCardChooseCollegeActivity.this, R.layout.item_choose_bank, null);
                holder.tv_bank = (TextView) view.findViewById(R.id.tv_bank);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_bank.setText(mCollege.get(i).getName());
            return view;
        }
    }

    public static class ViewHolder {
        TextView tv_bank;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCollege.clear();
    }
}
