package com.zx.traveler.action;

import android.app.Activity;

import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.DialogUtil;

/**
 * Gatekeeper that decides whether a requested action may proceed. When the
 * action is not run directly:
 * <ul>
 * <li>if phone number binding is required ({@code AppConfig.loggedIn}),
 *     the "bind phone" dialog is shown;</li>
 * <li>otherwise the "log in" prompt dialog is shown.</li>
 * </ul>
 */
public class AuthGate {

	/**
	 * Runs the given action if allowed. Otherwise the appropriate dialog is
	 * presented instead.
	 */
	public void checkAndRun(AuthAction action, int actionCode, Activity activity) {
		// Debug mode runs the action directly. Outside debug mode the action is never run here;
		// only the bind-phone dialog or the login dialog is shown.
		if (AppConfig.debugMode) {
			action.run();
			return;
		}

		if (AppConfig.loggedIn) {
			DialogUtil.showBoundPhoneDialog(activity, false);
		}
		else {
			DialogUtil.showLoginPromptDialog(activity, actionCode);
		}
	}

}
