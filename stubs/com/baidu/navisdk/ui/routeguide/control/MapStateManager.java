// Stand-in for the Baidu navigation SDK's MapStateManager as the scale view names it (not served by
// any registry): reads the level kept by ui.routeguide.manager.MapStateManager; the scale follows the
// level the way web maps do (metres per pixel halve with each level).
package com.baidu.navisdk.ui.routeguide.control;

import android.content.res.Resources;

public class MapStateManager {
    private static final MapStateManager INSTANCE = new MapStateManager();
    private static final int[] SCALE_DISTANCES = {2000000, 1000000, 500000, 200000, 100000, 50000,
            25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20};

    public static MapStateManager getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getZoomLevel() {
        return (int) com.baidu.navisdk.ui.routeguide.manager.MapStateManager.getInstance()
                .getMapStatus()._Level;
    }

    public double getUnitsPerPixel() {
        return 156543.03 / Math.pow(2, getZoomLevel());
    }

    /** Ruler length in metres for a level from 3 to 19. */
    public static int getScaleDistance(int level) {
        int index = Math.max(3, Math.min(19, level)) - 3;
        return SCALE_DISTANCES[index];
    }
}
