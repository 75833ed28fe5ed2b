/*
 * Single-choice picker whose only change to BaseSinglePicker is getType3 returning the category
 * key "GOODS_PUB_STS".
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

public class GoodsPublishStatesPicker extends BaseSinglePicker {

    public GoodsPublishStatesPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getType3() {
        return "GOODS_PUB_STS";
    }
}
