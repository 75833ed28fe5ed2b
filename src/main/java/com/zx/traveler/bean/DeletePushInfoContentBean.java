package com.zx.traveler.bean;

/** 
 * 删除推送的车辆中转站信息
 *
 *
 */
public class DeletePushInfoContentBean {
}
