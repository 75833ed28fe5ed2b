/*
 * Handles taps on the swipe menu items built by MyAttentionMenuCreator. Index 0 deletes the row's
 * route by lineId through the fragment. Index 1 opens MyAttentionEditActivity with the route's
 * data, and any other index does nothing. The edit screen is started through the fragment, so its
 * result reaches the fragment's onActivityResult, which reloads the list on result code 800.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.zx.traveler.bean.MyAttentionContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.MyAttentionEditActivity;
import com.zx.traveler.view.definelistview.OnMenuItemClickListener;
import com.zx.traveler.view.definelistview.SwipeMenu;

/**
 * 菜单点击事件处理类
 */
class MyAttentionMenuItemClickListener implements OnMenuItemClickListener {
    final MyAttentionFindFragment fragment;

    MyAttentionMenuItemClickListener(MyAttentionFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        switch (index) {
            case 0:
                // position indexes fragment.items directly, the same mapping the adapter uses for
                // rows.
                MyAttentionContentItemBean itemLine=fragment.items.get(position);
                String lineId=itemLine.getLineId();
                // The row stays in items until the delete task's reply clears the list and reloads
                // it.
                fragment.deleteItem(lineId);
                break;
            case 1:
                MyAttentionContentItemBean item=fragment.items.get(position);
                Intent intent=new Intent(fragment.getActivity(), MyAttentionEditActivity.class);
                Bundle data=new Bundle();
                // lineId identifies the route being edited. The extras below carry each of the six
                // places twice, once as a display name and once as a code.
                data.putString("lineId",fragment.items.get(position).getLineId());
                //显示地址
                data.putString("sourceProvinceName",item.getSourceProvinceName());
                data.putString("sourceRegionName",item.getSourceRegionName());
                data.putString("sourceCountyName",item.getSourceCountyName());
                data.putString("desProvinceName",item.getDesProvinceName());
                data.putString("desRegionName",item.getDesRegionName());
                data.putString("desCountyName",item.getDesCountyName());
                //源地址code
                data.putString("sourceProvince",item.getSourceProvince());
                data.putString("sourceRegion",item.getSourceRegion());
                data.putString("sourceCounty",item.getSourceCounty());
                data.putString("desProvince",item.getDesProvince());
                data.putString("desRegion",item.getDesRegion());
                data.putString("desCounty",item.getDesCounty());

                // Uses the same currentVersion split as onItemClick. Type 1 sends goods types;
                // otherwise load, length and status are each sent as a code and a name.
                if(1== AppConfig.currentVersion)
                {
                    data.putString("goodsTypeManyName",item.getGoodsTypeManyName());
                    data.putString("goodsTypeMany",item.getGoodsTypeMany());

                }
                else	 {

                    // Each vehicle filter is sent under two keys, a code key and a matching Name
                    // key.
                    data.putString("vehicleLoadManyName",item.getVehicleLoadManyName());
                    data.putString("vehicleLoadMany",item.getVehicleLoadMany());
                    data.putString("vehicleLengthMany",item.getVehicleLengthMany());
                    data.putString("vehicleLengthManyName",item.getVehicleLengthManyName());
                    data.putString("vehicleStatusMany",item.getVehicleStatusMany());
                    data.putString("vehicleStatusManyName",item.getVehicleStatusManyName());
                }
                intent.putExtras(data);
                // Request code 1 is not checked on return; only the result code matters to
                // onActivityResult.
                fragment.startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
        // Returns false for every index, including 0 and 1.
        return false;
    }
}
