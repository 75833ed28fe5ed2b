/*
 * Fetches one page of saved addresses in the background and writes it into
 * CommonUseAddressActivity's shared list. doInBackground posts request code 40062 with the user
 * id, a page size of 10 and the activity's addressType, then parses the reply into bd; any
 * exception leaves bd null. onSuccess refills addressItems, sets the enabled flag from hasNext,
 * chooses a viewState and calls onComplete on the activity. Error statuses also show toasts.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.SelectCarBean;
import com.zx.traveler.bean.SelectCarContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 获取地址列表信息的后台任务类
 */
class AddressListTask extends BackgroundTask {
    final CommonUseAddressActivity activity;
    /**
     * 0 keeps the server's order; any other value reverses the order of the page while filling the
     * list.
     */
    private final int loadMode;
    private SelectCarBean bd;

    AddressListTask(CommonUseAddressActivity addressActivity,
                    Context context, int mode) {
        super(context);
        activity = addressActivity;
        loadMode = mode;
    }

    @Override
    public void onSuccess() {

        if (bd != null) {
            // Status 200 with non-null content is the only path that refreshes the adapter; a 200
            // reply without content changes nothing.
            if (bd.status == 200) {
                if (bd.getContent() != null) {
                    // enabled records whether the server has another page; the refresh and
                    // load-more runnables check it before loading again.
                    activity.enabled = bd.getContent()
                            .isHasNext();
                    // A page with a count of 0 leaves the existing list untouched, so only enabled
                    // and viewState are updated.
                    if (bd.getContent().getCount() > 0) {

                        List<SelectCarContentItemBean> itemList = bd
                                .getContent().getItems();

                        activity.addressItems.clear();
                        if (loadMode == 0) {
                            activity.addressItems.addAll(itemList);
                        } else {
                            // Calling addFirst on each item reverses the page, so server items A,
                            // B, C end up in the list as C, B, A.
                            Iterator<SelectCarContentItemBean> iterator = itemList
                                    .iterator();
                            while (iterator.hasNext()) {
                                SelectCarContentItemBean bean = iterator
                                        .next();
                                activity.addressItems.addFirst(bean);
                            }
                        }
                    }

                    // 4 marks a successful load with nothing to list, and 5 marks a list that has
                    // entries.
                    if (activity.addressItems.size() == 0) {
                        activity.viewState = 4;
                    } else {
                        activity.viewState = 5;
                    }

                    activity.onComplete();
                    activity.adapter.notifyDataSetChanged();

                }
            } else {

                // 403 or 505 re-runs push initialisation and, like other failures, updates the view
                // state without a toast.
                if (bd.getStatus() == 403
                        || bd.getStatus() == 505) {

                    PushInitializer.init(activity);
                    // On failure, 3 is used only when nothing is listed, so an earlier list stays
                    // visible under state 5.
                    if (activity.addressItems.size() == 0) {
                        activity.viewState = 3;
                    } else {
                        activity.viewState = 5;
                    }
                    activity.onComplete();

                } else {
                    if (activity.addressItems.size() == 0) {
                        activity.viewState = 3;
                    } else {
                        activity.viewState = 5;
                    }

                    activity.onComplete();
                    if (bd.getStatus() == 501) {

                        AppUtil2.showToast(bd
                                        .getMessage(),
                                activity
                                        .getApplicationContext());

                    } else {

                        AppUtil2.showToast(
                                R.string.server_error,
                                activity
                                        .getApplicationContext());

                    }

                }

            }
        } else {
            // A null bd means the request or the parse threw, so the busy toast is shown and the
            // view state is still updated.
            AppUtil2.showToast(R.string.server_busy,
                    AppUtil2.getContext());
            if (activity.addressItems.size() == 0) {
                activity.viewState = 3;
            } else {
                activity.viewState = 5;
            }
            activity.onComplete();
        }
    }

    @Override
    public void doInBackground() {

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        content.put("count", "10");
        content.put("roadType", activity.addressType);

        Map<String, Object> reqMap = new HashMap<String, Object>();
        reqMap.put("inCode", "40062");
        reqMap.put("tokenId", AppConfig.tokenId);
        reqMap.put("content", content);

        try {
            String reqJson = HttpManager
                    .postJson(activity, reqMap);
            bd = HttpManager.parseJson(reqJson,
                    SelectCarBean.class);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
