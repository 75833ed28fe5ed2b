/*
 * Opens a detail screen for one row of IndexActivityListAdapter. At click time it reads the row's
 * ItemsBean from the owner's item list and starts the given activity through the owner's activity.
 * If the extra key is "carSourceId" it passes the car source id. For any other key it passes the
 * goods id under that key and the bidding flag under "isBidd".
 */
package com.zx.traveler.adapter;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.ItemsBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

class CarSourceClickListener implements View.OnClickListener {
    final IndexActivityListAdapter owner;
    private int position;
    private Class targetActivity;
    private String extraKey;

    public CarSourceClickListener(IndexActivityListAdapter owner, int position, Class targetActivity, String extraKey) {
        this.owner = owner;
        this.position = position;
        this.targetActivity = targetActivity;
        this.extraKey = extraKey;
    }

    public void onClick(View view) {
        AppLog.error("IndexActivityListAdapter", "ECHO_DATA_FLAG:" + AppConfig.echoFlag);

        ItemsBean vo = (ItemsBean) this.owner.items.get(this.position);
        // The intent is built with the application context but started from the owner's activity,
        // so no new-task flag is needed.
        Intent intent = new Intent(AppUtil2.getContext(), this.targetActivity);
        if (this.extraKey.equals("carSourceId")) {
            AppLog.debug(this.extraKey, vo.getCarSourceId());
            intent.putExtra(this.extraKey, vo.getCarSourceId());
        } else {
            intent.putExtra("isBidd", vo.getIsBidd());
            intent.putExtra(this.extraKey, vo.getGoodsId());
        }
        this.owner.activity.startActivity(intent);
    }
}
