/*
 * Sorts MyCarSourceActivity's car sources as a raw Comparator. compare casts both arguments to
 * MyCarSourceItem and delegates to compareItems, so any other element type throws
 * ClassCastException.
 */
package com.fenrarex.ui;

import com.zx.traveler.bean.MyCarSourceItem;

import java.util.Comparator;

/**
 *  我的车源比较器
 *
 */
class MyCarSourceComparator implements Comparator {
    final MyCarSourceActivity activity;

    MyCarSourceComparator(MyCarSourceActivity myCarSourceActivity) {
        activity = myCarSourceActivity;
    }

    /**
     * Orders by matchNum descending (as numbers: longer digit strings first, then by text), then
     * newest pubTime first on ties. Both must be non-null.
     */
    public int compareItems(MyCarSourceItem myCarSourceItem, MyCarSourceItem myCarSourceItem1) {
        String matchNum = myCarSourceItem.getMatchNum();
        String matchNum1 = myCarSourceItem1.getMatchNum();
        if (matchNum.equals(matchNum1)) {
            String pubTime = myCarSourceItem.getPubTime();
            return myCarSourceItem1.getPubTime().compareTo(pubTime);
        }
        // For example, "12" against "9" has lengths 2 and 1, so "12" sorts first. "10" against
        // "09" has equal lengths, so the text compare puts "10" first. Equal strings fall through
        // to the pubTime text compare above.
        if (matchNum.length() != matchNum1.length()) {
            return Integer.compare(matchNum1.length(), matchNum.length());
        }
        return matchNum1.compareTo(matchNum);
    }

    @Override
    public int compare(Object object, Object obj) {
        MyCarSourceItem myCarSourceItem1 = (MyCarSourceItem) object;
        MyCarSourceItem myCarSourceItem = (MyCarSourceItem) obj;
        return compareItems(myCarSourceItem1, myCarSourceItem);
    }
}
