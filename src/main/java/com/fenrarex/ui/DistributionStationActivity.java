/*
 * Form for entering a distribution station: name, area, detail address and an optional contact and
 * phone. The area is picked in AddDetailAddressActivity (request 100). Its result (code 1) returns
 * a space-separated address and coordinates, which showArea splits into the area label and
 * possibly the detail field. On confirm, all inputs are read and region ids are resolved through
 * AddressIdResolver. Missing fields are marked red, and only a complete form with a valid or empty
 * phone starts AddStationTask. Startup also initializes the Baidu navigation engine and POI
 * search; of the search callbacks, only POI details produce output.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.zx.traveler.R;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配送站录入页面
 *
 */
public class DistributionStationActivity extends BaseActivity implements OnGetGeoCoderResultListener,
OnGetPoiSearchResultListener{
	
	private EditText goodsNameEdit,detailAddressEdit,contactsEdit,phoneEdit;
	private Button confirmButton;
	private TextView areaTextView;
	private Intent addressIntent;
	/**
	 * Pieces of the last picked address split on single spaces.
	 */
	private String[] startAddressParts;
	private String startAddress;
	/**
	 * Coordinates returned by the picker; 0 when the extra is absent.
	 */
	double startLatitude, startLongitude;
	private String areaText;
	/**
	 * Filled from the form on confirm, just before submitStation runs.
	 */
	String goodsName,detailAddress,contactName,contactPhone;
	static String TAG = "DistributionStationActivity";
	
	/*****************百度地图start***************/
	private BNaviEngineManager.NaviEngineInitListener naviInitListener;
	
	private PoiSearch poiSearch;
	/*****************百度地图end****************/
	
    public List<String> addressList = new ArrayList<String>();
    //接收命令
    private int REQUEST_ADDRESS = 100;
    /**
     * Created in initViews; resolveRegionIds needs it.
     */
    private AddressIdResolver addressPicker;
    /**
     * While null, the two-part branch of resolveRegionIds keeps the district id from addressPicker.
     */
    private HashMap<String, List<CityInfo>> cityMap = null;
    /**
     * -1 until resolved; area strings without two or three parts leave the previous values.
     */
    int provinceId = -1;
    int cityId = -1;
    int districtId = -1;
    
    /**
     * 根据返回的地址 显示
     * @param str
     */
    private void showArea(String str){
    	// Strings without a space are ignored, so a one-word result leaves the label as it was.
    	String s = str.trim();
    	if("".equals(s) || !s.contains(" ")){
    		return;
    	}
    	// Consecutive spaces produce empty parts, which shift the counts checked below.
    	startAddressParts = s.trim().split(" ");
	   	if (startAddressParts.length == 3) {
			areaTextView.setText(startAddressParts[0] + " " + startAddressParts[1] + " " + startAddressParts[2]);
			areaTextView.setTextSize(13);
			areaTextView.setTextColor(getResources().getColor(R.color.grey));
		} else if (startAddressParts.length == 2) {
			areaTextView.setText(startAddressParts[0] + " " + startAddressParts[1]);
			areaTextView.setTextSize(13);
			areaTextView.setTextColor(getResources().getColor(R.color.grey));
		} else if (startAddressParts.length > 3) {
			areaTextView.setText(startAddressParts[0] + " " + startAddressParts[1] + " " + startAddressParts[2]);
			areaTextView.setTextSize(13);
			detailAddressEdit.setText(startAddressParts[3]);
			areaTextView.setTextColor(getResources().getColor(R.color.grey));
			
		}
    }
    
	private void initViews(){
		goodsNameEdit = (EditText) findViewById(R.id.edit_name_goods);
		detailAddressEdit = (EditText) findViewById(R.id.edit_detailed_address);
		confirmButton = (Button) findViewById(R.id.button_confirm);
		areaTextView = (TextView) findViewById(R.id.arrStartAddressTV);
		contactsEdit = (EditText) findViewById(R.id.edit_distribution_contacts);
		phoneEdit = (EditText) findViewById(R.id.edit_distribution_phonne);
		
		// The activity is the click listener, so both clicks reach onClick below.
		confirmButton.setOnClickListener(this);
		areaTextView.setOnClickListener(this);
		
		addressPicker = new AddressIdResolver(this);
	}

	/**
	 * 提交配送站信息
	 */
	private void submitStation(){
		new AddStationTask(this, this).execute();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution_station);
		setHeader(0, this, getString(R.string.add_distribuition), 0, null);
		
		initViews();
		
		// Must run after setContentView, since it registers this activity as the search listener.
		initNavi();
	}
	
	private void initNavi(){
		// Engine init and key check results go to the two callback objects passed here.
		naviInitListener = new NaviEngineInitCallback(this);
		// 初始化导航引擎
		BaiduNaviManager.getInstance().initEngine(this, FileUtil.getLogisticDir(),
				naviInitListener, new AuthResultListener2(this));
		
		// 设置地理编码检索监听
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		//创建poi搜索实例  
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
	}
	
	/**
	 * Splits the area label and resolves ids top-down; each lookup is scoped by the parent id as a
	 * string. An empty label splits to one empty part, so no id changes.
	 */
	private void resolveRegionIds(){
		String[] addresses = areaText.split(" ");
		if(addresses.length == 3){// 省市区
			provinceId = addressPicker.getProvinceId(addresses[0]);
			String provinceStr = addresses[0];
			
			cityId = addressPicker.getCityId(addresses[1],String.valueOf(provinceId));
			String cityStr = addresses[1];
			
			districtId = addressPicker.getDistrictId(addresses[2],String.valueOf(cityId));
			String districtStr = addresses[2];
			
		}else if(addresses.length == 2){// 省市
			provinceId = addressPicker.getProvinceId(addresses[0]);
			String provinceStr = addresses[0];
			String cityStr = addresses[1];
			cityId = addressPicker.getCityId(addresses[1],String.valueOf(provinceId));
			// With only province and city, the district id is looked up by the localized "whole"
			// name under the city.
			districtId = addressPicker.getDistrictId(getString(R.string.whole),String.valueOf(cityId));
			
			// When cityMap holds this city, a "whole" entry there overrides the resolver's
			// district id; its id must parse as an int.
			List<CityInfo> listCity = cityMap != null ? cityMap.get(String.valueOf(cityId)) : null;
			AppLog.error(TAG, "provinceId:"+provinceId+",provinceStr:"+provinceStr);
			AppLog.error(TAG, "cityId:"+cityId+",cityStr:"+cityStr);
			if (listCity != null && listCity.size() > 0) {
				for (CityInfo mCityInfo : listCity) {
					if(mCityInfo.getName().equals(getString(R.string.whole))){
						districtId = Integer.parseInt(mCityInfo.getId());
						break;
					}
				}
				String districtStr = getString(R.string.whole);
			}
		}
	}

	/**
	 * 当AddDetailAddressActivity调起来 返回时 触发此方法
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 with result code 1 is handled, and data is then assumed non-null.
		if (requestCode == REQUEST_ADDRESS) {
			if (resultCode == 1) {
				// 从上面的返回中获取值
				String tempStart = null;
				// The label turns black even if no address extra comes back.
				areaTextView.setTextColor(Color.BLACK);
				if (data.getStringExtra("STARTKEY") != null) {
					tempStart = data.getStringExtra("STARTKEY");
					startAddress = tempStart;
					startLatitude = data.getDoubleExtra("Latitude", 0);
					startLongitude = data.getDoubleExtra("Longitude", 0);
					showArea(startAddress);
				}
			}
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.button_confirm:
			contactPhone = phoneEdit.getText().toString().trim();
			contactName = contactsEdit.getText().toString().trim();
			
			goodsName = goodsNameEdit.getText().toString().trim();
			detailAddress = detailAddressEdit.getText().toString().trim();
			areaText = areaTextView.getText().toString().trim();
			// Ids are resolved before validation, so they are computed even for an empty area.
			resolveRegionIds();// 从本地拿到id
			// Each field is checked on its own, so every missing field turns red and shows its
			// toast.
			if(goodsName != null && !"".equals(goodsName)){
				goodsNameEdit.setTextColor(Color.BLACK);
			}else{
				goodsNameEdit.setTextColor(Color.RED);
				Toast.makeText(this, "请输入配货站名称", Toast.LENGTH_SHORT).show();
			}
			
			if(detailAddress != null && !"".equals(detailAddress)){
				detailAddressEdit.setTextColor(Color.BLACK);
			}else{
				detailAddressEdit.setTextColor(Color.RED);
				Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
			}
			
			if(areaText != null && !"".equals(areaText)){
				areaTextView.setTextColor(Color.BLACK);
			}else{
				areaTextView.setTextColor(Color.RED);
				Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
			}

			// Submit needs name, detail and area; the phone is optional but must pass the
			// eleven-digit check if given.
			if(goodsName != null && !"".equals(goodsName) && detailAddress != null && !"".equals(detailAddress)
					&& areaText != null && !"".equals(areaText)){
				if(contactPhone != null && !"".equals(contactPhone)){
					if(!ValidateUtil.isElevenDigits(contactPhone)){
						phoneEdit.setTextColor(Color.RED);
						Toast.makeText(this, "请输正确的电话号码", Toast.LENGTH_SHORT).show();
						// break leaves the switch without submitting.
						break;
					}else{
						phoneEdit.setTextColor(Color.BLACK);
					}
				}
				
				submitStation();
			}
			break;
		case R.id.arrStartAddressTV://地址点击
			// Current area and detail text are passed in so the picker can start from them.
			String detailAddressText = detailAddressEdit.getText().toString().trim();
			String areaStr = areaTextView.getText().toString().trim();
			addressIntent = new Intent(this, AddDetailAddressActivity.class);
			addressIntent.putExtra("currentState", "STARTSTATE");
			addressIntent.putExtra("startAddress", areaStr);
			addressIntent.putExtra("startDetailAddress", detailAddressText);
			startActivityForResult(addressIntent, REQUEST_ADDRESS);
			break;
		}
	}

	/**
	 * The geocoding and POI list callbacks are left empty.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Any search error shows a not-found toast; otherwise the name and address are shown.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			AppUtil2.showToast("抱歉，未找到结果", getApplicationContext());
		} else {
			
			AppUtil2.showToast(result.getName() + ": " + result.getAddress(), getApplicationContext());
		}
	}
	

}
