// Stand-in for the Baidu navigation SDK's MapStateManager (not served by any registry): there is no
// map engine; it keeps the navigation map's status (centre, level) as it is set.
package com.baidu.navisdk.ui.routeguide.manager;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

public class MapStateManager {
    private static final MapStateManager INSTANCE = new MapStateManager();
    private MapStatus mapStatus = new MapStatus();

    private MapStateManager() {
        mapStatus._Level = 15f;
    }

    public static MapStateManager getInstance() {
        return INSTANCE;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatus status, int animationTime) {
        if (status != null) {
            mapStatus = status;
        }
    }

    public GeoPoint screenToGeoPoint(int x, int y) {
        return new GeoPoint();
    }

    public void setMode(int mode) {
    }

    public void showLayer(int layer, boolean show) {
    }

    public void updateLayer(int layer) {
    }

    public void refreshIts(boolean refresh) {
    }

    public void setItsEnabled(boolean enabled) {
    }
}
