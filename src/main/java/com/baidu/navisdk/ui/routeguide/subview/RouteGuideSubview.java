/*
 * Builds and drives the button layer of the normal guidance screen. The constructor looks up views
 * in the given content, decides from BNavConfig.pRGLocateMode and the refresh and road-condition
 * flags which buttons exist and start visible, and hands this view to a listener object for each
 * button. The fields dayMode, pauseState, guidanceStep and itsOn decide which drawable of each
 * pair a button gets, and show, setDayMode and the toggle methods redraw from them. show and hide
 * attach an animation only to views whose visibility really changes, then defer to the base class.
 * Pausing, speed cycling and road-condition toggling push changes to the route guider, the map
 * state manager and shared preferences, and they record statistics events.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.manager.MapStateManager;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideDataManager;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideUiManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.zx.traveler.R;

/**
 * 
 * 
 * 正常诱导界面视图类
 * 
 */
public class RouteGuideSubview extends BaseGuideView {

	/**
	 * 指南针视图
	 */
	private RouteScaleView compassView;
	private ImageButton modeButton;
	private ImageButton pauseButton;
	private ImageButton refreshButton;
	private ImageButton roadConditionButton;
	private ImageButton speedButton;
	private ImageButton settingsButton;

	private ZoomButtonsView overviewPanel;

	/**
	 * Holds 1, 2 or 3. It picks both the value cycleGuidanceSpeed sends to the route guider and
	 * the speed icon that setDayMode draws. It starts at 1, which matches the icon the constructor
	 * sets.
	 */
	private int guidanceStep = 1;
	private ProgressBar progressBar;
	private ImageView refreshHint;
	/**
	 * This field is looked up only outside locate mode 2, so in mode 2 it stays null, like
	 * refreshButton and refreshHint.
	 */
	LinearLayout refreshLayout;
	/**
	 * Holds 1 while guidance runs and 2 while it is paused. togglePause flips it, and show and
	 * setDayMode read it to pick the pause icon in locate mode 2.
	 */
	private int pauseState = 1;
	/**
	 * Starts true, so the constructor always picks the first drawable of each pair. setDayMode
	 * changes this value and redraws.
	 */
	private boolean dayMode = true;
	Context context;
	/**
	 * Mirrors the stored NAVI_ITS_ON_OFF preference. initRoadCondition loads it, and
	 * toggleItsOnOff writes it together with the preference.
	 */
	private boolean itsOn = false;

	/**
	 * Every findViewById result is used without a null check, so content must hold all of these
	 * ids. The refresh views and roadConditionButton are looked up only outside locate mode 2,
	 * which is why later methods test them for null.
	 */
	public RouteGuideSubview(Context ctx, View content, GuideCallback callback) {
		context = ctx;
		guideCallback = callback;
		compassView = new RouteScaleView(ctx, content);
		modeButton = (ImageButton) content.findViewById(R.id.route_mode);
		// The mode button starts invisible and its progress bar gone. show() makes the mode button
		// visible later.
		modeButton.setVisibility(View.INVISIBLE);
		progressBar = (ProgressBar) content.findViewById(R.id.route_mode_pg);
		progressBar.setVisibility(View.GONE);
		modeButton.setOnClickListener(new ModeClickListener(this, ctx));

		overviewPanel = new ZoomButtonsView(ctx, content);
		overviewPanel.getLayout().setVisibility(View.INVISIBLE);
		overviewPanel.setListener(new OverviewListener(this));

		pauseButton = (ImageButton) content
				.findViewById(R.id.route_guide_pause);
		pauseButton
				.setOnClickListener(new RouteButtonClickListener(this, ctx));
		// In locate mode 2 the pause button starts visible with the first icon pair, which matches
		// pauseState 1. In other modes it starts invisible.
		if (BNavConfig.pRGLocateMode == 2) {
			pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.ee_28) : JarUtils.getResources()
					.getDrawable(R.drawable.ee_29));
			pauseButton.setVisibility(View.VISIBLE);
		} else {
			pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_ok) : JarUtils
					.getResources().getDrawable(R.drawable.header_icon_person));
			pauseButton.setVisibility(View.INVISIBLE);
		}
		speedButton = (ImageButton) content.findViewById(R.id.route_guide_gps);
		speedButton.setImageDrawable(dayMode ? JarUtils.getResources()
				.getDrawable(R.drawable.img_circle_103px) : JarUtils
				.getResources().getDrawable(R.drawable.img_circle_90px));
		speedButton.setOnClickListener(new SpeedClickListener(this, ctx));
		// The speed button is shown only in locate mode 2. Every other mode instead builds the
		// refresh controls and, if enabled, the road-condition button.
		if (BNavConfig.pRGLocateMode == 2) {
			speedButton.setVisibility(View.VISIBLE);
		} else {
			speedButton.setVisibility(View.INVISIBLE);
			refreshButton = (ImageButton) content
					.findViewById(R.id.route_guide_refresh);
			refreshLayout = (LinearLayout) content
					.findViewById(R.id.refresh_layout);
			refreshHint = (ImageView) content.findViewById(R.id.refresh_hint);
			if (BNavConfig.pRGNetRefreshEnable) {
				refreshButton.setBackgroundDrawable(dayMode ? JarUtils
						.getResources().getDrawable(R.drawable.add_list_example)
						: JarUtils.getResources().getDrawable(
								R.drawable.add_idcard_example));
				refreshButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.header_icon_pic) : JarUtils
						.getResources().getDrawable(R.drawable.header_icon_select));
				refreshButton.setVisibility(View.VISIBLE);

				PreferenceHelper prefHelper = PreferenceHelper.getInstance(ctx
						.getApplicationContext());
				// The hint layout is shown while sp_net_refresh_newbie_guide reads true, which is
				// also the result when the key was never stored. The hint's listener receives the
				// same preference helper.
				if (prefHelper.getBoolean(
						"sp_net_refresh_newbie_guide", true)) {
					refreshLayout.setVisibility(View.VISIBLE);
					refreshHint.setOnClickListener(new RefreshHintListener(this, prefHelper));
				}
				refreshButton.setOnClickListener(new RefreshSwitchListener(this));
			} else {
				refreshButton.setVisibility(View.INVISIBLE);
				refreshLayout.setVisibility(View.INVISIBLE);
			}
			// This call must come after pauseButton is assigned, because it may hide the pause
			// button in favour of the road-condition button.
			initRoadCondition(content);
		}

		settingsButton = (ImageButton) content
				.findViewById(R.id.route_guide_setting);
		settingsButton.setOnClickListener(new SettingsClickListener(this));
		// The settings button stays hidden until show() runs.
		settingsButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Set to 1, 2 or 3 by setHeaderState, according to which of its three header icons was
	 * applied.
	 */
	int state;
	/**
	 * Lets setHeaderState log a single statistics event: the first time the first or second header
	 * state is reached while context is non-null.
	 */
	private boolean firstShow = true;

	/**
	 * currentState is compared against drawable ids, not FSM state names. An id that matches none
	 * of the three branches leaves the icon and state unchanged. Example: a first call with
	 * header_icon_setting in locate mode 2 logs 10121 and clears firstShow, so a later
	 * header_icon_city logs nothing.
	 */
	public void setHeaderState(int currentState) {

		if (currentState == R.drawable.header_icon_city) {
			modeButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_city) : JarUtils
					.getResources().getDrawable(
							R.drawable.header_icon_collection1));
			state = 1;
			if (firstShow) {
				// 记录第一次到到Car模式的行为
				if (context != null) {
					if (BNavConfig.pRGLocateMode == 2) {
						BNStatisticsManager.onEvent(context,
								"10123",
								"10123");
					} else {
						BNStatisticsManager.onEvent(context,
								"10129",
								"10129");
					}
					firstShow = false;
				}
			}
		} else if (currentState == R.drawable.header_icon_setting) {
			modeButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_setting) : JarUtils
					.getResources().getDrawable(R.drawable.hg_1));
			state = 2;
			if (firstShow) {
				// 记录第一次到到2D模式的行为
				if (context != null) {
					if (BNavConfig.pRGLocateMode == 2) {
						BNStatisticsManager.onEvent(context,
								"10121",
								"10121");
					} else {
						BNStatisticsManager.onEvent(context,
								"10127",
								"10127");
					}
					firstShow = false;
				}

			}
		} else if (currentState == R.drawable.header_icon_menu2) {
			modeButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_menu2) : JarUtils
					.getResources().getDrawable(R.drawable.header_icon_menu_gray));
			state = 3;

		}

	}

	public void setPauseVisible(boolean isVisible) {
		// With road condition enabled in locate mode 1, the pause button keeps its state, because
		// initRoadCondition hid it so the road-condition button takes its place.
		if (BNavConfig.pRGRoadConditionEnable
				&& BNavConfig.pRGLocateMode == 1) {
			return;
		}
		if (null != pauseButton) {
			if (isVisible) {
				pauseButton.setVisibility(View.VISIBLE);
			} else {
				// Hiding uses GONE here, unlike the INVISIBLE used elsewhere, so the pause button
				// also gives up its layout space.
				pauseButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * refreshButton is null in locate mode 2, and then this call does nothing. Hiding the button
	 * also hides the newbie hint layout.
	 */
	public void setRefreshVisible(boolean isVisible) {
		if (null != refreshButton) {
			if (isVisible) {
				refreshButton.setVisibility(View.VISIBLE);
			} else {
				refreshButton.setVisibility(View.INVISIBLE);
				if (refreshLayout != null) {
					refreshLayout.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Refreshes the compass scale and the overview panel's zoom button through the two private
	 * helpers below.
	 */
	public void hideSubviews() {
		updateCompass();
		hideOverview();

	}

	public void setRoadConditionVisible(boolean isVisible) {
		if (null != roadConditionButton) {
			if (isVisible) {
				roadConditionButton.setVisibility(View.VISIBLE);
			} else {
				roadConditionButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void show() {
		// One Animation instance is shared by every view that this call brings into view.
		Animation in = JarUtils.loadAnimation(context, R.anim.tran_next_in);
		compassView.show();
		// isShown is false if the view or any ancestor is not visible. The animation is therefore
		// attached only to views that are about to appear, and buttons already on screen do not
		// replay it.
		if(!modeButton.isShown()){
			modeButton.setAnimation(in);
		}
		modeButton.setVisibility(View.VISIBLE);

		if(!settingsButton.isShown()){
			settingsButton.setAnimation(in);
		}
		settingsButton.setVisibility(View.VISIBLE);
		if(!overviewPanel.getLayout().isShown()){
			overviewPanel.getLayout().setAnimation(in);
		}
		overviewPanel.show();
		// This uses the same condition as setPauseVisible, so the road-condition button keeps the
		// pause button's place in locate mode 1.
		if (!BNavConfig.pRGRoadConditionEnable
				|| BNavConfig.pRGLocateMode != 1) {
			if(!pauseButton.isShown()){
				pauseButton.setAnimation(in);
			}
			pauseButton.setVisibility(View.VISIBLE);
		}

		// The pause icon is redrawn from pauseState, so a paused guide shows the second pair even
		// after a hide and show.
		if (BNavConfig.pRGLocateMode == 2) {
			if (1 == pauseState) {
				pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.ee_28) : JarUtils.getResources()
						.getDrawable(R.drawable.ee_29));
			} else {
				pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.ee_3) : JarUtils.getResources()
						.getDrawable(R.drawable.ee_30));
			}
			if(!speedButton.isShown()){
				speedButton.setAnimation(in);
			}
			speedButton.setVisibility(View.VISIBLE);
		} else {
			speedButton.setVisibility(View.INVISIBLE);
			// Refresh and road-condition buttons are shown only when their flag is set and the
			// view was found in the constructor.
			if (BNavConfig.pRGNetRefreshEnable && refreshButton != null) {
				if(!refreshButton.isShown()){
					refreshButton.setAnimation(in);
				}
				refreshButton.setVisibility(View.VISIBLE);
			}
			if (BNavConfig.pRGRoadConditionEnable && roadConditionButton != null) {
				if(!roadConditionButton.isShown()){
					roadConditionButton.setAnimation(in);
				}
				roadConditionButton.setVisibility(View.VISIBLE);
			}
		}
		// The base class runs after every child visibility has been set.
		super.show();
	}

	public void setModeVisible(boolean isVisible) {
		if (isVisible) {
			modeButton.setVisibility(View.VISIBLE);
		} else {
			modeButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void hide() {
		Animation out = JarUtils.loadAnimation(context, R.anim.tran_next_out);
		if(overviewPanel.getLayout().isShown()){
			overviewPanel.getLayout().setAnimation(out);
		}
		overviewPanel.hide();

		if(modeButton.isShown()){
			modeButton.setAnimation(out);
		}
		modeButton.setVisibility(View.INVISIBLE);
		if(settingsButton.isShown()){
			settingsButton.setAnimation(out);
		}
		settingsButton.setVisibility(View.INVISIBLE);

		if (!BNavConfig.pRGRoadConditionEnable
				|| BNavConfig.pRGLocateMode != 1) {
			if(pauseButton.isShown()){
				pauseButton.setAnimation(out);
			}
			pauseButton.setVisibility(View.INVISIBLE);
		}

		// The speed button is animated only in locate mode 2, where it can be showing, but it is
		// made invisible in every mode.
		if (BNavConfig.pRGLocateMode == 2) {
			if(speedButton.isShown()){
				speedButton.setAnimation(out);
			}
		}
		speedButton.setVisibility(View.INVISIBLE);

		// The newbie hint layout is hidden with the refresh button, so it does not reappear on the
		// next show() either.
		if (BNavConfig.pRGNetRefreshEnable && refreshButton != null
				&& refreshLayout != null) {
			if(refreshButton.isShown()){
				refreshButton.setAnimation(out);
			}
			if(refreshLayout.isShown()){
				refreshLayout.setAnimation(out);
			}
			refreshButton.setVisibility(View.INVISIBLE);
			refreshLayout.setVisibility(View.INVISIBLE);
		}

		if (BNavConfig.pRGRoadConditionEnable && roadConditionButton != null) {
			if(roadConditionButton.isShown()){
				roadConditionButton.setAnimation(out);
			}
			roadConditionButton.setVisibility(View.INVISIBLE);
		}
		super.hide();
	}

	/**
	 * dayMode is stored before the null guard, so later redraws use the new mode even if this call
	 * returns early.
	 */
	public void setDayMode(boolean isDay) {
		dayMode = isDay;

		if (null == compassView || null == modeButton || null == pauseButton
				|| null == overviewPanel || null == settingsButton) {
			return;
		}

		// The mode icon is chosen from the FSM state name. Any other state, including null, keeps
		// the current icon.
		String currentState = RouteGuideFSM.getInstance().getCurrentState();

		modeButton.setBackgroundDrawable(isDay ? JarUtils.getResources()
				.getDrawable(R.drawable.add_list_example) : JarUtils.getResources()
				.getDrawable(R.drawable.add_idcard_example));
		settingsButton.setBackgroundDrawable(isDay ? JarUtils.getResources()
				.getDrawable(R.drawable.add_list_example) : JarUtils.getResources()
				.getDrawable(R.drawable.add_idcard_example));

		if ("Car3D".equals(currentState)) {
			modeButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_city) : JarUtils
					.getResources().getDrawable(
							R.drawable.header_icon_collection1));
		} else if ("North2D".equals(currentState)) {
			modeButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_setting) : JarUtils
					.getResources().getDrawable(R.drawable.hg_1));

		} else if ("BrowseMap".equals(currentState)
				|| "SpaceSearch".equals(currentState)) {
			modeButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_menu2) : JarUtils
					.getResources().getDrawable(R.drawable.header_icon_menu_gray));
		}

		pauseButton.setBackgroundDrawable(isDay ? JarUtils.getResources()
				.getDrawable(R.drawable.add_list_example) : JarUtils.getResources()
				.getDrawable(R.drawable.add_idcard_example));

		// The pause icon follows the same rules as the constructor and show(): in locate mode 2
		// the pair comes from pauseState, and otherwise a fixed pair is used.
		if (BNavConfig.pRGLocateMode == 2) {
			if (1 == pauseState) {
				pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.ee_28) : JarUtils.getResources()
						.getDrawable(R.drawable.ee_29));
			} else {
				pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.ee_3) : JarUtils.getResources()
						.getDrawable(R.drawable.ee_30));
			}
		} else {
			pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_ok) : JarUtils
					.getResources().getDrawable(R.drawable.header_icon_person));
		}

		overviewPanel.setDayMode(isDay);
		if (null != speedButton) {
			speedButton.setBackgroundDrawable(isDay ? JarUtils.getResources()
					.getDrawable(R.drawable.add_list_example) : JarUtils
					.getResources().getDrawable(R.drawable.add_idcard_example));
			// The speed icon is chosen from guidanceStep, so it stays in step with the speed last
			// sent by cycleGuidanceSpeed. A value outside 1 to 3 leaves the icon unchanged.
			switch (guidanceStep) {
			case 1:
				speedButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.img_circle_103px) : JarUtils
						.getResources().getDrawable(R.drawable.img_circle_90px));
				break;
			case 2:
				speedButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.img_deleting) : JarUtils
						.getResources().getDrawable(R.drawable.img_editing));
				break;
			case 3:
				speedButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.img_selected) : JarUtils.getResources()
						.getDrawable(R.drawable.img_unselected));
				break;
			default:
				break;
			}
		}

		if (BNavConfig.pRGNetRefreshEnable && refreshButton != null) {
			refreshButton.setBackgroundDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.add_list_example) : JarUtils
					.getResources().getDrawable(R.drawable.add_idcard_example));
			refreshButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_pic) : JarUtils.getResources()
					.getDrawable(R.drawable.header_icon_select));
		}

		if (BNavConfig.pRGRoadConditionEnable && roadConditionButton != null) {
			roadConditionButton.setBackgroundDrawable(isDay ? JarUtils
					.getResources().getDrawable(R.drawable.add_list_example)
					: JarUtils.getResources().getDrawable(
							R.drawable.add_idcard_example));
			// updateRoadConditionIcon reads the dayMode field assigned above, so it already picks
			// the new pair.
			updateRoadConditionIcon();
		}
		compassView.setHighlighted(isDay);
	}

	/* package */final void cycleGuidanceSpeed() {
		// Advances guidanceStep 1→2→3→1. Each step passes the next value (20, 40, then -60) to the
		// route guider and swaps to the icon that setDayMode would draw for the new step. Example:
		// from step 3 it sends -60 and returns to step 1.
		switch (guidanceStep) {
		case 1:
			BNRouteGuider.getInstance().setGuidanceSpeed(20);
			speedButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.img_deleting) : JarUtils.getResources()
					.getDrawable(R.drawable.img_editing));
			guidanceStep = 2;
			break;
		case 2:
			BNRouteGuider.getInstance().setGuidanceSpeed(40);
			speedButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.img_selected) : JarUtils.getResources()
					.getDrawable(R.drawable.img_unselected));
			guidanceStep = 3;
			break;
		case 3:
			BNRouteGuider.getInstance().setGuidanceSpeed(-60);
			speedButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.img_circle_103px) : JarUtils
					.getResources().getDrawable(R.drawable.img_circle_90px));
			guidanceStep = 1;
			break;
		default:
			break;
		}
	}

	/**
	 * 重置成当前位置和角度
	 */
	/* package */final void resetMapToLocation() {
        // A null MapStatus skips the whole reset. geoPoint is used only inside that branch.
        GeoPoint geoPoint = RouteGuideDataManager.getInstance().getCurrentLocation();
        MapStatus mapStatus = MapStateManager.getInstance().getMapStatus();

        if (null != mapStatus) {
            // Rotation, overlooking and both offsets are reset before recentring, so the map
            // returns to this fixed view as well as to the current position.
            mapStatus._Rotation = 1;
            mapStatus._Overlooking = 0;
            mapStatus._Xoffset = 0;
            mapStatus._Yoffset = 0;

            // JNITools.LL2MC returns a Bundle, and the new centre is read from its MCx and MCy
            // keys.
            Bundle bundle = JNITools.LL2MC(geoPoint.getLongitudeE6() / 100000.0,
                    geoPoint.getLatitudeE6() / 100000.0);

            mapStatus._CenterPtX = bundle.getInt("MCx");
            mapStatus._CenterPtY = bundle.getInt("MCy");

            // The edited status goes back to the manager together with the value 300.
            MapStateManager.getInstance().setMapStatus(mapStatus, 300);
        }
	}

	/* package */final void onSpaceSearch() {
	}

	/**
	 * 更新指南针的图标
	 */
	private void updateCompass() {
		compassView.updateScale();
	}

	/**
	 * 似乎是隐藏着概览版控制按钮
	 */
	private void hideOverview() {
		overviewPanel.updateZoomButton();
	}

	/**
	 * 控制暂停/继续导航
	 */
	/* package */void togglePause(Context context) {
		// Only states 1 and 2 are handled. Each tap logs an event, tells the route guider to pause
		// or resume, swaps the icon and flips the state, so two taps return to state 1. The icon
		// pairs match the ones show and setDayMode use for the same pauseState.
		if (pauseState == 1) {
			BNStatisticsManager.onEvent(context,
					"10116",
					"10116");
			BNRouteGuider.getInstance().pauseRouteGuide();
			pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.ee_3) : JarUtils.getResources()
					.getDrawable(R.drawable.ee_30));
			pauseState = 2;
		} else if (pauseState == 2) {
			BNStatisticsManager.onEvent(context,
					"10117",
					"10117");
			BNRouteGuider.getInstance().resumeRouteGuide();
			pauseButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.ee_28) : JarUtils.getResources()
					.getDrawable(R.drawable.ee_29));
			pauseState = 1;
		}
	}

	/**
	 * 初始化路况开关 
	 * @param content
	 */
	private void initRoadCondition(View content) {
		// Does nothing unless road condition is enabled. It loads itsOn from the stored flag
		// (default false), logs one of two events by that value, draws the matching icon, and
		// hides the pause button so the road-condition button takes its place.
		if (BNavConfig.pRGRoadConditionEnable) {
			roadConditionButton = (ImageButton) content
					.findViewById(R.id.road_condition_button);
			PreferenceHelper prefHelper = PreferenceHelper
					.getInstance(context);
			itsOn = prefHelper.getBoolean("NAVI_ITS_ON_OFF", false);
			if (itsOn) {
				BNStatisticsManager.onEvent(context,
						"10153",
						"10153");
			} else {
				BNStatisticsManager.onEvent(context,
						"10154",
						"10154");
			}

			updateRoadConditionIcon();

			roadConditionButton
					.setOnClickListener(new RoadConditionClickListener(
							RouteGuideSubview.this));
			pauseButton.setVisibility(View.INVISIBLE);
		}
	}

	/* package */void showTrafficDelay(Context context) {
		// RouteButtonClickListener calls this after it has already started a 5000 timer, so this
		// 60000 start follows that one.
		BNStatisticsManager.onEvent(context,
				"10139",
				"10139");
		RouteGuideUiManager.getInstance().startTimer(60000);
	}

	/**
	 * 切换路况开关的方法
	 */
	/* package */final void toggleItsOnOff() {
		// Acts only when itsOn and the stored preference agree. Turning on needs both to be false,
		// and turning off needs both to be true. If they disagree, neither branch runs, but the
		// 10152 event and the icon refresh still happen.
		if ((!itsOn)
				&& (!PreferenceHelper.getInstance(context).getBoolean(
						"NAVI_ITS_ON_OFF", false))) {
			// Turning on also requires a network. Without one, a toast is shown and itsOn stays
			// false, so the next tap tries again.
			if (NetworkUtils.isNetworkAvailable(context)) {
				MapStateManager.getInstance().refreshIts(true);
				MapStateManager.getInstance().setItsEnabled(true);
				PreferenceHelper.getInstance(context).putBoolean(
						"NAVI_ITS_ON_OFF", true);
				itsOn = true;
				TipTool.onCreateToastDialog(
						context,
						JarUtils.getResources().getString(
								R.dimen.default_ev_border_width));
				BNStatisticsManager.onEvent(context,
						"10153",
						"10153");
			} else {
				TipTool.onCreateToastDialog(
						context,
						JarUtils.getResources().getString(
								R.dimen.custom_ev_password_width));
				itsOn = false;
			}

		} else if (itsOn
				&& PreferenceHelper.getInstance(context).getBoolean(
						"NAVI_ITS_ON_OFF", false)) {
			MapStateManager.getInstance().setItsEnabled(false);
			PreferenceHelper.getInstance(context).putBoolean(
					"NAVI_ITS_ON_OFF", false);
			itsOn = false;
			TipTool.onCreateToastDialog(context, JarUtils.getResources()
					.getString(R.dimen.pay_view_marginleft));
			BNStatisticsManager.onEvent(context,
					"10154",
					"10154");
		}

		// This event is logged on every call, whichever branch ran.
		BNStatisticsManager.onEvent(context,
				"10152",
				"10152");

		// The icon is redrawn from the updated itsOn, so it reflects whether the toggle succeeded.
		updateRoadConditionIcon();
	}

	private void updateRoadConditionIcon() {
		// roadConditionButton is null when road condition is disabled or in locate mode 2, so the
		// icon is then left alone.
		if (roadConditionButton == null) {
			return;
		}

		if (itsOn) {
			roadConditionButton
					.setImageDrawable(dayMode ? JarUtils.getResources()
							.getDrawable(R.drawable.bank_305) : JarUtils
							.getResources().getDrawable(R.drawable.bank_306));
		} else {
			roadConditionButton
					.setImageDrawable(dayMode ? JarUtils.getResources()
							.getDrawable(R.drawable.bank_303) : JarUtils
							.getResources().getDrawable(R.drawable.bank_304));
		}
	}

	/**
	 * Forwards the flag to the overview panel's setCollectIcon, and does nothing if the panel is
	 * null.
	 */
	public void setOverviewVisible(boolean isEnable) {
		if (null != overviewPanel) {
			overviewPanel.setCollectIcon(isEnable);
		}
	}

	public void onSpaceSearchEnd() {
	}
}
