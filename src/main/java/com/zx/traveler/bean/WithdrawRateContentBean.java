/*
 * Same paging shape as WithdrawListContentBean, but for fee rate items. count, numRows, page and
 * totalNum are independent ints that read 0 until set.
 */
package com.zx.traveler.bean;

import java.util.ArrayList;

public class WithdrawRateContentBean {
    private int count;
    /**
     * The concrete ArrayList type means the setter rejects other List implementations at compile
     * time, and the list is stored as passed.
     */
    private ArrayList<WithdrawRateItem> items;
    private int numRows;
    private int page;
    private int totalNum;

    public int getCount() {
        return count;
    }

    public ArrayList<WithdrawRateItem> getItems() {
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

    public void setItems(ArrayList<WithdrawRateItem> items) {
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
