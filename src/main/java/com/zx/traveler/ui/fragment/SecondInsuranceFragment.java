/*
 * Second step of an insurance form: it collects the waybill number, car number, start and end
 * address, transport type and start time, and pre-fills them from the InsuranceBean instance.
 * Waybill fields arrive from an order-picking activity through onActivityResult. The start time
 * comes from a bottom dialog of three NumberPickers, whose listener classes read the
 * package-visible pickers, todayParts, monthDays and titleYear() to keep the day range and the
 * title in step. onCreateView must run before the dialog opens, because it fills todayParts and
 * monthDays. On "next", the fields are validated, written back to the bean, and the host is asked
 * for step 2.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceBean;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.data.ConfigStore;
import com.fenrarex.ui.MySimpleOrderActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.TransportTypeReader;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.TransportTypePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondInsuranceFragment extends Fragment implements OnClickListener {

	private Button nextStepButton;
	private ImageView addWayBillImage;
	private TextView transportTypeText;
	private TextView transportTimeText;
	private TextView carNumberText;
	private TextView sourceAddressText;
	private TextView endAddressText;
	private TextView wayBillNumberText;
	private LinearLayout transportTypeLayout;
	private LinearLayout transportTimeLayout;
	private TextView transportTypeFlagText;
	private View rootView;
	private List<OrderDetailContentItemBean> orderItems = null;
	private List<String> transportTypes;
	private BaseDialog timeDialog;
	private BaseDialog transportTypeDialog;
	private TransportTypePicker transportTypePicker;
	
	/**
	 * Package-visible so the picker listeners can read them. They are reassigned each time the
	 * time dialog is built.
	 */
	NumberPicker monthPicker;
	NumberPicker dayPicker;
	NumberPicker hourPicker;
	TextView dialogTitle;
	/**
	 * Index 0 means the current month and index 1 the next month; monthDays turns the index into a
	 * month number.
	 */
	private final String[] monthOptions = { "当月", "下月"};
	/**
	 * Each entry's index equals its hour, so hourPicker.getValue() is the hour itself.
	 */
	private final String[] hourOptions = { "00时","01时","02时", "03时","04时","05时",
											"06时","07时","08时", "09时","10时","11时",
											"12时","13时","14时","15时","16时","17时",
											"18时","19时","20时","21时","22时","23时"};
	SimpleDateFormat dateFormat;
	String today;
	/**
	 * Year, month and day strings from today's date formatted as yyyy-MM-dd, for example
	 * ["2024","03","05"].
	 */
	String[] todayParts;
	// month picker index (0 = current month, 1 = next month) -> month number
	Map<Integer, Integer> monthDays;
	
	private ConfigStore dictionary;
	private RelativeLayout orderLayout;
	private InsuranceBean insuranceBean;
	/**
	 * Request code passed when starting the order-picking activity.
	 */
	private final int requestCodeSelectOrder = 100;
	private boolean isSelectFromOrder = false;
	/**
	 * Result code on which onActivityResult copies the chosen order's fields.
	 */
	private final int resultCodeOrderSelected = 102;
	private OnStepListener stepListener;
	private TransportTypeReader transportTypeLookup;

	public SecondInsuranceFragment() {
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Fragment#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle;
		// Only the result code is checked, not the request code. For resultCodeOrderSelected, data
		// and its extras are read without null checks.
		switch (resultCode) {
		case resultCodeOrderSelected:
			bundle = data.getExtras();
			// Fields are copied only when the "position" extra is 1; any other value leaves the
			// form and the bean unchanged.
			if(bundle.getInt("position") == 1){
				String wayBillNumber = bundle.getString("OrderId");
				String carNumber = bundle.getString("carNumber");
				String sourceAddress = bundle.getString("sourceAddress");
				String endAddress = bundle.getString("desAddress");
				String goodsPubMan = bundle.getString("goodsPubMan");
				String goodsName = bundle.getString("goodsName");
				isSelectFromOrder = bundle.getBoolean("isSelectFromOrder");
				wayBillNumberText.setText(wayBillNumber);
				carNumberText.setText(carNumber);
				sourceAddressText.setText(sourceAddress);
				endAddressText.setText(endAddress);
				insuranceBean.setOrderNumber(wayBillNumber);
				insuranceBean.setCarNumber(carNumber);
				insuranceBean.setStartAddress(sourceAddress);
				insuranceBean.setEndAddress(endAddress);
				insuranceBean.setGoodsPubMan(goodsPubMan);
				insuranceBean.setGoodsName(goodsName);
				// When the order came from the order list, the bean's premium id is set to null.
				if(isSelectFromOrder){
					insuranceBean.setPremiumId(null);
				}
				AppLog.error("SecondInsuranceFragment", "执行了-----------------");
			}
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			// The host activity must implement OnStepListener; otherwise a ClassCastException is
			// thrown here.
			stepListener = (OnStepListener)activity;
		}catch(Exception e){
			throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// One handler serves the form views and the dialog buttons, which initTimePicker and
		// initTransportTypeDialog register on this fragment.
		switch(v.getId()){
		case R.id.addWayBillIV:
		case R.id.orderRL:
			Intent orderIntent = new Intent(AppUtil2.getContext(),MySimpleOrderActivity.class);
			startActivityForResult(orderIntent, requestCodeSelectOrder);
			break;
		case R.id.transportTypeLL:
			transportTypeDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.net_transport_type_pick_dialog);
			initTransportTypeDialog(transportTypeDialog);
			break;
		case R.id.transportTimeLL:
			timeDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.new_number_pick_dialog);
			initTimePicker(timeDialog);
			break;
		case R.id.numberCancel:
			// timeDialog is set when transportTimeLL opens it, and this button lives inside that
			// dialog.
			timeDialog.dismiss();
			break;
		case R.id.transportTypeCancel:
			transportTypeDialog.dismiss();
			break;
		case R.id.transportTypeConfirm:
			transportTypeText.setText(transportTypePicker.getValue());
			transportTypeDialog.dismiss();
			break;
		case R.id.numberConfirm:
			// The title looks like "2024-3-5 07:00"; the month and day are padded below, giving
			// "2024-03-05 07:00" in the time field.
			String selectedTime = dialogTitle.getText().toString().trim();
			String[] selectedDate = selectedTime.split(" ");
			String temp[] = selectedDate[0].split("-");
			if(temp[1].length() == 1){
				temp[1] = "0" + temp[1];
			}
			if(temp[2].length() == 1){
				temp[2] = "0" + temp[2];
			}
			transportTimeText.setText(temp[0]+ "-"+ temp[1] + "-" + temp[2] + " " + selectedDate[1]);
			timeDialog.dismiss();
			break;
		case R.id.nextStepBT2:
			// Checks run in order and only the first failure shows a toast; nothing is saved or
			// advanced until all of them pass.
			String wayBillNumber = wayBillNumberText.getText().toString().trim();
			String carNumber = carNumberText.getText().toString().trim();
			boolean isCarNumber = ValidateUtil.isPlateNumber(carNumber);
			String sourceAddress = sourceAddressText.getText().toString().trim();
			String endAddress = endAddressText.getText().toString().trim();
			String transportType = transportTypeText.getText().toString().trim();
			String transportTime = transportTimeText.getText().toString().trim();
			if("".equals(wayBillNumber)){
				AppUtil2.showToast("请选择运单号", AppUtil2.getContext());
			}else if(!isCarNumber){
				AppUtil2.showToast("车牌号不正确", AppUtil2.getContext());
			}else if("".equals(sourceAddress)){
				AppUtil2.showToast("请输入起始地", AppUtil2.getContext());
			}else if("".equals(endAddress)){
				AppUtil2.showToast("请输入目的地", AppUtil2.getContext());
			}else if("".equals(transportTime)) {
				AppUtil2.showToast("请选择起运时间", AppUtil2.getContext());
			}else{
				// A result of -1 makes the id come from the transport type picker's value map for
				// the same name, parsed as an int.
				int i = transportTypeLookup.getTransportType(transportType);
				int tt = (i == -1) ? Integer.parseInt(transportTypePicker.getValueMap().get(transportType)):i;
				// Seconds are appended for the stored time, so "2024-03-05 07:00" becomes
				// "2024-03-05 07:00:00"; the unsuffixed text is kept as the display time.
				String temporaryTime = transportTime + ":00";
				stepListener.onStepSelected(2);
				insuranceBean.setOrderNumber(wayBillNumber);
				insuranceBean.setCarNumber(carNumber);
				insuranceBean.setStartAddress(sourceAddress);
				insuranceBean.setEndAddress(endAddress);
				insuranceBean.setTransportType(transportType);
				insuranceBean.setTransportTime(temporaryTime);
				insuranceBean.setTransportTypeId(tt);
				insuranceBean.setShowTransportTime(transportTime);
			}
			
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.seconde_insurance_fragment, container, false);
		transportTypeLookup = new TransportTypeReader(AppUtil2.getContext());
		// Views must be bound before the text fields are filled below.
		initViews();
		// The bean is kept across view re-creation, so earlier entries reappear when the view is
		// built again.
		if(insuranceBean == null){
			insuranceBean = InsuranceBean.getInstance();
		}
		dictionary = ConfigStore.getInstance(AppUtil2.getContext());
		transportTypes = dictionary.getNames("TRANSPORT_TYPE");
		monthDays = new HashMap<Integer, Integer>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		today = dateFormat.format(new Date());
		// Today's parts feed the day limits and title year used by the time dialog and its
		// listeners.
		todayParts = today.split("-");
		monthDays.put(0, Integer.parseInt(todayParts[1]));
		// The next month wraps the year: 12 % 12 + 1 gives 1, and 5 gives 6.
		monthDays.put(1, Integer.parseInt(todayParts[1]) % 12 + 1);
		// The first transport type name is the default, so the TRANSPORT_TYPE list must not be
		// empty.
		transportTypeText.setText(transportTypes.get(0));
		wayBillNumberText.setText(insuranceBean.getOrderNumber());
		carNumberText.setText(insuranceBean.getCarNumber());
		sourceAddressText.setText(insuranceBean.getStartAddress());
		endAddressText.setText(insuranceBean.getEndAddress());
		transportTimeText.setText(insuranceBean.getShowTransportTime());
		return rootView;
	}

	/*
	 * 初始化控件 
	 */
	private void initViews() {
		nextStepButton = (Button) rootView.findViewById(R.id.nextStepBT2);
		addWayBillImage =  (ImageView)rootView.findViewById(R.id.addWayBillIV);
		sourceAddressText =  (TextView)rootView.findViewById(R.id.sourceAddressTV);
		endAddressText =  (TextView)rootView.findViewById(R.id.endAddressTV);
		orderLayout = (RelativeLayout)rootView.findViewById(R.id.orderRL);
		carNumberText = (TextView)rootView.findViewById(R.id.addCarNumberTV);
		transportTypeText =  (TextView)rootView.findViewById(R.id.transportTypeTV);
		transportTimeText =  (TextView)rootView.findViewById(R.id.transportTimeTV);
		wayBillNumberText =  (TextView)rootView.findViewById(R.id.wayBillNumberTV);
		transportTypeFlagText =  (TextView)rootView.findViewById(R.id.transportTypeFlagTV);
		transportTypeLayout =  (LinearLayout)rootView.findViewById(R.id.transportTypeLL);
		transportTimeLayout =  (LinearLayout)rootView.findViewById(R.id.transportTimeLL);
		orderLayout.setOnClickListener(this);
		addWayBillImage.setOnClickListener(this);
		carNumberText.setOnClickListener(this);
		transportTypeLayout.setOnClickListener(this);
		transportTimeLayout.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
	}
	
	/*
	 * 初始化时间选择对话框 
	 */
	private void initTimePicker(BaseDialog dialog) {
		View dialogContent = dialog.getContentView();
		monthPicker = (NumberPicker)dialogContent.findViewById(R.id.monthNumberpicker);
		dayPicker = (NumberPicker)dialogContent.findViewById(R.id.dayNumberPicker);
		hourPicker = (NumberPicker)dialogContent.findViewById(R.id.hourNumberPicker);
		dialogTitle = (TextView)dialogContent.findViewById(R.id.title);
		TextView cancelButton = (TextView)dialogContent.findViewById(R.id.numberCancel);
		TextView confirmButton = (TextView)dialogContent.findViewById(R.id.numberConfirm); 
		
		// The range 0..23 is set before the labels so it matches the 24-entry array.
		hourPicker.setMaxValue(hourOptions.length - 1);
		hourPicker.setDisplayedValues(hourOptions);
		hourPicker.setAlpha(1);
		hourPicker.setMinValue(0);
		hourPicker.setFocusable(true);
		hourPicker.setFocusableInTouchMode(true);
		hourPicker.setOnValueChangedListener(new HourChangeListener2(SecondInsuranceFragment.this));
		
		monthPicker.setMaxValue(monthOptions.length - 1);
		monthPicker.setDisplayedValues(monthOptions);
		monthPicker.setAlpha(1);
		monthPicker.setMinValue(0);
		monthPicker.setFocusable(true);
		monthPicker.setFocusableInTouchMode(true);
		monthPicker.setOnValueChangedListener(new MonthChangeListener(SecondInsuranceFragment.this));
		// This restores a previously chosen time from the time field, in the form "yyyy-MM-dd
		// HH:00".
		String time1 = transportTimeText.getText().toString().trim();
		String[] selectedTime1 = new String[0];
		if(time1 != null && !"".equals(time1)){
			selectedTime1 = time1.split(" ");
			int selectedMonth1 = Integer.parseInt(selectedTime1[0].split("-")[1]);
			int selectedDay1 = Integer.parseInt(selectedTime1[0].split("-")[2]);
			// A saved month later than today's month selects index 1.
			if(selectedMonth1>Integer.parseInt(todayParts[1])){
				monthPicker.setValue(1);
				dayPicker.setValue(selectedDay1);
				if(!"".equals(selectedTime1[1].split("-")[0])){
					hourPicker.setValue(Integer.parseInt(selectedTime1[1].split(":")[0]));
				}
			}else{
				monthPicker.setValue(0);
				dayPicker.setValue(selectedDay1);
				hourPicker.setValue(Integer.parseInt(selectedTime1[1].split(":")[0]));
			}
		}
		
		// days in the selected month, leap years included
		if(Integer.parseInt(todayParts[0])%4 == 0 && Integer.parseInt(todayParts[0])%100 != 0||Integer.parseInt(todayParts[0])%400 == 0 ){
			if(monthDays.get(monthPicker.getValue()) == 2 ){
				dayPicker.setMaxValue(29);
			}else if(monthDays.get(monthPicker.getValue()) < 8 && monthDays.get(monthPicker.getValue()) % 2 == 1 ||
					monthDays.get(monthPicker.getValue()) >= 8 && monthDays.get(monthPicker.getValue()) % 2 == 0){
				dayPicker.setMaxValue(31);
			}else{
				dayPicker.setMaxValue(30);
			}
		}else{
			if(monthDays.get(monthPicker.getValue()) == 2 ){
				dayPicker.setMaxValue(28);
			}else if(monthDays.get(monthPicker.getValue()) < 8 && monthDays.get(monthPicker.getValue()) % 2 == 1 ||
					monthDays.get(monthPicker.getValue()) >= 8 && monthDays.get(monthPicker.getValue()) % 2 == 0){
				dayPicker.setMaxValue(31);
			}else{
				dayPicker.setMaxValue(30);
			}
		}
		// The current month starts at today's day; the next month starts at day 1.
		if(monthPicker.getValue() == 0){
			dayPicker.setMinValue(Integer.parseInt(todayParts[2]));
		}else{
			dayPicker.setMinValue(1);
		}
		// The saved day and hour are applied again now that the day range exists, because
		// NumberPicker clamps setValue to the range in force at the time of the call.
		if(time1 != null && !"".equals(time1)){
			dayPicker.setValue(Integer.parseInt(selectedTime1[0].split("-")[2]));
			// A saved month equal to today's month selects index 0; any other selects index 1 with
			// day 1 as the lowest.
			if(Integer.parseInt(todayParts[1])==Integer.parseInt(selectedTime1[0].split("-")[1])){
				monthPicker.setValue(0);
				hourPicker.setValue(Integer.parseInt(selectedTime1[1].split(":")[0]));
			}else{
				monthPicker.setValue(1);
				dayPicker.setMinValue(1);
				hourPicker.setValue(Integer.parseInt(selectedTime1[1].split(":")[0]));
			}
		}
		dayPicker.setFocusable(true);
		dayPicker.setFocusableInTouchMode(true);
		dayPicker.setOnValueChangedListener(new DayChangeListener(SecondInsuranceFragment.this));
		// The initial title uses the same format as the listeners, with a leading zero for hours
		// below 10.
		if(hourPicker.getValue() >= 10){
			dialogTitle.setText(titleYear()+"-"+monthDays.get(monthPicker.getValue()) + "-" + dayPicker.getValue() + " " + hourPicker.getValue() + ":00");
		}else{
			dialogTitle.setText(titleYear()+"-"+monthDays.get(monthPicker.getValue()) + "-" + dayPicker.getValue() + " " + "0" +hourPicker.getValue() + ":00");
		}
		
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}


	/**
	 * The year shown in the title is today's year, plus one when index 1 maps to January. For
	 * example, today 2024-12-20 gives "2025".
	 */
	String titleYear() {
		int year = Integer.parseInt(todayParts[0]);
		return String.valueOf(monthPicker.getValue() == 1 && monthDays.get(1) == 1 ? year + 1 : year);
	}

	private void initTransportTypeDialog(BaseDialog dialog) {
		View dialogContent = dialog.getContentView();
		TextView cancelButton = (TextView)dialogContent.findViewById(R.id.transportTypeCancel);
		TextView confirmButton = (TextView)dialogContent.findViewById(R.id.transportTypeConfirm); 
		TextView title = (TextView)dialogContent.findViewById(R.id.pickTypeTV);
		// The dialog title repeats the form's transport-type label.
		title.setText(transportTypeFlagText.getText().toString().trim());
		// Kept in a field so that the confirm button and the next-step lookup can read the picked
		// value.
		transportTypePicker = (TransportTypePicker)dialogContent.findViewById(R.id.transportTypePicker);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Page pause and resume are reported to Baidu Mobile Stats in pairs.
		StatService.onPause(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
