// Stand-in for the Baidu navigation SDK's BNPoiSearcher (not served by any registry): there is no
// search engine, so no search is started (asynSpaceSearchByCatalog answers false).
package com.baidu.navisdk.comapi.poisearch;

import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class BNPoiSearcher {
    private static final BNPoiSearcher INSTANCE = new BNPoiSearcher();

    public static BNPoiSearcher getInstance() {
        return INSTANCE;
    }

    public void setObserver(BNPoiSearcherObserver observer) {
    }

    public void deleteObserver(BNPoiSearcherObserver observer) {
    }

    public boolean isCreateSuccess(int netMode) {
        return false;
    }

    public boolean asynSpaceSearchByCatalog(int catalog, SearchCircle circle, int maxCount, int netMode) {
        return false;
    }

    public void cancelQuery() {
    }

    public void updateBkgCache(ArrayList<GeoPoint> points, int type) {
    }

    public void clearBkgCache() {
    }
}
