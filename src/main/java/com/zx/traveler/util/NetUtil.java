/*
 * Describes the device's connectivity: getNetworkName maps the active network to one of the labels
 * below, and isNetworkAvailable reports whether any active network is available. Wi-Fi maps
 * directly, mobile networks are graded by the telephony network type, and other transports count
 * as unknown.
 */
package com.zx.traveler.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zx.traveler.R;

public class NetUtil {
	/**
	 * The labels are static finals resolved once when the class loads, so they keep the language
	 * in force at that moment.
	 */
	public final static String mobile2gLabel = AppUtil2
			.getString2(R.string.mobile_2g_network);
	public final static String mobile3gLabel = AppUtil2
			.getString2(R.string.mobile_3g_network);
	public final static String mobile4gLabel = AppUtil2
			.getString2(R.string.mobile_4g_network);
	public final static String unknownNetworkLabel = AppUtil2
			.getString2(R.string.unkown_network);
	public final static String wifiLabel = AppUtil2.getString2(R.string.wifi);
	public final static String noNetworkLabel = AppUtil2
			.getString2(R.string.no_network);

	public static boolean networkChecked = false;

	/**
	 * 获取当前网络名称。
	 */
	public static String getNetworkName() {
		ConnectivityManager cManager = (ConnectivityManager) AppUtil2
				.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		// With no active network, or one that is not available, the name stays at this default.
		String networkName = NetUtil.noNetworkLabel;
		if (null != info && info.isAvailable()) {
			Log.d("NetUtil",
					info.getTypeName() + ":" + info.getType());
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				networkName = NetUtil.wifiLabel;
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				TelephonyManager telManager = (TelephonyManager) AppUtil2
						.getContext().getSystemService(
								Context.TELEPHONY_SERVICE);
				int ntype = telManager.getNetworkType();
				// Each case falls through to the next until a break, so every listed type in a
				// group gets that group's label. Types listed nowhere fall to the unknown label.
				switch (ntype) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case 7:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					networkName = NetUtil.mobile2gLabel;
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case 14:
				case 15:
					networkName = NetUtil.mobile3gLabel;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					networkName = NetUtil.mobile4gLabel;
					break;
				default:
					networkName = NetUtil.unknownNetworkLabel;
				}
				Log.d("NetUtil", "networkType:"
						+ ntype);
			} else {
				// Active networks that are neither Wi-Fi nor mobile, such as Ethernet, are
				// reported as unknown.
				networkName = NetUtil.unknownNetworkLabel;
			}
		}
		return networkName;
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		// A null context yields false without touching the system service.
		if (context != null) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo != null) {
				result = networkInfo.isAvailable();
			}			
		}
		return result;
	}
}
