/*
 * Shows a waiting screen and sends the user on to a search results page. onCreate reads address
 * and id extras whose keys depend on whether the type extra equals "type", then onComplete binds
 * the buttons and sets the home button's label. navigateBack runs for the left button, the home
 * button and the back key: it finishes the related source activities and opens
 * SearchGoodsAnswer2Activity or SearchCars2AnswerActivity with the stored values. The
 * person-center button opens PersonCenterActivity instead.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;

public class Wait_order_Activity extends BaseActivity {
	/**
	 * 从车源页面传过来的标记
	 */
	private String orderType;
	/**
	 * 车源页面传过来的地址
	 */
	private String startProvince;
	private String startCity;
	private String startCountry;
	private String desCountry;

	/**
	 * 车源页面传过来的carSourceId
	 */
	private String carSourceId;
	/**
	 * 车源页面传过来的vehicleCode
	 */
	private String vehicleCode;
	/**
	 * 车源页面传过来的plateNumber
	 */
	private String plateNumber;
	/**
	 * 车辆状态标记
	 */
	private String carStatusKey = "CARSTATU";

	/**
	 * 查找货源状态标记
	 */
	private String tipStatusKey = "TIPSTATU";
	
	/**
	 * 货源的goodsSourceId
	 */
	private String goodsSourceId;
	/**
	 * navigateBack sends an empty SelectBid regardless of this value.
	 */
	private String selectBid;
	
	private String desProvince ;
	private String desCity;
	
	private ImageView photoImage;
	private Button personCenterButton;
	private Button backHomeButton;
	
	private String logTag = "Wait_order_Activity";
	
	private void onComplete() {
		personCenterButton = (Button) findViewById(R.id.bt_person_center);
		backHomeButton = (Button) findViewById(R.id.bt_goback_home_page);
		photoImage = (ImageView) findViewById(R.id.iv_wait_order_photo);
		// The stored user picture is shown only in debug mode, through the inherited imageLoader
		// and headImageOptions.
		if (AppConfig.debugMode) {
			String testUrl = AppConfig.userPicture;
			imageLoader
					.displayImage(testUrl, photoImage,
							headImageOptions);
		}
		// Any orderType other than "type", null included, gets the car-source label.
		if(!"type".equals(orderType)){
			backHomeButton.setText("立即查看车源");
		}else{
			backHomeButton.setText("立即查看货源");
		}		
	}
	
	private void navigateBack() {
		// Both source-activity groups are finished whichever branch runs.
		finishMyGoodsSourceActivities();
		finishMyCarSourceActivities();
		if ("type".equals(orderType)) {
			
			Intent intent = new Intent(Wait_order_Activity.this,
					SearchGoodsAnswer2Activity.class);
			intent.putExtra("startProvince", startProvince);
			intent.putExtra("startCity", startCity);
			intent.putExtra("startCountry", startCountry);
			intent.putExtra("desCountry", desCountry);
			
			// Only the text before the first ';' is used, split on '-': "P-C-X1,X2;..." gives
			// province P, city C and county X1, "P-C" gives province and city, and a single part
			// gives only the province.
			String destLastAdress = AddressActivity.lastAddressText;
			
			String destStr = destLastAdress.split("\\;")[0];
			
			String[] destArray = destStr.split("\\-");
			
			if (destArray.length > 2) {
				
				intent.putExtra("destProvinceId", destArray[0]);
				
				intent.putExtra("destCityId", destArray[1]);
				
				// Only the first of several comma-separated counties is sent under destceCountyId.
				if (destArray[2].contains(",")) {

					intent.putExtra("destceCountyId",
							destArray[2].split(",")[0]);

				} else {
					intent.putExtra("destceCountyId",
							destArray[2]);
				}
			} else if (destArray.length == 2) {
				
				
				intent.putExtra("destProvinceId", destArray[0]);
				
				if (destArray[1].contains(",")) {

					intent.putExtra("destCityId",
							destArray[1].split(",")[0]);

				} else {
					intent.putExtra("destCityId",
							destArray[1]);
				}
			
			} else if (destArray.length == 1) {
				intent.putExtra("destProvinceId", destArray[0]);
			} 
			intent.putExtra("carSourceId", carSourceId);
			intent.putExtra("vehicleCode", vehicleCode);
			intent.putExtra("plateNumber", plateNumber);
			// carStatusKey holds the same string as its key, so CARSTATU is sent with the value
			// "CARSTATU".
			intent.putExtra("CARSTATU",carStatusKey);
			intent.putExtra("WAIT", "WAIT");
			
			startActivity(intent);
			finish();
		} else {

			Intent intent = new Intent(Wait_order_Activity.this,
					SearchCars2AnswerActivity.class);
			intent.putExtra("startProvinceAddress", startProvince);
			intent.putExtra("startCityAddress", startCity);
			// A blank county is left out rather than sent as an empty extra.
			if (ValidateUtil.isBlank(startCountry)) {

				
			} else {
				intent.putExtra("startCoutryAddress", startCountry);
			}
			intent.putExtra("desProvinceAddress", desProvince);
			intent.putExtra("desCityAddress", desCity);
			if (ValidateUtil.isBlank(desCountry)) {

				
			} else {
				intent.putExtra("desCoutryAddress", desCountry);
			}
			intent.putExtra("TIPSTATU",tipStatusKey);
			intent.putExtra("goodsSourceId", goodsSourceId);
			// SelectBid is always sent empty, not the selectBid read in onCreate.
			intent.putExtra("SelectBid", "");
			startActivity(intent);
			finish();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			navigateBack();
			break;
		case R.id.bt_person_center:
			// Leaves for the person center without running navigateBack.
			startActivity(new Intent(this, PersonCenterActivity.class));
			finish();
			break;
		case R.id.bt_goback_home_page:
			navigateBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_order);
		setHeader(0, this, "等待接单", 0, null);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A null bundle leaves orderType null, so leaving the screen routes to
			// SearchCars2AnswerActivity with null fields.
			orderType = bundle.getString("type");
			if (("type".equals(orderType))) {

				// 车源地址
				startProvince = bundle.getString("startProvince");
				startCity = bundle.getString("startCity");
				startCountry = bundle.getString("startCountry");
				desCountry = bundle.getString("desCountry");
				AppLog.error(logTag, "desCountry---------" + desCountry);
				carSourceId = bundle.getString("carSourceId");
				vehicleCode = bundle.getString("vehicleCode");
				plateNumber = bundle.getString("plateNumber");
			} else {
				// Goods-source launches use the *Address keys, including the Coutry spellings, and
				// also supply the destination province and city.
				startProvince = bundle.getString("startProvinceAddress");
				startCity = bundle.getString("startCityAddress");
				startCountry =bundle.getString("startCoutryAddress");
				desProvince = bundle.getString("desProvinceAddress");
				desCity = bundle.getString("desCityAddress");
				desCountry = bundle.getString("desCoutryAddress");
				
				AppLog.error(logTag, "destProvinceStr--destCityStr--destCountryStr"
						+ desProvince + "    " + desCity + "    "
						+ desCountry);
				goodsSourceId = bundle.getString("goodsSourceId");
				selectBid = bundle.getString("SelectBid");
				
			}
		}
        // Must run before the listeners are set, since it is what assigns the two buttons.
        onComplete();
		backHomeButton.setOnClickListener(this);
		personCenterButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// navigateBack already calls finish; the key event is still passed to super.
			navigateBack();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
