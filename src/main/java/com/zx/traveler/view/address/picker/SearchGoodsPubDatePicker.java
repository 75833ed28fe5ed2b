/*
 * Extends BaseSinglePicker, changing nothing but getType3, which supplies the fixed category key
 * "QUERY_DATA".
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

public class SearchGoodsPubDatePicker extends BaseSinglePicker {

    public SearchGoodsPubDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getType3() {
        return "QUERY_DATA";
    }
}
