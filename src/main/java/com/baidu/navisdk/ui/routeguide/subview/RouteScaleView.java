/*
 * Draws a map scale bar: updateScale reads the screen width, zoom level and units per pixel from
 * the MapStateManager singleton, picks a scale distance whose bar fits within half the screen,
 * then sets the label text and bar width. setHighlighted switches the label color and bar
 * background, and show reveals the layout.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.routeguide.control.MapStateManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.zx.traveler.R;

public class RouteScaleView {
  private Context context = null;
  private RelativeLayout layout = null;
  private TextView scaleText = null;
  private TextView scaleBar = null;

  public RouteScaleView(Context context, View rootView) {
    this.context = context;
    layout = (RelativeLayout) rootView.findViewById(R.id.routeplan_scale_view_layout);
    scaleText = (TextView) rootView.findViewById(R.id.routeplan_scale_povt);
    scaleBar = (TextView) rootView.findViewById(R.id.routeplan_scale_bar);
  }

  public void updateScale() {
    int pixelOfScreen = MapStateManager.getInstance().getScreenWidth();
    int level = MapStateManager.getInstance().getZoomLevel();
    double u = MapStateManager.getInstance().getUnitsPerPixel();
    int dis = MapStateManager.getScaleDistance(level);
    String scale;
    LogUtil.e("Meter", "room updateScale dis=" + dis + " level=" + level + " u=" + u);
    // Bar length in pixels is the scale distance divided by units per pixel, rounded up; for
    // example 1000 at 2.0 units per pixel gives 500.
    int length = (int) Math.ceil(dis / u);
    // While the bar is wider than half the screen, the next zoom level's scale distance is tried.
    // The loop stops once the level passes 19 or is below 3.
    while (length > (pixelOfScreen / 2) && level >= 3 && level <= 19) {
      level = level + 1;
      dis = MapStateManager.getScaleDistance(level);
      length = (int) Math.ceil(dis / u);
    }
    // At 1000 or more the value is divided by 1000 with integer division, so 2500 is shown as 2,
    // followed by a resource string.
    if (dis >= 1000) {
      scale = (dis / 1000) + JarUtils.getResources().getString(R.dimen.common_text_size_11sp);
    } else {
      scale = dis + JarUtils.getResources().getString(R.dimen.common_text_size_12sp);
    }
    scaleText.setText(scale);
    scaleBar.setWidth(length);
  }

  @SuppressLint("NewApi")
public void setHighlighted(boolean highlighted) {
    if (scaleText != null) {
      scaleText.setTextColor(highlighted ? 0xFF363A3E : 0xFFEFF0F0);
    }
    if (scaleBar != null) {
      scaleBar.setBackgroundDrawable(
          highlighted ? JarUtils.getResources().getDrawable(R.drawable.icon_loading6)
              : JarUtils.getResources().getDrawable(R.drawable.icon_loading7));
    }
  }

  public void show() {
    if (layout != null) {
      layout.setVisibility(View.VISIBLE);
    }
  }
}
