// Stand-in for the Baidu Map SDK's OnGetPoiSearchResultListener: only the members this app calls.
package com.baidu.mapapi.search.poi;

/** Receives PoiSearch answers on the main thread; this stand-in only ever calls onGetPoiResult. */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
