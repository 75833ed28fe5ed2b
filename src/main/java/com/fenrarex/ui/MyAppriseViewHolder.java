/*
 * Holds one review row's views, looked up once in MyAppriseAdapter.getView and stored as the row's
 * tag so recycled rows skip findViewById.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class MyAppriseViewHolder {
    MyAppriseViewHolder(MyAppriseActivity activity) {
        this.activity = activity;
    }

    TextView nameView;
    TextView publishTimeView;
    TextView attitudeView;
    TextView qualityView;
    TextView honestView;
    RatingBar ratingBar;
    ImageView goodIcon;
    TextView goodNumberView;
    TextView contentView;
    final MyAppriseActivity activity;
}
