/*
 * Lets the user pick a province, city and county address through four tabs (常用, 省, 市, 地区), each
 * shown as a fragment in R.id.fragmentContent, and returns the choice to the caller through
 * setResult. The fragments report progress through the listener callbacks (onTabChanged,
 * switchTab, onPageSwitch, onCountySelected); these call showStep to swap the fragment and slide
 * the underline cursor, while the shared CityAddressBean holds the current selection. In single
 * mode, confirmSelection checks the required levels and returns the address text plus a
 * CityAddressCommonBean copy, which it may also insert into the address cache. In
 * multi-destination mode, up to six addresses fill six text slots, with a parallel
 * moreAddressStrList of id strings that is joined and saved to preferences on confirm. onCreate
 * must run initData before initViews, because the views depend on the flags, bean and lists that
 * initData prepares.
 */
package com.fenrarex.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.CityAddressBean;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.data.CityAddressDao;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.ui.fragment.AddressSelectionListener;
import com.zx.traveler.ui.fragment.CityGridFragment;
import com.zx.traveler.ui.fragment.CommonAddressPageFragment;
import com.zx.traveler.ui.fragment.CountyAddressFragment;
import com.zx.traveler.ui.fragment.OnAddressTabListener;
import com.zx.traveler.ui.fragment.OnCountySelectedListener;
import com.zx.traveler.ui.fragment.OnPageSwitchListener;
import com.zx.traveler.ui.fragment.ProvinceAddressFragment;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.CityCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Collects addresses for the caller and receives every fragment callback itself; the preferences
 * editor made in initData is committed later, in confirmSecondary.
 */
@SuppressLint("CommitPrefEdits")
public class AddressActivity extends BaseActivity implements OnAddressTabListener,
		OnPageSwitchListener, OnCountySelectedListener, AddressSelectionListener {

	/**
	 * Tab labels; initViews sets their text, and showStep resets all four to black on each switch.
	 */
	private TextView text1TV, text2TV, text3TV, text4TV;

	/**
	 * Step shown first by onCreate; initViews changes it to 1 (province) when single mode starts
	 * with a non-empty bean.
	 */
	private int currentStep = 0; // 0--常用 | 1--省 | 2--市 | 3--地区
	/**
	 * Space-separated "province city county" text from the intent; parseAddressText splits it into
	 * the bean.
	 */
	private String addressText; // 传入的地址
	/**
	 * Step shown last; showStep uses lastPosition * screenWidth / 4 as the start x of the cursor
	 * animation.
	 */
	private int lastPosition = 0; // 当前选中位置
	/**
	 * When true, confirmed addresses are not inserted into addressCache; the flag is also passed
	 * to the common-address fragment.
	 */
	private boolean netCommonAddress;
	/**
	 * Read from the "BAI_YUN_ORG_ID" config value and passed to the amount input dialog in
	 * showConfirmDialog.
	 */
	String bankOrgId;
	/**
	 * Tab containers; guideLayout1 and guideLayout4 are hidden in bank mode, which leaves two
	 * tabs.
	 */
	private RelativeLayout guideLayout1, guideLayout2, guideLayout3,
			guideLayout4;
	/**
	 * cursorImage is the tab underline; confirmImage is the header confirm button, whose icon
	 * switches between header_icon_ok and header_icon_done.
	 */
	private ImageView cursorImage, confirmImage;
	/**
	 * carSourceLayout holds the six multi-destination slots; it appears once a slot is filled and
	 * is hidden again when the first slot's delete button goes invisible.
	 */
	private LinearLayout leftButtonLayout2, carSourceLayout;
	private RelativeLayout moreLayout;
	/**
	 * Display width in pixels; tab offsets and cursor positions are fractions of it.
	 */
	private int screenWidth;
	/**
	 * Intent flags; when set, confirmSelection refuses to finish until the city, or the city and
	 * county, are chosen.
	 */
	private boolean countyNecessary, cityNecessary;
	private FragmentManager fragmentManager;
	/**
	 * Created fresh by each showStep call, so these stay null until their tab is first shown.
	 */
	private CommonAddressPageFragment commonAddressFragment;
	private ProvinceAddressFragment bankFragment;
	private CityGridFragment cityFragment;
	private CountyAddressFragment districtFragment;
	private CityAddressDao addressCache;
	private CityDataDao dataCache;
	/**
	 * Obtained from CityAddressBean.getInstance(); holds the province, city and county ids and
	 * names read at confirm time and by addAddress.
	 */
	private CityAddressBean addressBean;
	private ConfigManager configHelper;
	/**
	 * Multi-destination mode: several addresses are collected into slots instead of returning a
	 * single one.
	 */
	private boolean isSecondaryDestination;
	/**
	 * Earlier multi-destination text, with entries joined by the full-width "；"; initViews splits
	 * it back into the slots.
	 */
	private String secondaryAddressText;
	/**
	 * Shared arguments (isBankAddress, isSecondaryDestination) given to the province, city and
	 * county fragments.
	 */
	private Bundle fragmentArgs;
	/**
	 * Bank mode: only the province and city tabs, step 0 is redirected to 1, and switchTab marks a
	 * selection without navigating.
	 */
	private boolean isBankAddress;
	private List<String> tempTextList; // 临时的地址列表，在选择多目的地时需要清空后部不需要的地址
	private TextView moreConfirmView;
	/**
	 * Rebuilt by confirmSecondary as the ";"-joined contents of moreAddressStrList.
	 */
	private String addressIdStr = "";
	/**
	 * Sent to the common-address fragment as "isCommonEmptyToProvince"; it becomes false once the
	 * user taps the common tab.
	 */
	private boolean commonEmptyToProvince = true;
	private CityCodeUtil pickerHelper;
	private AddressIdResolver addressParser;
	/**
	 * Province name to id map for "SYS_PROVINCE"; built only in multi mode, where addAddress uses
	 * it to form id keys.
	 */
	private HashMap<String, String> provinceIdMap;
	/**
	 * currentSelectText shows the selection in progress; secondaryText1..6 are the six destination
	 * slots, in order.
	 */
	private TextView currentSelectText, secondaryText1, secondaryText2,
			secondaryText3, secondaryText4, secondaryText5, secondaryText6;
	/**
	 * One delete button per slot; whether a button is visible is how removeAddressFrom tells that
	 * a slot is occupied.
	 */
	private LinearLayout deleteLayout1, deleteLayout2, deleteLayout3,
			deleteLayout4, deleteLayout5, deleteLayout6;
	String maxTransportMoney;
	/**
	 * Becomes false when the sixth slot has text, which blocks the amount dialog in
	 * showConfirmDialog.
	 */
	private boolean canAddMore = true;
	/**
	 * Set by the fragment callbacks and by addAddress; in multi mode, confirm proceeds only when
	 * it is true.
	 */
	private boolean selectionMade = false;
	/**
	 * Created in initData only in multi mode and committed in confirmSecondary.
	 */
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Result of the last duplicate check in addAddress; when true the slot stays empty and a toast
	 * is shown.
	 */
	private boolean duplicateAddress;
	/**
	 * addressTextViews and deleteLayouts are index-aligned: slot j pairs with delete button j.
	 */
	private ArrayList<TextView> addressTextViews;
	private ArrayList<LinearLayout> deleteLayouts;
	/**
	 * Set when parseAddressText cannot resolve the province; back and the left button then return
	 * RESULT_OK with empty text and the cleared bean.
	 */
	private boolean noAddressFound = false;
	/**
	 * Static copy of the last id string written by confirmSecondary.
	 */
	public static String lastAddressText = "";

	/**
	 * Both maps are keyed by the parent id as a string: districtMap maps a city id to its
	 * counties, and cityMap maps a province id to its cities.
	 */
	private HashMap<String, List<CityInfo>> districtMap = null;
	private HashMap<String, List<CityInfo>> cityMap = null;

	/**
	 * Null checks are needed because each fragment exists only after showStep has first created
	 * it.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (commonAddressFragment != null) {
			transaction.hide(commonAddressFragment);
		}

		if (bankFragment != null) {
			transaction.hide(bankFragment);
		}

		if (cityFragment != null) {
			transaction.hide(cityFragment);
		}

		if (districtFragment != null) {
			transaction.hide(districtFragment);
		}
	}

	/**
	 * 编辑多目的地地址时，如果之前存在地址，则获取地址id
	 */
	private void loadAddressIds(String iDS) {
		// Splits on ";", the separator confirmSecondary writes, so "11-12,0;13-14-15,30" restores
		// two entries and deletes and duplicate checks line up with the slots again.
		String[] addressId = iDS.split(";");
		for (int i = 0; i < addressId.length; i++) {
			moreAddressStrList.add(addressId[i]);
		}
		AppLog.error(getClass().getSimpleName(), "initAddressIDs moreAddressStrList:"
				+ moreAddressStrList.toString());
	}

	/**
	 * The bean, parser and city maps are set up before parseAddressText runs near the end, because
	 * parsing reads all of them.
	 */
	private void initData() {
		if (addressBean == null) {
			addressBean = CityAddressBean.getInstance();
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		fragmentManager = getFragmentManager();

		addressParser = new AddressIdResolver(this);
		pickerHelper = CityCodeUtil.getInstance();
		dataCache = CityDataDao.getInstance(this);
		districtMap = dataCache.groupCitiesByParent("SYS_DISTRICT");
		cityMap = dataCache.groupCitiesByParent("SYS_CITY");

		addressCache = CityAddressDao.getInstance(this);
		configHelper = ConfigManager.getInstance(this);
		maxTransportMoney = configHelper.getValue("MAX_TRANSOPRT_MONEY");
		bankOrgId = configHelper.getValue("BAI_YUN_ORG_ID");
		// Flags that are absent from the extras default to false.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			addressText = bundle.getString("addressText", "");
			countyNecessary = bundle.getBoolean("countyNecessary",
					false);
			cityNecessary = bundle
					.getBoolean("cityNecessary", false);
			netCommonAddress = bundle.getBoolean(
					"netCommonAddress", false);
			isBankAddress = bundle.getBoolean("isBankAddress",
					false);
			isSecondaryDestination = bundle.getBoolean(
					"isSecondaryDestination", false);
			if (isSecondaryDestination) { // 如果是编辑多目时
				secondaryAddressText = bundle.getString(
						"secondaryAddressText", "");
			}
		}
		// The bean is shared beyond this activity, so an empty input text clears any earlier
		// selection instead of showing it.
		if ("".equals(addressText)) {
			addressBean.clearBean();
		} else {
			parseAddressText();
		}
		fragmentArgs = new Bundle();
		fragmentArgs.putBoolean("isBankAddress", isBankAddress);

		fragmentArgs.putBoolean("isSecondaryDestination",
				isSecondaryDestination);
		// These structures exist only in multi mode; the multi-only code in initViews, addAddress
		// and confirmSecondary relies on them.
		if (isSecondaryDestination) {
			tempTextList = new ArrayList<String>();
			moreAddressStrList = new ArrayList<String>();
			prefsEditor = carGoodsPreferences.edit();
			provinceIdMap = dataCache
					.getNameToIdMap("SYS_PROVINCE");
		}
	}

	/**
	 * Multi mode only: shows the current bean selection and drops any level whose name contains
	 * "全境".
	 */
	private void updateSelectedText(boolean needShow) {
		if (isSecondaryDestination) {
			if (needShow) {
				moreLayout.setVisibility(View.VISIBLE);
			}

			String provinceText = addressBean.getProvinceText();
			String cityText = addressBean.getCityText();
			String countyText = addressBean.getCountyText();

			// Example: province "P", city "C", county "全境" gives "P C " before trimming, which is
			// shown as "P C".
			if (cityText.contains("全境")) {
				cityText = "";
			}

			if (countyText.contains("全境")) {
				countyText = "";
			}
			String text = provinceText + " " + cityText + " " + countyText;
			currentSelectText.setText(text.trim());
		}
	}

	/**
	 * initData must come first: initViews reads the flags, bean and lists it prepares, and
	 * showStep needs the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		initData();
		initViews();
		showStep(currentStep);
	}

	// 解析为moreAddressList后，需添加到该集合中
	private List<String> moreAddressStrList;
	/**
	 * Cleared by showConfirmDialog each time the dialog opens. When it is non-blank it becomes the
	 * money part of new entries and is shown as "<amount>元"; otherwise "0" is stored.
	 */
	String moneyAmount = "";

	/**
	 * 参数 list: moreAddressStrList 参数 string: 要比较的地址字符串
	 */
	private boolean containsAddress(List<String> list, String string) {
		// Compares only the part before the first comma, so "11-12,50" matches the key "11-12":
		// the same place with a different amount counts as a duplicate.
		boolean contains = false;
		for (int i = 0; i < list.size(); i++) {
			String id = list.get(i).split(",")[0];
			if (id.equals(string)) {
				AppLog.error(getClass().getSimpleName(), "list.get(i)" + list.get(i));
				AppLog.error(getClass().getSimpleName(), "string:" + string);
				contains = true;
				break;
			}
		}
		return contains;
	}

	/**
	 * Puts the current bean selection into the first empty slot. Province and city must be set,
	 * and a city containing "全境" is rejected. The id key is city-level when the county is empty or
	 * "全境" and county-level otherwise. A new key is appended to moreAddressStrList, and the slot
	 * text and delete button are updated; a duplicate only shows a toast.
	 */
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	final void addAddress() {
		// Shows the six-address limit notice when the sixth slot is already filled.
		if (!canAddMore) {
			Toast.makeText(getApplicationContext(), "最多可加6个", Toast.LENGTH_SHORT)
					.show();
		}
		for (int j = 0; j < addressTextViews.size(); j++) {
			TextView textView = addressTextViews.get(j);
			// Filled slots are skipped so the address goes into the earliest free one.
			if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
				continue;
			} else {
				String provincename = addressBean.getProvinceText();
				String cityname = addressBean.getCityText();
				String countyname = addressBean.getCountyText();
				if ("".equals(provincename)) {
					AppUtil2.showToast("请输入省级", getApplicationContext());
					return;
				}

				else if ("".equals(cityname) || cityname.contains("全境")) {
					AppUtil2.showToast("请输入市级", getApplicationContext());
					return;
				}

				else if (countyname.contains("全境")
						|| "".equals(countyname)) {// 如果区县是“全境”或为空
					// City-level key: provinceId "11" and cityId "12" give "11-12", stored as
					// "11-12,0" when no amount was entered.
					String prvinceid = provinceIdMap.get(provincename);
					pickerHelper.loadCities(cityMap, prvinceid);
					String cityid = pickerHelper.getCityNameToIdMap().get(
							cityname);
					AppLog.error(getClass().getSimpleName(), j + "---provinceId:"
							+ prvinceid + ",cityId:" + cityid);
					AppLog.error(getClass().getSimpleName(), "moreAddressStrList:"
							+ moreAddressStrList.toString());
					if (!containsAddress(moreAddressStrList, "" + prvinceid
							+ "-" + cityid)) {
						String money = "0";
						if (!ValidateUtil.isBlank(moneyAmount)) {
							money = moneyAmount;
						}
						moreAddressStrList.add("" + prvinceid + "-" + cityid
								+ "," + money);
						duplicateAddress = false;
					} else {
						duplicateAddress = true;
					}
				} else {
					// loadCities must run before the city name lookup and loadCounties before
					// countyNameToId; for example "11-12-13" is stored as "11-12-13,30" with
					// amount 30.
					String prvinceid = provinceIdMap.get(provincename);
					pickerHelper.loadCities(cityMap, prvinceid);
					String cityid = pickerHelper.getCityNameToIdMap().get(
							cityname);
					pickerHelper.loadCounties(districtMap, cityid);
					String countyid = pickerHelper.countyNameToId
							.get(countyname);
					AppLog.error(getClass().getSimpleName(), j + "---provinceId:"
							+ prvinceid + ",cityId:" + cityid + ",countyId:"
							+ countyid);
					AppLog.error(getClass().getSimpleName(), "moreAddressStrList:"
							+ moreAddressStrList.toString());
					if (!containsAddress(moreAddressStrList, "" + prvinceid
							+ "-" + cityid + "-" + countyid)) {
						String money = "0";
						if (!ValidateUtil.isBlank(moneyAmount)) {
							money = moneyAmount;
						}
						moreAddressStrList.add("" + prvinceid + "-" + cityid
								+ "-" + countyid + "," + money);
						duplicateAddress = false;
					} else {
						duplicateAddress = true;
					}
					// 选到区县时显示区县名
					cityname = countyname;
				}

				if (!duplicateAddress) {
					deleteLayouts.get(j).setVisibility(View.VISIBLE);
					if (!ValidateUtil.isBlank(moneyAmount)) {
						textView.setText(cityname + " " + moneyAmount + "元");
					} else {
						textView.setText(cityname);
					}
				} else {
					AppUtil2.showToast("该地址已存在", getApplicationContext());
				}
				// Stops after the first empty slot, so each call fills at most one slot.
				break;
			}
		}
		// Only the sixth slot decides whether more addresses can be added.
		if (!"".equals(secondaryText6.getText().toString().trim())) {
			canAddMore = false;
		} else {
			canAddMore = true;
		}
		// The slot panel and the done icon are shown even when the address was a duplicate.
		carSourceLayout.setVisibility(View.VISIBLE);
		confirmImage.setBackgroundResource(R.drawable.header_icon_done);
		selectionMade = true;
	}

	/**
	 * Shifts the slots after index up by one. It saves the non-empty texts after index, hides and
	 * clears the last visible slot, then rewrites those texts starting at index. Example: slots A,
	 * B, C and index 0 give tempTextList [B, C]; slot 2 is hidden and cleared, then slot 0 becomes
	 * B and slot 1 becomes C.
	 */
	private void removeAddressFrom(int index) {
		int x = index + 1;
		int y = 5;
		tempTextList.clear();
		for (; x <= y; x++) {
			String data = addressTextViews.get(x).getText().toString()
					.trim();
			AppLog.error(getClass().getSimpleName(), "x:" + x + data);
			if (!"".equals(data)) {
				tempTextList.add(data);
			}
		}
		// Scans downward from the sixth slot so the highest occupied slot is the one hidden.
		for (; y >= index; y--) {
			AppLog.error(getClass().getSimpleName(), "setTextInvisible" + y);
			LinearLayout layout = deleteLayouts.get(y);
			if (layout.getVisibility() == View.INVISIBLE) {
				continue;
			} else {
				layout.setVisibility(View.INVISIBLE);
				addressTextViews.get(y).setText("");
				carSourceLayout.postInvalidate();
				AppLog.error(getClass().getSimpleName(), "tempTextList.size:"
						+ tempTextList.size());
				int m = 0;
				for (; m < tempTextList.size(); index++, m++) {
					if (addressTextViews.get(index) == null)
						continue;
					AppLog.error(getClass().getSimpleName(), "m:" + m + tempTextList.get(m));
					addressTextViews.get(index).setText(tempTextList.get(m));
				}
				break;
			}
		}

		// An invisible first delete button means no slot holds text, so the panel is hidden.
		if (deleteLayout1.getVisibility() == View.INVISIBLE) {
			carSourceLayout.setVisibility(View.GONE);
		}

		// Once the sixth slot is free, another address may be added.
		if (deleteLayout6.getVisibility() == View.INVISIBLE) {
			canAddMore = true;
		}
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		leftButtonLayout2 = (LinearLayout) findViewById(R.id.leftBtnLL);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getString(R.string.select_address));
		confirmImage = (ImageView) findViewById(R.id.confirmIV);
		carSourceLayout = (LinearLayout) findViewById(R.id.carSouceLL);
		moreLayout = (RelativeLayout) findViewById(R.id.moreLL);
		carSourceLayout.setVisibility(View.GONE);
		moreConfirmView = (TextView) findViewById(R.id.moreConfirm);

		if (isSecondaryDestination) {
			currentSelectText = (TextView) findViewById(R.id.currentSelectTV);
			secondaryText1 = (TextView) findViewById(R.id.text1TV);
			secondaryText2 = (TextView) findViewById(R.id.text2TV);
			secondaryText3 = (TextView) findViewById(R.id.text3TV);
			secondaryText4 = (TextView) findViewById(R.id.text4TV);
			secondaryText5 = (TextView) findViewById(R.id.text5TV);
			secondaryText6 = (TextView) findViewById(R.id.text6TV);
			deleteLayout1 = (LinearLayout) findViewById(R.id.deleteIV1);
			deleteLayout2 = (LinearLayout) findViewById(R.id.deleteIV2);
			deleteLayout3 = (LinearLayout) findViewById(R.id.deleteIV3);
			deleteLayout4 = (LinearLayout) findViewById(R.id.deleteIV4);
			deleteLayout5 = (LinearLayout) findViewById(R.id.deleteIV5);
			deleteLayout6 = (LinearLayout) findViewById(R.id.deleteIV6);

			addressTextViews = new ArrayList<TextView>();
			addressTextViews.add(secondaryText1);
			addressTextViews.add(secondaryText2);
			addressTextViews.add(secondaryText3);
			addressTextViews.add(secondaryText4);
			addressTextViews.add(secondaryText5);
			addressTextViews.add(secondaryText6);

			deleteLayouts = new ArrayList<LinearLayout>();
			deleteLayouts.add(deleteLayout1);
			deleteLayouts.add(deleteLayout2);
			deleteLayouts.add(deleteLayout3);
			deleteLayouts.add(deleteLayout4);
			deleteLayouts.add(deleteLayout5);
			deleteLayouts.add(deleteLayout6);

			// Splits on the full-width "；" that confirmSecondary uses between entries; piece j
			// goes into slot j and its delete button is shown.
			if (!"".equals(secondaryAddressText)) {
				String[] address = secondaryAddressText.split("；");
				AppLog.error(getClass().getSimpleName(), "address.length:"
						+ address.length);
				for (int j = 0; j < address.length; j++) {
					addressTextViews.get(j).setText(address[j]);
					deleteLayouts.get(j).setVisibility(View.VISIBLE);
				}

				// A non-empty first entry means earlier addresses exist, so the panel and done
				// icon appear and confirm is allowed.
				if (!"".equals(address[0])) {
					carSourceLayout.setVisibility(View.VISIBLE);
					selectionMade = true;
					confirmImage.setBackgroundResource(R.drawable.header_icon_done);
				}

				// Saved ids are restored only when slot texts were passed in, so
				// moreAddressStrList stays aligned with the slots.
				String idsString = carGoodsPreferences.getString(
						"lastAddressIdStr", "");

				if (!"".equals(idsString)) {
					loadAddressIds(idsString);
				}
			}

			deleteLayout1.setOnClickListener(this);
			deleteLayout2.setOnClickListener(this);
			deleteLayout3.setOnClickListener(this);
			deleteLayout4.setOnClickListener(this);
			deleteLayout5.setOnClickListener(this);
			deleteLayout6.setOnClickListener(this);
		} else {
			moreLayout.setVisibility(View.GONE);
		}
		if (!isSecondaryDestination) {
			// A bean already filled from addressText starts on the province tab with confirm
			// enabled.
			if (addressBean.isBeanEmpty()) {
				confirmImage.setBackgroundResource(R.drawable.header_icon_ok);
				selectionMade = false;
			} else {
				selectionMade = true;
				confirmImage.setBackgroundResource(R.drawable.header_icon_done);
				currentStep = 1;
			}
		}
		cursorImage = (ImageView) findViewById(R.id.cursor);
		guideLayout1 = (RelativeLayout) findViewById(R.id.rl_guid1);
		guideLayout2 = (RelativeLayout) findViewById(R.id.rl_guid2);
		guideLayout3 = (RelativeLayout) findViewById(R.id.rl_guid3);
		guideLayout4 = (RelativeLayout) findViewById(R.id.rl_guid4);

		text1TV = (TextView) findViewById(R.id.tv_guid1);
		text2TV = (TextView) findViewById(R.id.tv_guid2);
		text3TV = (TextView) findViewById(R.id.tv_guid3);
		text4TV = (TextView) findViewById(R.id.tv_guid4);

		text1TV.setText("常用");
		text2TV.setText("省");
		text3TV.setText("市");
		text4TV.setText("地区");

		// Number of visible tabs; bank mode hides the common and county tabs, leaving two.
		int tabCount = 4;
		if (isBankAddress) {
			tabCount = 2;
			guideLayout1.setVisibility(View.GONE);
			guideLayout4.setVisibility(View.GONE);
		}
		confirmImage.setOnClickListener(this);
		moreConfirmView.setOnClickListener(this);
		leftButtonLayout2.setOnClickListener(this);
		guideLayout1.setOnClickListener(this);
		guideLayout2.setOnClickListener(this);
		guideLayout3.setOnClickListener(this);
		guideLayout4.setOnClickListener(this);
		Bitmap cursor = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_tab_underline);
		int bitmapW = cursor.getWidth();
		// Centres the underline under the first tab: screenWidth 1080, tabCount 4 and bitmap width
		// 60 give (270 - 60) / 2 = 105.
		int offset = (screenWidth / tabCount - bitmapW) / 2;
		Matrix matrix = new Matrix();
		matrix.setTranslate(offset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	/**
	 * Multi mode hands off to confirmSecondary once a selection was made. Single mode checks the
	 * required levels and then returns "resultAddressText" and a "resultAddressBean" copy of the
	 * bean, inserting that copy into addressCache unless netCommonAddress is set.
	 */
	private void confirmSelection() {
		if (isSecondaryDestination) {
			if (selectionMade) {
				confirmSecondary();
			} else {
				AppUtil2.showToast("未执行选择或取消地址的操作",
						getApplicationContext());
			}
		} else {
			String provinceName = addressBean.getProvinceText();
			// A whole-nation province can only be returned when neither the city nor the county is
			// required, and it returns empty text.
			if (provinceName.equals(getString(R.string.whole_nation))) {
				if (cityNecessary) {
					AppUtil2.showToast(
							getString(R.string.select_province_and_city),
							getApplicationContext());
				} else {
					if (countyNecessary) {
						AppUtil2.showToast(
								getString(R.string.select_province_city_and_county),
								getApplicationContext());
					} else {
						Intent intent = new Intent();
						intent.putExtra("resultAddressText", "");
						CityAddressCommonBean addressCommonBeanList = new CityAddressCommonBean();
						addressCommonBeanList.copyCityAddressBean(addressBean);
						if (!netCommonAddress) {
							addressCache.insertAddress(addressCommonBeanList);
						}
						intent.putExtra("resultAddressBean",
								addressCommonBeanList);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			} else {
				String cityName = addressBean.getCityText();
				String countyName = addressBean.getCountyText();
				if (isBankAddress) {
					// Bank mode only requires the levels above the county, so its emptiness check
					// ignores the county.
					if (addressBean.isBeanEmptyExceptCounty()) {
						AppUtil2.showToast(
								getString(R.string.select_address),
								getApplicationContext());
					} else {
						// A "whole" city or county counts as not chosen, both for the required
						// checks and in the returned text.
						if (cityName.equals(getString(R.string.whole))) {
							cityName = "";
						}
						if (countyName.equals(getString(R.string.whole))) {
							countyName = "";
						}
						if (cityNecessary && "".equals(cityName)) {
							AppUtil2.showToast(
									getString(R.string.select_province_and_city),
									getApplicationContext());
						} else {
							if (countyNecessary) {
								if ("".equals(cityName)
										|| "".equals(countyName)) {
									AppUtil2.showToast(
											getString(R.string.select_province_city_and_county),
											getApplicationContext());
								} else {
									AppLog.error(getClass().getSimpleName(), "---provinceId:"
											+ addressBean.getProvinceId() + ",cityId:"
											+ addressBean.getCityId() + ",countyId:"
											+ addressBean.getCountyId());
									Intent intent = new Intent();
									// Example: province "P" with a "whole" city and county gives
									// "P  ", which is trimmed to "P".
									String addressText = provinceName + " "
											+ cityName + " " + countyName;
									intent.putExtra(
											"resultAddressText",
											addressText.trim());
									CityAddressCommonBean addressCommonBeanList = new CityAddressCommonBean();
									addressCommonBeanList
											.copyCityAddressBean(addressBean);
									if (!netCommonAddress) {
										addressCache
												.insertAddress(addressCommonBeanList);
									}
									intent.putExtra(
											"resultAddressBean",
											addressCommonBeanList);
									setResult(RESULT_OK, intent);
									finish();
								}
							} else {
								AppLog.error(getClass().getSimpleName(), "---provinceId:"
										+ addressBean.getProvinceId() + ",cityId:"
										+ addressBean.getCityId() + ",countyId:"
										+ addressBean.getCountyId());
								Intent intent = new Intent();
								String addressText = provinceName + " "
										+ cityName + " " + countyName;
								intent.putExtra("resultAddressText",
										addressText.trim());
								CityAddressCommonBean addressCommonBeanList = new CityAddressCommonBean();
								addressCommonBeanList
										.copyCityAddressBean(addressBean);
								if (!netCommonAddress) {
									addressCache
											.insertAddress(addressCommonBeanList);
								}
								intent.putExtra("resultAddressBean",
										addressCommonBeanList);
								setResult(RESULT_OK, intent);
								finish();
							}
						}
					}
				} else {
					// Same rules as the bank branch, except that the whole bean must be non-empty.
					if (addressBean.isBeanEmpty()) {
						AppUtil2.showToast(
								getString(R.string.select_address),
								getApplicationContext());
					} else {
						if (cityName.equals(getString(R.string.whole))) {
							cityName = "";
						}
						if (countyName.equals(getString(R.string.whole))) {
							countyName = "";
						}
						if (cityNecessary && "".equals(cityName)) {
							AppUtil2.showToast(
									getString(R.string.select_province_and_city),
									getApplicationContext());
						} else {
							if (countyNecessary) {
								if ("".equals(cityName)
										|| "".equals(countyName)) {
									AppUtil2.showToast(
											getString(R.string.select_province_city_and_county),
											getApplicationContext());
								} else {
									AppLog.error(getClass().getSimpleName(), "---provinceId:"
											+ addressBean.getProvinceId() + ",cityId:"
											+ addressBean.getCityId() + ",countyId:"
											+ addressBean.getCountyId());
									Intent intent = new Intent();
									String addressText = provinceName + " "
											+ cityName + " " + countyName;
									intent.putExtra(
											"resultAddressText",
											addressText.trim());
									CityAddressCommonBean addressCommonBeanList = new CityAddressCommonBean();
									addressCommonBeanList
											.copyCityAddressBean(addressBean);
									if (!netCommonAddress) {
										addressCache
												.insertAddress(addressCommonBeanList);
									}
									intent.putExtra(
											"resultAddressBean",
											addressCommonBeanList);
									setResult(RESULT_OK, intent);
									finish();
								}
							} else {
								AppLog.error(getClass().getSimpleName(), "---provinceId:"
										+ addressBean.getProvinceId() + ",cityId:"
										+ addressBean.getCityId() + ",countyId:"
										+ addressBean.getCountyId());
								Intent intent = new Intent();
								String addressText = provinceName + " "
										+ cityName + " " + countyName;
								intent.putExtra("resultAddressText",
										addressText.trim());
								CityAddressCommonBean addressCommonBeanList = new CityAddressCommonBean();
								addressCommonBeanList
										.copyCityAddressBean(addressBean);
								if (!netCommonAddress) {
									addressCache
											.insertAddress(addressCommonBeanList);
								}
								intent.putExtra("resultAddressBean",
										addressCommonBeanList);
								setResult(RESULT_OK, intent);
								finish();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the display text from the slots, joined by "； " and stopping at the first empty slot,
	 * and builds the id text from moreAddressStrList joined by ";". The ids go to preferences
	 * under "lastAddressIdStr" and to lastAddressText; the display text is returned as
	 * "resultSecondaryAddressText".
	 */
	private void confirmSecondary() {
		// 多目的地第一个地址必填，其他的有选择就行
		addressIdStr = "";
		String addressName1 = secondaryText1.getText().toString().trim();
		String addressName2 = secondaryText2.getText().toString().trim();
		String addressName3 = secondaryText3.getText().toString().trim();
		String addressName4 = secondaryText4.getText().toString().trim();
		String addressName5 = secondaryText5.getText().toString().trim();
		String addressName6 = secondaryText6.getText().toString().trim();
		String allAddressName = addressName1 + addressName2 + addressName3
				+ addressName4 + addressName5 + addressName6;
		// When the first slot is empty, the returned display text is empty whatever the later
		// slots hold.
		if (TextUtils.isEmpty(allAddressName)
				|| TextUtils.isEmpty(addressName1)) {
			allAddressName = "";
		} else {
			if (!TextUtils.isEmpty(addressName1)
					&& TextUtils.isEmpty(addressName2)) // 只有一个地址
			{
				allAddressName = addressName1;
			} else if (!TextUtils.isEmpty(addressName1)
					&& !TextUtils.isEmpty(addressName2)
					&& TextUtils.isEmpty(addressName3)) // 有2个地址
			{
				allAddressName = addressName1 + "； " + addressName2;
			} else if (!TextUtils.isEmpty(addressName1)
					&& !TextUtils.isEmpty(addressName2)
					&& !TextUtils.isEmpty(addressName3)
					&& TextUtils.isEmpty(addressName4)) // 有3个地址
			{
				allAddressName = addressName1 + "； " + addressName2 + "； "
						+ addressName3;
			} else if (!TextUtils.isEmpty(addressName1)
					&& !TextUtils.isEmpty(addressName2)
					&& !TextUtils.isEmpty(addressName3)
					&& !TextUtils.isEmpty(addressName4)
					&& TextUtils.isEmpty(addressName5)) // 有4个地址
			{
				allAddressName = addressName1 + "； " + addressName2 + "； "
						+ addressName3 + "； " + addressName4;
			} else if (!TextUtils.isEmpty(addressName1)
					&& !TextUtils.isEmpty(addressName2)
					&& !TextUtils.isEmpty(addressName3)
					&& !TextUtils.isEmpty(addressName4)
					&& !TextUtils.isEmpty(addressName5)
					&& TextUtils.isEmpty(addressName6)) // 有5个地址
			{
				allAddressName = addressName1 + "； " + addressName2 + "； "
						+ addressName3 + "； " + addressName4 + "； " + addressName5;
			}
			// 有6个地址

			else if (!TextUtils.isEmpty(addressName1)
					&& !TextUtils.isEmpty(addressName2)
					&& !TextUtils.isEmpty(addressName3)
					&& !TextUtils.isEmpty(addressName4)
					&& !TextUtils.isEmpty(addressName5)
					&& !TextUtils.isEmpty(addressName6)) {
				allAddressName = addressName1 + "； "
						+ addressName2 + "； " + addressName3 + "； "
						+ addressName4 + "；" + addressName5 + "； "
						+ addressName6;
			}
		}
		StringBuffer buffer = new StringBuffer();

		// Example: ["11-12,0", "13-14-15,30"] becomes "11-12,0;13-14-15,30"; an empty list gives
		// "".
		if (moreAddressStrList.size() > 0) {
			for (int i = 0; i < moreAddressStrList.size(); i++) {
				if (i < moreAddressStrList.size() - 1) {
					buffer.append(moreAddressStrList.get(i) + ";");
				} else if (i == moreAddressStrList.size() - 1) {
					buffer.append(moreAddressStrList.get(i));
				}
			}
			addressIdStr = buffer.toString();
		} else if (moreAddressStrList.size() == 0) {
			addressIdStr = "";
		}
		lastAddressText = addressIdStr;
		prefsEditor.putString("lastAddressIdStr", addressIdStr);
		prefsEditor.commit();
		AppLog.error(getClass().getSimpleName(), "lastAddressIdStr:"
				+ addressIdStr);
		Intent intent = new Intent();
		intent.putExtra("resultSecondaryAddressText", allAddressName);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Dialog returned by DialogUtil.showInputFreeDialog in showConfirmDialog.
	 */
	Dialog dialog;

	/**
	 * Splits addressText on single spaces and resolves ids with addressParser, passing each parent
	 * id to the next lookup. Two parts set the county to the city's "whole" entry; one part sets
	 * both city and county to their "whole" entries when such entries exist. Ids that are not
	 * found stay -1, and an unresolved province clears the bean.
	 */
	private void parseAddressText() {
		int provinceId = -1, cityId = -1, countyId = -1;
		String provinceStr = "", cityStr = "", countyStr = "";
		String[] texts = addressText.split(" ");
		// Other part counts (more than three) leave every id at -1 and end in the not-found case
		// below.
		if (texts.length == 3) {
			provinceId = addressParser.getProvinceId(texts[0]);
			cityId = addressParser.getCityId(texts[1], String
					.valueOf(provinceId));
			countyId = addressParser.getDistrictId(texts[2], String
					.valueOf(cityId));
			countyStr = texts[2];
			provinceStr = texts[0];
			cityStr = texts[1];
		} else if (texts.length == 2) {
			provinceId = addressParser.getProvinceId(texts[0]);
			provinceStr = texts[0];
			cityStr = texts[1];
			cityId = addressParser.getCityId(texts[1], String
					.valueOf(provinceId));

			// 获得县级地址id

			List<CityInfo> listCity = districtMap.get(String.valueOf(cityId));
			AppLog.error(getClass().getSimpleName(), "provinceId:" + provinceId
					+ ",provinceStr:" + provinceStr);
			AppLog.error(getClass().getSimpleName(), "cityId:" + cityId + ",cityStr:"
					+ cityStr);

			// The county id comes from the "whole" entry in the city's district list; when no such
			// entry exists it stays -1 and the county text stays empty.
			if (listCity != null && listCity.size() > 0) {
				for (CityInfo cityInfo : listCity) {
					if (cityInfo.getName().equals(
							getString(R.string.whole))) {
						// Ids in CityInfo are strings, so they are parsed to int to fit the bean
						// setters.
						countyId = Integer.parseInt(cityInfo.getId());
						countyStr = getString(R.string.whole);
						break;
					}
				}
			}

		} else if (texts.length == 1) { // 地址只输入省一级
			provinceId = addressParser.getProvinceId(texts[0]);
			provinceStr = texts[0];

			// 获取市级地址id
			List<CityInfo> listCity = cityMap.get(String.valueOf(provinceId));
			if (listCity != null && listCity.size() > 0) {
				for (CityInfo cityInfo : listCity) {
					if (cityInfo.getName().equals(
							getString(R.string.whole))) {
						cityId = Integer.parseInt(cityInfo.getId());
						cityStr = getString(R.string.whole);
						break;
					}
				}
			}

			// 获得县级地址id
			List<CityInfo> listCounty = districtMap
					.get(String.valueOf(cityId));
			if (listCounty != null && listCounty.size() > 0) {
				for (CityInfo cityCounty : listCounty) {
					if (cityCounty.getName().equals(
							getString(R.string.whole))) {
						countyId = Integer.parseInt(cityCounty.getId());
						countyStr = getString(R.string.whole);
						break;
					}
				}
			}
		}
		addressBean.setProvinceId(provinceId);
		addressBean.setProvinceText(provinceStr);
		addressBean.setCityId(cityId);
		addressBean.setCityText(cityStr);
		addressBean.setCountyId(countyId);
		addressBean.setCountyText(countyStr);
		// An unknown province discards the partial values, shows a toast and marks the result that
		// back and left navigation will return.
		if (provinceId == -1) {
			addressBean.clearBean();
			AppUtil2.showToast(R.string.no_address, this);
			noAddressFound = true;

		}
	}

	/**
	 * When the incoming address could not be resolved, back returns RESULT_OK with empty text and
	 * a copy of the cleared bean before finishing.
	 */
	@Override
	public void onBackPressed() {
		if (noAddressFound) {
			Intent result = new Intent();
			result.putExtra("resultAddressText", "");
			CityAddressCommonBean addressCommonBeanList = new CityAddressCommonBean();
			addressCommonBeanList.copyCityAddressBean(addressBean);
			result.putExtra("resultAddressBean",
					addressCommonBeanList);
			setResult(RESULT_OK, result);
		}
		super.onBackPressed();
	}

	/**
	 * Replaces the container with a new fragment for step and slides the cursor from lastPosition
	 * to step, each a quarter of the screen width; screenWidth 1080 moving from step 1 to 2
	 * animates x from 270 to 540. lastPosition is stored before the bank redirect, so the cursor
	 * follows the requested step.
	 */
	private void showStep(int step) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		int curpostion = (screenWidth * step) / 4;
		TranslateAnimation animation = new TranslateAnimation((lastPosition
				* screenWidth) / 4, curpostion, 0, 0);
		lastPosition = step;
		AppLog.error(getClass().getSimpleName(), "lastPostion----" + lastPosition);
		// fillAfter keeps the cursor at its new position once the 30 ms animation ends.
		animation.setDuration(30);
		animation.setFillAfter(true);
		cursorImage.startAnimation(animation);
		text1TV.setTextColor(AppUtil2.getColor2(R.color.black));
		text2TV.setTextColor(AppUtil2.getColor2(R.color.black));
		text3TV.setTextColor(AppUtil2.getColor2(R.color.black));
		text4TV.setTextColor(AppUtil2.getColor2(R.color.black));
		// Bank mode has no common tab, so step 0 shows the province fragment.
		if (step == 0 && isBankAddress) {
			step = 1;
		}
		switch (step) {
		case 0:
			// The common fragment gets its own bundle because it also needs netCommonAddress and
			// commonEmptyToProvince.
			commonAddressFragment = new CommonAddressPageFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("netCommonAddress", netCommonAddress);
			bundle.putBoolean("isCommonEmptyToProvince", commonEmptyToProvince);
			bundle.putBoolean("isSecondaryDestination",
					isSecondaryDestination);
			commonAddressFragment.setArguments(bundle);
			transaction.replace(R.id.fragmentContent, commonAddressFragment);
			break;
		case 1:
			bankFragment = new ProvinceAddressFragment();
			bankFragment.setArguments(fragmentArgs);
			transaction.replace(R.id.fragmentContent, bankFragment);
			break;
		case 2:
			cityFragment = new CityGridFragment();
			cityFragment.setArguments(fragmentArgs);
			transaction.replace(R.id.fragmentContent, cityFragment);
			break;
		case 3:
			districtFragment = new CountyAddressFragment();
			districtFragment.setArguments(fragmentArgs);
			transaction.replace(R.id.fragmentContent, districtFragment);
			break;
		}
		transaction.commit();
	}

	/**
	 * showTopbar true moves to step and, outside multi mode, enables confirm; false only enables
	 * confirm without navigating.
	 */
	@Override
	public void onTabChanged(int step, boolean showTopbar) {
		if (showTopbar) {
			showStep(step);
			if (!isSecondaryDestination) {
				confirmImage.setBackgroundResource(R.drawable.header_icon_done);
				selectionMade = true;
			}
			updateSelectedText(true);
		} else {
			confirmImage.setBackgroundResource(R.drawable.header_icon_done);
			selectionMade = true;
		}
	}

	/**
	 * Bank mode only enables confirm and stays on the current tab; other modes navigate to step,
	 * and only single mode enables confirm here.
	 */
	@Override
	public void switchTab(int step) {
		AppLog.error(getClass().getSimpleName(), "step:" + step);
		AppLog.error(getClass().getSimpleName(), "isBankAddress:" + isBankAddress);
		if (isBankAddress) {
			confirmImage.setBackgroundResource(R.drawable.header_icon_done);
			selectionMade = true;
		} else {
			showStep(step);
			if (!isSecondaryDestination) {
				confirmImage.setBackgroundResource(R.drawable.header_icon_done);
				selectionMade = true;
			}
		}
		updateSelectedText(true);
	}

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirmIV:
			confirmSelection();
			break;
		case R.id.moreConfirm:
			showConfirmDialog();
			break;
		case R.id.leftBtnLL:
			if (noAddressFound) {
				Intent result = new Intent();
				result.putExtra("resultAddressText", "");
				CityAddressCommonBean addressCommonBeanList = new CityAddressCommonBean();
				addressCommonBeanList.copyCityAddressBean(addressBean);
				result.putExtra("resultAddressBean",
						addressCommonBeanList);
				setResult(RESULT_OK, result);
			}
			finish();
			break;
		case R.id.rl_guid1:
			// After the user opens the common tab themselves, later common fragments are created
			// with isCommonEmptyToProvince false.
			commonEmptyToProvince = false;
			showStep(0);
			break;
		case R.id.rl_guid2:
			// In bank mode showStep(0) is redirected to the province fragment, while the cursor
			// goes to the first position.
			if (isBankAddress) {
				showStep(0);
			} else {
				showStep(1);
			}
			break;
		case R.id.rl_guid3:
			showStep(2);
			break;
		case R.id.rl_guid4:
			showStep(3);
			break;
		// Delete handlers shift the later slot texts up when the slot has text, then remove the id
		// entry at the same index if the list is long enough.
		case R.id.deleteIV1:
			if (!TextUtils
					.isEmpty(secondaryText1.getText().toString().trim())) {
				removeAddressFrom(0);
			}

			if (moreAddressStrList.size() > 0) {
				moreAddressStrList.remove(0);
				AppLog.error(getClass().getSimpleName(), "---remove:0");
			}
			break;
		case R.id.deleteIV2:
			if (!TextUtils
					.isEmpty(secondaryText2.getText().toString().trim())) {
				removeAddressFrom(1);
			}

			if (moreAddressStrList.size() > 1) {
				moreAddressStrList.remove(1);
				AppLog.error(getClass().getSimpleName(), "---remove:1");
			}
			break;
		case R.id.deleteIV3:
			if (!TextUtils
					.isEmpty(secondaryText3.getText().toString().trim())) {
				removeAddressFrom(2);
			}

			if (moreAddressStrList.size() > 2) {
				moreAddressStrList.remove(2);
				AppLog.error(getClass().getSimpleName(), "---remove:2");
			}
			break;
		case R.id.deleteIV4:
			if (!TextUtils
					.isEmpty(secondaryText4.getText().toString().trim())) {
				removeAddressFrom(3);
			}

			if (moreAddressStrList.size() > 3) {
				moreAddressStrList.remove(3);
				AppLog.error(getClass().getSimpleName(), "---remove:3");
			}
			break;
		case R.id.deleteIV5:
			if (!TextUtils
					.isEmpty(secondaryText5.getText().toString().trim())) {
				removeAddressFrom(4);
			}

			if (moreAddressStrList.size() > 4) {
				moreAddressStrList.remove(4);
				AppLog.error(getClass().getSimpleName(), "---remove:4");
			}
			break;
		// The last slot has nothing after it, so it is cleared directly without shifting, and room
		// for another address opens.
		case R.id.deleteIV6:
			if (!TextUtils
					.isEmpty(secondaryText6.getText().toString().trim())) {
				secondaryText6.setText("");
				canAddMore = true;
				deleteLayout6.setVisibility(View.INVISIBLE);
			}

			if (moreAddressStrList.size() > 5) {
				moreAddressStrList.remove(5);
				AppLog.error(getClass().getSimpleName(), "---remove:5");
			}
			break;
		}
	}

	/**
	 * Moves to nextStep; in multi mode with showTopbar set, the amount dialog then opens for the
	 * chosen address.
	 */
	@Override
	public void onPageSwitch(int nextStep, boolean showTopbar) {
		if (showTopbar) {
			confirmImage.setBackgroundResource(R.drawable.header_icon_done);
			selectionMade = true;
		}
		updateSelectedText(showTopbar);
		showStep(nextStep);
		if (isSecondaryDestination) { // 如果是多目地址，并且是选择区县一级
			if (showTopbar) {
				showConfirmDialog();
			}
		}
	}

	/**
	 * Resets moneyAmount and, when a slot is still free, opens the amount input dialog with the
	 * ClearAndDismissListener and FreeAmountConfirmListener created for this activity.
	 */
	private void showConfirmDialog() {
		moneyAmount = "";
		if (!canAddMore) {
			Toast.makeText(getApplicationContext(), "最多可加6个", Toast.LENGTH_SHORT)
					.show();
		} else {
			dialog = DialogUtil.showInputFreeDialog(this, bankOrgId,
					getString(R.string.confirm), getString(R.string.cancel),
					new ClearAndDismissListener(this), new FreeAmountConfirmListener(this));
		}
	}

	/**
	 * A finished county choice confirms at once in single mode, and opens the amount dialog in
	 * multi mode.
	 */
	@Override
	public void onCountySelected() {
		if (!isSecondaryDestination) {
			confirmImage.setBackgroundResource(R.drawable.header_icon_done);
			selectionMade = true;
			confirmSelection();
		} else {
			showConfirmDialog();
		}
		updateSelectedText(true);
	}
}
