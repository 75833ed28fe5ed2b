/*
 * Backs a multi-select grid of option labels in one of four modes. Modes 1 and 2 key selections by
 * row position, and modes 3 and 4 by label text. CarLengthClickListener handles taps and writes
 * into the package-visible maps selectedLengths and selectedDatas. getView only reads
 * selectedLengths, to colour each cell. getLengths and getSelectedDatas collapse a map to a single
 * 不限 entry when that option is selected and return null when nothing is chosen. clearSelected
 * empties both maps.
 */
package com.zx.traveler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"UseSparseArrays"})
public class CarLengthAdapter extends BaseAdapter {
    private final String tag = "CarLengthAdapter";
    Context context;
    private List<String> items;
    private LayoutInflater inflater;
    // Keys are Integer positions in modes 1 and 2 and trimmed label strings in modes 3 and 4. Each
    // value starts with a comma: the label "9.6米" in mode 1 is stored as ",9.6", and selectedDatas
    // keeps the whole label as ",9.6米".
    Map<Object, String> selectedLengths;
    Map<Object, String> selectedDatas;
    ConfigStore dictionary;
    int mode;
    // These hold the dictionary codes for the 不限 label under VEHICLE_LENGTH and VEHICLE_STATUS.
    // They are substituted when that option collapses the selection.
    private String defaultLength = "";
    private String defaultStatus = "";

    public CarLengthAdapter(List<String> list, Context context, int mode) {
        this.items = list;
        this.context = context;
        this.selectedLengths = new HashMap();
        this.selectedDatas = new HashMap();
        this.selectedDatas.clear();
        this.selectedLengths.clear();
        this.inflater = LayoutInflater.from(context);
        this.dictionary = ConfigStore.getInstance(context);
        Map<String, String> lengthMap = this.dictionary.getMap("VEHICLE_LENGTH");
        this.defaultLength = lengthMap.get("不限");
        this.defaultStatus = this.dictionary.getMap("VEHICLE_STATUS").get("不限");
        this.mode = mode;
    }

    // Signs 1 and 2 look for the value ",不限", which a position entry gets when its label has no 米
    // or 吨 and reads 不限. Sign 3 looks for the key 不限, which mode 3 writes. The map is replaced in
    // place and the live field is returned, not a copy, so later taps change what the caller
    // holds.
    public Map<Object, String> getLengths(int sign) {
        Map<Object, String> returnMap = null;
        // a selected "不限" entry replaces every other selection
        if (sign == 1 || sign == 2) {
            if (this.selectedLengths.containsValue(",不限")) {
                this.selectedLengths.clear();
                // The key changes from a position to the string "不限". On the next bind in modes 1
                // and 2, no Integer position key matches, so every cell draws grey.
                this.selectedLengths.put("不限", "," + this.defaultLength);
            }
        } else if (sign == 3 && this.selectedLengths.containsKey("不限")) {
            this.selectedLengths.clear();
            this.selectedLengths.put("不限", "," + this.defaultStatus);
        }

        // selectedLengths is never null after construction, so only the size decides between
        // returning the map and returning null.
        if (!(this.selectedLengths == null || this.selectedLengths.size() <= 0)) {
            AppLog.error("CarLengthAdapter", "lengths:" + String.valueOf(this.selectedLengths));
            returnMap = this.selectedLengths;
        }
        return returnMap;
    }

    public void clearSelected() {
        this.selectedLengths.clear();
        this.selectedDatas.clear();
    }

    // Uses the same collapse rule as getLengths, but the single value left is the literal ",不限"
    // rather than a dictionary code. Type 4 and any other type skip collapsing. Mode 4 taps never
    // write to this map.
    public Map<Object, String> getSelectedDatas(int type) {
        Map<Object, String> map = null;
        if (type == 1 || type == 2) {
            if (this.selectedDatas.containsValue(",不限")) {
                this.selectedDatas.clear();
                this.selectedDatas.put("不限", ",不限");
            }
        } else if (type == 3 && this.selectedDatas.containsKey("不限")) {
            this.selectedDatas.clear();
            this.selectedDatas.put("不限", ",不限");
        }
        if (!(this.selectedDatas == null || this.selectedDatas.size() <= 0)) {
            AppLog.error("CarLengthAdapter", "selectDatas:" + String.valueOf(this.selectedDatas));
            map = this.selectedDatas;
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
        CarLengthViewHolder viewHolder;
        View item;
        if (convertView == null) {
            viewHolder = new CarLengthViewHolder(this);
            item = this.inflater.inflate(R.layout.activity_car_length_item, null);
            viewHolder.textView = (TextView) item.findViewById(R.id.carLengthTV);
            item.setTag(viewHolder);
        } else {
            item = convertView;
            viewHolder = (CarLengthViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(this.items.get(position));
        // The trimmed label becomes the lookup key in modes 3 and 4 and the text passed to the
        // listener. A label with surrounding spaces is therefore stored without them.
        String value = viewHolder.textView.getText().toString().trim();
        // modes 1 and 2 key selections by position, modes 3 and 4 by text
        if (this.mode == 1 || this.mode == 2) {
            if (!this.selectedLengths.containsKey(Integer.valueOf(position))) {
                viewHolder.textView.setBackgroundResource(R.drawable.bg_grey_text);
            } else {
                viewHolder.textView.setBackgroundResource(R.drawable.bg_orange_text);
            }
        } else if (this.mode == 3 || this.mode == 4) {
            if (!this.selectedLengths.containsKey(value)) {
                viewHolder.textView.setBackgroundResource(R.drawable.bg_grey_text);
            } else {
                viewHolder.textView.setBackgroundResource(R.drawable.bg_orange_text);
            }
        }
        // The same trimmed label is passed twice, once as the lookup key and once as the display
        // text written into selectedDatas.
        viewHolder.textView.setOnClickListener(new CarLengthClickListener(this, position, value, viewHolder, value));
        return item;
    }
}
