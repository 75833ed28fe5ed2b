/*
 * Routes an AuthCheckBase result for GoodsDetailActivity. onAuthRequired shows the
 * check-not-passed dialog, and onAuthBlocked calls submitOrderWithDialog.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;

class GoodsDetailPrimaryCallback extends AuthCheckBase {
        GoodsDetailPrimaryCallback(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuthRequired() {
            // Passes argument 3, where the secondary callback passes 2.
            DialogUtil.showCheckNotPassDialog( this.activity, 3);
        }

        @Override
        public void onAuthBlocked() {
            // Verified: the order is submitted.
            this.activity.submitOrderWithDialog();
        }

        final GoodsDetailActivity activity;
    }
