package com.zx.traveler.bean;

/**
 * Response wrapper carrying the account's four balances in content.
 */
public class AccountBalanceBean extends BaseResponseBean {

	public AccountBalanceContentBean content;

	public AccountBalanceContentBean getContent() {
		return content;
	}

	public void setContent(AccountBalanceContentBean content) {
		this.content = content;
	}

	/**
	 * Non-static inner class, so constructing one directly needs an enclosing AccountBalanceBean
	 * instance.
	 */
	public class AccountBalanceContentBean {

		/**
		 * Balances are boxed Long, so one absent from the response stays null. Unboxing it into a
		 * long throws NullPointerException.
		 */
		public Long accountBalance;
		public Long goldBalance;
		public Long integralBalance;
		public Long marginBalance;

		/**
		 * @return the accountBalance
		 */
		public Long getAccountBalance() {
			return accountBalance;
		}

		/**
		 * @param accountBalance
		 *            the accountBalance to set
		 */
		public void setAccountBalance(Long accountBalance) {
			this.accountBalance = accountBalance;
		}

		/**
		 * @return the goldBalance
		 */
		public Long getGoldBalance() {
			return goldBalance;
		}

		/**
		 * @param goldBalance
		 *            the goldBalance to set
		 */
		public void setGoldBalance(Long goldBalance) {
			this.goldBalance = goldBalance;
		}

		/**
		 * @return the integralBalance
		 */
		public Long getIntegralBalance() {
			return integralBalance;
		}

		/**
		 * @param integralBalance
		 *            the integralBalance to set
		 */
		public void setIntegralBalance(Long integralBalance) {
			this.integralBalance = integralBalance;
		}

		/**
		 * @return the marginBalance
		 */
		public Long getMarginBalance() {
			return marginBalance;
		}

		/**
		 * @param marginBalance
		 *            the marginBalance to set
		 */
		public void setMarginBalance(Long marginBalance) {
			this.marginBalance = marginBalance;
		}
	}
}
