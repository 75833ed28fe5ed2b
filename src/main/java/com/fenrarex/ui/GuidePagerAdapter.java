/*
 * Pages the guide screen through the pre-built views in activity.pageViews, adding and removing
 * them on activity.viewPager rather than on the container argument.
 */
package com.fenrarex.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuidActivity activity;

    GuidePagerAdapter(GuidActivity activity) {
        this.activity = activity;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        activity.viewPager.removeView(activity.pageViews.get(position));

    }

    // 获取当前窗体界面数
    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        activity.viewPager.addView(activity.pageViews.get(position));

        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return activity.pageViews.get(position);
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View v, Object object) {
        return (v == object);
    }
}
