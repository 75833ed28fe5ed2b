/*
 * Starts a ThirdLoginRequest with the given code and platform, passing context twice.
 */
package com.zx.traveler.g.login;

import android.content.Context;

public class TaskStarter {

	public static void start(String code, Context context, int platform) {
		new ThirdLoginRequest(context, context, platform, code).start3();
	}


}
