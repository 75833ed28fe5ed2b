/*
 * Handles the outcome of an AuthCheckBase check for TruckDetailActivity: if authentication is
 * required it shows the check-not-passed dialog for the given index, and if blocked it calls the
 * activity's onComplete.
 */
package com.zx.traveler.ui;

import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;
import com.fenrarex.ui.TruckDetailActivity;

public class CallDialTask extends AuthCheckBase {
    final TruckDetailActivity activity;
    private final int index;

    public CallDialTask(TruckDetailActivity activityArg, int indexArg) {
        activity = activityArg;
        index = indexArg;
    }

    @Override
    public void onAuthRequired() {
        DialogUtil.showCheckNotPassDialog(activity, index);
    }

    @Override
    public void onAuthBlocked() {
        activity.onComplete();
    }
}
