/*
 * Background task that fetches one page of cars for the current user and merges it into
 * SelectCarActivity's shared state. doInBackground posts a request built from AppConfig and
 * activity.pageNumber and parses the reply into a MyCarBean. onSuccess then updates carItems,
 * isLoading, pageState and the empty-page texts, calls updatePageState and refreshes carAdapter.
 * On the failure paths carItems is left untouched, and pageState is chosen only from whether the
 * list is already empty.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.MyCarBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取车源列表
 *
 */
class CarListTask2 extends BackgroundTask {

    final SelectCarActivity activity;

    /**
     * Parsed reply; it stays null when posting or parsing throws, because doInBackground only
     * prints the exception, and onSuccess's last branch handles that case.
     */
    private MyCarBean response;
    /**
     * 0 appends the fetched page to carItems, which is what LoadMoreCarListRunnable passes; any
     * other value clears the list first.
     */
    private final int loadType;

    CarListTask2(SelectCarActivity activity, Context context, int loadType) {
        super(context);
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    // isLoading holds the has-next flag, and LoadMoreCarListRunnable advances the
                    // page only while it is true.
                    activity.isLoading = response.getContent().isHasNext();
                    int totalNum = response.getContent().getTotalNum();
                    // The list is changed only when totalNum is positive, so a reply with totalNum
                    // 0 leaves the old list in place even when loadType is non-zero.
                    if (response.getContent().getTotalNum() > 0) {
                        List<CarItemBean> items = response.getContent().getList();
                        if (loadType == 0) {
                            activity.carItems.addAll(items);
                        } else {
                            activity.carItems.clear();
                            activity.carItems.addAll(items);
                        }
                    }
                    // pageState is taken from the merged list, not from this page: for example, an
                    // empty page on top of 20 loaded cars still gives 5.
                    if (activity.carItems.size() == 0) {
                        activity.pageState = 4;
                    } else {
                        activity.pageState = 5;
                    }
                    activity.updatePageState();
                    activity.carAdapter.notifyDataSetChanged();
                    // With isShowIdentification set, the certify prompt is shown whatever totalNum
                    // is; otherwise the add-vehicle prompt appears only when totalNum is 0.
                    if (activity.isShowIdentification){
                        activity.emptyPageText.setVisibility(View.VISIBLE);
                        activity.otherPageText.setVisibility(View.VISIBLE);
                        activity.otherPageText2.setVisibility(View.VISIBLE);
                        activity.otherPageText.setTextColor(activity.getResources().getColor(R.color.add_car_color));
                        activity.emptyPageText.setText("您的车辆还未认证,请");
                        activity.otherPageText.setText(Html.fromHtml("<u>认证车辆</u>"));
                        activity.otherPageText2.setText("通过后方可下单");
                    }else {
                        if (totalNum == 0) {
                            activity.emptyPageText.setVisibility(View.VISIBLE);
                            activity.otherPageText.setVisibility(View.VISIBLE);
                            activity.otherPageText2.setVisibility(View.VISIBLE);
                            activity.otherPageText.setTextColor(activity.getResources().getColor(R.color.add_car_color));
                            activity.emptyPageText.setText("请先");
                            activity.otherPageText.setText(Html.fromHtml("<u>新增车辆</u>"));
                            activity.otherPageText2.setText("车辆审核通过后方可下单");
                        }
                    }
                }
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                // For 403 or 505 the push setup is re-run and pageState follows the failure rule
                // below.
                PushInitializer.init(AppUtil2.getContext());
                if (activity.carItems.size() == 0) {
                    activity.pageState = 3;
                } else {
                    activity.pageState = 5;
                }
                activity.updatePageState();
            } else {
                // Only 501 and 500 raise a toast: 501 shows the server's message and 500 a fixed
                // string; any other status updates the page without one.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                // Failure rule: 3 only when nothing has been loaded yet, otherwise 5, the same
                // value a successful non-empty load sets.
                if (activity.carItems.size() == 0) {
                    activity.pageState = 3;
                } else {
                    activity.pageState = 5;
                }
                activity.updatePageState();
            }
        } else {
            AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
            if (activity.carItems.size() == 0) {
                activity.pageState = 3;
            } else {
                activity.pageState = 5;
            }
            activity.updatePageState();
        }
    }

    @Override
    public void doInBackground() {
        // Inner payload: the page comes from activity.pageNumber, the count is fixed at "10" and
        // isCertification is always sent as "Y".
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userId", AppConfig.userId);
        parameters.put("page", String.valueOf(activity.pageNumber));
        parameters.put("count", "10");
        parameters.put("isCertification", "Y");


        // The outer envelope carries a fixed inCode and the tokenId from AppConfig, and nests the
        // payload above under content.
        Map<String, Object> params = new HashMap<>();
        params.put("inCode", "40067");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", parameters);
        try {
            response = HttpManager.parseJson(HttpManager
                    .postJson(activity, params), MyCarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
