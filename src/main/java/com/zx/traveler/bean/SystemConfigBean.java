/*
 * Response type adding a public content field that holds the system configuration list and its row
 * count.
 */
package com.zx.traveler.bean;

/**
 * 获取系统参数
 */
public class SystemConfigBean extends BaseResponseBean {

    public SystemConfigContentBean content;

    public SystemConfigContentBean getContent() {
        return content;
    }

    public void setContent(SystemConfigContentBean content) {
        this.content = content;
    }
}
