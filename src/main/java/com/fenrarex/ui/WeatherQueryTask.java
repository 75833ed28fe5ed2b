/*
 * Fetches a weather forecast for a location typed on the weather screen. doInBackground sends a
 * GET to the activity's weatherUrl with the location, a JSON output flag and a key, and parses the
 * reply into WeatherBean. onSuccess dismisses any progress dialog, then on status "success" shows
 * the first result's city. It also replaces the activity's weatherList with that result's days and
 * refreshes the adapter. Other statuses show a toast asking for a correct city name, and a null
 * bean shows server busy.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.WeatherBean;
import com.zx.traveler.bean.WeatherDataBean;
import com.zx.traveler.bean.WeatherReportBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天气查询
 * 
 */
class WeatherQueryTask extends BackgroundTask {
	private WeatherBean weatherBean;
	private final String location;
	final SeachWeatherActivity activity;

    WeatherQueryTask(SeachWeatherActivity seachWeatherActivity, Context context,
	        String location) {
		super(context);
		this.activity = seachWeatherActivity;
		this.location=location;
		
	}

	@Override
	public void onSuccess() {
		// Dismissed before the result checks, so the dialog closes on every outcome.
		if (activity.progressDialog!=null&&activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	
		
		if (weatherBean != null) {
			if ("success".equals(weatherBean.getStatus())) {
				List<WeatherReportBean> results = weatherBean.getResults();
				// Only the first result is used. Empty results or empty weather data leave the
				// current list and adapter as they were, with no toast.
				if (results != null && results.size() > 0) {
					activity.cityNameTV.setText(results.get(0).getCurrentCity() + "天气预报:");
					List<WeatherDataBean> weather_data = results.get(0).getWeather_data();
					if (weather_data != null && weather_data.size() > 0) {
						// The reference is replaced, so the adapter must keep reading
						// activity.weatherList rather than a copy taken earlier.
						activity.weatherList = weather_data;
						activity.weatherAdapter.notifyDataSetChanged();
					}

				}
			
			} else {
				AppUtil2.showToast("查询失败,请填写正确的城市名", AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
		}

	}

	@Override
	public void doInBackground() {
	    Map<String, Object> content = new HashMap<String, Object>();
	    content.put("location", this.location);
	content.put("output", "json");
	content.put("ak", "YOUR_BAIDU_AK");
	
	try {
	    String josnBody = HttpManager.httpGet(activity.weatherUrl, content);
	    AppLog.debug("SeachWeatherActivity", "josnBody:"+josnBody);
	    // A network or parse exception is swallowed, which leaves weatherBean null and leads to
	    // the server-busy toast.
	    weatherBean = HttpManager.parseBean(josnBody, WeatherBean.class);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	
	}

}
