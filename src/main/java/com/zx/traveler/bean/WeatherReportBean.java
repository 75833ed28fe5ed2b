package com.zx.traveler.bean;

import java.util.List;

/**
 * 一个城市的天气预报
 */
public class WeatherReportBean {
	private String currentCity;
	private String pm25;
	private List<WeatherDataBean> weather_data;

	public String getCurrentCity() {
		return currentCity;
	}

	public String getPm25() {
		return pm25;
	}

	public List<WeatherDataBean> getWeather_data() {
		return weather_data;
	}
}
