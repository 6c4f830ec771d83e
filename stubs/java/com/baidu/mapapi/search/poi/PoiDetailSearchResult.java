// Stand-in for the Baidu Map SDK's PoiDetailSearchResult: only the members this app calls (a type; this stand-in never sends one).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
