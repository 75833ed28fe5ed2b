/*
 * Toggles one complaint type in the adapter's shared selectedTypes map when its label is tapped.
 * The map key is the option that typeOptions maps this key to, and the value is the key itself.
 * The label turns orange when selected and grey when deselected, and a toast replaces the add once
 * the map is over its size limit.
 */
package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

class CarLengthClickListener2 implements View.OnClickListener {
    private final String key;
    private final CarLengthViewHolder2 holder;
    final ComplaintTypeAdapter adapter;

    CarLengthClickListener2(ComplaintTypeAdapter complaintTypeAdapter, String key, CarLengthViewHolder2 holder) {
        this.adapter =complaintTypeAdapter;
        this.key = key;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Adding is refused only when the map already holds more than ten entries and this type is
        // not among them, so deselecting always goes through.
        if ((adapter.selectedTypes.size() > 10)&&!adapter.selectedTypes.containsKey(adapter.typeOptions.get(key))) {
            AppUtil2.showToast("不能选择超过十个!", AppUtil2.getContext());
        } else {

            if (!adapter.selectedTypes.containsKey(adapter.typeOptions.get(key))) {

                holder.label.setBackgroundResource(R.drawable.bg_orange_text);
                adapter.selectedTypes.put(adapter.typeOptions.get(key), key);
            } else {
                holder.label.setBackgroundResource(R.drawable.bg_grey_text);
                adapter.selectedTypes.remove(adapter.typeOptions.get(key));
            }
            AppLog.error("CarLengthAdapter", "lengths:" + adapter.selectedTypes);


        }

    }
}
