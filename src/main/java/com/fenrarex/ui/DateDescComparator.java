/*
 * Orders appraisal items newest first by comparing their date strings in reverse. The comparison
 * is lexicographic, so it matches time order only when every string uses one fixed-width layout.
 */
package com.fenrarex.ui;

import com.zx.traveler.bean.AppriseListContentItemBean;

import java.util.Comparator;

/**
 * 用于按发布时间倒序排列的比较器
 */
class DateDescComparator implements Comparator {

    /**
     * 用于按发布时间倒序排列的比较算法
     *
     * @param obj1 左比较项
     * @param obj2 右比较项
     * @return 比较结果
     */
    public int compareByDateDesc(AppriseListContentItemBean obj1,
                                 AppriseListContentItemBean obj2) {
        String cmtDateStr1 = obj1.getCmtDateStr();
        String cmtDateStr2 = obj2.getCmtDateStr();
        // Swapping the operands reverses natural String order, and a null date string on obj2
        // throws NullPointerException.
        return cmtDateStr2.compareTo(cmtDateStr1);
    }

    public int compare(Object object1, Object object2) {
        return compareByDateDesc((AppriseListContentItemBean) object1,
                (AppriseListContentItemBean) object2);
    }

    final AppriseListActivity activity;

    DateDescComparator(AppriseListActivity activity) {
        super();
        this.activity = activity;
    }
}
