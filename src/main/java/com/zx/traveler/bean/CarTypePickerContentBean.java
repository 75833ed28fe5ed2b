/*
 * Holds one list of picker items. The setter stores the caller's reference, so later changes to
 * that list show through the getter.
 */
package com.zx.traveler.bean;

import java.util.List;

public class CarTypePickerContentBean {

	List<CarTypePickerItemBean> SysStaticDatas;

	public List<CarTypePickerItemBean> getSysStaticDatas() {
		return SysStaticDatas;
	}

	public void setSysStaticDatas(List<CarTypePickerItemBean> sysStaticDatas) {
		SysStaticDatas = sysStaticDatas;
	}
}
