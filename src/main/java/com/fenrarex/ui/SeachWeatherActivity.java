/*
 * Shows a weather search screen: clicking the search view starts a WeatherQueryTask for the typed
 * city, with a cancelable progress dialog open meanwhile. On create it searches at once when
 * SysStaticDataService.provinceName is not blank. A blank city gives a toast and no query;
 * otherwise weatherList is emptied first.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.WeatherDataBean;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class SeachWeatherActivity extends BaseActivity {
	private ImageView searchImage;
	private EditText cityEdit;
	private LinearLayout  searchLayout;
 	private ListView resultList;
 	private String cityName;
	WeatherListAdapter weatherAdapter;
	TextView cityNameTV;
				
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seachweather);
		setHeader(0,this,"天气查询",0,null);
		// Must run before any search, since it sets up cityEdit, the result list and its adapter.
		onComplete();
		if(!ValidateUtil.isBlank(SysStaticDataService.provinceName)){
			progressDialog = ProgressDialog.show(SeachWeatherActivity.this,null,  "正在查询。。。");
			progressDialog.setCancelable(true);
			queryWeather(SysStaticDataService.provinceName);
		}
		
 	}

	private void onComplete() {
		cityEdit = (EditText)findViewById(R.id.et_cityName);
		cityNameTV = (TextView)findViewById(R.id.tv_cityName);
 		searchLayout = (LinearLayout)findViewById(R.id.ll_img_search);
		searchImage = (ImageView) findViewById(R.id.img_search);
 		searchLayout.setOnClickListener(this);
		searchImage.setOnClickListener(this);
 		resultList = (ListView)findViewById(R.id.myListView);
 		weatherAdapter = new WeatherListAdapter(this);
 		resultList.setAdapter(weatherAdapter);
  	};
  
 	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:// 返回按钮
		case R.id.btn_left:
			finish();
			break;
		case R.id.ll_img_search:
		 
		// The layout click falls through to here, so both views start the same search.
		case R.id.img_search:
			//点击搜索按钮
			cityName = cityEdit.getText().toString().trim();
			if(ValidateUtil.isBlank(cityName)){
				AppUtil2.showToast("请先填写城市名称", AppUtil2.getContext());
  				// This break leaves the switch, so no dialog opens and no query starts.
  				break;
 			}else{
				weatherList.clear();
 			}
			progressDialog = ProgressDialog.show(SeachWeatherActivity.this,null,  "正在查询。。。");
			// Cancelable, so the user can close the dialog while the query runs.
			progressDialog.setCancelable(true);
 			queryWeather(cityName);
			break;
		}// end
	}

	// The weather address is a setting (system property "weather.url"); runs and tests point it at this machine.
	String weatherUrl =  System.getProperty("weather.url", "http://api.map.baidu.com/telematics/v3/weather");
	/**
	 * Starts empty and is cleared before each typed search, but not before the search started in
	 * onCreate.
	 */
	List<WeatherDataBean> weatherList = new ArrayList<WeatherDataBean>();
  	ProgressDialog progressDialog;
	
	private void queryWeather(String cityName) {
		new WeatherQueryTask(this,AppUtil2.getContext(),cityName).execute();
		
	}
	
	
}
