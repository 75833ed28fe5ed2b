/*
 * Loads one page of the current user's appraisals and merges it into the owning
 * AppraiseManagerFragment. doInBackground posts the user id, the fragment's page and a page size
 * of 8, then parses the reply into response. onSuccess updates hasNext, the appraises list and
 * viewState, then refreshes the owner. Whatever the outcome, a non-empty list stays visible in
 * state 5; only an empty list falls to the empty layer (4) or the error layer (3).
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppraiseManagerBean;
import com.zx.traveler.bean.AppraiseManagerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AppraiseManagerLoadTask extends BackgroundTask {
    /**
     * Null when the request or parsing throws.
     */
    private AppraiseManagerBean response;
    final AppraiseManagerFragment owner;

    AppraiseManagerLoadTask(AppraiseManagerFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if(response!=null){
            if(response.getStatus() == 200){ //'执行成功',
                // A 200 reply without content is not treated as an error: the list is shown if it
                // already has items, otherwise the empty layer.
                if(response.getContent()==null){
                    if(owner.appraises.size()==0){
                        owner.viewState=4;
                    }else{
                        owner.viewState=5;
                    }
                    owner.updateViewState();
                    return;
                }
                owner.hasNext = response.getContent().isHasNext();
                // Each new item is pushed to the front and the whole list is re-sorted with
                // AppraiseDateComparator after every insertion. The final order therefore comes
                // from the comparator, not from page order; a page of 8 items causes 8 sorts.
                if(response.getContent().getNumRows()>0){
                    List<AppraiseManagerContentItemBean> items = response.getContent().getItems();
                    AppLog.error("MyAppriseFragment", "items" + items);
                    for (AppraiseManagerContentItemBean item : items) {
                        owner.appraises.addFirst(item);
                        Collections.sort(owner.appraises,new AppraiseDateComparator(owner));
                    }
                }
                if(owner.appraises.size()==0){
                    owner.viewState=4;
                }else{
                    owner.viewState=5;
                }
                owner.updateViewState();
                // Called after the state update so the adapter re-reads the merged appraises.
                owner.adapter.notifyDataSetChanged();
            }else if(response.getStatus() == 403 || response.getStatus() == 505){//'鉴权失败',
                PushInitializer.init(AppUtil2.getContext());
                if(owner.appraises.size()==0){
                    owner.viewState=3;
                }else{
                    owner.viewState=5;
                }
                owner.updateViewState();
            }else{
                if(owner.appraises.size()==0){
                    owner.viewState=3;
                }else{
                    owner.viewState=5;
                }
                owner.updateViewState();
                // Status 501 shows the server's own message; any other status shows the generic
                // server_error string.
                if(response.getStatus() == 501){  //'自定义错误码',
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                }else{
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
            }
        }else{
            // A null response means the request or parsing failed.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            if(owner.appraises.size()==0){
                owner.viewState=3;
            }else{
                owner.viewState=5;
            }
            owner.updateViewState();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("cmtOpId", AppConfig.userId);
        content.put("page", owner.page);
        // Page size is fixed at 8 rows per request.
        content.put("count", 8);

        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "50032");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content",content);

        try {
            //发送请求
            String josnBody = HttpManager.postJson(owner.getActivity(),body);
            AppLog.debug("MyAppriseFragment", "josnBody:" + josnBody);
            // json解析
            response = HttpManager.parseBean(josnBody, AppraiseManagerBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
