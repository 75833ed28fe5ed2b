/*
 * One invitation record whose thirteen fields are all strings, stored and returned unchanged with
 * no parsing or checks.
 */
package com.zx.traveler.bean;

public class InviteFriendHadItemBean {

	/**
	 * Every field defaults to null, so a record built without calling every setter returns null
	 * from the matching getter.
	 */
	private String channelType;
	/**
	 * createDate, inviteTime and registerTime are plain strings. Their format is whatever the
	 * setter was given, and no ordering between them is enforced.
	 */
	private String createDate;
	/**
	 * The invite and toInvite fields are separate values; no accessor derives a toInvite field
	 * from its invite counterpart.
	 */
	private String inviteBillid;
	private String inviteId;
	private String inviteMode;
	private String inviteName;
	/**
	 * inviteResult and inviteMode are free text, not codes checked against a set of values, so any
	 * string is accepted.
	 */
	private String inviteResult;
	private String inviteTime;
	private String inviteUserid;
	private String opId;
	private String registerTime;
	private String toInviteBillid;
	private String toInviteName;

	public String getChannelType() {
		return channelType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getInviteBillid() {
		return inviteBillid;
	}

	public String getInviteId() {
		return inviteId;
	}

	public String getInviteMode() {
		return inviteMode;
	}

	public String getInviteName() {
		return inviteName;
	}

	public String getInviteResult() {
		return inviteResult;
	}

	public String getInviteTime() {
		return inviteTime;
	}

	public String getInviteUserid() {
		return inviteUserid;
	}

	public String getOpId() {
		return opId;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getToInviteBillid() {
		return toInviteBillid;
	}

	public String getToInviteName() {
		return toInviteName;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setInviteBillid(String inviteBillid) {
		this.inviteBillid = inviteBillid;
	}

	public void setInviteId(String inviteId) {
		this.inviteId = inviteId;
	}

	public void setInviteMode(String inviteMode) {
		this.inviteMode = inviteMode;
	}

	public void setInviteName(String inviteName) {
		this.inviteName = inviteName;
	}

	public void setInviteResult(String inviteResult) {
		this.inviteResult = inviteResult;
	}

	public void setInviteTime(String inviteTime) {
		this.inviteTime = inviteTime;
	}

	public void setInviteUserid(String inviteUserid) {
		this.inviteUserid = inviteUserid;
	}

	public void setOpId(String opId) {
		this.opId = opId;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public void setToInviteBillid(String toInviteBillid) {
		this.toInviteBillid = toInviteBillid;
	}

	public void setToInviteName(String toInviteName) {
		this.toInviteName = toInviteName;
	}

}
