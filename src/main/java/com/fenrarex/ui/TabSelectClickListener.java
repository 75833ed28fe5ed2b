/*
 * Moves the appraise activity's pager to a fixed tab on click. Building it for index 0, 1 or 2
 * records a matching StatService event once, at construction rather than on each click.
 */
package com.fenrarex.ui;

import android.view.View;

import com.baidu.mobstat.StatService;

/**
 * Tab点击监听器
 */
public class TabSelectClickListener implements View.OnClickListener {
    private int tabIndex;
    final AppraiseAllInfoManagerActivity activity;

    public TabSelectClickListener(final AppraiseAllInfoManagerActivity acti, int tabIndex) {
        this.activity = acti;
        // The events below check the parameter, and the field gets its final value at the end.
        this.tabIndex = 0;
        if (tabIndex == 0) {
            StatService.onEvent(activity, "MyEvaluation", "信用评价我的评价", 1);
        }
        if (tabIndex == 1) {
            StatService.onEvent(activity, "MyCarEvaluation", "信用评价我的车评", 1);
        }
        if (tabIndex == 2) {
            StatService.onEvent(activity, "MyGoodsEvaluation", "信用评价我的货评", 1);
        }
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
