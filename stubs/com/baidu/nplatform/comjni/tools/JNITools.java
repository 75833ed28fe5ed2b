// Stand-in for the Baidu navigation platform's JNITools (not served by any registry): converts
// longitude/latitude to Mercator metres ("MCx", "MCy").
package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

public class JNITools {
    private static final double HALF_WORLD = 20037508.34;

    public static Bundle LL2MC(double longitude, double latitude) {
        double x = longitude * HALF_WORLD / 180.0;
        double y = Math.log(Math.tan((90.0 + latitude) * Math.PI / 360.0)) / (Math.PI / 180.0);
        Bundle bundle = new Bundle();
        bundle.putInt("MCx", (int) Math.round(x));
        bundle.putInt("MCy", (int) Math.round(y * HALF_WORLD / 180.0));
        return bundle;
    }
}
