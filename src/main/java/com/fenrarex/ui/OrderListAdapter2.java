/*
 * Feeds MySimpleOrderActivity.orders to a list view, one row per order. getCount and getItem read
 * the activity's list directly, so the activity has to call notifyDataSetChanged after changing
 * it. getView inflates a row and labels it 货单 or 运单 from the activity's initialFilter and the
 * order's state. It then fills in the number, state, time, goods, plate and addresses.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderItemBean;

/**
 * 订单列表适配器。
 */
class OrderListAdapter2 extends BaseAdapter {
	final MySimpleOrderActivity activity;

	OrderListAdapter2(MySimpleOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when orders are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (activity.orders.size() == 0) {
            convertView = (LinearLayout) activity.inflater.inflate(R.layout.xlistview_empty, null);
        } else {
            OrderItemBean item = activity.orders.get(position);

            // A new row is inflated on every call, and the passed-in convertView is not reused.
            convertView = activity.inflater.inflate(R.layout.activity_myorder_item, null);

            TextView tv_orderName = (TextView) convertView.findViewById(R.id.tv_orderName);

            TextView orderNumTV = (TextView) convertView.findViewById(R.id.orderNumTV);
            TextView orderStateTV = (TextView) convertView.findViewById(R.id.orderStateTV);
            TextView sourceAddressTV = (TextView) convertView.findViewById(R.id.sourceAddressTV);
            TextView destinationAddressTV = (TextView) convertView.findViewById(R.id.destinationAddressTV);
            TextView carNumTV = (TextView) convertView.findViewById(R.id.carNumTV);
            TextView goodsNameTV = (TextView) convertView.findViewById(R.id.goodsNameTV);
            TextView timeTV = (TextView) convertView.findViewById(R.id.timeTV);
            TextView addressLineTV = (TextView) convertView.findViewById(R.id.addressLineTV);
            LinearLayout ll_myorder_item = (LinearLayout) convertView.findViewById(R.id.ll_myorder_item);

            // 根据筛选条件显示货单或运单
            if("".equals(activity.initialFilter)) {
                if(activity.canOperate(item)) {
                    //当订单状态为装货中时显示货单
                    if("装货中".equals(item.getOrderState())) {
                        tv_orderName.setText("货单");
                    } else if(item.getCarOwnerConfirm() == 2) {
                        tv_orderName.setText("运单");
                    } else if(item.getCarOwnerConfirm() == 3) {
                        tv_orderName.setText("货单");
                    } else if(item.getCarOwnerConfirm() == 1) {
                        tv_orderName.setText("货单");
                    } else {
                        tv_orderName.setText("运单");
                    }
                } else {
                    // Orders the user cannot operate are labelled by isTransportOwner alone.
                    if(activity.isTransportOwner(item)) {
                        tv_orderName.setText("运单");
                    } else {
                        tv_orderName.setText("货单");
                    }
                }
            } else {
                if("1".equals(activity.initialFilter)) {
                    tv_orderName.setText("货单");
                } else if("2".equals(activity.initialFilter)) {
                    tv_orderName.setText("运单");
                }
            }

            String sourceAddress = item.getSource();
            String destinationAddress = item.getDes();


            // The address line is hidden when either end is an empty string. A null address does
            // not match "" and keeps the line visible.
            if ("".equals(sourceAddress) || "".equals(destinationAddress)) {
                addressLineTV.setVisibility(View.GONE);
            }

            orderNumTV.setText(String.valueOf(item.getOrderId()));
            orderStateTV.setText(item.getOrderState());
            timeTV.setText(item.getOrderTime());
            goodsNameTV.setText(item.getGoodsName());
            carNumTV.setText(item.getPlateNumber());
            sourceAddressTV.setText(sourceAddress);
            destinationAddressTV.setText(destinationAddress);
        }

		return convertView;
	}
}
