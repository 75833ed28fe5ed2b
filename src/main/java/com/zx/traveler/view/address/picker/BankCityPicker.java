/*
 * Three linked ScrollerNumberPicker columns filled from lookup tables that BankCityDao returns.
 * The constructor loads every table and posts message 2 to BankCityHandler. onFinishInflate
 * creates the columns, and updateView, which needs both steps done, fills them and attaches a
 * selection listener to each column. The tables are keyed by id, name or code, and the
 * package-private ones are reachable from the other classes in this package.
 */
package com.zx.traveler.view.address.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zx.traveler.R;
import com.zx.traveler.bean.BankCityInfo;
import com.zx.traveler.data.BankCityDao;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.addresspicker.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCityPicker extends LinearLayout {

	String tag = "NoCountyPicker";

	ScrollerNumberPicker provincePicker, cityPicker, countyPicker;

	ArrayList<String> provinceList = new ArrayList<String>();
	SparseArray<List<BankCityInfo>> cityMap = new SparseArray<List<BankCityInfo>>();
	HashMap<String, List<BankCityInfo>> cityListMap = new HashMap<String, List<BankCityInfo>>();
	HashMap<String, Integer> countyNameMap = new HashMap<String, Integer>();
	private SparseArray<String> provinceNames;

	private SparseArray<String> countyNames;

	private HashMap<String, String> provinceCodeMap = new HashMap<String, String>();
	private HashMap<String, Integer> cityCodeMap = new HashMap<String, Integer>();
	private SparseArray<String> countyCodeMap = new SparseArray<String>();

	HashMap<String, String> countyCodes;

	private BankCityDao dataDbUtil;
	BankCityCodeUtil basePicker;
	BankCityPickerListener pickListener;
	/**
	 * Chooses the branch in updateView. When null, the fixed default is used; otherwise
	 * provinceIndex, cityCode and countyIndex are looked up.
	 */
	private String selectedCode;
	/**
	 * A key into provinceNames, not a row number; the displayed row comes from indexOf on
	 * provinceList.
	 */
	private int provinceIndex = 3;
	private String cityCode = "0";
	private int countyIndex = 0;

	/**
	 * Initialised before the constructor body runs, so initDb can post to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new BankCityHandler(this);

	private Context context;

	public BankCityPicker(Context context) {
		super(context);
		this.context = context;
		initDb();
	}

	public BankCityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initDb();
	}

	/**
	 * Linear search using equals. It returns datas.size() when the name is absent or null; for
	 * example, C in [A, B] gives 2, one past the last row.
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

	/**
	 * Every table is loaded before message 2 is posted, so the message is handled with all fields
	 * already filled.
	 */
	private void initDb() {
		dataDbUtil = BankCityDao.getInstance(context);

		provinceNames = dataDbUtil.getProvinceNamesById();
		countyNameMap = dataDbUtil.getProvinceIdsByName();
		provinceList = dataDbUtil.getProvinceNames();
		countyNames = dataDbUtil.getCityNamesByProvinceId();
		provinceCodeMap = dataDbUtil.getCityNamesByCode();
		countyCodes = dataDbUtil.getCityCodesByName();
		cityMap = dataDbUtil.getCitiesByProvinceId();
		cityCodeMap = dataDbUtil.getCountyIdsByName();
		countyCodeMap = dataDbUtil.getCountyNamesById();
		cityListMap = dataDbUtil.getCountiesByAreaCode();

		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);

	}

	/**
	 * Calls the three pickers directly, so it must run after onFinishInflate. Each call resets
	 * items and selection and replaces all three listeners.
	 */
	public void updateView() {
		basePicker = BankCityCodeUtil.getInstance();

		provincePicker.setItems(provinceList);
		if (selectedCode == null) {

			// Default state: province row 3, cities for province key 4, and counties for the first
			// city's code. For example, with cityList [X, Y], counties come from
			// countyCodes.get(X), and both lower columns start at row 0.
			provincePicker.setSelectedIndex(3);

			ArrayList<String> cityList = basePicker.loadCityNames(cityMap, 4);

			cityPicker.setItems(cityList);
			cityPicker.setSelectedIndex(0);

			ArrayList<String> countyList = basePicker.loadCountyNames(cityListMap, countyCodes.get(cityList.get(0)));
			countyPicker.setItems(countyList);
			countyPicker.setSelectedIndex(0);

		} else {
			String provinceName = provinceNames.get(provinceIndex);

			provincePicker.setSelectedIndex(indexOf(provinceName, provinceList));
			// cityCode is used both as the key into provinceCodeMap to get the city name and as
			// the code for the county list.
			String cityName = provinceCodeMap.get(cityCode);
			ArrayList<String> cityList = basePicker.loadCityNames(cityMap, provinceIndex);
			cityPicker.setItems(cityList);
			cityPicker.setSelectedIndex(indexOf(cityName, cityList));

			// countyIndex is a SparseArray key; a name missing from countyList makes indexOf
			// return countyList.size().
			String countyName = countyCodeMap.get(countyIndex);

			ArrayList<String> countyList = basePicker.loadCountyNames(cityListMap, cityCode);

			countyPicker.setItems(countyList);

			AppLog.error(tag, "countyName:" + countyName);
			AppLog.error(tag, "countyList:" + countyList.toString());

			countyPicker.setSelectedIndex(indexOf(countyName, countyList));

		}

		// Each column gets a new listener instance here, replacing any attached by an earlier
		// call.
		provincePicker.setOnItemSelectedListener(new BankCityProvinceListener(this));
		cityPicker.setOnItemSelectedListener(new BankCityCityListener(this));
		countyPicker.setOnItemSelectedListener(new BankCityCountyListener(this));

	}

	/**
	 * 所选省份名称（绑定银行卡的开户省份）
	 */
	public String getProvinceName() {
		return provincePicker.getSelectedText();
	}

	/**
	 * 所选城市名称（绑定银行卡的开户城市）
	 */
	public String getCityName() {
		return cityPicker.getSelectedText();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The pickers exist only from here on; until then, updateView cannot run.
		LayoutInflater.from(getContext()).inflate(R.layout.bank_city_picker, this);
		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		countyPicker = (ScrollerNumberPicker) findViewById(R.id.county);
		provincePicker.setOnTouchListener(new BankCityTouchListener(this));
		cityPicker.setOnTouchListener(new BankCityTouchListener(this));
		countyPicker.setOnTouchListener(new BankCityTouchListener(this));
	}

}
