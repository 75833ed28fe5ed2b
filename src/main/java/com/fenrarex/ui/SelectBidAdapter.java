/*
 * Shows SelectBidActivity.bidItems as activity_select_bid_item rows with the bidder's name, price,
 * bid date and photo, and checks the rows whose bid id is in bidIdList. Each bind attaches a new
 * SelectBidItemClickListener with the row's holder, position and bid id, and the checkbox tag
 * holds the bid id. Binding also drives the activity's generationOrderImage: it is disabled while
 * bidIdList is empty and enabled, with isRefreshing set, when a selected row is bound.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SelectBidContentItemBean;

class SelectBidAdapter extends BaseAdapter
{
    final SelectBidActivity outerActivity;

    SelectBidAdapter(SelectBidActivity activity)
    {
        outerActivity = activity;
    }

    @Override
    public int getCount()
    {
        return outerActivity.bidItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        SelectBidViewHolder holder;
        if (convertView != null) {
            holder = ((SelectBidViewHolder)convertView.getTag());
        } else {
            convertView = LayoutInflater.from(outerActivity.getApplicationContext()).inflate(R.layout.activity_select_bid_item, null);
            holder = new SelectBidViewHolder(outerActivity);
            holder.icon = ((ImageView)convertView.findViewById(R.id.selectBidphotoIV));
            holder.titleText = ((TextView)convertView.findViewById(R.id.selectBidNameTV));
            holder.subtitleText = ((TextView)convertView.findViewById(R.id.moneyTV));
            holder.statusText = ((TextView)convertView.findViewById(R.id.dateTV));
            holder.checkBox = ((CheckBox)convertView.findViewById(R.id.selectBidCB));
            holder.container = ((RelativeLayout)convertView.findViewById(R.id.selectBidRL));
            convertView.setTag(holder);
        }
        SelectBidContentItemBean selectBidContentItemBean = outerActivity.bidItems.get(position);
        holder.titleText.setText(selectBidContentItemBean.getLinkMan());
        holder.subtitleText.setText(selectBidContentItemBean.getBiddPrice());
        // Only the part before the first space is shown, so a time with no space leaves statusText
        // unchanged. Example: "A B" shows "A".
        String[] timeParts = selectBidContentItemBean.getBiddTime().split(" ");
        if (timeParts.length > 1)
            holder.statusText.setText(timeParts[0]);
        outerActivity.imageLoader.displayImage(selectBidContentItemBean.getUserPic(), holder.icon, outerActivity.headImageOptions);
        String bidId = selectBidContentItemBean.getBiddId();
        holder.checkBox.setTag(bidId);
        holder.container.setOnClickListener(new SelectBidItemClickListener(outerActivity, holder, position, bidId));
        // The order image is updated per bound row: an empty bidIdList disables it, and binding a
        // selected row enables it.
        if (outerActivity.bidIdList.size() == 0)
            outerActivity.generationOrderImage.setEnabled(false);
        // The checked state is set on every bind in both directions, because a recycled checkbox
        // keeps its previous state.
        if (outerActivity.bidIdList.contains(bidId)) {
            holder.checkBox.setChecked(true);
            outerActivity.generationOrderImage.setEnabled(true);
            outerActivity.isRefreshing = true;
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
}
