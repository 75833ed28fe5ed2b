/*
 * Holds a list of PropagandaPageContentItemBean entries, whose sample fields appear in the comment
 * below.
 */
package com.zx.traveler.bean;

import java.util.List;

public class PropagandaPageContentBean {
	// codeDesc": "资源类型",
	// codeName": "车源信息",
	// codeTypeAlias": "cntype",
	// codeValue": 1,
	// sortId": 0
	private List<PropagandaPageContentItemBean> SysStaticDatas;

	public List<PropagandaPageContentItemBean> getSysStaticDatas() {
		return SysStaticDatas;
	}

	public void setSysStaticDatas(List<PropagandaPageContentItemBean> SysStaticDatas) {
		this.SysStaticDatas = SysStaticDatas;
	}

}
