// Stand-in for the Baidu navigation SDK's BNavConfig (not served by any registry): guidance settings.
package com.baidu.navisdk.ui.routeguide;

public class BNavConfig {
    /** 1 real guidance, 2 simulated guidance. */
    public static int pRGLocateMode = 1;
    public static boolean pRGNetRefreshEnable = false;
    public static boolean pRGRoadConditionEnable = false;
}
