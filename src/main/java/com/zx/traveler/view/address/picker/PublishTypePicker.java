/*
 * Single-choice picker that differs from BaseSinglePicker only in getType3, which returns the
 * category key "PUBLISH_STS".
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发布类型
 */
public class PublishTypePicker extends BaseSinglePicker {

    public PublishTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getType3() {
        return "PUBLISH_STS";
    }
}
