package com.fenrarex.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one insurance row together with a reference to BuyInsuranceActivity.
 */
class BuyInsuranceViewHolder {
    final BuyInsuranceActivity activity;
    TextView statusView;
    TextView premiumNoView;
    TextView insureNameView;
    TextView insureAddrView;
    TextView insurantNameView;
    TextView insurantAddrView;
    TextView moneyView;
    LinearLayout goodsLayout;
    LinearLayout actionLayout;
    LinearLayout detailLayout;
    LinearLayout bottomLayout;

    BuyInsuranceViewHolder(final BuyInsuranceActivity activity) {
        this.activity = activity;
    }
}
