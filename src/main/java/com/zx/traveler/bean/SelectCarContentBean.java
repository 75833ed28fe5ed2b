/*
 * Holds one page of car items together with count, numRows, page, totalNum and hasNext. Each value
 * is set on its own and none is computed from another, so they agree only if whoever fills the
 * bean makes them agree.
 */
package com.zx.traveler.bean;

import java.util.List;

public class SelectCarContentBean {
    public int getCount() {
        return count;
    }

    public List<SelectCarContentItemBean> getItems() {
        return items;
    }

    public int getNumRows() {
        return numRows;
    }

    public int getPage() {
        return page;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getItems;
     * null is stored as is.
     */
    public void setItems(List<SelectCarContentItemBean> items) {
        this.items = items;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    private   int count;
    private   List<SelectCarContentItemBean> items;
    private   int numRows;
    private   int page;
    private  int totalNum;
    private boolean hasNext;
}
