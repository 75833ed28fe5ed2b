/*
 * Runs SystemConfigTask on a new thread and returns without waiting.
 */
package com.zx.traveler.util;

public class SystemConfigSync {
	public static void start2(){
		new Thread(new SystemConfigTask()).start();
	}
}
