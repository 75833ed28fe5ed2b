/*
 * Holds the text and layout views of one insurance row together with the BuyInsuranceActivity that
 * made it.
 */
package com.fenrarex.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class BuyInsuranceViewHolder {
    /**
     * Only the constructor sets a field; every view field starts null until a caller assigns it.
     */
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
    LinearLayout goodsNameView;
    LinearLayout goodsWeightView;
    TextView holderNameView;
    TextView holderAddrView;
    TextView recognizeeNameView;
    TextView premiumMoneyView;
    TextView premiumAmountView;

    BuyInsuranceViewHolder(final BuyInsuranceActivity activity) {
        this.activity = activity;
    }
}
