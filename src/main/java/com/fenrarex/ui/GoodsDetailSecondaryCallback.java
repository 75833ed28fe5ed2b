package com.fenrarex.ui;

import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;

class GoodsDetailSecondaryCallback extends AuthCheckBase {
        GoodsDetailSecondaryCallback(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuthRequired() {
            // Passes 2 where the primary callback passes 3.
            DialogUtil.showCheckNotPassDialog( this.activity, 2);
        }

        @Override
        public void onAuthBlocked() {
            // When blocked, returns to the list instead of loading details.
            this.activity.returnToList();
        }

        final GoodsDetailActivity activity;
    }
