/*
 * Shows the activity's weatherList as one row per forecast day, with date, temperature,
 * description and wind. The icon URL is chosen by whether it is daytime when the row is bound. The
 * list is read from the activity on each call, so WeatherQueryTask can swap it and call
 * notifyDataSetChanged.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.WeatherDataBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;

class WeatherListAdapter extends BaseAdapter {
	final SeachWeatherActivity activity;
	

	WeatherListAdapter(SeachWeatherActivity seachWeatherActivity) {
		super();
		this.activity = seachWeatherActivity;
	}

	@Override
	public int getCount() {
		return activity.weatherList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.weatherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeatherDataBean weatherData = activity.weatherList.get(position);
		// A fresh row is inflated on every call and convertView is not used, so no view state
		// carries between rows.
		View view = AppUtil2.inflateView(R.layout.weather_list_item);
		TextView data = (TextView) view.findViewById(R.id.tv_weather_date);
		TextView temperature = (TextView) view.findViewById(R.id.tv_weather_temperatur);
		TextView text = (TextView) view.findViewById(R.id.tv_weather_text);
		TextView wind = (TextView) view.findViewById(R.id.tv_weather_wind);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_weather_pic);
		data.setText(weatherData.getDate());
		temperature.setText(weatherData.getTemperature());
		text.setText(weatherData.getWeather());
		wind.setText(weatherData.getWind());
		AppLog.error("SeachWeatherActivity", "DateTool.isDay"+DateUtils2.isDaytime());
		 // Checked per bind, so rows can show day icons before the switch to night and night icons
		 // after it.
		 if(DateUtils2.isDaytime()){
			activity.imageLoader.displayImage(weatherData.getDayPictureUrl(), icon ,activity.defaultImageOptions);
		}else{
			activity.imageLoader.displayImage(weatherData.getNightPictureUrl(), icon ,activity.defaultImageOptions);
		}
		
		
		return view;
	}

}
