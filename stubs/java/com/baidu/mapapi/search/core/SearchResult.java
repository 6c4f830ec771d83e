// Stand-in for the Baidu Map SDK's SearchResult: only the members this app calls.
package com.baidu.mapapi.search.core;

/** Base of every search answer: how the search ended. */
public class SearchResult {

    /**
     * Only two of Baidu's ERRORNO values exist here.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
