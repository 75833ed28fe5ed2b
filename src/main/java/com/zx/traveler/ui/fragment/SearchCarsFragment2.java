/*
 * Searches for available trucks by start and destination address and by vehicle length, weight and
 * type filters, and shows the results page by page in a pull-to-refresh list. onCreateView reads
 * preferences and configuration, binds the views and reads the launch extras; onActivityCreated
 * then turns address names into province, city and county ids and starts the first load through
 * loadResults. The task and runnable objects receive this fragment and work on its shared state:
 * results, pageNumber, listStatus, the id fields and the filter ids. updateViewState maps
 * listStatus onto the loading, error, empty and list views. Address-picker and voice screens
 * report back through onActivityResult, which starts a new search, and swipes passed in by the
 * host activity slide the search bar out of view or back with an animation.
 */
package com.zx.traveler.ui.fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.adapter.CarLengthAdapter;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.service.SysStaticDataService;
import com.fenrarex.ui.AddressActivity;
import com.fenrarex.ui.DispatchTouchListener;
import com.fenrarex.ui.SearchCarsAnswerActivity;
import com.fenrarex.ui.StartVoiceActivity;
import com.fenrarex.ui.TruckDetailActivity;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.CityPickPopupWindow;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.CarNumberPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchCarsFragment2 extends Fragment implements OnClickListener,
		OnItemClickListener, PullFooterListener, AnimatorListener,
		PullChangeListener {

	/**
	 * Beans returned by the address picker (request 110 for start, 111 for destination);
	 * startSearch copies their ids into the numeric id fields, and swapCityIds exchanges them.
	 */
	private CityAddressCommonBean startAddress, destAddress;
	/**
	 * Municipality names mapped to city ids, loaded from cityDataStore when a voice result
	 * arrives.
	 */
	private HashMap<String, Integer> cityIdMap = null;

	/**
	 * Registered with the host activity in bindActivityListener, which casts the host to
	 * SearchCarsAnswerActivity.
	 */
	private DispatchTouchListener answerCallback;

	private TextView carTypeText, carLengthText, carWeightText;
	private LinearLayout carTypeLayout, carLengthLayout, carWeightLayout;
	/**
	 * Kept in fields so that the confirm and cancel branches of onClick can dismiss the dialog
	 * that is open.
	 */
	private BaseDialog lengthDialog, weightDialog, typeDialog;

	private int savedStartProvinceId;
	private int savedStartCityId;
	private int savedStartCountyId;
	private int savedDestProvinceId;
	private int savedDestCityId;
	private int savedDestCountyId;
	/**
	 * Names of the chosen address levels; swapAddressTexts exchanges the start and destination
	 * sets.
	 */
	private String startProvinceName;
	private String startCityName;
	private String startCountyName;
	private String destProvinceName;
	private String destCityName;
	private String destCountyName;
	/**
	 * Built on the first opening of each dialog and reused afterwards; collectSelection reads the
	 * picked entries from them.
	 */
	private CarLengthAdapter typeAdapter, lengthAdapter, weightAdapter;
	private TextView destAddressText, sourceAddressText;
	/**
	 * Overlay pages whose visibility updateViewState sets from listStatus.
	 */
	private FrameLayout errorPage, loadingPage, emptyPage;
	ListView resultList;
	SearchAnswerAdapter2 resultAdapter;
	protected int loadState;
	/**
	 * Turns province, city and district names into ids, each lookup scoped by the parent id.
	 */
	private AddressIdResolver addressResolver;
	/**
	 * Pieces of SysStaticDataService.cityName after splitting it on "省"; element 0 is used as the
	 * province name.
	 */
	private String[] addressParts;
	/**
	 * Kind codes handed to CarLengthAdapter and used by collectSelection to pick the adapter.
	 */
	private final int lengthKind = 1, weightKind = 2, typeKind = 3;
	private CarNumberPicker carNumberPicker;
	/**
	 * Holds the last plate and phone search; bindViews reads it to prefill the popup and
	 * saveSearchParams writes it.
	 */
	private SharedPreferences searchPrefs;
	private TextView searchButton, searchCancelButton;
	/**
	 * Popup for plate and phone search, built anew on each ll_more_search click and dismissed by
	 * tv_search and tv_search_cancel.
	 */
	private CityPickPopupWindow searchPopup;
	private SharedPreferences.Editor searchPrefsEditor;
	private BaseDialog carNumberDialog;
	private View rootView, searchPanel;
	private ConfigManager sysConfigStore;

	private ConfigStore dictStore;

	/**
	 * Result rows shared with the adapter; cleared before every new query, and onItemClick and
	 * bindAnswerDialog index into it by position.
	 */
	LinkedList<SearchAnswerContentItemBean> results = null;
	/**
	 * Reset to 1 whenever a new query starts from a filter change, retry or voice result.
	 */
	int pageNumber = 1;
	boolean hasMore = true;

	/**
	 * View state read by updateViewState: 0 or 1 shows loading, 3 error, 4 empty, 5 the list.
	 * startSearch also treats 1 as a load already in progress.
	 */
	int listStatus = 0;

	/**
	 * Filter ids built by collectSelection; an empty string means no filter on that attribute.
	 */
	String lengthId = "";
	String typeId = "";
	String weightId = "";

	// 是否是从来源详情跳转过来的，如果是，则对应方法中显示将默认出发地和目的地显示出来
	boolean fromSourceDetail = false;

	/**
	 * Goods id forwarded to the truck detail screen when the fragment was opened from source
	 * detail or from a push.
	 */
	String goodsSourceId;

	/**
	 * Ids used by the search; the plate and phone search sets all six to -1, and the source-detail
	 * launch sets the county ids to -1 before resolving them.
	 */
	int startProvinceId;
	int startCityId;
	int startCountyId;
	int destProvinceId;
	int destCityId;
	int destCountyId;
	private EditText endNumInput;

	private EditText phoneInput;

	private TextView carNumText;
	private ImageView voiceIcon;

	/**
	 * The search bar that handleSwipe moves with translationY and readIntentExtras hides.
	 */
	LinearLayout searchAllLayout;
	private LinearLayout moreSearchLayout;

	PullToRefreshView refreshView;
	View hideView;

	// 搜车搜问题动画控制
	boolean isAnimating = false;
	/**
	 * Set from the "isfromHandlePush" extra; together with fromSourceDetail it adds the goods id
	 * to the detail intent.
	 */
	boolean fromHandlePush;

	/**
	 * True while the search bar is slid out of view; handleSwipe flips it each time it starts an
	 * animation.
	 */
	boolean slideToggle = false;

	private float swipeDistance = 0;

	float swipeOffset = 0;

	int pendingScrollY = 0;

	/** Scroll position of the result list (AnswerScrollListener), at the last rest, and the last first row. */
	float scrollY, idleScrollY;
	int lastFirstVisibleItem;

	/**
	 * Set on each move event in handleSwipe to tell whether that move should hide the bar or show
	 * it.
	 */
	private boolean slideUpFlag = false;
	private boolean slideDownFlag = false;

	/**
	 * Touch position of the previous DOWN or MOVE event; handleSwipe overwrites it on every event,
	 * so its distances are measured per event and not from the first touch.
	 */
	private float touchStartX = 0;
	private float touchStartY = 0;
	/**
	 * Fetched lazily in onActivityResult the first time a voice result arrives.
	 */
	private CityDataDao cityDataStore;
	// 判断在输入语义的页面
	private boolean voicePage = false;
	BaseDialog searchTipDialog, helpDialog;

	private boolean openVoiceOnStart = false;
	/**
	 * Set to false when the fragment is opened from source detail or a push, which keeps the
	 * first-run tip dialog from showing.
	 */
	private boolean showSearchTip = true;
	/**
	 * Plate and phone used by the popup search; an address search clears both.
	 */
	protected String searchPhone, searchCarNum;
	String tipStatus;
	/**
	 * Avatar display options: default head image while loading and on failure, memory and disk
	 * cache, and rounded corners.
	 */
	protected DisplayImageOptions imageOptions = null;
	String bayunOrgId;
	/**
	 * First name in the OREDER_COMP_ORG dictionary, or defaultCompOrg when that list is empty.
	 */
	private String orderCompOrg;
	String customerPhone;

	/**
	 * Shows the tip dialog only while the "isSerchTip" flag in "tip_setfirst" is true (its
	 * default), then writes false with a synchronous commit so the tip does not show again.
	 */
	private void showFirstTip() {
		SharedPreferences sp = getActivity().getSharedPreferences("tip_setfirst", Activity.MODE_PRIVATE);
		boolean isfirst = sp.getBoolean("isSerchTip", true);
		if (isfirst) {
    		searchTipDialog = DialogUtil.showSelectCarGoodsDialog(getActivity());
            bindTipsDialog(searchTipDialog);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isSerchTip", false);
            editor.commit();
		}
	}

	/**
	 * Request code for the truck detail screen; onActivityResult finishes the host activity when
	 * that screen returns TruckDetailActivity.defaultRequestCode as its result code.
	 */
	private static int truckDetailRequestCode = 211;

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one must stay.
	 */
	public SearchCarsFragment2() {
	}

	/**
	 * Starts a SearchAnswerTask with this fragment so the task can fill results and set
	 * listStatus; sortField is 0 for first loads, retries and popup searches, and 1 after a filter
	 * dialog is closed.
	 */
	final void loadResults(int sortField, String carSourceLengthId,
			String carSourceWeightId, String vehicleTypeId) {
		new SearchAnswerTask(SearchCarsFragment2.this, getActivity(),
				sortField, carSourceLengthId, carSourceWeightId, vehicleTypeId)
				.start3();
	}

	/**
	 * Binds the plate and phone popup and fills each field from its last saved value; a blank
	 * saved value leaves the field as the layout defines it.
	 */
	private void bindViews(View container) {
		carNumText = (TextView) container.findViewById(R.id.tv_CarNum);
		endNumInput = (EditText) container.findViewById(R.id.et_endNum);
		phoneInput = (EditText) container.findViewById(R.id.et_phoneNum);
		searchButton = (TextView) container.findViewById(R.id.tv_search);
		searchCancelButton = (TextView) container
				.findViewById(R.id.tv_search_cancel);

		carNumText.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchCancelButton.setOnClickListener(this);
		// Saved values come from saveSearchParams; a cancel stores empty strings, so nothing is
		// prefilled afterwards.
		String carShortNum = searchPrefs.getString("carShortNum", "");
		if (!ValidateUtil.isBlank(carShortNum)) {
			carNumText.setText(carShortNum);
		}
		String carNum2 = searchPrefs.getString("carNum2", "");
		if (!ValidateUtil.isBlank(carNum2)) {
			endNumInput.setText(carNum2);
		}
		String phoneNum = searchPrefs.getString("phoneNum", "");
		if (!ValidateUtil.isBlank(phoneNum)) {
			phoneInput.setText(phoneNum);
		}
	}

	/**
	 * Starts RecordPhoneTask2 for the chosen result row when the user picks online chat.
	 */
	void requestChat(SearchAnswerContentItemBean orgInfo) {
		new RecordPhoneTask2(SearchCarsFragment2.this,
				getActivity(), orgInfo).start3();
	}

	/**
	 * Starts CarContactRecordTask for the row with the phone number to call.
	 */
	void requestCall(SearchAnswerContentItemBean orgInfo, String phone) {
		new CarContactRecordTask(SearchCarsFragment2.this,
				getActivity(), orgInfo, phone).start3();
	}

	/**
	 * 绑定第一次小贴士
	 */
	private void bindTipsDialog(BaseDialog dialog) {
		// The next image moves through the four tip images via PhotoToggleListener, and the last
		// image closes the dialog.
		View contentView = dialog.getContentView();
		ImageView voiceIV = (ImageView) contentView
				.findViewById(R.id.tips_voice_image);
		ImageView nextIV = (ImageView) contentView
				.findViewById(R.id.tips_next_image);
		ImageView selectIV = (ImageView) contentView
				.findViewById(R.id.tips_select_image);
		ImageView wcIV = (ImageView) contentView
				.findViewById(R.id.tips_wc_image);
		nextIV.setOnClickListener(new PhotoToggleListener(this, voiceIV, nextIV,
				selectIV, wcIV));
		wcIV.setOnClickListener(new DismissDialogListener4(this));

	}

	/**
	 * 绑定联系方式dialog
	 */
	void bindAnswerDialog(BaseDialog dialog, int position) {
		// position must be a valid index into results, because the row is read with get and an
		// index out of range throws.
		final SearchAnswerContentItemBean orgInfo = results.get(position);
		AppLog.error("SearchAnswerActivity",
				orgInfo.getBlinkPhone() + "");
		View contentView = dialog.getContentView();
		TextView chatButton = (TextView) contentView
				.findViewById(R.id.tv_chat_online);
		TextView callPhone = (TextView) contentView
				.findViewById(R.id.tv_callPhone);
		TextView cancel = (TextView) contentView.findViewById(R.id.tv_Cancel);
		TextView safe_tip = (TextView) contentView
				.findViewById(R.id.tv_look_ditle);
		safe_tip.setOnClickListener(new SafetyTipClickListener3(this));
		cancel.setOnClickListener(new CloseDialogClickListener(this, dialog));
		chatButton.setOnClickListener(new SendMessageListener(this, dialog, orgInfo));

		callPhone.setOnClickListener(new OrgContactListener(this, dialog, orgInfo));
	}

	private void saveSearchParams(String carShortNum, String carNum2,
			String phoneNum) {

		// Used with empty strings by the popup cancel to clear the saved search; commit writes
		// synchronously before the popup closes.
		searchPrefsEditor.putString("carShortNum", carShortNum);
		searchPrefsEditor.putString("carNum2", carNum2);
		searchPrefsEditor.putString("phoneNum", phoneNum);
		searchPrefsEditor.commit();
	}

	/**
	 * 处理滑动，根据滑动方向收起或展开搜索栏
	 */
	boolean handleSwipe(MotionEvent event) {
		// Events that arrive while an animation runs are ignored, so a second animation cannot
		// start on top of the first.
		if (isAnimating) {
			return false;
		}
		int action = event.getAction();
		float nx = event.getX();
		float ny = event.getY();
		float dy = Math.abs(ny - touchStartY);
		float dx = Math.abs(nx - touchStartX);
		// ny > touchStartY means the finger moved down the screen since the previous event.
		boolean isUp = ny > touchStartY;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = ny;
			touchStartX = nx;
			break;
		case MotionEvent.ACTION_MOVE:
			touchStartY = ny;
			touchStartX = nx;
			// Example: bar shown (slideToggle false) and the finger moves up 80 px in one move
			// event; dy is 80, which is over 70, and isUp is false, so the bar animates from 0 to
			// -height and slideToggle becomes true. Showing it again needs only a downward move of
			// more than 10 px.
			slideDownFlag = dy > 70 && !slideToggle && !isUp;
			slideUpFlag = dy > 10 && slideToggle && isUp;
			final LinearLayout target = searchAllLayout;
			if (slideDownFlag) {
				isAnimating = true;
				animateTranslation(target, new float[] { 0,
						-searchAllLayout.getHeight() });
				// The list fills the freed space at once; when the bar comes back, the margin is
				// restored only in onAnimationEnd.
				setRefreshTopMargin(0);
			} else if (slideUpFlag) {
				isAnimating = true;
				animateTranslation(target, new float[] {
						-searchAllLayout.getHeight(), 0 });
			} else {
				break;
			}
			// Flipped only when an animation was started; a move that triggers neither case leaves
			// the switch through the earlier break.
			slideToggle = !slideToggle;

			break;
		}
		// Always returns false, so the event is never consumed here.
		return false;
	}

	/**
	 * Joins the values of the picked-entries map in the map's iteration order and drops the first
	 * character, so a joined ",3,5" becomes "3,5". Returns null when the kind matches no adapter
	 * or the adapter returns no map; callers then store "".
	 */
	private String collectSelection(int carLengthKind) {
		String result = null;
		StringBuffer sb = new StringBuffer();
		Map<Object, String> lengthMap = null;
		if (carLengthKind == lengthKind) {
			lengthMap = lengthAdapter.getLengths(1);
		} else if (carLengthKind == weightKind) {
			lengthMap = weightAdapter.getLengths(2);
		} else if (carLengthKind == typeKind) {
			lengthMap = typeAdapter.getLengths(3);
		}

		if (lengthMap != null) {

			for (String id : lengthMap.values()) {
				sb.append(id);

			}
			result = sb.substring(1);
		}
		return result;
	}

	private void bindActivityListener() {
		// The host activity must be a SearchCarsAnswerActivity; any other host makes the cast
		// throw.
		answerCallback = new CarsTouchInterceptorAdapter(
				SearchCarsFragment2.this);
		((SearchCarsAnswerActivity) getActivity())
				.addTouchListener(answerCallback);
	}

	private void bindNumberDialog(BaseDialog dialog) {
		// Keeps the plate picker in a field so that the confirm click can read the picked plate.
		View contentView = dialog.getContentView();
		TextView carNumCancel = (TextView) contentView
				.findViewById(R.id.net_tv_carNumberCancel);
		TextView carNumConfirm = (TextView) contentView
				.findViewById(R.id.net_tv_carNumberConfirm);
		carNumberPicker = (CarNumberPicker) contentView
				.findViewById(R.id.net_carNumberPicker);
		carNumCancel.setOnClickListener(SearchCarsFragment2.this);
		carNumConfirm.setOnClickListener(SearchCarsFragment2.this);
	}

	/**
	 * 读取外部传进来的地址
	 */
	private void readIntentExtras() {
		// 获取意图传参
		Bundle extras = getActivity().getIntent().getExtras();
		if (extras != null) {
			
			tipStatus = extras.getString("TIPSTATU", "");
			if ("".equals(tipStatus)) {
				voicePage = extras.getBoolean("isVoicePage", false);
			} else if ("TIPSTATU".equals(tipStatus) || "TIPSTATU".equals(tipStatus)) {
				ImageView help=(ImageView) getActivity().findViewById(R.id.helpIV);
				showSearchTip=false;
				help.setVisibility(View.GONE);
				searchAllLayout.setVisibility(View.GONE);
				hideView.setVisibility(View.GONE);
				fromSourceDetail = true;
				// County ids start at -1 so they stay -1 when no county name is given.
				startCountyId = -1;
				destCountyId = -1;
				startProvinceName = extras.getString("startProvinceAddress");
				startCityName = extras.getString("startCityAddress");
				startCountyName = extras.getString("startCoutryAddress");
				destProvinceName = extras.getString("desProvinceAddress");
				destCityName = extras.getString("desCityAddress");
				destCountyName = extras.getString("desCoutryAddress");
				goodsSourceId = extras.getString("goodsSourceId");
				// Each level is resolved only when its name is not empty, and each child lookup
				// uses the parent id just resolved.
				if (!"".equals(startProvinceName)) {
					startProvinceId = addressResolver
							.getProvinceId(startProvinceName);
				}
				if (!"".equals(startCityName)) {
					startCityId = addressResolver.getCityId(startCityName,
							String.valueOf(startProvinceId));
				}
				if (!"".equals(startCountyName)) {
					startCountyId = addressResolver.getDistrictId(
							startCountyName, String.valueOf(startCityId));
				}
				if (!"".equals(destProvinceName)) {
					destProvinceId = addressResolver
							.getProvinceId(destProvinceName);
				}
				if (!"".equals(destCityName)) {
					destCityId = addressResolver.getCityId(destCityName,
							String.valueOf(destProvinceId));
				}
				if (!"".equals(destCountyName)) {
					destCountyId = addressResolver.getDistrictId(destCountyName,
							String.valueOf(destCityId));
				}
			}   else if ("isFromIndex".equals(tipStatus)) {
				
			}  else if ("isfromHandlePush".equals(tipStatus)) {
				fromHandlePush = extras.getBoolean("isfromHandlePush");
				goodsSourceId = extras.getString("goodsSourceId","");

				searchAllLayout.setVisibility(View.GONE);
				hideView.setVisibility(View.GONE);
				ImageView help=(ImageView) getActivity().findViewById(R.id.helpIV);
				help.setVisibility(View.GONE);
				showSearchTip=false;
			}
		}
	}

	/**
	 * The type adapter is built once from VEHICLE_STATUS names; earlier picks are cleared on each
	 * opening, so a confirm reflects only the current dialog.
	 */
	private void bindTypeDialog(BaseDialog dialog) {
		View contentView = dialog.getContentView();
		TextView carTypeCancel = (TextView) contentView
				.findViewById(R.id.carTypeCancel);
		TextView carTypeConfirm = (TextView) contentView
				.findViewById(R.id.carTypeConfirm);
		GridView carTypeGrid = (GridView) contentView
				.findViewById(R.id.carTypePicker);

		if (typeAdapter == null) {
			typeAdapter = new CarLengthAdapter(loadCarTypes(),
					getActivity(), typeKind);
		}
		carTypeGrid.setAdapter(typeAdapter);
		// 清除之前的选择
		typeAdapter.clearSelected();
		carTypeCancel.setOnClickListener(this);
		carTypeConfirm.setOnClickListener(this);

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.default_img_head)
				.showImageOnFail(R.drawable.default_img_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(100)).build();

		results = new LinkedList<SearchAnswerContentItemBean>();

		addressResolver = new AddressIdResolver(getActivity());

		destAddressText = (TextView) rootView
				.findViewById(R.id.searchCars_destAddressTV);
		sourceAddressText = (TextView) rootView
				.findViewById(R.id.searchCars_sourceAddressTV);

		destAddressText.setOnClickListener(this);
		sourceAddressText.setOnClickListener(this);

		rootView.findViewById(R.id.ll_img_search).setOnClickListener(this);
		rootView.findViewById(R.id.img_search).setOnClickListener(this);
		rootView.findViewById(R.id.iv_changeAddress).setOnClickListener(this);
		errorPage = (FrameLayout) rootView.findViewById(R.id.pageError);
		loadingPage = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		resultList = (ListView) rootView.findViewById(R.id.myXlistview);
		errorPage.setOnClickListener(this);
		 hideView = rootView.findViewById(R.id.view_gone);
		searchPanel = rootView.findViewById(R.id.view_search);

		searchAllLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_searchAll);
		voiceIcon = (ImageView) rootView.findViewById(R.id.searchCarVoiceIV);

		carTypeLayout = (LinearLayout) rootView
				.findViewById(R.id.searchcars_carTypeLL);
		carLengthLayout = (LinearLayout) rootView
				.findViewById(R.id.searchcars_carLengthLL);
		carWeightLayout = (LinearLayout) rootView
				.findViewById(R.id.searchcars_carWeightLL);
		carTypeText = (TextView) rootView
				.findViewById(R.id.searchcars_carTypeTV);
		carLengthText = (TextView) rootView
				.findViewById(R.id.searchcars_carLengthTV);
		carWeightText = (TextView) rootView
				.findViewById(R.id.searchcars_carWeightTV);
		carTypeLayout.setOnClickListener(this);
		carLengthLayout.setOnClickListener(this);
		carWeightLayout.setOnClickListener(this);
		voiceIcon.setOnClickListener(this);
		moreSearchLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_more_search);
		moreSearchLayout.setOnClickListener(this);

		// The adapter gets this fragment and draws its rows from the shared results list.
		resultAdapter = new SearchAnswerAdapter2(this);
		resultList.setAdapter(resultAdapter);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);

		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);

		resultList.setOnItemClickListener(this);
		resultList.setOnScrollListener(new AnswerScrollListener(this));
	}

	/**
	 * 绑定车长选择器
	 */
	private void bindLengthDialog(BaseDialog dialog) {
		View contentView = dialog.getContentView();
		TextView carLengthCancel = (TextView) contentView
				.findViewById(R.id.car_length_cancel);
		TextView carLengthConfirm = (TextView) contentView
				.findViewById(R.id.car_length_confirm);
		carLengthCancel.setOnClickListener(this);
		carLengthConfirm.setOnClickListener(this);
		GridView carLengthGrid = (GridView) contentView
				.findViewById(R.id.gridView);
		if (lengthAdapter == null) {
			lengthAdapter = new CarLengthAdapter(loadCarLengths(),
					getActivity(), lengthKind);
		}
		lengthAdapter.clearSelected();
		carLengthGrid.setAdapter(lengthAdapter);
	}

	/**
	 * Does nothing while listStatus is 1, which keeps a second search from starting during a load.
	 * The ids are taken from the picker beans only when the beans exist; otherwise the ids held
	 * before stay in force.
	 */
	private void startSearch() {

		if (listStatus != 1) {

			// Records a statistics event for each search started.
			StatService.onEvent(
					getActivity(),
					"SearchCar",
					AppUtil2
							.getString2(R.string.search_carcar), 1);
			if (startAddress != null) {
				startProvinceId = startAddress.getProvinceId();
				startCityId = startAddress.getCityId();
				startCountyId = startAddress.getCountyId();
			}
			if (destAddress != null) {
				destProvinceId = destAddress.getProvinceId();
				destCityId = destAddress.getCityId();
				destCountyId = destAddress.getCountyId();
			}

			results.clear();
			listStatus = 1;
			updateViewState();
			// Clears the plate and phone terms so this search goes by address and filters only.
			searchCarNum = "";
			searchPhone = "";
			// Goes through the same delayed refresh path as a header pull.
			onPullChanged(refreshView);
		}
	}

	/**
	 * Builds the weight adapter once from VEHICLE_LOAD names and clears the previous picks each
	 * time the dialog opens.
	 */
	private void bindWeightDialog(BaseDialog dialog) {
		View contentView = dialog.getContentView();
		TextView carWeightCancel = (TextView) contentView
				.findViewById(R.id.carWeightCancel);
		TextView carWeightConfirm = (TextView) contentView
				.findViewById(R.id.carWeightConfirm);
		GridView carWeightGrid = (GridView) contentView
				.findViewById(R.id.carWeightPicker);

		if (weightAdapter == null) {
			weightAdapter = new CarLengthAdapter(loadCarWeights(),
					getActivity(), weightKind);
		}
		weightAdapter.clearSelected();
		carWeightGrid.setAdapter(weightAdapter);

		carWeightCancel.setOnClickListener(this);
		carWeightConfirm.setOnClickListener(this);
	}

	/**
	 * Example: start 1/10/100 and destination 2/20/200 become start 2/20/200 and destination
	 * 1/10/100, and the picker beans change places as well, so a later startSearch reads the
	 * swapped route.
	 */
	private void swapCityIds() {
		int startProvinceIdTemp = startProvinceId;
		int startCityIdTemp = startCityId;
		int startCountyIdTemp = startCountyId;
		CityAddressCommonBean sourceAddressTemp = startAddress;

		startProvinceId = destProvinceId;
		startCityId = destCityId;
		startCountyId = destCountyId;
		startAddress = destAddress;

		destProvinceId = startProvinceIdTemp;
		destCityId = startCityIdTemp;
		destCountyId = startCountyIdTemp;
		destAddress = sourceAddressTemp;

	}

	/**
	 * Swaps the name fields only; the iv_changeAddress click swaps the displayed texts itself.
	 */
	private void swapAddressTexts() {
		String startProvinceNameTemp = startProvinceName;
		String startCityNameTemp = startCityName;
		String startCountyNameTemp = startCountyName;

		startProvinceName = destProvinceName;
		startCityName = destCityName;
		startCountyName = destCountyName;

		destProvinceName = startProvinceNameTemp;
		destCityName = startCityNameTemp;
		destCountyName = startCountyNameTemp;
	}

	/**
	 * Any listStatus value outside 0, 1, 3, 4 and 5 leaves all four views invisible.
	 */
	final void updateViewState() {

		loadingPage.setVisibility((listStatus == 0 || listStatus == 1) ? View.VISIBLE
				: View.INVISIBLE);
		errorPage.setVisibility((listStatus == 3) ? View.VISIBLE
				: View.INVISIBLE);

		emptyPage.setVisibility((listStatus == 4) ? View.VISIBLE
				: View.INVISIBLE);

		resultList.setVisibility((listStatus == 5) ? View.VISIBLE
				: View.INVISIBLE);

	}

	/**
	 * The empty list made first is replaced by the dictionary result.
	 */
	private List<String> loadCarTypes() {
		List<String> res = new ArrayList<String>();

		res = ConfigStore.getInstance(getActivity())
				.getNames("VEHICLE_STATUS");

		return res;
	}

	private List<String> loadCarLengths() {
		List<String> res = new ArrayList<String>();

		res = ConfigStore.getInstance(getActivity())
				.getNames("VEHICLE_LENGTH");

		return res;
	}

	private List<String> loadCarWeights() {
		List<String> res = new ArrayList<String>();
		res = ConfigStore.getInstance(getActivity())
				.getNames("VEHICLE_LOAD");
		return res;
	}

	/**
	 * Estimates how far the list has scrolled, assuming every row has the height of the first
	 * visible child. Example: first visible position 3, row height 100 and child top -40 give 40 +
	 * 300 = 340; an empty list gives 0.
	 */
	public int computeScrollY(AbsListView resultList) {
		View c = resultList.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = resultList.getFirstVisiblePosition();
		int top = c.getHeight();
		return -c.getTop() + firstVisiblePosition * top;
	}

	/**
	 * Replaces the refresh view's layout params with new match-parent FrameLayout params, so any
	 * other params it had are dropped.
	 */
	public void setRefreshTopMargin(int topMargin) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, topMargin, 0, 0);
		refreshView.setLayoutParams(params);
		refreshView.invalidate();
	}

	/**
	 * The fragment listens to the animation, and onAnimationEnd clears isAnimating; hideView is
	 * hidden as soon as the animation starts.
	 */
	protected void animateTranslation(View target, float[] size) {
		ObjectAnimator searchAllAnimator = ObjectAnimator.ofFloat(target, "translationY", size);
		searchAllAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		searchAllAnimator.setDuration(600);
		searchAllAnimator.addListener(this);
		searchAllAnimator.start();
		hideView.setVisibility(View.GONE);
	}

	/**
	 * Schedules loading of the next page one second later through LoadMoreCarsRunnable.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new LoadMoreCarsRunnable(this), 1000);

	}

	/**
	 * Schedules RefreshCarsRunnable one second later; startSearch also calls this method to
	 * reload.
	 */
	@Override
	public void onPullChanged(PullToRefreshView view) {
		refreshView.postDelayed(new RefreshCarsRunnable(this), 1000);

	}

	/**
	 * Registers the touch listener, shows loading, sets the start and destination text and ids
	 * from the launch extras (or from the cached location when there are none), then starts the
	 * first load with the vehicle filter extras and shows the first-run tip if allowed.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindActivityListener();

		// 默认找车状态
		listStatus = 1;
		updateViewState();
		String sourceStr = "";
		String destStr = "";
		// These locals have the same names as the address-name fields, so the fields are left
		// unchanged here.
		String destCountyName = "";
		String destProvinceName = "";
		String destRegionName = "";
		String sourceCountyName = "";
		String sourceProvinceName = "";
		String sourceRegionName = "";
		Bundle extras = getActivity().getIntent().getExtras();
		String lengthStr = "";
		String typeStr = "";
		String weightStr = "";
		if (extras != null) {
			destCountyName = extras.getString("desCountyName", "");
			destProvinceName = extras.getString("desProvinceName", "");
			destRegionName = extras.getString("desRegionName", "");
			sourceCountyName = extras.getString("sourceCountyName", "");
			sourceProvinceName = extras.getString("sourceProvinceName", "");
			sourceRegionName = extras.getString("sourceRegionName", "");
			lengthStr = extras.getString("vehicleLengthMany");
			typeStr = extras.getString("vehicleStatusMany");
			weightStr = extras.getString("vehicleLoadMany");

			// The most detailed level given decides the text and ids: with region "B" and county
			// "" under province "A", the text is "A B" and only the province and city ids are
			// resolved.
			if (!"".equals(sourceCountyName)) {
				sourceStr = sourceProvinceName + " " + sourceRegionName + " "
						+ sourceCountyName;
				startProvinceId = addressResolver
						.getProvinceId(sourceProvinceName);

				startCityId = addressResolver.getCityId(sourceRegionName,
						String.valueOf(startProvinceId));

				startCountyId = addressResolver.getDistrictId(sourceCountyName,
						String.valueOf(startCityId));
			} else if (!"".equals(sourceRegionName)
					&& "".equals(sourceCountyName)) {
				sourceStr = sourceProvinceName + " " + sourceRegionName;
				startProvinceId = addressResolver
						.getProvinceId(sourceProvinceName);

				startCityId = addressResolver.getCityId(sourceRegionName,
						String.valueOf(startProvinceId));
			} else if ("".equals(sourceRegionName)
					&& "".equals(sourceCountyName)) {
				startProvinceId = addressResolver
						.getProvinceId(sourceProvinceName);

				sourceStr = sourceProvinceName;
			}

			if (!"".equals(destCountyName)) {
				destStr = destProvinceName + " " + destRegionName + " "
						+ destCountyName;

				destProvinceId = addressResolver
						.getProvinceId(destProvinceName);

				destCityId = addressResolver.getCityId(destRegionName,
						String.valueOf(destProvinceId));

				destCountyId = addressResolver.getDistrictId(destCountyName,
						String.valueOf(destCityId));
			} else if (!"".equals(destRegionName) && "".equals(destCountyName)) {
				destStr = destProvinceName + " " + destRegionName;
				destProvinceId = addressResolver
						.getProvinceId(destProvinceName);

				destCityId = addressResolver.getCityId(destRegionName,
						String.valueOf(destProvinceId));
			} else if ("".equals(destRegionName) && "".equals(destCountyName)) {
				destProvinceId = addressResolver
						.getProvinceId(destProvinceName);

				destStr = destProvinceName;
			}

			sourceAddressText.setText(sourceStr);

			destAddressText.setText(destStr);
		} else {

			// 起始地地址控件
			if (!"".equals(SysStaticDataService.cityName)) {
				// The text before "省" in SysStaticDataService.cityName is resolved as a province,
				// and SysStaticDataService.provinceName is resolved as a city inside it.
				addressParts = SysStaticDataService.cityName.split("省");

				sourceAddressText.setText(addressParts[0] + " "
						+ SysStaticDataService.provinceName);
				startProvinceId = addressResolver
						.getProvinceId(addressParts[0]);

				startCityId = addressResolver.getCityId(
						SysStaticDataService.provinceName,
						String.valueOf(startProvinceId));

			} else {
				sourceAddressText.setText("始发地");
			}
			destAddressText.setText("目的地");
		}

		// Without extras the three filter strings stay "", so no vehicle filter is applied.
		loadResults(0, lengthStr, weightStr, typeStr);

		if (showSearchTip) {
			showFirstTip();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
			String addressText = data.getStringExtra("resultAddressText");

			startAddress = (CityAddressCommonBean) data
					.getSerializableExtra("resultAddressBean");

			startProvinceName = startAddress.getProvinceText();
			startCityName = startAddress.getCityText();
			startCountyName = startAddress.getCountyText();
			// An empty address text brings back the placeholder, which the click handlers treat as
			// "no address".
			if ("".equals(addressText)) {
				sourceAddressText.setText("始发地");
			} else {
			sourceAddressText.setText(addressText);
			}
			startSearch();

		} else if (resultCode ==	StartVoiceActivity.requestCode) {
			if (cityDataStore == null) {
				cityDataStore = CityDataDao.getInstance(getActivity());
			}
			cityIdMap = cityDataStore.getMunicipalityIds();
			Bundle filterBundle = data.getExtras();
			String filterType = filterBundle.getString("type");

			String dest_city = filterBundle.getString("dest_city");
			String src_city = filterBundle.getString("src_city");

			// Only the "车" type fills the addresses; "货" points the user to the goods list, and
			// any other type, or none, shows an invalid-input toast.
			if (filterType != null) {

				if (filterType.equals("车")) {
					// 把返回值自动填充到 页面上
					Map<String, String> provinceId_name = cityDataStore
							.getIdToNameMap("SYS_PROVINCE");
					Map<String, String> provinceName_id = cityDataStore
							.getNameToIdMap("SYS_PROVINCE");

					boolean sourceProvince = provinceId_name
							.containsValue(src_city);
					boolean destProvince = provinceId_name
							.containsValue(dest_city);

					String src_provinceName = provinceId_name
							.get(cityDataStore.getParentIdByName(src_city) + "");
					String dest_provinceName = provinceId_name
							.get(cityDataStore.getParentIdByName(dest_city)
									+ "");

					// A municipality name is shown twice, as in "X X市", and sets the city id; a
					// province name sets only the province id; any other name is shown under its
					// parent province with "市" added.
					if (cityIdMap.containsKey(src_city)) {
						sourceAddressText.setText(src_city + " " + src_city
								+ "市");
						startCityId = cityIdMap.get(src_city);
					} else if (sourceProvince) {
						sourceAddressText.setText(src_city);
						startProvinceId = Integer.parseInt(provinceName_id
								.get(src_city));

					} else {
						sourceAddressText.setText(src_provinceName + " "
								+ src_city + "市");
						startCityId = cityDataStore.getCityIdByName(src_city);
					}

					if (cityIdMap.containsKey(dest_city)) {
						destAddressText.setText(dest_city + " " + dest_city
								+ "市");
						destCityId = cityDataStore.getCityIdByName(dest_city);
					} else if (destProvince) {
						destAddressText.setText(dest_city);
						destProvinceId = Integer.parseInt(provinceName_id
								.get(dest_city));
					} else {
						destAddressText.setText(dest_provinceName + " "
								+ dest_city + "市");
						destCityId = cityDataStore.getCityIdByName(dest_city);
					}

					// The voice search resets all three filters and the plate and phone terms,
					// then reloads from page 1 with sort 0.
					carTypeText.setText("车型");
					typeId = "";
					carWeightText.setText("载重");
					weightId = "";
					carLengthText.setText("车长");
					lengthId = "";
					searchPhone = "";
					searchCarNum = "";
					results.clear();
					resultAdapter.notifyDataSetChanged();
					pageNumber = 1;
					listStatus = 1;
					updateViewState();
					loadResults(0, "", "", "");

				} else if (filterType.equals("货")) {

					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(getActivity(), "请前往货源列表查找货源!", 0)
							.show();

				} else {
					Toast.makeText(getActivity(), "语义不正确，请输入正确的语义！",
							0).show();
				}
			} else {
				Toast.makeText(getActivity(), "语义不正确，请输入正确的语义！",
						0).show();
			}

		} else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {

			destAddress = (CityAddressCommonBean) data
					.getSerializableExtra("resultAddressBean");
			String addressText = data.getStringExtra("resultAddressText");
			destProvinceName = destAddress.getProvinceText();
			destCityName = destAddress.getCityText();
			destCountyName = destAddress.getCountyText();
			if ("".equals(addressText)) {
				destAddressText.setText("目的地");
			} else {
			destAddressText.setText(addressText);
			}

			startSearch();
		} else if (requestCode ==truckDetailRequestCode
				&& resultCode ==TruckDetailActivity.defaultRequestCode) {
			getActivity().finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if ((searchAllLayout.getVisibility() != View.GONE && !slideToggle)) {
			setRefreshTopMargin(searchAllLayout.getHeight());
		}

		isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchCars_sourceAddressTV:
			// This local hides the startAddress field; the "始发地" placeholder is sent to the picker
			// as an empty address.
			String startAddress = sourceAddressText.getText().toString();
			startAddress = "始发地".equals(startAddress) ? "" : startAddress;

			 Intent sourceAddressIntent = new Intent(getActivity(),
					AddressActivity.class);
			sourceAddressIntent.putExtra("cityNecessary", false);
			sourceAddressIntent.putExtra("countyNecessary", false);
			sourceAddressIntent.putExtra("netCommonAddress", false);
			sourceAddressIntent.putExtra("addressText", startAddress);
			startActivityForResult(sourceAddressIntent, 110);

			break;
		case R.id.iv_changeAddress:
			// 交换始发地和目的地
			startAddress = sourceAddressText.getText().toString();
			String destAddress = destAddressText.getText().toString();
			// The swap happens only when both sides hold a real address and not their
			// placeholders.
			if (!"始发地".equals(startAddress) && !"目的地".equals(destAddress)) {
				destAddressText.setText(startAddress);
				sourceAddressText.setText(destAddress);
				// 交换对应的地址名称和id
				swapAddressTexts();
				swapCityIds();
			}

			break;
		case R.id.searchCars_destAddressTV:
			String addressText = destAddressText.getText().toString();
			addressText = "目的地".equals(addressText) ? "" : addressText;
			Intent destAddressIntent = new Intent(getActivity(),
					AddressActivity.class);
			destAddressIntent.putExtra("countyNecessary", false);
			destAddressIntent.putExtra("cityNecessary", false);
			destAddressIntent.putExtra("netCommonAddress", false);
			destAddressIntent.putExtra("addressText", addressText);
			startActivityForResult(destAddressIntent, 111);
			break;

		case R.id.searchCarVoiceIV:
			StatService.onEvent(
					getActivity(),
					"CarVoice",
					AppUtil2.getString2(R.string.car_voice),
					1);

			Intent intent1 = new Intent(getActivity(), StartVoiceActivity.class);
			// The voice screen's answer comes back to onActivityResult, which matches on the
			// result code.
			startActivityForResult(intent1, 3);

			break;
		case R.id.ll_img_search:
		case R.id.img_search:
			startSearch();
			break;
		case R.id.searchcars_carLengthLL:
			// Each filter dialog opens at a height of 360 and is rebound, and its confirm and
			// cancel buttons are handled further down in this switch.
			lengthDialog = PickerDialogs.showBottomDialogWithHeight(
					getActivity(), R.layout.net_car_length_select_dialog, 360);
			bindLengthDialog(lengthDialog);
			break;
		case R.id.searchcars_carWeightLL:
			weightDialog = PickerDialogs.showBottomDialogWithHeight(
					getActivity(), R.layout.net_car_weight_select_dialog, 360);
			bindWeightDialog(weightDialog);
			break;
		case R.id.searchcars_carTypeLL:
			typeDialog = PickerDialogs.showBottomDialogWithHeight(
					getActivity(), R.layout.net_car_type_select_dialog, 360);
			bindTypeDialog(typeDialog);
			break;
		case R.id.ll_more_search:
			View contentView = AppUtil2.inflateView(
					R.layout.seach_pop);
			searchPopup = new CityPickPopupWindow(getActivity(),
					contentView, searchPanel);
			bindViews(contentView);
			break;
		case R.id.pageError:
			// Retry from the error page reloads page 1 with the current filters and sort 0.
			pageNumber = 1;
			listStatus = 1;
			updateViewState();
			loadResults(0, lengthId, weightId, typeId);

			break;
		case R.id.car_length_cancel:
			carLengthText.setText("车长");
			lengthId = "";
			lengthDialog.dismiss();

			resultAdapter.notifyDataSetChanged();
			pageNumber = 1;
			listStatus = 1;
			updateViewState();
			loadResults(1, lengthId, weightId, typeId);

			break;
		case R.id.car_length_confirm:

			lengthDialog.dismiss();
			// A null selection is stored as "", which leaves the length unfiltered.
			String tempLengthId = collectSelection(lengthKind);
			if (tempLengthId == null) {
				lengthId = "";
			} else {
				lengthId = tempLengthId;
			}
			AppLog.error("SearchAnswerActivity",
					"carSourceLengthId:" + lengthId);
			results.clear();
			resultAdapter.notifyDataSetChanged();
			pageNumber = 1;
			listStatus = 1;
			updateViewState();
			loadResults(1, lengthId, weightId, typeId);

			break;
		case R.id.net_tv_carNumberCancel:
			carNumberDialog.dismiss();
			break;
		case R.id.net_tv_carNumberConfirm:
			// Shows the plate picked in the picker; saveSearchParams stores it only when a search
			// is run.
			String carNum = carNumberPicker.getPlateNumber();
			carNumText.setText(carNum);
			carNumberDialog.dismiss();
			break;

		case R.id.carTypeCancel:

			carTypeText.setText("车型");
			typeId = "";
			typeDialog.dismiss();

			// 由于没有数据了，所以要跟新适配器是的无数据。
			results.clear();
			resultAdapter.notifyDataSetChanged();
			pageNumber = 1;
			listStatus = 1;
			updateViewState();
			loadResults(1, lengthId, weightId, typeId);

			break;
		case R.id.carTypeConfirm:
			// A null selection is stored as "", which leaves the type unfiltered.
			String tempTypeId = collectSelection(typeKind);
			if (tempTypeId == null) {
				typeId = "";
			} else {
				typeId = tempTypeId;
			}
			AppLog.error("SearchAnswerActivity", "vehicleTypeId:"
					+ typeId);

			typeDialog.dismiss();
			// 由于没有数据了，所以要跟新适配器是的无数据。
			results.clear();
			resultAdapter.notifyDataSetChanged();
			pageNumber = 1;
			listStatus = 1;
			updateViewState();
			loadResults(1, lengthId, weightId, typeId);

			break;
		case R.id.carWeightCancel:
			carWeightText.setText("载重");
			weightId = "";
			weightDialog.dismiss();

			// 由于没有数据了，所以要跟新适配器是的无数据。
			results.clear();
			resultAdapter.notifyDataSetChanged();
			pageNumber = 1;
			listStatus = 1;
			updateViewState();
			loadResults(1, lengthId, weightId, typeId);
			break;
		case R.id.carWeightConfirm:
			// A null selection is stored as "", which leaves the weight unfiltered.
			String carWeightIdTemp = collectSelection(weightKind);
			if (carWeightIdTemp == null) {
				weightId = "";
			} else {
				weightId = carWeightIdTemp;
			}
			AppLog.error("SearchAnswerActivity",
					"carSourceWeightId:"
							+ weightId);
			weightDialog.dismiss();

			// 由于没有数据了，所以要跟新适配器是的无数据。
			results.clear();
			resultAdapter.notifyDataSetChanged();
			pageNumber = 1;
			listStatus = 1;
			updateViewState();
			loadResults(1, lengthId, weightId, typeId);
			break;

		case R.id.tv_CarNum:
			carNumberDialog = PickerDialogs.showBottomDialog(
					getActivity(), R.layout.net_car_number_pick_dialog);
			bindNumberDialog(carNumberDialog);
			break;

		case R.id.tv_search_cancel:

			// Clears the saved plate and phone so that the next popup opens empty.
			saveSearchParams("", "", "");
			searchPopup.dismiss();
			break;
		case R.id.tv_search:

			// The plate is the short prefix plus the typed rest. Plate and phone are each optional
			// but must be valid when given, and at least one is required.
			String carShortNum = carNumText.getText().toString().trim();
			String carNum2 = endNumInput.getText().toString().trim();
			String carNum1=carShortNum+carNum2;
			String phoneNum = phoneInput.getText().toString().trim();
			if (!ValidateUtil.isBlank(carNum1)
					&& !ValidateUtil.isPlateNumber(carNum1)) {
				AppUtil2.showToast("车牌号填写有误", AppUtil2.getContext());
				return;
			}
			if (!ValidateUtil.isBlank(phoneNum)
					&& !ValidateUtil.isElevenDigits(phoneNum)) {
				AppUtil2.showToast("手机号填写有误", AppUtil2.getContext());
				return;
			}
			if (ValidateUtil.isBlank(carNum1)
					&& ValidateUtil.isBlank(phoneNum)) {
				AppUtil2.showToast("查询条件不能为空", AppUtil2.getContext());
				return;
			}

			saveSearchParams(carShortNum, carNum2, phoneNum);
			searchPopup.dismiss();
			results.clear();

			listStatus = 1;
			updateViewState();

			this.searchCarNum = carNum1;
			this.searchPhone = phoneNum;
			// A plate or phone search ignores the route and filters: every id becomes -1, the
			// address texts go back to their placeholders and the filters are cleared.
			startProvinceId = -1;
			startCityId = -1;
			startCountyId = -1;
			destProvinceId = -1;
			destCityId = -1;
			destCountyId = -1;
			sourceAddressText.setText("始发地");
			destAddressText.setText("目的地");
			weightId = "";
			lengthId = "";
			typeId = "";
			loadResults(0, "", "", "");

			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Preferences and configuration are read before initViews, and readIntentExtras runs after
		// it because it changes the bound views.
		rootView = inflater.inflate(
				R.layout.acticity_searchcars_fragment, container,
				false);
		searchPrefs = getActivity().getSharedPreferences(
				"SearchGoodsSharedPreference",
				Context.MODE_PRIVATE);
		searchPrefsEditor = searchPrefs.edit();

		sysConfigStore = ConfigManager.getInstance(getActivity());
		bayunOrgId = sysConfigStore.getValue(
				"BAI_YUN_ORG_ID");
		customerPhone = sysConfigStore.getValue("BAIYUN_CUSTOMER_PHONE");
		dictStore = ConfigStore.getInstance(getActivity());

		List<String> orderCompOrgTemp = dictStore
				.getNames("OREDER_COMP_ORG");
		// An empty dictionary list falls back to defaultCompOrg.
		if (orderCompOrgTemp.size() > 0) {
			this.orderCompOrg = orderCompOrgTemp.get(0);
		} else {
			orderCompOrg = defaultCompOrg;
		}

		initViews();
		// 读取外部传进来的地址
		readIntentExtras();

		// 获取意图传参
		Bundle extras = getActivity().getIntent().getExtras();
		if (extras != null) {
			openVoiceOnStart = extras.getBoolean("isVoicePage");
			// When launched with the voice flag, the voice screen opens at once with request code
			// 3.
			if (openVoiceOnStart) {
				Intent intent1 = new Intent(getActivity(), StartVoiceActivity.class);

				startActivityForResult(intent1, 3);
			}
		}

		return rootView;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// The adapter is told so it does not keep showing rows from the list that was just
		// cleared.
		results.clear();
		resultAdapter.notifyDataSetChanged();
	}

	/**
	 * Notice text used for orderCompOrg when the OREDER_COMP_ORG dictionary is empty.
	 */
	private String defaultCompOrg = "示例市场为货运交易提供担保，确保交易安全！需要交易请到示例货运交易大厅进行交易，地址示例路1号。联系电话：13800000000";

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		Log.e("SearchAnswerActivity", "MyConstants.LOGINED:"
				+  AppConfig.debugMode);

		// pos indexes the shared results list directly, so the rows shown must match results.
		SearchAnswerContentItemBean item = results.get(pos);

		Intent intent = new Intent(getActivity(),
				TruckDetailActivity.class);

		// When opened from source detail or a push, the detail screen gets the goods id and a flag
		// saying it came from the user's goods source.
		if (fromSourceDetail||fromHandlePush) {
			intent.putExtra("isfromMyGoodsSource", true);
			intent.putExtra("goodsId", goodsSourceId);
		}
		intent.putExtra("carSourceId", item.getCarSourceId());

		// The detail result comes back to onActivityResult, which may finish the host activity.
		startActivityForResult(intent, truckDetailRequestCode);

	}

}
