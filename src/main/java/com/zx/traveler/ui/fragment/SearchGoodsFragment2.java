/*
 * Drives a goods-search screen: origin, destination, cargo type, publish-date range and bidding
 * mode each feed loadGoods, which starts a SearchGoodsTask2 for the first page after goodsList is
 * cleared and loadState is set to 1. updateLoadingState then shows one of the loading, error,
 * empty or list views according to loadState. Pull-to-refresh and load-more post RefreshTask and
 * LoadMoreTask2 after a one-second delay. Tapping a row opens a detail activity, while
 * openGoodsDetail either shows a bid dialog with a per-second countdown or hands off to
 * RequestUtil. A vertical swipe slides the search bar off or back on screen, and onAnimationEnd
 * restores the list's top margin.
 */
package com.zx.traveler.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.adapter.CarLengthAdapter;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.QueryDataReader;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.CityPickPopupWindow;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.GoodsIsBiddPicker;
import com.zx.traveler.view.address.picker.SearchGoodsPubDatePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;
import com.fenrarex.ui.AddressActivity;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.GoodsDetailActivity;
import com.fenrarex.ui.InterceptTouchListener;
import com.fenrarex.ui.MyCarActivity;
import com.fenrarex.ui.SearchGoodsAnswer2Activity;
import com.fenrarex.ui.StartVoiceActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own listener for the bar animation, view clicks, list item clicks and both pull
 * directions, so each of those callbacks below dispatches on shared fields rather than on separate
 * listener objects.
 */
public class SearchGoodsFragment2 extends Fragment implements Animator.AnimatorListener, View.OnClickListener,
		AdapterView.OnItemClickListener, PullFooterListener, PullChangeListener {
	private LinearLayout typeLayout;
	private LinearLayout pubDateLayout;
	private LinearLayout biddLayout;
	private TextView typeText;
	private TextView pubDateText;
	private TextView biddText;
	private BaseDialog carTypeDialog;
	private BaseDialog pubDateDialog;
	private SearchGoodsPubDatePicker pubDatePicker;
	SearchAnswerGoodsAdapter goodsAdapter;
	/**
	 * The saved* id fields are only written by swapSavedIds, which exchanges the start and
	 * destination triples together.
	 */
	private int savedStartProvinceId;
	private int savedStartCityId;
	private int savedStartCountyId;
	private String startCity;
	private int savedDestProvinceId;
	private int savedDestCityId;
	private int savedDestCountyId;
	private String destCity;
	private String startProvince;
	private String startCountry;
	private String destProvince;
	private String destCountry;
	private BaseDialog biddDialog;
	private GoodsIsBiddPicker biddPicker;
	/**
	 * The four countdown strings are filled by updateCountdown and are always two characters or
	 * more, because they pass through padTwoDigits.
	 */
	protected String countdownDays;
	private Map<String, String> pubDateMap;
	private String pubDateValue;
	String pubDateFilter;
	private CityAddressCommonBean startAddressBean;
	private CityAddressCommonBean destAddressBean;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	BaseDialog unusedDialog;
	private InterceptTouchListener searchCallback;
	LinearLayout searchAllLayout;
	View goneView;
	private View rootView;
	private float touchStartY;
	private float touchStartX;
	private AddressIdResolver cityAddressHelper;
	private QueryDataReader pubDateHelper;
	PullToRefreshView pullRefreshView;
	private CarLengthAdapter carTypeAdapter;
	private LinearLayout moreSearchLayout;
	private EditText searchPhoneEdit;
	private String selectedBiddValue;
	/**
	 * 0 asks for non-bidding goods, 1 for bidding goods, and -1 is set by the phone search so that
	 * no bidding filter applies.
	 */
	int biddFilter;
	private boolean fromMyCar;
	private String carSourceId;
	String vehicleCode;
	private String plateNumber;
	private boolean fromHandlePush;
	BaseDialog biddDetailDialog;
	private Timer countdownTimer;
	EditText payMoneyEdit;
	TextView selectCarText;
	private TextView paysCountText;
	TextView secondsText; // 距离结束秒
	TextView daysText; // 距离结束几天
	TextView hoursText; // 距离结束几小时
	TextView minutesText; // 距离结束几分钟
	private TextView lowestMoneyText;
	private SearchRefreshTask countdownTask;
	/**
	 * Set to true by updateCountdown once the bid end time has passed; it is never reset to false
	 * here.
	 */
	boolean countdownExpired;
	private long remainingSeconds;
	/**
	 * Shares the value 110 with the start-address request, so onActivityResult tells the two apart
	 * only by result code: -1 for an address, 1 for a chosen car.
	 */
	private int requestCodeCar = 110;
	private ImageView voiceIcon;
	private CityDataDao sysDictHelper;
	BaseDialog tipsDialog;
	Dialog payDialog;
	protected String countdownHours;
	private TextView searchButton;
	private TextView searchCancelButton;
	private View searchView;
	private CityPickPopupWindow searchPopup;
	String searchPhone;
	private ImageView recommendIcon;
	String marketOrgId;
	String orgName;
	private String noticeText = "示例市场为货运交易提供担保，确保交易安全！需要交易请到示例货运交易大厅进行交易，地址示例路测试。联系电话：10000000000";
	private ConfigManager appDataHelper;
	private ConfigStore dictHelper;
	String customerPhone;
	private String orgKey;
	private HashMap<String, String> orgMap;
	protected String countdownMinutes;
	protected String countdownSeconds;
	protected String biddGoodsId;
	protected int pageSizeA;
	protected int pageSizeB;
	ListView goodsListView;
	private TextView destAddressText;
	private TextView sourceAddressText;
	private FrameLayout errorFrame;
	private FrameLayout loadingFrame;
	private FrameLayout emptyFrame;
	String recommendFlag;
	int startProvinceId;
	int startCityId;
	int startCountyId;
	int destProvinceId;
	int destCityId;
	int destCountyId;
	LinkedList<SearchAnswerGoodsContentItemBean> goodsList = null;
	/**
	 * Reset to 1 before every fresh search so that the next load starts from the first page.
	 */
	int pageNumber = 1;
	boolean hasMore = true;
	/**
	 * 0 and 1 show the loading frame, 3 the error frame, 4 the empty frame and 5 the list; the
	 * search button is ignored while this is 1.
	 */
	int loadState = 0;
	String selectedCarTypeId = "";
	private String selectedPubDate = "";
	private HashMap<String, Integer> provinceIdMap = null;
	/**
	 * Holds a reference to this fragment so that background results can be posted back to the UI
	 * thread.
	 */
	Handler handler = new SearchHandler(this);
	/**
	 * True while the search bar sits translated off screen (after a slide-up hide) and false while
	 * it is visible; handleListTouch flips it after starting each animation.
	 */
	boolean searchAllExpanded = false;
	/**
	 * Blocks new swipe animations until onAnimationEnd clears it, so a second gesture cannot start
	 * a competing translation.
	 */
	boolean animating = false;
	private float unusedOffsetA = 0.0F;
	float unusedOffsetB = 0.0F;
	private boolean slideUp = false;
	private boolean slideDown = false;
	protected DisplayImageOptions imageOptions = null;

	/**
	 * The cast requires the host to be a SearchGoodsAnswer2Activity; any other host throws
	 * ClassCastException here, during onActivityCreated.
	 */
	private void registerSearchCallback() {
		searchCallback = new TouchListener(this);
		((SearchGoodsAnswer2Activity) getActivity()).addTouchListener(searchCallback);
	}

	/**
	 * jumpSize, inCarType, inPubdate and inBiddType are passed straight to the task; every caller
	 * here passes 0 as jumpSize, which restarts from the first page.
	 */
	final void loadGoods(int jumpSize, String inCarType, String inPubdate, int inBiddType) {
		SearchGoodsTask2 searchTask = new SearchGoodsTask2(this, getActivity(), jumpSize, inCarType, inPubdate, inBiddType);
		searchTask.start();
	}

	/**
	 * Hides the plate-number row (8 is View.GONE) and pre-fills the phone field with the last
	 * number stored under billIdSearch, so a repeated search needs no retyping.
	 */
	private void bindSearchPopup(View popup) {
		((LinearLayout) popup.findViewById(com.zx.traveler.R.id.ll_plateNum_select)).setVisibility(8);
		searchPhoneEdit = (EditText) popup.findViewById(com.zx.traveler.R.id.et_phoneNum);
		searchButton = (TextView) popup.findViewById(com.zx.traveler.R.id.tv_search);
		searchCancelButton = (TextView) popup.findViewById(com.zx.traveler.R.id.tv_search_cancel);
		if (!ValidateUtil.isBlank(prefs.getString("billIdSearch", ""))) {
			searchPhoneEdit.setText(prefs.getString("billIdSearch", ""));
		}
		searchButton.setOnClickListener(this);
		searchCancelButton.setOnClickListener(this);
	}

	private void watchPhoneText(EditText editText) {
		// Attaches PayMoneyWatcher to the bid-amount field from bindPayDialog, which is its only
		// caller.
		editText.addTextChangedListener(new PayMoneyWatcher(this, editText));
	}

	/**
	 * Three outcomes, chosen in order: goods whose isBidd is "1" get the bid dialog; otherwise a
	 * plain search loads the user's cars and navigates; otherwise (opened from my-car or a push)
	 * an order is submitted straight away for carSourceId.
	 */
	void openGoodsDetail(SearchAnswerGoodsContentItemBean goods) {
		Bundle extras = new Bundle();
		// The car-source extras are added only in the my-car or push flows, which are also the
		// only flows that reach submitOrder below.
		if (fromMyCar || fromHandlePush) {
			extras.putBoolean("isfromMyCarSource", true);
			extras.putString("carSourceId", carSourceId);
			extras.putString("vehicleCode", vehicleCode);
			extras.putString("plateNumber", plateNumber);
		}
		extras.putString("isBidd", goods.getIsBidd());
		extras.putString("goodsId", goods.getGoodsId());
		extras.putBoolean("isAoto", true);
		if ("1".equals(goods.getIsBidd())) {
			// Remembered so that the car picker opened from the bid dialog can pass the same goods
			// id on to MyCarActivity.
			biddGoodsId = goods.getGoodsId();
			biddDetailDialog = PickerDialogs.showBottomDialog(getActivity(), com.zx.traveler.R.layout.goods_detail_bidd_dialog);
			// Must run before loadBiddPrice, because bindPayDialog is what assigns lowestMoneyText
			// and paysCountText for the new dialog.
			bindPayDialog(biddDetailDialog);
			RequestUtil.loadBiddPrice(lowestMoneyText, paysCountText, biddGoodsId, handler);
		} else if (!fromMyCar && !fromHandlePush) {
			RequestUtil.loadCarsAndNavigate(getActivity(), extras);
		} else {
			RequestUtil.submitOrder(getActivity(), extras.getString("carSourceId"), extras.getString("goodsId"));
		}
	}

	void submitBid(SearchAnswerGoodsContentItemBean information, String boxLength) {
		GoodsCallWithTypeTask bidTask = new GoodsCallWithTypeTask(this, getActivity(), information, boxLength);
		bidTask.start();
	}

	private void bindBiddDialog(BaseDialog pickerDailog) {
		View view = pickerDailog.getContentView();
		TextView tvCancel = (TextView) view.findViewById(com.zx.traveler.R.id.goodsBiddCancel);
		TextView tvConfirm = (TextView) view.findViewById(com.zx.traveler.R.id.goodsBiddConfirm);
		biddPicker = (GoodsIsBiddPicker) view.findViewById(com.zx.traveler.R.id.goodsIsBiddPicker);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	void bindContactDialog(BaseDialog pickerDailog, int position) {
		// position indexes goodsList directly, so it has to be a data position within the list's
		// current size.
		SearchAnswerGoodsContentItemBean goods = goodsList.get(position);
		AppLog.error("SearchAnswerActivity", new StringBuilder().append(goods.getBlinkPhone()).toString());
		View contentView = pickerDailog.getContentView();
		TextView tvChatOnline = (TextView) contentView.findViewById(com.zx.traveler.R.id.tv_chat_online);
		TextView tvCallPhone = (TextView) contentView.findViewById(com.zx.traveler.R.id.tv_callPhone);
		TextView tvCancel = (TextView) contentView.findViewById(com.zx.traveler.R.id.tv_Cancel);
		((TextView) contentView.findViewById(com.zx.traveler.R.id.tv_look_ditle)).setOnClickListener(new SafetyTipClickListener2(this));
		tvCancel.setOnClickListener(new DismissDialogClickListener2(this, pickerDailog));
		tvChatOnline.setOnClickListener(new ContactSellerClickListener(this, pickerDailog, goods));
		tvCallPhone.setOnClickListener(new GoodsContactClickListener(this, pickerDailog, goods));
	}

	/**
	 * Watches raw touches to hide or show the search bar; it always returns false, so the list
	 * still scrolls as normal. Action 0 (ACTION_DOWN) records the start point and action 2
	 * (ACTION_MOVE) compares each move against the previous one.
	 */
	boolean handleListTouch(MotionEvent event) {
		if (!animating) {
			switch (event.getAction()) {
			case 2: {
				float offsetB = event.getX();
				float newYA = event.getY();
				float abs = Math.abs(newYA - touchStartY);
				float abs2 = Math.abs(offsetB - touchStartX);
				boolean downUp = true;
				// downUp stays true when the finger moves up the screen (smaller y) and becomes
				// false when it moves down.
				if (newYA > touchStartY) {
					downUp = false;
				}
				// The reference point moves with every event, so the thresholds below apply to the
				// distance between two successive move events rather than to the whole gesture.
				touchStartY = newYA;
				touchStartX = offsetB;
				// Hiding needs a jump of more than 70 pixels upward while the bar is visible;
				// showing needs only more than 10 pixels downward while it is hidden. For example,
				// y going from 500 to 420 while visible hides the bar.
				slideDown = abs > 70.0F && !searchAllExpanded && downUp;
				slideUp = abs > 10.0F && searchAllExpanded && !downUp;
				LinearLayout layoutToAnimate = this.searchAllLayout;
				if (slideDown) {
					animating = true;
					float startY = 0.0F;
					float endY = -this.searchAllLayout.getHeight();
					float[] y = { startY, endY };
					animateTranslation(layoutToAnimate, y);
					// The top margin is dropped to 0 at once so the list fills the space the bar
					// is leaving; onAnimationEnd restores the margin only after a show.
					setPullRefreshMargin(0);
				} else if (slideUp) {
					animating = true;
					float startY = -this.searchAllLayout.getHeight();
					float endY = 0.0F;
					float[] y = { startY, endY };
					animateTranslation(layoutToAnimate, y);
				} else {
					// No threshold met, so the flag is left alone; only a started animation
					// toggles searchAllExpanded.
					break;
				}
				searchAllExpanded = !searchAllExpanded;
				break;
			}
			case 0: {
				touchStartY = event.getY();
				touchStartX = event.getX();
				break;
			}
			}
		}
		return false;
	}

	/**
	 * Concatenates every value the adapter returns for column count 4 and drops the first
	 * character of the result; carIndex is not read. It returns null when the adapter has no map,
	 * which onClick turns into an empty filter.
	 */
	private String getSelectedCarTypeIds(int carIndex) {
		StringBuffer typeBuffer = new StringBuffer();
		Map map = carTypeAdapter.getLengths(4);
		if (map != null) {
			Collection v = map.values();
			Iterator iteratorA = v.iterator();
			while (iteratorA.hasNext()) {
				String elementB = (String) iteratorA.next();
				typeBuffer.append(elementB);
			}
			return typeBuffer.substring(1);
		} else {
			return null;
		}
	}

	/**
	 * Binds every view of the fragment layout and registers this fragment as their listener; it
	 * must run before parseArguments, which writes into these text views and uses
	 * cityAddressHelper.
	 */
	private void initViews() {
		// Round-cropped head images with a radius of 100, cached in memory and on disk, with the
		// default head drawable shown both while loading and on failure.
		this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(com.zx.traveler.R.drawable.default_img_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageOnFail(com.zx.traveler.R.drawable.default_img_head).displayer(new RoundedBitmapDisplayer(100)).build();
		this.goodsList = new LinkedList();
		this.cityAddressHelper = new AddressIdResolver(getActivity());
		this.pubDateHelper = new QueryDataReader(getActivity());
		this.destAddressText = ((TextView) this.rootView.findViewById(com.zx.traveler.R.id.searchGoods_destAddressTV));
		this.recommendIcon = ((ImageView) this.rootView.findViewById(com.zx.traveler.R.id.recommendIV));
		// 8 is View.GONE, so the recommend icon takes no space in this screen.
		this.recommendIcon.setVisibility(8);
		this.sourceAddressText = ((TextView) this.rootView.findViewById(com.zx.traveler.R.id.searchGoods_sourceAddressTV));
		this.destAddressText.setOnClickListener(this);
		this.sourceAddressText.setOnClickListener(this);
		this.rootView.findViewById(com.zx.traveler.R.id.ll_img_search).setOnClickListener(this);
		this.rootView.findViewById(com.zx.traveler.R.id.img_search).setOnClickListener(this);
		this.rootView.findViewById(com.zx.traveler.R.id.iv_changeAddress).setOnClickListener(this);
		this.errorFrame = ((FrameLayout) this.rootView.findViewById(com.zx.traveler.R.id.pageError));
		this.loadingFrame = ((FrameLayout) this.rootView.findViewById(com.zx.traveler.R.id.pageLoading));
		this.emptyFrame = ((FrameLayout) this.rootView.findViewById(com.zx.traveler.R.id.pageEmpty));
		this.goodsListView = ((ListView) this.rootView.findViewById(com.zx.traveler.R.id.myXlistview));
		this.errorFrame.setOnClickListener(this);
		this.goneView = this.rootView.findViewById(com.zx.traveler.R.id.view_gone);
		this.searchView = this.rootView.findViewById(com.zx.traveler.R.id.view_search);
		this.searchAllLayout = ((LinearLayout) this.rootView.findViewById(com.zx.traveler.R.id.ll_searchAll));
		this.voiceIcon = ((ImageView) this.rootView.findViewById(com.zx.traveler.R.id.searchGoodsVoiceIV));
		this.typeLayout = ((LinearLayout) this.rootView.findViewById(com.zx.traveler.R.id.searchGoodsTypeLL));
		this.pubDateLayout = ((LinearLayout) this.rootView.findViewById(com.zx.traveler.R.id.ll_searchGoodsPubDate));
		this.biddLayout = ((LinearLayout) this.rootView.findViewById(com.zx.traveler.R.id.searchGoodsBiddLL));
		this.typeText = ((TextView) this.rootView.findViewById(com.zx.traveler.R.id.tv_searchGoodsType));
		this.pubDateText = ((TextView) this.rootView.findViewById(com.zx.traveler.R.id.tv_searchGoodsPubDate));
		this.biddText = ((TextView) this.rootView.findViewById(com.zx.traveler.R.id.tv_searchGoodsIsBidd));
		this.typeLayout.setOnClickListener(this);
		this.pubDateLayout.setOnClickListener(this);
		this.biddLayout.setOnClickListener(this);
		this.voiceIcon.setOnClickListener(this);
		this.moreSearchLayout = ((LinearLayout) this.rootView.findViewById(com.zx.traveler.R.id.ll_more_search));
		this.moreSearchLayout.setOnClickListener(this);
		this.goodsAdapter = new SearchAnswerGoodsAdapter(this);
		this.goodsListView.setAdapter(this.goodsAdapter);
		this.pullRefreshView = ((PullToRefreshView) this.rootView.findViewById(com.zx.traveler.R.id.main_pull_refresh_view));
		this.pullRefreshView.setHeaderRefreshListener(this);
		this.pullRefreshView.setFooterRefreshListener(this);
		this.goodsListView.setOnItemClickListener(this);
		// ScrollListener gets this fragment, presumably to read computeScrollOffset; the list's
		// own item clicks open GoodsDetailActivity through onItemClick.
		this.goodsListView.setOnScrollListener(new ScrollListener(this));
	}

	void loadGoodsDetail(SearchAnswerGoodsContentItemBean goodsBean) {
		new GoodsCallTask(this, getActivity(), goodsBean).start();
	}

	private void bindPubDateDialog(BaseDialog pickerDailog) {
		View view = pickerDailog.getContentView();
		TextView tvCancel = (TextView) view.findViewById(com.zx.traveler.R.id.searchGoodsPubDateCancel);
		TextView tvConfirm = (TextView) view.findViewById(com.zx.traveler.R.id.searchGoodsPubDateConfirm);
		this.pubDatePicker = (SearchGoodsPubDatePicker) view.findViewById(com.zx.traveler.R.id.searchGoodsPubDatePicker);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	/**
	 * Parses the picker value as a whole number of days and turns it into the date code the search
	 * expects; a value that is not an integer makes Integer.parseInt throw NumberFormatException.
	 */
	private String toPubDateCode(String pubDateStr) {
		int pubDaysB = Integer.parseInt(pubDateStr);
		String pubDateCodeStr = DateUtils2.formatDaysAgo(pubDaysB);
		return pubDateCodeStr;
	}

	/**
	 * Reads the host activity's launch extras and follows at most one of three branches, checked
	 * in order: CARSTATU (from my cars), FromGoodsAnswer (from a goods answer or push), and
	 * RECOMMED (recommendation mode, which hides the search bar).
	 */
	private void parseArguments() {
		Bundle fromWhere = getActivity().getIntent().getExtras();
		if (fromWhere != null) {
			if (fromWhere.getString("CARSTATU") != null) {
				if (fromWhere.getString("CARSTATU").equals("CARSTATU")) {
					this.fromMyCar = true;
					this.startProvince = fromWhere.getString("startProvince");
					this.startCity = fromWhere.getString("startCity");
					// The incoming extras use the keys desProvince and desCity, and destProvinceId
					// and destCityId when WAIT is present.
					this.destProvince = fromWhere.getString("desProvince");
					this.destCity = fromWhere.getString("desCity");
					this.carSourceId = fromWhere.getString("carSourceId");
					this.vehicleCode = fromWhere.getString("vehicleCode");
					this.plateNumber = fromWhere.getString("plateNumber");
					String wait = fromWhere.getString("WAIT");
					this.sourceAddressText.setText(new StringBuilder(String.valueOf(this.startProvince)).append(" ").append(this.startCity)
							.toString());
					// With WAIT present, the destination label shows only the county text and its
					// ids come ready-made as numeric strings; blank strings leave the ids at their
					// previous value.
					if (wait != null) {
						this.destCountry = fromWhere.getString("desCountry");
						this.destAddressText.setText(this.destCountry);
						if (!ValidateUtil.isBlank(fromWhere.getString("destProvinceId"))) {
							this.destProvinceId = Integer.parseInt(fromWhere.getString("destProvinceId"));
						}
						if (!ValidateUtil.isBlank(fromWhere.getString("destCityId"))) {
							this.destCityId = Integer.parseInt(fromWhere.getString("destCityId"));
						}
					} else {
						this.destAddressText.setText(new StringBuilder(String.valueOf(this.destProvince)).append(" ").append(this.destCity)
								.toString());
					}
					// Names are turned into ids step by step, since each lookup takes the id just
					// found for its parent: province, then city within it, then district within
					// that city.
					if (!"".equals(this.startProvince)) {
						this.startProvinceId = this.cityAddressHelper.getProvinceId(this.startProvince);
					}
					if (!"".equals(this.startCity)) {
						this.startCityId = this.cityAddressHelper.getCityId(this.startCity, String.valueOf(this.startProvinceId));
					}
					if (!"".equals(this.startCountry)) {
						this.startCountyId = this.cityAddressHelper.getDistrictId(this.startCountry, String.valueOf(this.startCityId));
					}
					if (wait == null) {
						if (!"".equals(this.destProvince)) {
							this.destProvinceId = this.cityAddressHelper.getProvinceId(this.destProvince);
						}
						if (!"".equals(this.destCity)) {
							this.destCityId = this.cityAddressHelper.getCityId(this.destCity, String.valueOf(this.destProvinceId));
						}
						if (!"".equals(this.destCountry)) {
							this.destCountyId = this.cityAddressHelper.getDistrictId(this.destCountry, String.valueOf(this.destCityId));
						}
					}
				}
			} else if (fromWhere.getString("FromGoodsAnswer") != null) {
				if (fromWhere.getString("FromGoodsAnswer").equals("FromGoodsAnswer")) {
					// Both the push flag and fromMyCar are set, so openGoodsDetail and onItemClick
					// treat this flow as coming from a car source.
					this.fromHandlePush = fromWhere.getBoolean("isfromHandlePush", false);
					this.fromMyCar = true;
					this.startProvince = fromWhere.getString("startProvince");
					this.startCity = fromWhere.getString("startCity");
					this.destProvince = fromWhere.getString("desProvince");
					this.destCity = fromWhere.getString("desCity");
					this.startCountry = fromWhere.getString("startCountry");
					this.destCountry = fromWhere.getString("desCountry");
					this.carSourceId = fromWhere.getString("carSourceId");
					this.vehicleCode = fromWhere.getString("vehicleCode");
					this.plateNumber = fromWhere.getString("plateNumber");
					// The labels are updated only when the province is non-null, but the id
					// lookups below run in every case, with whatever values the extras held.
					if (this.startProvince != null) {
						this.sourceAddressText.setText(new StringBuilder(String.valueOf(this.startProvince)).append(" ").append(this.startCity)
								.append(" ").append(this.startCountry).toString());
					}
					if (this.destProvince != null) {
						this.destAddressText.setText(new StringBuilder(String.valueOf(this.destProvince)).append(" ").append(this.destCity)
								.append(" ").append(this.destCountry).toString());
					}
					this.startProvinceId = this.cityAddressHelper.getProvinceId(this.startProvince);
					this.startCityId = this.cityAddressHelper.getCityId(this.startCity, String.valueOf(this.startProvinceId));
					this.startCountyId = this.cityAddressHelper.getDistrictId(this.startCountry, String.valueOf(this.startCityId));
					this.destProvinceId = this.cityAddressHelper.getProvinceId(this.destProvince);
					this.destCityId = this.cityAddressHelper.getCityId(this.destCity, String.valueOf(this.destProvinceId));
					this.destCountyId = this.cityAddressHelper.getDistrictId(this.destCountry, String.valueOf(this.destCityId));
				}
			} else if (fromWhere.getString("RECOMMED") != null) {
				this.recommendFlag = fromWhere.getString("RECOMMED");
				// In recommendation mode the search bar and its spacer are hidden with View.GONE,
				// which also keeps onAnimationEnd from changing the margin later.
				this.searchAllLayout.setVisibility(8);
				this.goneView.setVisibility(8);
			}
		}
	}

	/**
	 * The adapter is built once from the GOODS_TYPE names and then reused, but its selection is
	 * cleared every time the dialog opens, so each pick starts from nothing.
	 */
	private void bindCarTypeDialog(BaseDialog pickerDailog) {
		View view = pickerDailog.getContentView();
		TextView tvCancel = (TextView) view.findViewById(com.zx.traveler.R.id.carTypeCancel);
		TextView tvConfirm = (TextView) view.findViewById(com.zx.traveler.R.id.carTypeConfirm);
		GridView pickerBox = (GridView) view.findViewById(com.zx.traveler.R.id.carTypePicker);
		if (this.carTypeAdapter == null) {
			this.carTypeAdapter = new CarLengthAdapter(loadGoodsTypes(), getActivity(), 4);
		}
		pickerBox.setAdapter(this.carTypeAdapter);
		this.carTypeAdapter.clearSelected();
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	/**
	 * Exchanges the start and destination saved-id triples, keeping province, city and county of
	 * each side together.
	 */
	private void swapSavedIds() {
		int tempProvince = this.savedStartProvinceId;
		int tempCity = this.savedStartCityId;
		int tempCounty = this.savedStartCountyId;
		this.savedStartProvinceId = this.savedDestProvinceId;
		this.savedStartCityId = this.savedDestCityId;
		this.savedStartCountyId = this.savedDestCountyId;
		this.savedDestProvinceId = tempProvince;
		this.savedDestCityId = tempCity;
		this.savedDestCountyId = tempCounty;
	}

	/**
	 * Points the countdown, price and car fields at the newly shown bid dialog; each call replaces
	 * the previous references, so updates always reach the latest dialog.
	 */
	private void bindPayDialog(BaseDialog pickerDailog) {
		View view = pickerDailog.getContentView();
		this.daysText = ((TextView) view.findViewById(com.zx.traveler.R.id.tv_days));
		this.hoursText = ((TextView) view.findViewById(com.zx.traveler.R.id.tv_hours));
		this.minutesText = ((TextView) view.findViewById(com.zx.traveler.R.id.tv_minuts));
		this.secondsText = ((TextView) view.findViewById(com.zx.traveler.R.id.tv_seconds));
		this.lowestMoneyText = ((TextView) view.findViewById(com.zx.traveler.R.id.tv_lowestMoney));
		this.paysCountText = ((TextView) view.findViewById(com.zx.traveler.R.id.tv_paysCount));
		this.selectCarText = ((TextView) view.findViewById(com.zx.traveler.R.id.tv_selectMyCars));
		this.selectCarText.setOnClickListener(this);
		TextView tvToPay = (TextView) view.findViewById(com.zx.traveler.R.id.tv_toPay);
		tvToPay.setOnClickListener(this);
		this.payMoneyEdit = ((EditText) view.findViewById(com.zx.traveler.R.id.et_payMoney));
		watchPhoneText(this.payMoneyEdit);
	}

	/**
	 * Cancels and purges any running timer and cancels the old task before scheduling a new one,
	 * so only one countdown updates the dialog; the new task runs at once and then every 1000 ms.
	 */
	void startCountdown(String endTime) {
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer.purge();
			this.countdownTimer = null;
		}
		if (this.countdownTask != null) {
			this.countdownTask.cancel();
		}
		this.countdownTimer = new Timer();
		this.countdownTask = new SearchRefreshTask(this, endTime);
		this.countdownTimer.schedule(this.countdownTask, 0L, 1000L);
	}

	/**
	 * Pads only a one-character string: "7" becomes "07", while "12" and "123" come back
	 * unchanged.
	 */
	private static String padTwoDigits(String orig) {
		switch (orig.length()) {
		case 1:
			orig = new StringBuilder("0").append(orig).toString();
			break;
		}
		return orig;
	}

	/**
	 * Swaps the province, city and county names between start and destination; onClick calls it
	 * together with swapSavedIds and the id swaps so that all of them stay in step.
	 */
	private void swapAddresses() {
		String tempProvince = this.startProvince;
		String tempCity = this.startCity;
		String tempCountry = this.startCountry;
		this.startProvince = this.destProvince;
		this.startCity = this.destCity;
		this.startCountry = this.destCountry;
		this.destProvince = tempProvince;
		this.destCity = tempCity;
		this.destCountry = tempCountry;
	}

	/**
	 * The next image is wired to ImageToggleClickListener, which receives all four images to
	 * switch between, and the last image closes the dialog.
	 */
	private void bindTipsDialog(BaseDialog pickerDailog) {
		View view = pickerDailog.getContentView();
		ImageView imgVoice = (ImageView) view.findViewById(com.zx.traveler.R.id.tips_voice_image);
		ImageView imgNext = (ImageView) view.findViewById(com.zx.traveler.R.id.tips_next_image);
		ImageView imgSelect = (ImageView) view.findViewById(com.zx.traveler.R.id.tips_select_image);
		ImageView imgWc = (ImageView) view.findViewById(com.zx.traveler.R.id.tips_wc_image);
		imgNext.setOnClickListener(new ImageToggleClickListener(this, imgVoice, imgNext, imgSelect, imgWc));
		imgWc.setOnClickListener(new DismissDialogClickListener4(this));
	}

	private List<String> loadGoodsTypes() {
		List<String> typeList = new ArrayList();
		ConfigStore carTypeHelper = ConfigStore.getInstance(getActivity());
		// The list created above is replaced by the one ConfigStore returns for GOODS_TYPE.
		typeList = carTypeHelper.getNames("GOODS_TYPE");
		return typeList;
	}

	private void saveSearchPhone(String phone) {
		this.prefsEditor.putString("billIdSearch", phone);
		// commit writes synchronously, so the stored number is already in place when the popup is
		// next opened.
		this.prefsEditor.commit();
	}

	/**
	 * Maps loadState to visibility (0 is VISIBLE, 4 is INVISIBLE). For example, loadState 5 shows
	 * only the list, and a value such as 2 hides all four views.
	 */
	final void updateLoadingState() {
		int loadingVisible = this.loadState == 0 ? 0 : this.loadState == 1 ? 0 : 4;
		int errorVisible = this.loadState == 3 ? 0 : 4;
		int emptyVisible = this.loadState == 4 ? 0 : 4;
		int listVisible = this.loadState == 5 ? 0 : 4;
		this.loadingFrame.setVisibility(loadingVisible);
		this.errorFrame.setVisibility(errorVisible);
		this.emptyFrame.setVisibility(emptyVisible);
		this.goodsListView.setVisibility(listVisible);
	}

	/**
	 * Shows the tips dialog once per install: the isSerchTip flag defaults to true and is stored
	 * as false right after the dialog is shown.
	 */
	private void showFirstTipIfNeeded() {
		SharedPreferences setFirst = getActivity().getSharedPreferences("tip_setfirst", 0);
		boolean isFirst = setFirst.getBoolean("isSerchTip", true);
		if (isFirst) {
			this.tipsDialog = DialogUtil.showSelectCarGoodsDialog(getActivity());
			bindTipsDialog(this.tipsDialog);
			SharedPreferences.Editor editor = setFirst.edit();
			editor.putBoolean("isSerchTip", false);
			editor.commit();
		}
	}

	/**
	 * Estimates the scrolled distance by assuming every row is as tall as the first visible one.
	 * For example, first position 3, row height 120 and top -40 give 3*120 + 40 = 400. An empty
	 * list returns 0.
	 */
	public int computeScrollOffset(AbsListView view) {
		int pos = 0;
		View firstVisibleItem = view.getChildAt(0);
		if (firstVisibleItem != null) {
			int firstPos = view.getFirstVisiblePosition();
			int firstTop = -firstVisibleItem.getTop();
			int firstHeight = firstVisibleItem.getHeight();
			pos = firstPos * firstHeight + firstTop;
		}
		return pos;
	}

	/**
	 * Replaces the pull view's layout params with full-size FrameLayout params that carry only a
	 * top margin, so any other margins it had are lost.
	 */
	public void setPullRefreshMargin(int marginTop) {
		FrameLayout.LayoutParams margins = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		margins.setMargins(0, marginTop, 0, 0);
		this.pullRefreshView.setLayoutParams(margins);
		this.pullRefreshView.invalidate();
	}

	/**
	 * Runs a 600 ms ease-in-out translationY animation with this fragment as the listener, so
	 * onAnimationEnd clears the animating flag; the spacer view is hidden at once with View.GONE.
	 */
	protected void animateTranslation(View layout, float[] y) {
		ObjectAnimator translate = ObjectAnimator.ofFloat(layout, "translationY", y);
		AccelerateDecelerateInterpolator easeOut = new AccelerateDecelerateInterpolator();
		translate.setInterpolator(easeOut);
		translate.setDuration(600L);
		translate.addListener(this);
		translate.start();
		this.goneView.setVisibility(8);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The one-second delay gives the footer time to show before LoadMoreTask2 runs.
		this.pullRefreshView.postDelayed(new LoadMoreTask2(this), 1000L);
	}

	/**
	 * Parses endTime with the pattern yy-MM-dd HH:mm:ss and splits the remaining whole seconds
	 * into 86400, 3600 and 60 second units. A time in the past sets all four strings to "00" and
	 * marks the countdown expired.
	 */
	public void updateCountdown(String endTime) {
		long currentDate = System.currentTimeMillis();
		AppLog.debug("SearchAnswerActivity", new StringBuilder("biddEndTime:").append(endTime).toString());
		Date parseDate = DateUtils2.parseDate(endTime, "yy-MM-dd HH:mm:ss");
		this.remainingSeconds = (parseDate.getTime() - currentDate);
		this.remainingSeconds /= 1000L;
		if (this.remainingSeconds <= 0L) {
			this.countdownMinutes = "00";
			this.countdownHours = "00";
			this.countdownSeconds = "00";
			this.countdownDays = "00";
			this.countdownExpired = true;
		} else {
			// The fields receive, in order, the whole days, the hours within the day, the minutes
			// within the hour and the leftover seconds. For example, 93784 s gives
			// countdownMinutes "01", countdownHours "02", countdownSeconds "03" and countdownDays
			// "04".
			long remainiSeconds = this.remainingSeconds / 86400L;
			long remainingMinutes = this.remainingSeconds % 86400L / 3600L;
			long remainingHours = this.remainingSeconds % 86400L % 3600L / 60L;
			long remainingDays = this.remainingSeconds % 86400L % 3600L % 60L;
			this.countdownMinutes = padTwoDigits(String.valueOf(remainiSeconds));
			this.countdownHours = padTwoDigits(String.valueOf(remainingMinutes));
			this.countdownSeconds = padTwoDigits(String.valueOf(remainingHours));
			this.countdownDays = padTwoDigits(String.valueOf(remainingDays));
		}
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// Both the search button and a real pull go through here, so every full refresh starts
		// after a delay of one second.
		this.pullRefreshView.postDelayed(new RefreshTask(this), 1000L);
	}

	/**
	 * Sends a HEAD request and returns true only on HTTP 200; any exception is printed and
	 * reported as false. setFollowRedirects is static, so turning it off affects every
	 * HttpURLConnection in the process, not just this one.
	 */
	public boolean isUrlReachable(String url) {
		try {
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("HEAD");
			return con.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first-use tips are skipped in recommendation mode, which is set by parseArguments
		// during onCreateView.
		if (ValidateUtil.isBlank(this.recommendFlag)) {
			showFirstTipIfNeeded();
		}
		registerSearchCallback();
		this.loadState = 1;
		updateLoadingState();
		// The first load uses no type, date or phone filter and asks for non-bidding goods (0).
		loadGoods(0, "", "", 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is RESULT_OK. The address picker returns the chosen bean and its display text, and an
		// empty text puts the placeholder label back. Ids are not copied here; the search button
		// reads them from the bean later.
		if ((requestCode == 110) && (resultCode == -1)) {
			String addressText = data.getStringExtra("resultAddressText");
			this.startAddressBean = ((CityAddressCommonBean) data.getSerializableExtra("resultAddressBean"));
			this.startProvince = this.startAddressBean.getProvinceText();
			this.startCity = this.startAddressBean.getCityText();
			this.startCountry = this.startAddressBean.getCountyText();
			if ("".equals(addressText)) {
				this.sourceAddressText.setText("始发地");
			} else {
				this.sourceAddressText.setText(addressText);
			}
		} else if ((requestCode == 111) && (resultCode == -1)) {
			this.destAddressBean = ((CityAddressCommonBean) data.getSerializableExtra("resultAddressBean"));
			String addressText = data.getStringExtra("resultAddressText");
			this.destProvince = this.destAddressBean.getProvinceText();
			this.destCity = this.destAddressBean.getCityText();
			this.destCountry = this.destAddressBean.getCountyText();
			if ("".equals(addressText)) {
				this.destAddressText.setText("目的地");
			} else {
				this.destAddressText.setText(addressText);
			}
		} else if ((requestCode == this.requestCodeCar) && (resultCode == 1)) {
			this.plateNumber = BaseActivity.logisticPreferences.getString("carNumber", "");
			this.vehicleCode = BaseActivity.logisticPreferences.getString("vehicleCode", "");
			this.selectCarText.setText(this.plateNumber);
		} else if (resultCode == StartVoiceActivity.requestCode) {
			if (this.sysDictHelper == null) {
				this.sysDictHelper = CityDataDao.getInstance(getActivity());
			}
			this.provinceIdMap = this.sysDictHelper.getMunicipalityIds();
			Bundle info = data.getExtras();
			String result = info.getString("type");
			String destCity = info.getString("dest_city");
			String srcCity = info.getString("src_city");
			if (result != null) {
				if (result.equals("货")) {
					Map hashcodeNameMap = this.sysDictHelper.getIdToNameMap("SYS_PROVINCE");
					Map hashcodeIdMap = this.sysDictHelper.getNameToIdMap("SYS_PROVINCE");
					boolean srcProvince = hashcodeNameMap.containsValue(srcCity);
					boolean desProvince = hashcodeNameMap.containsValue(destCity);
					String parentSrcCity = (String) hashcodeNameMap.get("" + this.sysDictHelper.getParentIdByName(srcCity));
					String parentDestCity = (String) hashcodeNameMap.get("" + this.sysDictHelper.getParentIdByName(destCity));
					// Municipality names, such as a city that is also a province, get the name
					// repeated with "市" and a city id. A province name gets its province id, and
					// any other city is shown under its parent province.
					if (this.provinceIdMap.containsKey(srcCity)) {
						this.sourceAddressText.setText(new StringBuilder(String.valueOf(srcCity)).append(" ").append(srcCity).append("市")
								.toString());
						this.startCityId = this.provinceIdMap.get(srcCity).intValue();
					} else if (srcProvince) {
						this.sourceAddressText.setText(srcCity);
						this.startProvinceId = Integer.parseInt((String) hashcodeIdMap.get(srcCity));
					} else {
						this.sourceAddressText.setText(new StringBuilder(String.valueOf(parentSrcCity)).append(" ").append(srcCity).append("市")
								.toString());
						this.startCityId = this.sysDictHelper.getCityIdByName(srcCity);
					}
					if (this.provinceIdMap.containsKey(destCity)) {
						this.destAddressText.setText(new StringBuilder(String.valueOf(destCity)).append(" ").append(destCity).append("市")
								.toString());
						this.destCityId = this.sysDictHelper.getCityIdByName(destCity);
					} else if (desProvince) {
						this.destAddressText.setText(destCity);
						this.destProvinceId = Integer.parseInt((String) hashcodeIdMap.get(destCity));
					} else {
						this.destAddressText.setText(new StringBuilder(String.valueOf(parentDestCity)).append(" ").append(destCity).append("市")
								.toString());
						this.destCityId = this.sysDictHelper.getCityIdByName(destCity);
					}
					// A voice search resets the type, bidding and date filters and the phone, then
					// loads page one from scratch.
					this.typeText.setText("类型");
					this.selectedCarTypeId = "";
					this.biddText.setText("非竞价");
					this.biddFilter = 0;
					this.pubDateText.setText("发布时间");
					this.pubDateFilter = "";
					this.searchPhone = "";
					this.goodsList.clear();
					this.goodsAdapter.notifyDataSetChanged();
					this.pageNumber = 1;
					this.loadState = 1;
					updateLoadingState();
					loadGoods(0, "", "", this.biddFilter);
				} else if (result.equals("车")) {
					Toast.makeText(getActivity(), "请前往车源列表查找车源!", 0).show();
				} else {
					Toast.makeText(getActivity(), "语义不正确，请输入正确的语义！", 0).show();
				}
			} else {
				Toast.makeText(getActivity(), "语义不正确，请输入正确的语义！", 0).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Restores the list's top margin to the bar height only when the bar is shown and not
		// gone; a finished hide keeps the margin at 0, which was set when that hide started.
		if ((this.searchAllLayout.getVisibility() != 8) && (!this.searchAllExpanded)) {
			setPullRefreshMargin(this.searchAllLayout.getHeight());
		}
		animating = false;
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
		case com.zx.traveler.R.id.iv_changeAddress: {
			String startAddr = this.sourceAddressText.getText().toString();
			String destAddr = this.destAddressText.getText().toString();
			// Nothing is swapped while either side still shows its placeholder, which means that
			// address has not been picked yet.
			if (("始发地".equals(startAddr)) || ("目的地".equals(destAddr))) {
				return;
			}
			this.destAddressText.setText(startAddr);
			this.sourceAddressText.setText(destAddr);
			swapAddresses();
			swapSavedIds();
			CityAddressCommonBean tempBean = this.startAddressBean;
			this.startAddressBean = this.destAddressBean;
			this.destAddressBean = tempBean;
			int tempId = this.startProvinceId;
			this.startProvinceId = this.destProvinceId;
			this.destProvinceId = tempId;
			tempId = this.startCityId;
			this.startCityId = this.destCityId;
			this.destCityId = tempId;
			tempId = this.startCountyId;
			this.startCountyId = this.destCountyId;
			this.destCountyId = tempId;
			break;
		}
		case com.zx.traveler.R.id.ll_img_search:
		case com.zx.traveler.R.id.img_search: {
			// Ignored while a load is already running (loadState 1). Ids come from the picked
			// beans when they exist, otherwise the ones set by launch extras or voice stay in use.
			if (this.loadState != 1) {
				if (this.startAddressBean != null) {
					this.startProvinceId = this.startAddressBean.getProvinceId();
					this.startCityId = this.startAddressBean.getCityId();
					this.startCountyId = this.startAddressBean.getCountyId();
				}
				if (this.destAddressBean != null) {
					this.destProvinceId = this.destAddressBean.getProvinceId();
					this.destCityId = this.destAddressBean.getCityId();
					this.destCountyId = this.destAddressBean.getCountyId();
				}
				this.goodsList.clear();
				this.loadState = 1;
				updateLoadingState();
				// Clears any phone filter left over from a phone search before refreshing.
				this.searchPhone = "";
				onPullChanged(this.pullRefreshView);
			}
			break;
		}
		case com.zx.traveler.R.id.ll_more_search: {
			View searchPop = AppUtil2.inflateView(com.zx.traveler.R.layout.seach_pop);
			this.searchPopup = new CityPickPopupWindow(getActivity(), searchPop, this.searchView);
			bindSearchPopup(searchPop);
			break;
		}
		case com.zx.traveler.R.id.pageError: {
			this.pageNumber = 1;
			this.loadState = 1;
			updateLoadingState();
			loadGoods(0, this.selectedCarTypeId, this.pubDateFilter, this.biddFilter);
			break;
		}
		case com.zx.traveler.R.id.searchGoods_sourceAddressTV: {
			String sAddress = this.sourceAddressText.getText().toString();
			// The placeholder label is passed on as an empty string, so the picker starts with no
			// preset address.
			String startAddress = "始发地".equals(sAddress) ? "" : sAddress;
			Intent startIntent = new Intent(getActivity(), AddressActivity.class);
			startIntent.putExtra("cityNecessary", false);
			startIntent.putExtra("countyNecessary", false);
			startIntent.putExtra("netCommonAddress", false);
			startIntent.putExtra("addressText", startAddress);
			startActivityForResult(startIntent, 110);
			break;
		}
		case com.zx.traveler.R.id.searchGoods_destAddressTV: {
			String dAddress = this.destAddressText.getText().toString();
			String destAddress = "目的地".equals(dAddress) ? "" : dAddress;
			Intent destIntent = new Intent(getActivity(), AddressActivity.class);
			destIntent.putExtra("countyNecessary", false);
			destIntent.putExtra("cityNecessary", false);
			destIntent.putExtra("netCommonAddress", false);
			destIntent.putExtra("addressText", destAddress);
			startActivityForResult(destIntent, 111);
			break;
		}
		case com.zx.traveler.R.id.searchGoodsVoiceIV: {
			Intent intent = new Intent(getActivity(), StartVoiceActivity.class);
			// The request code here is 3; onActivityResult matches the voice result by result code
			// instead.
			startActivityForResult(intent, 3);
			break;
		}
		case com.zx.traveler.R.id.searchGoodsTypeLL: {
			this.carTypeDialog = PickerDialogs.showBottomDialogWithHeight(getActivity(), com.zx.traveler.R.layout.net_car_type_select_dialog, 360);
			bindCarTypeDialog(this.carTypeDialog);
			break;
		}
		case com.zx.traveler.R.id.ll_searchGoodsPubDate: {
			this.pubDateDialog = PickerDialogs.showBottomDialog(getActivity(), com.zx.traveler.R.layout.net_searchgoods_pubdate_pick_dialog);
			bindPubDateDialog(this.pubDateDialog);
			break;
		}
		case com.zx.traveler.R.id.searchGoodsBiddLL: {
			this.biddDialog = PickerDialogs.showBottomDialog(getActivity(), com.zx.traveler.R.layout.net_goodsbidd_pick_dialog);
			bindBiddDialog(this.biddDialog);
			break;
		}
		case com.zx.traveler.R.id.tv_selectMyCars: {
			Intent carIntent = new Intent(getActivity(), MyCarActivity.class);
			carIntent.putExtra("selectCar", true);
			carIntent.putExtra("isBiddselectCar", true);
			carIntent.putExtra("biddGoodsId", this.biddGoodsId);
			startActivityForResult(carIntent, this.requestCodeCar);
			break;
		}
		case com.zx.traveler.R.id.tv_toPay: {
			String payMoney = this.payMoneyEdit.getText().toString().trim();
			String selectCar = this.selectCarText.getText().toString().trim();
			// The bid needs a car chosen (the label no longer reads the placeholder) and a price
			// that is not empty before the confirm dialog is shown.
			if ("选择我的车辆".equals(selectCar)) {
				AppUtil2.showToast("请先选择车辆", getActivity());
			} else if (StringUtils.isEmpty(payMoney)) {
				AppUtil2.showToast("请先输入价格", getActivity());
			} else {
				this.payDialog = DialogUtil.showConfirmCancelDialog(getActivity(), "确定要竞价吗？", new CancelDialogClickListener(this),
						new SelectVehicleClickListener(this, payMoney));
			}
			break;
		}
		// Cancel clears the type filter and label but does not reload; the next search picks up
		// the cleared value.
		case com.zx.traveler.R.id.carTypeCancel: {
			this.typeText.setText("类型");
			this.selectedCarTypeId = "";
			this.carTypeDialog.dismiss();
			break;
		}
		case com.zx.traveler.R.id.carTypeConfirm: {
			// A null result, meaning the adapter gave no map, becomes an empty filter rather than
			// the string "null" in the request.
			String typeIds = getSelectedCarTypeIds(4);
			if (typeIds == null) {
				this.selectedCarTypeId = "";
			} else {
				this.selectedCarTypeId = typeIds;
			}
			AppLog.error("SearchAnswerActivity", new StringBuilder("vehicleTypeId:").append(this.selectedCarTypeId).toString());
			this.carTypeDialog.dismiss();
			this.goodsList.clear();
			this.goodsAdapter.notifyDataSetChanged();
			this.pageNumber = 1;
			this.loadState = 1;
			updateLoadingState();
			loadGoods(0, this.selectedCarTypeId, this.pubDateFilter, this.biddFilter);
			break;
		}
		case com.zx.traveler.R.id.goodsBiddCancel: {
			this.biddText.setText("非竞价");
			this.biddFilter = 0;
			this.biddDialog.dismiss();
			break;
		}
		case com.zx.traveler.R.id.goodsBiddConfirm: {
			this.selectedBiddValue = this.biddPicker.getBiddType();
			this.biddText.setText(this.selectedBiddValue);
			// Only the exact labels "竞价" (bidding) and "非竞价" (non-bidding) change the filter; any
			// other picker text leaves biddFilter as it was while still showing that text.
			if ("竞价".equals(this.selectedBiddValue.trim())) {
				this.biddFilter = 1;
			} else if ("非竞价".equals(this.selectedBiddValue.trim())) {
				this.biddFilter = 0;
			}
			this.biddDialog.dismiss();
			this.goodsList.clear();
			this.goodsAdapter.notifyDataSetChanged();
			this.pageNumber = 1;
			this.loadState = 1;
			updateLoadingState();
			loadGoods(0, this.selectedCarTypeId, this.pubDateFilter, this.biddFilter);
			break;
		}
		case com.zx.traveler.R.id.searchGoodsPubDateCancel: {
			this.pubDateText.setText("发布时间");
			this.pubDateFilter = "";
			this.pubDateDialog.dismiss();
			break;
		}
		case com.zx.traveler.R.id.searchGoodsPubDateConfirm: {
			this.selectedPubDate = this.pubDatePicker.getValue();
			this.pubDateText.setText(this.selectedPubDate);
			this.pubDateMap = this.pubDatePicker.getValueMap();
			// "不限" (no limit) clears the date filter. Otherwise the days are read from
			// QueryDataReader, and -1 there falls back to the picker's own value map.
			if (!this.selectedPubDate.contains("不限")) {
				this.pubDateValue = new StringBuilder(String.valueOf(this.pubDateHelper.getQueryData(this.selectedPubDate))).toString();
				if ("-1".equals(this.pubDateValue)) {
					this.pubDateValue = this.pubDateMap.get(this.selectedPubDate);
				}
				if (this.pubDateMap != null) {
					this.pubDateFilter = toPubDateCode(this.pubDateValue);
				}
			} else {
				this.pubDateFilter = "";
			}
			this.pubDateDialog.dismiss();
			this.goodsList.clear();
			this.goodsAdapter.notifyDataSetChanged();
			this.pageNumber = 1;
			this.loadState = 1;
			updateLoadingState();
			loadGoods(0, this.selectedCarTypeId, this.pubDateFilter, this.biddFilter);
			break;
		}
		case com.zx.traveler.R.id.tv_search_cancel: {
			saveSearchPhone("");
			this.searchPopup.dismiss();
			break;
		}
		case com.zx.traveler.R.id.tv_search: {
			// The number must be exactly eleven digits; otherwise a toast is shown and nothing is
			// saved or searched.
			String phone = this.searchPhoneEdit.getText().toString().trim();
			if (!ValidateUtil.isElevenDigits(phone)) {
				AppUtil2.showToast("手机号填写有误", AppUtil2.getContext());
				return;
			}
			saveSearchPhone(phone);
			this.searchPopup.dismiss();
			this.goodsList.clear();
			this.loadState = 1;
			updateLoadingState();
			this.searchPhone = phone;
			// A phone search drops every other criterion: all ids become -1, both labels go back
			// to their placeholders, and biddFilter -1 applies no bidding filter.
			this.startProvinceId = -1;
			this.startCityId = -1;
			this.startCountyId = -1;
			this.destProvinceId = -1;
			this.destCityId = -1;
			this.destCountyId = -1;
			this.destAddressText.setText("目的地");
			this.sourceAddressText.setText("始发地");
			this.selectedCarTypeId = "";
			this.pubDateFilter = "";
			this.biddFilter = -1;
			loadGoods(0, "", "", this.biddFilter);
		}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: prefs and the config values are set before initViews and
		// parseArguments, and bindSearchPopup later reads prefs.
		this.rootView = inflater.inflate(com.zx.traveler.R.layout.activity_searchgoods_fragment, container, false);
		this.prefs = getActivity().getSharedPreferences("SearchGoodsSharedPreference", 0);
		this.prefsEditor = this.prefs.edit();
		this.appDataHelper = ConfigManager.getInstance(getActivity());
		this.marketOrgId = this.appDataHelper.getValue("BAI_YUN_ORG_ID");
		this.customerPhone = this.appDataHelper.getValue("BAIYUN_CUSTOMER_PHONE");
		this.dictHelper = ConfigStore.getInstance(getActivity());
		this.orgMap = this.dictHelper.getCodeNameMap("OREDER_COMP_ORG");
		List<String> names = this.dictHelper.getValues("OREDER_COMP_ORG");
		// The first entry of the OREDER_COMP_ORG values picks the organisation name; if there are
		// none, orgKey stays null and orgName is looked up with a null key.
		if (names.size() > 0) {
			this.orgKey = names.get(0);
		}
		this.orgName = this.orgMap.get(this.orgKey);
		initViews();
		parseArguments();
		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the bid countdown so its task stops firing once the fragment is gone; the list is
		// then emptied and the adapter told.
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
		this.goodsList.clear();
		this.goodsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Unlike openGoodsDetail, this path always opens GoodsDetailActivity, passing the
		// car-source extras only in the my-car or push flows.
		SearchAnswerGoodsContentItemBean goods = this.goodsList.get(position);
		Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
		if (this.fromMyCar || this.fromHandlePush) {
			intent.putExtra("isfromMyCarSource", this.fromMyCar);
			intent.putExtra("carSourceId", this.carSourceId);
			intent.putExtra("vehicleCode", this.vehicleCode);
			intent.putExtra("plateNumber", this.plateNumber);
		}
		intent.putExtra("goodsId", goods.getGoodsId());
		intent.putExtra("isBidd", goods.getIsBidd());
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
