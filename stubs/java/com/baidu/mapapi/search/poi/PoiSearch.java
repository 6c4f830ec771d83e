// Stand-in for the Baidu Map SDK's PoiSearch: only the members this app calls.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search over the small table below (there is no Baidu server here). searchInCity keeps
 * the places of the option's city (any city when none is given; a trailing 市 is ignored) whose
 * name or address contains the keyword, at most pageCapacity of them, and hands the listener a
 * PoiResult on the main thread.
 */
public class PoiSearch {

    /** name, city, address */
    private static final String[][] PLACES = {
            {"天安门广场", "北京市", "北京市东城区东长安街"},
            {"王府井百货大楼", "北京市", "北京市东城区王府井大街255号"},
            {"中关村广场购物中心", "北京市", "北京市海淀区中关村大街15号"},
            {"北京西站", "北京市", "北京市丰台区莲花池东路118号"},
            {"东方明珠广播电视塔", "上海市", "上海市浦东新区世纪大道1号"},
            {"南京路步行街", "上海市", "上海市黄浦区南京东路"},
            {"上海虹桥站", "上海市", "上海市闵行区申贵路1500号"},
            {"广州塔", "广州市", "广州市海珠区阅江西路222号"},
            {"天河城购物中心", "广州市", "广州市天河区天河路208号"},
            {"广州南站", "广州市", "广州市番禺区石壁街道南站北路"},
            {"深圳北站", "深圳市", "深圳市龙华区民治街道致远中路28号"},
            {"华强北商业街", "深圳市", "深圳市福田区华强北路"},
            {"春熙路步行街", "成都市", "成都市锦江区春熙路"},
            {"天府广场", "成都市", "成都市青羊区人民南路一段86号"},
            {"成都东站", "成都市", "成都市成华区邛崃山路333号"},
            {"宽窄巷子", "成都市", "成都市青羊区长顺上街127号"},
            {"南宁东站", "南宁市", "南宁市青秀区凤岭北路"},
            {"朝阳广场", "南宁市", "南宁市兴宁区朝阳路"},
            {"万象城购物中心", "南宁市", "南宁市青秀区民族大道136号"},
            {"青秀山风景区", "南宁市", "南宁市青秀区凤岭南路6-6号"},
    };

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** False when the search can't be sent (destroyed, no listener, no option). */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || listener == null || option == null) {
            return false;
        }
        String city = cityKey(option.city);
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        final List<PoiInfo> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (String[] p : PLACES) {
                // Only the first pageCapacity matches are ever returned. This stub has no page
                // number, unlike Baidu's PoiCitySearchOption, whose pageNum fetches later pages of
                // results.
                if (found.size() >= option.pageCapacity) {
                    break;
                }
                boolean inCity = city.isEmpty() || cityKey(p[1]).equals(city);
                if (inCity && (p[0].contains(keyword) || p[2].contains(keyword))) {
                    found.add(new PoiInfo(p[0], p[1], p[2]));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(new PoiResult(found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static String cityKey(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
