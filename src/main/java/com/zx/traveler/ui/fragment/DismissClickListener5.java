/*
 * Dismisses the owner's payDialog on click, reading the field when clicked rather than when built.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {
    final SearchGoodsFragment owner;

    DismissClickListener5(SearchGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.payDialog.dismiss();
    }
}
