/*
 * Receives the shared POI searcher's notifications for one RouteSearchPanel and acts only when the
 * object value is 3. Event 258 hands the returned list to the panel's updateMapLayer, hides
 * loading and swaps the toggle icon. It also makes the toggle clickable, sets searchReady and
 * increments searchCount. Event 259 after an offline search retries online with up to 20 results
 * if a network is available; an online failure ends with a toast.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideUiManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.zx.traveler.R;

class SearchResultObserver implements BNPoiSearcherObserver {
    /**
     * Written to directly, through the panel's package-private fields and methods.
     */
    final RouteSearchPanel panel;

    SearchResultObserver(RouteSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void update(BNSubject subject, int objValue, int eventType, Object param) {
        LogUtil.e("RouteGuide", "event:" + eventType);
        if(3 == objValue) {
            switch(eventType) {
                case 258:
                    LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog success, netmode = " + ((BNPoiSearcherObserver.SearchArg)param).mNetMode);
                    String resultText;
                    if(((BNPoiSearcherObserver.SearchArg)param).mPoiList.size() > 0) {
                        resultText = JarUtils.getResources().getString(R.dimen.common_1dp) + ((BNPoiSearcherObserver.SearchArg)param).mPoiList.size() + JarUtils.getResources().getString(R.dimen.common_2dp);
                    } else {
                        JarUtils.getResources().getString(R.dimen.common_0_5dp);
                    }
                    this.panel.updateMapLayer(((BNPoiSearcherObserver.SearchArg)param).mPoiList);
                    RouteGuideUiManager.getInstance().hideLoading();
                    this.panel.setButtonIcon(R.drawable.map_ico_zoomin);
                    // These updates let refreshSearch run and make later searches centre on the
                    // screen.
                    this.panel.searchReady = true;
                    this.panel.toggleButton.setClickable(true);
                    RouteSearchPanel owner = this.panel;
                    ++owner.searchCount;
                    break;
                case 259:
                    LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed, netmode = " + ((BNPoiSearcherObserver.SearchArg)param).mNetMode);
                    // An offline failure is retried online when the network is available
                    if(((BNPoiSearcherObserver.SearchArg)param).mNetMode == 0) {
                        if(!NetworkUtils.isNetworkAvailable(this.panel.activity)) {
                            TipTool.onCreateToastDialog(this.panel.activity, JarUtils.getResources().getString(R.dimen.inrantnext_btn_height));
                            RouteGuideUiManager.getInstance().hideLoading();
                            return;
                        }

                        LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog try ONLINE");
                        // The retry reuses the panel's catalog and circle. If it fails with net
                        // mode 1, the else branch below ends with a toast instead of another
                        // retry.
                        if(!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(this.panel.searchCatalog, this.panel.searchCircle, 20, 1)) {
                            RouteGuideUiManager.getInstance().hideLoading();
                        }
                    } else {
                        LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed when ONLINE");
                        // Every failure path hides the loading indicator that startSearch showed.
                        TipTool.onCreateToastDialog(this.panel.activity, JarUtils.getResources().getString(R.dimen.inrantphone_btn_height));
                        RouteGuideUiManager.getInstance().hideLoading();
                    }
            }
        }

    }
}
