/*
 * Opens the safety information page in AdDetailBridge's detail view when clicked. It takes the
 * address from the INFORMATION_HTML config value and falls back to a built-in address when that
 * value is blank.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.ValidateUtil;

class SafetyTipClickListener3 implements View.OnClickListener {
    final SearchCarsFragment2 owner;

    SafetyTipClickListener3(SearchCarsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String safeUrl = ConfigManager.getInstance(owner.getActivity()).getValue(
                "INFORMATION_HTML");
        if (ValidateUtil.isBlank(safeUrl)) {
            safeUrl = "http://www.freight-app.example/information.html";
        }
        AdDetailBridge bridge = new AdDetailBridge(owner.getActivity());
        // The second argument is a fixed page title.
        bridge.showAdDetailView(safeUrl, "\u5b89\u5168\u63d0\u793a");
    }
}
