/*
 * Response bean whose content holds an amount string. The inner class is non-static, so each
 * instance belongs to an outer bean.
 */
package com.zx.traveler.bean;

public class AashDepositBean extends BaseResponseBean {
	
	public AashDepositContentBean content;
	
	

	public AashDepositContentBean getContent() {
		return content;
	}



	public void setContent(AashDepositContentBean content) {
		this.content = content;
	}



	public class AashDepositContentBean{
		public String amount;

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}
	}

}
