/*
 * Carries configuration entries alongside a row count; the two are set separately, and nothing
 * ties numRows to items.size().
 */
package com.zx.traveler.bean;

import java.util.List;

/**
 * 获取系统参数
 *
 */
public class SystemConfigContentBean {


    private List<UpdateVersionConfigBean> items;
    /**
     * An int, so it reads 0 when never set, the same as a real count of zero.
     */
    private int numRows;

    /**
     * 获取系统参数
     *
     * @return 系统参数[可变]
     */
    public List<UpdateVersionConfigBean> getItems() {
        return items;
    }

    /**
     * 返回数据条数
     *
     * @return 返回数据条数[可变]
     */
    public int getNumRows() {
        return numRows;
    }

    public void setItems(List<UpdateVersionConfigBean> items) {
        this.items = items;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }
}
