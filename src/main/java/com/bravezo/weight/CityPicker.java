/*
 * Builds two PickerScrollView wheels in code and feeds them Pickers items made from two parallel
 * tables, keeping the shown names in mProvince and mCity. Each item's showId holds its table index
 * as text, which is how a province choice finds its row of cities. The select listeners are
 * attached only after the initial selection is set, and every change after that goes through
 * notifyCity.
 */
package com.bravezo.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city wheels side by side, over a small built-in list. It opens on 北京市 西城区.
 * Turning the province wheel loads that province's cities and selects the first one. Every change
 * of either wheel reports the shown province and city through testCity.
 */
public class CityPicker extends LinearLayout {

    /**
     * Receives the province and city names after each change, e.g. "北京市", "西城区".
     */
    public interface testCity {
        void cityAll(String province, String city);
    }

    private static final String[] PROVINCES = {"北京市", "上海市", "广东省", "浙江省", "江苏省", "四川省"};
    /**
     * Row i belongs to PROVINCES[i], so a new province needs a row at the same index.
     */
    private static final String[][] CITIES = {
            {"东城区", "西城区", "朝阳区", "海淀区", "丰台区", "石景山区", "通州区", "昌平区"},
            {"黄浦区", "徐汇区", "长宁区", "静安区", "普陀区", "虹口区", "杨浦区", "浦东新区"},
            {"广州市", "深圳市", "珠海市", "汕头市", "佛山市", "东莞市", "中山市", "惠州市"},
            {"杭州市", "宁波市", "温州市", "嘉兴市", "湖州市", "绍兴市", "金华市", "台州市"},
            {"南京市", "无锡市", "徐州市", "常州市", "苏州市", "南通市", "扬州市", "镇江市"},
            {"成都市", "绵阳市", "德阳市", "宜宾市", "南充市", "乐山市", "泸州市", "达州市"}
    };

    private PickerScrollView provincePicker;
    private PickerScrollView cityPicker;
    private String mProvince;
    private String mCity;
    private testCity mTestCity;

    public CityPicker(Context context) {
        super(context);
        init(context);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CityPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        provincePicker = new PickerScrollView(context);
        cityPicker = new PickerScrollView(context);
        // Width 0 with weight 1 on each view splits the row evenly between the two wheels.
        addView(provincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        List<Pickers> provinces = new ArrayList<Pickers>();
        for (int i = 0; i < PROVINCES.length; i++) {
            provinces.add(new Pickers(PROVINCES[i], String.valueOf(i)));
        }
        provincePicker.setData(provinces);
        provincePicker.setSelected(0);
        mProvince = PROVINCES[0];
        // setCities selects the first city, and the next two lines then move the selection and
        // mCity to index 1 together, so the stored name matches the wheel.
        setCities(0);
        // 默认显示 北京市 西城区
        cityPicker.setSelected(1);
        mCity = CITIES[0][1];

        provincePicker.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                mProvince = pickers.getShowConetnt();
                // Example: choosing 四川省 (id "5") loads CITIES[5], selects 成都市 and reports 四川省,
                // 成都市.
                setCities(Integer.parseInt(pickers.getShowId()));
                notifyCity();
            }
        });
        cityPicker.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                // A city change leaves mProvince as it is.
                mCity = pickers.getShowConetnt();
                notifyCity();
            }
        });
    }

    // 切换省份时加载该省的城市，并选中第一个
    private void setCities(int provinceIndex) {
        List<Pickers> cities = new ArrayList<Pickers>();
        String[] names = CITIES[provinceIndex];
        for (int i = 0; i < names.length; i++) {
            cities.add(new Pickers(names[i], String.valueOf(i)));
        }
        cityPicker.setData(cities);
        cityPicker.setSelected(0);
        // mCity is reset together with the wheel, so a province change never reports a city left
        // over from the previous province.
        mCity = names[0];
    }

    private void notifyCity() {
        // With no listener set, changes are only stored.
        if (mTestCity != null) {
            mTestCity.cityAll(mProvince, mCity);
        }
    }

    /**
     * Sets the listener. It is not called for the initial 北京市 西城区, only on changes.
     */
    public void setCity(testCity testCity) {
        mTestCity = testCity;
    }
}
