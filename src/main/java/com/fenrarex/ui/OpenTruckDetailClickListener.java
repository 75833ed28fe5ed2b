/*
 * Opens TruckDetailActivity for the car source at a row position. It reads the item from
 * sourceItems at click time and passes its id with isfromMyCarUI false and isFromItem true.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppLog;

class OpenTruckDetailClickListener implements View.OnClickListener {
    private Intent intent;
    final MyCarSourceActivity activity;
    private int position;

    public OpenTruckDetailClickListener(MyCarSourceActivity paramMyCarSourceActivity, int paramInt) {
        this.activity = paramMyCarSourceActivity;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        AppLog.error("MyCarSourceActivity", "carSourceItems.size():" + this.activity.sourceItems.size());
        MyCarSourceItem localMyCarSourceItem = this.activity.sourceItems.get(this.position);
        // The Intent is built from the application context only to name the target class.
        // Launching through the activity's startActivity keeps the new screen in the current task.
        this.intent = new Intent(this.activity.getApplicationContext(), TruckDetailActivity.class);
        this.intent.putExtra("isfromMyCarUI", false);
        this.intent.putExtra("isFromItem", true);
        this.intent.putExtra("carSourceId", localMyCarSourceItem.getCarSourceId());
        this.activity.startActivity(this.intent);
    }
}
