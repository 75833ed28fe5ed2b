/*
 * Feeds the fragment's shared items list to the ListView, one row per item. Each row shows the
 * source and the destination as province, region and county names joined by spaces. Rows are
 * inflated once and then reused through an AttentionItemHolder kept in the view tag.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.traveler.R;

/**
 * 我的关注Adapter
 */

  class MyAttentionAdapter extends BaseAdapter {

    final MyAttentionFindFragment fragment;

    MyAttentionAdapter(MyAttentionFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count reads items directly, so anyone who changes the list must call
        // notifyDataSetChanged, as the load task does.
        return fragment.items.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a bean; code that needs the item, such as
        // onItemClick, reads fragment.items.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionItemHolder holder=null;
        if(convertView==null)
        {
            holder=new AttentionItemHolder(this);
            convertView=fragment.inflater.inflate(R.layout.activity_my_attention_find_item, null);
            holder.endText =(TextView)convertView.findViewById(R.id.myattention_find_item_end);
            holder.startText=(TextView)convertView.findViewById(R.id.myattention_find_item_start);
            convertView.setTag(holder);
        }
        else
        {
            holder=(AttentionItemHolder)convertView.getTag();
        }
        if(fragment.items!=null&&fragment.items.size()>0)
        {
            // For example, names A, B and C give "A B C"; a null name appears as the text null
            // through string concatenation.
            String sourceAddress=fragment.items.get(position).getSourceProvinceName()+" "
                    +fragment.items.get(position).getSourceRegionName()+" "
                    +fragment.items.get(position).getSourceCountyName();
            String desAddress=fragment.items.get(position).getDesProvinceName()+" "
                    +fragment.items.get(position).getDesRegionName()+" "
                    +fragment.items.get(position).getDesCountyName();
            holder.endText.setText(desAddress);

            holder.startText.setText(sourceAddress);
        }
        return convertView;
    }
}
