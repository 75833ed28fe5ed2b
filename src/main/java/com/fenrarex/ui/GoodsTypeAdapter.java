package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zx.traveler.bean.GoodsTypeContentItemBean;
import com.zx.traveler.bean.GoodsTypeContentTotalBean;

/**
 * 常用品名类型: the big types as groups, their small types as children. A child row is a plain
 * TextView holding the small type's name (GoodsTypeChildClickListener reads it back).
 */
class GoodsTypeAdapter extends BaseExpandableListAdapter {
	final SelectGoodsTypeActivity activity;

	GoodsTypeAdapter(SelectGoodsTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getGroupCount() {
		return activity.goodsTypes == null ? 0 : activity.goodsTypes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		GoodsTypeContentTotalBean group = activity.goodsTypes.get(groupPosition);
		return group.getSmallItemList() == null ? 0 : group.getSmallItemList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.goodsTypes.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return activity.goodsTypes.get(groupPosition).getSmallItemList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : row(48);
		view.setText(((GoodsTypeContentTotalBean) getGroup(groupPosition)).getbCodeName());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : row(72);
		view.setText(((GoodsTypeContentItemBean) getChild(groupPosition, childPosition)).getsCodeName());
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private TextView row(int leftPadding) {
		TextView view = new TextView(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		view.setPadding((int) (leftPadding * density), (int) (12 * density), 0, (int) (12 * density));
		view.setTextSize(15);
		return view;
	}
}
