/*
 * Shows a pull-to-refresh list of matched goods and lets a driver open, bid on or order an entry.
 * onCreate binds the views, sets viewState to loading and starts the first GoodsListTask.
 * updateViewVisibility then shows at most one of the loading, error, empty or list panels, chosen
 * by viewState. Tapping a row opens GoodsDetailActivity. handleGoodsClick either opens a bidding
 * bottom dialog or routes to car selection or order submission, depending on AppConfig.orderMode
 * and the car source flags. bindBidDialog caches the bidding dialog's views in fields, and
 * onClick, onActivityResult and the countdown methods read or write those shared fields.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.GoodsTypeResolver;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.QueryDataReader;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.Date;
import java.util.LinkedList;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

//精确查找的货源
public class PreciseSearchGoodsAnswerActivity extends BaseActivity implements OnItemClickListener, PullFooterListener, PullChangeListener {

    PullToRefreshView pullToRefreshView;//下拉刷新上拉刷新


    /**
     * Positions from onItemClick and bindGoodsItem are used as direct indexes into this list.
     */
    LinkedList<SearchAnswerGoodsContentItemBean> goodsList = new LinkedList<SearchAnswerGoodsContentItemBean>();

    int pageNumber = 1; //当前在第几页,默认是第一页
    boolean hasMore = true;   //是否有更多
    private FrameLayout errorLayout;
    private FrameLayout loadingLayout;
    private FrameLayout emptyLayout;
    private ListView listView;


    private LinearLayout searchAddressLayout;//在指定地点中查找参数列表
    private LinearLayout searchTypeLayout;//在指定类型中查找参数列表
    private View dividerView;//分割线

    GoodsSourceAdapter adapter;

    //搜索货源精确回答
    AddressIdResolver goodsLoader = new AddressIdResolver(this);
    //获取货源类型的数据
    GoodsTypeResolver answerLoader = new GoodsTypeResolver(this);

    QueryDataReader timeLoader = new QueryDataReader(this);
    /**
     * Display state read by updateViewVisibility: 0 or 1 shows the loading panel, 3 the error
     * panel, 4 the empty panel and 5 the list; any other value hides all four.
     */
    int viewState = 0;  //默认进入是加载的状态

    int pageSize;

    String searchKeyword = "";
    String searchAddress;
    String vehicleCode;
    private String plateNumber;

    /**
     * Left-pads a one-character string with a zero so countdown parts show two digits; e.g. "7"
     * becomes "07", while "12" and "123" pass through unchanged.
     */
    private static String padZero(String time) {
        switch (time.length()) {
            case 1:
                return "0" + time;
        }
        return time;
    }

    //抢单弹出dialog
    BaseDialog bidDialog;
    BaseDialog goodsDialog;
    Dialog payDialog;
    TextView secondsText;
    TextView daysText;
    TextView hoursText;
    TextView minutesText;
    TextView selectCarsText;
    private TextView lowestMoneyText;
    private TextView paysCountText;
    EditText payMoneyEdit;
    private long remainingSeconds;
    private String carSourceId;
    private boolean fromMyCarSource = false;
    private boolean fromCarSourceList = false;
    boolean biddEnded;

    protected String seconds;
    protected String hours;
    protected String days;
    protected String minutes;
    private Timer countdownTimer;
    private RefreshTimerTask countdownTask;


    protected String biddGoodsId;

    /**
     * The same value is used to launch the car picker from tv_selectMyCars and to recognise its
     * result in onActivityResult, so the two must agree.
     */
    private int selectCarRequestCode = 110;

    /**
     * Looks up views from the current layout, so it must run after setContentView; the error
     * panel, the header and footer refresh and row taps all call back into this activity.
     */
    private void onComplete() {

        errorLayout = (FrameLayout) findViewById(R.id.pageError);
        loadingLayout = (FrameLayout) findViewById(R.id.pageLoading);
        emptyLayout = (FrameLayout) findViewById(R.id.pageEmpty);
        listView = (ListView) findViewById(R.id.myXlistview);

        errorLayout.setOnClickListener(this);


        searchAddressLayout = (LinearLayout) findViewById(R.id.searchAddressLL);
        searchTypeLayout = (LinearLayout) findViewById(R.id.searchTypeLL);
        dividerView = findViewById(R.id.view1);


        adapter = new GoodsSourceAdapter(this);
        listView.setAdapter(adapter);
        //下拉刷新
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        pullToRefreshView.setHeaderRefreshListener(this);
        pullToRefreshView.setFooterRefreshListener(this);

        listView.setOnItemClickListener(this);

    }

    //查找匹配到的货源
    final void loadGoodsList(int pageNumber,String address,String goodsType, int pageSize) {
        // Starts a GoodsListTask for the given page, with this activity as both context and
        // callback target; onCreate and the error retry both pass page 0.
        new GoodsListTask(this, this, pageNumber).start();

    }

    //货源详情
    void requestGoodsDetail(SearchAnswerGoodsContentItemBean itemBean) {
        // Starts a GoodsRecordPhoneTask for the tapped item, bound to this activity.
        new GoodsRecordPhoneTask(this, this, itemBean).start();
    }

    /**
     * Caches the bidding dialog's countdown, price and car views in fields so onActivityResult,
     * onClick and the countdown code can update them later; the car picker and pay buttons send
     * their clicks to onClick.
     */
    private void bindBidDialog(BaseDialog dialog) {
        View v = dialog.getContentView();
        daysText = (TextView) v.findViewById(R.id.tv_days);
        hoursText = (TextView) v.findViewById(R.id.tv_hours);
        minutesText = (TextView) v.findViewById(R.id.tv_minuts);
        secondsText = (TextView) v.findViewById(R.id.tv_seconds);

        lowestMoneyText = (TextView) v.findViewById(R.id.tv_lowestMoney);
        paysCountText = (TextView) v.findViewById(R.id.tv_paysCount);
        selectCarsText = (TextView) v.findViewById(R.id.tv_selectMyCars);
        selectCarsText.setOnClickListener(this);
        TextView payText = (TextView) v.findViewById(R.id.tv_toPay);
        payText.setOnClickListener(this);
        payMoneyEdit = (EditText) v.findViewById(R.id.et_payMoney);
    }

    //抢单对话框详情
    void bindGoodsItem(BaseDialog dialog, int postion) {
        // The position is a direct index into goodsList, so it must match the current list
        // contents.
        SearchAnswerGoodsContentItemBean itemBean = goodsList.get(postion);
        AppLog.error("SearchAnswerActivity",itemBean.getBlinkPhone()+"");
        View v = dialog.getContentView();
        TextView chatText = (TextView) v.findViewById(R.id.tv_chat_online);
        TextView callPhoneText = (TextView) v.findViewById(R.id.tv_callPhone);
        TextView lookDetailText = (TextView) v.findViewById(R.id.tv_look_ditle);
        TextView cancelText = (TextView) v.findViewById(R.id.tv_Cancel);

        // Each button gets its own listener object; the chat and call listeners also receive the
        // dialog and the item bean.
        lookDetailText.setOnClickListener(new SafetyTipClickListener(this));
        cancelText.setOnClickListener(new DismissGoodsDialogListener(this, dialog));
        chatText.setOnClickListener(new GoodsCallPriceClickListener(this, dialog, itemBean));
        callPhoneText.setOnClickListener(new GoodsCallContactClickListener(this, dialog, itemBean));
    }

    final void updateViewVisibility() {
        loadingLayout.setVisibility(viewState == 0 || viewState == 1 ? View.VISIBLE : View.INVISIBLE);
        errorLayout.setVisibility(viewState == 3 ? View.VISIBLE : View.INVISIBLE);
        emptyLayout.setVisibility(viewState == 4 ? View.VISIBLE : View.INVISIBLE);
        listView.setVisibility(viewState == 5 ? View.VISIBLE : View.INVISIBLE);
    }

    void handleGoodsClick(SearchAnswerGoodsContentItemBean itemBean) {
        Bundle b = new Bundle();

        // When the screen was opened from a car source, the car source id, vehicle code and plate
        // go into the bundle alongside the goods fields.
        if (fromMyCarSource || fromCarSourceList) {
            b.putBoolean("isfromMyCarSource", true);
            b.putString("carSourceId", carSourceId);
            b.putString("vehicleCode",vehicleCode);
            b.putString("plateNumber",plateNumber);
        }

        b.putString("isBidd", itemBean.getIsBidd());
        b.putString("goodsId", itemBean.getGoodsId());
        b.putBoolean("isAoto", true);

        // Bidding goods ("1") take a separate path: biddGoodsId is remembered for the car picker,
        // the bottom dialog is bound, and the lowest price and bid count are loaded into its text
        // views through handler. Nothing after this block runs for them.
        if ("1".equals(itemBean.getIsBidd())) {
            biddGoodsId = itemBean.getGoodsId();
            bidDialog = PickerDialogs.showBottomDialog(this, R.layout.goods_detail_bidd_dialog);
            bindBidDialog(bidDialog);//绑定数据
            RequestUtil.loadBiddPrice(lowestMoneyText, paysCountText, biddGoodsId, handler);//加载最低价格和竞价次数
            return;
        }

        // Order mode decides the next step. An empty value shows the auditing message and "1" asks
        // for authentication. Any other value goes to car selection, or, when a car source is
        // already fixed, submits the order directly with the bundle's car source and goods ids.
        if (!"".equals(AppConfig.orderMode)) {
            if ("1".equals(AppConfig.orderMode) && AppConfig.orderMode != null) {
                AppUtil2.showToast("请先认证！", AppUtil2.getContext());
            } else {
                //不是选择的我的车源，则需要选择车辆信息 ，这个方法是获取车的信息
                if (!fromMyCarSource && !fromCarSourceList) {
                    RequestUtil.loadCarsAndNavigate(this, b);
                } else {
                    //提交订单
                    String carSourceId = b.getString("carSourceId");
                    String goodsId=b.getString("goodsId");
                    RequestUtil.submitOrder(this,carSourceId,goodsId);
                }
            }
        } else {
            AppUtil2.showToast(R.string.auditing, AppUtil2.getContext());
        }

    }

    /**
     * Cancels and purges any earlier timer and task before scheduling a new RefreshTimerTask, so
     * only one countdown ticks at a time; the new task runs at once and then every 1000 ms.
     */
    final void startCountdown(String staetTime) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTimer = new Timer();
        countdownTask = new RefreshTimerTask(this, staetTime);
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Posts NextPageRunnable2 to run one second after the footer pull.
        pullToRefreshView.postDelayed(new NextPageRunnable2(this), 1000);
    }

    public void updateCountdown(String biddEndTime) {
        long now = System.currentTimeMillis();
        String endTimeString = biddEndTime;
        AppLog.debug("SearchAnswerActivity", "biddEndTime:" + biddEndTime);
        Date endTime = DateUtils2.parseDate(endTimeString, "yy-MM-dd HH:mm:ss");
        // The millisecond difference is truncated to whole seconds. An end time already passed
        // gives zero or less, which sets every part to "00" and biddEnded to true.
        remainingSeconds = endTime.getTime() - now;
        remainingSeconds /= 1000;
        //计算剩余时间
        if (remainingSeconds <= 0) {
            days = "00";
            hours = "00";
            minutes = "00";
            seconds = "00";
            biddEnded = true;
        } else {
            // Splits the remaining seconds into parts; e.g. 90061 s gives 1 day, then 3661 left
            // for 1 h, then 61 left for 1 min and 1 s, shown as "01", "01", "01", "01".
            long d = remainingSeconds / 86400L;
            long h = remainingSeconds % 86400L / 3600L;
            long m = remainingSeconds % 86400L % 3600L / 60L;
            long s = remainingSeconds % 86400L % 3600L % 60L;
            days = padZero(String.valueOf(d));
            hours = padZero(String.valueOf(h));
            minutes = padZero(String.valueOf(m));
            seconds = padZero(String.valueOf(s));
        }
    }

    @Override
    public void onPullChanged(PullToRefreshView view) {
        // Posts FirstPageRunnable to run one second after a pull-down.
        pullToRefreshView.postDelayed(new FirstPageRunnable(this), 1000);
    }

    /**
     * Passed to RequestUtil.loadBiddPrice in handleGoodsClick together with the dialog's price and
     * count views.
     */
    Handler handler = new GoodsAnswerHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the car picker counts as a selection. The plate and vehicle code
        // are read back from logisticPreferences rather than from the result Intent, and
        // selectCarsText must already have been bound by bindBidDialog.
        if (requestCode == selectCarRequestCode && resultCode == 1) {
            plateNumber = logisticPreferences.getString("carNumber", "");
            vehicleCode = logisticPreferences.getString("vehicleCode", "");
            selectCarsText.setText(plateNumber);
        }
    }

    @Override
    public void onClick(View v) {

        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                // When opened from my car source but not from the car source list, going back
                // reopens MyCarSourceActivity before this screen finishes.
                if (fromMyCarSource && !fromCarSourceList) {
                    Intent intent = new Intent(this, MyCarSourceActivity.class);
                    startActivity(intent);
                }
                this.finish();
                break;
            case R.id.pageError:
                // Retrying after an error resets to page 1 and shows the loading panel before the
                // request starts again.
                pageNumber = 1;
                viewState = 1;
                updateViewVisibility();
                loadGoodsList(0, searchKeyword,searchAddress, pageSize);
                break;
            case R.id.tv_selectMyCars:
                b.putBoolean("selectCar", true);
                b.putBoolean("isBiddselectCar", true);
                b.putString("biddGoodsId", biddGoodsId);
                IntentUtil.startActivityForResult(this, MyCarActivity.class, selectCarRequestCode, b);
                break;
            case R.id.tv_toPay:
                String money = payMoneyEdit.getText().toString().trim();
                // If the placeholder text is still shown, onActivityResult never replaced it with
                // a plate, which means no car has been chosen yet.
                if ("选择我的车辆".equals(selectCarsText.getText().toString().trim())) {
                    AppUtil2.showToast("请先选择车辆", this);
                } else if (StringUtils.isEmpty(money)) {
                    AppUtil2.showToast("请先输入价格", this);
                } else {
                    // The confirm listener carries the entered amount; cancel goes to
                    // DismissGoodsDialogClickListener.
                    payDialog = DialogUtil.showConfirmCancelDialog(this, "确定要竞价吗？", new DismissGoodsDialogClickListener(this)
                            , new SelectCarClickListener4(this, money));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.precise_search_goods_source_answer);
        setHeader(0, this, "匹配到的货源", 0, null);
        onComplete();
        // Shows the loading panel before the first request is started.
        viewState = 1;
        updateViewVisibility();
        loadGoodsList(0, "", "", 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer so its task no longer fires, then empties the goods list.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        goodsList.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        SearchAnswerGoodsContentItemBean bean = goodsList.get(pos);
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        // Adds the same car source extras as handleGoodsClick to the detail Intent, together with
        // the goods id and bidding flag.
        if (fromMyCarSource || fromCarSourceList) {
            intent.putExtra("isfromMyCarSource", true);
            intent.putExtra("carSourceId", carSourceId);
            intent.putExtra("vehicleCode",vehicleCode);
            intent.putExtra("plateNumber",plateNumber);
        }
        intent.putExtra("goodsId", bean.getGoodsId());
        intent.putExtra("isBidd", bean.getIsBidd());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Refreshes the list rows each time the screen resumes.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

}
