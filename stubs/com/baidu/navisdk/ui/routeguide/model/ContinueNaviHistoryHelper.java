// Stand-in for the Baidu navigation SDK's ContinueNaviHistoryHelper (not served by any registry):
// no navigation to resume, so nothing is kept.
package com.baidu.navisdk.ui.routeguide.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

public class ContinueNaviHistoryHelper {
    private static final ContinueNaviHistoryHelper INSTANCE = new ContinueNaviHistoryHelper();

    public static ContinueNaviHistoryHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void clearAllHistories() {
    }

    public void addHistory(RoutePlanNode node) {
    }
}
