// Stand-in for the Baidu navigation SDK's RoutePlanObserver (not served by any registry): route plan
// events for the navigator page; none arrive since no route is planned.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {

    public interface IJumpToDownloadListener {
        void onJumpToDownloadOfflineData();
    }

    public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
    }
}
