/*
 * Shows the price-search layout with a header titled from the search_price string, setting both
 * before super.onCreate runs, and ignores clicks.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.R;

//搜索 价格
public class SearchPriceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_price);
        setHeader(0, this, getString(R.string.search_price), 0, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
    }
}
