/*
 * Lets the user pick an office and returns it to the caller as result code 20, then closes the
 * screen. initData sends an encrypted search request for the city in tvCity and the typed office
 * name. Its callback refills mOffoces, the only list the adapter reads. The city is read from
 * saved preferences at start and can be changed in a bottom popup picker, whose confirm button
 * runs the search again; the search button re-reads the typed name first.
 */
package com.bravezo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.OfficeBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.PickerScrollView;
import com.bravezo.weight.Pickers;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CompanyListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.rl_view)
    LinearLayout rlView;
    @BindView(R.id.et_input_search)
    EditText etInputSearch;
    private CityAdapter cityAdapter;
    private OfficeBean officeBean;
    /**
     * Holds the last confirmed search text. It stays set, so a later city change through the
     * picker still filters by it.
     */
    private String officeName = "";
    private List<OfficeBean.OfficesBean> offices = new ArrayList<>();
    /**
     * Holds the rows actually displayed, at most ten, copied from offices. The adapter and the
     * item click both index this list, so their positions match.
     */
    private List<OfficeBean.OfficesBean> mOffoces = new ArrayList<>();
    private String company = "";
    private String store = "";
    private List<Pickers> list;
    private String[] id;
    private String[] name;
    private PickerScrollView pickerscrlllview;
    private TextView bt_yes;
    private RelativeLayout picker_rel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        cityAdapter = new CityAdapter();
        lvList.setAdapter(cityAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The extras carry the key and display value of the tapped row, plus an isOffice
                // flag the caller can test.
                intent.putExtra("officeId", mOffoces.get(position).getKey());
                intent.putExtra("officeName", mOffoces.get(position).getValue());
                intent.putExtra("isOffice", true);
                setResult(20, intent);
                CompanyListActivity.this.finish();
            }
        });
        // Falls back to the literal 北京 when no city was saved. tvCity is set before initData runs
        // because the request reads the city from it.
        String city = SpUtils.getString(getmContext(), "city", "");
        if (!TextUtils.isEmpty(city)) {
            tvCity.setText(city);
        } else {
            tvCity.setText("北京");
        }
        initData();
    }


    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the dimming from showPopWindow on every dismissal, whether by cancel, confirm
            // or an outside touch.
            backgroundAlpha(1f);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_city, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_city:
                showPopWindow();
                break;
            case R.id.tv_search:
                // isFastClick gates rapid repeat taps. When it passes, the trimmed text becomes
                // officeName for this request and later ones.
                if (ButtonUtils.isFastClick()) {
                    officeName = etInputSearch.getText().toString().trim();
                    initData();
                    // The request is asynchronous, so this redraws with the rows already held. The
                    // new rows appear when onResponse notifies again.
                    cityAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void initData() {
        StringBuffer jsonStr = new StringBuffer();
        // Builds a plain query such as area=北京&officeName= for an empty name, with the values
        // appended unescaped. The whole query is encrypted and sent as the single cipher
        // parameter.
        jsonStr.append("area=").append(tvCity.getText().toString().trim()).append("&")
                .append("officeName=").append(officeName);

        String jsonStr1 = AesEncrypt.GetAesMore(jsonStr);

        OkHttpUtils.post().url(UrlHelper.SEARCH_OFFICE).addParams("cipher", jsonStr1).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("search", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("search", response);
                        // When isOldToken returns false, the response is ignored and the list is
                        // left unchanged.
                        if (!isOldToken(response)) return;
                        try {
                            // Clearing offices empties the previous response's list before offices
                            // is pointed at the new one. mOffoces is cleared so the rows are
                            // rebuilt rather than appended.
                            if (offices != null) {
                                offices.clear();
                            }
                            if (mOffoces != null) {
                                mOffoces.clear();
                            }
                            officeBean = JSONObject.parseObject(response, OfficeBean.class);
                            offices = officeBean.getOffices();
                            // only the first 10 offices are shown
                            if (offices.size() > 10) {
                                // For example, 25 offices yield rows 0 to 9, while 7 offices are
                                // all copied through addAll.
                                for (int i = 0; i < 10; i++) {
                                    mOffoces.add(offices.get(i));
                                }
                            } else {
                                mOffoces.addAll(offices);
                            }
                            cityAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Any exception above, from parsing or from reading offices, shows
                            // officeBean's rsttext as a toast when a bean is held.
                            cityAdapter.notifyDataSetChanged();
                            // Both lists were cleared before any failing step, so the notify above
                            // redraws an empty list. If parsing itself failed, officeBean still
                            // holds the previous response, and that response's text is shown.
                            if (officeBean != null) {
                                MsgTools.toast(getmContext(), officeBean.getMsg().getRsttext(), "s");
                            }
                        }

                    }
                });
    }





    /**
     * Adapts mOffoces for the list. Item ids are just positions, so they change whenever the list
     * is rebuilt.
     */
    public class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mOffoces.size();
        }

        @Override
        public Object getItem(int position) {
            return mOffoces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycled rows reuse the TextView cached in the tag, so only the first inflation of
            // each row searches its layout.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getmContext(), R.layout.item_getoffice, null);
                viewHolder.tv_office_name = (TextView) convertView.findViewById(R.id.tv_office_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Shows the office's value, the same string returned as officeName on click.
            viewHolder.tv_office_name.setText(mOffoces.get(position).getValue());
            return convertView;
        }
    }

    public class ViewHolder {
        TextView tv_office_name;
    }


    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window, so the content behind the popup fades.
        // Values run from 0, transparent, to 1, opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void showPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pickerview = inflater.inflate(R.layout.picker_layout, null);
        final PopupWindow popupWindow = new PopupWindow(
                pickerview,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with outside touch and focus, lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);// 设置外部可点击
        popupWindow.setFocusable(true); // 获取焦点

        picker_rel = (RelativeLayout) pickerview.findViewById(R.id.picker_rel);
        pickerscrlllview = (PickerScrollView) pickerview.findViewById(R.id.pickerscrlllview);
        bt_yes = (TextView) pickerview.findViewById(R.id.picker_yes);
        TextView bt_no = (TextView) pickerview.findViewById(R.id.picker_cancel);
        // Rebuilds the picker's data on every show, so the wheel starts at its first entry rather
        // than at the current city.
        initDataForPicker();

        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pickerscrlllview.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                Log.e("选择：", pickers.getShowId() + "--银行：" + pickers.getShowConetnt());
                // Each selection writes straight into tvCity. A picked city therefore stays shown
                // even after cancel, and the next search uses it.
                tvCity.setText(pickers.getShowConetnt());

            }
        });

        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only re-runs the search, because the select listener has already written
                // the city to tvCity.
                initData();
                popupWindow.dismiss();
            }
        });

        backgroundAlpha(.6f);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // rlView only anchors the popup to this window; Gravity.BOTTOM with zero offsets places it
        // at the bottom of the screen.
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 模拟数据，给控件设置数据
     */
    private void initDataForPicker() {
        list = new ArrayList<Pickers>();
        id = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","26","27","28","29","30","31","32","33"};
        name = new String[]{"北京市","江苏省","浙江省","安徽省","福建省","江西省","山东省","河南省","湖北省","湖南省","广东省","天津市","海南省", "广西壮族自治区","甘肃省","陕西省","新疆维吾尔自治区","青海省","宁夏回族自治区","重庆市","四川省","贵州省","河北省","云南省","西藏自治区","台湾省","澳门特别行政区","香港特别行政区","山西省","内蒙古自治区","辽宁省","吉林省","黑龙江省","上海市"};
        // Pairs each name with the id at the same index, and the loop is bounded by name.length.
        for (int i = 0; i < name.length; i++) {
            list.add(new Pickers(name[i], id[i]));
        }
        pickerscrlllview.setData(list);
        pickerscrlllview.setSelected(0);
    }
}
