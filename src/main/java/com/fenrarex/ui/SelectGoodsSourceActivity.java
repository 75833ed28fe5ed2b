/*
 * Lists goods sources to pick for a car source, with pull-to-refresh paging, publish-date and
 * goods-type filters, and a button that turns the selection into an order. The filter state lives
 * in goodsTypeId and pubDateQuery. Each filter change clears goodsItems, resets pageNumber to 1,
 * shows the loading state and calls loadGoods with both values, so the two filters combine. The
 * all-sources row resets both filters. onResume repeats the clear and reload each time the screen
 * appears but keeps the filters. The right header button opens PublishGoodsSourceActivity with
 * carSourceIdValue.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyGoodsSourceItemBean;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.GoodsTypeResolver;
import com.zx.traveler.util.QueryDataReader;
import com.zx.traveler.util.SystemDictHolder;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.address.picker.GoodsTypePicker;
import com.zx.traveler.view.address.picker.SearchGoodsPubDatePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

public class SelectGoodsSourceActivity extends BaseActivity implements
		PullFooterListener, PullChangeListener {

	public static int requestCodeSelect = 321;
	private FrameLayout errorPageLayout;
	private FrameLayout loadingPageLayout;
	private FrameLayout emptyPageLayout;
	private ListView goodsListView;
	
	private ImageView addGoodsImage;
	GoodsSourceAdapter2 goodsAdapter;
	private RelativeLayout pubDateFilterLayout;
	private RelativeLayout goodsTypeFilterLayout;
	private RelativeLayout allSourceLayout;
	private SearchGoodsPubDatePicker pubDatePicker;
	ImageView becomeOrderImage;
	
	LinkedList<MyGoodsSourceItemBean> goodsItems = new LinkedList<MyGoodsSourceItemBean>();
	int pageNumber = 1;
	boolean hasMore = true;
	
	/**
	 * 上拉下拉控件
	 */
	PullToRefreshView pullToRefreshView;
	private BaseDialog pubDateDialog;
	private HashSet<Integer> selectedIds = new HashSet<Integer>();
	/**
	 * 解析时间的对象，传给服务器状态码的对象
	 */
	QueryDataReader dateCodeResolver = new QueryDataReader(this);
	private Map<String, String> pubDateMap;
	private TextView goodsTypeText;
	private TextView pubDateText;
	SystemDictHolder goodsSourceApi;
	private BaseDialog goodsTypeDialog;
	private GoodsTypePicker goodsTypePicker;
	
	long carSourceId;
	ProgressDialog submitProgressDialog;
	/**
	 * Starts at 0 before any type is chosen, whereas the all-sources reset sets -1.
	 */
	int goodsTypeId;
	private String statusFilter = "";
	private String pubDateKey;
	private String selectedPubDate;
	int pageState = 0;
	/**
	 * Only while this is true does tapping the become-order image show the progress dialog and
	 * submit.
	 */
	boolean hasPendingOrder = false;
	ArrayList<String> goodsSourceIds;
	GoodsTypeResolver goodsTypeMapper;
	DateUtils2 goodsFormatter = new DateUtils2();
	long carSourceIdValue;

	/**
	 * An empty key means 1 day; otherwise the key is parsed as a day count, so "3" gives
	 * DateUtils2.formatDaysAgo(3). A null or non-numeric key makes parseInt throw
	 * NumberFormatException.
	 */
	private String formatPubDate(String pubDate) {
		int daysAgo = "".equals(pubDate) ? 1 : Integer.parseInt(pubDate);
		String formattedPubDate = DateUtils2.formatDaysAgo(daysAgo);
		return formattedPubDate;
	}

	/**
	 * Same mapping as the other list screens: 0 and 1 show the loading view, 3 the error view, 4
	 * the empty view and 5 the list.
	 */
	final void onComplete() {
		loadingPageLayout
				.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE
						: View.INVISIBLE);
		errorPageLayout
				.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPageLayout
				.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		goodsListView
				.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * An empty string means no date filter. The date dialog's confirm branch sets it, and the "不限"
	 * choice or the all-sources reset empties it.
	 */
	String pubDateQuery = "";

	final void loadGoods(int pin, int typeId, String queryDate) {
		GoodsSourceListTask task = new GoodsSourceListTask(this, this, typeId,
				queryDate);
		task.execute();
	}

	/**
	 * Runs again each time the type dialog opens, because every showBottomDialog call creates a
	 * new dialog. goodsTypePicker must then point at the new picker that the confirm branch reads.
	 */
	private void initGoodsTypeDialog(BaseDialog goodsTypeDialog) {
		View goodsTypeView = goodsTypeDialog.getContentView();
		TextView goodsTypeCancel = (TextView) goodsTypeView
				.findViewById(R.id.goodsTypeCancel);
		TextView goodsTypeConfirm = (TextView) goodsTypeView
				.findViewById(R.id.goodsTypeConfirm);
		this.goodsTypePicker = (GoodsTypePicker) goodsTypeView
				.findViewById(R.id.goodsTypePicker);
		goodsTypeCancel.setOnClickListener(this);
		goodsTypeConfirm.setOnClickListener(this);
	}

	private void initViews() {
		errorPageLayout = (FrameLayout) findViewById(R.id.pageError);
		loadingPageLayout = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPageLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		goodsListView = (ListView) findViewById(R.id.myXlistview);
		pubDateFilterLayout = (RelativeLayout) findViewById(R.id.rl_mygoods_source_down1);
		goodsTypeFilterLayout = (RelativeLayout) findViewById(R.id.rl_mygoods_source_down2);
		allSourceLayout = (RelativeLayout) findViewById(R.id.goodsAllSourceRL);
		goodsTypeText = (TextView) findViewById(R.id.tv_mygoods_source_publish_state);
		pubDateText = (TextView) findViewById(R.id.tv_mygoods_source_type);
		becomeOrderImage = (ImageView) findViewById(R.id.becomeOrderIV);
		addGoodsImage = (ImageView) findViewById(R.id.btn_right);
		addGoodsImage.setImageResource(R.drawable.header_icon_add);
		addGoodsImage.setOnClickListener(this);
		becomeOrderImage.setOnClickListener(this);
		goodsAdapter = new GoodsSourceAdapter2(this);
		goodsListView.setAdapter(goodsAdapter);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pullToRefreshView.setPullChangeListener(this);
		pullToRefreshView.setPullFooterListener(this);
		errorPageLayout.setOnClickListener(this);
		allSourceLayout.setOnClickListener(this);
	}

	/**
	 * Same re-binding as the type dialog: pubDatePicker is replaced on each opening, and the date
	 * confirm branch reads it.
	 */
	private void initPubDateDialog(BaseDialog dialog) {
		View pubDateView = dialog.getContentView();
		TextView pubDateCancel = (TextView) pubDateView
				.findViewById(R.id.searchGoodsPubDateCancel);
		TextView pubDateConfirm = (TextView) pubDateView
				.findViewById(R.id.searchGoodsPubDateConfirm);
		this.pubDatePicker = (SearchGoodsPubDatePicker) pubDateView
				.findViewById(R.id.searchGoodsPubDatePicker);
		pubDateCancel.setOnClickListener(this);
		pubDateConfirm.setOnClickListener(this);
	}

	private void submitOrder() {
		GoodsOrderTask orderTask = new GoodsOrderTask(this, this);
		orderTask.execute();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pullToRefreshView.postDelayed(
				new LoadMoreGoodsSourceRunnable(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		pullToRefreshView.postDelayed(
				new RefreshGoodsSourceRunnable(this), 1000);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Retry keeps the current type and date filters.
		case R.id.pageError:
			pageState = 1;
			onComplete();
			loadGoods(0, goodsTypeId, pubDateQuery);
			break;
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
			case R.id.goodsAllSourceRL:
			// Clears both filters: -1 for the goods type, and the empty pubDateQuery the "不限" date
			// branch sets. Paging restarts at 1.
			goodsItems.clear();
			this.pubDateQuery = "";
			goodsTypeId = -1;
			pageNumber = 1;
			pageState = 1;
			pubDateText.setText("发布日期");
			goodsTypeText.setText("货物类型");
			pubDateText.setTextColor(getResources().getColor(
					R.color.grey_color));
			goodsTypeText.setTextColor(getResources().getColor(
					R.color.grey_color));
			onComplete();
			// The cleared list is pushed to the adapter before the request, so old rows disappear
			// while the loading view shows.
			goodsAdapter.notifyDataSetChanged();
			loadGoods(0, goodsTypeId, pubDateQuery);
			break;
		case R.id.rl_mygoods_source_down1:
			pubDateDialog = PickerDialogs.showBottomDialog(this,
					R.layout.net_searchgoods_pubdate_pick_dialog);
			initPubDateDialog(pubDateDialog);
			break;
		case R.id.rl_mygoods_source_down2:
			goodsTypeDialog = PickerDialogs.showBottomDialog(this,
					R.layout.net_goodstype_pick_dialog);
			initGoodsTypeDialog(goodsTypeDialog);
			break;
		// While hasPendingOrder is false the tap does nothing. The progress dialog is cancelable,
		// so the user can dismiss it while GoodsOrderTask runs.
		case R.id.becomeOrderIV:
			if (hasPendingOrder) {
				submitProgressDialog = ProgressDialog.show(this,null, "正在提交订单...");
				submitProgressDialog.setCancelable(true);
				submitOrder();
			}
			break;
		case R.id.btn_right:
			Intent intent = new Intent(this,
					PublishGoodsSourceActivity.class);
			// The id is sent as a string. Without extras the field keeps its default 0 and "0" is
			// sent.
			intent.putExtra("carSourceId", carSourceIdValue + "");
			intent.putExtra("isSelectGoods", true);
			startActivity(intent);
			break;
		case R.id.goodsTypeCancel:
			goodsTypeDialog.dismiss();
			break;
		case R.id.goodsTypeConfirm:
			String selectedGoodsType = goodsTypePicker.getValue();
			goodsTypeText.setText(selectedGoodsType);
			goodsTypeText.setTextColor(getResources().getColor(R.color.orange));
			// The picker returns a label, and goodsTypeMapper turns it into the id passed to
			// loadGoods.
			goodsTypeId = goodsTypeMapper.getGoodsTypeId(selectedGoodsType);
			goodsItems.clear();
			goodsTypeDialog.dismiss();
			pageNumber = 1;
			pageState = 1;
			onComplete();
			loadGoods(0, goodsTypeId, pubDateQuery);
			break;
		case R.id.searchGoodsPubDateCancel:
			pubDateDialog.dismiss();
			break;
		case R.id.searchGoodsPubDateConfirm:
			selectedPubDate = pubDatePicker.getValue();
			pubDateText.setText(selectedPubDate);
			pubDateText.setTextColor(getResources().getColor(R.color.orange));
			pubDateMap = pubDatePicker.getValueMap();
			// The label is first resolved through dateCodeResolver. A result of -1 falls back to
			// the picker's map, looked up by the same label.
			int tempKey = dateCodeResolver.getQueryData(selectedPubDate);
			pubDateKey = tempKey + "";
			// Example: if the resolver returns 7, pubDateQuery becomes formatPubDate("7"). If it
			// returns -1 and the map holds "3" for the label, pubDateQuery becomes
			// formatPubDate("3").
			if (!selectedPubDate.contains("不限")) {
				if ("-1".equals(pubDateKey)) {
					pubDateKey = pubDateMap.get(selectedPubDate);
				}
				if (pubDateMap != null) {
					String pubDateValue = formatPubDate(pubDateKey);
					pubDateQuery = pubDateValue;
				}
			} else {
				// Choosing "不限" for the date drops only the date filter; the goods type stays.
				pubDateQuery = "";
			}
			// The same reset as the type filter: clear, page 1, loading state, then reload with
			// both filters.
			pubDateDialog.dismiss();
			goodsItems.clear();
			pageNumber = 1;
			pageState = 1;
			onComplete();
			loadGoods(0, goodsTypeId, pubDateQuery);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_goods_source);
		setHeader(0, this, "选择货源", 0, null);
		goodsSourceApi = new SystemDictHolder(this);
		goodsTypeMapper = new GoodsTypeResolver(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null){		
			// The extra is unboxed from a Long, so it must be stored as a long. A missing key
			// throws on unboxing, and a different type throws ClassCastException.
			carSourceIdValue = (Long) extras.get("carSourceId");
		}
		initViews();
		// These listeners are set here rather than in initViews, so they must come after it, once
		// both filter layouts are assigned.
		pubDateFilterLayout.setOnClickListener(this);
		goodsTypeFilterLayout.setOnClickListener(this);
		goodsSourceIds = new ArrayList<String>();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		goodsItems = null;
	}

	@Override
	protected void onResume() {
		// Passes 1 as the first argument, where the filter paths pass 0. The filters stay as they
		// were, so a return from the publish screen reloads the same filtered list from page 1.
		pageState = 1;
		onComplete();
		goodsItems.clear();
		goodsAdapter.notifyDataSetChanged();
		pageNumber = 1;
		loadGoods(1, goodsTypeId, pubDateQuery);
		super.onResume();
	}

}
