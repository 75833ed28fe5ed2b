/*
 * Base class for the app's screens. Each instance adds itself to a shared static list in onCreate
 * and removes itself in onDestroy, and the static finish helpers close registered screens by
 * class. onResume and onPause track the single foreground screen and report to Baidu statistics,
 * and onResume also notifies the HuanXin resume handler. onCreate refreshes the shared cache and
 * SharedPreferences statics and builds per-screen image options and a GeoCoder. The title-bar
 * setters chain on this and need setContentView to have found title_bar first, and show2 then
 * reveals the bar.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.CacheManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The class is abstract and implements OnClickListener, so every concrete screen must supply
 * onClick.
 */
public abstract class BaseActivity extends FragmentActivity implements OnClickListener {
	/**
	 * This is set in onResume and cleared in onPause, so it is null between one screen pausing and
	 * the next one resuming.
	 */
	private static BaseActivity currentActivity = null;
	/**
	 * Helpers copy this list under its lock and loop over the copy, so activities added during a
	 * loop are not visited. Entries are removed when an activity is destroyed and by
	 * clearActivityStack.
	 */
	private static final List<BaseActivity> activityStack = new LinkedList<BaseActivity>();
	protected RelativeLayout rightButtonLayout;
	protected LinearLayout leftButtonLayout;
	private View titleBar;
	protected ImageView rightButtonIcon;
	public static CacheManager appHelper;
	public static SharedPreferences logisticPreferences, carGoodsPreferences,goodsPreferences;
	public DisplayImageOptions defaultImageOptions;
	public DisplayImageOptions headImageOptions;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	protected Dialog loadingDialog;
	protected GeoCoder geoCoder;

	/**
	 * Configures Baidu statistics. onCreate calls it before super.onCreate, so these settings are
	 * applied again on every screen creation, not once per app.
	 */
	private void onComplete() {
		// 百度统计初始化
		StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");

		// 设置渠道
		StatService.setAppChannel(this, "appchannel.example", true);

		// 设置会话超时时长
		StatService.setSessionTimeOut(30);

		StatService.setOn(this, 1);

		// 设置日志发送延时
		StatService.setLogSenderDelayed(0);

		// 设置启动时发送日志
		StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 0);

		// 关闭调试模式
		StatService.setDebugOn(false);
	}

	/**
	 * Matching is by exact class name, so subclasses of cls are left open, unlike the instanceof
	 * tests below. There is no isFinishing check here.
	 */
	public static void finishActivity(Class<?> cls) {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			if (activity != null && activity.getClass().getName().equals(cls.getName())) {
				activity.finish();
			}
		}
	}

	/**
	 * Closes every registered screen that is not already finishing. finish only requests closing,
	 * so entries stay in the list until each onDestroy removes them.
	 */
	public static void finishAll() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		AppLog.error("BaseActivity", "copy.size():" + copy.size());
		AppLog.error("BaseActivity", "copy.toString():" + copy.toString());
		for (int i = 0; i < copy.size(); i++) {
			BaseActivity item = copy.get(i);
			AppLog.error("BaseActivity", "finishAll activity:" + item);
			if (!item.isFinishing()) {
				item.finish();
			}
		}
	}

	/**
	 * Like the helpers that follow, this finishes every instance of one class or its subclasses
	 * that is not already finishing, and logs each entry visited.
	 */
	public static void finishMyCarSourceActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishMyCarSourceActivity activity:" + activity);
			if (activity instanceof MyCarSourceActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
	public static void finishMyGoodsSourceActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishMyGoodsSourceActivity activity:" + activity);
			if (activity instanceof Mygoods_source_Activity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static void finishApplyInsuranceNewActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishApplyInsuranceNewActivity activity:" + activity);
			if (activity instanceof ApplyInsuranceNewActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static void finishBuyInsuranceActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishBuyInsuranceActivity activity:" + activity);
			if (activity instanceof BuyInsuranceActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static void finishPayPwdTimesActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishPayPwdTimesActivity activity:" + activity);
			if (activity instanceof PayPwdTimesActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static void finishLoginActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishLoginActivity activity:" + activity);
			if (activity instanceof LoginActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
	public static void finishRechargeActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishRechargeActivity activity:" + activity);
			if (activity instanceof RechargeActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
	public static void finishPaymentActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishPaymentActivity activity:" + activity);
			if (activity instanceof PaymentActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * This skips no finishing screen and logs only the screens it closes. Every
	 * SearchMode_IndexActivity, subclasses included, stays open.
	 */
	public static void finishAllExceptIndexActivity() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			if (!(activity instanceof SearchMode_IndexActivity)) {
				AppLog.error("BaseActivity", "finishAllExceptIndexActivity activity:" + activity);
				activity.finish();
			}
		}
	}

	/**
	 * Closes all SearchMode_IndexActivity instances with no isFinishing test. Together with
	 * finishAllExceptIndexActivity it covers every registered screen.
	 */
	public static void finishSearchModeIndexActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			if (activity instanceof SearchMode_IndexActivity) {
				AppLog.error("BaseActivity", "finishSearchMode_IndexActivity activity:" + activity);
				activity.finish();
			}
		}
	}

	public static void finishSetPayPasswordActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishSetPayPasswordActivity activity:" + activity);
			if (activity instanceof SetPayPasswordActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static void finishMyCarActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishMyCarActivity activity:" + activity);
			if (activity instanceof MyCarActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static void finishPublishCarSourceActivities() {
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "finishPublishCarSourceActivity activity:" + activity);
			if (activity instanceof PublishCarSourceActivity && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * This stops at the first match. An empty list gives false, and a finishing MyWalletActivity
	 * still counts until it is destroyed.
	 */
	public static boolean containsMyWalletActivity() {
		boolean constainsMyWalletActivity = false;
		List<BaseActivity> copy;
		synchronized (activityStack) {
			copy = new ArrayList<BaseActivity>(activityStack);
		}
		for (BaseActivity activity : copy) {
			AppLog.error("BaseActivity", "constainsMyWalletActivity activity:" + activity);
			if (activity instanceof MyWalletActivity) {
				constainsMyWalletActivity = true;
				break;
			}
		}
		return constainsMyWalletActivity;
	}

	/**
	 * Returns the screen resumed most recently, or null once that screen has paused.
	 */
	public static BaseActivity getForegroundActivity() {
		return currentActivity;
	}

	/**
	 * This is read without the lock. It counts every activity added since the last
	 * clearActivityStack and not yet destroyed, finishing or not.
	 */
	public static int getActivityCount() {
		return activityStack.size();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onComplete();
		super.onCreate(savedInstanceState);
		// These statics are reassigned by each new screen, so all screens share whatever the
		// latest onCreate set.
		appHelper = CacheManager.get(this);
		AppLog.error("BaseActivity", "SearchMode_IndexActivity.class.getName():" + SearchMode_IndexActivity.class.getName());
		if (loadingDialog != null && loadingDialog.isShowing() && !SearchMode_IndexActivity.class.getName().equals(getClass().getName())) {
			loadingDialog.dismiss();
		}
		// The screen is registered after super.onCreate. From here until onDestroy the finish
		// helpers can reach it.
		activityStack.add(this);
		// MODE_MULTI_PROCESS makes each fetch reload the file, so writes from other processes are
		// seen.
		logisticPreferences = getSharedPreferences("LogisticShareperference", Context.MODE_MULTI_PROCESS);
		carGoodsPreferences = getSharedPreferences("CarOrGoodsInfoPreference", Context.MODE_MULTI_PROCESS);
		goodsPreferences = getSharedPreferences("GoodsInfoPreference", Context.MODE_MULTI_PROCESS);
		// Content images show default_img_pic while loading and are cached in memory and on disk.
		// A corner radius of 0 gives square corners.
		defaultImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img_pic)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();
		// Head images use default_img_head both while loading and on failure, and a radius of 100
		// rounds their corners.
		headImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img_head)
				.showImageOnFail(R.drawable.default_img_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(100)).build();
		// Each screen gets its own GeoCoder instance.
		geoCoder = GeoCoder.newInstance();
	}

	@Override
	protected void onDestroy() {
		synchronized (activityStack) {
			// Removing the screen here takes it out of later snapshots. After clearActivityStack
			// it is already gone and nothing is removed.
			activityStack.remove(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Clearing this on pause keeps a paused screen from being returned as the foreground one.
		currentActivity = null;
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		currentActivity = this;
		AppLog.error("BaseActivity", "mForegroundActivity:" + currentActivity);
		super.onResume();
		StatService.onResume(this);
		AppLog.error("BaseActivity", "HXSDKHelper.getInstance():" + HuanXinManager.getInstance());
		// Every resume of any subclass notifies the HuanXin manager's resume handler.
		HuanXinManager.getInstance().getResumeHandler().onActivityResume();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// setHeader and the setters below use this cached title_bar view. setContentView with a
		// layout that contains R.id.title_bar must come first, otherwise they fail on null.
		titleBar = findViewById(R.id.title_bar);
	}

	/**
	 * 设置标题栏的左按钮、标题和右按钮，并显示标题栏
	 * 
	 * @param leftResId
	 *            左按钮图标Id，为0时使用默认返回图标
	 * @param leftListener
	 * @param title
	 * @param rightResId
	 *            右按钮图标Id
	 * @param rightListener
	 * @return
	 */
	protected BaseActivity setHeader(int leftResId, OnClickListener leftListener, String title, int rightResId, OnClickListener rightListener) {
		// 返回按钮+标题+右按钮
		if (leftResId == 0) {
			// A leftResId of 0 selects the default back icon, so setHeader(0, l, "Cards", r, rl)
			// shows header_icon_back. Both branches set the title and the right button and then
			// show the bar.
			this.setLeftButton(R.drawable.header_icon_back, leftListener).setTitle(title)
					.setRightButton(rightResId, rightListener).show2();
		} else {
			this.setLeftButton(leftResId, leftListener).setTitle(title)
					.setRightButton(rightResId, rightListener).show2();
		}
		return this;
	}

	protected BaseActivity setLeftButton(int resId, final OnClickListener listener) {
		ImageView leftButtonIcon = (ImageView) (titleBar.findViewById(R.id.btn_left));
		leftButtonLayout = (LinearLayout) (titleBar.findViewById(R.id.btn_left_ll));
		// The listener goes on both the wrapping layout and the icon, so a tap on either one
		// triggers it.
		leftButtonLayout.setOnClickListener(listener);
		leftButtonIcon.setVisibility(View.VISIBLE);
		leftButtonIcon.setImageResource(resId);
		leftButtonIcon.setOnClickListener(listener);
		return this;
	}

	/**
	 * 设置右按钮图标及点击事件，并显示右按钮
	 * 
	 * @param resId
	 *            图标资源Id
	 * @param listener
	 * @return
	 */
	protected BaseActivity setRightButton(int resId, OnClickListener listener) {
		rightButtonIcon = (ImageView) (titleBar.findViewById(R.id.btn_right));
		rightButtonLayout = (RelativeLayout) (titleBar.findViewById(R.id.btn_right_ll));
		// The right button uses the same pairing as the left. A resId of 0 leaves the icon visible
		// but with no image.
		rightButtonLayout.setOnClickListener(listener);
		rightButtonIcon.setVisibility(View.VISIBLE);
		rightButtonIcon.setImageResource(resId);
		rightButtonIcon.setOnClickListener(listener);
		return this;
	}

	protected BaseActivity setTitle(String title) {
		TextView titleTV = (TextView) (titleBar.findViewById(R.id.title));
		titleTV.setText(title);
		titleTV.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 二级标题及按钮执行过set方法后，调用该方法显示
	 */
	protected BaseActivity show2() {
		// Only this makes the bar itself visible. The setters change the bar's children, not the
		// bar.
		titleBar.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 清除容器中的activity
	 */
	public void clearActivityStack() {
		// finishAll only asks each screen to finish. clear then drops every entry at once, so
		// getActivityCount falls to zero before those screens are destroyed.
		BaseActivity.finishAll();
		activityStack.clear();
	}

}
