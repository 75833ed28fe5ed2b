/*
 * Manages the user's often-run cities and the current location city. onCreate binds the views and
 * then starts loading the list. Choosing an address in AddressActivity comes back through
 * onActivityResult: request 110 reloads the list for the chosen province and city, and request 111
 * sets the location city, saves it and uploads it. The "city_info" preferences hold "city",
 * "set_city" and "alert_city", which onResume compares to offer a one-time switch prompt.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.bean.OftenCityBean;
import com.zx.traveler.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常跑城市设置
 * 
 */
public class OftenCityActivity extends BaseActivity {
	private final String logTag = "OftenCityActivity";
	private GridView gridView;
	private Button changeButton;
	TextView locationText;

    LayoutInflater inflater;
	/**
	 * 常跑数据适配器
	 */
	OftenCityAdapter adapter;
	private int provinceId, cityId;
	private CityAddressCommonBean selectedAddress;

	/**
	 * Returns null when the key was never saved, and onResume's branches rely on that.
	 */
	private String readCityPref(String key) {
		SharedPreferences preferences = getSharedPreferences("city_info",
				MODE_PRIVATE);
		return preferences.getString(key, null);
	}

	private void onComplete() {
		// items is created before the adapter is built and bound.
		items = new ArrayList<>();
		setHeader(Integer.valueOf(0), this, "常跑城市", Integer.valueOf(0), null);
        inflater =LayoutInflater.from(this);
        adapter = new OftenCityAdapter(this);
		gridView = (GridView) findViewById(R.id.often_gridview);
		locationText = (TextView) findViewById(R.id.often_location_city);
		changeButton = (Button) findViewById(R.id.often_location_change);
		changeButton.setOnClickListener(this);
		gridView.setAdapter(adapter);
	}

	private void loadCityList(int provinceId, int cityId) {
		new OftenCityInfoTask(this, this, provinceId, cityId).execute();
	}

	void loadCityById(long cityId) {
		new OftenCityDeleteTask(this, this, cityId).execute();
	}

	Dialog alertDialog;

	/**
	 * The dialog is built once with the first message and target city. Later calls only show it
	 * again if it is hidden, so their msg and switchCity are not applied.
	 */
	private void showSwitchDialog(String msg, String switchCity) {
		if (alertDialog == null) {
			alertDialog = DialogUtil.showContextOkCancelDialog(this, msg, "切换", "取消",
					new OftenCityDismissListener(this),new OftenCitySelectListener(this, switchCity));
		} else {
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without data are ignored.
		if (resultCode == RESULT_OK && data != null) {
			selectedAddress = (CityAddressCommonBean) data
					.getSerializableExtra("resultAddressBean");
			String cityText;
			switch (requestCode) {
			// The chosen ids are kept in fields and passed to the list reload.
			case 110:
				provinceId = selectedAddress.getProvinceId();
				cityId = selectedAddress.getCityId();
				loadCityList(provinceId, cityId);
				break;
			// Shows and saves the picked city as "set_city", marks cityChanged, and uploads the
			// province and city ids.
			case 111:
			cityText = selectedAddress.getCityText();
			locationText.setText(cityText);
			saveCityPref("set_city", cityText);
			cityChanged = true;
			loadRegions(selectedAddress.getProvinceId(),selectedAddress.getCityId());
			break;
		default:
			break;
		}
    }
}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.often_location_change:
			Intent intent = new Intent(this, AddressActivity.class);
			intent.putExtra("cityNecessary", true);
			intent.putExtra("countyNecessary", false);
			intent.putExtra("netCommonAddress", true);
			intent.putExtra("isBankAddress", true);

			startActivityForResult(intent, 111);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_often_address);
		onComplete();
		loadOftenCities();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (readCityPref("set_city") != null) {
			locationText.setText(readCityPref("set_city"));
			// No prompt when the chosen city equals the detected one, or when the user was already
			// asked about this detected city. For example, with set_city "A", city "B" and
			// alert_city null, the prompt shows and alert_city becomes "B", so later resumes stay
			// quiet until city changes.
			if (readCityPref("set_city").equals(readCityPref("city"))
					|| (readCityPref("alert_city") != null && readCityPref(
							"alert_city").equals(readCityPref("city")))) {
			} else {
				showSwitchDialog("您当前在" + readCityPref("city") + ",是否切换到"
						+ readCityPref("city"), readCityPref("city"));
				saveCityPref("alert_city", readCityPref("city"));
			}
		} else {
			// Without a chosen city the detected "city" is shown, which may be null.
			locationText.setText(readCityPref("city"));
		}
	}

	int currentPage = 1;
	int pageSize = 100;
	int pageOffset = 0;
	/**
	 * 常跑列表数据
	 */
	List<OftenCityBean.OftenCityContentItemBean> items = null;

    final void loadOftenCities() {
		new OftenCityLoadTask(this, this).execute();
	}

	private void loadRegions(int provinceId, int cityId) {
		new UploadOftenCityTask(this, this, provinceId, cityId).execute();
	}

	void saveCityPref(String key, String cityName) {
		SharedPreferences preferences = getSharedPreferences("city_info",MODE_PRIVATE);
		SharedPreferences.Editor localEditor = preferences.edit();
		localEditor.putString(key, cityName);
		// commit writes at once, so the next readCityPref sees the new value.
		localEditor.commit();
	}
	boolean cityChanged = false;
}
