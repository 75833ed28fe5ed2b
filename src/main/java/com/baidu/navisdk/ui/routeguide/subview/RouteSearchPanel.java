/*
 * Provides the nearby-search panel shown during route guidance. It inflates a layout into the
 * given container and turns clicks on four category rows into a catalog code and search type. It
 * then starts an asynchronous catalog search around a centre point. The search runs offline when
 * the local searcher was created and online otherwise. Results come back through
 * SearchResultObserver, which the constructor registers with the shared BNPoiSearcher and
 * release() removes; the observer draws the points, sets searchReady and counts searches through
 * the package-private fields. selectPoi then picks a result, and tapping its detail row adds it to
 * the route as a via point.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.manager.MapStateManager;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideDataManager;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideUiManager;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.zx.traveler.R;

import java.util.ArrayList;
import java.util.Iterator;

public class RouteSearchPanel extends BaseGuideView implements View.OnClickListener {
    /**
     * Catalog code decoded from catalogCodes by onClick; startSearch reads it, and so does the
     * observer's online retry.
     */
    int searchCatalog;
    /**
     * Centre and radius of the latest search, rebuilt by every startSearch; moveMapToSearchCenter
     * and the observer's online retry both reuse it.
     */
    SearchCircle searchCircle;
    /**
     * Result chosen by selectPoi; addViaPointToRoute hands it on when the detail row is tapped.
     */
    private SearchPoi viaPoi;
    /**
     * True between enterSearchMode and exitSearchMode; handleBack uses it to decide whether to
     * leave search mode, and selectPoi passes it to switchPanelContent.
     */
    private boolean active;
    private ViewGroup container;
    private View panelView;
    private LinearLayout backLayout;
    Activity activity;
    private LinearLayout contentLayout;
    private RelativeLayout typeLayout1;
    private ImageView locationIcon;
    private TextView typeText1;
    private RelativeLayout typeLayout2;
    private ImageView categoryIcon;
    private TextView typeText2;
    private RelativeLayout typeLayout3;
    private ImageView refreshIcon;
    private TextView typeText3;
    private RelativeLayout typeLayout4;
    private ImageView positionIcon;
    private TextView typeText4;
    /**
     * Three arrow views whose backgrounds applyTheme swaps; null entries are skipped there.
     */
    private View[] arrowViews;
    private RelativeLayout poiDetailLayout;
    private TextView distanceText;
    private TextView poiNameText;
    private ImageView closeIcon;
    private LinearLayout searchingLayout;
    private TextView titleView;
    /**
     * Hex strings without a 0x prefix; entries 0 to 3 belong to the four type rows in onClick, so
     * the array needs at least four entries.
     */
    private String[] catalogCodes;
    private String[] catalogLabels;
    /**
     * Set by the observer after a successful search; until then refreshSearch does nothing.
     */
    boolean searchReady;
    /**
     * A single observer per panel, so the same object can be registered in the constructor and
     * removed again in release().
     */
    private BNPoiSearcherObserver poiSearchObserver = new SearchResultObserver(this);
    /**
     * Stays -1 until a type row is clicked; values 0 to 3 match the row index, type 3 widens the
     * radius in startSearch, and updateMapLayer tags cached points with it.
     */
    private int searchType = -1;
    /**
     * Successful searches so far, incremented by the observer; while it is 0, startSearch prefers
     * the current guide point as centre.
     */
    int searchCount = 0;
    /**
     * Starts invisible and not clickable; the observer makes it clickable after a successful
     * search.
     */
    ImageButton toggleButton;

    /**
     * Builds the whole view tree, wires every listener and registers the observer before attaching
     * the panel to the container as the last step, so the panel is complete when it first appears;
     * it starts inactive.
     */
    public RouteSearchPanel(Activity activity, ViewGroup container, GuideCallback callback) {
        this.active = false;
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        panelView = JarUtils.inflate(activity, R.layout.navi_search_panel, null);
        backLayout = (LinearLayout) panelView.findViewById(R.color.contact_search_transparent);
        titleView = (TextView) panelView.findViewById(R.color.contact_search_black);
        contentLayout = (LinearLayout) panelView.findViewById(R.color.contact_search_deep_sky_blue);
        typeLayout1 = (RelativeLayout) panelView.findViewById(R.color.contact_search_cadet_blue1);
        locationIcon = (ImageView) panelView.findViewById(R.color.contact_search_cyan3);
        typeText1 = (TextView) panelView.findViewById(R.color.contact_search_dark_orange);
        typeLayout2 = (RelativeLayout) panelView.findViewById(R.color.complain_state_gray);
        categoryIcon = (ImageView) panelView.findViewById(R.color.complain_state_yellow);
        typeText2 = (TextView) panelView.findViewById(R.color.myattention_delete);
        typeLayout3 = (RelativeLayout) panelView.findViewById(R.color.add_car_color);
        refreshIcon = (ImageView) panelView.findViewById(R.color.btn_bg_color);
        typeText3 = (TextView) panelView.findViewById(R.color.list_item_color);
        typeLayout4 = (RelativeLayout) panelView.findViewById(R.id.typeLayout4);
        positionIcon = (ImageView) panelView.findViewById(R.id.positionIcon);
        typeText4 = (TextView) panelView.findViewById(R.id.typeText4);
        arrowViews = new View[3];
        arrowViews[0] = panelView.findViewById(R.color.complain_state_blue);
        arrowViews[1] = panelView.findViewById(R.color.myattention_edit);
        arrowViews[2] = panelView.findViewById(R.color.tab_text_color);
        poiDetailLayout = (RelativeLayout) panelView.findViewById(R.id.poiDetailLayout);
        distanceText = (TextView) panelView.findViewById(R.id.distanceText);
        poiNameText = (TextView) panelView.findViewById(R.id.poiNameText);
        closeIcon = (ImageView) panelView.findViewById(R.id.closeIcon);
        searchingLayout = (LinearLayout) panelView.findViewById(R.color.contact_search_grey11);
        // The detail row stays hidden until selectPoi has a valid POI, and the back row shows
        // instead of the searching row.
        poiDetailLayout.setVisibility(View.GONE);
        switchPanelContent(false);
        toggleButton = (ImageButton) panelView.findViewById(R.id.toggleButton);
        toggleButton.setVisibility(View.INVISIBLE);
        toggleButton.setClickable(false);
        setButtonIcon(R.drawable.map_ico_tips);
        toggleButton.setOnClickListener(new ToggleButtonClickListener(this));
        catalogCodes = JarUtils.getResources().getStringArray(2131296257);
        catalogLabels = JarUtils.getResources().getStringArray(R.array.route_search_labels);
        backLayout.setOnClickListener(this);
        typeLayout1.setOnClickListener(this);
        typeLayout2.setOnClickListener(this);
        typeLayout3.setOnClickListener(this);
        typeLayout4.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        poiDetailLayout.setOnClickListener(this);
        searchingLayout.setOnClickListener(this);
        // Registers with the shared searcher so search events reach this panel; release() removes
        // the same observer.
        BNPoiSearcher.getInstance().setObserver(this.poiSearchObserver);
        searchReady = false;
        this.container.addView(panelView);
    }

    /**
     * Called by the observer with a successful result list. An empty list pushes an empty point
     * list into the searcher's background cache, clears that cache and refreshes layer 4 through
     * MapStateManager. Otherwise it collects each POI's view point in list order, shows layer 4,
     * fills the cache with those points tagged by searchType, refreshes the layer and recentres
     * the map on the search circle.
     */
    void updateMapLayer(ArrayList<SearchPoi> poiList) {
        LogUtil.e("RouteGuide", "updateBkgLayer()");
        ArrayList<GeoPoint> bkgPt = new ArrayList();
        bkgPt.clear();
        if(poiList.size() == 0) {
            BNPoiSearcher.getInstance().updateBkgCache(bkgPt, searchType);
            BNPoiSearcher.getInstance().clearBkgCache();
            MapStateManager.getInstance().updateLayer(4);
        } else {
            Iterator iterator = poiList.iterator();
            while(iterator.hasNext()) {
                SearchPoi poi = (SearchPoi)iterator.next();
                bkgPt.add(poi.mViewPoint);
            }
            BNMapController.getInstance().showLayer(4, true);
            BNPoiSearcher.getInstance().updateBkgCache(bkgPt, searchType);
            BNMapController.getInstance().updateLayer(4);
            moveMapToSearchCenter(poiList);
        }
    }

    /**
     * Recentres on searchCircle's centre, so it relies on startSearch having built the circle. It
     * fixes level 15, rotation 1, no overlooking and zero offsets, then passes the status to
     * setMapStatus with 500.
     */
    private void moveMapToSearchCenter(ArrayList<SearchPoi> poiList) {
        MapStatus ms = MapStateManager.getInstance().getMapStatus();
        if(ms != null) {
            Bundle bd = JNITools.LL2MC(searchCircle.mCenter.getLongitudeE6() / 100000.0, searchCircle.mCenter.getLatitudeE6() / 100000.0);
            ms._CenterPtX = bd.getInt("MCx");
            ms._CenterPtY = bd.getInt("MCy");
            ms._Level = 15.0F;
            ms._Rotation = 1;
            ms._Overlooking = 0;
            ms._Xoffset = 0L;
            ms._Yoffset = 0L;
        }
        MapStateManager.getInstance().setMapStatus(ms, 500);
    }

    /**
     * Shows exactly one of the searching row and the back row, and does nothing if either view was
     * not found.
     */
    private void switchPanelContent(boolean isSearching) {
        if(searchingLayout != null && backLayout != null) {
            if(isSearching) {
                searchingLayout.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.INVISIBLE);
            } else {
                searchingLayout.setVisibility(View.INVISIBLE);
                backLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Hides any shown POI detail, shows the loading indicator and cancels a pending query before
     * building a new circle. Loading is hidden here only when the search is not sent; otherwise
     * the observer's 258 or 259 handling hides it.
     */
    private void startSearch() {
        if(poiDetailLayout != null) {
            poiDetailLayout.setVisibility(View.GONE);
        }

        RouteGuideUiManager.getInstance().showLoading(JarUtils.getResources().getString(R.dimen.common_0dp));
        BNPoiSearcher.getInstance().cancelQuery();
        // The new GeoPoint is not kept; center is assigned in every branch below.
        new GeoPoint();
        int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        GeoPoint center;
        // The first search is centred on the guide's own point when valid, later ones on the screen centre
        if(searchCount == 0) {
            center = RouteGuideDataManager.getInstance().getCurrentPoint();
            if(!center.isValid()) {
                // Falls back to the point under the screen centre, taking the status bar height
                // off the screen height before halving; a 1920-pixel screen with a 50-pixel bar
                // gives y = (1920 - 50) / 2 = 935.
                center = MapStateManager.getInstance().screenToGeoPoint(ScreenUtil.getWidth(activity) / 2, (ScreenUtil.getHeight(activity) - statusBarHeight) / 2);
            }
        } else {
            center = MapStateManager.getInstance().screenToGeoPoint(ScreenUtil.getWidth(activity) / 2, (ScreenUtil.getHeight(activity) - statusBarHeight) / 2);
        }

        // The fourth row (type 3) searches within 60000 and the other rows within 5000, in
        // SearchCircle's units.
        int rad = searchType == 3?60000:5000;
        this.searchCircle = new SearchCircle(center, rad);
        boolean isSupportLocal = BNPoiSearcher.getInstance().isCreateSuccess(0);
        LogUtil.e("RouteGuide", "searchSpace. isSupportLocalSearch = " + isSupportLocal);
        // 0 = offline search, 1 = online search
        Object netMode;
        if(isSupportLocal) {
            LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
            netMode = Integer.valueOf(0);
        } else {
            LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
            netMode = Integer.valueOf(1);
        }

        // Offline searches ask for up to 100 POIs and online ones for up to 20.
        int maxPoi = ((Integer)netMode).intValue() == 0?100:(((Integer)netMode).intValue() == 1?20:0);
        // Without a network an online search stops here with a toast; an offline search is still
        // sent.
        if(!NetworkUtils.isNetworkAvailable(this.activity) && ((Integer)netMode).intValue() == 1) {
            TipTool.onCreateToastDialog(this.activity, JarUtils.getResources().getString(R.dimen.inrantnext_btn_height));
            RouteGuideUiManager.getInstance().hideLoading();
        } else {
            LogUtil.e("RouteGuide", "searchSpace by catalog:" + this.searchCatalog + " center:" + this.searchCircle + " in netMode:" + netMode);
            // On a false return the loading indicator is hidden at once; the observer handles the
            // outcome of a sent search.
            if(!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(this.searchCatalog, this.searchCircle, maxPoi, ((Integer)netMode).intValue())) {
                RouteGuideUiManager.getInstance().hideLoading();
            }
        }

    }

    /**
     * Passes the POI from selectPoi to the data manager; a failure is only logged.
     */
    private void addViaPointToRoute() {
        if(!RouteGuideDataManager.getInstance().addViaPoint(this.viaPoi)) {
            LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
        }

    }

    private void zoomToRouteBound2() {
        BNRoutePlaner.getInstance().zoomToRouteBound();
    }

    /**
     * Sends the same back event to the state machine as handleBack does when inactive, then leaves
     * search state, restores the guidance view and clears active.
     */
    private void exitSearchMode() {
        RouteGuideFSM.getInstance().run("[返回]按钮点击");
        RouteGuideUiManager.getInstance().exitSearchState();
        RouteGuideUiManager.getInstance().restoreGuideState();
        this.active = false;
    }

    /**
     * Replaces only the image; applyTheme sets the background separately.
     */
    public void setButtonIcon(int resId) {
        this.toggleButton.setImageDrawable(JarUtils.getResources().getDrawable(resId));
    }

    /**
     * Hiding uses GONE, while the constructor starts the button as INVISIBLE.
     */
    public void setButtonVisible(boolean isVisible) {
        if(this.toggleButton != null) {
            if(isVisible) {
                this.toggleButton.setVisibility(View.VISIBLE);
            } else {
                this.toggleButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Looks the index up in the PoiSearchModel list. A null list or an index past the end leaves
     * viaPoi as an empty SearchPoi and changes nothing on screen. For a valid index it centres the
     * map on the POI's view point, keeping the current zoom, passes 300 to setMapStatus, and shows
     * the detail row with the POI's name and the close icon.
     */
    public void selectPoi(int poiIndex) {
        LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
        PoiSearchModel poiSearchModel = (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
        this.viaPoi = new SearchPoi();
        if(poiSearchModel.getPoiList() != null && poiIndex <= poiSearchModel.getPoiList().size() - 1) {
            this.viaPoi = poiSearchModel.getPoiList().get(poiIndex);
            MapStatus ms = MapStateManager.getInstance().getMapStatus();
            if(ms != null) {
                Bundle bd = JNITools.LL2MC(this.viaPoi.mViewPoint.getLongitudeE6() / 100000.0, this.viaPoi.mViewPoint.getLatitudeE6() / 100000.0);
                ms._CenterPtX = bd.getInt("MCx");
                ms._CenterPtY = bd.getInt("MCy");
                ms._Rotation = 1;
                ms._Overlooking = 0;
                ms._Xoffset = 0L;
                ms._Yoffset = 0L;
            }

            MapStateManager.getInstance().setMapStatus(ms, 300);
            this.poiDetailLayout.setVisibility(View.VISIBLE);
            // While search mode is active this shows the searching row rather than the back row.
            this.switchPanelContent(this.active);
            this.closeIcon.setVisibility(View.VISIBLE);
            this.poiNameText.setText(this.viaPoi.mName);
        }

    }

    /**
     * Swaps backgrounds, icons and text colours between the day and night sets. It does nothing
     * unless every view in the condition was found.
     */
    public void applyTheme(boolean isDay) {
        if(this.backLayout != null && this.toggleButton != null && this.toggleButton != null && this.contentLayout != null && this.poiDetailLayout != null && this.typeText1 != null && this.typeText2 != null && this.typeText4 != null && this.typeText3 != null && this.distanceText != null && this.poiNameText != null && this.titleView != null) {
            this.backLayout.setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.add_list_example):JarUtils.getResources().getDrawable(R.drawable.add_idcard_example));
            this.toggleButton.setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.add_list_example):JarUtils.getResources().getDrawable(R.drawable.add_idcard_example));
            // Both branches pick the same pair of drawables, so the toggle image depends only on
            // isDay.
            if(this.toggleButton.isClickable()) {
                this.toggleButton.setImageDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.map_ico_zoomin):JarUtils.getResources().getDrawable(R.drawable.map_ico_tips));
            } else {
                this.toggleButton.setImageDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.map_ico_zoomin):JarUtils.getResources().getDrawable(R.drawable.map_ico_tips));
            }

            this.contentLayout.setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.add_list_example):JarUtils.getResources().getDrawable(R.drawable.add_idcard_example));
            this.poiDetailLayout.setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.add_list_example):JarUtils.getResources().getDrawable(R.drawable.add_idcard_example));
            this.typeLayout1.setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.default_img_head):JarUtils.getResources().getDrawable(R.drawable.default_img_pic));
            this.typeLayout2.setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.default_img_head):JarUtils.getResources().getDrawable(R.drawable.default_img_pic));
            this.typeLayout4.setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.default_img_head):JarUtils.getResources().getDrawable(R.drawable.default_img_pic));
            this.typeLayout3.setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.default_img_head):JarUtils.getResources().getDrawable(R.drawable.default_img_pic));
            // The four type labels and the title share one day/night colour pair; distance and POI
            // name text each use their own pair.
            this.typeText1.setTextColor(isDay?-12629941:-7825762);
            this.typeText2.setTextColor(isDay?-12629941:-7825762);
            this.typeText4.setTextColor(isDay?-12629941:-7825762);
            this.typeText3.setTextColor(isDay?-12629941:-7825762);
            this.distanceText.setTextColor(isDay?-12629941:-8551289);
            this.poiNameText.setTextColor(isDay?-13421773:-5055039);
            this.categoryIcon.setImageDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.map_label_truck):JarUtils.getResources().getDrawable(R.drawable.map_label_goods));
            this.locationIcon.setImageDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.map_ico_location2):JarUtils.getResources().getDrawable(R.drawable.map_ico_location));
            this.refreshIcon.setImageDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.map_ico_refresh):JarUtils.getResources().getDrawable(R.drawable.map_ico_phz));
            this.positionIcon.setImageDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.map_icon_position):JarUtils.getResources().getDrawable(R.drawable.map_ico_zoomout));
            this.titleView.setTextColor(isDay?-12629941:-7825762);

            for(int i = 0; i < this.arrowViews.length; ++i) {
                if(this.arrowViews[i] != null) {
                    this.arrowViews[i].setBackgroundDrawable(isDay?JarUtils.getResources().getDrawable(R.drawable.list_item_arrow):JarUtils.getResources().getDrawable(R.drawable.list_item_arrow2));
                }
            }
        }

    }

    /**
     * Detaches the panel view and drops the reference, so later show and hide calls skip the view
     * step. The observer is unregistered even when the view was already gone.
     */
    public void release() {
        if(this.container != null && this.panelView != null) {
            this.container.removeView(this.panelView);
            this.panelView = null;
        }

        BNPoiSearcher.getInstance().deleteObserver(this.poiSearchObserver);
    }

    /**
     * Shows the panel view before the base class's own handling; a released panel skips the view
     * step.
     */
    @Override
    protected void show() {
        if(this.panelView != null) {
            this.panelView.setVisibility(View.VISIBLE);
        }

        super.show();
    }

    /**
     * Hides the panel view with GONE before the base class's own handling.
     */
    @Override
    protected void hide() {
        if(this.panelView != null) {
            this.panelView.setVisibility(View.GONE);
        }

        super.hide();
    }

    /**
     * Repeats the last chosen catalog search. Because searchReady and searchCount are set together
     * by the observer, any refresh that runs is centred on the screen centre.
     */
    public void refreshSearch() {
        if(this.searchReady) {
            this.startSearch();
        }

    }

    /**
     * Marks the panel active, shows the searching row and zooms to the route bound. It then
     * switches the map to mode 3, shows layers 3 and 4 and hides layer 14.
     */
    public void enterSearchMode() {
        this.active = true;
        this.switchPanelContent(true);
        this.zoomToRouteBound2();
        MapStateManager.getInstance().setMode(3);
        MapStateManager.getInstance().showLayer(3, true);
        MapStateManager.getInstance().showLayer(4, true);
        MapStateManager.getInstance().showLayer(14, false);
    }

    /**
     * Inside search mode a back press leaves search mode, which also sends the back event; outside
     * it only the back event is sent.
     */
    public void handleBack() {
        if(this.active) {
            this.exitSearchMode();
        } else {
            RouteGuideFSM.getInstance().run("[返回]按钮点击");
        }

    }

    /**
     * Dispatches on view id. The four type rows set the catalog and searchType 0 to 3, then
     * search. The close icon hides the detail row, the detail row adds its POI as a via point, and
     * the back and searching rows leave.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Catalog codes are stored as hex strings
        if(R.color.contact_search_transparent == id) {
            this.handleBack();
        } else if(R.color.contact_search_cadet_blue1 == id) {
            // A code string "1A" becomes 0x1A = 26; Integer.decode throws NumberFormatException
            // for text that is not hex.
            this.searchCatalog = Integer.decode("0x" + this.catalogCodes[0]).intValue();
            this.searchType = 0;
            this.startSearch();
        } else if(R.color.complain_state_gray == id) {
            this.searchCatalog = Integer.decode("0x" + this.catalogCodes[1]).intValue();
            this.searchType = 1;
            this.startSearch();
        } else if(R.color.add_car_color == id) {
            this.searchCatalog = Integer.decode("0x" + this.catalogCodes[2]).intValue();
            this.searchType = 2;
            this.startSearch();
        } else if(R.id.typeLayout4 == id) {
            this.searchCatalog = Integer.decode("0x" + this.catalogCodes[3]).intValue();
            this.searchType = 3;
            this.startSearch();
        } else if(R.id.closeIcon == id) {
            this.poiDetailLayout.setVisibility(View.GONE);
        } else if(R.id.poiDetailLayout == id) {
            this.addViaPointToRoute();
        } else if(R.color.contact_search_grey11 == id) {
            this.exitSearchMode();
        }

    }
}
