/*
 * Edits one followed route. The route has an origin and a destination, plus either goods types or
 * vehicle length, load and type, depending on AppConfig.currentVersion. onCreate binds the views,
 * fills fields and texts from the Intent extras, and snapshots the display texts into the
 * original* fields. The address texts open AddressActivity for a result. Each picker opens a
 * bottom dialog whose confirm writes joined names into the text and joined codes into a *Many
 * field. Save compares the texts with the snapshot, resolves names to ids with AddressIdResolver,
 * and starts MyAttentionEditSaveTask.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.adapter.CarLengthAdapter;
import com.zx.traveler.adapter.GoodsSelectAdapter;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <b>功能描述：</b>我的关注-修改及关注。<br />
 */
public class MyAttentionEditActivity extends BaseActivity {
	private final String TAG = "MyAttentionEditActivity";

	private String desCounty;

	/**
	 * These codes are first filled from the extras in onCreate and are recomputed from names on
	 * each save. An empty string means no city or county level.
	 */
	String sourceProvinceCode, sourceCityCode, sourceCountyCode, desProvinceCode, desCityCode, desCountyCode;// 出发地和目的地id
	private TextView goodsTypeText;

	private BaseDialog goodsTypeDialog;
	/**
	 * Given to GoodsSelectAdapter as its type code and reused as the key when reading its
	 * selections.
	 */
	private final int GOODS_TYPE_CODE = 1;// 货物类型
	private List<String> goodsTypes;// 货物类型
	private ConfigStore dictionaryManager;// 数据字典
	private RelativeLayout goodsSelectLayout;
	private LinearLayout carSelectLayout;
	private TextView carLengthText, carWeightText, carTypeText;
	private GoodsSelectAdapter goodsSelectAdapter;// 货物类型
	private CarLengthAdapter weightAdapter, lengthAdapter, typeAdapter;
	/**
	 * These values are also the code given to each CarLengthAdapter and the code argument of
	 * joinSelected.
	 */
	private final int LENGTH_SELECT_MODE = 1;// 车长
	private final int WEIGHT_SELECT_MODE = 2;// 载重
	private final int TYPE_SELECT_MODE = 3;// 车辆类型
	/**
	 * Modes for joinSelected: codes go into the *Many fields and display names go into the text
	 * views.
	 */
	private final int CODE_MODE = 1;// code值
	private final int VALUE_MODE = 2;// 显示值
	private BaseDialog weightDialog;
	private BaseDialog lengthDialog;
	private BaseDialog typeDialog;
	private final int REQUEST_MAX_LENGTH = 800;

	/**
	 * The *Many fields hold joined codes, either picked in a dialog or read from the extras in
	 * onCreate.
	 */
	String lineId, goodsTypeMany, vehicleStatusMany, vehicleWeightMany, vehicleLengthMany;// 线路id、货物类型多选、车辆类型多选、载重多选、车长多选
	/**
	 * The original* values are trimmed texts captured once at the end of onCreate. The current*
	 * values are read on each save press and compared against them.
	 */
	private String originalSource, currentSource, originalDest, currentDest, originalGoods, currentGoods, originalLength, currentLength, originalWeight, currentWeight, originalType, currentType;
	
	/**
	 * 获取选中的值拼成的字符串
	 * 
	 * @param code 类型 1：车长 2：载重 3：车辆类型
	 * @param mode 1.code值 2：name值
	 * @return String
	 */
	private String joinSelected(int code, int mode) {

		// mode chooses between getLengths for CODE_MODE and getSelectedDatas for VALUE_MODE, and
		// code chooses which of the three adapters is read. Any other pair leaves listMap null, so
		// the method returns null.
		StringBuffer res = new StringBuffer();
		Map<Object, String> listMap = null;
		if (mode == CODE_MODE) {
			if (code == LENGTH_SELECT_MODE) {
				// The adapter is non-null here, because the only confirm button that calls this
				// exists in a dialog whose setup already created it.
				listMap = lengthAdapter.getLengths(code);
			} else if (code == WEIGHT_SELECT_MODE) {
				listMap = weightAdapter.getLengths(code);
			} else if (code == TYPE_SELECT_MODE) {
				listMap = typeAdapter.getLengths(code);
			}
		} else if (mode == VALUE_MODE) {
			if (code == LENGTH_SELECT_MODE) {
				listMap = lengthAdapter.getSelectedDatas(code);
			} else if (code == WEIGHT_SELECT_MODE) {
				listMap = weightAdapter.getSelectedDatas(code);
			} else if (code == TYPE_SELECT_MODE) {
				listMap = typeAdapter.getSelectedDatas(code);
			}
		}
		if (listMap != null) {
			// Values are appended in the map's iteration order with nothing between them.
			Iterator<String> it = listMap.values().iterator();
			while (it.hasNext()) {
				res.append(it.next());
			}

			// substring(1) drops the first character of the joined text. If the map is empty, the
			// buffer is empty and substring(1) throws StringIndexOutOfBoundsException.
			return res.substring(1);
		} else {
			return null;
		}

	}

	/**
	 * 获得选中的值拼成的字符串
	 * 
	 * @param mapData 选中的值
	 * @return String
	 */
	private String joinValues(Map<Object, String> mapData, int index) {
		StringBuffer res = new StringBuffer();
		// Joins the same way as joinSelected: values are concatenated in iteration order and the
		// first character is dropped. A null map gives null, and an empty map throws.
		if (mapData != null) {
			Iterator<String> it = mapData.values().iterator();
			while (it.hasNext()) {
				res.append(it.next());
			}

			return res.substring(1);
		} else {
			return null;
		}
	}
	private TextView destText;
	private TextView sourceText;
	private Button addButton;

	private void onComplete() {

		setHeader(0, this, "编辑线路", 0, null);
		goodsSelectLayout = (RelativeLayout) this.findViewById(R.id.myattention_set_goodsselect_rl);
		carSelectLayout = (LinearLayout) this.findViewById(R.id.myattention_set_carselect_ll);

		dictionaryManager = ConfigStore.getInstance(MyAttentionEditActivity.this);
		// A currentVersion of 1 shows the goods picker and hides the vehicle pickers, and any
		// other value does the reverse. goodsSelectAdapter is created only in the first case.
		if (AppConfig.currentVersion == 1) {

			goodsTypes = dictionaryManager.getNames("GOODS_TYPE");// 获得货物类型
			goodsSelectAdapter = new GoodsSelectAdapter(goodsTypes, MyAttentionEditActivity.this, GOODS_TYPE_CODE);
			goodsSelectLayout.setVisibility(View.VISIBLE);
			carSelectLayout.setVisibility(View.GONE);
		} else {

			goodsSelectLayout.setVisibility(View.GONE);
			carSelectLayout.setVisibility(View.VISIBLE);

		}
		addButton = (Button) findViewById(R.id.myattention_set_add);
		destText = (TextView) this.findViewById(R.id.myattention_set_end_txt);
		sourceText = (TextView) this.findViewById(R.id.myattention_set_start_txt);
		goodsTypeText = (TextView) findViewById(R.id.myattention_set_goodsselect_txt);
		carLengthText = (TextView) findViewById(R.id.myattention_set_carselect_length_txt);
		carWeightText = (TextView) findViewById(R.id.myattention_set_carselect_weight_txt);
		carTypeText = (TextView) findViewById(R.id.myattention_set_carselect_type_txt);
		// Created here so the save branch can turn region names into ids.
		addressResolver = new AddressIdResolver(this);
		// 给按钮添加点击事件
		destText.setOnClickListener(this);
		// The activity is the listener for each text and button, and onClick dispatches on the
		// view id.
		sourceText.setOnClickListener(this);
		addButton.setOnClickListener(this);
		goodsTypeText.setOnClickListener(this);
		carLengthText.setOnClickListener(this);
		carWeightText.setOnClickListener(this);
		carTypeText.setOnClickListener(this);

	}

	/**
	 * 货物类型弹出框
	 * 
	 * @param dialog 弹出框
	 */
	private void setupGoodsDialog(BaseDialog dialog) {

		View dialogView = dialog.getContentView();
		TextView cancel = (TextView) dialogView.findViewById(R.id.goods_type_cancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.goods_type_confirm);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		GridView gridView = (GridView) dialogView.findViewById(R.id.gridView);
		// The shared adapter is cleared each time the dialog opens, so earlier picks are not
		// pre-checked. The goods text keeps its old value until confirm.
		goodsSelectAdapter.clearSelection();
		gridView.setAdapter(goodsSelectAdapter);

	}

	/**
	 * 载入车辆类型
	 * 
	 * @return List<String>
	 */
	private List<String> loadVehicleStatus() {
		List<String> result = new ArrayList<String>();
		result = ConfigStore.getInstance(MyAttentionEditActivity.this).getNames("VEHICLE_STATUS");
		return result;
	}

	/**
	 * 车辆类型弹窗
	 * 
	 * @param dialog 弹出框
	 */
	private void setupTypeDialog(BaseDialog dialog) {
		View dialogView = dialog.getContentView();
		TextView cancel = (TextView) dialogView.findViewById(R.id.carTypeCancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.carTypeConfirm);
		GridView typePicker = (GridView) dialogView.findViewById(R.id.carTypePicker);
		// The adapter is built from the VEHICLE_STATUS names only on the first open, then reused
		// and cleared on each later open.
		if (typeAdapter == null) {
			typeAdapter = new CarLengthAdapter(loadVehicleStatus(), this, TYPE_SELECT_MODE);
		}
		typePicker.setAdapter(typeAdapter);
		typeAdapter.clearSelected();
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	/**
	 * 载入车长
	 * 
	 * @return List<String>
	 */
	private List<String> loadVehicleLength() {
		List<String> result = new ArrayList<String>();

		result = ConfigStore.getInstance(MyAttentionEditActivity.this).getNames("VEHICLE_LENGTH");
		return result;
	}

	/**
	 * 车长弹窗
	 * 
	 * @param dialog 弹出框
	 */
	private void setupLengthDialog(BaseDialog dialog) {
		View dialogView = dialog.getContentView();
		TextView cancel = (TextView) dialogView.findViewById(R.id.car_length_cancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.car_length_confirm);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		GridView gridView = (GridView) dialogView.findViewById(R.id.gridView);
		// Same lazy creation as the type adapter, using VEHICLE_LENGTH names, and cleared before
		// it is reattached.
		if (lengthAdapter == null) {
			lengthAdapter = new CarLengthAdapter(loadVehicleLength(), this, LENGTH_SELECT_MODE);
		}
		lengthAdapter.clearSelected();
		gridView.setAdapter(lengthAdapter);

	}

	/**
	 * 载入载重
	 * 
	 * @return List<String>
	 */
	private List<String> loadVehicleLoad() {
		List<String> result = new ArrayList<String>();
		result = ConfigStore.getInstance(MyAttentionEditActivity.this).getNames("VEHICLE_LOAD");
		return result;
	}

	/**
	 * 载重弹窗
	 * 
	 * @param dialog 弹出框
	 */
	private void setupWeightDialog(BaseDialog dialog) {

		View dialogView = dialog.getContentView();
		TextView cancel = (TextView) dialogView.findViewById(R.id.carWeightCancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.carWeightConfirm);
		GridView weightPicker = (GridView) dialogView.findViewById(R.id.carWeightPicker);
		// Built once from VEHICLE_LOAD names, then cleared on every open.
		if (weightAdapter == null) {
			weightAdapter = new CarLengthAdapter(loadVehicleLoad(), this, WEIGHT_SELECT_MODE);
		}
		weightAdapter.clearSelected();
		weightPicker.setAdapter(weightAdapter);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);

	}

	private void submitEdit() {

		// Reached only from the save branch, after all six address codes have been set.
		new MyAttentionEditSaveTask(this, this).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 110 and 111 are the request codes onClick uses for origin and destination. Any other
		// code, or a result other than OK, changes nothing here.
		if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
			// 出发地地址
			String sourceAddress = data.getStringExtra("resultAddressText");
			// The bean's province, city and county names replace the names from the extras, and
			// the save branch resolves these into ids.
			sourceBean = (CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
			sourceProvince = sourceBean.getProvinceText();
			sourceCity = sourceBean.getCityText();
			sourceCounty = sourceBean.getCountyText();
			// An empty address text puts the prompt text back in the view.
			if ("".equals(sourceAddress)) {
				sourceText.setText("请按此输入出发地");
			} else {
				sourceText.setText(sourceAddress);
			}

		} else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
			// 目的地地址
			destBean = (CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
			String destAddress = data.getStringExtra("resultAddressText");
			desProvince = destBean.getProvinceText();
			desCity = destBean.getCityText();
			desCounty = destBean.getCountyText();
			if ("".equals(destAddress)) {
				destText.setText("请按此输入目的地");
			} else {
				destText.setText(destAddress);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private String sourceAddress;
	private String destAddress;
	private CityAddressCommonBean sourceBean;
	private CityAddressCommonBean destBean;
	private AddressIdResolver addressResolver;
	private String sourceProvince, sourceCity, sourceCounty, desProvince, desCity;
	String defaultFlag = "N";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.myattention_set_start_txt:
			// 出发地
			Intent startIntent = new Intent(MyAttentionEditActivity.this, AddressActivity.class);
			// Both flags are false, so a pick without a city or county is accepted, and the save
			// branch then uses empty codes for those levels.
			startIntent.putExtra("cityNecessary", false);// 市区是否必填
			startIntent.putExtra("countyNecessary", false);// 县区是否必填
			startIntent.putExtra("netCommonAddress", false);// 是否网络获取常用地址
			startIntent.putExtra("addressText", sourceAddress);
			startActivityForResult(startIntent, 110);
			break;
		// 目的地
		case R.id.myattention_set_end_txt:

			Intent destIntent = new Intent(MyAttentionEditActivity.this, AddressActivity.class);
			destIntent.putExtra("countyNecessary", false);// 县城是否必填
			destIntent.putExtra("cityNecessary", false);// 市区是否必填
			destIntent.putExtra("netCommonAddress", false);// 是否网络获取常用地址
			destIntent.putExtra("addressText", destAddress);
			startActivityForResult(destIntent, 111);
			break;
		// 弹出货物分类框
		case R.id.myattention_set_goodsselect_txt:

			// 可自定义高度的Dialog
			goodsTypeDialog = PickerDialogs.showBottomDialogWithHeight(this, R.layout.net_goods_type_select_dialog, 360);
			setupGoodsDialog(goodsTypeDialog);
			break;
		// 弹出车长框
		case R.id.myattention_set_carselect_length_txt:

			// Each press creates a new 360-high bottom dialog and stores it in the field that the
			// cancel and confirm cases later dismiss.
			lengthDialog = PickerDialogs.showBottomDialogWithHeight(this, R.layout.net_car_length_select_dialog, 360);
			setupLengthDialog(lengthDialog);
			break;
		// 弹出载重框
		case R.id.myattention_set_carselect_weight_txt:

			weightDialog = PickerDialogs.showBottomDialogWithHeight(this, R.layout.net_car_weight_select_dialog, 360);
			setupWeightDialog(weightDialog);
			break;
		// 弹出车辆类型框
		case R.id.myattention_set_carselect_type_txt:

			typeDialog = PickerDialogs.showBottomDialogWithHeight(this, R.layout.net_car_type_select_dialog, 360);
			setupTypeDialog(typeDialog);
			break;
		// 修改编辑
		case R.id.myattention_set_add:

			currentSource = sourceText.getText().toString().trim();
			currentDest = destText.getText().toString().trim();
			currentGoods = goodsTypeText.getText().toString().trim();
			currentLength = carLengthText.getText().toString().trim();
			currentWeight = carWeightText.getText().toString().trim();
			currentType = carTypeText.getText().toString().trim();

			// Only the fields visible for the current version are compared. If all of them match,
			// a toast is shown and nothing is saved.
			if (AppConfig.currentVersion == 1) {

				if (originalSource.equals(currentSource) && originalDest.equals(currentDest) && originalGoods.equals(currentGoods)) {
					Toast.makeText(this, "数据没有变化!", Toast.LENGTH_SHORT).show();
					return;
				}

			} else {
				if (originalSource.equals(currentSource) && originalDest.equals(currentDest) && originalLength.equals(currentLength) && originalWeight.equals(currentWeight)
						&& originalType.equals(currentType)) {
					Toast.makeText(this, "数据没有变化!", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// A province is required for each end, and a missing one stops the save with a toast.
			// City and county may be empty.
			if (!sourceProvince.equals("")) {
				// Appending "" turns the resolver's id into its string form.
				sourceProvinceCode = addressResolver.getProvinceId(sourceProvince) + "";

			} else {
				Toast.makeText(this, "请选择出发地!", Toast.LENGTH_SHORT).show();
				return;
			}

			// An empty city or the literal 全境 gives an empty city code.
			if (!sourceCity.equals("") && !sourceCity.equals("全境")) {
				sourceCityCode = addressResolver.getCityId(sourceCity, sourceProvinceCode) + "";
			} else {
				sourceCityCode = "";
			}

			// The county is looked up with the city code computed just above, so the city step
			// must come first.
			if (!sourceCounty.equals("") && !sourceCounty.equals("全境")) {
				sourceCountyCode = addressResolver.getDistrictId(sourceCounty, sourceCityCode) + "";
			} else {
				sourceCountyCode = "";
			}

			if (!desProvince.equals("")) {
				desProvinceCode = addressResolver.getProvinceId(desProvince) + "";
			} else {
				Toast.makeText(this, "请选择目的地!", Toast.LENGTH_SHORT).show();
				return;
			}

			if (!desCity.equals("") && !desCity.equals("全境")) {
				desCityCode = addressResolver.getCityId(desCity, desProvinceCode) + "";
			} else {
				desCityCode = "";
			}

			if (!desCounty.equals("") && !desCounty.equals("全境")) {
				desCountyCode = addressResolver.getDistrictId(desCounty, desCityCode) + "";
			} else {
				desCountyCode = "";
			}

			submitEdit();

			break;
		// 取消车长
		case R.id.car_length_cancel:
			lengthDialog.dismiss();
			// Cancel only sets the hint, which shows only when the text is empty. Text chosen
			// earlier, and vehicleLengthMany, stay as they were.
			carLengthText.setHint("不限(可多选)");
			break;
		// 确认车长
		case R.id.car_length_confirm:

			lengthDialog.dismiss();
			// Both calls read the same adapter selection: display names go into the text and codes
			// go into vehicleLengthMany.
			carLengthText.setText(joinSelected(LENGTH_SELECT_MODE, VALUE_MODE));
			vehicleLengthMany = joinSelected(LENGTH_SELECT_MODE, CODE_MODE);// 获得车长code值

			break;

		// 取消车辆类型
		case R.id.carTypeCancel:
			typeDialog.dismiss();
			carTypeText.setHint("不限(可多选)");
			break;
		// 确认车辆类型
		case R.id.carTypeConfirm:
			typeDialog.dismiss();
			carTypeText.setText(joinSelected(TYPE_SELECT_MODE, VALUE_MODE));

			vehicleStatusMany = joinSelected(TYPE_SELECT_MODE, CODE_MODE);
			break;

		// 取消载重
		case R.id.carWeightCancel:
			weightDialog.dismiss();
			carWeightText.setHint("不限(可多选)");
			break;
		// 确认载重
		case R.id.carWeightConfirm:

			weightDialog.dismiss();
			carWeightText.setText(joinSelected(WEIGHT_SELECT_MODE, VALUE_MODE));
			vehicleWeightMany = joinSelected(WEIGHT_SELECT_MODE, CODE_MODE);

			break;

		// 取消货物类型
		case R.id.goods_type_cancel:
			goodsTypeText.setHint("不限(可多选)");
			goodsTypeDialog.dismiss();
			break;

		// 确认货物类型
		case R.id.goods_type_confirm:
			goodsTypeDialog.dismiss();
			// Same pattern for goods types: names come from getSelectedLengths and ids come from
			// getSelectedLengthIds.
			goodsTypeText.setText(joinValues(goodsSelectAdapter.getSelectedLengths(GOODS_TYPE_CODE), GOODS_TYPE_CODE));
			goodsTypeMany = joinValues(goodsSelectAdapter.getSelectedLengthIds(GOODS_TYPE_CODE), GOODS_TYPE_CODE);

			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_attention_edit);
		// onComplete must run first, because it binds the text views and creates the resolver that
		// the code below and the save branch use.
		onComplete();
		Bundle bundle = getIntent().getExtras();
		// With no extras, none of the fields or texts below are set.
		if (bundle != null) {
			lineId = bundle.getString("lineId");
			sourceProvince = bundle.getString("sourceProvinceName");
			sourceCity = bundle.getString("sourceRegionName");
			sourceCounty = bundle.getString("sourceCountyName");
			desProvince = bundle.getString("desProvinceName");
			desCity = bundle.getString("desRegionName");
			desCounty = bundle.getString("desCountyName");
			// 获得出发地
			if (bundle.getString("sourceProvince") != null) {
				// Each code field is overwritten only when its extra is present, so a missing
				// extra leaves the field null.
				sourceProvinceCode = bundle.getString("sourceProvince");
			}

			if (bundle.getString("sourceRegion") != null) {
				sourceCityCode = bundle.getString("sourceRegion");
			}
			if (bundle.getString("sourceCounty") != null) {
				sourceCountyCode = bundle.getString("sourceCounty");
			}
			// 获得目的地
			if (bundle.getString("desProvince") != null) {
				desProvinceCode = bundle.getString("desProvince");
			}

			if (bundle.getString("desRegion") != null) {
				desCityCode = bundle.getString("desRegion");
			}

			if (bundle.getString("desCounty") != null) {
				desCountyCode = bundle.getString("desCounty");
			}
			// 获得货物类型

			if (AppConfig.currentVersion == 1) {
				String goodsTypeManyName = bundle.getString("goodsTypeManyName");
				String goodsTypeManyCode = bundle.getString("goodsTypeMany");
				// The code field is set only together with the name, so a code that arrives
				// without a name is ignored.
				if (goodsTypeManyName != null) {
					goodsTypeText.setText(goodsTypeManyName);
					goodsTypeMany = goodsTypeManyCode;
				}
			} else {
				// 获得载重、车长、车辆类型
				String loadMS = bundle.getString("vehicleLoadManyName"), loadManyCode = bundle.getString("vehicleLoadMany"), LengthCode = bundle.getString("vehicleLengthMany"), LengthMS = bundle
						.getString("vehicleLengthManyName"), vStatusCode = bundle.getString("vehicleStatusMany"), vStatusMS = bundle.getString("vehicleStatusManyName");
				// Each vehicle code is taken only when its display name is present, in the same
				// way as the goods type.
				if (LengthMS != null) {
					carLengthText.setText(LengthMS);
					vehicleLengthMany = LengthCode;
				}
				if (loadMS != null) {
					carWeightText.setText(loadMS);
					vehicleWeightMany = loadManyCode;
				}
				if (vStatusMS != null) {
					carTypeText.setText(vStatusMS);
					vehicleStatusMany = vStatusCode;
				}
			}

			AppLog.error(TAG, "sourceCountryStrid:" + sourceCountyCode + "destCountryStrid:" + desCounty);
			// Joins the names with single spaces. For example, "A", "B" and "" give "A B ", which
			// trim turns into "A B" in the snapshot.
			sourceText.setText(sourceProvince + " " + sourceCity + " " + sourceCounty);
			destText.setText(desProvince + " " + desCity + " " + desCounty);
			// The snapshot is taken after every text is filled, so the save check detects only
			// changes the user makes later.
			originalSource = sourceText.getText().toString().trim();
			originalDest = destText.getText().toString().trim();
			originalGoods = goodsTypeText.getText().toString().trim();
			originalLength = carLengthText.getText().toString().trim();
			originalWeight = carWeightText.getText().toString().trim();
			originalType = carTypeText.getText().toString().trim();
		}

	}

}
