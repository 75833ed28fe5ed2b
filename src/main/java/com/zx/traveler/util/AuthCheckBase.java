/*
 * Reads the shared order mode and reacts to it: codes 1 and 2 show a toast, codes 3 and 5 call the
 * subclass hooks, and empty, null or other codes do nothing.
 */
package com.zx.traveler.util;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

/**
 * 该类是对用户授权检查
 */
 public abstract class AuthCheckBase {

	public abstract void onAuthRequired();
	public abstract void onAuthBlocked();

	public void checkAuthStatus() {
		if("".equals(AppConfig.orderMode) || AppConfig.orderMode == null){

		}else{
			AppLog.error("AuthenticationInterface", "MyConstants.CHECKFLAG_NOT_CHECK:1");
			if ("1".equals(AppConfig.orderMode)) {	//未认证
				AppUtil2.showToast(R.string.unauthorized,AppUtil2.getContext());
			}else if("2".equals(AppConfig.orderMode)){//待审核
				AppUtil2.showToast(R.string.in_the_authentication,AppUtil2.getContext());
			}else if("3".equals(AppConfig.orderMode)){
				onAuthRequired();
			} else if ("5".equals(AppConfig.orderMode)) {
				onAuthBlocked();
			}

		}


	}

	/**
	 * Running the check here means every new instance acts at once, before any subclass
	 * constructor body has run.
	 */
	public AuthCheckBase() {
		this.checkAuthStatus();
	}
}
