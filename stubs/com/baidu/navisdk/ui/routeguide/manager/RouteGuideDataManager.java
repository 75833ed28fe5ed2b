// Stand-in for the Baidu navigation SDK's RouteGuideDataManager (not served by any registry): no
// guidance runs, so there is no current point and no via point can be added.
package com.baidu.navisdk.ui.routeguide.manager;

import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class RouteGuideDataManager {
    private static final RouteGuideDataManager INSTANCE = new RouteGuideDataManager();

    public static RouteGuideDataManager getInstance() {
        return INSTANCE;
    }

    public GeoPoint getCurrentLocation() {
        return new GeoPoint();
    }

    public GeoPoint getCurrentPoint() {
        return new GeoPoint();
    }

    public boolean addViaPoint(SearchPoi poi) {
        return false;
    }
}
