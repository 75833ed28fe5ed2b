/*
 * Collects a domestic cargo insurance application and hands it to SubmitApplyActivity. The
 * application holds the insured amount, a main clause type with its add-on codes, and a signing
 * time picked from this month or next month, all packed into an InsuranceBean. onCreateView loads
 * premium rates and lookup tables, builds the view and restores the bean's display values. Clicks
 * from the page and from both bottom dialogs all go through the one onClick switch. The premium
 * shown is recomputed from the amount and the current type's rate, and submission converts the
 * yuan strings to cents.
 */
package com.zx.traveler.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceBean;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.fenrarex.ui.ProtocolActivity;
import com.fenrarex.ui.SubmitApplyActivity;
import com.zx.traveler.util.AdditiveNoReader;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.MainClausesCodeReader;
import com.zx.traveler.view.address.picker.MainInsurancePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 保险相关信息填写界面
 */
public class InsuranceApplyFragment extends Fragment implements View.OnClickListener {
  private View contentView;
  private InsuranceBean insuranceBean;
	private BaseDialog timePickDialog,mainInsuranceDialog;
	private TextView permissionTimeTextView, payTextView,mainInsuranceFlagTextView,mainInsuranceTypeTextView;
	TextView pickerTitleTextView;
	private LinearLayout transportTypeLayout,permissionTimeLayout,protocolLayout;
	private List<String> additiveNoList;
	private SimpleDateFormat dateFormat;
	private EditText  insuranceMoneyEditText;
	private CheckBox protocolCheckBox;
	private Button submitButton;
	/**
	 * Maps picker index 0 to the current month number and index 1 to the next month number; filled
	 * in onCreateView.
	 */
	SparseIntArray monthValues;
	private MainInsurancePicker mainInsurancePicker ;
	/**
	 * Today's date as year, month and day strings split from yyyy-MM-dd; month and day keep
	 * leading zeros, so they are parsed before comparing.
	 */
	String[] todayParts;
	/**
	 * Labels for month picker indexes 0 and 1, meaning this month and next month.
	 */
	final String[] monthNames = { "当月", "下月" };
	private String lesserTypeNames = "";
	private String lesserTypeValues = "";
	private TextView protocolTextView;
	NumberPicker monthPicker, dayPicker, hourPicker;
	private SparseArray<String> monthLabelMap;
	private String selectedTimeText;
	private String todayDate;
  /**
   * 1 when the protocol checkbox is agreed, 0 otherwise; it starts at 1, and submission is the
   * only place that checks it.
   */
  private int agreeState = 1;
	private Map<String, String> mainTypeMap;
	private HashMap<Integer, ImageView> imageViewMap = null;
	private List<String> lesserTypeList = null;
	/**
	 * Add-on clause codes for the current main type; cleared on each main-type confirm and
	 * refilled only for YDL001 and YDL002.
	 */
	private List<String> selectedList = null;
	private MainClausesCodeReader mainTypeResolver = null;
	private AdditiveNoReader lesserTypeResolver = null;
	// 主要险种保险条款代码
	private String mainTypeCode;
	// 保险费率
	private String premiumRate;
  private ConfigManager preferenceManager;
	private ConfigStore configDao;
	/**
	 * Amounts in cents that are sent with the bean; set only on submit.
	 */
	private long insuranceMoneyCents,payMoneyCents;
	private String protocolUrl;
  /**
   * Rates per thousand of the insured amount, for YDL001 and YDL002 respectively; taken from
   * preferences or the defaults set in onCreateView.
   */
  private String defaultPremiumRate;
  private String premiumRateJ;
  /**
   * Labels for hour picker values 0 to 23; each index equals the hour.
   */
  private final String[] hourLabels = {"00时", "01时", "02时",
      "03时", "04时", "05时",
      "06时", "07时", "08时",
      "09时", "10时", "11时",
      "12时", "13时", "14时",
      "15时", "16时", "17时",
      "18时", "19时", "20时",
      "21时", "22时", "23时"};
	
	/**
	 * 添加输入框监听器
	 */
	private void bindMoneyWatcher(EditText editText) {
    InsuranceMoneyWatcher insuranceMoneyWatcher = new InsuranceMoneyWatcher(this
        , editText);
		editText.addTextChangedListener(insuranceMoneyWatcher);
	}

	/**
	 * 初始化时间选择对话框
	 */
	private void initTimePickDialog(BaseDialog timePickDialog) {
		// Sets up the three pickers and restores them from a time confirmed earlier in
		// permissionTimeTextView. It then limits the days to the chosen month and writes the
		// selection into the title view, which the confirm case in onClick reads back.
		View timeView = timePickDialog.getContentView();
		monthPicker = (NumberPicker) timeView.findViewById(R.id.monthNumberpicker);
		dayPicker = (NumberPicker) timeView.findViewById(R.id.dayNumberPicker);
		hourPicker = (NumberPicker) timeView.findViewById(R.id.hourNumberPicker);
		pickerTitleTextView = (TextView) timeView.findViewById(R.id.title);
		TextView cancelTextView = (TextView) timeView.findViewById(R.id.numberCancel);
		TextView confirmTextView = (TextView) timeView.findViewById(R.id.numberConfirm);
		// 小时
		hourPicker.setMaxValue(hourLabels.length - 1);
		// Picker values 0 to 23 are the hours themselves; the labels only change how they are
		// shown.
		hourPicker.setDisplayedValues(hourLabels);
		hourPicker.setAlpha(1);
		hourPicker.setMinValue(0);
		hourPicker.setFocusable(true);
		hourPicker.setFocusableInTouchMode(true);
		hourPicker.setOnValueChangedListener(new HourChangeListener(this));
    // 月份
    monthPicker.setMaxValue(monthNames.length - 1);
    // Month picker values are indexes into monthValues, not month numbers.
    monthPicker.setDisplayedValues(monthNames);
    monthPicker.setAlpha(1);
    monthPicker.setMinValue(0);
    monthPicker.setFocusable(true);
    monthPicker.setFocusableInTouchMode(true);

    monthPicker.setOnValueChangedListener(new DateChangeListener(this));
		// A non-empty text means a time was confirmed before, in the form yyyy-MM-dd HH:mm.
		String time1 = permissionTimeTextView.getText().toString().trim();
		String[] timeArr11 = new String[]{};
		if (time1!=null&&!"".equals(time1)){
			timeArr11 = time1.split(" ");
			// A stored month later than today's month selects index 1; for example, stored 04
			// against today's 03 gives 4 > 3.
			int month1 = Integer.parseInt((timeArr11[0].split("-")[1]));
			int day1 = Integer.parseInt((timeArr11[0].split("-")[2]));
			if (month1>Integer.parseInt(todayParts[1])){
				monthPicker.setValue(1);
				// This day may be clamped because the day range is not set yet; it is applied
				// again further down.
				dayPicker.setValue(day1);
				if (!"".equals(timeArr11[1].split("-")[0])){
					hourPicker.setValue(Integer.parseInt(timeArr11[1].split(":")[0]));
				}
			}else{
				monthPicker.setValue(0);
				dayPicker.setValue(day1);
				hourPicker.setValue(Integer.parseInt(timeArr11[1].split(":")[0]));
			}
		}

    // Leap year test on the current year: divisible by 4 but not by 100, or divisible by 400.
    if ((Integer.parseInt(todayParts[0]) % 4 == 0 && Integer
        .parseInt(todayParts[0]) % 100 != 0)
        || Integer.parseInt(todayParts[0]) % 400 == 0) {
      // February gets 29 or 28 days; odd months before August and even months from August on get
      // 31; the rest get 30. For example, month 9 is at least 8 and odd, so it gets 30.
      if (monthValues.get(monthPicker.getValue()) == 2) {
        dayPicker.setMaxValue(29);
      } else if ((monthValues.get(monthPicker.getValue()) < 8
          && monthValues.get(monthPicker.getValue()) % 2 == 1)
          || (monthValues.get(monthPicker.getValue()) >= 8
          && monthValues.get(monthPicker.getValue()) % 2 == 0)) {
        dayPicker.setMaxValue(31);
      } else {
        dayPicker.setMaxValue(30);
      }
    } else {
      if (monthValues.get(monthPicker.getValue()) == 2) {
        dayPicker.setMaxValue(28);
      } else if ((monthValues.get(monthPicker.getValue()) < 8 && monthValues
          .get(monthPicker.getValue()) % 2 == 1)
          || (monthValues.get(monthPicker.getValue()) >= 8 && monthValues
          .get(monthPicker.getValue()) % 2 == 0)) {
        dayPicker.setMaxValue(31);
      } else {
        dayPicker.setMaxValue(30);
      }
    }
    // In the current month the earliest day is today; next month starts at day 1.
    if (monthPicker.getValue()==0){
	    dayPicker.setMinValue(Integer.parseInt(todayParts[2]));
    }else{
	    dayPicker.setMinValue(1);
    }
		// Applied again now that the day range exists, because NumberPicker clamps a value to its
		// current minimum and maximum; the month index is re-derived by equality with today's
		// month.
		if (time1!=null&&!"".equals(time1)){
			dayPicker.setValue(Integer.parseInt(timeArr11[0].split("-")[2]));
			if (Integer.parseInt(todayParts[1])==Integer.parseInt((timeArr11[0].split("-")[1]))){
				monthPicker.setValue(0);
				hourPicker.setValue(Integer.parseInt(timeArr11[1].split(":")[0]));
			}else{
				monthPicker.setValue(1);
				// Resets the minimum to 1 for next month, which also covers the case where the
				// first pass chose index 0.
				dayPicker.setMinValue(1);
				hourPicker.setValue(Integer.parseInt(timeArr11[1].split(":")[0]));
			}
		}
		dayPicker.setFocusable(true);
		dayPicker.setFocusableInTouchMode(true);
		dayPicker.setOnValueChangedListener(new TimeChangeListener(this));
		// The title holds year-month-day hour:00, with the hour padded to two digits and month and
		// day unpadded; for example, hour 7 shows 07:00.
		if (hourPicker.getValue()>=10){
			pickerTitleTextView.setText(todayParts[0] + "-"
					+ monthValues.get(monthPicker.getValue()) + "-"
					+ dayPicker.getValue() + " "+hourPicker.getValue()+":00");
		}else{
			pickerTitleTextView.setText(todayParts[0] + "-"
					+ monthValues.get(monthPicker.getValue()) + "-"
					+ dayPicker.getValue() + " "+"0"+hourPicker.getValue()+":00");
		}

		// Both buttons are handled in onClick under numberCancel and numberConfirm.
		cancelTextView.setOnClickListener(this);
		confirmTextView.setOnClickListener(this);
	}

	/**
	 * Looks up the views, shows the first configured main clause name with its code, and
	 * preselects every add-on code. It reads configDao, additiveNoList and mainTypeResolver, so
	 * onCreateView creates those first.
	 */
	private void initViews() {
		protocolCheckBox = (CheckBox) contentView.findViewById(R.id.insuranceProtocolCB);
		transportTypeLayout = (LinearLayout) contentView.findViewById(R.id.transportTypeLL);
		permissionTimeLayout = (LinearLayout) contentView.findViewById(R.id.writePermissionTimeLL);
		// 保险协议
		protocolTextView = (TextView) contentView.findViewById(R.id.insuranceProtocolTV);
		// 保险金额
		payTextView = (TextView) contentView.findViewById(R.id.insurancePayTV);
		insuranceMoneyEditText = (EditText) contentView.findViewById(R.id.insuranceMoneyET);
		// 签单时间
		permissionTimeTextView = (TextView) contentView.findViewById(R.id.writePermissionTimeTV);
		mainInsuranceFlagTextView = (TextView)contentView.findViewById(R.id.insuranceMainTypeFlagTV);
		mainInsuranceTypeTextView = (TextView)contentView.findViewById(R.id.insuranceMainTypeTV);
		// 提交申请
		submitButton = (Button) contentView.findViewById(R.id.submitApplicationsBT);
		protocolLayout = (LinearLayout) contentView.findViewById(R.id.insranceProtocolLL);
		List<String> clauseCodeList = configDao.getNames("MAIN_GLAUSES_CODE");
		// Index 0 is read directly, so at least one MAIN_GLAUSES_CODE name must be stored.
		mainInsuranceTypeTextView.setText(clauseCodeList.get(0));
		// 第一种条款的附加险别号
		selectedList = new ArrayList<>();
		// Copied into its own list because selectedList is cleared when another main type is
		// confirmed.
		selectedList.addAll(additiveNoList);
		// 当前主要险种的代码
		mainTypeCode = mainTypeResolver.getCodeByName(clauseCodeList.get(0));
		protocolTextView.setOnClickListener(this);
		transportTypeLayout.setOnClickListener(this);
		protocolLayout.setOnClickListener(this);
		permissionTimeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 初始化主要险种选择器
	 */
	private void initMainInsuranceDialog(BaseDialog mainInsuranceDialog) {
		// The header repeats the text of the main-type label on the page; cancel and confirm are
		// handled in onClick.
		View view = mainInsuranceDialog.getContentView();
		TextView cancelTextView = (TextView) view.findViewById(R.id.mainInsuranceCancel);
		TextView confirmTextView = (TextView) view.findViewById(R.id.mainInsuranceConfirm);
		TextView header = (TextView)view.findViewById(R.id.pickTypeTV);
		header.setText(mainInsuranceFlagTextView.getText().toString().trim());
		mainInsurancePicker = (MainInsurancePicker) view.findViewById(R.id.mainInsurancePicker);
		cancelTextView.setOnClickListener(this);
		confirmTextView.setOnClickListener(this);
	}


	/**
	 * 根据保险金额和费率更新保费
	 * */
	protected void updatePayMoney() {
		// The premium is amount × rate / 1000, formatted by DecimalFormatUtil; for example, 10000
		// at 0.400 gives 4. An empty amount leaves the shown premium unchanged.
		String money = insuranceMoneyEditText.getText().toString().trim();
		if (!"".equals(money)) {
			double payTemp = (Double.parseDouble(money)
					* Double.parseDouble(premiumRate) / 1000);
			String payMoney = DecimalFormatUtil.formatDouble(payTemp);
			if (!"".equals(money)) {
				// Amounts under 13 show 0.01 instead; for example, 12 × 0.400 / 1000 = 0.0048.
				if (Double.parseDouble(money) < 13) {
					payTextView.setText("0.01");
				} else {
					payTextView.setText(payMoney);
				}
			} else {
				payTextView.setText("");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The dialog cases use the dialog and picker fields that the opening cases set.
		switch (v.getId()) {
			// 选择运输类型
			case R.id.transportTypeLL:
        // A new dialog is created on each tap, and initMainInsuranceDialog points
        // mainInsurancePicker at the new one.
        mainInsuranceDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.net_main_insurance_pick_dialog);
				initMainInsuranceDialog(mainInsuranceDialog);
				break;
			case R.id.writePermissionTimeLL:
        timePickDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.new_number_pick_dialog);
				initTimePickDialog(timePickDialog);
				break;
			// 勾选协议框
			case R.id.insranceProtocolLL:
				// Tapping the row toggles the checkbox, and agreeState follows its new state.
				protocolCheckBox.toggle();
				if (protocolCheckBox.isChecked()) {
					agreeState = 1;
				} else {
					agreeState = 0;
				}
				break;
			// 查看保险协议
			case R.id.insuranceProtocolTV:
				Intent protocolIntent = new Intent(getActivity(),
						ProtocolActivity.class);
				protocolIntent.putExtra("title",
						AppUtil2.getString2(R.string.insurance_terms));
				AppLog.error("fourInsuranceFragment", "arreementUrl:" + protocolUrl);
				protocolIntent.putExtra("url", protocolUrl);
				startActivity(protocolIntent);
				break;
			// 提交申请
			case R.id.submitApplicationsBT:
				// Checks run in order: agreement, main type, amount present and at least 1,
				// signing time. The first failing check shows a toast and stops.
				if (agreeState == 1) {
					String insuranceMoney = insuranceMoneyEditText.getText().toString().trim();
					String payMoney = payTextView.getText().toString().trim();
					String permissionTime = permissionTimeTextView.getText().toString().trim();
          // 获取目前所选的主要险种
          String checkedText = mainInsuranceTypeTextView.getText().toString().trim();
					if ("".equals(checkedText)) {
						AppUtil2.showToast("请选择主要险种！", AppUtil2.getContext());
						return;
					}
					if ("".equals(insuranceMoney)) {
						AppUtil2.showToast("请输入保险金额！", AppUtil2.getContext());
						return;
					}
					if (!"".equals(insuranceMoney)) {
						if (Double.parseDouble(insuranceMoney) < 1 ) {
							AppUtil2.showToast("保险金额不能小于1元！", AppUtil2.getContext());
							return;
						}
					}
					if ("".equals(permissionTime)) {
						AppUtil2.showToast("请选择签单时间！", AppUtil2.getContext());
						return;
					}
					if (!"".equals(insuranceMoney)) {
						// Yuan are converted to cents with rounding, so 12.34 gives 1234; amounts
						// under 13 pay 1 cent, matching the 0.01 shown by updatePayMoney.
						insuranceMoneyCents = Math.round(Double.parseDouble(insuranceMoney)*100);
						if (Double.parseDouble(insuranceMoney) < 13) {
							payMoneyCents = 1;
						}else{
							payMoneyCents = Math.round(Double.parseDouble(payMoney)*100);
						}
					}
					// Rebuilt on each submit: the selected add-on codes are turned into names
					// through the ADDITIVE_NO_XH code-name map.
					lesserTypeList.clear();
					HashMap<String, String> additiveNames = configDao.getCodeNameMap("ADDITIVE_NO_XH");
					for (String additiveNo : selectedList) {
						lesserTypeList.add(additiveNames.get(additiveNo));
					}
					// One to three names are joined with commas.
					if (lesserTypeList.size()==1){
						lesserTypeNames = lesserTypeList.get(0);
					}else if (lesserTypeList.size()==2){
						lesserTypeNames = lesserTypeList.get(0)+","+lesserTypeList.get(1);
					}else if (lesserTypeList.size()==3){
						lesserTypeNames = lesserTypeList.get(0)+","+lesserTypeList.get(1)+","+lesserTypeList.get(2);
					}
					// For YDL001 and YDL002 the names are mapped back to codes through
					// lesserTypeResolver, giving a comma list in the same order.
					if("YDL001".equals(mainTypeCode)||"YDL002".equals(mainTypeCode)){
						AppLog.error("fourInsuranceFragment", "COMPREHENSIVE_INSURANCE");
						if (lesserTypeList.size()==1){
							lesserTypeValues = lesserTypeResolver.getCodeByName(lesserTypeList.get(0));
						}else if (lesserTypeList.size() ==2){
							String lesserTypeValue1 = lesserTypeResolver.getCodeByName(lesserTypeList.get(0));
							String lesserTypeValue2 = lesserTypeResolver.getCodeByName(lesserTypeList.get(1));
							lesserTypeValues = lesserTypeValue1+","+lesserTypeValue2;
						}else if (lesserTypeList.size() ==3){
							String[] lesserNames = lesserTypeNames.split(",");
							lesserTypeValues = lesserNames[0]+","+lesserNames[1]+","+lesserNames[2];
							String lesserTypeValue1 = lesserTypeResolver.getCodeByName(lesserTypeList.get(0));
							String lesserTypeValue2 = lesserTypeResolver.getCodeByName(lesserTypeList.get(1));
							String lesserTypeValue3 = lesserTypeResolver.getCodeByName(lesserTypeList.get(2));
							lesserTypeValues = lesserTypeValue1+","+lesserTypeValue2+","+lesserTypeValue3;
						}
					}
					AppLog.error("fourInsuranceFragment", "lesserInsuranceTypeValue------" + lesserTypeValues);
					// Seconds are appended for the stored time; the shown time drops those three
					// characters again, so HH:mm:00 becomes HH:mm.
					permissionTime = permissionTime+":00";
					insuranceBean.setInranceMoney(insuranceMoneyCents);
					insuranceBean.setPayMoney(payMoneyCents);
					insuranceBean.setShowMinMoney(payMoney);
					insuranceBean.setShowMaxMoney(insuranceMoney);
					insuranceBean.setMainInranceTypeValue(mainTypeCode);
					insuranceBean.setLesserInranceTypeName(lesserTypeNames);
					insuranceBean.setLesserInranceTypeValue(lesserTypeValues);
					insuranceBean.setWritPermisionTime(permissionTime);
					insuranceBean.setShowWritePermisionTime(permissionTime.substring(0, permissionTime.length()-3));
					// The bean travels as a Serializable under key bean, inside a bundle under key
					// bundle.
					Intent intent = new Intent(getActivity(), SubmitApplyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("bean", insuranceBean);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
				} else {
					AppUtil2.showToast("您还没有同意国内货运险条款！", AppUtil2.getContext());
				}
				break;
			case R.id.mainInsuranceCancel:
				mainInsuranceDialog.dismiss();
				break;
			case R.id.mainInsuranceConfirm:
				// Add-ons are cleared first, so a main type other than YDL001 or YDL002 keeps no
				// add-ons and leaves the current rate as it was.
				selectedList.clear();
				mainInsuranceTypeTextView.setText(mainInsurancePicker.getValue());
				mainTypeMap
						= mainInsurancePicker.getValueMap();

				// 判断当前选中的主要险种代码
				mainTypeCode = mainTypeResolver.getCodeByName(mainInsurancePicker.getValue());
				// Falls back to the picker's own name-to-code map when the resolver returns an
				// empty code.
				if ("".equals(mainTypeCode)) {
					mainTypeCode = mainTypeMap.get(mainInsurancePicker.getValue());
				}
					if ("YDL001".equals(mainTypeCode)) {
						selectedList.addAll(additiveNoList);
            premiumRate = defaultPremiumRate;
					} else if ("YDL002".equals(mainTypeCode)) {
            premiumRate = premiumRateJ;
						selectedList.addAll(additiveNoList);
					}
				// Recomputes the premium with the rate of the newly chosen type.
				updatePayMoney();
        AppLog.error("fourInsuranceFragment","allList.size()-----"+selectedList.size());
				mainInsuranceDialog.dismiss();
				break;
			case R.id.numberCancel:
				timePickDialog.dismiss();
				break;
			case R.id.numberConfirm:
				// Reads back the title view's selection and pads month and day to two digits, so 3
				// and 5 become 03 and 05, giving yyyy-MM-dd HH:mm.
				selectedTimeText = pickerTitleTextView.getText().toString().trim();
				String[] dateStui = selectedTimeText.split(" ");
				String[] dateStui1 = dateStui[0].split("-");
				if (dateStui1[1].length()==1){
					dateStui1[1] = "0"+dateStui1[1];
				}
				if (dateStui1[2].length()==1){
					dateStui1[2] = "0"+dateStui1[2];
				}
				permissionTimeTextView.setText(dateStui1[0]+"-"+dateStui1[1]+"-"+dateStui1[2]+" "+dateStui[1]);
				timePickDialog.dismiss();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters here: rates and lookup tables are loaded before initViews, which reads
		// them, and the bean's values fill the views before the amount watcher is added.
		contentView = inflater.inflate(R.layout.four_insurance_fragment,
				container, false);
		// 获取国内货运险协议的url
    preferenceManager = ConfigManager.getInstance(getActivity());
    protocolUrl = preferenceManager.getValue("IS_ARREEMENT_URL");
    // 如果我还没有存储费率值，则取默认值
    String rateTemp = preferenceManager.getValue("PREMIUM_RATE");
    String tempJ = preferenceManager.getValue("PREMIUM_RATE_J");
    // StringUtils.isEmpty covers both null and empty, so a missing preference falls back to 0.400
    // here and to 0.350 for the J rate.
    if (StringUtils.isEmpty(rateTemp)){
      defaultPremiumRate = "0.400";
    }else{
      defaultPremiumRate = rateTemp;
    }
    // 如果我还没有存储费率值，则取默认值
    if (StringUtils.isEmpty(tempJ)){
      premiumRateJ = "0.350";
    }else{
      premiumRateJ = tempJ;
    }
    // Uses the default rate until another main type is confirmed.
    premiumRate = defaultPremiumRate;
		configDao = ConfigStore.getInstance(getActivity());
    // 先无论主干道的代码是多少，先获取附加险的列表
    additiveNoList = configDao.getValues("ADDITIVE_NO_XH");

		imageViewMap = new HashMap<Integer, ImageView>();
		lesserTypeList = new ArrayList<>();
		// 主要险种
		mainTypeResolver = new MainClausesCodeReader(getActivity());
		// 附加险种
		lesserTypeResolver = new AdditiveNoReader(getActivity());
    monthValues = new SparseIntArray();
    monthLabelMap = new SparseArray<String>();
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    todayDate = dateFormat.format(new Date());
    todayParts = todayDate.split("-");
    // Index 1 wraps after December: 12 % 12 + 1 = 1.
    monthValues.put(0, Integer.parseInt(todayParts[1]));
    monthValues.put(1, Integer.parseInt(todayParts[1]) % 12 + 1);
    monthLabelMap.put(0, monthNames[0]);
    monthLabelMap.put(1, monthNames[1]);

    getArguments();
    // Uses InsuranceBean.getInstance() when no bean has been set.
    if (insuranceBean == null) {
      insuranceBean = InsuranceBean.getInstance();
    }
    initViews();
    permissionTimeTextView.setText(insuranceBean.getShowWritePermisionTime());
    insuranceMoneyEditText.setText(insuranceBean.getShowMaxMoney());
    payTextView.setText(insuranceBean.getShowMinMoney());
    // Added after the restored amount is set, so that setText does not reach the watcher.
    bindMoneyWatcher(insuranceMoneyEditText);
		return contentView;
	}

  @Override
  public void onPause() {
    super.onPause();
    // Page pause and resume are reported in pairs to the Baidu Mobile Stats SDK.
    StatService.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    StatService.onResume(this);
  }
}
