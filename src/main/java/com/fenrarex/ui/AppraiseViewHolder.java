/*
 * Caches the child views of one appraisal row so getView can refill a recycled row without
 * repeated findViewById lookups; the adapter stores it in the row's tag.
 */
package com.fenrarex.ui;

import android.widget.RatingBar;
import android.widget.TextView;

class AppraiseViewHolder {
   TextView orderIdText;
   RatingBar ratingBar;
   TextView qualityText;
   TextView attitudeText;
   TextView nameText;
   TextView honestText;
   TextView userNameText;
   TextView commentText;
   final AppraiseManagerActivity activity;

   AppraiseViewHolder(AppraiseManagerActivity activity) {
       super();
       this.activity = activity;
   }
}
