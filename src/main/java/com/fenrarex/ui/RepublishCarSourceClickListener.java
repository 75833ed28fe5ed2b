/*
 * Starts PublishCarSourceActivity to republish the car source at a row position, passing its id
 * and the isAgainPublish flag set to true.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;

class RepublishCarSourceClickListener implements View.OnClickListener {
    private Intent intent;
    final MyCarSourceActivity activity;
    private int position;

    public RepublishCarSourceClickListener(MyCarSourceActivity paramMyCarSourceActivity, int paramInt) {
        this.activity = paramMyCarSourceActivity;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        MyCarSourceItem localMyCarSourceItem = this.activity.sourceItems.get(this.position);
        this.intent = new Intent(this.activity, PublishCarSourceActivity.class);
        // This key is "CarSourceId" with a capital C, unlike the "carSourceId" used by the other
        // listeners, so the receiver must read the same spelling.
        this.intent.putExtra("CarSourceId", localMyCarSourceItem.getCarSourceId());
        this.intent.putExtra("isAgainPublish", true);
        this.activity.startActivity(this.intent);
    }
}
