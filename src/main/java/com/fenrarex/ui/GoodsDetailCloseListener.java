/*
 * Click handler that only dismisses GoodsDetailActivity's confirmation dialog and changes no other
 * activity state.
 */
package com.fenrarex.ui;

import android.view.View;

class GoodsDetailCloseListener implements View.OnClickListener {
    GoodsDetailCloseListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
    }

    final GoodsDetailActivity activity;
}
