/*
 * List adapter that shows goods type names as labels. In multi-select mode (selectionMode 1) it
 * tracks the picked rows in two maps keyed by row position: one holds the names and the other
 * holds the matching codes from the GOODS_TYPE config map. getView colours each label from that
 * state and attaches a GoodsSelectClickListener that edits both maps. Callers read the maps back
 * through the two getters and reset them with clearSelection.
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

@SuppressLint("UseSparseArrays")
public class GoodsSelectAdapter extends BaseAdapter {
    Context context;
    private List<String> items;
    private final String tag = "GoodsSelectAdapter";
    /**
     * Both selection maps use the boxed row position as key, so a row's entries in the two maps
     * share a key and are added and removed together.
     */
    Map<Object, String> selectedLengths;
    Map<Object, String> selectedLengthIds;
    Map<String, String> goodsTypeMap;
    private LayoutInflater inflater;
    private ConfigStore dataStore;

    int selectionMode;// 1-多选


    public GoodsSelectAdapter(List<String> items, Context context, int selectionMode) {
        this.items = items;
        this.context = context;
        selectedLengths = new HashMap<Object, String>();
        selectedLengthIds = new HashMap<Object, String>();
        selectedLengths.clear();
        selectedLengthIds.clear();
        this.inflater = LayoutInflater.from(context);
        this.dataStore = ConfigStore.getInstance(context);
        // Name-to-code lookup that the click listener uses to fill selectedLengthIds.
        goodsTypeMap = dataStore.getMap("GOODS_TYPE");
        AppLog.error(tag, "typeMap:" + goodsTypeMap);
        this.selectionMode = selectionMode;

    }


    /**
     * Returns the live selection map itself, not a copy, or null when nothing is selected, so
     * callers must check for null before iterating.
     */
    public Map<Object, String> getSelectedLengths(int selectionMode) {
        Map<Object, String> lengths = null;

        if (selectedLengths != null && selectedLengths.size() > 0) {
            lengths = selectedLengths;
            AppLog.error(tag, "lengths:" + lengths);
        }
        return lengths;
    }

    public void clearSelection() {
        selectedLengths.clear();
        selectedLengthIds.clear();
    }

    public Map<Object, String> getSelectedLengthIds(int selectionMode) {
        Map<Object, String> lengthsId = null;

        if (selectedLengthIds != null && selectedLengthIds.size() > 0) {
            lengthsId = selectedLengthIds;
            AppLog.error(tag, "lengthsId:" + lengthsId);
        }
        return lengthsId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GoodsSelectViewHolder holder = null;
        if (convertView == null) {

            holder = new GoodsSelectViewHolder(this);

            convertView = inflater.inflate(R.layout.activity_car_length_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.carLengthTV);

            convertView.setTag(holder);
        } else {
            holder = (GoodsSelectViewHolder) convertView.getTag();
        }

        holder.label.setText(items.get(position));
        // The trimmed label text is what the click listener stores and looks up in goodsTypeMap.
        String length = holder.label.getText().toString().trim();
        // Outside multi-select mode the background is left as the layout or a recycled row last
        // set it.
        if (selectionMode == 1) {
            if (!selectedLengths.containsKey(position)) {
                holder.label.setBackgroundResource(R.drawable.bg_grey_text);
            } else {
                holder.label.setBackgroundResource(R.drawable.bg_orange_text);
            }
        }

        holder.label.setOnClickListener
                (new GoodsSelectClickListener(this, position, holder, length));
        return convertView;
    }
}
