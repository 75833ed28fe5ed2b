/*
 * Orders goods source items for sorting: the higher match value comes first, and for equal match
 * values the later publish date comes first, both compared as plain Strings.
 */
package com.fenrarex.ui;

import com.zx.traveler.bean.MyGoodsSourceItemBean;

import java.util.Comparator;

/**
 * 货源比较
 * 
 */
class GoodsMatchComparator implements Comparator {

	final Mygoods_source_Activity activity;

	GoodsMatchComparator(Mygoods_source_Activity activity) {
		this.activity = activity;
	}

	/**
	 * Orders by match string, highest first. When they are equal, newer pubDate comes first.
	 */
	public int compareItems(MyGoodsSourceItemBean first,
			MyGoodsSourceItemBean second) {
		// A null match value on either item throws NullPointerException, and so does a null
		// pubDate when the match values are equal.
		String matchRate = first.getMatchNum();
		String matchRate2 = second.getMatchNum();
		// 如果匹配率相同，那么按照发布时间倒序排序
		if (matchRate.equals(matchRate2)) {
			String time1 = first.getPubDate();
			String time2 = second.getPubDate();
			// The arguments are swapped to sort in descending order: for match values "80" and
			// "95", "95".compareTo("80") is positive, so the 95 item sorts first.
			return time2.compareTo(time1);
		}
		// 匹配率更高的排在前面
		return matchRate2.compareTo(matchRate);
	}

	@Override
	public int compare(Object object1, Object object2) {
		// Raw Comparator: any element that is not a MyGoodsSourceItemBean fails here with
		// ClassCastException.
		return compareItems((MyGoodsSourceItemBean) object1,
				(MyGoodsSourceItemBean) object2);
	}
}
