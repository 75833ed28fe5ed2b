/*
 * Toggles selection of one push-info row. Selected rows are kept in the fragment's selectedDates
 * map, keyed by smsId, with each message's compact send date as the value. After every toggle it
 * compares the selection count with the item count. It then updates the select-all icon and the
 * allSelected flag to match.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosItemBean;

class SelectItemClickListener implements View.OnClickListener {

    final PublicPushInfosFragment fragment;
    private PushInfoViewHolder viewHolder;
    private int position;

    public SelectItemClickListener(PublicPushInfosFragment fragment, PushInfoViewHolder v, int position) {
        super();
        this.fragment = fragment;
        this.viewHolder = v;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HistoryPushInfosItemBean historyItem = fragment.items.get(position);
        Long smsId = historyItem.getSmsId();
        // A second click on a selected row unselects it and always clears allSelected.
        if (fragment.selectedDates.containsKey(smsId)) {
            viewHolder.checkBox.setChecked(false);
            fragment.selectedDates.remove(smsId);
            fragment.allSelected = false;
        } else {
            viewHolder.checkBox.setChecked(true);
            // The stored date is the part of getSendDate before the first space with every hyphen
            // removed, so "a-b-c d" gives "abc".
            fragment.selectedDates.put(smsId, historyItem.getSendDate().split(" ")[0].replace("-", ""));
        }

        // All rows count as selected only when the map size equals the list size. This relies on
        // each item having its own smsId.
        if (fragment.selectedDates.size() == fragment.items.size()) {
            fragment.selectAllIcon.setImageResource(R.drawable.img_selected);
            fragment.allSelected = true;
        } else {
            fragment.selectAllIcon.setImageResource(R.drawable.img_unselected);
            fragment.allSelected = false;
        }
    }
}
