/*
 * Opens the safety information page in an AdDetailBridge view with a fixed title. The address
 * comes from the INFORMATION_HTML config value, with a built-in address used when that value is
 * blank.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.action.AdDetailBridge;

class SafetyTipClickListener4 implements View.OnClickListener {
    final SearchGoodsFragment fragment;

    SafetyTipClickListener4(SearchGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfigManager configManager = ConfigManager.getInstance(fragment.getActivity());
        String adUrl = configManager.getValue("INFORMATION_HTML");
        if (ValidateUtil.isBlank(adUrl)) {
            adUrl = "http://www.app-host.example/information.html";
        }
        new AdDetailBridge(fragment.getActivity()).showAdDetailView(adUrl,"安全提示");
    }
}
