/*
 * Backs a grid or horizontal strip of icon-and-label cells built from two parallel arrays, names
 * and icon resource ids, read at the same position. The count comes from names alone, so icons
 * must be at least as long as names. The horizontal flag, fixed at construction, chooses which
 * layout new cells inflate. updateData swaps both arrays, and the caller must refresh the view
 * afterwards for the change to show.
 */
package com.zx.traveler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;

public class IconGridAdapter extends BaseAdapter {
    private Context context;
    private String[] names;
    private int[] icons;
    private boolean horizontal;

    public IconGridAdapter(Context context, String[] names, int[] icons, boolean horizontal) {
        this.names = names;
        this.context = context;
        this.icons = icons;
        this.horizontal = horizontal;
    }

    /**
     * Only the fields are replaced here; notifyDataSetChanged is not called.
     */
    public void updateData(String[] names, int[] icons) {
        this.names = names;
        this.icons = icons;
    }

    public int getCount() {
        return this.names.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder viewHolder;
        View itemView;
        if (convertView == null) {
            viewHolder = new IconViewHolder(this);
            // Recycled cells keep the layout they were built with. Because horizontal never
            // changes, every cell of one adapter uses the same layout.
            if (this.horizontal) {
                itemView = View.inflate(this.context, R.layout.index_horizontal_scrollview, null);
            } else {
                itemView = View.inflate(this.context, R.layout.neighbouring_grid_item, null);
            }
            viewHolder.iconView = (ImageView) itemView.findViewById(R.id.iconIV);
            viewHolder.nameView = (TextView) itemView.findViewById(R.id.nameTV);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (IconViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(this.names[position]);
        viewHolder.iconView.setImageResource(this.icons[position]);
        return itemView;
    }
}
