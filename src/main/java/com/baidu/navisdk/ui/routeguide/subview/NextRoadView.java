/*
 * Drives a route-guide banner: it looks up its child views from a parent view once, then fills
 * them from Bundles passed to updateData or applyInitialData. Distances are formatted by
 * RoutePlanUtil.formatDistance and times by formatTime2, and the non-numeric runs of those strings
 * get a pixel size span before display. A progress bar tracks how much of the current leg is done,
 * and a locate icon and count follow BNavConfig.pRGLocateMode and setLocateLevel. applyInitialData
 * can also shrink the shared RoutePlanModel.sNavNodeList, which saveHistory copies into the
 * history store.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.util.SysOSAPI;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.zx.traveler.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NextRoadView extends BaseGuideView {
  Context context;
  private RelativeLayout rootLayout;
  FrameLayout contentFrame;
  private RelativeLayout touchArea;
  ImageView touchIcon;
  private RelativeLayout leftPanel;
  private RelativeLayout middlePanel;
  private RelativeLayout rightPanel;
  private ImageView turnIcon;
  private TextView distanceText;
  TextView roadNameText;
  private TextView totalTimeText;
  private View animatedPanel;
  private RelativeLayout containerLayout;
  private ProgressBar progressBar;
  private ImageView locateIcon;
  private TextView locateText;
  private TextView totalDistText;
  /**
   * Set true by show and false by hide.
   */
  private boolean visible;
  /**
   * Defaults are replaced in the constructor by 15 scaled by screen density, so both sizes are in
   * pixels.
   */
  private int roadTextSize = 15;
  private int distTextSize = 15;

  public NextRoadView(Context context, View parent, GuideCallback callback) {
    this.context = context;
    this.callback = callback;
    rootLayout = (RelativeLayout) parent.findViewById(R.id.route_plan_floor_layer);
    contentFrame = (FrameLayout) parent.findViewById(R.id.route_plan_floor_frame);
    touchArea = (RelativeLayout) parent.findViewById(R.id.routeplan_icon);
    touchIcon = (ImageView) parent.findViewById(R.id.routeplan_cross_dir_icon);
    containerLayout = (RelativeLayout) parent.findViewById(R.id.routeplan_cross_info_layout);
    // These three panels are searched inside containerLayout, so containerLayout must be found
    // before them.
    leftPanel = (RelativeLayout) containerLayout.findViewById(R.id.routeplan_cross_route_sub);
    middlePanel =
        (RelativeLayout) containerLayout.findViewById(R.id.routeplan_cross_indicator_layout);
    rightPanel = (RelativeLayout) containerLayout.findViewById(R.id.routeplan_cross_lane_sub);
    turnIcon = (ImageView) parent.findViewById(R.id.routeplan_cross_turn);
    distanceText = (TextView) parent.findViewById(R.id.routeplan_cross_remain_distance);
    progressBar = (ProgressBar) parent.findViewById(R.id.RemainDistanceProgressBar);
    // The bar starts empty until the first distance update.
    progressBar.setProgress(0);
    animatedPanel = parent.findViewById(R.id.routeplan_cross_description_group);
    roadNameText = (TextView) parent.findViewById(R.id.routeplan_cross_cur_road);
    totalDistText = (TextView) parent.findViewById(R.id.routeplan_cross_total_distance);
    totalTimeText = (TextView) parent.findViewById(R.id.routeplan_cross_total_time);
    animatedPanel.setOnTouchListener(new DetailTextWatcher(this));
    locateIcon = (ImageView) parent.findViewById(R.id.locate_icon);
    locateText = (TextView) parent.findViewById(R.id.locate_text);
    touchArea.setOnTouchListener(new NaviInitCallback(this));
    // Sets the locate icon from the current locate mode before any level arrives through
    // setLocateLevel.
    updateLocateIcon();
    // AbsoluteSizeSpan takes pixels here, so at density 2.0 both sizes become 30 px.
    distTextSize = (int) (SysOSAPI.density * 15f);
    roadTextSize = (int) (SysOSAPI.density * 15f);
    init();
  }

  /**
   * Maps the remaining distance of a leg onto 0..100 as the share already travelled. Example: rem
   * 300 and startDist 1000 give (1000 - 300) * 100 / 1000 = 70. If rem is larger than startDist
   * the bar shows 0, and if either value is zero or negative it shows 100.
   */
  private void updateProgress(int rem, int startDist) {
    int pos = 100;
    if (rem > 0 && startDist > 0) {
      if (rem > startDist) {
        pos = 0;
      } else {
        pos = (startDist - rem) * 100 / (startDist);
      }
    }
    LogUtil.e("RouteGuide", "next road Pos = " + pos + " startDist = " + startDist + " Rem = "
        + rem);
    progressBar.setProgress(pos);
  }

  private void setTimeText(String tmpTime) {
    if (!TextUtils.isEmpty(tmpTime)) {
      SpannableString spannableString = new SpannableString(tmpTime);
      // Every run of characters that is not a digit or '<' gets the span. A '.' is not excluded,
      // so a '.' in the time string would also be resized.
      Pattern p = Pattern.compile("[^0-9<]+");
      Matcher m = p.matcher(tmpTime);
      while (m.find()) {
        spannableString.setSpan(new AbsoluteSizeSpan(distTextSize), m.start(), m.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      totalTimeText.setText(spannableString);
    }
  }

  private void setDistanceSummary(String tmpDistance) {
    if (!TextUtils.isEmpty(tmpDistance)) {
      SpannableString spannableString = new SpannableString(tmpDistance);
      // Same as setTimeText except '.' is kept with the digits, so "3.5" in a distance keeps the
      // view's own size and only the trailing text is resized.
      Pattern p = Pattern.compile("[^0-9.<]+");
      Matcher m = p.matcher(tmpDistance);
      while (m.find()) {
        spannableString.setSpan(new AbsoluteSizeSpan(distTextSize), m.start(), m.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      totalDistText.setText(spannableString);
    }
  }

  private void setDistanceText(String tmpDistance) {
    if (!TextUtils.isEmpty(tmpDistance)) {
      SpannableString spannableString = new SpannableString(tmpDistance);
      Pattern p = Pattern.compile("[^0-9.<]+");
      Matcher m = p.matcher(tmpDistance);
      while (m.find()) {
        // Uses roadTextSize instead of distTextSize; both currently hold the same value.
        spannableString.setSpan(new AbsoluteSizeSpan(roadTextSize), m.start(), m.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      distanceText.setText(spannableString);
    }
  }

  /**
   * In locate mode 2 the count text is hidden; in any other mode it is shown next to the icon.
   */
  private void updateLocateIcon() {
    if (BNavConfig.pRGLocateMode == 2) {
      locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.icon_loading2));
      locateText.setVisibility(View.GONE);
    } else {
      locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.icon_loading4));
      locateText.setVisibility(View.VISIBLE);
    }
    locateIcon.setVisibility(View.VISIBLE);
  }

  /**
   * updatetype 1 carries the next maneuver (remaining and start distance, turn icon, road name);
   * updatetype 2 carries route totals. Any other value is only logged, and a null bundle is
   * ignored.
   */
  public void updateData(final Bundle bundle) {
    if (bundle != null) {
      LogUtil.e("RouteGuide", "updateData");
      int updateType = bundle.getInt("updatetype");
      int remain;
      if (updateType == 1) {
        // Bundle.getInt returns 0 for a missing key, so an absent remain_dist gives a full
        // progress bar.
        remain = bundle.getInt("remain_dist");
        int startDist = bundle.getInt("start_dist");
        LogUtil.e("RouteGuide", "next road startDist = " + startDist + " Rem = " + remain);
        updateProgress(remain, startDist);
        StringBuffer sbuf = new StringBuffer();
        RoutePlanUtil.formatDistance(remain, RoutePlanUtil.UnitLangEnum.ZH, sbuf);
        if (sbuf != null) {
          setDistanceText(sbuf.toString());
        }
        // The turn icon and road name are optional and keep their previous values when their keys
        // are absent.
        if (bundle.containsKey("resid")) {
          int resid = bundle.getInt("resid");
          turnIcon.setImageDrawable(JarUtils.getResources().getDrawable(resid));
        }

        if (bundle.containsKey("road_name")) {
          String roadName = bundle.getString("road_name");
          LogUtil.e("RouteGuide", roadName);
          roadNameText.setText(roadName);
        }
      } else if (updateType == 2) {
        int totalDis = bundle.getInt("totaldist");
        int totalTm = bundle.getInt("totaltime");
        StringBuffer sbuf = new StringBuffer();
        RoutePlanUtil.formatDistance(totalDis, RoutePlanUtil.UnitLangEnum.ZH, sbuf);
        setDistanceSummary(sbuf.toString());
        setTimeText(RoutePlanUtil.formatTime2(totalTm, 2));
      } else {
        LogUtil.e("RouteGuide", "SimpleGuideModel updateType = " + updateType);
      }
    }
  }

  /**
   * The argument must not be null, since it is unboxed for the comparisons. Nothing changes in
   * locate mode 2, matching updateLocateIcon, which hides the count in that mode.
   */
  public void setLocateLevel(Integer integer) {
    if (BNavConfig.pRGLocateMode != 2) {
      // Below 3, 3 to 5 inclusive and above 5 each pick a different icon.
      if (integer < 3) {
        locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.icon_loading4));
      } else if (integer >= 3 && integer <= 5) {
        locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.icon_loading5));
      } else if (integer > 5) {
        locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.icon_loading3));
      }
      locateText.setText(integer.toString());
    }
  }

  public void setNightMode(boolean isNightMode) {
    // Only these three views are checked before use.
    if (touchArea == null || animatedPanel == null || roadNameText == null) {
      return;
    }
    touchArea.setBackgroundDrawable(
        isNightMode ? JarUtils.getResources().getDrawable(R.drawable.add_list_example)
            : JarUtils.getResources().getDrawable(R.drawable.add_idcard_example));
    animatedPanel.setBackgroundDrawable(
        isNightMode ? JarUtils.getResources().getDrawable(R.drawable.add_list_example)
            : JarUtils.getResources().getDrawable(R.drawable.add_idcard_example));

    roadNameText.setTextColor(isNightMode ? 0xFF4C535E : 0xFFFFFFFF);
    totalDistText.setTextColor(isNightMode ? 0xFF4C535E : 0xFFB3BCC1);
    totalTimeText.setTextColor(isNightMode ? 0xFF4C535E : 0xFFB3BCC1);
    locateText.setTextColor(isNightMode ? 0xFF4C535E : 0xFFB3BCC1);
  }

  @Override
  public void show() {
    LogUtil.e("RouteGuide", "show BEGIN");
    // INVISIBLE rather than GONE keeps the views' layout space when hide is called.
    rootLayout.setVisibility(View.VISIBLE);
    animatedPanel.setVisibility(View.VISIBLE);
    visible = true;
  }

  @Override
  public void hide() {
    rootLayout.setVisibility(View.INVISIBLE);
    animatedPanel.setVisibility(View.INVISIBLE);
    visible = false;
  }

  /**
   * Each key is optional and only present keys update their views.
   */
  public void applyInitialData(Bundle bundle) {
    int resid = 0;
    // The -1 default keeps the node removal below from running when no remain_dist was supplied.
    int remain = -1;
    if (bundle.containsKey("resid")) {
      resid = bundle.getInt("resid");
      turnIcon.setImageDrawable(JarUtils.getResources().getDrawable(resid));
    }
    if (bundle.containsKey("remain_dist")) {
      remain = bundle.getInt("remain_dist");
      int startDis = bundle.getInt("start_dist");
      updateProgress(remain, startDis);
      StringBuffer sbuf = new StringBuffer();
      RoutePlanUtil.formatDistance(remain, RoutePlanUtil.UnitLangEnum.ZH, sbuf);
      if (sbuf != null) {
        setDistanceText(sbuf.toString());
      }
    }
    if (bundle.containsKey("road_name")) {
      String roadName = bundle.getString("road_name");
      roadNameText.setText(roadName);
    }
    if (bundle.containsKey("totaldist")) {
      int totalDis = bundle.getInt("totaldist");
      StringBuffer sbuf = new StringBuffer();
      RoutePlanUtil.formatDistance(totalDis, RoutePlanUtil.UnitLangEnum.ZH, sbuf);
      setDistanceSummary(sbuf.toString());
    }
    if (bundle.containsKey("totaltime")) {
      int totalTm = bundle.getInt("totaltime");
      setTimeText(RoutePlanUtil.formatTime2(totalTm, 2));
    }
    // Removes the node at index 1 only when the list has at least three nodes, the turn icon is
    // one of the two car drawables, and the remaining distance is in [0, 120). Example: remain 80
    // with the car icon removes it; remain 120 does not.
    if (RoutePlanModel.sNavNodeList.size() >= 3) {
      if (resid == R.drawable.list_icon_car || resid == R.drawable.list_icon_car_gray) {
        if (remain < 120 && remain >= 0) {
          RoutePlanModel.sNavNodeList.remove(1);
          // A background thread is started after the list changes; it is given this view.
          new Thread(new SelectedItemAdapter(this)).start();
        }
      }
    }
  }

  HashMap<String, Integer> cacheMap = new HashMap();

  /**
   * Clears all stored histories, then adds every node from index 1 onward, leaving out index 0.
   */
  final void saveHistory() {
    ContinueNaviHistoryHelper.getInstance(context).clearAllHistories();
    for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
      ContinueNaviHistoryHelper.getInstance(context)
          .addHistory(RoutePlanModel.sNavNodeList.get(i));
    }
  }

  public void clearCache() {
    cacheMap.clear();
  }

  public void init() {}

  public void showRoot() {
    rootLayout.setVisibility(View.VISIBLE);
  }

  public void showWithAnimation() {
    if (animatedPanel != null) {
      Animation animation = JarUtils.loadAnimation(context, R.anim.bnav_slide_in_top);
      animation.setAnimationListener(new SlideInAnimationListener(this));

      // The slide-in is attached only while the road name is not on screen, so repeated calls on a
      // visible banner do not replay it.
      if (!roadNameText.isShown()) {
        animatedPanel.setAnimation(animation);
      }
      roadNameText.setVisibility(View.VISIBLE);
      animatedPanel.setVisibility(View.VISIBLE);
    }
  }

  public void showAnimated() {
    if (animatedPanel != null) {
      Animation animation = JarUtils.loadAnimation(context, R.anim.bnav_slide_in_top);
      if (!roadNameText.isShown()) {
        animatedPanel.setAnimation(animation);
      }
      animatedPanel.setVisibility(View.VISIBLE);
    }
  }

  public void hideAnimated() {
    if (animatedPanel != null) {
      Animation animation = JarUtils.loadAnimation(context, R.anim.bnav_slide_out_top);
      animation.setAnimationListener(new StateHolder(this));

      // The slide-out is attached only while the road name is on screen; the panel's visibility is
      // set to VISIBLE here.
      if (roadNameText.isShown()) {
        animatedPanel.setAnimation(animation);
      }
      animatedPanel.setVisibility(View.VISIBLE);
    }
  }

  public void showContent() {
    if (rootLayout == null || contentFrame == null || touchIcon == null) {
      return;
    }
    rootLayout.setVisibility(View.VISIBLE);
    contentFrame.setVisibility(View.VISIBLE);
    // Clears any animation still set on the content frame so it appears at once.
    contentFrame.clearAnimation();
    touchIcon.setVisibility(View.GONE);
  }
}
