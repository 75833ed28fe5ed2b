/*
 * Closes the BaseDialog passed in at construction when the attached view is tapped, without
 * touching the fragment.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DismissClickListener6 implements View.OnClickListener {
    final SearchGoodsFragment fragment;
    private final BaseDialog dialog;

    DismissClickListener6(SearchGoodsFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
