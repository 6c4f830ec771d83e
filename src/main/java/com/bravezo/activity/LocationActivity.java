/*
 * Searches for places by keyword within a city passed in the starting intent, and returns the
 * place the user picks to the caller. Every edit in etAddress starts a city search capped at 20
 * results. The result listener fills three parallel lists and installs a new MyAdapter, which
 * reads names and addresses by position. Tapping a row returns "address(name)" with result code 2
 * and closes the screen. mPoiSearch is created in initView and released in onDestroy.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity {
    /**
     * Has the same value as the literal result code passed to setResult when a row is picked.
     */
    protected static final int GET_ADDRESS = 2;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_list)
    ListView lvList;
    private MyAdapter adapter;
    // 数据源
    private List<String> datas;
    /**
     * Filled in step with datas and address, so index i in all three lists describes the same
     * search result; all three stay null until the first successful search.
     */
    private List<String> city;
    private List<String> address;
    private PoiSearch mPoiSearch = null;
    private List<PoiInfo> mList = new ArrayList<PoiInfo>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }
    private void initView() {
        // The city is read once and captured by the text watcher, so every search on this screen
        // uses the same city.
        final String mycity = getIntent().getStringExtra("city");
        //搜索相关
        mPoiSearch = PoiSearch.newInstance();
        etAddress.setFocusable(true);
        etAddress.setFocusableInTouchMode(true);
        etAddress.requestFocus();
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // When nothing is found the lists and adapter are left as they were, so the
                // previous results stay on screen.
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    //获取POI检索结果
                    List<PoiInfo> poiInfo = result.getAllPoi();
                    Log.e("asdasd",poiInfo.size()+"-----");
                    // New lists replace the old ones instead of being cleared. Both the adapter
                    // and the click listener read the fields, so they always see the latest
                    // search.
                    datas= new ArrayList<>();
                    city= new ArrayList<>();
                    address= new ArrayList<>();
                    for (int i = 0;i<poiInfo.size();i++){
                        datas.add(poiInfo.get(i).getName());
                        city.add(poiInfo.get(i).getCity());
                        address.add(poiInfo.get(i).getAddress());
                    }
                    Log.e("datas",datas.toString()+"-----");
                    Log.e("city",city.toString()+"-----");
                    Log.e("address",address.toString()+"-----");

                    // A new adapter is created for every result, and its row count comes from
                    // datas.size().
                    adapter = new MyAdapter(BaseActivity.getmContext());
                    lvList.setAdapter(adapter);
                    lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            // For example, a result named Station at 1 Main St returns "1 Main
                            // St(Station)".
                            intent.putExtra("address",address.get(position)+"("+datas.get(position)+")");
                            setResult(2,intent);
                            finish();
                        }
                    });
                }
            }
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so typing three letters sends three
                // searches.
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(mycity).keyword(s.toString()).pageCapacity(20));
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search instance created in initView.
        mPoiSearch.destroy();
    }
    /**
     * Both views only close the screen and set no result; searching already happens while the user
     * types.
     */
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                finish();
                break;
        }
    }

    /**
     * Holds a row's two text views so a recycled row does not call findViewById again.
     */
    public final class ViewHolder {
        public TextView mpoi_name;
        public TextView mpoi_address;
    }

    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            // The adapter is created only after datas is filled, so datas is non-null here.
            return datas.size();// ListView的条目数
        }
        @Override
        public Object getItem(int arg0) {
            // Returns null and getItemId returns 0; the item click listener works from position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        // 设置ListView的每一行长什么样子
        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder = null;// 视图容器
            // A row is inflated only when there is none to recycle. A recycled row carries the
            // holder stored in its tag below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.activity_poi_search_item, null);//自己的列表布局
                holder.mpoi_name = (TextView) convertView.findViewById(R.id.mpoiNameT);
                holder.mpoi_address = (TextView) convertView.findViewById(R.id.mpoiAddressT);
                convertView.setTag(holder);// 保存视图容器
            } else {
                holder = (ViewHolder) convertView.getTag();// 取出视图容器
            }
            // Only the name and address are shown; the city list is not used here.
            holder.mpoi_name.setText(datas.get(position));//对应的数据
            holder.mpoi_address.setText(address.get(position));
              return convertView;
        }
    }
}
