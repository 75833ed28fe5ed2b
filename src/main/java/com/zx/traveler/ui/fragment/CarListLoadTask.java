/*
 * Background task that fetches one page of the user's cars and merges the result into
 * AuthenCarsFragment. doInBackground posts a JSON request built from the fragment's current
 * pageIndex and parses the reply into result. onSuccess then updates cars, hasMore, totalNum and
 * pageState, refreshes the overlays, and notifies the adapter on a good reply. Status 200 merges
 * data. Statuses 403, 500, 501 and 505 and a missing reply fall back to the error page when no
 * cars are held, or keep the list otherwise.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.MyCarBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CarListLoadTask extends BackgroundTask {

    final AuthenCarsFragment parent;

    /**
     * 0 appends the page to cars. Any other value clears cars first.
     */
    private final int loadMode;

    /**
     * Written in the background step and read in onSuccess. It stays null when the request or
     * parsing throws.
     */
    private MyCarBean result;

    CarListLoadTask(AuthenCarsFragment parent, Context context, int mode) {
        super(context);
        this.parent = parent;
        this.loadMode = mode;
    }

    @Override
    public void onSuccess() {
        if (result != null) {
            if (result.getStatus() == 200) {
                if (result.getContent() != null) {
                    // hasMore and totalNum are updated on every 200 reply that has content, even
                    // an empty page.
                    parent.hasMore = result.getContent().isHasNext();
                    parent.totalNum = result.getContent().getTotalNum();
                    // For example, totalNum 12 with mode 0 appends this page's list to what is
                    // held. Mode 1 replaces the held list with it.
                    if (result.getContent().getTotalNum() > 0) {

                        List<CarItemBean> carLists = result.getContent()
                                .getList();
                        if (loadMode == 0) { // loadmore, append
                            parent.cars.addAll(carLists);
                        } else { // initial load or refresh, replace
                            parent.cars.clear();
                            parent.cars.addAll(carLists);
                        }

                    } else if (result.getContent().getTotalNum() == 0) {
                        parent.cars.clear();
                        parent.pageState = 4;
                    }
                    // The final state comes from the list size, so a negative totalNum leaves the
                    // list unchanged and shows it, or the empty page if it is empty.
                    if (parent.cars.size() == 0) {
                        parent.pageState = 4;
                    } else {
                        parent.pageState = 5;
                    }
                    parent.updatePageVisibility();
                    // The adapter is notified only on this branch. The error branches change only
                    // the overlays.
                    parent.adapter.notifyDataSetChanged();
                }

            } else if (result.getStatus() == 403
                    || result.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
                if (parent.cars.size() == 0) {
                    parent.pageState = 3;
                } else {
                    parent.pageState = 5;
                }
                parent.updatePageVisibility();
            } else {
                // 501 shows the server's own message and 500 a fixed string. Any other status
                // shows no toast.
                if (result.getStatus() == 501) {// error code
                    AppUtil2.showToast(result.getMessage(),AppUtil2.getContext());
                } else if (result.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error,AppUtil2.getContext());
                }
                if (parent.cars.size() == 0) {
                    parent.pageState = 3;
                } else {
                    parent.pageState = 5;
                }
                parent.updatePageVisibility();

            }
        } else {// no result from the server
            // No parsed reply, from a failed request or a failed parse, is handled like a server
            // error.
            AppUtil2.showToast(parent.getString(R.string.server_busy),AppUtil2.getContext());
            if (parent.cars.size() == 0) {
                parent.pageState = 3;
            } else {
                parent.pageState = 5;
            }
            parent.updatePageVisibility();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", AppConfig.userId);
        // The page is read when the task runs, so callers set pageIndex before loadCars. Each page
        // holds 10 records.
        map.put("page", String.valueOf(parent.pageIndex));// 第page页
        map.put("count", "10");// 每页记录数
        Map<String, Object> goodsParamMap = new HashMap<String, Object>();
        // The request nests the paging fields under "content", next to the operation code and the
        // session token.
        goodsParamMap.put("inCode", "40067");
        goodsParamMap.put("tokenId", AppConfig.tokenId);
        goodsParamMap.put("content", map);// 属性

        try {
            String josnBody = HttpManager.postJson(parent.getActivity(),
                    goodsParamMap);
            AppLog.error("AuthenCarsFragment", "josnBody:" + josnBody);

            result = HttpManager.parseBean(josnBody,
                    MyCarBean.class);

        } catch (Exception e) {
            // An exception is only printed. result stays null, and onSuccess treats that as no
            // reply.
            e.printStackTrace();
        }
    }


}
