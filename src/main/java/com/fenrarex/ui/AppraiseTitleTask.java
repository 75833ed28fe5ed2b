/*
 * Fetches the tab titles for the appraisal screen in the background and then sets up the
 * activity's tabs. doInBackground wraps the user id in a request with inCode 50050 and the token,
 * posts it through HttpManager and parses the reply into titleBean. onSuccess reads that bean and
 * writes the activity's pageIndex, isSingleTab, sourceValue and title texts before calling
 * initViewPager and initCursor. titleBean is the only state passed between the two methods, and a
 * null bean is treated as a busy server.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseTitleBean;
import com.zx.traveler.bean.AppriseTitleContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AppraiseTitleTask extends BackgroundTask {
        /**
         * Stays null when posting or parsing throws, and onSuccess takes that null as the failure
         * case.
         */
        private AppriseTitleBean titleBean;
        final AppraiseAllInfoManagerActivity activity;

        AppraiseTitleTask(AppraiseAllInfoManagerActivity appraiseAllInfoManagerActivity, Context context) {
            super(context);
            this.activity = appraiseAllInfoManagerActivity;
        }
        @Override
        public void onSuccess() {
            if (titleBean != null) {
                if(titleBean.getStatus()==200){
                    if (titleBean.getContent() != null) {
                        List<AppriseTitleContentItemBean> itemBeanList = titleBean.getContent().getItems();
                        // pageIndex takes the number of title items, and that count picks the
                        // layout: 0 keeps the default titles, 2 gives two tabs, and 3 gives three.
                        activity.pageIndex = itemBeanList.size();
                        if (activity.pageIndex == 0) {
                            activity.setTabTitles();
                        } else if (activity.pageIndex == 2) {
                            activity.isSingleTab = true;
                            activity.tvTitle1.setText(itemBeanList.get(0).getTitleName());
                            activity.tvTitle2.setText(itemBeanList.get(1).getTitleName());
                            activity.sourceValue = itemBeanList.get(1).getTitleValue();
                            activity.guid3Layout.setVisibility(View.GONE);
                        } else if (activity.pageIndex == 3) {
                            //判断角色
                            if ("9".equals(AppConfig.userType) || "4".equals(AppConfig.userType)) {
                                activity.tvTitle1.setText(itemBeanList.get(0).getTitleName());
                                activity.tvTitle2.setText(itemBeanList.get(2).getTitleName());
                                activity.tvTitle3.setText(itemBeanList.get(1).getTitleName());
                            } else {
                                activity.tvTitle1.setText(titleBean.getContent().getItems().get(0).getTitleName());
                                activity.tvTitle2.setText(titleBean.getContent().getItems().get(1).getTitleName());
                                activity.tvTitle3.setText(titleBean.getContent().getItems().get(2).getTitleName());
                            }
                        }
                    } else {
                        activity.setTabTitles();
                    }
                    // Runs for every status-200 reply whatever the item count, so a count such as
                    // 1 or 4 reaches the pager with the title texts left unchanged.
                    activity.initViewPager();
                    activity.initCursor();
                }else if(titleBean.getStatus() != 403 && titleBean.getStatus() != 505){
                    activity.setTabTitles();
                    activity.initViewPager();
                    activity.initCursor();
                    if(titleBean.getStatus() == 501){
                        AppUtil2.showToast(titleBean.getMessage() ,activity.getApplicationContext());
                    }else if(titleBean.getStatus() == 500){
                        AppUtil2.showToast(R.string.server_error ,activity.getApplicationContext());
                    }

                }else{
                    // Statuses 403 and 505 build no pager; they report a lost token and rerun
                    // PushInitializer on the activity.
                    AppUtil2.showToast(R.string.tokenId_gone ,activity.getApplicationContext());
                    PushInitializer.init(activity);
                }

            } else {
                // A null bean still builds the pager with default titles before the busy toast is
                // shown.
                activity.setTabTitles();
                activity.initViewPager();
                activity.initCursor();
                AppUtil2.showToast(R.string.server_busy,
                        AppUtil2.getContext());
            }
        }

        @Override
        public void doInBackground() {
            // The content part of the request carries only the user id, and the token goes in the
            // outer body.
            Map<String ,Object> map =new HashMap<String ,Object>();
            map.put("userId", AppConfig.userId);

            Map<String ,Object> body =new HashMap<String, Object>();
            body.put("inCode", "50050");
            body.put("tokenId", AppConfig.tokenId);
            body.put("content", map);
            String josnBody;
            try {
                josnBody = HttpManager.postJson(activity, body);
                AppLog.debug("AppraiseAllInfoManagerActivity", "josnBody:"+josnBody);
                titleBean = HttpManager.parseBean(josnBody, AppriseTitleBean.class);
            } catch (Exception e) {
                // The exception is swallowed here, which leaves titleBean null for onSuccess.
                e.printStackTrace();
            }
        }

    }
