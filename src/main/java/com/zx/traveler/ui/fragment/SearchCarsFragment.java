/*
 * Shows a searchable, paged list of vehicle sources inside its host activity, filtered by origin,
 * destination, vehicle length, load and type, or by plate number and phone. onCreateView builds
 * the views and reads launch extras. onActivityCreated then registers a touch forwarder with the
 * host and starts the first load. Picker dialogs, the address and voice activities (through
 * onActivityResult) and the more-search popup change the shared query fields (ids, filter strings,
 * queryCarNum, queryPhone). Each change resets pageNum and pageState and calls loadSearchResults
 * again. pageState drives which of the loading, error, empty or list views is visible. Vertical
 * swipes reported by handleTouch slide the search bar out of view and back.
 */
package com.zx.traveler.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.zx.traveler.R;
import com.zx.traveler.adapter.CarLengthAdapter;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.fenrarex.ui.AddressActivity;
import com.fenrarex.ui.SearchCars2AnswerActivity;
import com.fenrarex.ui.StartVoiceActivity;
import com.fenrarex.ui.TouchInterceptor;
import com.fenrarex.ui.TruckDetailActivity;
import com.zx.traveler.view.CityPickPopupWindow;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.CarNumberPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for its own clicks, list item clicks, pull-to-refresh header and footer events,
 * and the slide animation of the search bar.
 */
public class SearchCarsFragment extends Fragment
  implements Animator.AnimatorListener, View.OnClickListener, AdapterView.OnItemClickListener, PullFooterListener, PullChangeListener
{
    /**
     * The saved* address ids are only read and written by swapAddressIds here; they swap alongside
     * the query ids but are kept apart from them.
     */
    private int savedStartProvinceId;
    private String orderCompOrg;
    private SharedPreferences.Editor searchPrefsEditor;
    private ConfigManager configManager;
    private ConfigStore dataDictManager;
    /**
     * orgId and customerPhone come from ConfigManager keys in onCreateView.
     */
    String orgId;
    String customerPhone;
    String queryPhone;
    private SharedPreferences searchPrefs;
    String queryCarNum;
    String carLengthId = "";
    String carWeightId = "";
    String vehicleTypeId = "";
    private TextView carNumberTV, carWeightTV, carLengthTV, carTypeTV;
    private LinearLayout carLengthLL, carWeightLL, carTypeLL;
    private TextView destAddressText, sourceAddressText;
    private View searchAnchorView;
    private FrameLayout errorFrame, loadingFrame, emptyFrame;
    private int savedStartCityId;
    private int savedStartCountyId;
    private int savedDestProvinceId;
    private int savedDestCityId;
    private int savedDestCountyId;
    String recommendId;
    private boolean fromHandlePush;
    private CityPickPopupWindow searchPopup;
    ListView resultList;
    private EditText endNumET;
    private EditText phoneNumET;
    private TextView query_btn;
    private String startProvinceName;
    private String startCityName;
    private String startCountyName;
    private String destProvinceName;
    private String destCityName;
    private String destCountyName;
    SearchAnswerAdapter resultAdapter;
    private CityAddressCommonBean startAddressBean;
    private CityAddressCommonBean destAddressBean;
    private ImageView carSourceVoiceIV;
    protected int lastScrollState;
    protected int pendingScrollCount;
    private TouchInterceptor searchListener;
    /**
     * Backing list of the result adapter; the list position given to onItemClick and
     * bindAnswerDialog indexes into this list, so it must stay in step with what the adapter
     * shows.
     */
    LinkedList<SearchAnswerContentItemBean> searchResults = null;
    /**
     * Query ids sent by the search; -1 is written when a condition is cleared, and the values are
     * filled from address beans, intent extras or voice results.
     */
    int startProvinceId;
    int startCityId;
    int destProvinceId;
    int destCityId;
    int startCountyId;
    int destCountyId;
    /**
     * Page counter reset to 1 whenever filters change; the first load of a fresh query passes page
     * 0 to loadSearchResults.
     */
    int pageNum = 1;
    boolean hasMore = true;
    /**
     * View state read by updateViewVisibility: 0 or 1 show the loading frame, 3 the error frame, 4
     * the empty frame, 5 the list. Search-button taps are ignored while it is 1.
     */
    int pageState;
    View gapView;
    /**
     * Last pointer position recorded by handleTouch; each move event is measured against the
     * previous one, not against the touch-down point.
     */
    private float lastTouchY;
    private float lastTouchX;
    private CarNumberPicker carNumPickerView;
    private TextView cancel_btn;
    BaseDialog tipDialog;
    BaseDialog answerDialog;
    private View root;//根layout
    private BaseDialog carLengthDialog;
    private BaseDialog carWeightDialog;
    private BaseDialog carTypeDialog;
    private BaseDialog carNumberDialog;
    private AddressIdResolver addressBook;
    private CityDataDao dictCache;
    private boolean fromMyGoods;
    private String goodsSourceId;
    private CarLengthAdapter lengthAdapter;
    private CarLengthAdapter weightAdapter;
    private CarLengthAdapter typeAdapter;

    /**
     * Request code for the truck detail screen; onActivityResult finishes the host when that
     * screen answers with its own code.
     */
    private static int REQUEST_DETAIL = 211;
    /**
     * Municipality name to id, loaded from CityDataDao when a voice result arrives.
     */
    private HashMap<String, Integer> cityIdMap = null;
    /**
     * Tab codes passed both to CarLengthAdapter and to collectSelected to pick which adapter's
     * selection to read.
     */
    private final int TAB_LENGTH = 1;
    private final int TAB_WEIGHT = 2;
    private final int TAB_TYPE = 3;

    private void registerCallback(){
        // The cast means the host activity must be SearchCars2AnswerActivity; any other host
        // throws ClassCastException here.
        searchListener = new TouchForwardListener(this);
        ((SearchCars2AnswerActivity) this.getActivity()).addTouchListener(searchListener);
    }

    //加载搜索结果
    final void loadSearchResults(int pageNo, String carLengthId, String weightId,
                                 String carTypeId) {
        // Each call creates and runs a new task; nothing here cancels an earlier one still in
        // flight.
        SearchCarsLoadTask task = new SearchCarsLoadTask(this, this.getActivity(),pageNo,carLengthId,weightId,carTypeId);
        task.execute();
    }

    private void initViews(View merge) {

        // Views belong to the more-search popup layout, not to root, so this runs each time the
        // popup is built.
        carNumberTV = (TextView) merge.findViewById(R.id.tv_CarNum);
        endNumET = (EditText) merge.findViewById(R.id.et_endNum);
        phoneNumET = (EditText) merge.findViewById(R.id.et_phoneNum);
        query_btn = (TextView) merge.findViewById(R.id.tv_search);
        cancel_btn = (TextView) merge.findViewById(R.id.tv_search_cancel);

        carNumberTV.setOnClickListener(this);
        query_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        //反显筛选缓存
        if (!ValidateUtil.isBlank(searchPrefs.getString("carShortNum", ""))) {
            // Restores the last values written by saveSearchCache; blank cached values leave the
            // fields untouched.
            carNumberTV.setText(searchPrefs.getString("carShortNum", ""));
        }
        if (!ValidateUtil.isBlank(searchPrefs.getString("carNum2", ""))) {
            endNumET.setText(searchPrefs.getString("carNum2", ""));
        }
        if (!ValidateUtil.isBlank(searchPrefs.getString("phoneNum", ""))) {
            phoneNumET.setText(searchPrefs.getString("phoneNum", ""));
        }
    }

    void loadDetail(SearchAnswerContentItemBean searchAnswerItem) {
        RecordPhoneTask recordPhoneTask = new RecordPhoneTask(this, getActivity(), searchAnswerItem);
        recordPhoneTask.execute();
    }

    void submitChat(final SearchAnswerContentItemBean searchAnswerItem, String carSourceId) {
        RecordPhoneWithComeTypeTask  recordPhoneWithComeTypeTask = new RecordPhoneWithComeTypeTask(this, getActivity(), searchAnswerItem, carSourceId);
        recordPhoneWithComeTypeTask.execute();
    }

    private void bindCarNumberDialog(BaseDialog tipDialog) {
        View dialogView = tipDialog.getContentView();
        TextView tv_carNumberCancel = (TextView) dialogView.findViewById(R.id.net_tv_carNumberCancel);
        TextView tv_carNumberConfirm = (TextView) dialogView.findViewById(R.id.net_tv_carNumberConfirm);
        carNumPickerView = (CarNumberPicker) dialogView.findViewById(R.id.net_carNumberPicker);
        tv_carNumberCancel.setOnClickListener(this);
        tv_carNumberConfirm.setOnClickListener(this);
    }

    //进入电话聊天弹出框
    void bindAnswerDialog(BaseDialog answerDialog, final int position) {
        // position must be a valid index into searchResults, otherwise get throws.
        final SearchAnswerContentItemBean searchItem = searchResults.get(position);
        AppLog.error("SearchCars2Fragment", searchItem.getBlinkPhone()+"");
        View dialogView = answerDialog.getContentView();
        TextView contactBtn = (TextView) dialogView.findViewById(R.id.tv_chat_online);
        TextView tvCallPhone = (TextView) dialogView.findViewById(R.id.tv_callPhone);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.tv_Cancel);
        TextView tvLookDitle = (TextView) dialogView.findViewById(R.id.tv_look_ditle);

        tvLookDitle.setOnClickListener(new SafetyTipClickListener(this));
        cancelBtn.setOnClickListener(new DismissDialogListener3(this, answerDialog));
        contactBtn.setOnClickListener(new ContactClickListener(this, answerDialog, searchItem));
        tvCallPhone.setOnClickListener(new CallPhoneClickListener(this, answerDialog, searchItem));
    }

    private void saveSearchCache(String carNum1, String carNum2, String phoneNum) {
        // Keys match the ones read back in initViews; commit writes synchronously, so the cache is
        // on disk before the popup closes.
        searchPrefsEditor.putString("carShortNum", carNum1);
        searchPrefsEditor.putString("carNum2", carNum2);
        searchPrefsEditor.putString("phoneNum", phoneNum);
        searchPrefsEditor.commit();
    }

    boolean handleTouch(MotionEvent ev){
        // Touch events are ignored while a slide animation runs; onAnimationEnd clears the flag.
        if(animating){
            return false;
        }
        float x;
        float y;
        int action = ev.getAction();
        // The names are crossed: x receives the vertical coordinate and y the horizontal one, and
        // lastTouchY tracks x.
        y = ev.getX();
        x = ev.getY();
        switch (action){
            case MotionEvent.ACTION_MOVE :
                // slideToUp is true when the pointer moved down the screen since the last event.
                float distance = Math.abs(x - lastTouchY);
                boolean slideToUp = x > lastTouchY;
                lastTouchY = x;
                lastTouchX = y;
                // A hide needs more than 70 px of upward movement between two move events while
                // panelShown is false. A restore needs more than 10 px of downward movement while
                // panelShown is true. Example: last y 500, new y 420 gives distance 80 and
                // movement upward, so with panelShown false the bar slides up.
                slideUp = distance > 70 && !panelShown && !slideToUp;
                slideDown = distance > 10 && panelShown && slideToUp;
                LinearLayout targetLayout = searchAllLayout;
                if (slideUp) {
                    animating = true;
                    // Moves the bar from its place to its own height above it and drops the list's
                    // top margin to 0 so the list fills the freed space.
                    slideView(targetLayout, new float[] { 0.0F, -targetLayout.getHeight() });
                    setRefreshTopMargin(0);
                } else if (slideDown) {
                    animating = true;
                    slideView(targetLayout, new float[] { -targetLayout.getHeight(), 0.0F });
                } else {
                    break;
                }
                // Flipped only when an animation was started; panelShown is true while the bar is
                // moved up out of place.
                panelShown = !panelShown;
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = x;
                lastTouchX = y;
                break;
        }
        // Always returns false so the event is never consumed and still reaches the views below.
        return false;
    }

    private String collectSelected(int type) {
        StringBuffer selectedCarLength = new StringBuffer();
        Map<Object, String> selectMap = null;
        String result = null;
        // Any other type leaves selectMap null and the method returns null, which callers turn
        // into "".
        if (type == TAB_LENGTH) {
            selectMap = lengthAdapter.getLengths(TAB_LENGTH);
        }
        else if (type == TAB_WEIGHT) {
            selectMap = weightAdapter.getLengths(TAB_WEIGHT);
        }
        else if (type == TAB_TYPE) {
            selectMap = typeAdapter.getLengths(TAB_TYPE);
        }
        if (selectMap != null) {
            Iterator<String> iter = selectMap.values().iterator();
            while (iter.hasNext()) {
                String s = iter.next();
                selectedCarLength.append(s);
            }
            // Joins every selected value in map order and drops the first character of the result.
            // For example, values ",3" and ",5" give ",3,5" and the method returns "3,5".
            result = selectedCarLength.substring(1);
        }
        return result;
    }

    //根据不同的activity需求,改变传递参数
    private void parseIntentExtras() {
		Bundle localBundle = getActivity().getIntent().getExtras();
        if (localBundle != null) {
			// Three launch modes are checked in order; only the first matching key applies. A
			// recommendation id hides the search bar and gap view entirely.
			if (localBundle.getString("RECOMMED") != null) {
				this.recommendId = localBundle.getString("RECOMMED");
				this.searchAllLayout.setVisibility(View.GONE);
				this.gapView.setVisibility(View.GONE);
			} else if (localBundle.getString("TIPSTATU") != null) {
				// Goods-source mode: only province and city names come from the extras, and each
				// name lookup runs only when the name is not "".
				if (localBundle.getString("TIPSTATU").equals("TIPSTATU")
						|| localBundle.getString("SelectBid").equals("SELECTBID")) {
					this.fromMyGoods = true;
					// Set before the lookups so that, when a lookup is skipped, these stay at -1.
					startCountyId = -1;
					destCityId = -1;
					this.startProvinceName = localBundle.getString("startProvinceAddress");
					this.startCityName = localBundle.getString("startCityAddress");
					this.destProvinceName = localBundle.getString("desProvinceAddress");
					this.destCityName = localBundle.getString("desCityAddress");
					this.goodsSourceId = localBundle.getString("goodsSourceId");
					sourceAddressText.setText(startProvinceName+" "+ startCityName );
					destAddressText.setText(destProvinceName + " " + destCityName);
					if(!"".equals(startProvinceName)){
						startProvinceId = addressBook.getProvinceId(startProvinceName);
					}
					if(!"".equals(startCityName)){
						startCityId = addressBook.getCityId(startCityName, String.valueOf(startProvinceId));
					}
					if(!"".equals(startCountyName)){
						startCountyId = addressBook.getDistrictId(startCountyName, String.valueOf(startCityId));
					}
					if(!"".equals(destProvinceName)){
						destProvinceId = addressBook.getProvinceId(destProvinceName);
					}
					if(!"".equals(destCityName)){
						destCityId = addressBook.getCityId(destCityName, String.valueOf(destProvinceId));
					}
					if(!"".equals(destCountyName)){
						destCountyId = addressBook.getDistrictId(destCountyName, String.valueOf(destCityId));
					}
				}
			} else if (localBundle.getString("FROMCARANSWER").equals("fromCarAnswer")) {
				// Car-answer mode carries full origin and destination down to county, plus a flag
				// telling whether the launch came from a push.
				this.fromMyGoods = true;
				this.fromHandlePush = localBundle.getBoolean("isfromHandlePush", false);
				this.startProvinceName = localBundle.getString("startProvice");
				this.startCityName = localBundle.getString("startCity");
				this.startCountyName = localBundle.getString("startCountry");
				this.destProvinceName = localBundle.getString("desProvice");
				this.destCityName = localBundle.getString("desCity");
				this.destCountyName = localBundle.getString("desCountry");
				this.goodsSourceId = localBundle.getString("goodsSourceId");

				// The address labels are set only when both province names exist, but the id
				// lookups below run regardless.
				if (this.startProvinceName != null && this.destProvinceName != null) {
					sourceAddressText.setText(startProvinceName + " " + startCityName + " " + startCountyName);
					destAddressText.setText(destProvinceName + " " + destCityName + " " + destCountyName);
				}
				// Each lookup uses the id found one level up as its parent, so the province id
				// must be resolved before the city, and the city before the county.
				startProvinceId = addressBook.getProvinceId(startProvinceName);
				startCityId = addressBook.getCityId(startCityName, String.valueOf(startProvinceId));
				startCountyId = addressBook.getDistrictId(startCountyName, String.valueOf(startCityId));
				destProvinceId = addressBook.getProvinceId(destProvinceName);
				destCityId = addressBook.getCityId(destCityName, String.valueOf(destProvinceId));
				destCountyId = addressBook.getDistrictId(destCountyName, String.valueOf(destCityId));
			}
		}
    }

    public int computeScrollY(AbsListView paramAbsListView) {
        int i = 0;
        // Estimates the scroll offset from the first visible child only. Example: first visible
        // position 3, child height 100 and top -40 give 3*100+40 = 340. The estimate holds only
        // when rows share one height, and it is 0 when the list has no children.
        View localView1 = paramAbsListView.getChildAt(0);
        if (localView1 != null) {
            int firstVisiblePosition = paramAbsListView.getFirstVisiblePosition();
            int j = -localView1.getTop();
            i = firstVisiblePosition * localView1.getHeight() + j;
        }
        return i;
    }

    private void bindCarTypeDialog(BaseDialog carTypeDialog) {
        View dialogView = carTypeDialog.getContentView();
        TextView carTypeCancel = (TextView)dialogView.findViewById(R.id.carTypeCancel);
        TextView carTypeConfirm = (TextView)dialogView.findViewById(R.id.carTypeConfirm);
        GridView gridView = (GridView)dialogView.findViewById(R.id.carTypePicker);
        // The adapter is created once and reused on later openings; clearSelected resets its marks
        // so each opening starts with nothing chosen.
        if (typeAdapter == null) {
            typeAdapter = new CarLengthAdapter(loadVehicleTypes(), getActivity(), TAB_TYPE);
        }
        gridView.setAdapter(typeAdapter);
        typeAdapter.clearSelected();
        carTypeCancel.setOnClickListener(this);
        carTypeConfirm.setOnClickListener(this);
    }

    private void initPageViews() {
		// Round, disk- and memory-cached avatar options with the default head image shown while
		// loading and on failure.
		imageOptions= new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img_head)
				.showImageOnFail(R.drawable.default_img_head)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(100)).build();

        // Must run before parseIntentExtras, which uses addressBook, the address labels,
        // searchAllLayout and gapView.
        searchResults = new LinkedList<>();
        addressBook = new AddressIdResolver(getActivity());

        destAddressText = (TextView) root.findViewById(R.id.searchCars_destAddressTV);
        sourceAddressText = (TextView) root.findViewById(R.id.searchCars_sourceAddressTV);
        destAddressText.setOnClickListener(this);
        sourceAddressText.setOnClickListener(this);
        root.findViewById(R.id.ll_img_search).setOnClickListener(this);
        root.findViewById(R.id.img_search).setOnClickListener(this);
        root.findViewById(R.id.iv_changeAddress).setOnClickListener(this);

        this.errorFrame = ((FrameLayout) this.root.findViewById(R.id.pageError));
        this.loadingFrame = ((FrameLayout) this.root.findViewById(R.id.pageLoading));
        this.emptyFrame = ((FrameLayout) this.root.findViewById(R.id.pageEmpty));
        // The list, error, loading and empty frames are toggled together by updateViewVisibility.
        this.resultList = ((ListView) this.root.findViewById(R.id.myXlistview));
        this.errorFrame.setOnClickListener(this);
        this.gapView = this.root.findViewById(R.id.view_gone);
        this.searchAnchorView = this.root.findViewById(R.id.view_search);
        this.searchAllLayout = ((LinearLayout) this.root.findViewById(R.id.ll_searchAll));
        this.carTypeLL = ((LinearLayout) this.root.findViewById(R.id.searchcars_carTypeLL));
        this.carLengthLL = ((LinearLayout) this.root.findViewById(R.id.searchcars_carLengthLL));
        this.carWeightLL = ((LinearLayout) this.root.findViewById(R.id.searchcars_carWeightLL));
        this.carTypeTV = ((TextView) this.root.findViewById(R.id.searchcars_carTypeTV));
        this.carLengthTV = ((TextView) this.root.findViewById(R.id.searchcars_carLengthTV));
        this.carWeightTV = ((TextView) this.root.findViewById(R.id.searchcars_carWeightTV));
        this.carSourceVoiceIV = ((ImageView) this.root.findViewById(R.id.searchCarVoiceIV));
        this.carTypeLL.setOnClickListener(this);
        this.carLengthLL.setOnClickListener(this);
        this.carWeightLL.setOnClickListener(this);
        carSourceVoiceIV.setOnClickListener(this);
        //更多查询
        this.moreSearchLayout = ((LinearLayout) this.root.findViewById(R.id.ll_more_search));
        this.moreSearchLayout.setOnClickListener(this);

        // The header listener receives onPullChanged and the footer listener onFooterRefresh.
        resultAdapter = new SearchAnswerAdapter(this);
        resultList.setAdapter(resultAdapter);
        this.refreshView = ((PullToRefreshView) this.root.findViewById(R.id.main_pull_refresh_view));
        this.refreshView.setHeaderRefreshListener(this);
        this.refreshView.setFooterRefreshListener(this);
        resultList.setOnItemClickListener(this);
        resultList.setOnScrollListener(new ListScrollListener(this));
    }
    //车长筛选
    private void bindCarLengthDialog(BaseDialog carLengthDialog) {
        View dialogView = carLengthDialog.getContentView();
        TextView carLengthCancel = (TextView) dialogView.findViewById(R.id.car_length_cancel);
        TextView carLengthConfirm = (TextView) dialogView.findViewById(R.id.car_length_confirm);
        carLengthCancel.setOnClickListener(this);
        carLengthConfirm.setOnClickListener(this);
        GridView gridView = (GridView)dialogView.findViewById(R.id.gridView);
        // Lengths come from the VEHICLE_LENGTH dictionary the first time only; later openings
        // reuse the cached adapter.
        if (lengthAdapter == null) {
            lengthAdapter = new CarLengthAdapter(loadVehicleLengths(), getActivity(), TAB_LENGTH);
        }
        lengthAdapter.clearSelected();
        gridView.setAdapter(lengthAdapter);
    }

    /**
     * Exchanges the saved origin and destination ids together with the two city names, and the
     * origin and destination that the search sends, ids and address beans.
     */
    private void swapAddressIds() {
        // Temporaries hold the origin values so both directions can be written without losing
        // them.
        int i = this.savedStartProvinceId;
        int j = this.savedStartCityId;
        int k = this.savedStartCountyId;
        String str = this.startCityName;
        this.savedStartProvinceId = this.savedDestProvinceId;
        this.savedStartCityId = this.savedDestCityId;
        this.savedStartCountyId = this.savedDestCountyId;
        this.startCityName = this.destCityName;
        this.savedDestProvinceId = i;
        this.savedDestCityId = j;
        this.savedDestCountyId = k;
        this.destCityName = str;
        CityAddressCommonBean swapBean = this.startAddressBean;
        this.startAddressBean = this.destAddressBean;
        this.destAddressBean = swapBean;
        int swapId = this.startProvinceId;
        this.startProvinceId = this.destProvinceId;
        this.destProvinceId = swapId;
        swapId = this.startCityId;
        this.startCityId = this.destCityId;
        this.destCityId = swapId;
        swapId = this.startCountyId;
        this.startCountyId = this.destCountyId;
        this.destCountyId = swapId;
    }

    //车重筛选
    private void bindCarWeightDialog(BaseDialog carWeightDialog) {
        View dialogView = carWeightDialog.getContentView();
        TextView carTypeCancel = (TextView) dialogView.findViewById(R.id.carWeightCancel);
        TextView carTypeConfirm = (TextView) dialogView.findViewById(R.id.carWeightConfirm);
        GridView gridView = (GridView)dialogView.findViewById(R.id.carWeightPicker);
        // Built once from the VEHICLE_LOAD dictionary and reused, with its marks cleared on each
        // opening.
        if (weightAdapter == null) {
            weightAdapter = new CarLengthAdapter(loadVehicleLoads(), getActivity(), TAB_WEIGHT);
        }
        weightAdapter.clearSelected();
        gridView.setAdapter(weightAdapter);
        carTypeCancel.setOnClickListener(this);
        carTypeConfirm.setOnClickListener(this);

    }

    private void swapAddressNames() {
        // Swaps only the name fields; labels and ids are swapped by the caller and swapAddressIds.
        String str1 = this.startProvinceName;
        String str2 = this.startCityName;
        String str3 = this.startCountyName;
        this.startProvinceName = this.destProvinceName;
        this.startCityName = this.destCityName;
        this.startCountyName = this.destCountyName;
        this.destProvinceName = str1;
        this.destCityName = str2;
        this.destCountyName = str3;
    }
    private void bindTipDialog(BaseDialog dialog) {
        View localView = dialog.getContentView();
        // The next button toggles among these images and the last one closes the tip dialog.
        ImageView originalIV = (ImageView)localView.findViewById(R.id.tips_voice_image);
        ImageView nextIV = (ImageView)localView.findViewById(R.id.tips_next_image);
        ImageView selectIV = (ImageView)localView.findViewById(R.id.tips_select_image);
        ImageView wcIV = (ImageView)localView.findViewById(R.id.tips_wc_image);
        nextIV.setOnClickListener(new ToggleVisibilityListener(this, originalIV, nextIV, selectIV, wcIV));
        wcIV.setOnClickListener(new DismissIfShowingListener(this));
    }

    final void updateViewVisibility() {
        // Loading shows for states 0 and 1. Error shows only for 3, empty only for 4 and the list
        // only for 5. Example: state 2 hides all four.
        this.loadingFrame.setVisibility(this.pageState != 0 && this.pageState != 1 ? View.INVISIBLE : View.VISIBLE);
        this.errorFrame.setVisibility(this.pageState == 3 ? View.VISIBLE : View.INVISIBLE);
        this.emptyFrame.setVisibility(this.pageState == 4 ? View.VISIBLE : View.INVISIBLE);
        this.resultList.setVisibility(this.pageState != 5 ? View.INVISIBLE : View.VISIBLE);
    }

    private List<String> loadVehicleTypes() {
        List<String> carLengthList = new ArrayList<>();
        // Returns the names stored under the VEHICLE_STATUS dictionary key, which fill the
        // vehicle-type grid.
        return ConfigStore.getInstance(getActivity()).getNames("VEHICLE_STATUS");
    }

    //车长数据加载
    private List<String> loadVehicleLengths() {
        List<String> carLengthList = new ArrayList<>();
        return ConfigStore.getInstance(getActivity()).getNames("VEHICLE_LENGTH");
    }

    //车重数据加载
    private List<String> loadVehicleLoads() {
        List<String> carLoadList = new ArrayList<>();
        return ConfigStore.getInstance(getActivity()).getNames("VEHICLE_LOAD");
    }

	private void showFirstSearchTip() {
		// A separate preference file holds the one-time tip flag.
		SharedPreferences localSharedPreferences = getActivity().getSharedPreferences("tip_setfirst", 0);
		// Missing flag counts as true, so the tip appears on the first run. The flag is then
		// written false, so later runs skip it.
		if (localSharedPreferences.getBoolean("isSerchTip", true)) {
			tipDialog = DialogUtil.showSelectCarGoodsDialog(getActivity());
			bindTipDialog(tipDialog);
			SharedPreferences.Editor localEditor = localSharedPreferences.edit();
			localEditor.putBoolean("isSerchTip", false);
			localEditor.commit();

		}

	}

    protected DisplayImageOptions imageOptions= null;
	/**
	 * Set after the search bar slides up out of place and cleared when it slides back; handleTouch
	 * and onAnimationEnd read it.
	 */
	boolean panelShown = false;
	/**
	 * Guards handleTouch so a second slide cannot start until onAnimationEnd resets it.
	 */
	boolean animating = false;
	float slideOffset = 0.0F;
    /**
     * Fallback text used when the OREDER_COMP_ORG dictionary has no entries.
     */
    private String defaultCompany = "示例市场为货运交易提供担保，确保交易安全！需要交易请到示例货运交易大厦进行交易，地址示例路1号。联系电话：13000000000";
    private LinearLayout moreSearchLayout;
    LinearLayout searchAllLayout;
    PullToRefreshView refreshView;
    private boolean slideDown = false;
    private boolean slideUp = false;


    protected void slideView(View view, float[] slideDistance) {
        // Animates translationY over 600 ms with ease-in-out; this fragment is the listener, so
        // onAnimationEnd fixes the list margin when the slide finishes.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY",slideDistance);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(600);
        objectAnimator.addListener(this);
        objectAnimator.start();
        // The gap view is hidden as soon as either slide starts and nothing here shows it again.
        gapView.setVisibility(View.GONE);
    }

    public void setRefreshTopMargin(int topMargin){
        // Replaces the refresh view's layout params with new match-parent ones, so only the top
        // margin is carried over.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0,topMargin,0,0);
        refreshView.setLayoutParams(layoutParams);
        refreshView.invalidate();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView paramPullToRefreshView) {
        // Loading the next page is delayed by a second after the footer pull.
        this.refreshView.postDelayed(new LoadMoreRunnable3(this), 1000L);
    }
    @Override
    public void onPullChanged(PullToRefreshView paramPullToRefreshView) {
        // The refresh runnable is posted with a one-second delay; the search button also calls
        // this method directly to run a search.
        this.refreshView.postDelayed(new RefreshRunnable2(this), 1000L);
    }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // The first-run tip is skipped in recommendation mode, where the search bar is hidden.
        if(ValidateUtil.isBlank(recommendId)){
            showFirstSearchTip();
        }
        // Registered before the first load so swipes are tracked from the start.
        registerCallback();
        pageState = 1;
        updateViewVisibility();
        // Initial query with no filters; state 1 keeps the loading frame up until the task updates
        // pageState.
        loadSearchResults(0, "", "", "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 110 is the origin picker request and -1 is RESULT_OK. The chosen bean is kept, and its
		// ids are copied into the query only when the search button is tapped.
		if (requestCode == 110 && resultCode == -1) {
			String str4 = data.getStringExtra("resultAddressText");
            startAddressBean = (CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
            this.startProvinceName = startAddressBean.getProvinceText();
            this.startCityName = startAddressBean.getCityText();
            this.startCountyName = startAddressBean.getCountyText();
            // An empty address text puts back the origin placeholder, which onClick treats as no
            // selection.
            if ("".equals(str4)) {
				sourceAddressText.setText("始发地");
			} else {
				sourceAddressText.setText(str4);
			}
		} else if (requestCode == 111 && resultCode == -1) {
            destAddressBean = (CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
			String str5 = data.getStringExtra("resultAddressText");
            this.destProvinceName = destAddressBean.getProvinceText();
            this.destCityName = destAddressBean.getCityText();
            this.destCountyName = destAddressBean.getCountyText();
			if ("".equals(str5)) {
				destAddressText.setText("目的地");
			} else {
				destAddressText.setText(str5);
			}
		} else if ((requestCode == REQUEST_DETAIL) && (resultCode == TruckDetailActivity.defaultRequestCode)) {
			getActivity().finish();
		} else if(resultCode == StartVoiceActivity.requestCode){
			if(dictCache == null){
				dictCache = CityDataDao.getInstance(getActivity());
			}
            // Lazily opens the city DAO once and refreshes the municipality map on every voice
            // result.
            cityIdMap = dictCache.getMunicipalityIds();
			Bundle bundle2 = data.getExtras();
			// The extras carry a type word plus source and destination place names recognised from
			// speech.
			String voiceType = bundle2.getString("type");
			String dest_City = bundle2.getString("dest_city");
			String src_city = bundle2.getString("src_city");
			if(voiceType != null){
				// Only the vehicle type triggers a search here; the goods type gets a pointer to
				// the goods list, and anything else gets an error toast.
				if(voiceType.equals("车")){
					Map provinceIdName = dictCache.getIdToNameMap("SYS_PROVINCE");
					Map provinceNameId = dictCache.getNameToIdMap("SYS_PROVINCE");

					// A name is treated as a province when it appears among the province
					// dictionary's names.
					boolean sourceProvince = provinceIdName.containsValue(src_city);//如果源地中包含省份
					boolean destProvince = provinceIdName.containsValue(dest_City);

					// The province shown for an ordinary city is found through the city's parent
					// id looked up by name.
					String srcProvinceName = (String) provinceIdName.get(dictCache.getParentIdByName(src_city)+"");
					String destProvinceName = (String) provinceIdName.get(dictCache.getParentIdByName(dest_City)+"");

					// Municipalities are checked first, so such a name is shown as both province
					// and city and only the city id is set.
					if(cityIdMap.containsKey(src_city)){//源城市为直辖市
						sourceAddressText.setText(src_city+" "+src_city+"市");
						startCityId = cityIdMap.get(src_city);
					}else if(sourceProvince){//如果城市为省份
						sourceAddressText.setText(src_city);
						startProvinceId = Integer.parseInt((String) provinceNameId.get(src_city));
					}else{
						sourceAddressText.setText(srcProvinceName+" "+src_city+"市");
						startCityId = dictCache.getCityIdByName(src_city);
					}

					// The destination follows the same three cases, except that a municipality id
					// comes from getCityIdByName rather than cityIdMap.
					if(cityIdMap.containsKey(dest_City)){//目的地为直辖市
						destAddressText.setText(dest_City+" "+dest_City+"市");
						destCityId = dictCache.getCityIdByName(dest_City);
					}else if(destProvince){//如果城市为省份
						destAddressText.setText(dest_City);
						destProvinceId = Integer.parseInt((String) provinceNameId.get(dest_City));
					}else {
						destAddressText.setText(destProvinceName+" "+dest_City+"市");
						destCityId = dictCache.getCityIdByName(dest_City);

					}

					// A voice search drops every vehicle, plate and phone filter, and resets the
					// labels to their placeholders.
					carTypeTV.setText("车型");
					vehicleTypeId = "";
					carWeightTV.setText("载重");
					carWeightId = "";
					carLengthTV.setText("车长");
					carLengthId = "";
					queryCarNum = "";
					queryPhone = "";
					searchResults.clear();
					resultAdapter.notifyDataSetChanged();
					pageNum = 1;
					pageState = 1;
					updateViewVisibility();
					// Reloads from the first page with empty filter strings to match the cleared
					// fields.
					loadSearchResults(0, "", "", "");

				}else if(voiceType.equals("货")){
					Toast.makeText(getActivity(), "请前往货源列表查找货源!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getActivity(), "语义不正确，请输入正确的语义！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "语义不正确，请输入正确的语义！", Toast.LENGTH_SHORT).show();
			}
		}


		// Always forwarded to the superclass after the handling above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

    @Override
	public void onAnimationEnd(Animator arg0) {
        // Only after the slide back, and only when the bar is not GONE, does the list get a top
        // margin equal to the bar height so the two don't overlap.
        if(searchAllLayout.getVisibility() != View.GONE && !panelShown){
            setRefreshTopMargin(searchAllLayout.getHeight());
        }
		// Lets handleTouch accept swipes again.
		animating = false;
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		
		// Opens the address picker with the current origin text; the placeholder is sent as "" so
		// the picker starts empty.
		case R.id.searchCars_sourceAddressTV:  //始发地
			String sourceAddress = sourceAddressText.getText().toString();
			if("始发地".equals(sourceAddress)){
				sourceAddress = "";
			}
			Intent intent = new Intent(getActivity(), AddressActivity.class);
			intent.putExtra("cityNecessary", false);
			intent.putExtra("countyNecessary", false);
			intent.putExtra("netCommonAddress", false);
			intent.putExtra("addressText", sourceAddress);
			startActivityForResult(intent, 110);
			break;
		case R.id.iv_changeAddress:
			String sourceAddress1 = sourceAddressText.getText().toString();
			String destAddress1 = destAddressText.getText().toString();
			// Swapping is skipped unless both ends are real addresses.
			if("始发地".equals(sourceAddress1) || "目的地".equals(destAddress1)){
				break;
			}
			destAddressText.setText(sourceAddress1);
			sourceAddressText.setText(destAddress1);
			swapAddressNames();
			// Labels, names and ids are swapped together; the saved beans also swap inside
			// swapAddressIds.
			swapAddressIds();
			break;
		case R.id.searchCars_destAddressTV:  //目的地址
			String destAddress = destAddressText.getText().toString();
			if("目的地".equals(destAddress)){
				destAddress = "";
			}
			Intent sintent = new Intent(getActivity(), AddressActivity.class);
			sintent.putExtra("countyNecessary", false);
			sintent.putExtra("cityNecessary", false);
			sintent.putExtra("netCommonAddress", false);
			sintent.putExtra("addressText", destAddress);
			startActivityForResult(sintent, 111);
			break;

		case R.id.searchCarVoiceIV:
			Intent voiceIntent = new Intent(getActivity(), StartVoiceActivity.class);
			// The voice screen's answer is recognised in onActivityResult by its result code, not
			// by this request code.
			startActivityForResult(voiceIntent, 3);
			break;

		case R.id.ll_img_search:
		case R.id.img_search:
			// Ignored while a load is in progress, so repeated taps don't start overlapping
			// searches.
			if (pageState != 1){
					if(startAddressBean != null){
						startProvinceId = startAddressBean.getProvinceId();
						startCityId =  startAddressBean.getCityId();
						startCountyId = startAddressBean.getCountyId();
					}
					if(destAddressBean != null){
						destProvinceId = destAddressBean.getProvinceId();
						destCityId = destAddressBean.getCityId();
						destCountyId = destAddressBean.getCountyId();
					}
					searchResults.clear();
					pageState = 1;
					updateViewVisibility();
					queryCarNum = "";
					queryPhone = "";
					// Triggers the delayed refresh path instead of calling loadSearchResults
					// directly.
					onPullChanged(refreshView);
			}
			break;

		case R.id.searchcars_carLengthLL:
			// Each filter dialog opens as a 360-high bottom dialog, and its confirm and cancel
			// buttons route back into this switch.
			carLengthDialog = PickerDialogs.showBottomDialogWithHeight(getActivity(),R.layout.net_car_length_select_dialog, 360);
			bindCarLengthDialog(carLengthDialog);
			break;
			
		case R.id.searchcars_carWeightLL:
			carWeightDialog = PickerDialogs.showBottomDialogWithHeight(getActivity(),R.layout.net_car_weight_select_dialog, 360);
			bindCarWeightDialog(carWeightDialog);
			break;
			
		case R.id.searchcars_carTypeLL:
			carTypeDialog = PickerDialogs.showBottomDialogWithHeight(getActivity(),R.layout.net_car_type_select_dialog, 360);
			bindCarTypeDialog(carTypeDialog);
			break;
		case R.id.ll_more_search:
            // A fresh popup is inflated on each tap, and initViews fills it from the search cache.
            View localView = AppUtil2.inflateView(R.layout.seach_pop);
            searchPopup = new CityPickPopupWindow(getActivity(), localView, searchAnchorView);
            initViews(localView);
            break;

		case R.id.pageError:  //加载错误
			pageNum = 1;
			pageState = 1;
			updateViewVisibility();
			// Retries from the first page with the filters currently held.
			loadSearchResults(0, carLengthId, carWeightId, vehicleTypeId);
			break;

        // Cancel clears this filter and resets its label, but does not reload the list.
        case R.id.car_length_cancel:
            carLengthTV.setText("车长");
            carLengthId = "";
            carLengthDialog.dismiss();
            break;

		case R.id.car_length_confirm:
			carLengthDialog.dismiss();
            String selected = collectSelected(TAB_LENGTH);
            // A null selection becomes "" so the load task never receives null.
            carLengthId = selected == null ? "" : selected;
			AppLog.error("SearchCars2Fragment", "carSourceLengthId:"+carLengthId);
			searchResults.clear();
			resultAdapter.notifyDataSetChanged(); //刷新数据
			pageNum = 1;
			pageState = 1;
			updateViewVisibility();
			// Reloads from the first page with all three current filters; the weight and type
			// confirms follow the same steps.
			loadSearchResults(0, carLengthId, carWeightId, vehicleTypeId);
			break;
			
		case R.id.net_tv_carNumberCancel:
			carNumberDialog.dismiss();
			break;

		case R.id.net_tv_carNumberConfirm:
			// The picked plate prefix only fills the popup's label; the search itself runs from
			// tv_search.
			String carNum2 = carNumPickerView.getPlateNumber();
			carNumberTV.setText(carNum2);
			carNumberDialog.dismiss();
			break;

		case R.id.carTypeCancel:
			carTypeTV.setText("车型");
			vehicleTypeId = "";
			carTypeDialog.dismiss();
			break;

		case R.id.carTypeConfirm:
			String type = collectSelected(TAB_TYPE);
			vehicleTypeId  = type == null ? "" : type;
			AppLog.error("SearchCars2Fragment", "vehicleTypeId:"+vehicleTypeId);
			carTypeDialog.dismiss();
			searchResults.clear();
			resultAdapter.notifyDataSetChanged(); //刷新数据
			pageNum = 1;
			pageState = 1;
			updateViewVisibility();
			loadSearchResults(0, carLengthId, carWeightId, vehicleTypeId);
			break;

		case R.id.carWeightCancel:
			carWeightTV.setText("载重");
			carWeightId = "";
			carWeightDialog.dismiss();
			break;

		case R.id.carWeightConfirm:
			String length1 = collectSelected(TAB_WEIGHT);
			carWeightId  = length1 == null ? "" : length1;
			AppLog.error("SearchCars2Fragment", "carSourceWeightId:"+carWeightId);
			carWeightDialog.dismiss();
			searchResults.clear();
			resultAdapter.notifyDataSetChanged(); //刷新数据
			pageNum = 1;
			pageState = 1;
			updateViewVisibility();
			loadSearchResults(0, carLengthId, carWeightId, vehicleTypeId);
			break;

		case R.id.tv_CarNum:
			carNumberDialog = PickerDialogs.showBottomDialog(getActivity(),R.layout.net_car_number_pick_dialog);
			bindCarNumberDialog(carNumberDialog);
			break;
		// Cancelling the popup also empties the cached plate and phone values.
		case R.id.tv_search_cancel:  // 搜索取消，清空缓存并关闭弹出窗
			saveSearchCache("", "", "");
			searchPopup.dismiss();
			break;
		case R.id.tv_search: // 缓存当前选项，弹出窗消失，更新数据
			// The full plate is the prefix label joined with the typed tail.
			String startCode = carNumberTV.getText().toString().trim();
			String endCord = endNumET.getText().toString().trim();
			String vehicleNo = startCode + endCord;
			String phoneNum = phoneNumET.getText().toString().trim();
			// Checks run in order: a non-blank plate must match the plate rule, then a non-blank
			// phone must pass the eleven-digit check, and at least one of the two must be present.
			if(!ValidateUtil.isBlank(vehicleNo)){
				if(!ValidateUtil.isPlateNumber(vehicleNo)){
					AppUtil2.showToast("车牌号填写有误", AppUtil2.getContext());
					return;
				}
			}
			if(!ValidateUtil.isBlank(phoneNum)){
				if(!ValidateUtil.isElevenDigits(phoneNum)){
					AppUtil2.showToast("手机号填写有误", AppUtil2.getContext());
					return;
				}
			}
			if(ValidateUtil.isBlank(vehicleNo) && ValidateUtil.isBlank(phoneNum)){
				AppUtil2.showToast("查询条件不能为空", AppUtil2.getContext());
				return;
			}
			// Only valid input is cached, so the popup reopens with what was last searched.
			saveSearchCache(startCode, endCord, phoneNum);
			searchPopup.dismiss();
			searchResults.clear();
			pageState = 1;
			updateViewVisibility();
			this.queryCarNum = vehicleNo;
			this.queryPhone = phoneNum;

			// 删除选取条件
			startProvinceId = -1;
			// Plate and phone searches ignore place, so every address id goes to -1 and every
			// vehicle filter to "".
			startCityId = -1;
			startCountyId = -1;
			destProvinceId = -1;
			destCityId = -1;
			destCountyId = -1;
			destAddressText.setText("目的地");
			sourceAddressText.setText("始发地");
			carWeightId = "";
			carLengthId = "";
			vehicleTypeId = "";
			// The new plate and phone are passed through the fields set above, not through these
			// arguments.
			loadSearchResults(0, "", "", "");
			break;
		default:
			break;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The layout is inflated into root, which later methods use to find their views.
        this.root = paramLayoutInflater.inflate(R.layout.acticity_searchcars_fragment, paramViewGroup, false);
        // Mode 0 is MODE_PRIVATE; the editor is kept for saveSearchCache.
        searchPrefs = getActivity().getSharedPreferences("SearchGoodsSharedPreference", 0);
        searchPrefsEditor = searchPrefs.edit();
        this.configManager = ConfigManager.getInstance(getActivity());
        this.orgId = this.configManager.getValue("BAI_YUN_ORG_ID");
        this.customerPhone = this.configManager.getValue("BAIYUN_CUSTOMER_PHONE");
        dataDictManager = ConfigStore.getInstance(getActivity());
        // The first name in the OREDER_COMP_ORG dictionary wins; an empty list falls back to
        // defaultCompany.
        List<String> allOrderCompOrgs = dataDictManager.getNames("OREDER_COMP_ORG");
        if (allOrderCompOrgs.size() > 0) {
            orderCompOrg = allOrderCompOrgs.get(0);
        }
        else {
            orderCompOrg = defaultCompany;
        }
        initPageViews();
        // Runs after initPageViews because it writes to views and uses addressBook created there.
        parseIntentExtras();
		return this.root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes searchResults directly, which assumes the list has no header rows.
        SearchAnswerContentItemBean item = searchResults.get(position);
        Intent searchAnswerDetailIntent = new Intent(getActivity(), TruckDetailActivity.class);
        // The goods id is attached only when the fragment was opened for a goods source or from a
        // push.
        if (fromMyGoods || fromHandlePush) {
            searchAnswerDetailIntent.putExtra("isfromMyGoodsSource", fromMyGoods);
            searchAnswerDetailIntent.putExtra("goodsId", goodsSourceId);
        }
        searchAnswerDetailIntent.putExtra("carSourceId", item.getCarSourceId());
        // Started for a result so the detail screen can close this host through onActivityResult.
        startActivityForResult(searchAnswerDetailIntent, REQUEST_DETAIL);
	}

}
