/*
 * Fetches the user's common addresses from the server and feeds them into the owning
 * CommonAddressPageFragment. doInBackground builds a request with inCode 40062 and the fragment's
 * roadType, then keeps the parsed SelectCarBean. onSuccess merges the returned items into
 * owner.items, removes duplicates and rebuilds the display names. It then sets the owner's
 * pageState and refreshes its views and adapter.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.bean.SelectCarBean;
import com.zx.traveler.bean.SelectCarContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommonAddressLoader extends BackgroundTask {
    final CommonAddressPageFragment owner;
    /**
     * Null when the post or the parsing throws; onSuccess then takes the last branch, which only
     * sets the state and the views.
     */
    private SelectCarBean response;

    CommonAddressLoader(CommonAddressPageFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.status == 200) { // 返回成功
                if (response.getContent() != null) {
                    // 是否大于0
                    if (response.getContent().getTotalNum() > 0) {
                        List<SelectCarContentItemBean> items = response.getContent().getItems();
                        // Items are appended, not replaced; loadData clears owner.items before it
                        // starts this task.
                        owner.items.addAll(items);
                        owner.removeDuplicates();
                        // Must follow removeDuplicates so that displayNames stays index-aligned
                        // with the shortened items list.
                        owner.buildDisplayNames();
                    }

                    // State 4 (empty) is what lets maybeSwitchToProvince hand over to page 1.
                    if (owner.displayNames.size() == 0) {
                        owner.pageState = 4;
                    } else {
                        owner.pageState = 5;
                    }
                    owner.updateVisibility();
                    owner.adapter.setCarContents(owner.items);
                    owner.adapter.notifyDataSetChanged();
                    owner.maybeSwitchToProvince();
                }
            } else { // 返回失败
                // A failure keeps names already shown visible. With, say, 3 names left the state
                // is 5; with none it is 3, the error view that retries on tap.
                if (owner.displayNames.size() == 0) {
                    owner.pageState = 3;
                } else {
                    owner.pageState = 5;
                }
                owner.updateVisibility();
                AppLog.error("CommonAddressPageFragment", "error");
                AppUtil2.showToast(response.getMessage(), owner.getActivity());
            }
        } else { // 信息为空
            if (owner.displayNames.size() == 0) {
                owner.pageState = 3;
            } else {
                owner.pageState = 5;
            }
            owner.updateVisibility();
        }
    }


    @Override
    public void doInBackground() {
        Map<String, Object> req = new HashMap<String, Object>();
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        // Always asks for the first page, with up to 10 entries.
        content.put("page", 1);
        content.put("count", "10");
        content.put("roadType", owner.roadType);
        req.put("inCode", "40062");
        req.put("tokenId", AppConfig.tokenId);
        req.put("content", content);

        String body;
        try {
            body = HttpManager.postJson(owner.getActivity(), req);
            response = HttpManager.parseJson(body, SelectCarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
