/*
 * Fetches, in the background, the detail of a line named in a push message and turns it into the
 * Intent that the message's notification will open. doInBackground posts userId and lineId,
 * wrapped with tokenId, through HttpManager and parses the reply into attentionDetail. onSuccess
 * reads that field and picks a goods or cars search screen by lineType. It stores the filled
 * Intent in NotificationUtil's shared static intent field, then calls
 * NotificationUtil.sendNotification with mrb. Failed requests and non-200 statuses still send the
 * notification, just without that Intent.
 */
package com.zx.traveler.baidupush;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.MessageReceiveBean;
import com.zx.traveler.bean.MyAttentionContentDetailBean;
import com.zx.traveler.bean.MyAttentionDetail;
import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.SearchCarsAnswerActivity;
import com.fenrarex.ui.SearchGoodsAnswerActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * NotificationUtil.fetchAttentionDetail creates one of these for each push message whose objType
 * is "10".
 */
class AttentionDetailTask extends BackgroundTask{
	
	//service通知信息线路ID号
	private final String lineId;
	/**
	 * The push message being handled; onSuccess hands it back to sendNotification, so the title
	 * and text still come from it.
	 */
	private final MessageReceiveBean mrb;
	
	/**
	 * The parsed server reply. It stays null when the request or the parsing throws, and onSuccess
	 * treats that as server busy.
	 */
	private MyAttentionDetail attentionDetail;
	
	AttentionDetailTask(Context context, final String lineId, MessageReceiveBean mrb) {
		super(context);
		this.lineId=lineId;
		this.mrb = mrb;
	}

	/**
	 * Must run after doInBackground, because it reads the attentionDetail that method sets.
	 */
	@Override
	public void onSuccess() {
		if (null == attentionDetail) {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		} else {
			// Status 200 builds the search Intent. 403 and 505 re-initialise push, 501 shows the
			// server's own message, and any other status shows a generic error toast. Only the 200
			// case passes its Intent on.
			if (attentionDetail.getStatus() == 200) {
				final int lineType=attentionDetail.getContent().getLineType();
				final MyAttentionContentDetailBean content = attentionDetail.getContent();
				// lineType 2 opens the goods search with goods-type filters. Any other value, e.g.
				// 1, opens the cars search with vehicle length, load and status filters. Both
				// branches copy the same source and destination place codes and names.
				if(lineType==2){
					// Assigns the static field that the closing sendNotification call reads back.
					NotificationUtil.intent = new Intent(AppUtil2.getContext(),SearchGoodsAnswerActivity.class);
					
					NotificationUtil.intent.putExtra("desCounty", content.getDesCounty());
					NotificationUtil.intent.putExtra("desCountyName", content.getDesCountyName());
					NotificationUtil.intent.putExtra("desProvince", content.getDesProvince());
					NotificationUtil.intent.putExtra("desProvinceName", content.getDesProvinceName());
					NotificationUtil.intent.putExtra("desRegion", content.getDesRegion());
					NotificationUtil.intent.putExtra("desRegionName", content.getDesRegionName());
					NotificationUtil.intent.putExtra("goodsTypeMany", content.getGoodsTypeMany());
					NotificationUtil.intent.putExtra("goodsTypeManyName", content.getGoodsTypeManyName());
					NotificationUtil.intent.putExtra("sourceCounty", content.getSourceCounty());
					NotificationUtil.intent.putExtra("sourceCountyName", content.getSourceCountyName());
					NotificationUtil.intent.putExtra("sourceProvince", content.getSourceProvince());
					NotificationUtil.intent.putExtra("sourceProvinceName", content.getSourceProvinceName());
					NotificationUtil.intent.putExtra("sourceRegion", content.getSourceRegion());
					NotificationUtil.intent.putExtra("sourceRegionName", content.getSourceRegionName());
					
				}else{
					// 车源
					
					NotificationUtil.intent= new Intent(AppUtil2.getContext(),SearchCarsAnswerActivity.class);
					
					NotificationUtil.intent.putExtra("desCounty", content.getDesCounty());
					NotificationUtil.intent.putExtra("desCountyName", content.getDesCountyName());
					NotificationUtil.intent.putExtra("desProvince", content.getDesProvince());
					NotificationUtil.intent.putExtra("desProvinceName", content.getDesProvinceName());
					NotificationUtil.intent.putExtra("desRegion", content.getDesRegion());
					NotificationUtil.intent.putExtra("desRegionName", content.getDesRegionName());
					NotificationUtil.intent.putExtra("vehicleLengthMany", content.getVehicleLengthMany());
					NotificationUtil.intent.putExtra("vehicleLengthManyName", content.getVehicleLengthManyName());
					NotificationUtil.intent.putExtra("vehicleLoadMany", content.getVehicleLoadMany());
					NotificationUtil.intent.putExtra("vehicleLoadManyName", content.getVehicleLoadManyName());
					NotificationUtil.intent.putExtra("vehicleStatusMany", content.getVehicleStatusMany());
					NotificationUtil.intent.putExtra("vehicleStatusManyName", content.getVehicleStatusManyName());
					NotificationUtil.intent.putExtra("sourceCounty", content.getSourceCounty());
					NotificationUtil.intent.putExtra("sourceCountyName", content.getSourceCountyName());
					NotificationUtil.intent.putExtra("sourceProvince", content.getSourceProvince());
					NotificationUtil.intent.putExtra("sourceProvinceName", content.getSourceProvinceName());
					NotificationUtil.intent.putExtra("sourceRegion", content.getSourceRegion());
					NotificationUtil.intent.putExtra("sourceRegionName", content.getSourceRegionName());
				}
			} else if (attentionDetail.getStatus() == 403
					|| attentionDetail.getStatus() == 505) {
				// No toast in this case; the notification still goes out with the default detail
				// screen.
				PushInitializer.init(AppUtil2.getContext());
			} else if (attentionDetail.getStatus()==501) {
				// Shows the message text from the server reply instead of a fixed string.
				AppUtil2.showToast(attentionDetail.getMessage(), AppUtil2.getContext());
			} else {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		}
		// Without the line's detail the notification opens the push detail screen.
		NotificationUtil.sendNotification(mrb, attentionDetail != null && attentionDetail.getStatus() == 200
				? NotificationUtil.intent : null);
	}

	/**
	 * Builds an envelope map2 holding inCode, tokenId and the inner content map, and expects a
	 * JSON reply shaped like MyAttentionDetail.
	 */
	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", AppConfig.userId);
		map.put("lineId", lineId);
		Map<String, Object> map2 = new HashMap<String, Object>();
		// A fixed inCode, sent the same on each call of this task.
		map2.put("inCode", "190022");	
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		// 不把tokenId写进日志
		AppLog.error("NotificationUtil", "map2:" + map);
		String josnBody;
		// Any exception, from the post or from the parse, is only printed, which leaves
		// attentionDetail null.
		try {
			josnBody = HttpManager.postJson(AppUtil2.getContext(), map2);
			attentionDetail = HttpManager.parseJson(josnBody, MyAttentionDetail.class);
			// Logged after parsing, so a body that fails to parse is never logged.
			AppLog.error("NotificationUtil", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
