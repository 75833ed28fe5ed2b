// Stand-in for the Baidu navigation SDK's MapStateManager as the zoom panel names it (not served by
// any registry): reads the level kept by ui.routeguide.manager.MapStateManager.
package com.baidu.navisdk.ui.routeguide.map;

public class MapStateManager {
    private static final MapStateManager INSTANCE = new MapStateManager();

    public static MapStateManager getInstance() {
        return INSTANCE;
    }

    public int getZoomLevel() {
        return (int) com.baidu.navisdk.ui.routeguide.manager.MapStateManager.getInstance()
                .getMapStatus()._Level;
    }
}
