/*
 * Binds each entry of MyCarSourceActivity.sourceItems to a recycled list row and wires that row's
 * click listeners. The item's status text (pubSts) selects which of the activity's
 * showRowsByCount, showAllRows or showPartialRows decides the action rows, while itemKeys holds
 * the ids of rows the user collapsed. The activity flags fromGoodsDetail and autoSelect switch a
 * row between two modes. Management mode offers search, republish, delete and detail actions;
 * selection mode lets a tap on unselectedIV pick the car source. Listeners keep only the row
 * position and look it up in sourceItems when clicked, so that position must still be valid at
 * click time.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceItem;

class MyCarSourceAdapter extends BaseAdapter {
    final MyCarSourceActivity activity;

    MyCarSourceAdapter(MyCarSourceActivity paramMyCarSourceActivity) {
        this.activity = paramMyCarSourceActivity;
    }

    @Override
    public int getCount() {
        // The count follows sourceItems directly, so notifyDataSetChanged must be called after
        // that list changes.
        return this.activity.sourceItems.size();
    }

    @Override
    public Object getItem(int paramInt) {
        // Returns the position boxed rather than the MyCarSourceItem. Row data in this file is
        // always looked up in sourceItems by position.
        return paramInt;
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final CarSourceViewHolder holder;
        // A recycled row carries its CarSourceViewHolder in its tag, so the view lookups are
        // skipped for it. New rows are inflated and their views cached once.
        if (convertView != null) {
            holder = (CarSourceViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the layout params on the row's root are not resolved
            // against the list.
            convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.activity_mycar_source_item, null);
            holder = new CarSourceViewHolder(this.activity);
            holder.truckTotalLL = (LinearLayout) convertView.findViewById(R.id.truckTotalLL);
            holder.truckLL1 = (LinearLayout) convertView.findViewById(R.id.truckLL1);
            holder.truckLL2 = (LinearLayout) convertView.findViewById(R.id.truckLL2);
            holder.truckLL3 = (LinearLayout) convertView.findViewById(R.id.truckLL3);
            holder.truckLL4 = (LinearLayout) convertView.findViewById(R.id.truckLL4);
            holder.truckLL5 = (LinearLayout) convertView.findViewById(R.id.truckLL5);
            holder.selectIV = (ImageView) convertView.findViewById(R.id.selectIV);
            holder.carSourcePhotoIV = (ImageView) convertView.findViewById(R.id.carSourcePhotoIV);
            holder.carSourceCarNumberTV = (TextView) convertView.findViewById(R.id.carSourceCarNumberTV);
            holder.carSourceStartAddressTV = (TextView) convertView.findViewById(R.id.carSourceStartAddreessTV);
            holder.carSourceEndAddressTV = (TextView) convertView.findViewById(R.id.carSourceEndAddreessTV);
            holder.carSourceReturnTV = (TextView) convertView.findViewById(R.id.carSourceReturnTV);
            holder.carSourceIntroduceTV = (TextView) convertView.findViewById(R.id.carSourceIntroduceTV);
            holder.carSourcePhoneNumberTV = (TextView) convertView.findViewById(R.id.carSourcePhoneNumberTV);
            holder.carSourceTypeTV = (TextView) convertView.findViewById(R.id.carSourceTypeTV);
            holder.carSourceLengthTV = (TextView) convertView.findViewById(R.id.carSourceLengthTV);
            holder.carSourcePublishTimeTV = (TextView) convertView.findViewById(R.id.carSourcePublishTimeTV);
            holder.findGoodsSourceTV = (TextView) convertView.findViewById(R.id.findGoodsSourceTV);
            holder.carSourceDetailLL = (LinearLayout) convertView.findViewById(R.id.carSourceDetailLL);
            holder.arrowsTV = (TextView) convertView.findViewById(R.id.arrows);
            holder.truckNumberTV = (TextView) convertView.findViewById(R.id.truckNumberTV1);
            holder.unselectedIV = (ImageView) convertView.findViewById(R.id.img_unselecte);
            convertView.setTag(holder);
        }
        // Every optional view is reset to GONE first because a recycled row may still show the
        // rows of the item it was bound to before.
        holder.truckTotalLL.setVisibility(View.GONE);
        holder.truckLL1.setVisibility(View.GONE);
        holder.truckLL2.setVisibility(View.GONE);
        holder.truckLL3.setVisibility(View.GONE);
        holder.truckLL4.setVisibility(View.GONE);
        holder.truckLL5.setVisibility(View.GONE);
        holder.selectIV.setVisibility(View.GONE);
        final MyCarSourceItem item = this.activity.sourceItems.get(position);
        String matchNumS = item.getMatchNum();
        // Status text is matched with contains, so text that includes a literal still matches it.
        // For example, pubSts "求货中" with matchNum "2" calls showRowsByCount("2", holder). A status
        // outside the four literals keeps truckTotalLL hidden.
        if (item.getPubSts().contains("求货中")) {
        	this.activity.showRowsByCount(matchNumS, holder);	
        } else if (item.getPubSts().contains("已完成")) {
        	this.activity.showAllRows(holder);
        } else if (item.getPubSts().contains("已到达") || item.getPubSts().contains("已取消")) {
        	this.activity.showPartialRows(holder);
        } else {
            holder.truckTotalLL.setVisibility(View.GONE);
        }
        // Passed to CheckCarSourceClickListener as the row's starting expanded state. It becomes
        // true only when no row is collapsed.
        boolean selected=false;
        // When itemKeys is empty the same status branch runs again with the same inputs, so the
        // visible rows do not change and only selected is set.
        if(this.activity.itemKeys.size()==0){
        	  selected = true;
        	  matchNumS = item.getMatchNum();
        	  if (item.getPubSts().contains("求货中")) {
        		  this.activity.showRowsByCount(matchNumS, holder);		
        		} else if (item.getPubSts().contains("已完成")) {
        			this.activity.showAllRows(holder);
        		} else if (item.getPubSts().contains("已到达") || item.getPubSts().contains("已取消")) {
        			this.activity.showPartialRows(holder);
        		} else {
        	      holder.truckTotalLL.setVisibility(View.GONE);
        	    }
        	  }
        // A collapsed id overrides the status choice and hides the whole action area.
        if (this.activity.itemKeys.contains(item.getCarSourceId())){
        	holder.truckTotalLL.setVisibility(View.GONE);
        }
        // The arrow between the addresses is hidden when all three start parts equal "", or else
        // when all three destination parts do. For example, start "", "", "" hides it whatever the
        // destination holds. A null part is not equal to "", so it leaves the arrow visible.
        if ("".equals(item.getCsourceProvince()) && "".equals(item.getCsourceRegion()) && "".equals(item.getCsourceCounty())) {
            holder.arrowsTV.setVisibility(View.GONE);
        } else if ("".equals(item.getCdesProvince()) && "".equals(item.getCdesRegion()) && "".equals(item.getCdesCounty())) {
            holder.arrowsTV.setVisibility(View.GONE);
        } else {
            holder.arrowsTV.setVisibility(View.VISIBLE);
        }
        // In management mode the listeners are replaced on every bind, so a recycled row does not
        // act on the position it had before.
        if (!this.activity.fromGoodsDetail) {
        	holder.unselectedIV.setVisibility(View.GONE);
        	// Only the four known statuses get the toggle icon and the action listeners. Other
        	// rows use INVISIBLE so the icon keeps its space.
        	if (item.getPubSts().contains("求货中")||item.getPubSts().contains("已完成")||item.getPubSts().contains("已到达")||item.getPubSts().contains("已取消")) {
        		  holder.selectIV.setVisibility(View.VISIBLE);
        		  holder.selectIV.setOnClickListener(new CheckCarSourceClickListener(this.activity, position, holder, selected));
                  holder.truckLL1.setOnClickListener(new SearchGoodsClickListener(this.activity, position));
                  holder.truckLL2.setOnClickListener(new SearchGoodsAnswer2ClickListener(this.activity, position));
                  holder.truckLL3.setOnClickListener(new RepublishCarSourceClickListener(this.activity, position));
                  holder.truckLL5.setOnClickListener(new CarSourceRepublishListener(this.activity, position));
                  holder.truckLL4.setOnClickListener(new DeleteCarSourceClickListener(this.activity, position));
        		}
        	else{
        		holder.selectIV.setVisibility(View.INVISIBLE);
        	}
        	
            // In this mode the detail area opens TruckDetailActivity for every status.
            holder.carSourceDetailLL.setOnClickListener(new OpenTruckDetailClickListener(this.activity, position));
		}
        holder.carSourceCarNumberTV.setText(item.getPlateNumber());
        // Each address is province, region and county joined without separators. A null part
        // appears as the text null.
        holder.carSourceStartAddressTV.setText(new StringBuilder(String.valueOf(item.getCsourceProvince())).append(
                item.getCsourceRegion()).append(item.getCsourceCounty()).toString());
        holder.carSourceEndAddressTV.setText(new StringBuilder(String.valueOf(item.getCdesProvince())).append(
                item.getCdesRegion()).append(item.getCdesCounty()).toString());
        holder.carSourceReturnTV.setText(item.getCarSourceType());
        holder.carSourceTypeTV.setText(item.getVehicleStatus());
        holder.carSourceLengthTV.setText(item.getVehicleLength());
        // The match count is shown in parentheses, for example "(3)" for matchNum "3".
        holder.truckNumberTV.setText("(" + item.getMatchNum() + ")");
        holder.carSourcePhoneNumberTV.setText(item.getBlinkPhone());
        holder.carSourcePublishTimeTV.setText(item.getPubTime());
        // The photo is loaded through the activity's imageLoader with its defaultImageOptions,
        // into the cached ImageView.
        this.activity.imageLoader.displayImage(item.getcPic(), holder.carSourcePhotoIV, this.activity.defaultImageOptions);
        holder.findGoodsSourceTV.setText(item.getPubSts());
        // The preference stored under the carSourceId key is compared with the id itself. When
        // they are equal the toggle icon is hidden; for example, key "88" storing "88" hides it.
        String ctimeString = MyCarSourceActivity.logisticPreferences.getString(item.getCarSourceId(), "");
        if (!"".equals(ctimeString) && ctimeString.equals(item.getCarSourceId())) {
            holder.selectIV.setVisibility(View.GONE);
        }
        // Selection mode overrides the management layout: unselectedIV is shown and selectIV is
        // made INVISIBLE. When both flags are set, autoSelect wins and gets the listener that
        // loads the source detail. Otherwise the holder-based listener returns the id as an
        // activity result.
        if (this.activity.fromGoodsDetail || this.activity.autoSelect) {
            holder.unselectedIV.setVisibility(View.VISIBLE);
            holder.selectIV.setVisibility(View.INVISIBLE);
            if (activity.autoSelect) {
                holder.unselectedIV.setOnClickListener(new SelectCarSourceClickListener(this, item));
            } else {
                holder.unselectedIV.setOnClickListener(new SelectCarSourceWithHolderClickListener(this, item,
                        holder));
            }
        }
        return convertView;
    }

}
