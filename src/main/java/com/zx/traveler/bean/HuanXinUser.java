package com.zx.traveler.bean;

/**
 * 环信聊天用户：本地用户库（uers 表）的一行，username 为环信账号，nick 为昵称，avatar 为头像地址，
 * header 为按昵称首字母的索引字母。
 */
public class HuanXinUser {
	private String username;
	private String nick;
	private String avatar;
	private String header;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
