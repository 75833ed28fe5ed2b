/*
 * Lets the user add or edit an address made of a space-separated province, city and optional
 * county region plus a free-text detail, and resolves coordinates before submitting. The region
 * comes back from AddressActivity and is geocoded; that region position (latLng) anchors nearby
 * POI searches for the detail text, whose results fill the list and can be tapped to fix exact
 * coordinates. Submitting maps region names to numeric ids and, while latitude or longitude is
 * still 0.0, first geocodes the full address with pendingAdd or pendingEdit set so that
 * onGetGeoCodeResult completes the submit. The canSubmit flag and a non-cancelable progress dialog
 * stop a second tap from starting another request while one is under way.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class addAddressActivity extends BaseActivity implements View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    private LinearLayout btnLeftLayout;
    private LinearLayout selectAddressLayout;
    private ImageView confirmIcon;
    private ImageView btnLeft;
    private EditText detailAddressEdit;
    private BaseDialog dialog;
    private NearbyPoiAdapter poiAdapter;
    private ListView listView;
    private TextView titleText;
    private TextView emptyText;
    private TextView selectAddressText;
    private LinearLayout searchingLayout;
    private ProgressDialog progressDialog;

    /**
     * Both are read from the EDITADDRESS extras in onCreate and are not otherwise set in this
     * class.
     */
    long roadCode;
    int position;
    /**
     * Filled from the name-to-id tables on submit; a lookup that yields "" leaves the previous
     * value (0 at first) in place.
     */
    int provinceId, cityId, countyId;
    private BNaviEngineManager.NaviEngineInitListener naviEngineListener;
    /**
     * Set in onCreate from AppConfig.currentVersion.
     */
    String regionCode;
    /**
     * Cleared when a submit starts; in this class it returns to true when no region is chosen or
     * when a submit geocode fails with no latLng to fall back on.
     */
    boolean canSubmit = true;
    String regionText;
    private String detailText;
    /**
     * The detail text with every space removed.
     */
    String detailCompact;
    /**
     * Created in onCreate before initViews hands it to the adapter, so results are cleared and
     * added in place rather than the list being replaced.
     */
    private List<PoiInfo> poiInfos = null;
    private PoiSearch poiSearch;
    /**
     * "ADDADDRESS" or "EDITADDRESS" from the launching intent; it picks the title in onCreate and
     * the submit branch in onClick.
     */
    private String currentState;
    /**
     * Position of the chosen region, stored by a geocode that was not made for a submit; it
     * centres POI searches and is the fallback coordinate when submitting with no detail or when a
     * submit geocode fails.
     */
    private LatLng latLng;
    boolean searching = false;
    /** Set when the navigation engine has started (NaviEngineInitAdapter). */
    boolean mIsEngineInitSuccess = false;
    /**
     * Coordinates sent with the address; 0.0 in either one counts as unknown and makes a submit
     * geocode the address first.
     */
    Double latitude = 0.0;
    Double longitude = 0.0;
    /**
     * Set while a submit waits for a geocode, so onGetGeoCodeResult finishes the add or edit
     * instead of starting a POI search.
     */
    private boolean pendingAdd;
    private boolean pendingEdit;
    /**
     * Last split of a region string; geocodeAddress, searchNearBy and onClick all overwrite it, so
     * its contents depend on which ran last.
     */
    private String[] regionParts;

    /**
     * While true, searchNearBy with a known latLng does nothing; onFocusChange clears it when the
     * detail field first gains focus.
     */
    private boolean firstIn = true;


    /**
     * Registers this activity as the listener for geocode and POI results, so it has to run before
     * any geocode or search is issued; the navigation engine init gets adapters that receive this
     * activity.
     */
    private void initServices() {
        this.naviEngineListener = new NaviEngineInitAdapter(this);
        BaiduNaviManager.getInstance().initEngine(this, FileUtil.getLogisticDir(),
                this.naviEngineListener, new LocationAuthListener(this));

        this.geoCoder.setOnGetGeoCodeResultListener(this);

        this.poiSearch = PoiSearch.newInstance();
        this.poiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void addDetailWatcher(final EditText editText) {
        editText.addTextChangedListener(new DetailAddressTextWatcher(this, editText));
    }


    /**
     * Expects "province city [county] [detail]" separated by spaces; the second part is the city
     * and the whole text without spaces is the address, e.g. "P C D X" gives city "C" and address
     * "PCDX". With fewer than two parts no request is sent and no geocode callback follows.
     */
    private void geocodeAddress(final String addressText) {
        this.regionParts = addressText.split(" ");
        if (this.regionParts.length >= 2) {
            final String city = this.regionParts[1];
            this.geoCoder.geocode(
                    new GeoCodeOption().city(city).address(addressText.replace(" ", "")));
        }
    }

    /**
     * Binds the views and routes clicks to onClick, list taps to onItemClick and focus of the
     * detail field to onFocusChange.
     */
    private void initViews() {
        this.selectAddressLayout = (LinearLayout) this.findViewById(R.id.selectAddressLL);
        this.selectAddressText = (TextView) this.findViewById(R.id.selectAddressTV);

        this.titleText = (TextView) this.findViewById(R.id.title);
        this.detailAddressEdit = (EditText) this.findViewById(R.id.detailAddressET);

        this.listView = (ListView) this.findViewById(R.id.listView);
        this.emptyText = (TextView) this.findViewById(R.id.emptyTV);
        this.searchingLayout = (LinearLayout) this.findViewById(R.id.searchingLL);

        this.btnLeftLayout = (LinearLayout) this.findViewById(R.id.btn_left_ll);
        this.btnLeft = (ImageView) this.findViewById(R.id.btn_left);
        this.confirmIcon = (ImageView) this.findViewById(R.id.iconOKIV);

        // 添加按钮监听器
        this.btnLeftLayout.setOnClickListener(this);
        this.btnLeft.setOnClickListener(this);
        this.confirmIcon.setOnClickListener(this);
        this.selectAddressLayout.setOnClickListener(this);

        // 设置列表适配器
        this.poiAdapter = new NearbyPoiAdapter(
                this,
                this.poiInfos,
                false);
        // The adapter shares poiInfos, so every change to that list is followed by
        // notifyDataSetChanged.
        this.listView.setAdapter(this.poiAdapter);
        this.listView.setOnItemClickListener(this);

        // 添加文本输入监听器
        this.addDetailWatcher(this.detailAddressEdit);
        // 添加获得焦点监听器
        this.detailAddressEdit.setOnFocusChangeListener(this);
    }

    /**
     * Dismisses any progress dialog left from a waiting geocode, then starts AddAddressTask, which
     * is given this activity.
     */
    private void addAddress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        final AddAddressTask task = new AddAddressTask(this, this);
        task.execute();
    }

    /**
     * Needs network, non-empty text and a region of at least two parts. With latLng known and
     * firstIn cleared it searches POIs matching the text within 100000 m of the region point,
     * first page only, and shows the searching row until onGetPoiResult. With latLng unknown it
     * geocodes the region instead; that non-submit geocode stores latLng and calls back here with
     * the current detail text, so the search follows.
     */
    final void searchNearBy(final String currentStr) {
        final String errorTag = "addAddressActivity";
        AppLog.error(errorTag, "searchNearBy currentStr:" + currentStr);
        final boolean connected = AppConfig.networkAvailable;
        if (!connected) {
            AppUtil2.showToast(R.string.no_network, this.getApplicationContext());
        } else if (!"".equals(currentStr)) {
            final String regionText = this.selectAddressText.getText().toString().trim();
            if (!"".equals(regionText)) {
                this.regionParts = regionText.split(" ");
                if (this.regionParts.length >= 2) {
                    AppLog.error(errorTag, "latLng:" + (this.latLng == null));
                    AppLog.error(errorTag, "isFirstIn:" + this.firstIn);
                    // A known latLng while firstIn is still true matches neither branch, so no
                    // search starts.
                    if (this.latLng != null && !this.firstIn) {
                        this.firstIn = false;

                        final PoiNearbySearchOption option = new PoiNearbySearchOption();
                        option.location(this.latLng);
                        option.keyword(currentStr);
                        option.radius(100000); // 100km
                        option.pageNum(0);
                        this.poiSearch.searchNearby(option);
                        this.searchingLayout.setVisibility(View.VISIBLE);
                    } else if (this.latLng == null && AppConfig.networkAvailable) {
                        this.geocodeAddress(regionText);
                    }
                }
            }
        }
    }

    /**
     * Same as addAddress but starts EditAddressTask.
     */
    private void editAddress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        final EditAddressTask task = new EditAddressTask(this, this);
        task.execute();
    }

    /**
     * Run after each POI result that changes the list; it also hides the searching row shown by
     * searchNearBy.
     */
    private void updateEmptyState() {
        if (this.poiInfos.size() > 0) {
            // 显示列表, 隐藏空提示
            this.emptyText.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        } else {
            // 隐藏列表, 显示空提示
            this.emptyText.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
        // 隐藏正在搜索提示
        this.searchingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 0 is the region picker started from selectAddressLL, and -1 is RESULT_OK. The
        // chosen region is geocoded at once so latLng is ready for POI searches and as a submit
        // fallback, and the confirm icon switches to its done image.
        if (requestCode == 0) {
            if (resultCode == -1) {
                final String addressText = data.getStringExtra("resultAddressText");
                this.selectAddressText.setText(addressText);
                if (!"".equals(addressText)) {
                    this.geocodeAddress(addressText);
                    this.confirmIcon.setBackgroundResource(R.drawable.header_icon_done);
                }
            }
        }
        // Passed on for every request code, including ones this class does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View view) {

        // Dispatches on the clicked view's id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.cancel: // 取消按钮
                this.dialog.dismiss();
                break;
            case R.id.selectAddressLL:// 选择地址
                final Intent intent = new Intent(this.getApplicationContext(), AddressActivity.class);
                // currentVersion 1 requires a city but not a county. Any other value requires a
                // county.
                if (AppConfig.currentVersion == 1) {
                    intent.putExtra("cityNecessary", true);
                    intent.putExtra("countyNecessary", false);
                } else {
                    intent.putExtra("cityNecessary", false);
                    intent.putExtra("countyNecessary", true);
                }
                intent.putExtra("netCommonAddress", true);

                intent.putExtra("addressText", this.selectAddressText.getText().toString().trim());
                // Request code 0 is what onActivityResult matches on.
                this.startActivityForResult(intent, 0);
                break;
            case R.id.iconOKIV:// 完成
                // Checked before the canSubmit guard, so an offline tap never locks submitting.
                if (!AppConfig.networkAvailable) {
                    AppUtil2.showToast(R.string.no_network, this.getApplicationContext());
                    return;
                }

                // False while an add or edit, or the geocode before it, is under way.
                if (this.canSubmit) {

                    this.regionText = this.selectAddressText.getText().toString().trim();
                    this.detailText = this.detailAddressEdit.getText().toString().trim();
                    this.detailCompact = this.detailText.replaceAll(" ", "");
                    final String text = (this.regionText.trim() + " " + this.detailCompact.trim()).trim();

                    // The three tables map region names to id strings for province, city and
                    // county.
                    if (!"".equals(this.regionText)) {
                        this.regionParts = this.regionText.split(" ");
                        final CityDataDao dao = CityDataDao.getInstance(this);
                        // 省份名字与Id映射
                        final HashMap<String, String> provinceMap = dao.getNameToIdMap("SYS_PROVINCE");
                        // 城市名字与Id映射
                        final HashMap<String, String> cityMap = dao.getNameToIdMap("SYS_CITY");
                        // 区县名字与Id映射
                        final HashMap<String, String> districtMap = dao.getNameToIdMap("SYS_DISTRICT");

                        // Add path: ids from the region, then either submit with known coordinates
                        // or geocode first.
                        if (this.currentState.equals("ADDADDRESS")) {
                            if (TextUtils.isEmpty(this.regionText)) {
                                AppUtil2.showToast(R.string.select_address, getApplicationContext());
                                return;
                            }

                            String districtId = "";
                            // County is looked up only for exactly three parts; with two,
                            // districtId stays "" and countyId keeps its previous value.
                            if (this.regionParts.length == 3) {
                                districtId = districtMap.get(this.regionParts[2]);
                            }

                            final String provinceId = provinceMap.get(this.regionParts[0]);
                            final String cityId = cityMap.get(this.regionParts[1]);

                            // Each id is parsed only when the lookup is not "", so an
                            // unmatched-empty entry keeps the earlier id.
                            if (!"".equals(provinceId)) {
                                this.provinceId = Integer.parseInt(provinceId);
                            }

                            if (!"".equals(cityId)) {
                                this.cityId = Integer.parseInt(cityId);
                            }

                            if (!"".equals(districtId)) {
                                this.countyId = Integer.parseInt(districtId);
                            }

                            // With detail text, coordinates from a tapped POI or an earlier submit
                            // geocode are used directly. Otherwise, e.g. region "P C" and detail
                            // "X" with no POI tapped, it sets pendingAdd, geocodes city "C" with
                            // address "PCX" and shows the dialog; onGetGeoCodeResult then stores
                            // the coordinates and calls addAddress.
                            if (!"".equals(this.detailText)) {
                                // 经纬度非0
                                if (this.latitude != 0.0 && this.longitude != 0.0) {
                                    // 直接添加
                                    this.addAddress();
                                    this.canSubmit = false;
                                    AppLog.error("addAddressActivity", this.regionText + " "
                                            + this.detailText + "-----------------");

                                } else {
                                    // 经纬度不存在, 先获取经纬度, 再添加
                                    final String toGetLatLngAddress = this.regionText + " " + this.detailText;
                                    this.pendingAdd = true;
                                    this.geocodeAddress(toGetLatLngAddress.trim());

                                    this.progressDialog = ProgressDialog.show(this, null,
                                            "正在添加，请稍候...");
                                    this.progressDialog.setCancelable(false);

                                    this.canSubmit = false;
                                }
                            } else {
                                // With no detail, the region position from the earlier region
                                // geocode is used as the address coordinates.
                                if (this.latLng != null) {
                                    this.latitude = this.latLng.latitude;
                                    this.longitude = this.latLng.longitude;
                                    this.addAddress();
                                    this.canSubmit = false;
                                } else {
                                    // No region position yet, so the region alone is geocoded and
                                    // the callback completes the add.
                                    AppLog.error("addAddressActivity", "网络原因？？");
                                    this.pendingAdd = true;
                                    this.geocodeAddress(this.regionText.trim());
                                    this.progressDialog = ProgressDialog.show(this, null,
                                            "正在添加，请稍候...");
                                    this.progressDialog.setCancelable(false);
                                    this.canSubmit = false;
                                }
                            }

                        } else if (this.currentState.equals("EDITADDRESS")) {

                            // Edit path: three parts set all three ids; fewer set province and
                            // city, leaving countyId at its prior value.
                            if (this.regionParts.length == 3) {
                                final String provinceId = provinceMap.get(this.regionParts[0]);
                                final String cityId = cityMap.get(this.regionParts[1]);
                                final String districtId = districtMap.get(this.regionParts[2]);

                                if (!"".equals(provinceId)) {
                                    this.provinceId = Integer.parseInt(provinceId);
                                }

                                if (!"".equals(cityId)) {
                                    this.cityId = Integer.parseInt(cityId);
                                }

                                if (!"".equals(districtId)) {
                                    this.countyId = Integer.parseInt(districtId);
                                }
                            } else if (this.regionParts.length < 3) {
                                final String provinceId = provinceMap.get(this.regionParts[0]);
                                final String cityId = cityMap.get(this.regionParts[1]);

                                if (!"".equals(provinceId)) {
                                    this.provinceId = Integer.parseInt(provinceId);
                                }

                                if (!"".equals(cityId)) {
                                    this.cityId = Integer.parseInt(cityId);
                                }
                            }

                            // Same decision as the add path, but with pendingEdit and editAddress;
                            // the dialog shows the same text.
                            if (!"".equals(this.detailText)) {
                                // 经纬度非0
                                if (this.latitude != 0.0 && this.longitude != 0.0) {
                                    // 直接编辑
                                    this.editAddress();
                                    this.canSubmit = false;
                                    AppLog.error("addAddressActivity", this.regionText + " "
                                            + this.detailText + "-----------------");
                                } else {
                                    // 经纬度不存在, 先获取经纬度, 再编辑
                                    final String toGetLatLngAddress = this.regionText + " " + this.detailText;
                                    this.pendingEdit = true;
                                    this.geocodeAddress(toGetLatLngAddress.trim());

                                    this.progressDialog = ProgressDialog.show(this, null,
                                            "正在添加，请稍候...");
                                    this.progressDialog.setCancelable(false);

                                    this.canSubmit = false;
                                }
                            } else {
                                // No detail while editing: the region position is used, or the
                                // region is geocoded and the callback completes the edit.
                                if (this.latLng != null) {
                                    this.latitude = this.latLng.latitude;
                                    this.longitude = this.latLng.longitude;
                                    this.editAddress();
                                    this.canSubmit = false;
                                } else {
                                    AppLog.error("addAddressActivity", "网络原因？？");
                                    this.pendingEdit = true;
                                    this.geocodeAddress(this.regionText.trim());

                                    this.progressDialog = ProgressDialog.show(this, null,
                                            "正在添加，请稍候...");
                                    this.progressDialog.setCancelable(false);
                                    this.canSubmit = false;
                                }
                            }

                        }
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT; submitting is re-enabled because
                        // nothing was started.
                        Toast.makeText(this.getApplicationContext(), "请选择省市", 0).show();
                        this.canSubmit = true;
                    }
                } else {
                    // A tap while canSubmit is false only warns against submitting twice.
                    AppUtil2.showToast("正在请求数据，请不要重复提交！", this);
                    AppLog.error("addAddressActivity", "isClick....");
                }
                break;
            case R.id.btn_left_ll:
            case R.id.btn_left:
                // Both back controls return RESULT_OK with isComFromAddAddress set and no address
                // data, then close the screen.
                final Intent intent3 = new Intent();
                intent3.putExtra("isComFromAddAddress", true);
                this.setResult(RESULT_OK, intent3);
                this.finish();
                break;
        }
    }

    /**
     * poiInfos is created before initViews hands it to the adapter, and initServices runs before
     * any view can trigger a geocode.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_address2);
        this.poiInfos = new ArrayList<PoiInfo>();
        this.initServices();
        this.initViews();

        // currentVersion 1 selects "21" and any other value "22".
        if (AppConfig.currentVersion == 1) {
            this.regionCode = "21";
        } else {
            this.regionCode = "22";
        }

        final Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // For EDITADDRESS the stored province, city and county names rebuild the region text,
            // and the stored road detail fills the detail field.
            this.currentState = bundle.getString("currentState");

            if (this.currentState.equals("ADDADDRESS")) {
                this.titleText.setText("新增地址");
            } else if (this.currentState.equals("EDITADDRESS")) {
                this.titleText.setText("编辑地址");
                // 提取传入的省市区信息
                final String provinceName = bundle.getString("provinceName");
                final String cityName = bundle.getString("cityName");
                final String countyName = bundle.getString("countyName");
                final String roadDel = bundle.getString("roadDel");
                this.position = bundle.getInt("position");
                this.roadCode = bundle.getLong("roadCode");
                AppLog.error("addAddressActivity", "position======" + this.position);

                // The four branches come down to two rules: the county is appended when non-empty,
                // and the detail field is filled when roadDel is non-empty.
                if ("".equals(countyName) && "".equals(roadDel)) {
                    this.selectAddressText.setText(provinceName + " " + cityName);
                } else if ("".equals(countyName) && !"".equals(roadDel)) {
                    this.selectAddressText.setText(provinceName + " " + cityName);
                    this.detailAddressEdit.setText(roadDel);
                } else if (!"".equals(countyName) && "".equals(roadDel)) {
                    this.selectAddressText.setText(provinceName + " " + cityName + " " + countyName);
                } else {
                    this.selectAddressText.setText(provinceName + " " + cityName + " " + countyName);
                    this.detailAddressEdit.setText(roadDel);
                }
            }
        }
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            AppLog.error("addAddressActivity", "onFocusChange");
            this.firstIn = false;
            final String detail = this.detailAddressEdit.getText().toString().trim();
            if (!"".equals(detail)) {
                this.searchNearBy(detail);
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(final GeoCodeResult result) {
        // A failed geocode during a pending submit falls back to latLng from an earlier region
        // geocode. Without it, the submit is abandoned and can be made again.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // A failure with no pending submit changes nothing.
            if (this.pendingAdd || this.pendingEdit) {
                if (this.latLng != null) {
                    // 地理编码失败时使用已有的经纬度
                    this.latitude = this.latLng.latitude;
                    this.longitude = this.latLng.longitude;
                    // pendingAdd is tested before pendingEdit, so add wins if both are set.
                    if (this.pendingAdd) {
                        this.addAddress();
                        this.canSubmit = false;
                    } else if (this.pendingEdit) {
                        this.editAddress();
                        this.canSubmit = false;
                    }
                } else {
                    this.pendingAdd = false;
                    this.pendingEdit = false;
                    if (this.progressDialog != null) {
                        this.progressDialog.dismiss();
                    }
                    this.canSubmit = true;
                    AppUtil2.showToast("获取位置失败，请重试", this.getApplicationContext());
                }
            }
            return;
        }

        // A successful geocode always overwrites the coordinates, including any from a tapped POI.
        // A geocode not made for a submit leaves them unknown (0.0).
        this.latitude = result.getLocation().latitude;
        this.longitude = result.getLocation().longitude;

        // A geocode made for a submit completes it with the new coordinates.
        if (this.pendingAdd) {
            this.addAddress();
            this.canSubmit = false;
        } else if (this.pendingEdit) {
            this.editAddress();
            this.canSubmit = false;
        } else {
            // A region geocode stores the region point and runs the POI search for the current
            // detail text.
            this.latLng = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
            this.latitude = 0.0;
            this.longitude = 0.0;

            final String detail = this.detailAddressEdit.getText().toString().trim();
            this.searchNearBy(detail);
        }
    }

    @Override
    public void onGetPoiDetailResult(final PoiDetailResult result) {
        // A failed detail lookup shows a not-found toast; a successful one shows the POI's name
        // and address.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            AppUtil2.showToast("抱歉，未找到结果", this.getApplicationContext());
        } else {
            AppUtil2.showToast(result.getName() + ": " + result.getAddress(),
                    this.getApplicationContext());
        }
    }

    @Override
    public void onGetPoiResult(final PoiResult result) {
        AppLog.error("addAddressActivity", "onGetPoiResult");
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            AppUtil2.showToast(this.getString(R.string.no_search_result), this.getApplicationContext());
            this.poiInfos.clear();
            this.updateEmptyState();
            this.poiAdapter.notifyDataSetChanged();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR
                && result.getCurrentPageNum() == 0) { // 第一页
            this.poiInfos.clear();
            this.poiAdapter.notifyDataSetChanged();
            this.poiInfos.addAll(result.getAllPoi());
            this.poiAdapter.notifyDataSetChanged();

            this.updateEmptyState();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        final PoiInfo item = this.poiInfos.get(position);
        this.detailAddressEdit.setText(item.name);
        if (item.location != null) {
            this.latitude = item.location.latitude;
            this.longitude = item.location.longitude;
        } else {
            this.latitude = 0.0;
            this.longitude = 0.0;
        }

    }
}
