package com.zx.traveler.bean;

/**
 * 添加车辆详情应答中的content（AddCarDetailBean）；界面只把它作为列表元素的类型
 */
public class AddCarDetailContentBean {
}
