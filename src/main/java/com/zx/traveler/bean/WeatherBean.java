package com.zx.traveler.bean;

import java.util.List;

/**
 * 天气查询的应答：status 为 "success" 时 results 的第一项是所查城市
 */
public class WeatherBean {
	private int error;
	private String status;
	private String date;
	private List<WeatherReportBean> results;

	public int getError() {
		return error;
	}

	public String getStatus() {
		return status;
	}

	public String getDate() {
		return date;
	}

	public List<WeatherReportBean> getResults() {
		return results;
	}
}
