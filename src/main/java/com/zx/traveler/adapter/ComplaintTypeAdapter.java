/*
 * Backs a multi-select grid of complaint-type labels. The constructor picks one dictionary map by
 * type. getView translates each trimmed label through that map and draws the cell orange when the
 * resulting code is a key of selectedTypes, grey otherwise. Taps are passed to
 * CarLengthClickListener2 together with the label and holder. getSelectedTypes returns the live
 * map, or null when it is empty, and clearSelection empties it.
 */
package com.zx.traveler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"UseSparseArrays"})
public class ComplaintTypeAdapter extends BaseAdapter {
    private final String tag = "CarLengthAdapter";
    private Context context;
    private List<String> items;
    private ConfigStore dictionary;
    private int type;
    // Maps each label to its code for the chosen complaint category. It is package-visible
    // alongside selectedTypes, whose keys getView compares against these codes.
    HashMap<String, String> typeOptions;
    Map<String, String> selectedTypes;

    public ComplaintTypeAdapter(List<String> list, Context context, int type) {
        this.items = list;
        this.context = context;
        this.type = type;
        this.selectedTypes = new HashMap();
        this.selectedTypes.clear();
        this.dictionary = ConfigStore.getInstance(context);
        // Type 1 uses the goods-order types and type 2 the car-order types. Any other value, such
        // as 0 or 3, falls through to the other-complaint types.
        if (this.type == 1) {
            this.typeOptions = this.dictionary.getMap("COMPLAINT_ORDER_GOOD_TYPE");
        } else if (this.type == 2) {
            this.typeOptions = this.dictionary.getMap("COMPLAINT_ORDER_CAR_TYPE");
        } else {
            this.typeOptions = this.dictionary.getMap("COMPLAINT_OTHER_TYPE");
        }
    }

    public void clearSelection() {
        this.selectedTypes.clear();
    }

    public Map<String, String> getSelectedTypes() {
        Map<String, String> map = null;
        // The map is never null after construction, so an empty selection is what makes this
        // return null. Callers must handle null rather than an empty map.
        if (!(this.selectedTypes == null || this.selectedTypes.size() <= 0)) {
            AppLog.error("CarLengthAdapter", "lengths:" + String.valueOf(this.selectedTypes));
            map = this.selectedTypes;
        }
        return map;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CarLengthViewHolder2 viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new CarLengthViewHolder2(this);
            view = AppUtil2.inflateView(R.layout.activity_car_length_item);
            viewHolder.label = (TextView) view.findViewById(R.id.carLengthTV);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (CarLengthViewHolder2) convertView.getTag();
        }
        viewHolder.label.setText(this.items.get(position));
        viewHolder.label.setTextColor(AppUtil2.getColor2(R.color.black));
        // The background follows the selection, so a recycled row does not keep another item's.
        viewHolder.label.setBackgroundResource(this.selectedTypes.containsKey(this.typeOptions.get(this.items.get(position).trim()))
                ? R.drawable.bg_orange_text : R.drawable.bg_grey_text);
        // The listener receives the trimmed display text, the same string that getView trimmed
        // before looking up its code.
        viewHolder.label.setOnClickListener(new CarLengthClickListener2(this, viewHolder.label.getText().toString().trim(), viewHolder));
        return view;
    }
}
