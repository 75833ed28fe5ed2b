package com.zx.traveler.bean;

/** 车主/货主评价汇总：各评价项的平均分 */
public class MyCarGoodsTotalAppriseBean extends BaseResponseBean {
	private MyCarGoodsTotalAppriseContentBean content;

	public MyCarGoodsTotalAppriseContentBean getContent() {
		return content;
	}

	public void setContent(MyCarGoodsTotalAppriseContentBean content) {
		this.content = content;
	}
}
