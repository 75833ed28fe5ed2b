/*
 * Opens an index-page advertisement. Each tap records a Baidu statistics event, then launches
 * NoticeDetailActivity with a fixed title and the advert's URL.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;

/**
 * 首页广告条目点击监听器
 */
class IndexAdClickListener implements View.OnClickListener {
    /**
     * The URL is fixed for each listener, so every advert view needs its own instance.
     */
    private final String url;
    final CarIndexAcvitivy activity;

    IndexAdClickListener(CarIndexAcvitivy carIndexAcvitivy, String url) {
        activity = carIndexAcvitivy;
        this.url = url;
    }

    @Override
    public void onClick(View v) {

        //百度统计：首页广告
        StatService.onEventDuration(activity, "IndexAdvertisement", "首页广告", 1);
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "活动详情");
        bundle.putString("url", url);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
