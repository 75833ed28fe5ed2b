/*
 * Adapts BasePicker.items to the grid, with one TextView cell per entry. It reads picker.items on
 * every call, so when initData replaces the list, the new list appears on the next
 * notifyDataSetChanged.
 */
package com.zx.traveler.view.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;

class PickerAdapter extends BaseAdapter{
    final BasePicker picker;

    PickerAdapter(BasePicker basePicker) {
        super();
        picker = basePicker;
    }

    @Override
    public int getCount() {
        return picker.items.size();
    }

    @Override
    public Object getItem(int position) {
        return picker.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a fresh cell layout.
        LinearLayout item = (LinearLayout) LayoutInflater.from(picker.getContext()).inflate(R.layout.addcar_pick_item, null);
        ((TextView) item.findViewById(R.id.tv_addcar_picItem)).setText(picker.items.get(position));
        return item;
    }
}
