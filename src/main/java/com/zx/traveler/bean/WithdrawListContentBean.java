/*
 * Holds one page of withdrawal items with paging counters. Each counter is set on its own, and
 * nothing keeps count, numRows or totalNum equal to items.size().
 */
package com.zx.traveler.bean;

import java.util.ArrayList;

public class WithdrawListContentBean {
    /**
     * The int counters read 0 until set.
     */
    private int count;
    /**
     * Declared as ArrayList rather than List, so setItems accepts only ArrayList instances.
     */
    private ArrayList<WithdrawListItem> items;
    private int numRows;
    private int page;
    private int totalNum;

    public int getCount() {
        return count;
    }

    public ArrayList<WithdrawListItem> getItems() {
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(ArrayList<WithdrawListItem> items) {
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
}
