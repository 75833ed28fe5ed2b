/*
 * Sends a new followed route to the server and reports the outcome. doInBackground reads the route
 * codes and filter choices that AttentionSetFragment stored before starting it, builds the request
 * map and parses the reply into response. onSuccess then acts on the reply's status. Which filters
 * go out depends on AppConfig.currentVersion: one branch sends goodsType, the other sends vehicle
 * status, load and length.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyAttentionAddBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

	/**
	 * 关注线路新增异步请求
	 *
	 */
	class AttentionAddTask extends BackgroundTask {
		final AttentionSetFragment fragment;
		/**
		 * Null until doInBackground parses a reply; it stays null when the request or parsing
		 * throws, which onSuccess reports with the server-busy toast.
		 */
		private MyAttentionAddBean response;
		AttentionAddTask(AttentionSetFragment fragment,Context context) {
			super(context);
			this.fragment = fragment;
		}

		@Override
		public void onSuccess() {
			if (response != null) {
       			if(response.getStatus() == 200){
					// The success flag is stored on the fragment as well as tested here; only "Y"
					// shows the confirmation and reloads the MyAttentionFindFragment returned by
					// getInstance.
					fragment.resultFlag = response.getContent().getSuccessFlag();
           			if(fragment.resultFlag.equals("Y")){
           				Toast.makeText(fragment.getActivity(), "新增成功!", Toast.LENGTH_SHORT).show();
           				fragment.attentionManager = MyAttentionFindFragment.getInstance();
           				fragment.attentionManager.reload();
           			}
       			}else if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(), fragment.getActivity());
				}else if(response.getStatus() == 403 || response.getStatus() == 505){
					PushInitializer.init(AppUtil2.getContext());
				}
			} else {
				AppUtil2.showToast(R.string.server_busy, fragment.getActivity());
			}
		}

		@Override
		public void doInBackground() {

			Map<String, Object> content = new HashMap<String, Object>();
			
			if (AppConfig.currentVersion  == 1) {
				content.put("lineType", 2);
				// An adapter is null when its picker dialog was never opened, and the filter is
				// then sent as an empty string.
				if(fragment.goodsTypeAdapter!=null){
					String goodsType=fragment.joinValues(fragment.goodsTypeAdapter.getSelectedLengthIds(1),1);
					content.put("goodsType",goodsType);
				}else {
					content.put("goodsType",("" ));
				}
			}else{
				content.put("lineType", 1);
				if(fragment.carTypeAdapter!=null){
					// datatype 1 takes the adapter's getLengths values for the request; the
					// on-screen text uses datatype 2 instead.
					String carType=fragment.getSelectedValues(3, 1);
					content.put("vehicleStatus",carType);
				}else {
					content.put("vehicleStatus",("" ));
				}
				
				if(fragment.carWeightAdapter!=null){
					String vehicleWeight=fragment.getSelectedValues(2, 1);
					content.put("vehicleLoad",vehicleWeight);
				}else {
					content.put("vehicleLoad",("" ));
				}
				if(fragment.carLengthAdapter!=null){
					String vehicleLength=fragment.getSelectedValues(1, 1);
					content.put("vehicleLength",vehicleLength);
				}else {
					content.put("vehicleLength",("" ));
				}
				
			}
			
			content.put("userId", AppConfig.userId);
			// These codes are set by the fragment's add-button handler just before it starts this
			// task, with "" for a city or county left at the whole-area choice.
			content.put("sourceProvince", fragment.sourceProvinceCode);
			content.put("sourceRegion", fragment.sourceCityCode);
			content.put("sourceCounty", fragment.sourceCountyCode);
			content.put("desProvince", fragment.desProvinceCode);
			content.put("desRegion", fragment.desCityCode);
			content.put("desCounty", fragment.desCountyCode);
			
			Map<String, Object> map2 = new HashMap<String, Object>();
			
			map2.put("inCode","190007");
			map2.put("tokenId", AppConfig.tokenId);
			map2.put("content", content);
			// only the request content is logged, the token stays out of the log
			AppLog.error("MyAttentionSetFragment", "content:"+ content);
			try {
				String jsonBody = HttpManager.postJson(fragment.getActivity(), map2);
				response = HttpManager.parseBean(jsonBody,MyAttentionAddBean.class);
				AppLog.error("MyAttentionSetFragment", "josnBody:"+jsonBody);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
