/*
 * Lets the user set up a followed route: pick a start and end address through AddressActivity,
 * optionally narrow the route by goods type or by vehicle length, load and status, and submit it.
 * Which filter block is visible depends on AppConfig.currentVersion, checked once in initViews.
 * Each filter opens a bottom dialog whose grid is backed by an adapter; confirm writes the joined
 * selection into the filter's text and cancel clears it. The add button turns address names into
 * codes with AddressIdResolver, stores them in package-private fields and starts AttentionAddTask,
 * which reads those fields and the adapters.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenrarex.ui.AddressActivity;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置关注线路
 */
public class AttentionSetFragment extends Fragment implements
        View.OnClickListener {
	/**
	 * Package-private so AttentionAddTask can read the selections; goodsTypeAdapter is created
	 * only in the goods version, and the three vehicle adapters are created when their dialog
	 * first opens.
	 */
	GoodsSelectAdapter goodsTypeAdapter;
	CarLengthAdapter carWeightAdapter;
	CarLengthAdapter carLengthAdapter;
	CarLengthAdapter carTypeAdapter;
	/**
	 * Written by AttentionAddTask from the reply's success flag; it starts as "N".
	 */
	String resultFlag = "N";
	private final String TAG = "MyAttentionSetFragment";
	private LinearLayout carSelectLayout;
	private RelativeLayout goodsSelectLayout;
	private TextView carTypeText;
	private TextView carLengthText;
	private TextView carWeightText;
	private TextView goodsSelectText;
	private Button addButton;
	private TextView startText;
	private TextView endText;
	private String startAddressText;
	
	private CityAddressCommonBean startAddress;
	private CityAddressCommonBean endAddress;
	private String endAddressText;

	/**
	 * Option codes passed to the adapters and to getSelectedValues. Length and goods share the
	 * value 1, and getSelectedValues treats 1 as length, so goods picks are joined through
	 * joinValues instead.
	 */
	private final int LENGTH_OPTION_TYPE = 1;
	private final int GOODS_OPTION_TYPE = 1;
	private final int WEIGHT_OPTION_TYPE = 2;
	private final int CAR_TYPE_OPTION = 3;
	
	/**
	 * Compared with AppConfig.currentVersion. The request sends the opposite code, so lineType 1 here
	 * goes out as 2 (see AttentionAddTask).
	 */
	private final int LINE_TYPE_GOODS = 1;
	private final int LINE_TYPE_CAR = 2;
	private AddressIdResolver addressHelper;
	private String startProvince;
	private String startCity;
	private String startCounty;
	private String endProvince;
	private String endCity;
	private String endCounty;
	private BaseDialog goodsTypeDialog;
	private BaseDialog carLengthDialog;
	private BaseDialog carWeightDialog;
	private BaseDialog carTypeDialog;
	/**
	 * Route codes filled by the add-button handler and read by AttentionAddTask; when a request is
	 * sent the provinces are set, while a city or county is "" when it is null or the whole-area
	 * choice.
	 */
	String sourceProvinceCode;
	String sourceCityCode;
	String sourceCountyCode;
	String desProvinceCode;
	String desCityCode;
	String desCountyCode;
	private List<String> goodsTypes;
	private ConfigStore localStore;
	MyAttentionFindFragment attentionManager;
	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public AttentionSetFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_my_attention_set, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		initViews();
	}

	private void initViews() {
		goodsSelectLayout = (RelativeLayout) getActivity().findViewById(R.id.myattention_set_goodsselect_rl);
		carSelectLayout = (LinearLayout) getActivity().findViewById(R.id.myattention_set_carselect_ll);
		localStore = ConfigStore.getInstance(getActivity());
		// In the goods version the goods picker shows and the vehicle pickers hide; any other
		// value shows the vehicle pickers and leaves goodsTypeAdapter null.
		if(AppConfig.currentVersion == LINE_TYPE_GOODS){
			goodsTypes = localStore.getNames("GOODS_TYPE");

			goodsTypeAdapter = new GoodsSelectAdapter(goodsTypes,
					getActivity(), GOODS_OPTION_TYPE);

			goodsSelectLayout.setVisibility(View.VISIBLE);
			carSelectLayout.setVisibility(View.GONE);
		}else{
			goodsSelectLayout.setVisibility(View.GONE);
			carSelectLayout.setVisibility(View.VISIBLE);
		}
	
		attentionManager = MyAttentionFindFragment.getInstance();
		addButton = (Button) getActivity().findViewById(R.id.myattention_set_add);
		endText = (TextView) getActivity().findViewById(R.id.myattention_set_end_txt);
		startText = (TextView) getActivity().findViewById(R.id.myattention_set_start_txt);
		goodsSelectText = (TextView) getActivity().findViewById(R.id.myattention_set_goodsselect_txt);
		carLengthText = (TextView) getActivity().findViewById(R.id.myattention_set_carselect_length_txt);
		carWeightText = (TextView) getActivity().findViewById(R.id.myattention_set_carselect_weight_txt);
		carTypeText = (TextView) getActivity().findViewById(R.id.myattention_set_carselect_type_txt);
		addressHelper = new AddressIdResolver(getActivity());
		
		endText.setOnClickListener(this);
		startText.setOnClickListener(this);
		addButton.setOnClickListener(this);
		goodsSelectText.setOnClickListener(this);
		carLengthText.setOnClickListener(this);
		carWeightText.setOnClickListener(this);
		carTypeText.setOnClickListener(this);
	}
	// 地址选择
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 110 returns the start address and 111 the end address; any other code, or a
		// result other than RESULT_OK, changes nothing.
		if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
			String str = data.getStringExtra("resultAddressText");
			startAddress =(CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
			// Only the province, city and county names are kept here; they become codes when the
			// add button is pressed.
			startProvince = startAddress.getProvinceText();
			startCity = startAddress.getCityText();
			startCounty = startAddress.getCountyText();
			// An empty address text puts the prompt back into the field instead of leaving it
			// blank.
			if("".equals(str)){
				startText.setText("请按此输入出发地");
			}else{
				startText.setText(str);
			}
		}else if(requestCode == 111 && resultCode == Activity.RESULT_OK){
			endAddress =(CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
			String str = data.getStringExtra("resultAddressText");
			endProvince = endAddress.getProvinceText();
			endCity = endAddress.getCityText();
			endCounty = endAddress.getCountyText();
			if("".equals(str)){
				endText.setText("请按此输入目的地");
			}else{
				endText.setText(str);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.myattention_set_start_txt:
			intent = new Intent(getActivity(), AddressActivity.class);
			intent.putExtra("cityNecessary", false);
			intent.putExtra("countyNecessary", false);
			intent.putExtra("netCommonAddress", false);
			intent.putExtra("addressText", startAddressText);
			startActivityForResult(intent, 110);
			break;
		case R.id.myattention_set_end_txt:
			intent = new Intent(getActivity(), AddressActivity.class);
			intent.putExtra("countyNecessary", false);
			intent.putExtra("cityNecessary", false);
			intent.putExtra("netCommonAddress", false);
			intent.putExtra("addressText", endAddressText);
			startActivityForResult(intent, 111);
			break;
		case R.id.myattention_set_goodsselect_txt:
			// A new dialog is created on every tap and stored, so the confirm and cancel cases
			// below dismiss the one shown most recently.
			goodsTypeDialog = PickerDialogs.showBottomDialog(getActivity(),
					R.layout.net_goods_type_select_dialog, 360);
			setupGoodsTypeDialog(goodsTypeDialog);
			
			break;
		case R.id.myattention_set_carselect_length_txt:
			carLengthDialog = PickerDialogs.showBottomDialog(getActivity(),
					R.layout.net_car_length_select_dialog, 360);
			setupCarLengthDialog(carLengthDialog);
			
			break;

		case R.id.myattention_set_carselect_weight_txt:
			carWeightDialog = PickerDialogs.showBottomDialog(getActivity(),
					R.layout.net_car_weight_select_dialog, 360);
			setupCarWeightDialog(carWeightDialog);
			
			break;
		case R.id.myattention_set_carselect_type_txt:
			carTypeDialog = PickerDialogs.showBottomDialog(getActivity(),
					R.layout.net_car_type_select_dialog, 360);
			setupCarTypeDialog(carTypeDialog);
			
			break;
		case R.id.myattention_set_add:
			// Start and end are resolved the same way: the province id first, then the city id
			// within that province code, then the county id within that city code. For example, a
			// picked province with the city at the whole-area choice gives sourceCityCode "", and
			// the county lookup, if it runs, receives "" as its parent.
			if(startProvince != null){
				// Appending "" turns the resolver's result into the String the request sends.
				sourceProvinceCode = addressHelper.getProvinceId(startProvince)+"";
				if(startCity !=null && !startCity.equals("全境")){
					sourceCityCode = addressHelper.getCityId(startCity, sourceProvinceCode)+"";
				}else {
					sourceCityCode = "";
				}
				if(startCounty != null && !startCounty.equals("全境")){
					sourceCountyCode = addressHelper.getDistrictId(startCounty, sourceCityCode)+"";
				}else{
					sourceCountyCode = "";
				}
				
			}else{
				// Without a start province nothing is submitted and the end address is not
				// checked.
				Toast.makeText(getActivity(), "请选择出发地!", Toast.LENGTH_SHORT).show();
				return;
			}
			if(endProvince !=null){
				desProvinceCode = addressHelper.getProvinceId(endProvince)+"";
				if(endCity != null && !endCity.equals("全境")){
					desCityCode = addressHelper.getCityId(endCity, desProvinceCode)+"";
				}else{
					desCityCode = "";
				}
				if(endCounty != null && !endCounty.equals("全境")){
					desCountyCode = addressHelper.getDistrictId(endCounty, desCityCode)+"";
				}else{
					desCountyCode = "";
				}
				
			}else{
				Toast.makeText(getActivity(), "请选择目的地!", Toast.LENGTH_SHORT).show();
				return;
			}
			submitAttention();
			break;
		case R.id.goods_type_cancel:
			
			// Cancel drops the picks, which were cleared when the dialog opened, so the hint shows.
			goodsTypeAdapter.clearSelection();
			goodsSelectText.setText("");
			goodsSelectText.setHint("不限(可多选)");
			goodsTypeDialog.dismiss();
			break;
		case R.id.goods_type_confirm:
			// Confirm writes the joined goods picks into the field; AttentionAddTask later reads
			// the same picks from the adapter, so they stay selected until the dialog is opened
			// again.
			goodsSelectText.setText(joinValues(goodsTypeAdapter.getSelectedLengths(GOODS_OPTION_TYPE),GOODS_OPTION_TYPE));
			
			goodsTypeDialog.dismiss();
			break;
		case R.id.car_length_confirm:
			// Dismissing first does not lose the choice, because getSelectedValues reads it from
			// the adapter, not from the dialog.
			carLengthDialog.dismiss();
			carLengthText.setText(getSelectedValues(LENGTH_OPTION_TYPE,2));
			break;
		case R.id.car_length_cancel:
			carLengthDialog.dismiss();
			carLengthAdapter.clearSelected();
			carLengthText.setText("");
			carLengthText.setHint("不限(可多选)");
			break;
		case R.id.carWeightConfirm:
			carWeightDialog.dismiss();
			carWeightText.setText(getSelectedValues(WEIGHT_OPTION_TYPE, 2));
			break;
		case R.id.carWeightCancel:
			carWeightDialog.dismiss();
			carWeightAdapter.clearSelected();
			carWeightText.setText("");
			carWeightText.setHint("不限(可多选)");
			break;
		case R.id.carTypeConfirm:
			carTypeDialog.dismiss();
			carTypeText.setText(getSelectedValues(CAR_TYPE_OPTION, 2));
			break;
		case R.id.carTypeCancel:
			carTypeDialog.dismiss();
			carTypeAdapter.clearSelected();
			carTypeText.setText("");
			carTypeText.setHint("不限(可多选)");
			break;
		}
	}
	/**
	 * 设置货源类型
	 * @param dialog
	 */

	private void setupGoodsTypeDialog(BaseDialog dialog) {
		View dlgView = dialog.getContentView();

		TextView cancel = (TextView) dlgView.findViewById(R.id.goods_type_cancel);
		TextView confirm = (TextView) dlgView.findViewById(R.id.goods_type_confirm);
		
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		
		GridView gr=(GridView) dlgView.findViewById(R.id.gridView);

		// Picks are cleared on each open, so the dialog starts empty even when the field still
		// shows an earlier choice.
		goodsTypeAdapter.clearSelection();
		gr.setAdapter(goodsTypeAdapter);
	}
	  private List<String> loadVehicleTypeList(){
  		List<String> list = new ArrayList<String>();
  		ConfigStore localStore = ConfigStore.getInstance(getActivity());
  		// The new ArrayList is replaced by the list ConfigStore returns for the given key.
  		list = localStore.getNames("VEHICLE_STATUS");
  		return list;
  	}
	/**
	 * 设置车辆状况对话框
	 * @param dialog
	 */
	  
	    private void setupCarTypeDialog(BaseDialog dialog) {
	        View dlgView = dialog.getContentView();
	        
	        TextView cancel_button = (TextView)dlgView.findViewById(R.id.carTypeCancel);
	        TextView confirm_button = (TextView)dlgView.findViewById(R.id.carTypeConfirm);
	        
	        GridView bodyView = (GridView) dlgView.findViewById(R.id.carTypePicker);

	        // The adapter is built once from the stored list and reused on later openings; only
	        // its selection is reset.
	        if (carTypeAdapter == null) {
	        	carTypeAdapter = new CarLengthAdapter(loadVehicleTypeList(), getActivity(),CAR_TYPE_OPTION);
	        }
	        bodyView.setAdapter(carTypeAdapter);
	        carTypeAdapter.clearSelected();
	        
	        cancel_button.setOnClickListener(this);
	        confirm_button.setOnClickListener(this);
	    }

  	
  	private List<String> loadVehicleLengthList(){
  		List<String> list = new ArrayList<String>();
  		ConfigStore localStore = ConfigStore.getInstance(getActivity());
  		list = localStore.getNames("VEHICLE_LENGTH");
  		return list;
  	}
	/**
	 * 设置车辆长度对话框
	 * @param dialog
	 */
	    private void setupCarLengthDialog(BaseDialog dialog) {
	        View dlgView = dialog.getContentView();
	        
	        TextView cancel = (TextView) dlgView.findViewById(R.id.car_length_cancel);
	        TextView confirm = (TextView) dlgView.findViewById(R.id.car_length_confirm);
	        
	        cancel.setOnClickListener(this);
	        confirm.setOnClickListener(this);
	        GridView gr=(GridView) dlgView.findViewById(R.id.gridView);
	        
	        if (carLengthAdapter == null) {
	        	carLengthAdapter = new CarLengthAdapter(loadVehicleLengthList(), getActivity(),LENGTH_OPTION_TYPE);
	        }
	        carLengthAdapter.clearSelected();
	        gr.setAdapter(carLengthAdapter);
	    }
	    
     private List<String> loadVehicleLoadList(){
 		List<String> list = new ArrayList<String>();
 		ConfigStore localStore = ConfigStore.getInstance(getActivity());
 		list = localStore.getNames("VEHICLE_LOAD");
 		return list;
 	}
		/**
		 * 	设置车辆载重量
		 * @param dialog
		 */
	    private void setupCarWeightDialog(BaseDialog dialog) {
	        View dlgView = dialog.getContentView();
	        
	        TextView cancel_button = (TextView)dlgView.findViewById(R.id.carWeightCancel);
	        TextView confirm_button = (TextView)dlgView.findViewById(R.id.carWeightConfirm);
	        
	        GridView bodyView = (GridView) dlgView.findViewById(R.id.carWeightPicker);

	        if (carWeightAdapter == null) {
	        	carWeightAdapter = new CarLengthAdapter(loadVehicleLoadList(), getActivity(),WEIGHT_OPTION_TYPE);
	        }
	        carWeightAdapter.clearSelected();
	        bodyView.setAdapter(carWeightAdapter);
	        
	        cancel_button.setOnClickListener(this);
	        confirm_button.setOnClickListener(this);
	    }
	    
	    
	/**
	 * The route codes must already be set, which the add-button case does just before calling
	 * this.
	 */
	private void submitAttention() {
		AttentionAddTask task = new AttentionAddTask(this,getActivity());
		task.start3();
	}
	
	 /**
     * 可多选时，拼接选择的车辆类型id组装成首尾不用加逗号的格式1,2,3
     */
    String getSelectedValues(int optionType,int datatype){
    	
    	Map<Object, String> map= null;
    	String vehicleType=null;
    	StringBuffer sb = new StringBuffer();
    	// datatype 1 reads each adapter's getLengths map for the request; datatype 2 reads
    	// getSelectedDatas for the field text. Any other datatype or option code leaves map null,
    	// and the method returns null.
    	if(datatype==1){
    	
	    	if(optionType==LENGTH_OPTION_TYPE){
	    		map = carLengthAdapter.getLengths(optionType);
	    	}else if(optionType==WEIGHT_OPTION_TYPE){
	    		map=carWeightAdapter.getLengths(optionType);
	    	}else if (optionType==CAR_TYPE_OPTION) {
	    		map=carTypeAdapter.getLengths(optionType);
			}
    	}else if(datatype==2){
    		if(optionType==LENGTH_OPTION_TYPE){
	    		map = carLengthAdapter.getSelectedDatas(optionType);
	    	}else if(optionType==WEIGHT_OPTION_TYPE){
	    		map=carWeightAdapter.getSelectedDatas(optionType);
	    	}else if (optionType==CAR_TYPE_OPTION) {
	    		map=carTypeAdapter.getSelectedDatas(optionType);
			}
    	}
    	
         // Values are appended in the map's iteration order and the first character is dropped,
         // e.g. values ",1" and ",2" give "1,2".
         if(map != null){
    		for(String str:map.values()){
        		sb.append(str);
        	}
        	vehicleType=sb.substring(1);
    	}
    	return vehicleType;
    }
    
    /**
     * Joins a selection map the same way as getSelectedValues, by concatenating its values and
     * dropping the first character; a null map gives null.
     */
    String joinValues(Map<Object, String> map,int optionType){
    	
    	StringBuffer sb = new StringBuffer();
    	String value;
    	if(map != null){
    		for(String str:map.values()){
        		sb.append(str);
        	}
        	value=sb.substring(1);
    	}else{
    		value=null;
    	}
    	return value;
    }

}
