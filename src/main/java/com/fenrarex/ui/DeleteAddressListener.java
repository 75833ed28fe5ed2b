/*
 * Confirms a deletion from the delete dialog. It starts the server delete for the chosen entry,
 * removes that entry locally, closes the dialog and refreshes the list.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.SelectCarContentItemBean;

class DeleteAddressListener implements
        View.OnClickListener {
    private final Dialog dialog;
    private final int position;
    final CommonUseAddressActivity activity;

    DeleteAddressListener(CommonUseAddressActivity addressActivity,
                          int i, Dialog dialog) {
        activity = addressActivity;
        position = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The bean is read before the removal, because remove shifts every later entry down by one
        // position.
        SelectCarContentItemBean bean = activity.addressItems
                .get(position);
        activity.deleteAddress(bean.getRoadCode());

        activity.addressItems.remove(position);
        dialog.dismiss();

        // An emptied list switches to view state 4, the same value a successful but empty load
        // uses.
        if (activity.addressItems.size() == 0) {
            activity.viewState = 4;
            activity.onComplete();
        }

        activity.adapter.notifyDataSetChanged();

    }

}
