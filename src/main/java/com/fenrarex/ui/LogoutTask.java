/*
 * Sends a logout request for the current user under interface code 60005 while a loading message
 * is shown. doInBackground stores the parsed LoginOutBean, but onTaskFinished has an empty body,
 * so the task itself does nothing visible once the request ends.
 */
package com.fenrarex.ui;

import android.app.Activity;

import com.zx.traveler.R;
import com.zx.traveler.bean.LoginOutBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.Map;

class LogoutTask extends ProgressTask {

    final VerifyPhoneNumberActivity activity;
    private LoginOutBean response ;

    LogoutTask(VerifyPhoneNumberActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }



    @Override
    public void doInBackground() {
        Map<String,Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId) ;
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("inCode", "60005") ;
        map.put("tokenId", AppConfig.tokenId) ;
        map.put("content", content) ;
        try {
            String json = HttpManager.postJson(activity, map);
            // A failed post or parse is printed and leaves response null.
            response = HttpManager.parseJson(json, LoginOutBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public String getLoadingMessage() {
        // The loading text comes from the activity's loading string resource.
        return activity.getString(R.string.loading);
    }



    @Override
    public void onTaskFinished() {
    }
    

}
