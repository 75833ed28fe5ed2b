package com.zx.traveler.adapter;

import android.app.Activity;
import android.content.Context;

import com.zx.traveler.bean.ItemsBean;

/**
 * 记录首页列表里拨打的货源电话（sourceType 2）。
 */
class GoodsRecordTask extends CarSourceRecordTask {

	GoodsRecordTask(IndexActivityListAdapter adapter, Activity activity, ItemsBean item, String ifCall, Context context) {
		super(adapter, activity, item, ifCall, context, 2, item.getGoodsId());
	}
}
