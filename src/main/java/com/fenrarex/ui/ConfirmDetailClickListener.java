/*
 * Handles the confirm button of the dialog opened by DetailSelectClickListener: it closes the
 * dialog, switches the row's icon to the selected image, then calls the activity's
 * requestCarSourcesPage with 2 and the chosen car source id.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceItem;

final class ConfirmDetailClickListener implements View.OnClickListener {
    private final CarSourceViewHolder holder;
    private final MyCarSourceItem item;
    final DetailSelectClickListener parent;

    ConfirmDetailClickListener(DetailSelectClickListener aParent, CarSourceViewHolder aHolder, MyCarSourceItem aItem) {
        parent = aParent;
        holder = aHolder;
        item = aItem;
    }

    @Override
    public void onClick(final View v) {
        parent.dialog.dismiss();
        holder.unselectedIcon.setImageResource(R.drawable.img_selected);
        Intent intent = new Intent();
        intent.putExtra("carSourceId", item.getCarSourceId());
        parent.adapter.activity.requestCarSourcesPage(2, item.getCarSourceId());
    }
}
