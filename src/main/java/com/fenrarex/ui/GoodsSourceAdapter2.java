/*
 * Binds the activity's goodsItems list to rows of the goods source selection list and keeps the
 * order button's enabled state in step with the selected ids. Each row's views are looked up once
 * into a GoodsSourceViewHolder2 that is stored as the row tag and reused on later bindings.
 * Binding checks activity.goodsSourceIds to tick the row and, for a selected row, enables
 * becomeOrderImage and sets hasPendingOrder; row clicks go to GoodsSourceItemClickListener with
 * the holder and position.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyGoodsSourceItemBean;

class GoodsSourceAdapter2 extends BaseAdapter {
     GoodsSourceAdapter2(SelectGoodsSourceActivity activity) {
        this.activity = activity;
    }
    final SelectGoodsSourceActivity activity;
    @Override
    public int getCount() {
        // Count, items and binding all read goodsItems live, so the activity must call
        // notifyDataSetChanged after it changes that list.
        return this.activity.goodsItems.size();

    }

    @Override
    public Object getItem(int position) {
        return this.activity.goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        GoodsSourceViewHolder2 holder;
        View rowView = convertView;
        // A recycled row already carries its holder as its tag; only a new row is inflated and has
        // its views looked up.
        if (convertView != null) {
            holder = (GoodsSourceViewHolder2) convertView.getTag();
        } else {
            holder = new GoodsSourceViewHolder2(this.activity);
            rowView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(
                    R.layout.activity_select_goods_source_item, null);
            holder.image = (ImageView) rowView.findViewById(R.id.selectGoodsSourceCarPhotoIV);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.selectGoodsSourceSelectCB);
            holder.goodsName = (TextView) rowView.findViewById(R.id.selectGoodsSourceGoodsNameTV);
            holder.startAddress = (TextView) rowView.findViewById(R.id.selectGoodsSourceStartAddreessTV);
            holder.endAddress = (TextView) rowView.findViewById(R.id.selectGoodsSourceEndAddreessTV);
            holder.introText = (TextView) rowView.findViewById(R.id.selectGoodsSourceIntroduTV);
            holder.weightText = (TextView) rowView.findViewById(R.id.selectGoodsSourceWeightTV);
            holder.goodsType = (TextView) rowView.findViewById(R.id.selectGoodsSourceGoodsTypeTV);
            holder.phoneText = (TextView) rowView.findViewById(R.id.selectGoodsSourcePhoneNumberTV);
            holder.publishTime = (TextView) rowView.findViewById(R.id.selectGoodsSourcePublishTimeTV);
            holder.findCarText = (TextView) rowView.findViewById(R.id.tv_mygoods_source_find_car);
            holder.itemLayout = (LinearLayout) rowView.findViewById(R.id.selectItemLL);
            rowView.setTag(holder);
        }

        MyGoodsSourceItemBean item = this.activity.goodsItems.get(position);
        holder.goodsName.setText(item.getGoodsName());
        holder.publishTime.setText(item.getPubDate());
        holder.startAddress.setText(item.getHsourceProvince() + item.getHsourceRegion());
        holder.endAddress.setText(item.getHdesProvince() + item.getHdesRegion());
        holder.introText.setText(item.getGoodsName());
        holder.goodsType.setText(item.getGoodsType());
        String weight = item.getWeight();
        // An empty weight falls back to the volume plus the square unit string, so weight "" with
        // volume "3" shows "3" followed by that unit; any other weight is shown as given.
        if ("".equals(weight)) {
            weight = item.getVolume() + this.activity.getString(R.string.square);
        }
        holder.weightText.setText(weight);
        holder.phoneText.setText(item.getHmobilPhone());
        holder.findCarText.setText(item.getPubSts());

        this.activity.imageLoader.displayImage(
                item.getHyPic(),
                holder.image,
                this.activity.defaultImageOptions);
        final String goodsId = item.getGoodsId();
        // Only rows with a non-empty goodsId get a click listener.
        if (!"".equals(goodsId)) {
            holder.itemLayout.setOnClickListener(new GoodsSourceItemClickListener(this.activity, holder, position));
        }
        // The order button is disabled while no id is selected and re-enabled whenever a selected
        // row is bound, so its state follows the rows drawn most recently.
        if (this.activity.goodsSourceIds.size() == 0) {
            this.activity.becomeOrderImage.setEnabled(false);
        }
        if (this.activity.goodsSourceIds.contains(goodsId)) {
            // The check state is set on every bind, which clears ticks left over on recycled rows.
            holder.checkBox.setChecked(true);
            this.activity.becomeOrderImage.setEnabled(true);
            this.activity.hasPendingOrder = true;
        } else {
            holder.checkBox.setChecked(false);
        }
        return rowView;
    }
}
