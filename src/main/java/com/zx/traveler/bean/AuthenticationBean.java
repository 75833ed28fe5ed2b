/*
 * Wraps authentication content on top of BaseResponseBean and declares the content type as a
 * non-static inner class. Because it is an inner class, creating an AuthenticationContentBean
 * directly needs an enclosing AuthenticationBean instance.
 */
package com.zx.traveler.bean;

/**
 * 认证
 *
 */
public class AuthenticationBean extends BaseResponseBean{
	public AuthenticationContentBean content;

	public AuthenticationContentBean getContent() {
		return content;
	}

	public void setContent(AuthenticationContentBean content) {
		this.content = content;
	}

	/**
	 * isAuth is a String, not a boolean, so callers must compare text. toString prints all three
	 * fields and shows null for any field that was never set.
	 */
	public class AuthenticationContentBean{
		public String authName;
		public String authId;
		public String isAuth;

		public String getAuthId() {
			return authId;
		}

		public String getAuthName() {
			return authName;
		}

		public String getIsAuth() {
			return isAuth;
		}

		public void setAuthId(String authId) {
			this.authId = authId;
		}

		public void setAuthName(String authName) {
			this.authName = authName;
		}

		public void setIsAuth(String isAuth) {
			this.isAuth = isAuth;
		}

		@Override
		public String toString() {
			return "AuthenticationContentBean [authName=" + authName + ", authId=" + authId + ", isAuth=" + isAuth + "]";
		}
	}
}
