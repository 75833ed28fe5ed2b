package com.zx.traveler.bean;

/**
 * 拨打电话记录的应答：只看status和message
 */
public class RecordphoneBean extends BaseResponseBean {
}
