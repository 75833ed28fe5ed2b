/*
 * Orders comment beans newest-first by comparing their date strings in reverse lexical order. The
 * raw Comparator casts both arguments, so sorting anything else throws ClassCastException.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.bean.AppriseListContentItemBean;

import java.util.Comparator;

class CmtDateComparator implements Comparator {
    final GoodsAppriseFragment owner;

    CmtDateComparator(GoodsAppriseFragment owner) {
        super();
        this.owner = owner;
    }

    public int compareByDate(AppriseListContentItemBean d1, AppriseListContentItemBean d2) {
        String date1 = d1.getCmtDateStr();
        String date2 = d2.getCmtDateStr();
        // 倒序
        return date2.compareTo(date1);
    }

    @Override
    public int compare(Object item1, Object item2) {
        return compareByDate((AppriseListContentItemBean) item1, (AppriseListContentItemBean) item2);
    }
}
