/*
 * Shows the bids placed on one goods source in a pull-to-refresh list, with loading, error and
 * empty placeholder views. onCreate copies the goods source id and the start and destination
 * addresses from the intent extras, then initViews wires the views, the adapter and the pull
 * listeners. Every onResume clears bidItems and starts a SelectBidRequestTask. refreshBidList then
 * picks the list or empty state from the size of bidItems, and onComplete shows the view matching
 * pageState. The right header button forwards the stored addresses to SearchCars2AnswerActivity
 * and closes this screen.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SelectBidContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedList;

public class SelectBidActivity extends BaseActivity implements PullFooterListener, PullChangeListener {

	long lastLoadTime;
	ListView xteri;
	int pageNumber = 1;
	boolean hasMore = true;
	LinkedList<SelectBidContentItemBean> bidItems = new LinkedList<SelectBidContentItemBean>();
	private SelectBidAdapter bidAdapter;
	String sortOrder;
	long requestTime;
	private FrameLayout errorPageLayout;
	private FrameLayout emptyPageLayout;
	private FrameLayout loadingPageLayout;
	/**
	 * Screen state read by onComplete: 0 and 1 show the loading view, 3 the error view, 4 the
	 * empty view and 5 the list; 2 or any other value leaves all four invisible.
	 */
	int pageState = 0;
	private long requestSeed = 1141219125447383L;
	PullToRefreshView pullToRefreshView;
	boolean isRefreshing = false;
	ImageView generationOrderImage;
	String goodsSourceId;
	private String destProvinceAddress;
	private String destCityAddress;
	private String destCountryAddress;
	private String startProvinceAddress;
	private String startCityAddress;
	private String startCountryAddress;
	ArrayList<String> bidIdList;
	String searchKeyword;

	/**
	 * sortStatus is handed to the task unchanged; the retry path and onResume both pass 0.
	 */
	void loadBids(int sortStatus) {
		new SelectBidRequestTask(this, this, sortStatus).execute();
	}

	/**
	 * Each view is switched by its own test, so for the states listed on pageState exactly one of
	 * the four is visible. INVISIBLE keeps the hidden views' layout space, unlike GONE.
	 */
	final void onComplete() {
		loadingPageLayout
				.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE
						: View.INVISIBLE);
		errorPageLayout
				.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPageLayout
				.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		xteri.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Example: a load that leaves bidItems empty sets state 4, shows the no-bid dialog and shows
	 * the empty view. The adapter is notified only after the visibility change.
	 */
	final void refreshBidList() {
		if (bidItems.size() > 0)
			pageState = 5;
		else {
			pageState = 4;
			DialogUtil.showNoDriverBidDialog(this);
		}
		onComplete();
		bidAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		errorPageLayout = (FrameLayout) findViewById(R.id.pageError);
		loadingPageLayout = (FrameLayout) findViewById(R.id.pageLoading);
		emptyPageLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		xteri = (ListView) findViewById(R.id.myXlistview);
		generationOrderImage = (ImageView)findViewById(R.id.generationOrderIV);
		bidAdapter = new SelectBidAdapter(this);
		xteri.setAdapter(bidAdapter);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pullToRefreshView.setPullChangeListener(this);
		pullToRefreshView.setPullFooterListener(this);
		generationOrderImage.setOnClickListener(this);
		bidIdList = new ArrayList<String>();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The one-second delay lets the footer animation show before AppendBidPageRunnable runs on
		// the UI thread.
		pullToRefreshView.postDelayed(new AppendBidPageRunnable(this), 1000);
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		pullToRefreshView
				.postDelayed(new RefreshBidPageRunnable(this), 1000);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Retry: state 1 puts the loading view back before the reload, so the error view is hidden
		// while the request runs.
		case R.id.pageError:
			pageState = 1;
			onComplete();
			loadBids(0);
			break;
		case R.id.btn_left:
		case R.id.btn_left_ll:
			finish();
			break;
		case R.id.btn_right:
		case R.id.btn_right_ll:
			// The extra keys match the ones onCreate reads, including the "desCoutryAddress"
			// spelling, so the addresses pass on unchanged. finish() afterwards removes this
			// screen from the back stack.
			Intent intentToAddNewOffer = new Intent(SelectBidActivity.this,
					SearchCars2AnswerActivity.class);
			intentToAddNewOffer.putExtra("SelectBid", "SELECTBID");
			intentToAddNewOffer.putExtra("TIPSTATU", "");
			intentToAddNewOffer.putExtra("desProvinceAddress", destProvinceAddress);
			intentToAddNewOffer.putExtra("desCityAddress", destCityAddress);
			intentToAddNewOffer.putExtra("desCoutryAddress", destCountryAddress);
			intentToAddNewOffer.putExtra("startProvinceAddress", startProvinceAddress);
			intentToAddNewOffer.putExtra("startCityAddress", startCityAddress);
			intentToAddNewOffer.putExtra("startCoutryAddress", startCountryAddress);
			intentToAddNewOffer.putExtra("goodsSourceId", goodsSourceId);
			startActivity(intentToAddNewOffer);
			finish();
			break;
		}
		
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bid);
		setHeader(0, this, "选择竞价人", R.drawable.header_icon_search2, this);
		Bundle bundle = getIntent().getExtras();
		// With no extras, every address field and goodsSourceId stay null, and those nulls are
		// what the right header button forwards.
		if(bundle != null){
			goodsSourceId = bundle.getString("goodsSourceId");
			destProvinceAddress = bundle.getString("desProvinceAddress");
			destCityAddress = bundle.getString("desCityAddress");
			destCountryAddress = bundle.getString("desCoutryAddress");
			startProvinceAddress = bundle.getString("startProvinceAddress");
			startCityAddress = bundle.getString("startCityAddress");
			startCountryAddress = bundle.getString("startCoutryAddress");
		}
		// initViews must run after setContentView, because its findViewById calls need the
		// inflated layout.
		initViews();
	}

	@Override
	protected void onResume() {
		// onResume also runs after onCreate, so the first load happens here. Clearing first keeps
		// a return from another screen from appending a second copy of the same bids.
		bidItems.clear();
		loadBids(0);
		super.onResume();
	}
	
	
}
