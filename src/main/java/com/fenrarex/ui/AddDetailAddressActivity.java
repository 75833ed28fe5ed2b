/*
 * Lets the user pick a region and type a street or house detail, then hands both back to the
 * caller with coordinates through setResult(1, ...). On create it reads the prior address from the
 * extras, sets up geocoding and nearby POI search, and geocodes the region. A geocode success
 * stores location, which later lets the typed detail text start a nearby search whose page-0 hits
 * fill the suggestion list. Pressing the done icon either returns at once with known coordinates,
 * or sets waitingGeocode and geocodes, leaving onGetGeoCodeResult to finish the activity. A new
 * region comes back from AddressActivity under request 110 and is geocoded again.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.zx.traveler.R;
import com.zx.traveler.adapter.NearbyPoiAdapter;
import com.zx.traveler.bean.AddCarDetailContentBean;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.bean.SelectCarContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Registers itself as click, focus, item-click, geocode, POI and pull listener, so every callback
 * below runs on this one instance and shares its fields.
 */
public class AddDetailAddressActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener, OnGetGeoCoderResultListener,
        OnGetPoiSearchResultListener, PullFooterListener, PullChangeListener {
    private ImageView leftButton, okIcon;//返回按钮，完成按钮

    private LinearLayout leftLayout;//返回按钮所在的线性布局
    private ListView resultListView;
    private List<AddCarDetailContentBean> contentList = new ArrayList<AddCarDetailContentBean>();
    private FrameLayout errorPage, loadingPage, emptyPage;
    String addressType, lastText;
    private int pageNum = 1;
    boolean needRefresh = true;
    /**
     * Gains one bean per request-100 result in onActivityResult; the adapter is notified after
     * each add.
     */
    LinkedList<SelectCarContentItemBean> selectedItems = new LinkedList<SelectCarContentItemBean>();
    private String startAddress, startDetailAddress, address, detailAddress;
    private String currentState, detailAddressText;
    private boolean searching = false;
    private List<Integer> integerList = new ArrayList<Integer>();
    AddressIdResolver helper = null;
    private boolean isGoodsState = false;
    EditText detailAddressEdit;
    TextView selectAddressText;
    /**
     * View state read by onComplete: 0 and 1 show the loading page, 3 the error page, 4 the empty
     * page and 5 the list; any other value, such as 2, hides all four.
     */
    int state = 0;
    private HashMap<String, List<CityInfo>> cityMap = new HashMap<String, List<CityInfo>>();
    private LinearLayout selectAddressLayout;
    private ListView addressListView;
    private View addressDetailView;
    private TextView emptyTextView;
    private LinearLayout searchingLayout;
    private String selectedAddress;
    AddressAdapter addressAdapter;
    /**
     * Null until onCreate creates it, which happens before initViews hands it to NearbyPoiAdapter;
     * onGetPoiResult refills this same list in place so the adapter keeps seeing it.
     */
    List<PoiInfo> poiList = null;
    private ProgressDialog progressDialog;

    NearbyPoiAdapter poiAdapter;

    boolean searchPending = false;

    /**
     * Both must be non-zero when done is pressed for them to be returned without a new geocode;
     * they are boxed, so comparing with 0 unboxes them.
     */
    Double latitude = 0.0;
    Double longitude = 0.0;
    private PoiSearch poiSearch;
    /**
     * Set by a geocode success that was not a finishing one; while null, searchNearby geocodes
     * instead of searching, and the done branch without detail text waits on a geocode.
     */
    private LatLng location;
    /**
     * Starts true and is cleared when the detail field gains focus; searchNearby only issues a POI
     * query while it is false.
     */
    private boolean allowSearch = true;
    /**
     * True once the done click has started a geocode; it makes onGetGeoCodeResult finish with the
     * coordinates instead of storing them as location.
     */
    private boolean waitingGeocode = false;
    /**
     * Limits the region-only fallback in onGetGeoCodeResult to one retry; reset when that retry
     * also fails.
     */
    private boolean regionRetried = false;

    private BNaviEngineManager.NaviEngineInitListener naviInitListener;

    /**
     * Space-split pieces of the last address given to geocodeAddress or searchNearby; index 1 is
     * taken as the city.
     */
    private String[] addressParts;
    /**
     * Built by the done click and completed with coordinates later by onGetGeoCodeResult, so that
     * callback relies on the click having run first.
     */
    private Intent resultIntent;
    private BaseDialog dialog;
    private String detailText;
    HashMap<Long, String> idNameMap;
    List<Long> idList;
    private HashMap<Integer, StateHolder> stateMap;
    PullToRefreshView pullRefreshView;

    long cityId;

    /**
     * Call after changing state; the error page click sets state 1 and calls this before loadPage
     * so the loading page shows during the reload.
     */
    final void onComplete() {
        loadingPage.setVisibility(state == 0 || state == 1 ? View.VISIBLE : View.INVISIBLE);
        errorPage.setVisibility(state == 3 ? View.VISIBLE : View.INVISIBLE);
        emptyPage.setVisibility(state == 4 ? View.VISIBLE : View.INVISIBLE);
        resultListView.setVisibility(state == 5 ? View.VISIBLE : View.INVISIBLE);
    }

    // 页面加载
    void loadPage(int viewInd) {
        // Starts a LoadRoadListTask given this activity in both of its first arguments and the
        // view index; onCreate and the error page retry both pass 0.
        new LoadRoadListTask(this, this, viewInd).start();
    }

    private void addTextWatcher(EditText editText) {
        // Attaches an AddressTextWatcher bound to this activity and the field; initViews applies
        // it only to the detail field.
        editText.addTextChangedListener(new AddressTextWatcher(this, editText));
    }

    /**
     * Issues a nearby POI query for the detail text around location or, while location is unknown,
     * geocodes the selected region first so onGetGeoCodeResult can call back here with a location.
     * Returns quietly when offline (after a toast), when the text or region is empty, or when the
     * region has fewer than two space-separated parts.
     */
    void searchNearby(String text) {
        AppLog.error("AddDetailAddressActivity", "searchNearBy");
        if (!AppConfig.networkAvailable) {
            AppUtil2.showToast(R.string.no_network, getApplicationContext());
            return;
        }
        if ("".equals(text)) {
            return;
        }
        String addressText = selectAddressText.getText().toString().trim();
        if ("".equals(addressText)) {
            return;
        }
        addressParts = addressText.split(" ");
        if (addressParts.length < 2) {
            return;
        }
        // Runs only with a known location and allowSearch false; the flag is written false again
        // here, so once focus has cleared it, later texts keep searching.
        if (location != null && !allowSearch) {
            allowSearch = false;
            PoiNearbySearchOption option = new PoiNearbySearchOption();
            option.location(location);
            option.keyword(text);
            option.radius(100000);
            // Page 0 is requested because onGetPoiResult only takes page-0 answers.
            option.pageNum(0);
            poiSearch.searchNearby(option); // 发起poi检索请求
            // Shows the suggestion panel and the searching indicator; updateEmptyView hides the
            // indicator when results arrive.
            addressDetailView.setVisibility(View.VISIBLE);
            searchingLayout.setVisibility(View.VISIBLE);
        } else if (location == null && AppConfig.networkAvailable) {
            // 尚无坐标时先对所选地址做地理编码
            geocodeAddress(addressText);
        }
    }

    /**
     * Must run before initViews, since initViews already geocodes the start address and that
     * answer has to reach this activity as listener. Starts the navigation engine with the
     * directory from FileUtil and the two listener adapters, registers on geoCoder and creates the
     * POI search with this activity as its listener.
     */
    private void initBaiduSdk() {
        naviInitListener = new NaviInitListenerAdapter(this);
        BaiduNaviManager.getInstance().initEngine(this, FileUtil.getLogisticDir(), naviInitListener,
                new AuthResultListener(this));
        geoCoder.setOnGetGeoCodeResultListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }


    /**
     * Binds views, wires listeners and adapters and seeds the region and detail fields from the
     * extras; geocoding startAddress here is what first fills location.
     */
    private void initViews() {
        errorPage = (FrameLayout) findViewById(R.id.pageError);
        loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);
        errorPage.setOnClickListener(this);
        resultListView = (ListView) findViewById(R.id.myXlistview);
        selectAddressLayout = (LinearLayout) findViewById(R.id.ll_select_address);
        selectAddressText = (TextView) findViewById(R.id.tv_select_address);
        leftLayout = (LinearLayout) findViewById(R.id.btn_left_ll);
        leftButton = (ImageView) findViewById(R.id.btn_left);
        okIcon = (ImageView) findViewById(R.id.iconOKIV);
        addressDetailView = findViewById(R.id.addressDetail);
        detailAddressEdit = (EditText) findViewById(R.id.et_detail_address);
        addressListView = (ListView) findViewById(R.id.listView);
        emptyTextView = (TextView) findViewById(R.id.emptyTV);
        searchingLayout = (LinearLayout) findViewById(R.id.searchingLL);
        poiAdapter = new NearbyPoiAdapter(AddDetailAddressActivity.this, poiList, false);
        addressListView.setAdapter(poiAdapter);
        addressListView.setOnItemClickListener(new PoiItemClickListener(this));
        selectAddressText.setText(startAddress);
        geocodeAddress(startAddress);
        // The text is set before the watcher is attached, so filling in the start detail does not
        // reach AddressTextWatcher.
        detailAddressEdit.setText(startDetailAddress);
        addTextWatcher(detailAddressEdit);
        detailAddressEdit.setOnFocusChangeListener(this);
        leftLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        okIcon.setOnClickListener(this);
        addressAdapter = new AddressAdapter(this);
        resultListView.setAdapter(addressAdapter);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        pullRefreshView.setHeaderRefreshListener(this);
        pullRefreshView.setFooterRefreshListener(this);
        resultListView.setOnItemClickListener(this);
    }

    /**
     * Geocodes a space-separated address, using its second part as the city and the whole text
     * with spaces removed as the address; for "P C D" the city is "C" and the address "PCD". Fewer
     * than two parts sends nothing, so no callback follows.
     */
    final void geocodeAddress(String address) {
        addressParts = address.split(" ");
        if (addressParts.length < 2) {
            return;
        }
        String city = addressParts[1];
        geoCoder.geocode(new GeoCodeOption().city(city).address(address.replace(" ", "")));
    }

    /**
     * Shows the list when poiList has entries and the empty text otherwise; the searching
     * indicator is hidden either way.
     */
    private void updateEmptyView() {
        if (poiList.size() > 0) {
            emptyTextView.setVisibility(View.GONE);
            addressListView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
            addressListView.setVisibility(View.GONE);
        }
        searchingLayout.setVisibility(View.GONE);
    }

    /**
     * After 1000 ms a pull reloads the list while the last answer said more follows, then closes
     * its indicator.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pullRefreshView.postDelayed(new AddressLoadTask(this), 1000);
    }

    @Override
    public void onPullChanged(PullToRefreshView view) {
        // After 1000 ms posts a DetailAddressCheckRunnable bound to this activity.
        pullRefreshView.postDelayed(new DetailAddressCheckRunnable(this), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 1 turns the returned "KEY" text into a bean whose province,
        // region and county are its first three space-separated parts, so the text needs at least
        // three parts, and a fourth for the road detail when the detail extra is non-empty.
        // Request 110 with RESULT_OK replaces the region text and, when it is non-empty, geocodes
        // it and switches the done icon.
        if (requestCode == 100 && resultCode == 1) {
            SelectCarContentItemBean bean = new SelectCarContentItemBean();
            address = data.getStringExtra("KEY");
            detailAddress = data.getStringExtra("DETAILADDRESSKEY");
            if (TextUtils.isEmpty(detailAddress)) {
                // For "P R C" the bean gets P, R and C.
                String[] ss = address.split(" ");
                bean.setSourceProvinceName(ss[0]);
                bean.setSourceRegionName(ss[1]);
                bean.setSourceCountyName(ss[2]);
            } else {
                String[] ss = address.split(" ");
                bean.setSourceProvinceName(ss[0]);
                bean.setSourceRegionName(ss[1]);
                bean.setSourceCountyName(ss[2]);
                // 详细地址(门牌号)
                bean.setRoadDel(ss[3]);
            }
            selectedItems.add(bean);
            addressAdapter.notifyDataSetChanged();
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            String addressText = data.getStringExtra("resultAddressText");
            selectAddressText.setText(addressText);
            if (!"".equals(addressText)) {
                // Geocoding the new region refreshes location, so a successful answer also reruns
                // the nearby search for the current detail text.
                geocodeAddress(addressText);
                okIcon.setBackgroundResource(R.drawable.header_icon_done);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dialog.dismiss();
                break;
            case R.id.pageError:
                // Retries the list load from page 1, showing the loading page first.
                pageNum = 1;
                state = 1; // 加载数据状态
                onComplete();
                loadPage(0);
                break;
            case R.id.ll_select_address: {
                    // Opens AddressActivity with the current region text; its answer comes back as
                    // request 110.
                    Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
                    intent.putExtra("netCommonAddress", true);
                    intent.putExtra("addressText", selectAddressText.getText().toString().trim());
                    intent.putExtra("cityNecessary", true);
                    startActivityForResult(intent, 110);
                }
                break;
            case R.id.btn_left:
            case R.id.btn_left_ll:
                this.finish();
                break;
            case R.id.iconOKIV:
                // Validates the region, then returns STARTKEY and ENDKEY both set to it, plus the
                // detail text with all spaces removed when there is any. Coordinates come from
                // latitude and longitude, from location, or from a geocode whose answer finishes
                // the activity in onGetGeoCodeResult.
                if (!AppConfig.networkAvailable) {
                    AppUtil2.showToast(R.string.no_network, getApplicationContext());
                    return;
                }
                selectedAddress = selectAddressText.getText().toString().trim();
                detailText = detailAddressEdit.getText().toString().trim();
                detailAddressText = detailText.replaceAll(" ", "");

                if (TextUtils.isEmpty(selectedAddress)) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A region containing the 全境 marker is refused and the user is asked for a more
                // specific one.
                if (selectedAddress.contains("全境")) {
                    Toast.makeText(this, "请选择具体地址", Toast.LENGTH_SHORT).show();
                    return;
                }

                resultIntent = new Intent();
                if (!"".equals(detailAddressText)) {
                    resultIntent.putExtra("STARTKEY", selectedAddress);
                    resultIntent.putExtra("ENDKEY", selectedAddress);
                    resultIntent.putExtra("detailAddress", detailAddressText);
                    AppLog.error("AddDetailAddressActivity", "detailAdd::::" + detailAddressText);
                    // With both non-zero the stored pair is returned without waiting.
                    if (latitude != 0 && longitude != 0) {
                        resultIntent.putExtra("Latitude", latitude);
                        resultIntent.putExtra("Longitude", longitude);
                        AppLog.error("AddDetailAddressActivity", selectedAddress + " " + detailAddressText + "-----------------");
                        setResult(1, resultIntent);
                        finish();
                    } else {
                        // Geocodes region plus detail; for region "P C D" and detail "12" the
                        // query is city "C", address "PCD12".
                        String address = selectedAddress + " " + detailAddressText;
                        waitingGeocode = true;
                        geocodeAddress(address.trim());
                        progressDialog = ProgressDialog.show(this, null, "正在添加，请稍候...");
                        progressDialog.setCancelable(true);
                    }
                } else {
                    resultIntent.putExtra("STARTKEY", selectedAddress);
                    resultIntent.putExtra("ENDKEY", selectedAddress);
                    // Without detail text, the region's geocoded location is returned directly
                    // when known.
                    if (location != null) {
                        resultIntent.putExtra("Latitude", location.latitude);
                        resultIntent.putExtra("Longitude", location.longitude);
                        setResult(1, resultIntent);
                        finish();
                    } else {
                        AppLog.error("AddDetailAddressActivity", "网络原因？？");
                        waitingGeocode = true;
                        // Otherwise the region alone is geocoded and its answer finishes the
                        // activity.
                        geocodeAddress(selectedAddress.trim());
                        progressDialog = ProgressDialog.show(this, null, "正在添加，请稍候...");
                        progressDialog.setCancelable(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_step2);
        helper = new AddressIdResolver(this);
        // Picks the address type code from the role version; any currentVersion other than 1 gets "22".
        if (AppConfig.currentVersion == 1) {
            addressType = "21";
        } else {
            addressType = "22";
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentState = bundle.getString("currentState");
            // The extras are read for four currentState values; isGoodsState becomes false for
            // STARTSTATE and ENDSTATE and true for the two GOODS variants.
            if (currentState.equals("STARTSTATE") || currentState.equals("ENDSTATE")) {
                startAddress = bundle.getString("startAddress");
                startDetailAddress = bundle.getString("startDetailAddress");
                AppLog.error("AddDetailAddressActivity", startAddress + "----" + startDetailAddress);
                // A start address containing either placeholder text clears both region and
                // detail, so the fields start empty.
                if (startAddress.contains("目的地") || startAddress.contains("始发地")) {
                    startAddress = "";
                    startDetailAddress = "";
                }
                isGoodsState = false;
            } else if (currentState.equals("GOODSSTARTSTATE") || currentState.equals("GOODSENDSTATE")) {
                startAddress = bundle.getString("startAddress");
                startDetailAddress = bundle.getString("startDetailAddress");
                if (startAddress.contains("目的地") || startAddress.contains("始发地")) {
                    startAddress = "";
                    startDetailAddress = "";
                }
                isGoodsState = true;
            }
        }

        // These collections are created before initBaiduSdk and initViews, because initViews hands
        // poiList to its adapter.
        idNameMap = new HashMap<Long, String>();
        stateMap = new HashMap<Integer, StateHolder>();
        idList = new ArrayList<Long>();
        poiList = new ArrayList<PoiInfo>();
        initBaiduSdk();
        initViews();
        loadPage(0);
        selectAddressLayout.setOnClickListener(this);
        resultListView.setOnItemClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears allowSearch, which is what lets searchNearby query; an empty field
        // hides the suggestions, otherwise they show and a search starts. Losing focus hides them.
        if (hasFocus) {
            AppLog.error("AddDetailAddressActivity", "onFocusChange");
            allowSearch = false;
            String text = detailAddressEdit.getText().toString().trim();
            if ("".equals(text)) {
                addressDetailView.setVisibility(View.GONE);
            } else {
                addressDetailView.setVisibility(View.VISIBLE);
                searchNearby(text);
            }
        } else {
            addressDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // On failure while finishing, the last known location is returned if there is one.
        // Otherwise the region alone is geocoded again once, without the detail text; if that
        // also fails, waiting stops.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if (waitingGeocode) {
                if (location != null) {
                    resultIntent.putExtra("Latitude", location.latitude);
                    resultIntent.putExtra("Longitude", location.longitude);
                    setResult(1, resultIntent);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    finish();
                } else if (!regionRetried) {
                    regionRetried = true;
                    geocodeAddress(selectAddressText.getText().toString().trim());
                } else {
                    // Resetting both flags lets a later done press run the same fallback sequence
                    // again.
                    regionRetried = false;
                    waitingGeocode = false;
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtil2.showToast("抱歉，未找到结果", getApplicationContext());
                }
            }
        } else {
            // Success while finishing returns the geocoded point and closes the progress dialog.
            if (waitingGeocode) {
                resultIntent.putExtra("Latitude", geoCodeResult.getLocation().latitude);
                resultIntent.putExtra("Longitude", geoCodeResult.getLocation().longitude);
                setResult(1, resultIntent);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                finish();
            } else {
                // Otherwise the point becomes location and the nearby search reruns for the
                // current detail text; searchNearby still needs allowSearch false to query.
                location = new LatLng(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
                searchNearby(detailAddressEdit.getText().toString().trim());
            }
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            AppUtil2.showToast("抱歉，未找到结果", getApplicationContext());
        } else {
            AppUtil2.showToast(result.getName() + ": " + result.getAddress(), getApplicationContext());
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        AppLog.error("AddDetailAddressActivity", "onGetPoiResult");
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            AppUtil2.showToast(getString(R.string.no_search_result), getApplicationContext());
            poiList.clear();
            updateEmptyView();
            poiAdapter.notifyDataSetChanged();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getCurrentPageNum() == 0) {
                poiList.clear();
                poiAdapter.notifyDataSetChanged();
                poiList.addAll(result.getAllPoi());
                poiAdapter.notifyDataSetChanged();
                updateEmptyView();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Reads the tv_add_address_province text from the clicked row and shows it as a toast, so
        // each row of resultListView must contain that view.
        String addressInfo = ((TextView)arg1.findViewById(R.id.tv_add_address_province)).getText().toString().trim();
        Toast.makeText(getApplicationContext(), addressInfo, Toast.LENGTH_SHORT).show();
    }

}
