/*
 * A province and city scroller; the layout's third column is hidden. initData loads name/id tables
 * and per-parent lists from CityDataDao during construction and posts message 2 to
 * BanksOfCityHandler. onFinishInflate creates the columns, and updateView fills them, sets
 * cityDataHelper and attaches selection listeners. The getters read the columns' selected text,
 * and the two id getters map that text back to integer ids.
 */
package com.zx.traveler.view.address.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zx.traveler.R;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.view.addresspicker.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义地区选择器（无地区）
 */
public class BanksOfCityPicker extends LinearLayout {

	String tag = "CityPicker";

	ScrollerNumberPicker provincePicker, cityPicker;
	private ScrollerNumberPicker countyPicker;

	ArrayList<String> provinceList = new ArrayList<String>();
	HashMap<String, List<CityInfo>> cityListMap = new HashMap<String, List<CityInfo>>();
	private HashMap<String, List<CityInfo>> countyListMap = new HashMap<String, List<CityInfo>>();

	HashMap<String, String> provinceCodeMap = new HashMap<String, String>();
	HashMap<String, String> provinceIdMap = new HashMap<String, String>();
	private HashMap<String, String> cityCodeMap = new HashMap<String, String>();
	private HashMap<String, String> countyCodeMap = new HashMap<String, String>();
	private HashMap<String, String> cityIdMap = new HashMap<String, String>();

	private CityDataDao cityDbUtil;
	CityCodeUtil cityDataHelper;
	BanksOfCityPickerListener provinceListener;
	private String selectedCode;
	/**
	 * Used only when defaultCode is non-null. provinceDefaultCode serves both as the province row
	 * plus one and as the parent key for its cities.
	 */
	private int provinceDefaultCode = 3;
	private int cityDefaultCode = 0;
	private int countyDefaultCode = 0;
	private String defaultCode;
    private SharedPreferences preferences;

	@SuppressLint("HandlerLeak")
	Handler handler = new BanksOfCityHandler(this);
	private Context context;

	public BanksOfCityPicker(Context context) {
		super(context);
		this.context = context;
		initData();
	}

	public BanksOfCityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initData();
	}

	/**
	 * Returns datas.size() when the name is absent or null; for example, C in [A, B] gives 2.
	 */
	private int indexOf(String name, ArrayList<String> datas) {
		int i = 0;
		for (; i < datas.size(); i++) {
			if (datas.get(i).equals(name)) {
				break;
			}
		}
		return i;
	}

	private void initData() {
        preferences = AppUtil2.getContext().getSharedPreferences("LogisticShareperference", Context.MODE_MULTI_PROCESS);

        boolean ifData = preferences.getBoolean("isDataPrepared", false);

		cityDbUtil = CityDataDao.getInstance(getContext());

		AppLog.error(tag, "isDataPrepared:" + ifData);
		AppLog.error(tag, "cityDataDbUtil isCityDataEmpty:" + cityDbUtil.isEmpty());

		// Tables are fetched by table name: name-to-id maps for provinces, cities and districts,
		// per-parent lists for cities and districts, and id-to-name maps for cities and districts.
		provinceIdMap = cityDbUtil.getNameToIdMap("SYS_PROVINCE");
		provinceCodeMap = cityDbUtil.getNameToIdMap("SYS_CITY");
		cityCodeMap = cityDbUtil.getNameToIdMap("SYS_DISTRICT");
		cityListMap = cityDbUtil.groupCitiesByParent("SYS_CITY");
		countyListMap = cityDbUtil.groupCitiesByParent("SYS_DISTRICT");
		provinceList = cityDbUtil.getProvinceNames(false);
		cityIdMap = cityDbUtil.getIdToNameMap("SYS_CITY");
		countyCodeMap = cityDbUtil.getIdToNameMap("SYS_DISTRICT");
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);

	}

	/**
	 * Needs onFinishInflate first, because it uses the pickers directly. It also sets
	 * cityDataHelper, which getCityId relies on.
	 */
	public void updateView() {
		cityDataHelper = CityCodeUtil.getInstance();
		provincePicker.setItems(provinceList);
		AppLog.error(tag, "provinceDefaultCode:" + provinceDefaultCode);
		AppLog.error(tag, "cityDefaultCode:" + cityDefaultCode);
		AppLog.error(tag, "countryDefaultCode:" + countyDefaultCode);

		if (defaultCode == null) {

			// Default: province row 3 with cities for parent key 4, so the key is the row plus
			// one, as in the other branch.
			provincePicker.setSelectedIndex(3);

			ArrayList<String> cityList = cityDataHelper.loadCities(cityListMap, "4");
			cityPicker.setItems(cityList);
			cityPicker.setSelectedIndex(0);

		} else {
			// Row = code − 1 while the city parent key = code; for example, provinceDefaultCode 3
			// shows row 2 and loads cities whose parent key is 3.
			provincePicker.setSelectedIndex(provinceDefaultCode - 1);

			String cityId = String.valueOf(provinceDefaultCode);
			// cityDefaultCode is looked up in the city id-to-name table; if no name is found,
			// indexOf returns cityList.size().
			String cityName = cityIdMap.get(String.valueOf(cityDefaultCode));
			AppLog.error(tag, "cityName:" + cityName);

			ArrayList<String> cityList = cityDataHelper.loadCities(cityListMap, cityId);
			AppLog.error(tag, "cityList:" + cityList.toString());
			cityPicker.setItems(cityList);
			cityPicker.setSelectedIndex(indexOf(cityName, cityList));

			String countyName = countyCodeMap.get(String.valueOf(countyDefaultCode));
			AppLog.error(tag, "countryName:" + countyName);

			// The county column stays hidden and is never given items; this list is only logged.
			ArrayList<String> countyList = cityDataHelper.loadCounties(countyListMap, String.valueOf(cityDefaultCode));

			AppLog.error(tag, "countyList:" + countyList.toString());
		}

		provincePicker.setOnItemSelectedListener(new BanksOfCityProvinceListener(this));
		cityPicker.setOnItemSelectedListener(new BanksOfCityCityListener(this));
	}

	public String getSelectedCode() {
		return selectedCode;
	}

	/**
	 * Returns the selected province text and also stores it in selectedCode, so getSelectedCode
	 * returns whichever of this or getCityCode ran last.
	 */
	public String getProvinceCode() {
		return selectedCode = provincePicker.getSelectedText();
	}

	public String getCityCode() {
		return selectedCode = cityPicker.getSelectedText();
	}

	public int getProvinceId() {
		// A province name missing from provinceIdMap yields null, and Integer.valueOf then throws
		// NumberFormatException.
		return Integer.valueOf(provinceIdMap.get(getProvinceCode()));

	}

	public int getCityId() {
		// cityDataHelper is set only in updateView, so this call requires updateView to have run
		// first.
		return Integer.valueOf(cityDataHelper.getCityNameToIdMap().get(getCityCode()));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.net_city_picker, this);
		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		countyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);
		// Only the province and city columns receive touch listeners; the county column is removed
		// from layout.
		countyPicker.setVisibility(View.GONE);
		provincePicker.setOnTouchListener(new BanksOfCityTouchListener(this));
		cityPicker.setOnTouchListener(new BanksOfCityTouchListener(this));
	}

}
