/*
 * Response wrapper for confirming a password change, carrying a DeterminePawNunContentBean in its
 * public content field.
 */
package com.zx.traveler.bean;

/** 
 * 确认修改密码
 *
 *
 */
public class DeterminePawNunBean extends BaseResponseBean {
	public DeterminePawNunContentBean content;

	public DeterminePawNunContentBean getContent() {
		return content;
	}

	public void setContent(DeterminePawNunContentBean content) {
		this.content = content;
	}
}
