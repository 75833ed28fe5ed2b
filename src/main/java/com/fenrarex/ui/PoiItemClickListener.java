/*
 * Fills the detail-address field of AddDetailAddressActivity from the tapped search result,
 * copying its name and coordinates into that activity's fields.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * ListView列表选择
 */
class PoiItemClickListener implements OnItemClickListener {

    final AddDetailAddressActivity activity;

    PoiItemClickListener(AddDetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes poiList directly, so the list must match the adapter's rows.
        PoiInfo poiInfo = activity.poiList.get(position);
        activity.detailAddressEdit.setText(poiInfo.name);            
        // A result with no location sets both coordinates to 0.0 so earlier values do not remain.
        if(poiInfo.location!=null){
            activity.latitude=poiInfo.location.latitude;
            activity.longitude=poiInfo.location.longitude;
        }else{
            activity.latitude=0.0;
            activity.longitude=0.0;
        }
    }
}
