/*
 * Lets the user pick a bank from a paged, searchable server list and returns the choice to the
 * caller. Text changes and pull-down reset to page 1 and clear the list, and pull-up asks for the
 * next page. Each request goes through initDataForBank, whose OkHttp callbacks post results to the
 * handler, which appends them on the main thread. searchGeneration ties each response to the
 * search that asked for it, so results for an outdated keyword are dropped. Tapping a row sets
 * result code 10086 with the bank's name and id and finishes.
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.DebitCardBankListBean;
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
 * 选择银行界面
 */

public class DebitCardChooseBankActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_input_search)
    EditText etInputSearch;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;

    /**
     * Rows shown by MyAdapter. Only the handler appends to it; the text watcher and pull-down
     * clear it.
     */
    private List<DebitCardBankListBean.DataBean> bankList = new ArrayList<>();
    private int pageNo = 1, pageSize = 50;
    private Message message;
    private MyAdapter myAdapter;
    /**
     * Last text typed in the search field. Pull-down and pull-up reuse it, so paging keeps the
     * current filter.
     */
    private String input = "";
    /**
     * Raised each time a page-1 request starts. A response carries the value current when its
     * request was made and is applied only if it still matches.
     */
    private int searchGeneration = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        initDataForBank("");
    }

    private void initView() {
        bankList = new ArrayList<>();

        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit starts a new search. Page and size go back to 1 and 50 and the list is
            // emptied at once, so rows for the old keyword never mix with the new ones.
            @Override
            public void afterTextChanged(Editable editable) {
                input = editable.toString();
                pageSize = 50;
                pageNo = 1;
                bankList.clear();
                myAdapter.notifyDataSetChanged();
                initDataForBank(editable.toString());
                Log.e("input == ", input);
            }
        });

        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);


        // BOTH enables pull-down to reload from page 1 and pull-up to load the next page.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                bankList.clear();
                myAdapter.notifyDataSetChanged();
                pageSize = 50;
                pageNo = 1;
                Log.e("input == ", input);
                initDataForBank(input);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo grows by one per pull-up while pageSize stays 50. A new search or a
                // pull-down resets them to 1 and 50.
                pageSize = 50;
                pageNo = pageNo + 1;
                Log.e("input == ", input);
                initDataForBank(input);
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The code treats row position 1 as bankList's first entry, hence position - 1 for
                // both the name and the id.
                intent.putExtra("bankName", bankList.get(position - 1).getBankName());
                intent.putExtra("bankId", bankList.get(position - 1).getBankId());
                // The caller receives result code 10086 with the extras bankName and bankId.
                setResult(10086, intent);
                finish();
            }
        });


    }

    /**
     * Builds the query from key and the current pageNo and pageSize, so callers set those two
     * fields before calling.
     */
    private void initDataForBank(String key) {
        String keyword = key;
        if (pageNo == 1) {
            // Only page 1 opens a new generation, so pull-up pages keep the generation of their
            // search and are appended. Example: the first load takes generation 1, and typing "a"
            // then "ab" takes 2 and 3. If the reply for "a" comes last it carries 2, which differs
            // from 3, so it adds no rows.
            searchGeneration++;
        }
        final int generation = searchGeneration;
        message = new Message();
        message.what = 10;
        handler.sendMessage(message);

        StringBuffer buffer = new StringBuffer();
        // For key "ab" on page 2 the plain text is "keyWord=ab&pageNo=2&pageSize=50&", trailing
        // ampersand included, which is then encrypted into cipher.
        buffer.append("keyWord=").append(keyword).append("&")
                .append("pageNo=").append(pageNo).append("&")
                .append("pageSize=").append(pageSize).append("&");
        String cipher = AesEncrypt.GetAesMore(buffer);

        HashMap<String,String>params = new HashMap<String, String>();
        params.put("cipher",cipher);
        // The cipher is wrapped in a JSON object with a single "cipher" key and posted as the
        // request body.
        RequestBody body = RequestBody.create(JSON_2,JSON.toJSONString(params));
        Request request = new Request.Builder()
                .post(body)
                .url(UrlHelper.DEBITCARD_BANK_LIST)
                .build();

        // These callbacks run off the main thread, so they only parse the result and post it in
        // a message. The list and adapter are touched only in the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Log.e("myResponse", myResponse);
                isOldToken(myResponse);
                DebitCardBankListBean bean = null;
                // A JSON parse failure is logged and leaves bean null. Message 2 is still sent so
                // the refresh indicator stops, and the handler treats a null bean as no rows.
                try {
                    bean = JSONObject.parseObject(myResponse, DebitCardBankListBean.class);
                } catch (JSONException e) {
                    Log.e("myResponse", "parse failed", e);
                }
                Message message = new Message();
                message.what = 2;
                message.arg1 = generation;
                message.obj = bean;
                handler.sendMessage(message);
            }
        });


    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 follows a network failure. The refresh indicator and progress dialog
                // are closed, and the list stays as it was.
                case 1:
                    if (lvList != null)
                        lvList.onRefreshComplete();
                    dismissProgressDialog();
                    break;
                case 2:
                    if (lvList != null)
                        lvList.onRefreshComplete();
                    dismissProgressDialog();

                    DebitCardBankListBean bean = (DebitCardBankListBean) msg.obj;
                    // Rows are kept only when the bean is non-null and its generation, in arg1,
                    // equals the current searchGeneration. Null or empty data adds nothing, yet
                    // the adapter is still notified.
                    List<DebitCardBankListBean.DataBean> data = bean != null && msg.arg1 == searchGeneration ? bean.getData() : null;
                    if (data != null && data.size() > 0) {
                        bankList.addAll(data);
                    }

                    myAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    // 所有的http请求共用同一个OkHttpClient
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Media type of the JSON request body built in initDataForBank.
     */
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");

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
     * Reads bankList directly, so any change to the list must be followed by notifyDataSetChanged,
     * as the watcher, pull-down and handler do.
     */
    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when there is none to reuse. Reused rows keep their
            // ViewHolder in the tag, which saves a findViewById per row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(DebitCardChooseBankActivity.this, R.layout.item_choose_bank, null);
                viewHolder.tv_bank = (TextView) convertView.findViewById(R.id.tv_bank);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            viewHolder.tv_bank.setText(bankList.get(position).getBankName());

            return convertView;
        }
    }

    public static class ViewHolder {
        TextView tv_bank;
    }
}
