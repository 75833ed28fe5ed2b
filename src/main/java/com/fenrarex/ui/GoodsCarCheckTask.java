/*
 * Decides where a bid from the goods detail screen goes next by fetching the user's cars.
 * doInBackground posts request code 40067 for the first page of cars. onSuccess counts certified
 * and uncertified cars into the activity's counters, then opens SelectCarActivity when there are
 * cars or AddCarActivity when there are none, passing the goods id to either. Error statuses
 * re-run PushInitializer or show a toast.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.MyCarBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GoodsCarCheckTask extends BackgroundTask {
    final GoodsDetailActivity activity;
    private MyCarBean carBean;

    GoodsCarCheckTask(GoodsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Counters are zeroed first so repeated checks do not add to the previous tallies.
        activity.uncertifiedCount = 0;
        activity.certifiedCount = 0;
        // Re-enabled before any branch, so the bid icon is clickable again whatever the reply.
        activity.bidAgainIcon.setClickable(true);
        if (carBean != null) {
            if (carBean.getStatus() == 200) {
                if (carBean.getContent().getTotalNum() > 0) {
                    List<CarItemBean> carItemList = carBean.getContent().getList();
                    for (CarItemBean item : carItemList) {
                        // Any flag other than exactly "Y", including null, counts as uncertified.
                        // Example: flags Y, N and null give certifiedCount 1 and uncertifiedCount
                        // 2.
                        if ("Y".equals(item.getIsCertification())) {
                            activity.certifiedCount++;
                        } else {
                            activity.uncertifiedCount++;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromGoodsDetail", true);
                    bundle.putString("goodsId", activity.goodsId);
                    // Set only when no car is certified but at least one is not, e.g. flags N and
                    // N; with Y and N the flag is left out.
                    if (activity.certifiedCount == 0 && activity.uncertifiedCount > 0) {
                        bundle.putBoolean("isShowIdentification", true);
                    }

                    IntentUtil.startActivity(activity, SelectCarActivity.class, bundle);
                } else if (carBean.getContent().getTotalNum() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromGoodsDetail", true);
                    bundle.putString("goodsId", activity.goodsId);

                    IntentUtil.startActivity(activity, AddCarActivity.class, bundle);
                }
            } else {
                if (carBean.getStatus() == 403 || carBean.getStatus() == 505) {
                    PushInitializer.init(AppUtil2.getContext());
                } else if (carBean.getStatus() == 501) {
                    AppUtil2.showToast(carBean.getMessage(), AppUtil2.getContext());
                } else if (carBean.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }

            }
        } else {
            // A null carBean, from a failed request or parse, shows server_busy.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userId", AppConfig.userId);
        // Only page 1 with count 10 is requested, so the tallies above cover only the cars on that
        // first page.
        contentMap.put("page", "1");
        contentMap.put("count", "10");

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "40067");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", contentMap);
        try {
            String josnBody = HttpManager.postJson(AppUtil2.getContext(), requestMap);
            AppLog.debug("GoodsDetailActivity", "josnBody:" + josnBody);
            carBean = HttpManager.parseJson(josnBody, MyCarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
