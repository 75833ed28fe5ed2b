/*
 * Holds one operator record of ids, login and display names, a password, a remark and several int
 * status counters, all passed in and out unchanged by plain getters and setters. Nothing is
 * computed or checked here: unset ints and longs read 0 and unset strings read null.
 */
package com.zx.traveler.bean;

public class RegistOperatorBean {
	private String billId;
    /**
     * createDate is kept as a String with no parsing, so its format is whatever the setter
     * received.
     */
    private String createDate;
    private int fatherUserId;
    private int lockFlag;
    private String loginAcct;
    /**
     * opId and operatorId are separate long fields that nothing here keeps in step; each setter
     * touches only its own.
     */
    private long opId;
    private long operatorId;
    private String operatorName;
    private String password;
    private String remark;
    private int state;
    /**
     * tryTimes and lockFlag are independent ints: setting one never changes the other or state.
     */
    private int tryTimes;
    private long userId;
    private int userType;
    private String userTypeName;
	public String getBillId() {
		return billId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public int getFatherUserId() {
		return fatherUserId;
	}
	public int getLockFlag() {
		return lockFlag;
	}
	public String getLoginAcct() {
		return loginAcct;
	}
	public long getOpId() {
		return opId;
	}
	public long getOperatorId() {
		return operatorId;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public String getPassword() {
		return password;
	}
	public String getRemark() {
		return remark;
	}
	public int getState() {
		return state;
	}
	public int getTryTimes() {
		return tryTimes;
	}
	public long getUserId() {
		return userId;
	}
	public int getUserType() {
		return userType;
	}
	public String getUserTypeName() {
		return userTypeName;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setFatherUserId(int fatherUserId) {
		this.fatherUserId = fatherUserId;
	}
	public void setLockFlag(int lockFlag) {
		this.lockFlag = lockFlag;
	}
	public void setLoginAcct(String loginAcct) {
		this.loginAcct = loginAcct;
	}
	public void setOpId(long opId) {
		this.opId = opId;
	}
	public void setOperatorId(long operatorId) {
		this.operatorId = operatorId;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTryTimes(int tryTimes) {
		this.tryTimes = tryTimes;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}
}
