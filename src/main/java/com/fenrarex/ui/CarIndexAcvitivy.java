/*
 * Builds a home grid for the role in AppConfig.currentVersion, where 2 gives the goods icons,
 * titles and target intents and 1 gives the car set, plus a top ad area from the
 * ADVERTISEMENT_ANDROID_URL config values. onCreate calls onComplete, which looks up the header
 * views, sets up the ads, fills the arrays and only then creates the grid adapter from them. A
 * grid click uses its position to index both titles and intents; three titles always open, and the
 * rest depend on AppConfig.debugMode, the login flag and, for the wallet, a stored preference. The
 * role button plays a bounce animation whose listener is given this activity.
 */
package com.fenrarex.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.adapter.IconGridAdapter;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.huanxin.chatui.activity.ChatHistoryActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.util.WalletChecker;
import com.zx.traveler.view.viewpager.BannerController;

import java.util.ArrayList;
import java.util.List;

public class CarIndexAcvitivy extends BaseActivity implements
		AdapterView.OnItemClickListener{

	PushInfoDataDb sessionManager;
	
	private LinearLayout indexLayout;
	
	ImageView newsDotIV;
	
	private ConfigStore configManager;

	private GridView gridView;

	private IconGridAdapter indexAdapter;

	private int[] iconIds;

	private String[] titles;

	private List<Intent> intents;

	private ImageView versionIV, messageIV,leftButton;
	
	/** 顶部广告*/
	private LinearLayout adParentLayout;
	/**
	 * Parallel lists filled only for two or more ads: entry i of adImageUrls is the picture and
	 * entry i of adTargetUrls is where it leads.
	 */
	private ArrayList<String> adImageUrls;
	private ArrayList<String> adTargetUrls;
	private ArrayList<String> adUrlList;
	private ImageView defaultAdIV;


	/**
	 * Starts IndexHistoryPushTask only when a user phone is known; onResume already requires a
	 * user id other than -1, so both must be set.
	 */
	private void loadUserInfo() {
		if (!ValidateUtil.isBlank(AppConfig.userPhone)) {
			IndexHistoryPushTask task = new IndexHistoryPushTask(CarIndexAcvitivy.this,AppUtil2.getContext());
			task.start3();
		}
	}

	/**
	 * updateVersionIcon needs versionIV found first, and refreshIndexItems runs while indexAdapter
	 * is still null, so it only fills the arrays the new adapter then takes.
	 */
	private void onComplete() {
		leftButton=(ImageView) findViewById(R.id.btn_left);
		indexLayout=(LinearLayout) findViewById(R.id.indexLL);
		versionIV = (ImageView) findViewById(R.id.versionIV);
		messageIV = (ImageView) findViewById(R.id.iconMessageIV);
		newsDotIV = (ImageView) findViewById(R.id.newsDotIV);
		updateVersionIcon();
		initAdvertisements();
		gridView = (GridView) findViewById(R.id.gridView);
		refreshIndexItems();
		indexAdapter = new IconGridAdapter(this, titles,
				iconIds, true);
		gridView.setAdapter(indexAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnTouchListener(new CarIndexTouchListener(this));
		versionIV.setOnClickListener(this);
		messageIV.setOnClickListener(this);
		newsDotIV.setOnClickListener(this);
		leftButton.setOnClickListener(this);
	}

	/**
	 * 广告图处理
	 */
	private void initAdvertisements() {
		adImageUrls = new ArrayList<String>();
		adTargetUrls = new ArrayList<String>();
		adParentLayout = (LinearLayout) findViewById(R.id.viewPageParentLL);
		defaultAdIV = (ImageView) findViewById(R.id.defaultAdIV);
		configManager = ConfigStore.getInstance(this);
		adUrlList = configManager.getValues("ADVERTISEMENT_ANDROID_URL");
		// Each value is split on a literal | (escaped for the regex) into target and image URL, so
		// every entry needs a | or urlArray[1] throws; page|pic gives target page and image pic.
		// One entry shows the static image with a click listener, several build a banner, and none
		// leaves the static image visible with no listener.
		if (adUrlList.size() == 1) {
			defaultAdIV.setVisibility(View.VISIBLE);
			String url = adUrlList.get(0);
			String[] urlArray = url.split("\\|");
			final String targetUrl = urlArray[0];
			final String sourceUrl = urlArray[1];
			imageLoader.displayImage(sourceUrl, defaultAdIV,
					defaultImageOptions);
			defaultAdIV.setOnClickListener(new IndexAdClickListener(this,targetUrl));
		} else if (adUrlList.size() > 1) {
			for (int i = 0; i < adUrlList.size(); i++) {
				ImageView imageview = new ImageView(this);
				String url = adUrlList.get(i);
				String[] urlArray = url.split("\\|");
				String targetUrl = urlArray[0];
				String sourceUrl = urlArray[1];
				imageLoader.displayImage(sourceUrl, imageview,
						defaultImageOptions);
				adImageUrls.add(sourceUrl);
				adTargetUrls.add(targetUrl);
			}
			// The banner controller gets the shared image loader and a new ViewPager; its
			// FrameLayout is inserted at index 0, so it becomes the first child of the parent
			// layout, and the static image is then hidden.
			BannerController bannerController = new BannerController(CarIndexAcvitivy.this, imageLoader, new ViewPager(CarIndexAcvitivy.this));
			if (adImageUrls.size() > 0) {
				FrameLayout frameLayout = bannerController.createBanner(adImageUrls, adTargetUrls);
				adParentLayout.addView(frameLayout, 0);
			}

			defaultAdIV.setVisibility(View.GONE);

		} else {
			defaultAdIV.setVisibility(View.VISIBLE);
		}
	}

	private void updateVersionIcon() {
		// Role 1 shows the truck icon and any other value the goods icon, which matches the icons
		// switchVersion sets after each flip.
		if (AppConfig.currentVersion == 1) {
			versionIV.setBackgroundResource(R.drawable.index_header_btn_truck);
		} else {
			versionIV.setBackgroundResource(R.drawable.index_header_btn_goods);
		}
	}

	/**
	 * Any currentVersion other than 1 becomes 1. The icon is changed to match the new role.
	 */
	final void switchVersion() {
		if (AppConfig.currentVersion == 1) {
			AppConfig.currentVersion = 2;
			versionIV.setBackgroundResource(R.drawable.index_header_btn_goods);
		} else {
			AppConfig.currentVersion = 1;
			versionIV.setBackgroundResource(R.drawable.index_header_btn_truck);
		}
	}

	/**
	 * onItemClick uses the grid position to index both titles and intents, so each intent list
	 * must follow the order of goods_names or cars_names. A currentVersion other than 1 or 2 leaves the
	 * previous arrays in place; on the first call these are null.
	 */
	final void refreshIndexItems() {
		if (AppConfig.currentVersion == 2) {
			iconIds = new int[] { R.drawable.index_icon_fbhy,
					R.drawable.index_icon_xypj, R.drawable.index_icon_cczc,
					R.drawable.index_icon_wdqb, R.drawable.index_icon_wdhy,
					R.drawable.index_icon_wdsc, R.drawable.index_icon_yqhy,
					R.drawable.index_icon_hybx, R.drawable.index_icon_bbx,
					R.drawable.index_goods_icon_zdzx};

			titles = AppUtil2.getStringArray2(R.array.goods_names);
			intents = buildGoodsIntents();
		} else if (AppConfig.currentVersion == 1) {
			iconIds = new int[] { R.drawable.index_icon_fbcy,
					R.drawable.index_icon_xypj2, R.drawable.index_icon_jjhy,
					R.drawable.index_icon_wdqb, R.drawable.index_icon_wdcy,
					R.drawable.index_icon_wdcd, R.drawable.index_icon_yqhy,
					R.drawable.index_icon_bbx
					};
			titles = AppUtil2.getStringArray2(R.array.cars_names);
			intents = buildCarIntents();
		}
		if (indexAdapter != null) {
			indexAdapter.updateData(titles, iconIds);
			indexAdapter.notifyDataSetChanged();
		}
	}

	private List<Intent> buildGoodsIntents() {
		List<Intent> intents = new ArrayList<Intent>();

		intents.add(new Intent(this, PublishGoodsSourceActivity.class));
		intents.add(new Intent(this, AppraiseAllInfoManagerActivity.class));
		intents.add(new Intent(this, SearchCarsAnswerActivity.class));
		intents.add(new Intent(this, MyWalletActivity.class));
		intents.add(new Intent(this, Mygoods_source_Activity.class));
		intents.add(new Intent(this, MyCollectedCarsActivity.class));
		intents.add(new Intent(this, InviteFriendStep1Activity.class));
		intents.add(new Intent(this, BuyInsuranceActivity.class));
		intents.add(new Intent(this, NeiBerHuActivity.class));
		intents.add(new Intent(this, SpecialLineActivity.class));
		intents.add(new Intent(this, AuthenticationActivity.class));

		return intents;
	}

	private List<Intent> buildCarIntents() {
		List<Intent> intents = new ArrayList<Intent>();

		intents.add(new Intent(this, PublishCarSourceActivity.class));
		intents.add(new Intent(this, AppraiseAllInfoManagerActivity.class));
		Intent answerIntent = new Intent(this, SearchGoodsAnswerActivity.class);
		answerIntent.putExtra("isIndex", true);
		intents.add(answerIntent);
		intents.add(new Intent(this, MyWalletActivity.class));
		intents.add(new Intent(this, MyCarSourceActivity.class));
		intents.add(new Intent(this, MyCarActivity.class));
		intents.add(new Intent(this, InviteFriendStep1Activity.class));
		intents.add(new Intent(this, NeiBerHuActivity.class));
		intents.add(new Intent(this, AuthenticationActivity.class));

		return intents;
	}

	public void playBounceAnimation(View target) {
		// Alpha and both scales go 1 to 0 to 1 over 1000 ms, so the layout vanishes at the 500 ms
		// midpoint and is back by the end; the listener receives this activity.
		ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(
				target, PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f),
				PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0, 1.0f),
				PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0, 1.0f));
		animation.setDuration(1000);
		animation.addListener(new IndexAnimationListener(this));
		animation.start();
	}

	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only in debug mode: 110 is the request code the message icon passes to the login prompt,
		// so returning from it opens the chat history; the result code and data are not read.
		if (AppConfig.debugMode) {
			Bundle bundle = new Bundle();
			switch (requestCode) {
			case 110:
				IntentUtil.startActivity(this, ChatHistoryActivity.class);
				break;
			default:

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.versionIV:
			// The role switch button does nothing for userType "3" or "9".
			if (AppConfig.userType.equals("3")
					|| AppConfig.userType.equals("9")) {
				break;
			}
			// Records the switch with Baidu's StatService, then animates the whole index layout.
			StatService.onEvent(this, "VersionIV", "车主、货主版切换按钮", 1);
			playBounceAnimation(indexLayout);
			break;
		case R.id.iconMessageIV:
		case R.id.newsDotIV:
			// In debug mode the click logs one of two events chosen by ValidateUtil.isEnabledFlag
			// and opens chat history; otherwise a logged-in user gets the bound-phone dialog and
			// anyone else the login prompt with request code 110.
			if (AppConfig.debugMode) {
				if (ValidateUtil.isEnabledFlag()) {
					StatService.onEvent(this, "CarNewsDotIV", "车主首页消息中心", 1);
				} else {
					StatService.onEvent(this, "GoodsNewsDotIV", "货主主首页消息中心", 1);
				}
				
				IntentUtil.startActivity(this, ChatHistoryActivity.class);
			} else if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(this, false);
			} else {
				DialogUtil.showLoginPromptDialog(this, 110);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_pager_item);
		sessionManager = PushInfoDataDb.getInstance(AppUtil2.getContext());
		onComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The neighbouring, find-car and next-goods titles open their intent in every mode;
		// position must be valid in both titles and intents, e.g. position 2 is
		// SearchCarsAnswerActivity for goods and SearchGoodsAnswerActivity for cars.
		if (titles[position].equals(getString(R.string.neighbouring))
				|| titles[position].equals(getString(R.string.find_car))
				|| titles[position].equals(getString(R.string.to_next_goods))) {
			Intent intent = intents.get(position);
			startActivity(intent);
		} else if (!AppConfig.debugMode) {
			if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(this, false);
			} else {
				// The grid position doubles as the login prompt's request code; onActivityResult
				// acts only on 110.
				DialogUtil.showLoginPromptDialog(this, position);
			}
		} else {
			// The wallet title opens its intent only when the isWalletValid preference is true;
			// otherwise WalletChecker.checkWallet runs instead.
			if (titles[position].equals(getString(R.string.my_wallet))) {
				if (logisticPreferences.getBoolean("isWalletValid", false)) {
					startActivity(intents.get(position));
				} else {
					WalletChecker.checkWallet(this);
				}
			} else {
				startActivity(intents.get(position));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the push task starts again each time the screen returns while
		// the user id is not -1.
		if (-1 != AppConfig.userId) {
			loadUserInfo();
		}
	}
}
