/*
 * Static entry points that start this package's network tasks and hold the state they share. That
 * state is the progress dialog opened by submitBid and closed by SubmitBidTask, the vehicle
 * counters written by LoadCarsTask, and the login preferences written by HuanXinLoginCallback and
 * read by LookupHuanXinTask. Each public method only starts a task and returns at once, before its
 * result arrives.
 */
package com.zx.traveler.g.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.huanxin.chatui.db.UserDataStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestUtil {
	static String TAG = "RequestUtil";
	static ProgressDialog progressDialog;
	static int hasIdentificationCarNumber = 0;
	static int identificationCarNumber = 0;
	/**
	 * Initialized when the class loads, so the application context from AppUtil2 must already
	 * exist before RequestUtil is first touched.
	 */
	static SharedPreferences loginPrefs = AppUtil2.getContext().getSharedPreferences("LogisticShareperference", Context.MODE_MULTI_PROCESS);

	public static Boolean submitBid(Activity activity, final BaseDialog dialog, final String price, final String biddGoodsId, final String vehicleCode) {
		// Stored in the static field so that SubmitBidTask can dismiss it; a second call before
		// the first finishes replaces the reference.
		progressDialog = ProgressDialog.show(activity, null, "正在处理...");
		progressDialog.setCancelable(true);

		Context context = AppUtil2.getContext();
		new SubmitBidTask(context, dialog, biddGoodsId, price, vehicleCode).start3();

		return null;

	}

	public static String loadBiddPrice(TextView biddPriceTv, TextView offerNumTv, String biddGoodsId, Handler handler) {

		Context context = AppUtil2.getContext();

		new BiddPriceTask(context, biddPriceTv, offerNumTv, handler,biddGoodsId).start3();

		return "";
	}

	public static void refreshChatContacts() {

		// ChatUiManager fills the raw map, and only its values are passed on to UserDataStore for
		// saving.
		Map users = new HashMap();
		((ChatUiManager) HuanXinManager.getInstance()).fillContacts(users);
		new UserDataStore(AppUtil2.getContext()).saveUsers(new ArrayList(users.values()));

	}

	public static void loadCarsAndNavigate(Activity activity, Bundle extras) {
		new LoadCarsTask(AppUtil2.getContext(), extras, activity).start3();
		
	}
  
	public static void submitOrder(Activity activity,String carSourceId, String goodsId) {
		new SubmitOrderTask(activity, activity, carSourceId, goodsId).execute();
		
	}

	public static void openChatWithUser(String type, String userId, String photoUrl) {

		// The userId argument is sent to the server as billId.
		new LookupHuanXinTask(AppUtil2.getContext(), type, photoUrl, userId).start3();

	}

	static public void loginHuanXin(String loginUserId, String password, String username) {

		AppLog.error(TAG, "loginHuanXin,loginUserId:" + loginUserId + ",username:" + username);
		// A blank id shows a toast and returns before the chat SDK is called.
		if (ValidateUtil.isBlank(loginUserId)) {
			AppUtil2.showToast("无法获取洽谈信息！", AppUtil2.getContext());
			return;
		}
		EMChatManager.getInstance().login(loginUserId, password, new HuanXinLoginCallback(username, password, loginUserId));

	}

}
