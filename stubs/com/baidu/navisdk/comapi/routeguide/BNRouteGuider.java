// Stand-in for the Baidu navigation SDK's BNRouteGuider (not served by any registry): no guidance runs.
package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    public void setGuidanceSpeed(int speed) {
    }

    public void pauseRouteGuide() {
    }

    public void resumeRouteGuide() {
    }
}
