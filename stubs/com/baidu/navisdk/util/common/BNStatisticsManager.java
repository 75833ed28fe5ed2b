// Stand-in for the Baidu navigation SDK's BNStatisticsManager (not served by any registry): events
// are not sent anywhere.
package com.baidu.navisdk.util.common;

import android.content.Context;

public class BNStatisticsManager {

    public static void onEvent(Context context, String eventId, String label) {
    }
}
