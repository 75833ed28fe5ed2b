/*
 * Holds one page of goods-source results: a list of MyGoodsSourceItemBean plus the count, numRows,
 * page, totalNum and hasNext values, each stored exactly as given.
 */
package com.zx.traveler.bean;

import java.util.List;

public class MyGoodsSourceContentBean {

    private int count;
    private boolean hasNext;
    /**
     * The list is stored and returned by reference and is null until set. Its size is never
     * checked against count, numRows or totalNum.
     */
    private List<MyGoodsSourceItemBean> items;
    private int numRows;
    private int page;
    private int totalNum;

    public int getCount(){
        return count;
    }

    public List<MyGoodsSourceItemBean> getItems(){
        return items;
    }

    public int getNumRows(){
        return numRows;
    }

    public int getPage(){
        return page;
    }

    public int getTotalNum(){
        return totalNum;
    }

    public boolean isHasNext(){
        return hasNext;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setItems(List<MyGoodsSourceItemBean> items) {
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
