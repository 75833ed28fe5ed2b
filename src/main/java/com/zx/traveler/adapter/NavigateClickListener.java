/*
 * On tap, starts navigation to the owning adapter's current-row coordinates. If either latitude or
 * longitude is exactly 0.0, the position is treated as missing and a toast is shown instead.
 */
package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.util.AppUtil2;

class NavigateClickListener implements View.OnClickListener {
    final NearbyPoiAdapter owner;

    NavigateClickListener(NearbyPoiAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (this.owner.latitude == 0.0D || this.owner.longitude == 0.0D) {
            AppUtil2.showToast("为获取到位置信息", this.owner.activity);
        } else {
            // navigateTo takes longitude before latitude.
            this.owner.navigateTo(this.owner.longitude, this.owner.latitude, this.owner.poiAddress);
        }
    }
}
