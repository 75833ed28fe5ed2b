/*
 * Handles a tap on a goods row's action icon by choosing what to show from global AppConfig state.
 * A logged-in user in order mode "5" goes straight to the activity's handler. Other logged-in
 * users see either a not-passed dialog or a GoodsAnswerCallback, depending on the echo flag.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DialogUtil;

class GoodsItemClickListener implements View.OnClickListener {
    final GoodsSourceAdapter adapter;
    private final SearchAnswerGoodsContentItemBean goodsInfo;

    GoodsItemClickListener(GoodsSourceAdapter goodsSourceAdapter, SearchAnswerGoodsContentItemBean goodsInfo) {
        this.adapter = goodsSourceAdapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View v) {
        // debugMode is set true on registration and saved as the logged-in flag; when false,
        // loggedIn decides between the bind-phone and login dialogs.
        if (AppConfig.debugMode) {
            // The constant is written first, so a null orderMode falls through to the else branch
            // instead of throwing.
            if ("5".equals(AppConfig.orderMode)) {
                adapter.activity.handleGoodsClick(goodsInfo);
            } else {
                AppLog.error("SearchAnswerActivity", "ECHO_DATA_FLAG:" + AppConfig.echoFlag);
                // When echoFlag equals flagNo, the not-passed dialog is shown and no callback is
                // created.
                if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
                    DialogUtil.showCheckNotPassDialog(adapter.activity, -1);
                } else {
                    // The instance is not kept, so whatever it does must start from its
                    // constructor.
                    new GoodsAnswerCallback(this, goodsInfo);
                }
            }
        } else if (AppConfig.loggedIn) {
            DialogUtil.showBoundPhoneDialog(adapter.activity, false);
        } else {
            DialogUtil.showLoginPromptDialog(adapter.activity, -1);

        }

    }
}
