// Stand-in for the Baidu Map SDK's PoiCitySearchOption: only the members this app calls.
package com.baidu.mapapi.search.poi;

/** What PoiSearch.searchInCity looks for: a keyword in one city, at most pageCapacity places. */
public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
