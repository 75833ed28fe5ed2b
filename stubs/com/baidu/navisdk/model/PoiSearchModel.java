// Stand-in for the Baidu navigation SDK's PoiSearchModel (not served by any registry): last POIs found.
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

public class PoiSearchModel {
    private final ArrayList<SearchPoi> poiList = new ArrayList<SearchPoi>();

    public ArrayList<SearchPoi> getPoiList() {
        return poiList;
    }
}
