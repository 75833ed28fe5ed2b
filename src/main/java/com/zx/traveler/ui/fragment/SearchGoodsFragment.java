/*
 * Shows a paged list of goods listings that can be filtered by origin, destination, goods type,
 * publish date, bidding flag or a poster's phone number, and lets a driver open a listing, contact
 * the poster or place a bid. onCreateView inflates the layout, reads config and intent extras and
 * wires the views. onActivityCreated turns the launch extras into address text and region ids and
 * makes the first loadGoods call. Each filter change, pull or retry clears goodsList, sets
 * pageState to loading and calls loadGoods again. The slotA/slotB ids are the origin and
 * destination sent with each query, and pageState decides which of four overlay views
 * updateStatusViews shows. Bidding uses a bottom dialog whose countdown is driven by a Timer
 * running ReportTask, with updateCountdown turning the end time into padded strings.
 */
package com.zx.traveler.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.adapter.CarLengthAdapter;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.service.SysStaticDataService;
import com.fenrarex.ui.AddressActivity;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.ConsumeTouchListener;
import com.fenrarex.ui.GoodsDetailActivity;
import com.fenrarex.ui.MyCarActivity;
import com.fenrarex.ui.SearchGoodsAnswer2Activity;
import com.fenrarex.ui.SearchGoodsAnswerActivity;
import com.fenrarex.ui.StartVoiceActivity;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.QueryDataReader;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.CityPickPopupWindow;
import com.zx.traveler.view.FloatImageView;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.GoodsIsBiddPicker;
import com.zx.traveler.view.address.picker.SearchGoodsPubDatePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/**
 * The lint suppression covers the extra constructor: the framework recreates fragments through the
 * no-argument constructor, so after a recreation isFromIsexHome falls back to false.
 */
@SuppressLint("ValidFragment")
public class SearchGoodsFragment extends Fragment implements Animator.AnimatorListener, View.OnClickListener,
        AdapterView.OnItemClickListener, PullFooterListener, PullChangeListener {
    /**
     * Bottom dialog for bidding on one listing, created in openGoodsDetail when the listing's
     * isBidd value is "1".
     */
    BaseDialog biddDetailDialog;
    /**
     * Drives the bid countdown; startCountdown replaces it and onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Countdown fields looked up in initBiddDetailDialog; they exist only once a bid dialog has
     * been opened.
     */
    TextView daysText, hoursText, minutesText, secondsText;
    private TextView lowestMoneyText, paysCountText;
    TextView selectMyCarsText;
    EditText payMoneyEdit;
    /**
     * Whole seconds left until the bid ends, as computed by updateCountdown; it is zero or
     * negative once the end time has passed.
     */
    private long biddTimes;
    /**
     * Two-digit countdown parts written by updateCountdown, all "00" once the bid has ended.
     */
    protected String daysStr;
    protected String hoursStr;
    protected String minutesStr;
    protected String secondsStr;
    Dialog payDialog;
    /**
     * When true, onActivityCreated shows the first-run tip; readIntentExtras sets it false when
     * the screen is opened for a car source or a push.
     */
    private boolean istripi = true;
    LinearLayout ll_searchAll;
    View view_gone;

    /**
     * Bidding filter passed to loadGoods: 0 for non-bidding, 1 for bidding, and -1 after a
     * phone-number search clears every filter.
     */
    int biddFlag;
    /**
     * Set by updateCountdown as soon as the computed remaining time reaches zero.
     */
    boolean biddEnded;

    /**
     * Car source details taken from the launch extras and forwarded to the detail and order calls
     * when fromMyCarSource or fromHandlePush is set.
     */
    String carSourceId;
    String vehicleCode;
    private String plateNumber;

    BaseDialog tipDialog;
    /**
     * Loaded by the voice branch of onActivityResult; its keys are names checked with containsKey
     * and its values are used as city ids.
     */
    private HashMap<String, Integer> municipalityIds = null;
    private boolean isOpenVoice = false;
    /**
     * True while the search bar is slid out of view; onSlideTouch flips it each time it starts a
     * slide.
     */
    boolean isUpSlide = false;
    /**
     * Set while a slide animation runs so onSlideTouch ignores touches until onAnimationEnd clears
     * it.
     */
    boolean isSliding = false;
    float factY = 0;
    /**
     * Static, so the window manager and floating view are shared by every instance of this
     * fragment.
     */
    private static WindowManager windowManager;
    private static FloatImageView floatingView;
    private boolean slideedDown = false;
    private boolean slideedUp = false;
    private boolean isFromIsexHome = false;
    /**
     * Passed to RequestUtil.loadBiddPrice so results can be posted back to this fragment.
     */
    Handler handler = new SearchGoodsHandler(this);

    private EditText phoneEdit;
    private TextView searchText;
    private TextView tv_search_cancel;
    /**
     * Created in bindSearchCallback and registered with the host activity's touch listeners.
     */
    private ConsumeTouchListener searchCallback;
	/**
	 * Code-to-name map of the "OREDER_COMP_ORG" dictionary entries; comp is the first listed value
	 * and compName its looked-up name.
	 */
	private HashMap<String, String> dataMap3;
	private String comp;
	/**
	 * Last touch position seen by onSlideTouch; it is updated on every move, so each distance is
	 * measured between two consecutive events.
	 */
	private float downY;
	private float downX;
   private  CityPickPopupWindow searchPopup ;
   private  View searchView;
	private SharedPreferences.Editor editor;
	private View rootView;
	private String guaranteeNotice = "示例市场为货运交易提供担保，确保交易安全！需要交易请到示例货运交易大厅进行交易，地址示例路测试。联系电话：10000000000";
	/**
	 * Used when the framework recreates the fragment; isFromIsexHome keeps its default of false.
	 */
	public SearchGoodsFragment(){
		
	}
    @SuppressLint("ValidFragment")
	public SearchGoodsFragment(boolean isIndexPage) {
        isFromIsexHome = isIndexPage;
    }
    /**
     * Does nothing when no floating view exists; after removing the view the reference is cleared,
     * so a second call is a no-op.
     */
    public static void dismissFloatingView(Context context) {
        if (floatingView != null) {
            windowManager = getWindowManager(context);
            windowManager.removeView(floatingView);
            floatingView = null;
        }
    }
    /**
     * Sets up the phone search popup: hides the plate selector and prefills the number last saved
     * under "billIdSearch".
     */
    private void initSearchPopView(View view) {
    	LinearLayout ll_morePlateNum = (LinearLayout) view.findViewById(R.id.ll_plateNum_select);
    	ll_morePlateNum.setVisibility(View.GONE);
    	phoneEdit = (EditText) view.findViewById(R.id.et_phoneNum);
    	searchText = (TextView) view.findViewById(R.id.tv_search);
        tv_search_cancel = (TextView) view.findViewById(R.id.tv_search_cancel);
        if(!ValidateUtil.isBlank(searchPrefs.getString("billIdSearch", ""))) {
            phoneEdit.setText(searchPrefs.getString("billIdSearch", ""));
        }
        searchText.setOnClickListener(this);
        tv_search_cancel.setOnClickListener(this);
	}
	/**
	 * Casts the host to SearchGoodsAnswerActivity, so this fragment can only be attached to that
	 * activity; any other host throws ClassCastException here.
	 */
	private void bindSearchCallback() {
        searchCallback = new ListTouchInterceptorAdapter(this);
		((SearchGoodsAnswerActivity)getActivity()).addTouchListener(searchCallback);
	}
	/**
	 * Keeps the picker in goodsBiddPicker so the confirm branch of onClick can read the chosen
	 * bidding type.
	 */
	private void initBiddDialog(final BaseDialog dialog) {
		View view = dialog.getContentView();
		TextView biddCancel = (TextView) view.findViewById(R.id.goodsBiddCancel);
		TextView biddConfirm = (TextView) view.findViewById(R.id.goodsBiddConfirm);
		goodsBiddPicker = (GoodsIsBiddPicker) view.findViewById(R.id.goodsIsBiddPicker);
		biddCancel.setOnClickListener(this);
		biddConfirm.setOnClickListener(this);
	}

	/**
	 * poi is an index into goodsList; the chosen listing is handed to the chat and call listeners,
	 * which receive the dialog as well.
	 */
	void initContactDialog(final BaseDialog dialog, int poi) {

		final SearchAnswerGoodsContentItemBean items = goodsList.get(poi);
		AppLog.e("SearchGoodsFragment", items.getBlinkPhone()+"");
		View view = dialog.getContentView();
		TextView btn_chat_online = (TextView) view.findViewById(R.id.tv_chat_online);
		TextView btn_callPhone = (TextView) view.findViewById(R.id.tv_callPhone);
		TextView btn_cancel = (TextView) view.findViewById(R.id.tv_Cancel);
		TextView btn_ditle = (TextView) view.findViewById(R.id.tv_look_ditle);
		btn_ditle.setOnClickListener(new SafetyTipClickListener4(this));
		btn_cancel.setOnClickListener(new DismissClickListener6(this, dialog));
		btn_chat_online.setOnClickListener(new ConnectPhoneClickListener(this, dialog, items));
		btn_callPhone.setOnClickListener(new ContactOrderClickListener(this, items, dialog));
	} 

    /** Hides the search bar on an upward swipe and shows it again on a downward one. */
    boolean onSlideTouch(MotionEvent event) {
        // Touches are ignored while a slide animation is still running.
        if (!isSliding) {
            int action = event.getAction();
            float moveX = event.getX();
            float moveY = event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downY = moveY;
                    downX = moveX;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // Both distances are absolute, so direction is decided separately by comparing
                    // against the previous Y.
                    float distanceY = Math.abs(moveY - downY);
                    float distanceX = Math.abs(moveX - downX);
                    int movingDown;
                    if (moveY > downY) {
                        movingDown = 1;
                    } else {
                        movingDown = 0;
                    }
                    // Resetting the reference point makes the thresholds apply to a single move
                    // event, not to the whole gesture.
                    downY = moveY;
                    downX = moveX;
                    // Hiding needs a move of more than 70 px upward while the bar is shown;
                    // showing needs only more than 10 px downward while it is hidden. For example,
                    // one upward move of 80 px with the bar visible starts the hide slide.
                    slideedUp = distanceY > 70.0F && !isUpSlide && movingDown == 0;
                    slideedDown = distanceY > 10.0F && isUpSlide && movingDown != 0;
                    if (slideedUp) {
                        isSliding = true;
                        // The bar moves from 0 to minus its own height, and the list takes the top
                        // space straight away; when the bar comes back, onAnimationEnd restores
                        // the margin instead.
                        slideView(ll_searchAll, new float[]{0.0F, -ll_searchAll.getHeight()});
                        setListTopMargin(0);
                    } else {
                        if (!slideedDown) {
                            break;
                        }
                        isSliding = true;
                        slideView(ll_searchAll, new float[]{-ll_searchAll.getHeight(), 0.0F});
                    }
                    // Reached only after a slide was started, because the no-slide case leaves the
                    // switch early.
                    isUpSlide = !isUpSlide;
                    break;
                }
                default:
                    break;
            }
        }
        // Always returns false, so the event is not consumed and the list still scrolls.
        return false;
    }
  
    GoodsSourceAdapter adapter;
    ListView goodsListView;
    LinkedList<SearchAnswerGoodsContentItemBean> goodsList = null;
    private TextView tv_destAddress;
    private TextView tv_sourceAddress;
    private FrameLayout errorPage;
    private FrameLayout loadingPage;
    private FrameLayout emptyPage;
    private BaseDialog carTypeDialog;
    private BaseDialog pubDateDialog;
    private BaseDialog biddDialog;
    /**
     * Paging state for the query tasks; pageNo is reset to 1 whenever a filter changes.
     */
    int pageNo = 1;
    boolean hasMore = true;
    /**
     * Screen state read by updateStatusViews: 0 or 1 show loading, 3 error, 4 empty, 5 the list;
     * reloadGoods treats 1 as a request already in progress.
     */
    int pageState = 0;
    protected int firstVisibleItem, lastVisibleItem;
    /**
     * Goods type filter; an empty string means no type filter.
     */
    String vehicleTypeId = "";
    String pubDate;
    private String biddSelectedValue;
    private String pubDateValue;
    private String pubDateLabel = "";
    private QueryDataReader dateHelper;
    private Map<String, String> pubDateMap;
    private GoodsIsBiddPicker goodsBiddPicker;
    private SearchGoodsPubDatePicker pubDatePicker;

    boolean fromMyCarSource = false;
    boolean fromHandlePush;
    /**
     * Shares the value 110 with the origin address picker; onActivityResult tells them apart by
     * result code, 1 for the car picker and -1 for an address.
     */
    private int myCarRequestCode = 110;
    private AddressIdResolver regionHelper;

    /**
     * Display parts of the picked addresses; swapSourceDest exchanges them together with the slot
     * ids.
     */
    private String srcProvinceText;
    private String srcCityText;
    private String srcCountyText;
    private String dstProvinceText;
    private String dstCityText;
    private String dstCountyText;
    private int srcProvinceId, srcCityId, srcCountyId, dstProvinceId, dstCityId, dstCountyId;
    /**
     * Region names read from the launch extras in readIntentExtras and resolved there into slot
     * ids.
     */
    private  String startProvince,startCity,destProvince,destCity,startCountry,destCountry;
    /**
     * Origin (A) and destination (B) region ids used for the search; they are filled from launch
     * extras, picked address beans or voice input, and set to -1 by a phone-number search.
     */
    int slotAProvinceId, slotACityId, slotACountyId, slotBProvinceId, slotBCityId, slotBCountyId;
    private ImageView recommendIV;
    /**
     * Round-cornered image options with memory and disk caching, built in initViews.
     */
    protected DisplayImageOptions options = null;
    /**
     * Listing the current bid dialog belongs to; it is also passed to MyCarActivity when a car is
     * picked for the bid.
     */
    protected String biddGoodsId;

    /**
     * Keeps the picker in pubDatePicker so the confirm branch of onClick can read the chosen label
     * and map.
     */
    private void initPubDateDialog(final BaseDialog dialog) {
        View view = dialog.getContentView();
        TextView pubDateCancel = (TextView) view.findViewById(R.id.searchGoodsPubDateCancel);
        TextView pubDateConfirm = (TextView) view.findViewById(R.id.searchGoodsPubDateConfirm);
        pubDatePicker = (SearchGoodsPubDatePicker) view.findViewById(R.id.searchGoodsPubDatePicker);
        pubDateCancel.setOnClickListener(this);
        pubDateConfirm.setOnClickListener(this);
    }

    /**
     * The adapter is built once and then reused each time the dialog opens; clearSelected drops
     * the previous choice so every opening starts with nothing selected.
     */
    private void initCarTypeDialog(final BaseDialog dialog) {
        View view = dialog.getContentView();
        TextView btn_carTypeCancel = (TextView) view.findViewById(R.id.carTypeCancel);
        TextView btn_carTypeConfirm = (TextView) view.findViewById(R.id.carTypeConfirm);
        GridView carTypePicker = (GridView) view.findViewById(R.id.carTypePicker);

		if(carTypeAdapter==null){
	        carTypeAdapter = new CarLengthAdapter(getGoodsTypes(), getActivity(),4);
		}
        carTypePicker.setAdapter(carTypeAdapter);
		carTypeAdapter.clearSelected();
        btn_carTypeCancel.setOnClickListener(this);
        btn_carTypeConfirm.setOnClickListener(this);
    }

	private CarLengthAdapter carTypeAdapter;
    /**
     * The list allocated first is replaced by the names stored in the dictionary under
     * "GOODS_TYPE".
     */
    private List<String> getGoodsTypes() {
    	List<String> list = new ArrayList<String>();
    	ConfigStore dictDao = ConfigStore.getInstance(getActivity());
    	list = dictDao.getNames("GOODS_TYPE");
    	return list;
    }

    /**
     * Animates translationY over 600 ms with this fragment as listener, so onAnimationEnd clears
     * isSliding and fixes the list margin afterwards.
     */
    protected void slideView(View view, float[] toY) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", toY);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(600);
        anim.addListener(this);
        anim.start();
        view_gone.setVisibility(View.GONE);
    }

    /**
     * Replaces the pull view's layout params with match-parent ones whose only margin is at the
     * top, for example the bar height when the bar is shown and 0 when it is hidden.
     */
    public void setListTopMargin(int top) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, top, 0, 0);
        refreshView.setLayoutParams(lp);
        refreshView.invalidate();
    }
    
    /**
     * Used for the bid amount field; LeadingZeroWatcher is given the same field it watches.
     */
    private void bindPhoneWatcher(EditText phoneEdit2) {
		phoneEdit2.addTextChangedListener(new LeadingZeroWatcher(this, phoneEdit2));
	}

    /**
     * Both record methods start a background task for one listing; the second one also sends the
     * kind of contact made.
     */
    void recordContact(SearchAnswerGoodsContentItemBean bean) {
    	RecordPhoneTask3 task = new RecordPhoneTask3(this, getActivity(), bean);
        task.start3();
    }
    void recordContactWithType(SearchAnswerGoodsContentItemBean bean,String contactType){
        GoodsContactRecordTask task =  new GoodsContactRecordTask(this, getActivity(), bean, contactType);
        task.start3();
    }
    /**
     * Must run before RequestUtil.loadBiddPrice, because it looks up the lowest-price and
     * bid-count views that the call fills.
     */
    private void initBiddDetailDialog(BaseDialog biddDetailDialog) {
        View view = biddDetailDialog.getContentView();
        daysText = (TextView) view.findViewById(R.id.tv_days);
        hoursText = (TextView) view.findViewById(R.id.tv_hours);
        minutesText = (TextView) view.findViewById(R.id.tv_minuts);
        secondsText = (TextView) view.findViewById(R.id.tv_seconds);
        lowestMoneyText = (TextView) view.findViewById(R.id.tv_lowestMoney);
        paysCountText = (TextView) view.findViewById(R.id.tv_paysCount);
        selectMyCarsText = (TextView) view.findViewById(R.id.tv_selectMyCars);
        selectMyCarsText.setOnClickListener(this);

        TextView toPayText = (TextView) view.findViewById(R.id.tv_toPay);
        toPayText.setOnClickListener(this);
        payMoneyEdit = (EditText) view.findViewById(R.id.et_payMoney);
        bindPhoneWatcher(payMoneyEdit);
    }
    /**
     * Swaps only the text parts; ids and beans are swapped by swapAddressSlots, and the swap
     * button calls both.
     */
    private void swapSourceDest() {
        String temp1 = srcProvinceText;
        String temp2 = srcCityText;
        String temp3 = srcCountyText;
        srcProvinceText = dstProvinceText;
        srcCityText = dstCityText;
        srcCountyText = dstCountyText;
        dstProvinceText = temp1;
        dstCityText = temp2;
        dstCountyText = temp3;
    }
    private void swapAddressSlots() {
        int temp1 = slotAProvinceId;
        int temp2 = slotACityId;
        int temp3 = slotACountyId;
        slotAProvinceId = slotBProvinceId;
        slotACityId = slotBCityId;
        slotACountyId = slotBCountyId;
        slotBProvinceId = temp1;
        slotBCityId = temp2;
        slotBCountyId = temp3;
        // the picked addresses go with their ids: reloadGoods takes the ids from them
        CityAddressCommonBean tempBean = srcAddressBean;
        srcAddressBean = dstAddressBean;
        dstAddressBean = tempBean;
    }

    /**
     * The next button toggles between the tip images, and the last image closes the dialog.
     */
    private void initTipsDialog(BaseDialog dialog) {
        View view = dialog.getContentView();
        ImageView vociceIV = (ImageView) view.findViewById(R.id.tips_voice_image);
        ImageView nextIV = (ImageView) view.findViewById(R.id.tips_next_image);
        ImageView selectIV = (ImageView) view.findViewById(R.id.tips_select_image);
        ImageView wcIV = (ImageView) view.findViewById(R.id.tips_wc_image);
        nextIV.setOnClickListener(new ToggleImageClickListener(this, vociceIV, nextIV, selectIV, wcIV));
        wcIV.setOnClickListener(new DismissDialogClickListener3(this));
    }

    /**
     * Phone-number filter set by the popup search and cleared by reloadGoods, so any address
     * search drops it.
     */
    String billIdFilter;
	private LinearLayout ll_goodsType;
	private LinearLayout ll_pubDate;
	private LinearLayout ll_isBidd;
    private SharedPreferences searchPrefs;
	/**
	 * Uses the editor created in onCreateView; commit writes synchronously.
	 */
	private void saveBillIdSearch(String value) {
		editor.putString("billIdSearch", value);
		editor.commit();
	}
    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        refreshView.postDelayed(new LoadMoreGoodsRunnable(this), 1000);
    }

    /**
     * Parses the end time with the pattern "yy-MM-dd HH:mm:ss" and keeps whole seconds, so 999 ms
     * left already counts as ended.
     */
    public void updateCountdown(String biddEndTime2) {
        long curTime = System.currentTimeMillis();
        AppLog.d("SearchGoodsFragment", "biddEndTime:" + biddEndTime2);
        Date date = DateUtils2.parseDate(biddEndTime2, "yy-MM-dd HH:mm:ss");
        long upTimes = date.getTime() - curTime;
        biddTimes = upTimes;
        long unit = 1000;
        biddTimes = (biddTimes / unit);
        if (biddTimes <= 0) {
            daysStr = "00";
            hoursStr = "00";
            minutesStr = "00";
            secondsStr = "00";
            biddEnded = true;
            return;
        }
        // Splits the seconds into days, hours, minutes and seconds. For example, 90061 s gives 1
        // day, 1 hour, 1 minute and 1 second, shown as "01" each.
        long days = biddTimes / (24 * 60 * 60);
        long hours = (biddTimes % (24 * 60 * 60)) / (60 * 60);
        long minutes = (biddTimes % (24 * 60 * 60) % (60 * 60)) / 60;
        long seconds = (biddTimes % (24 * 60 * 60) % (60 * 60)) % 60;
        daysStr = padTwoDigits(String.valueOf(days));
        hoursStr = padTwoDigits(String.valueOf(hours));
        minutesStr = padTwoDigits(String.valueOf(minutes));
        secondsStr = padTwoDigits(String.valueOf(seconds));
    }

    private ReportTask countDownTask;

	private TextView typeText;

	private TextView pubDateText;

	private TextView biddText;

    /**
     * Cancels and purges the old timer and task first, so only one countdown ticks at a time; the
     * new task runs at once and then every second.
     */
    void startCountdown(String biddEndTime) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
        if (this.countDownTask != null) {
            this.countDownTask.cancel();
        }
        this.timer = new Timer();
        this.countDownTask = new ReportTask(this, biddEndTime);
        this.timer.schedule(this.countDownTask, 0, 1000L);
    }

    /**
     * Pads only one-character values: "7" becomes "07", while "123" days is left as it is.
     */
    private static String padTwoDigits(String dateStr) {
        switch (dateStr.length()) {
            case 1:
                dateStr = "0" + dateStr;
                break;
            default:
        }
        return dateStr;
    }

    @Override
    public void onPullChanged(final PullToRefreshView pullView) {
        refreshView.postDelayed(new RefreshGoodsRunnable(this), 1000);
    }
    /**
     * Returns at once while a load is in progress (pageState 1), so repeated taps do not start
     * overlapping queries.
     */
    private void reloadGoods() {
    	if (pageState == 1) {
            return;
        }

        StatService.onEvent(getActivity(), "SearchGood", AppUtil2.getString2(R.string.search_good1), 1);
        // Ids are copied only from beans that were picked; with no bean, the slot keeps whatever
        // id it had from the extras or voice input.
        if (srcAddressBean != null) {
            slotAProvinceId = srcAddressBean.getProvinceId();
            slotACityId = srcAddressBean.getCityId();
            slotACountyId = srcAddressBean.getCountyId();
        }
        if (dstAddressBean != null) {
            slotBProvinceId = dstAddressBean.getProvinceId();
            slotBCityId = dstAddressBean.getCityId();
            slotBCountyId = dstAddressBean.getCountyId();
        }
        goodsList.clear();
        pageState = 1;
        updateStatusViews();
        // An address search always drops a phone filter set earlier.
        billIdFilter = "";
        onPullChanged(refreshView);
    }
    /**
     * Starts a new SearchGoodsTask on every call; the filters are passed as arguments instead of
     * being read from the fields.
     */
    final void loadGoods(int nextPage, String vehicleTypeId_i, String pubDate_i, int biddFlag_i) {
        new SearchGoodsTask(this , getActivity(), nextPage, vehicleTypeId_i, pubDate_i, biddFlag_i).start3();
    }
    /**
     * Must run after rootView is inflated; goodsList is created before the adapter, and the pull
     * view's listeners are this fragment.
     */
    private void initViews() {

        recommendIV = (ImageView) rootView.findViewById(R.id.recommendIV);
        if (isFromIsexHome == true) {
            recommendIV.setVisibility(View.VISIBLE);
        } else {
            recommendIV.setVisibility(View.GONE);
        }
        recommendIV.setOnClickListener(this);

        goodsList = new LinkedList<SearchAnswerGoodsContentItemBean>();

        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img_head)
                .showImageOnFail(R.drawable.default_img_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(100)).build();

        regionHelper = new AddressIdResolver(getActivity());
        dateHelper = new QueryDataReader(getActivity());

        tv_destAddress = (TextView) rootView.findViewById(R.id.searchGoods_destAddressTV);
        tv_sourceAddress = (TextView) rootView.findViewById(R.id.searchGoods_sourceAddressTV);
        tv_destAddress.setOnClickListener(this);
        tv_sourceAddress.setOnClickListener(this);

        rootView.findViewById(R.id.ll_img_search).setOnClickListener(this);
        rootView.findViewById(R.id.img_search).setOnClickListener(this);
        rootView.findViewById(R.id.iv_changeAddress).setOnClickListener(this);
        
        errorPage = (FrameLayout) rootView.findViewById(R.id.pageError);
        loadingPage = (FrameLayout) rootView.findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
        goodsListView = (ListView) rootView.findViewById(R.id.myXlistview);

        errorPage.setOnClickListener(this);
        view_gone = rootView.findViewById(R.id.view_gone);
        searchView = rootView.findViewById(R.id.view_search);
        ll_searchAll = (LinearLayout) rootView.findViewById(R.id.ll_searchAll);
        
        ll_goodsType = (LinearLayout) rootView.findViewById(R.id.searchGoodsTypeLL);
        ll_pubDate = (LinearLayout) rootView.findViewById(R.id.ll_searchGoodsPubDate);
        ll_isBidd = (LinearLayout) rootView.findViewById(R.id.searchGoodsBiddLL);
        typeText = (TextView) rootView.findViewById(R.id.tv_searchGoodsType);
        pubDateText = (TextView) rootView.findViewById(R.id.tv_searchGoodsPubDate);
        biddText = (TextView) rootView.findViewById(R.id.tv_searchGoodsIsBidd);
        voiceIV = (ImageView) rootView.findViewById(R.id.searchGoodsVoiceIV);

        ll_goodsType.setOnClickListener(this);
        ll_pubDate.setOnClickListener(this);
        ll_isBidd.setOnClickListener(this);
        voiceIV.setOnClickListener(this);

        ll_more_search = (LinearLayout)rootView.findViewById(R.id.ll_more_search);
        ll_more_search.setOnClickListener(this);
        adapter = new GoodsSourceAdapter(this);

        goodsListView.setAdapter(adapter);

        refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
        refreshView.setHeaderRefreshListener(this);
        refreshView.setFooterRefreshListener(this);

        goodsListView.setOnItemClickListener(this);
        // CarsScrollListener gets this fragment, which exposes firstVisibleItem and
        // lastVisibleItem for it.
        goodsListView.setOnScrollListener(new CarsScrollListener(this));
    }

    /**
     * The parameter is a listing, not an Intent. A bidding listing ("1") opens the bid dialog and
     * loads its current price; otherwise a car-source or push launch submits an order straight
     * away, and a normal launch goes through loadCarsAndNavigate with the bundle.
     */
    void openGoodsDetail(SearchAnswerGoodsContentItemBean intent) {
        Bundle bundle = new Bundle();
        if (fromMyCarSource || fromHandlePush) {
            bundle.putBoolean("isfromMyCarSource", true);
            bundle.putString("carSourceId", carSourceId);
            bundle.putString("vehicleCode", vehicleCode);
            bundle.putString("plateNumber", plateNumber);
        }
        bundle.putString("isBidd", intent.getIsBidd());
        bundle.putString("goodsId", intent.getGoodsId());
        bundle.putBoolean("isAoto", true);
        if ("1".equals(intent.getIsBidd())) {
            biddGoodsId = intent.getGoodsId();
            biddDetailDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.goods_detail_bidd_dialog);
            initBiddDetailDialog(biddDetailDialog);
            RequestUtil.loadBiddPrice(lowestMoneyText,paysCountText, biddGoodsId, handler);
        } else {
            if (fromMyCarSource || fromHandlePush) {
                RequestUtil.submitOrder(getActivity(),bundle.getString("carSourceId"),bundle.getString("goodsId"));
            } else {
                RequestUtil.loadCarsAndNavigate(getActivity(), bundle);
            }
        }
    }

    BaseDialog noBiddCarDialog;

    /**
     * Reads the launch extras: the CARSTATU branch hides the search bar and tip and resolves the
     * car source's route into slot ids, and the push branch only records the car source and hides
     * the same views.
     */
    private void readIntentExtras() {
        Bundle intent = getActivity().getIntent().getExtras();
        if (intent != null) {
            if (intent.getString("CARSTATU") != null) {
                String carStatu = intent.getString("CARSTATU");
                if (carStatu.equals("CARSTATU") || carStatu.equals("CARSTATU")) {
                    ImageView im = (ImageView) getActivity().findViewById(R.id.helpIV);
                    im.setVisibility(View.GONE);
                    istripi = false;
                    ll_searchAll.setVisibility(View.GONE);
                    view_gone.setVisibility(View.GONE);
                    fromMyCarSource = true;
                    fromHandlePush = intent.getBoolean("isfromHandlePush", false);
					startProvince = intent.getString("startProvince");
					startCity = intent.getString("startCity");
                    destProvince = intent.getString("desProvince");
                    destCity = intent.getString("desCity");
                    startCountry = intent.getString("startCountry");
                    destCountry = intent.getString("desCountry");
                    
                    AppLog.e("SearchGoodsFragment", startProvince + "-----" + startCity+destProvince + destCity);
                    carSourceId = intent.getString("carSourceId");
                    vehicleCode = intent.getString("vehicleCode");
                    plateNumber = intent.getString("plateNumber");
                    // Each name is resolved only when it is not empty; city lookups use the
                    // province id and county lookups use the city id found just above, so this
                    // order must be kept.
                    if (!"".equals(startProvince)) {
                        slotAProvinceId = regionHelper.getProvinceId(startProvince);
                    }
                    if (!"".equals(startCity)) {
                        slotACityId = regionHelper.getCityId(startCity, String.valueOf(slotAProvinceId));
                    }
                    if (!"".equals(destProvince)) {
                        slotBProvinceId = regionHelper.getProvinceId(destProvince);
                    }
                    if (!"".equals(destCity)) {
                        slotBCityId = regionHelper.getCityId(destCity, String.valueOf(slotBProvinceId));
                    }
					if (!"".equals(startCountry)) {
						slotACountyId = regionHelper.getDistrictId(startCountry, String.valueOf(slotACityId));
					}
					if (!"".equals(destCountry)) {
						slotBCountyId = regionHelper.getDistrictId(destCountry, String.valueOf(slotBCityId));
					}
                }
            } else if ("isFromIndex".equals(intent.getString("TIPSTATU"))) {
            } else if ("isfromHandlePush".equals(intent.getString("TIPSTATU"))) {
                // Unlike the CARSTATU branch, this path leaves the slot ids untouched and sets
                // fromHandlePush from the extra without a default value.
                fromHandlePush = intent.getBoolean("isfromHandlePush");
                carSourceId = intent.getString("carSourceId", "");
                view_gone.setVisibility(View.GONE);
                ll_searchAll.setVisibility(View.GONE);
                istripi = false;
                ImageView im = (ImageView) getActivity().findViewById(R.id.helpIV);
                im.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		bindSearchCallback();
        pageState = 1;
        updateStatusViews();

        Bundle extras = getActivity().getIntent().getExtras();
        String mmode = "";
        if (extras != null) {
            if (isFromIsexHome == true) {
                if (!"".equals(SysStaticDataService.cityName)) {
					// Splits the stored city name at the character "省" and uses the part before it
					// to look up the origin province.
					mss = SysStaticDataService.cityName.split("省");
					tv_sourceAddress.setText(mss[0] + " " + SysStaticDataService.provinceName);
                    slotAProvinceId = regionHelper.getProvinceId(mss[0]);
                    slotACityId = regionHelper.getCityId(SysStaticDataService.provinceName, String.valueOf(slotAProvinceId));
                } else {
					tv_sourceAddress.setText("始发地");
                }
				tv_destAddress.setText("目的地");
            } else {
				String destCounty = extras.getString("desCountyName", "");
                String destProvince = extras.getString("desProvinceName", "");
                String destCity = extras.getString("desRegionName", "");
				String originalCountry = extras.getString("sourceCountyName", "");
                String originalProvince = extras.getString("sourceProvinceName", "");
                String originalCity = extras.getString("sourceRegionName", "");
                mmode = extras.getString("goodsTypeMany");
                String addressTxt = "";
				// Each side falls into one of three cases by which parts are present. For example,
				// province "P" and city "C" with no county give the text "P C" and set the
				// province and city ids, while the county id keeps its previous value.
				if (!"".equals(originalCountry)) {
					addressTxt = originalProvince + " " + originalCity + " " + originalCountry;
					slotAProvinceId = regionHelper.getProvinceId(originalProvince);
					slotACityId = regionHelper.getCityId(originalCity, String.valueOf(slotAProvinceId));
					slotACountyId = regionHelper.getDistrictId(originalCountry, String.valueOf(slotACityId));
				} else if (!"".equals(originalCity) && "".equals(originalCountry)) {
					addressTxt = originalProvince + " " + originalCity;
					slotAProvinceId = regionHelper.getProvinceId(originalProvince);
					slotACityId = regionHelper.getCityId(originalCity, String.valueOf(slotAProvinceId));
				} else if ("".equals(originalCity) && "".equals(originalCountry)) {
                    slotAProvinceId = regionHelper.getProvinceId(originalProvince);
                    addressTxt = originalProvince;
                }
				String addressTxt1 = "";
				if (!"".equals(destCounty)) {
					addressTxt1 = destProvince + " " + destCity + " " + destCounty;
					slotBProvinceId = regionHelper.getProvinceId(destProvince);
					slotBCityId = regionHelper.getCityId(destCity, String.valueOf(slotBProvinceId));
					slotBCountyId = regionHelper.getDistrictId(destCounty, String.valueOf(slotBCityId));
				} else if (!"".equals(destCity) && "".equals(destCounty)) {
					addressTxt1 = destProvince + " " + destCity;
					slotBProvinceId = regionHelper.getProvinceId(destProvince);
					slotBCityId = regionHelper.getCityId(destCity, String.valueOf(slotBProvinceId));
				} else if ("".equals(destCity) && "".equals(destCounty)) {
					slotBProvinceId = regionHelper.getProvinceId(destProvince);
					addressTxt1 = destProvince;
                }

				tv_sourceAddress.setText(addressTxt);
				tv_destAddress.setText(addressTxt1);

            }
        }
        // The first query asks for page 0, using the launch extra "goodsTypeMany" as the type
        // filter, with no date filter and the non-bidding flag.
        loadGoods(0, mmode, "", 0);
        if (istripi == true) {
            showFirstTip();
        }
    }
    /**
     * The flag lives in the "tip_setfirst" preferences and is cleared after the first showing, so
     * the tip appears only once until app data is cleared.
     */
    private void showFirstTip() {
        SharedPreferences prefer = this.getActivity().getSharedPreferences("tip_setfirst", 0);
        boolean isFirst = prefer.getBoolean("isSerchTip", true);
        if (isFirst) {
		tipDialog = DialogUtil.showSelectCarGoodsDialog(getActivity() );
            initTipsDialog(tipDialog);

            SharedPreferences.Editor editor = prefer.edit();
            editor.putBoolean("isSerchTip", false);
            editor.commit();
        }
    }

	private LinearLayout ll_more_search;

	PullToRefreshView refreshView;

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible one. For
     * example, position 3, row height 100 and top -40 give 3*100 + 40 = 340.
     */
    public int getListScrollY(AbsListView lv) {
        View c = lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lv.getFirstVisiblePosition();
        int top = -c.getTop();
        int itemHeight = c.getHeight();
        return (firstVisiblePosition * itemHeight) + top;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.e("SearchGoodsFragment", "resultCode:"+resultCode);
        if (requestCode == myCarRequestCode && resultCode == 1) {
            plateNumber = BaseActivity.logisticPreferences.getString("carNumber", "");
            vehicleCode = BaseActivity.logisticPreferences.getString("vehicleCode", "");
            selectMyCarsText.setText(plateNumber);
        } else if (requestCode == 110 && resultCode == -1) {
            String addressTxt = data.getStringExtra("resultAddressText");
            srcAddressBean = (CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
    		srcProvinceText = srcAddressBean.getProvinceText();
    		srcCityText = srcAddressBean.getCityText();
    		srcCountyText = srcAddressBean.getCountyText();
            if ("".equals(addressTxt)) {
				tv_sourceAddress.setText("始发地");
            } else {
				tv_sourceAddress.setText(addressTxt);
            }
            reloadGoods();
        } else if (requestCode == 111 && resultCode == -1) {
        	dstAddressBean = (CityAddressCommonBean) data.getSerializableExtra("resultAddressBean");
            String addressTxt = data.getStringExtra("resultAddressText");
        	dstProvinceText = dstAddressBean.getProvinceText();
        	dstCityText = dstAddressBean.getCityText();
        	dstCountyText = dstAddressBean.getCountyText();
            if ("".equals(addressTxt)) {
				tv_destAddress.setText("目的地");
            } else {
				tv_destAddress.setText(addressTxt);
            }

            reloadGoods();
        } else if (resultCode == StartVoiceActivity.requestCode) {
            if(regionDao ==null) {
            	regionDao = CityDataDao.getInstance(getActivity());
            }
            municipalityIds = regionDao.getMunicipalityIds();
            Bundle dataStr = data.getExtras();
            String type = dataStr.getString("type");
            // The local names are reversed: "dest_city" becomes the destination and "src_city" the
            // origin.
            String middleAdress = dataStr.getString("dest_city");
            String destAress = dataStr.getString("src_city");
            if(type != null) { 
	            if ("货".equals(type)) {
	            	Map<String, String> mapIdPr = regionDao.getIdToNameMap("SYS_PROVINCE");
	            	Map<String, String> mapPr = regionDao.getNameToIdMap("SYS_PROVINCE");
	             	 boolean srcHas = mapIdPr.containsValue(destAress);
	     			boolean destHas = mapIdPr.containsValue(middleAdress);
	     			String srcProName =  mapIdPr.get(""+ regionDao.getParentIdByName(destAress));
	            	String destProName =  mapIdPr.get(""+ regionDao.getParentIdByName(middleAdress));
	            	// Each side is handled as a municipality, a province or an ordinary city. Only
	            	// the id chosen for that case is written, and the other slot ids keep their
	            	// earlier values.
	            	if(municipalityIds.containsKey(destAress)) {
	            		tv_sourceAddress.setText(destAress + " " + destAress+"市");
	            		slotACityId = municipalityIds.get(destAress);
	            	} else if(srcHas) {
	            		tv_sourceAddress.setText(destAress);
	            		slotAProvinceId = Integer.parseInt(mapPr.get(destAress));
	            	} else {
	            		tv_sourceAddress.setText(srcProName + " " + destAress+"市");
	            		slotACityId = regionDao.getCityIdByName(destAress);
	            	}
	            	if(municipalityIds.containsKey(middleAdress)) {
	            		tv_destAddress.setText(middleAdress + " " + middleAdress+"市");
	            		slotBCityId = regionDao.getCityIdByName(middleAdress);
	            	} else if(destHas) {
	            		tv_destAddress.setText(middleAdress);
	            		slotBProvinceId = Integer.parseInt(mapPr.get(middleAdress));
	            	} else {
	            		tv_destAddress.setText(destProName + " " + middleAdress+"市");
	            		slotBCityId = regionDao.getCityIdByName(middleAdress);
	            	}
	            	// Voice search resets the type, bidding and date filters and the phone filter,
	            	// then loads page 0 with none of them.
	            	typeText.setText("类型");
	            	vehicleTypeId = "";
	            	biddText.setText("非竞价");
	            	biddFlag = 0;
	            	pubDateText.setText("发布时间");
	            	pubDate = "";
	            	billIdFilter = "";
	            	goodsList.clear();
	            	adapter.notifyDataSetChanged();
	            	pageNo = 1;
	                pageState = 1;
	                updateStatusViews();
	                loadGoods(0, "", "", biddFlag);
	            } else if ("车".equals(type)) {
	            	Toast.makeText(getActivity(), "请前往车源列表查找车源!", Toast.LENGTH_SHORT).show();
	            } else {
	            	 Toast.makeText(getActivity(), "语义不正确，请输入正确的语义！", Toast.LENGTH_SHORT).show();
	            }
            } else {
            	 Toast.makeText(getActivity(), "语义不正确，请输入正确的语义！", Toast.LENGTH_SHORT).show();
            }
        }
        // Always passes the result on to the base fragment, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private CityAddressCommonBean srcAddressBean;
    private CityAddressCommonBean dstAddressBean;
    private String[] mss;
    private ImageView voiceIV;
    private CityDataDao regionDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	rootView = inflater.inflate(R.layout.activity_searchgoods_fragment, container, false);
    	searchPrefs = getActivity().getSharedPreferences("SearchGoodsSharedPreference", 0);
    	editor = searchPrefs.edit();
    	configDao = ConfigManager.getInstance(getActivity());
		partnerOrgId = configDao.getValue("BAI_YUN_ORG_ID");
		customerPhone = configDao.getValue("BAIYUN_CUSTOMER_PHONE");
		dictDao = ConfigStore.getInstance(getActivity());
		dataMap3 = dictDao.getCodeNameMap("OREDER_COMP_ORG");
		// If the dictionary has no entries, comp stays null and compName is looked up with a null
		// key.
		List<String> comps = dictDao.getValues("OREDER_COMP_ORG");
		if(comps.size() > 0){
			comp = comps.get(0);
		}
		compName = dataMap3.get(comp);
        initViews();
        readIntentExtras();
		Bundle extras = getActivity().getIntent().getExtras();
		if (extras != null) {
			isOpenVoice = extras.getBoolean("isVoicePage");
			if(isOpenVoice) {
				Intent intent = new Intent(getActivity(), StartVoiceActivity.class);
				// The voice screen is started with request code 3; its result is picked up in
				// onActivityResult by result code.
				startActivityForResult(intent, 3);
			}
			
		}
        return rootView;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }
    @Override
    public void onAnimationEnd(Animator arg0) {
        if (ll_searchAll.getVisibility() != View.GONE && !isUpSlide) {
            setListTopMargin(ll_searchAll.getHeight());
        }
        isSliding = false;
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_changeAddress:
            	String sourceText = tv_sourceAddress.getText().toString();
    			String targetText = tv_destAddress.getText().toString();
                // Swaps only when both sides hold real addresses rather than placeholders; texts,
                // name parts, slot ids and beans all move together.
                if(!("始发地".equals(sourceText))&&!("目的地".equals(targetText))) {
                	tv_destAddress.setText(sourceText);
                	tv_sourceAddress.setText(targetText);
                	swapSourceDest();
                	swapAddressSlots();
                }
                break;
        	case R.id.ll_img_search:
        	case R.id.img_search:
				reloadGoods();
        		break;
        	case R.id.ll_more_search: {
				View popView = AppUtil2.inflateView(R.layout.seach_pop);
				// The popup is anchored to searchView; the cancel and search branches below expect
				// it to have been created here first.
				searchPopup = new CityPickPopupWindow(getActivity(), popView, this.searchView);
                initSearchPopView(popView);
                break;
        	}
            case R.id.pageError:
            	// Retry from the error page reloads page 0 with the current filters.
            	pageNo = 1;
                pageState = 1;
                updateStatusViews();
                loadGoods(0, vehicleTypeId, pubDate, biddFlag);
                break;
            case R.id.searchGoods_sourceAddressTV: {
            	// A placeholder is sent as an empty address; request codes 110 and 111 mark origin
            	// and destination in onActivityResult.
            	String addressStrText = tv_sourceAddress.getText().toString();
				if ("始发地".equals(addressStrText)) {
                    addressStrText = "";
                }
                intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("cityNecessary", false);
                intent.putExtra("countyNecessary", false);
                intent.putExtra("netCommonAddress", false);
                intent.putExtra("addressText", addressStrText);
                startActivityForResult(intent, 110);
                break;
            }
            case R.id.searchGoods_destAddressTV: {
            	String addressStrText = tv_destAddress.getText().toString();
				if ("目的地".equals(addressStrText)) {
                    addressStrText = "";
                }
                intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("countyNecessary", false);
                intent.putExtra("cityNecessary", false);
                intent.putExtra("netCommonAddress", false);
                intent.putExtra("addressText", addressStrText);
                startActivityForResult(intent, 111);
                break;
            }
            case R.id.searchGoodsVoiceIV:
            	StatService.onEvent(getActivity(), "GoodVoice", this.getString(R.string.good_voice), 1); 
                Intent intenti = new Intent(getActivity(), StartVoiceActivity.class);
                startActivityForResult(intenti,3);
                break;
            case R.id.searchGoodsTypeLL:
				carTypeDialog = PickerDialogs.showBottomDialogWithHeight(getActivity(), R.layout.net_car_type_select_dialog,360);
                initCarTypeDialog(carTypeDialog);
                break;
            case R.id.ll_searchGoodsPubDate:
                pubDateDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.net_searchgoods_pubdate_pick_dialog);
                initPubDateDialog(pubDateDialog);
                break;
            case R.id.searchGoodsBiddLL:
                biddDialog = PickerDialogs.showBottomDialog(getActivity(), R.layout.net_goodsbidd_pick_dialog);
                initBiddDialog(biddDialog);
                break;
            case R.id.recommendIV:
                intent = new Intent(getActivity(), SearchGoodsAnswer2Activity.class);
                intent.putExtra("RECOMMED", "RECOMMED");
                startActivity(intent);
                break;
            case R.id.tv_selectMyCars:
                intent = new Intent(getActivity(), MyCarActivity.class);
                intent.putExtra("selectCar", true);
                intent.putExtra("isBiddselectCar", true);
                intent.putExtra("biddGoodsId", biddGoodsId);
                startActivityForResult(intent, myCarRequestCode);
                break;
            case R.id.tv_toPay:
            	// A non-empty amount must lie between 10 and 10,000,000, so "5" is rejected and
            	// "10" passes. An empty amount slips past this range check and the car check, and
            	// is then caught by the empty check.
            	String money = payMoneyEdit.getText().toString().trim();
				if (!("".equals(money)) && ((Long.parseLong(money) > 10000000L || Long.parseLong(money) < 10L))) {
					AppUtil2.showToast("请输入合理的竞价金额！", getActivity());
					return;
                }
				if ("选择我的车辆".equals(selectMyCarsText.getText().toString().trim())) {
					AppUtil2.showToast("请先选择车辆", getActivity());
					return;
                }
                if (StringUtils.isEmpty(money)) {
                    AppUtil2.showToast("请先输入价格", getActivity());
                    return;
                }
                // The bid is sent only from the confirm button of this dialog, which holds the
                // entered amount.
                payDialog = DialogUtil.showConfirmCancelDialog(getActivity(), "确定要竞价吗？", new DismissClickListener5(this), new SelectCarClickListener(this, money));
                break;
            // Each filter cancel or confirm branch follows the same pattern: update label and
            // value, close the dialog, clear the list, set loading, and load page 1 with all
            // current filters.
            case R.id.carTypeCancel:
            	typeText.setText("类型");
            	vehicleTypeId = "";
                carTypeDialog.dismiss();
                goodsList.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                pageState = 1;
                updateStatusViews();
                loadGoods(1, vehicleTypeId, pubDate, biddFlag);
                break;
            case R.id.carTypeConfirm:
            	// With no car type selected, the filter becomes empty and no type filtering is
            	// applied.
            	String vehicleTypeIdTemp = getSelectedCarTypes(4);
	            if (vehicleTypeIdTemp == null) {
	            	vehicleTypeId = "";
	            } else {
	            	vehicleTypeId = vehicleTypeIdTemp;
	            }
				AppLog.e("SearchGoodsFragment", "vehicleTypeId:"+ vehicleTypeId);
                carTypeDialog.dismiss();
                goodsList.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                pageState = 1;
                updateStatusViews();
                loadGoods(1, vehicleTypeId, pubDate, biddFlag);
                break;
            case R.id.goodsBiddCancel:
                biddText.setText("非竞价");
                biddFlag = 0;
                biddDialog.dismiss();
                goodsList.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                pageState = 1;
                updateStatusViews();
                loadGoods(1, vehicleTypeId, pubDate, biddFlag);
                break;
            case R.id.goodsBiddConfirm:
                biddSelectedValue = goodsBiddPicker.getBiddType();
                biddText.setText(biddSelectedValue);
                // Only the two known labels change the flag; any other text leaves the previous
                // flag in place.
                if ("竞价".equals(biddSelectedValue.trim())) {
                    biddFlag = 1;
                } else if ("非竞价".equals(biddSelectedValue.trim())) {
                    biddFlag = 0;
                }
                biddDialog.dismiss();
                goodsList.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                pageState = 1;
                updateStatusViews();
                loadGoods(1, vehicleTypeId, pubDate, biddFlag);
                break;
            case R.id.searchGoodsPubDateCancel:
                pubDateText.setText("发布时间");
                pubDate = "";
                pubDateDialog.dismiss();
                goodsList.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                pageState = 1;
                updateStatusViews();
                loadGoods(1, vehicleTypeId, pubDate, biddFlag);
                break;
            case R.id.searchGoodsPubDateConfirm:
                pubDateLabel = pubDatePicker.getValue();
                pubDateText.setText(pubDateLabel);
                pubDateMap = pubDatePicker.getValueMap();
				// A label containing "不限" clears the date filter. Otherwise the day count comes
				// from dateHelper, with "-1" meaning no match, in which case the picker's own map
				// is used; the count is then turned into a date string.
				if (!(pubDateLabel.contains("不限"))) {
                    pubDateValue = dateHelper.getQueryData(pubDateLabel) + "";
					if ("-1".equals(pubDateValue)) {
                        pubDateValue = pubDateMap.get(pubDateLabel);
                    }
                    if (pubDateMap != null) {
                        pubDate = getVehicleTypeName(pubDateValue);
                    }
                } else {
                    pubDate = "";
                }
                pubDateDialog.dismiss();
                goodsList.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                pageState = 1;
                updateStatusViews();
                loadGoods(1, vehicleTypeId, pubDate, biddFlag);
                break;
			case R.id.tv_search_cancel:
				// Cancel also wipes the saved number, so the next popup opens empty.
				saveBillIdSearch("");
				searchPopup.dismiss();
                break;
			case R.id.tv_search:
				String phoneID = phoneEdit.getText().toString().trim();
				// Only an eleven-digit number is accepted; anything else shows a toast and changes
				// nothing.
				if (!ValidateUtil.isElevenDigits(phoneID)) {
					AppUtil2.showToast("手机号填写有误", AppUtil2.getContext());
                    return;
                }
                saveBillIdSearch(phoneID);
                searchPopup.dismiss();
                goodsList.clear();
                pageState = 1;
                updateStatusViews();
                billIdFilter = phoneID;
				// A phone search replaces every other filter: slot ids and the bidding flag become
				// -1, labels go back to placeholders, and page 0 is loaded with only billIdFilter.
				slotAProvinceId = -1;
				slotACityId = -1;
				slotACountyId = -1;
				slotBProvinceId = -1;
				slotBCityId = -1;
				slotBCountyId = -1;
                tv_destAddress.setText("目的地");
                tv_sourceAddress.setText("始发地");
                vehicleTypeId = "";
                pubDate = "";
                biddFlag = -1;
                loadGoods(0, "", "", -1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        goodsList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchAnswerGoodsContentItemBean inViews = goodsList.get(position);
        Intent intentToNavigate = new Intent(getActivity(), GoodsDetailActivity.class);
		if (fromMyCarSource || fromHandlePush) {
            intentToNavigate.putExtra("isfromMyCarSource", true);
            intentToNavigate.putExtra("carSourceId", carSourceId);
            intentToNavigate.putExtra("vehicleCode", vehicleCode);
            intentToNavigate.putExtra("plateNumber", plateNumber);
        }
        intentToNavigate.putExtra("goodsId", inViews.getGoodsId());
        intentToNavigate.putExtra("isBidd", inViews.getIsBidd());
        startActivity(intentToNavigate);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
	public void onStop() {
		dismissFloatingView(AppUtil2.getContext());
		super.onStop();
	}

    /**
     * INVISIBLE keeps each view's layout space. Loading shows for states 0 and 1, error for 3,
     * empty for 4, the list for 5; any other value hides all four.
     */
    final void updateStatusViews() {
        loadingPage.setVisibility(
                (pageState == 0 || pageState == 1)
                        ? View.VISIBLE
                        : View.INVISIBLE);
        errorPage.setVisibility(
                (pageState == 3)
                        ? View.VISIBLE
                        : View.INVISIBLE);
        emptyPage.setVisibility(
                (pageState == 4)
                        ? View.VISIBLE
                        : View.INVISIBLE);
        goodsListView.setVisibility(
                (pageState == 5)
                        ? View.VISIBLE
                        : View.INVISIBLE);
    }

	/**
	 * Read from config in onCreateView and left package-visible for the helper classes that use
	 * them.
	 */
	String compName;
	String partnerOrgId;
    private ConfigManager configDao;
	private ConfigStore dictDao;
	String customerPhone;
    /**
     * Parses a day count and formats the date that many days back; text that is not a number
     * throws NumberFormatException.
     */
    private String getVehicleTypeName(String daysAgo) {
        return DateUtils2.formatDaysAgo(Integer.parseInt(daysAgo));
    }

    /**
     * Joins the selected values and drops the first character of the result, so values ",12" and
     * ",15" give "12,15"; it returns null when the adapter reports no selection map.
     */
    private String getSelectedCarTypes(int count) {
        StringBuffer sb = new StringBuffer();
	    Map<Object,String> selectedIds = carTypeAdapter.getLengths(4);
	    if(selectedIds != null) {
	    	for(String _value : selectedIds.values()) {
        		sb.append(_value);
        	}
	    	return sb.substring(1);
        } else {
        	return null;
        }
    }
    /**
     * Looks up the system window manager once and caches it in the static field.
     */
    private static WindowManager getWindowManager(Context context) {
	  	if (windowManager == null) {
	      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	  	}
	  	return windowManager;
  	}
    
}
