/*
 * Handles a tap on a nearby-place row's phone button. It reads the phone number the owning adapter
 * holds at click time. If the number is empty it shows a no-number toast, otherwise it opens the
 * call dialog with that number.
 */
package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

class CallClickListener implements View.OnClickListener {
    final NearbyPoiAdapter owner;

    CallClickListener(NearbyPoiAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if ("".equals(this.owner.poiPhone)) {
            AppUtil2.showToast(R.string.no_phone_number, this.owner.activity);
        } else {
            DialogUtil.showCallServiceDialog(this.owner.activity, "", this.owner.poiPhone, "Y");
        }
    }
}
