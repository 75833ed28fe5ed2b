/*
 * Toggles one option cell of CarLengthAdapter on tap. It writes straight into the adapter's shared
 * maps and recolours only the tapped cell, without refreshing the adapter. Once ten entries exist,
 * a new selection is refused with a toast, but an entry that is already chosen can still be
 * deselected. The stored value depends on the mode: the text before 米 or 吨 in modes 1 and 2, the
 * VEHICLE_STATUS code in mode 3 and the GOODS_TYPE code in mode 4, each with a leading comma.
 */
package com.zx.traveler.adapter;

import android.view.View;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

import java.util.HashMap;

class CarLengthClickListener implements View.OnClickListener {
    final CarLengthAdapter owner;
    private final int position;
    private final String value;
    private final CarLengthViewHolder holder;
    private final String displayText;

    CarLengthClickListener(CarLengthAdapter owner, int position, String value, CarLengthViewHolder holder, String displayText) {
        this.owner = owner;
        this.position = position;
        this.value = value;
        this.holder = holder;
        this.displayText = displayText;
    }

    public void onClick(View view) {
        String[] splitLength;
        // at most ten entries may be selected
        if (this.owner.mode == 1 || this.owner.mode == 2) {
            // The int position is autoboxed to an Integer and so matches the keys written below.
            // With ten entries selected, tapping one of them skips this check and goes on to
            // remove it.
            if (this.owner.selectedLengths.size() >= 10 && !this.owner.selectedLengths.containsKey(this.position)) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.owner.context, "不能选择超过十个!", 0).show();
                return;
            }
        } else if ((this.owner.mode == 3 || this.owner.mode == 4) && this.owner.selectedLengths.size() >= 10 && !this.owner.selectedLengths.containsKey(this.value)) {
            Toast.makeText(this.owner.context, "不能选择超过十个!", 0).show();
            return;
        }
        if (this.owner.mode == 1) {
            if (!this.owner.selectedLengths.containsKey(Integer.valueOf(this.position))) {
                // split keeps the part before the first 米: "9.6米" gives "9.6". A label with no 米
                // is kept whole, so "不限" stores ",不限", the value getLengths looks for. The 吨
                // branch below works the same way.
                splitLength = this.holder.textView.getText().toString().trim().split("米");
                this.holder.textView.setBackgroundResource(R.drawable.bg_orange_text);
                this.owner.selectedLengths.put(Integer.valueOf(this.position), "," + splitLength[0]);
                // The full label is stored under the same key, so both maps stay in step for modes
                // 1 to 3.
                this.owner.selectedDatas.put(Integer.valueOf(this.position), "," + this.displayText);
            } else {
                this.holder.textView.setBackgroundResource(R.drawable.bg_grey_text);
                this.owner.selectedLengths.remove(Integer.valueOf(this.position));
                this.owner.selectedDatas.remove(Integer.valueOf(this.position));
            }
        } else if (this.owner.mode == 2) {
            if (!this.owner.selectedLengths.containsKey(Integer.valueOf(this.position))) {
                splitLength = this.holder.textView.getText().toString().trim().split("吨");
                this.holder.textView.setBackgroundResource(R.drawable.bg_orange_text);
                this.owner.selectedLengths.put(Integer.valueOf(this.position), "," + splitLength[0]);
                this.owner.selectedDatas.put(Integer.valueOf(this.position), "," + this.displayText);
            } else {
                this.holder.textView.setBackgroundResource(R.drawable.bg_grey_text);
                this.owner.selectedLengths.remove(Integer.valueOf(this.position));
                this.owner.selectedDatas.remove(Integer.valueOf(this.position));
            }
        } else if (this.owner.mode == 3) {
            // The code is looked up on every tap. A label missing from the map stores ",null",
            // because string concatenation turns a null into the text "null".
            HashMap statusMap = this.owner.dictionary.getMap("VEHICLE_STATUS");
            if (!this.owner.selectedLengths.containsKey(this.value)) {
                this.holder.textView.setBackgroundResource(R.drawable.bg_orange_text);
                this.owner.selectedLengths.put(this.value, "," + ((String) statusMap.get(this.value)));
                this.owner.selectedDatas.put(this.value, "," + this.displayText);
            } else {
                this.holder.textView.setBackgroundResource(R.drawable.bg_grey_text);
                this.owner.selectedLengths.remove(this.value);
                this.owner.selectedDatas.remove(this.value);
            }
        } else if (this.owner.mode == 4) {
            // Mode 4 updates only selectedLengths and leaves selectedDatas unchanged.
            HashMap goodsTypeMap = this.owner.dictionary.getMap("GOODS_TYPE");
            if (!this.owner.selectedLengths.containsKey(this.value)) {
                this.holder.textView.setBackgroundResource(R.drawable.bg_orange_text);
                this.owner.selectedLengths.put(this.value, "," + ((String) goodsTypeMap.get(this.value)));
            } else {
                this.holder.textView.setBackgroundResource(R.drawable.bg_grey_text);
                this.owner.selectedLengths.remove(this.value);
            }
        }

        // Both maps are logged after every tap, including refused-free removals.
        AppLog.error("CarLengthAdapter", "lengths:" + String.valueOf(this.owner.selectedLengths));
        AppLog.error("CarLengthAdapter", "selectDatas:" + String.valueOf(this.owner.selectedDatas));
    }
}
