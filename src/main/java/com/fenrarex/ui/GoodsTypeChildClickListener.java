/*
 * Turns a tap on a goods type child row into a result for the calling screen: it returns the
 * chosen type's code, the row's trimmed text and the activity's position with result code 104,
 * then finishes the activity.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

class GoodsTypeChildClickListener implements
        ExpandableListView.OnChildClickListener {
     GoodsTypeChildClickListener(GoodsTypeTask task) {
        this.task = task;
    }
    final GoodsTypeTask task;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            final int groupPosition, final int childPosition, long id) {
        String goods = ((TextView) v).getText().toString().trim();
        Intent result = new Intent(task.activity,
                ApplyInsuranceNewActivity.class);
        // The code is looked up in goodsTypes by group and child index, so this relies on
        // goodsTypes matching the rows the list shows.
        result.putExtra("goodsTypeId", task.activity.goodsTypes.get(
                groupPosition).getSmallItemList().get(childPosition)
                .getsCodeValue());
        result.putExtra("goodsInfo", goods);
        result.putExtra("position", task.activity.position);
        task.activity.setResult(104,result);
        task.activity.finish();
        return false;
    }

}
