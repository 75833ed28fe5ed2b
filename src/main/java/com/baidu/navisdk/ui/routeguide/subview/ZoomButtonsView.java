/*
 * Wires up the zoom-in, zoom-out and collect buttons of a map overlay found inside a given view.
 * Their clicks go to a ZoomControlListener, and their icons follow the zoom level and the day or
 * night mode. A zoom click calls the listener and then re-reads the zoom level through
 * updateZoomButton. A collect click calls onEdit or onCollection, depending on the route-guide
 * state machine. A touch-down in the navigation states tells the handler to hide the whole layout
 * three seconds later, and the day flag and two enabled flags let setDayMode repaint icons without
 * losing their enabled look.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.navisdk.ui.routeguide.map.MapStateManager;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.zx.traveler.R;

public class ZoomButtonsView {
    private RelativeLayout layout = null;
    ImageView zoomInButton = null;
    ImageView zoomOutButton = null;
    ImageView collectButton = null;
    private View itemArrow = null;
    private View itemArrow2 = null;

    /**
     * Current theme, read by every icon update so that a later zoom refresh keeps the chosen
     * palette; it starts as day.
     */
    private boolean dayMode = true;
    /**
     * Last enabled look of each zoom button, kept so that setDayMode can redraw the same state in
     * the new palette.
     */
    private boolean zoomInEnabled = true;
    private boolean zoomOutEnabled = true;

    Context context;
    ZoomControlListener listener;

    /**
     * Returns early while the layout is missing, so no listener is called if the wrapper view was
     * not found. A null listener is skipped, but the zoom icons are still refreshed after a zoom
     * click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (layout == null) {
                return;
            }
            if (v == zoomInButton) {
                if (listener != null) {
                    listener.onZoomIn();
                }
                updateZoomButton();

            } else if (v == zoomOutButton) {
                if (listener != null) {
                    listener.onZoomOut();
                }
                updateZoomButton();

            } else if (v == collectButton) {
                // In the Fullview state the collect button acts as an edit action; in any other
                // state it triggers collection instead.
                if ("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState())) {
                    if (listener != null) {
                        listener.onEdit();
                    }
                } else {
                    if (listener != null) {
                        listener.onCollection();
                    }
                }

            }
        }
    };

    /**
     * Returns false so the touch is not consumed and the click listener still fires for the same
     * press.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Each touch-down in these two states queues a new delayed message, so the layout
                // is hidden three seconds after any such press.
                if (RouteGuideFSM.getInstance().getCurrentState().equals("NavigationState") || RouteGuideFSM.getInstance().getCurrentState().equals("RealNavi")) {
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }
            return false;
        }
    };

    /**
     * Looks up every child view in v by id; the three buttons must be present there, because
     * listeners are attached to them at once without null checks.
     */
    public ZoomButtonsView(Context context, View v) {
        this.context = context;

        layout = (RelativeLayout) v.findViewById(R.id.map_zoom_buttons_wrapper);
        zoomInButton = (ImageView) v.findViewById(R.id.zoom_in);
        zoomOutButton = (ImageView) v.findViewById(R.id.zoom_out);
        collectButton = (ImageView) v.findViewById(R.id.collect);
        itemArrow = v.findViewById(R.id.collect_item_arrow);
        itemArrow2 = v.findViewById(R.id.collect_item_arrow2);

        zoomInButton.setOnClickListener(clickListener);
        zoomOutButton.setOnClickListener(clickListener);
        collectButton.setOnClickListener(clickListener);

        zoomInButton.setOnTouchListener(touchListener);
        zoomOutButton.setOnTouchListener(touchListener);
        collectButton.setOnTouchListener(touchListener);
    }

    /**
     * Stores the flag first so that a later setDayMode redraws the same state; each of the four
     * enabled and day combinations picks its own drawable.
     */
    private void updateZoomInIcon(boolean enabled) {
        zoomInEnabled = enabled;

        if (enabled) {
            zoomInButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.ee_22)
                    : JarUtils.getResources().getDrawable(R.drawable.ee_23));
            return;
        }

        zoomInButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.ee_20)
                : JarUtils.getResources().getDrawable(R.drawable.ee_21));
    }

    private void updateZoomOutIcon(boolean enabled) {
        zoomOutEnabled = enabled;

        if (enabled) {
            zoomOutButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.ee_26)
                    : JarUtils.getResources().getDrawable(R.drawable.ee_27));
            return;
        }

        zoomOutButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.ee_24)
                : JarUtils.getResources().getDrawable(R.drawable.ee_25));
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public void setListener(ZoomControlListener listener) {
        this.listener = listener;
    }

    /**
     * Repaints the backgrounds, both zoom icons from their stored enabled flags, the collect icon
     * chosen by the current route-guide state, and both arrow views. The flag is assigned before
     * the icon helpers run because they read it.
     */
    public void setDayMode(boolean dayMode) {
        this.dayMode = dayMode;
        zoomInButton.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.ee_13)
                : JarUtils.getResources().getDrawable(R.drawable.ee_14));
        zoomOutButton.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.ee_19)
                : JarUtils.getResources().getDrawable(R.drawable.ee_2));
        updateZoomOutIcon(zoomOutEnabled);
        updateZoomInIcon(zoomInEnabled);
        collectButton.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.ee_32)
                : JarUtils.getResources().getDrawable(R.drawable.ee_33));
        if ("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState())) {
            collectButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.header_icon_done)
                    : JarUtils.getResources().getDrawable(R.drawable.header_icon_edit));
        } else {
            collectButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.header_icon_collection2)
                    : JarUtils.getResources().getDrawable(R.drawable.header_icon_del));
        }
        itemArrow.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.list_item_arrow)
                : JarUtils.getResources().getDrawable(R.drawable.list_item_arrow2));
        itemArrow2.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.list_item_arrow)
                : JarUtils.getResources().getDrawable(R.drawable.list_item_arrow2));
    }

    /**
     * For example, level 2 enables zoom-in and disables zoom-out, level 20 disables zoom-in and
     * enables zoom-out, and level 12 enables both; the result does not depend on which button was
     * pressed.
     */
    public void updateZoomButton() {
        int currentLevel = MapStateManager.getInstance().getZoomLevel();
        LogUtil.e("Map", "updateZoomButton. level = " + currentLevel);

        // Levels 3 and 19 are the map's zoom limits
        if (currentLevel <= 3) {
            updateZoomInIcon(true);
            updateZoomOutIcon(false);
        } else if (currentLevel >= 19) {
            updateZoomInIcon(false);
            updateZoomOutIcon(true);
        } else {
            updateZoomInIcon(true);
            updateZoomOutIcon(true);
        }
    }

    /**
     * Uses the same icon pair as the state-based choice in setDayMode, but the caller's flag picks
     * it, with true selecting the pair used in Fullview; the current day flag decides the palette.
     */
    public void setCollectIcon(boolean collect) {
        if (collectButton != null) {
            if (collect) {
                collectButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.header_icon_done)
                        : JarUtils.getResources().getDrawable(R.drawable.header_icon_edit));
            } else {
                collectButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.header_icon_collection2)
                        : JarUtils.getResources().getDrawable(R.drawable.header_icon_del));
            }
        }
    }

    public void show() {
        layout.setVisibility(View.VISIBLE);
        // Asks the parent to recompute its transparent region around the zoom-in button once the
        // layout is visible again.
        zoomInButton.getParent().requestTransparentRegion(zoomInButton);
    }

    public void hide() {
        layout.setVisibility(View.GONE);
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * this object; any message, whatever its what value, hides the layout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            layout.setVisibility(View.GONE);
        }
    };
}
