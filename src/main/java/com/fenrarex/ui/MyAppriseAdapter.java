/*
 * Binds MyAppriseActivity's review list to the rows of a list view. The row count and data both
 * come from activity.items at call time, so the activity must call notifyDataSetChanged after
 * changing that list. Each row shows the reviewer name, the agree count in parentheses and the
 * review text.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;

class MyAppriseAdapter extends BaseAdapter {
    MyAppriseAdapter(MyAppriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean. Code that needs the data reads activity.items
        // directly, as getView does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAppriseViewHolder holder = null;
        // Recycled rows carry their MyAppriseViewHolder as the tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView != null) {
            holder = (MyAppriseViewHolder) convertView.getTag();
        } else {
            // The row is inflated without a parent, so its root's layout_ attributes are not
            // resolved against the list.
            convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.activity_apprise_list_item, null);

            holder = new MyAppriseViewHolder( this.activity);

            holder.nameView = ((TextView) convertView.findViewById(R.id.appriseListNameTV));
            holder.publishTimeView = ((TextView) convertView.findViewById(R.id.appriseListPublishTime));
            holder.attitudeView = ((TextView) convertView.findViewById(R.id.appriseListAttitudeValue));
            holder.qualityView = ((TextView) convertView.findViewById(R.id.appriseListQualityValue));
            holder.honestView = ((TextView) convertView.findViewById(R.id.appriseListHonestValue));
            holder.ratingBar = ((RatingBar) convertView.findViewById(R.id.appriseListRatingBar));
            holder.goodIcon = ((ImageView) convertView.findViewById(R.id.GoodIV));
            holder.goodNumberView = ((TextView) convertView.findViewById(R.id.GoodNumberTV));
            holder.contentView = ((TextView) convertView.findViewById(R.id.appriseTV));
            convertView.setTag(holder);
        }
        AppriseListContentItemBean listContentItemBean = this.activity.items.get(position);
        holder.nameView.setText(listContentItemBean.getCmtOpLinkMan());
        // The agree count is wrapped in parentheses; for example, 12 becomes "(12)".
        holder.goodNumberView.setText("(" + listContentItemBean.getAgreeCount() + ")");
        holder.contentView.setText(listContentItemBean.getCmtDesc());
        return convertView;
    }

    final MyAppriseActivity activity;
}
