/*
 * Starts a PasswordValidTask for the activity, which opens the wallet or the password setup
 * screen.
 */
package com.zx.traveler.util;

import android.app.Activity;

public class WalletChecker {
	
	public static void checkWallet(Activity activity) {
		PasswordValidTask task = new PasswordValidTask(activity, activity);
		task.execute();
	}
}
