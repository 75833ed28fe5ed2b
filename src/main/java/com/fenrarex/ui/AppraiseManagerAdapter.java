/*
 * Binds each appraisal record in the activity's items list to one row view. The row shows order
 * number, comment date, overall rating, three rated aspects and comment text. getView reuses a
 * recycled row when one is passed in, reading its AppraiseViewHolder from the tag, or inflates a
 * new row and caches its child views in a fresh holder. The adapter keeps no data of its own: the
 * count and each row's contents are read from activity.items and activity.ratingLabels on every
 * call.
 */
package com.fenrarex.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppraiseManagerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;

/**
*这是适配器的写一般写法
*/
class AppraiseManagerAdapter extends BaseAdapter {
   final AppraiseManagerActivity activity;

   @Override
   public View getView(int i, View view, ViewGroup viewgroup) {
       View v = null;
       AppraiseViewHolder appraiseView = null;
       if (view != null) {
           v = view;
           appraiseView = (AppraiseViewHolder) view.getTag();
       } else {
           // The row is inflated with a null parent, so the inflater does not apply the root
           // layout parameters from the XML. The holder is then stored as the tag so later
           // recycles skip the findViewById lookups.
           v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_appraise_manager_item, null);
           appraiseView = new AppraiseViewHolder(activity);
           appraiseView.nameText = (TextView) v.findViewById(R.id.appriseListNameTV);
           appraiseView.orderIdText = (TextView) v.findViewById(R.id.orderNumber);
           appraiseView.attitudeText = (TextView) v.findViewById(R.id.appriseListAttitudeValue);
           appraiseView.qualityText = (TextView) v.findViewById(R.id.appriseListQualityValue);
           appraiseView.honestText = (TextView) v.findViewById(R.id.appriseListHonestValue);
           appraiseView.userNameText = (TextView) v.findViewById(R.id.userNameTV);
           appraiseView.ratingBar = (RatingBar) v.findViewById(R.id.appriseListRatingBar);
           appraiseView.commentText = (TextView) v.findViewById(R.id.appriseTV);
           v.setTag(appraiseView);
       }

       // Every row shows the same user name, taken from AppConfig rather than from the record.
       appraiseView.userNameText.setText(AppConfig.userName);
       AppraiseManagerContentItemBean itemBean = activity.items.get(i);
       String date = itemBean.getCmtDate();
       // Only the part before the first space is shown. With no space in the value, nameText is
       // not set here and keeps its previous text, which on a recycled row is the earlier row's.
       String[] dates = date.split(" ");

       if (dates.length > 1) {
           appraiseView.nameText.setText("于" +dates[0]+"评价订单：");
       }
       AppLog.error("itemBean.getCmtDate()---------", itemBean.getCmtDate());
       long orderId = itemBean.getCmtOpId();
       // A zero order id leaves the field untouched, so it also keeps any earlier text.
       if (orderId != 0) appraiseView.orderIdText.setText(String.valueOf(orderId));
       appraiseView.ratingBar.setRating(itemBean.getCompsEvaluation());
       // Each of the three aspect scores is used directly as an index into ratingLabels. Each must
       // lie between 0 and ratingLabels.length - 1, or an ArrayIndexOutOfBoundsException is
       // thrown.
       appraiseView.attitudeText.setText(activity.ratingLabels[itemBean.getServiceAttitude()]);
       Log.d("AppriseListActivity", "itemBean   +  getServiceAttitude " + itemBean.getServiceAttitude());
       appraiseView.qualityText.setText(activity.ratingLabels[itemBean.getQualityService()]);
       appraiseView.honestText.setText(activity.ratingLabels[itemBean.getIntegrity()]);
       appraiseView.commentText.setText(itemBean.getCmtDesc());
       return v;
   }

   @Override
   public Object getItem(int position) {
       // Returns the position itself rather than the record; getView reads row data from
       // activity.items.
       return position;
   }

   @Override
   public long getItemId(int position) {
       return position;
   }

   @Override
   public int getCount() {
       return activity.items.size();
   }

   AppraiseManagerAdapter(AppraiseManagerActivity activity) {
       super();
       this.activity = activity;
   }
}
