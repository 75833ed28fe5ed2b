/*
 * Routes an AuthCheckBase result for GoodsDetailActivity. onAuthRequired shows the
 * check-not-passed dialog, and onAuthBlocked calls handleBidAction.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;

class GoodsDetailSecondaryCallback extends AuthCheckBase {
        GoodsDetailSecondaryCallback(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuthRequired() {
            // Passes argument 2, where the primary callback passes 3.
            DialogUtil.showCheckNotPassDialog( this.activity, 2);
        }

        @Override
        public void onAuthBlocked() {
            // Verified: the bid or order flow goes on.
            this.activity.handleBidAction();
        }

        final GoodsDetailActivity activity;
    }
