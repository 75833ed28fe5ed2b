/*
 * Binds the fragment's shared appriseList to rows of a ListView, one comment per row. Row count
 * and items come straight from that list, so the list must be changed on the owner before the
 * adapter is notified. getView reuses recycled rows through a holder kept in the view tag. On each
 * bind it fills the header fields, hides all five pairs of detail labels, and then shows one pair
 * for each detail item.
 */
package com.zx.traveler.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.bean.IsCommentItemBean;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.List;

class AppriseListAdapter2 extends BaseAdapter {

    /**
     * The fragment whose appriseList and ratingLabels the adapter reads on every call. The adapter
     * keeps no copy of its own.
     */
    final GoodsAppriseFragment owner;

    AppriseListAdapter2(GoodsAppriseFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.appriseList.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.appriseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created and all views are looked up only once per inflated row. Recycled
        // rows get their holder back from the tag.
        AppriseItemViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (AppriseItemViewHolder) convertView.getTag();
        } else {
            // The row is inflated with no parent, so it gets no layout params from the ListView at
            // this point.
            convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(R.layout.activity_apprise_me_list_item, null);
            viewHolder = new AppriseItemViewHolder(owner);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.appriseListNameTV);
            viewHolder.publishTimeView = (TextView) convertView.findViewById(R.id.appriseListPublishTime);
            viewHolder.attitudeValueView = (TextView) convertView.findViewById(R.id.appriseListAttitudeValue);
            viewHolder.qualityValueView = (TextView) convertView.findViewById(R.id.appriseListQualityValue);
            viewHolder.honestValueView = (TextView) convertView.findViewById(R.id.appriseListHonestValue);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.appriseListRatingBar);
            viewHolder.goodIcon = (ImageView) convertView.findViewById(R.id.GoodIV);
            viewHolder.goodNumberView = (TextView) convertView.findViewById(R.id.GoodNumberTV);
            viewHolder.appriseTextView = (TextView) convertView.findViewById(R.id.appriseTV);
            viewHolder.orderNumberView = (TextView) convertView.findViewById(R.id.orderNumber);
            viewHolder.centerLayout = (LinearLayout) convertView.findViewById(R.id.centerLL);

            viewHolder.appriseType1View = (TextView) convertView.findViewById(R.id.AppriseType1);
            viewHolder.appriseType2View = (TextView) convertView.findViewById(R.id.AppriseType2);
            viewHolder.appriseType3View = (TextView) convertView.findViewById(R.id.AppriseType3);
            viewHolder.appriseType4View = (TextView) convertView.findViewById(R.id.AppriseType4);
            viewHolder.appriseType5View = (TextView) convertView.findViewById(R.id.AppriseType5);

            viewHolder.flagApprise1View = (TextView) convertView.findViewById(R.id.flagApprise1TV);
            viewHolder.flagApprise2View = (TextView) convertView.findViewById(R.id.flagApprise2TV);
            viewHolder.flagApprise3View = (TextView) convertView.findViewById(R.id.flagApprise3TV);
            viewHolder.flagApprise4View = (TextView) convertView.findViewById(R.id.flagApprise4TV);
            viewHolder.flagApprise5View = (TextView) convertView.findViewById(R.id.flagApprise5TV);
            // The tag must be set before returning, or the getTag cast on the next reuse would
            // yield null.
            convertView.setTag(viewHolder);
        }

        AppriseListContentItemBean content = owner.appriseList.get(position);
        String timeStr = content.getCmtDateStr();
        StringBuilder publishTime = new StringBuilder();
        // The date string is prefixed with the character 于 before it is shown.
        publishTime.append("于").append(timeStr);

        viewHolder.publishTimeView.setText(publishTime.toString());
        viewHolder.nameView.setText(content.getCmtOpComName());
        viewHolder.ratingBar.setRating(content.getCmtGrade());
        // Appending "" turns the order id into a string for the label.
        viewHolder.orderNumberView.setText(content.getCmtOrderId() + "");
        // The agree count is shown in parentheses, so 7 shows as "(7)".
        viewHolder.goodNumberView.setText("(" + content.getAgreeCount() + ")");
        viewHolder.appriseTextView.setText(content.getCmtDesc());
        // All ten detail labels are hidden first, because a recycled row still shows the previous
        // item's labels. Without this, a row with two details could show a third pair left over
        // from an earlier row.
        viewHolder.appriseType1View.setVisibility(View.INVISIBLE);
        viewHolder.appriseType2View.setVisibility(View.INVISIBLE);
        viewHolder.appriseType3View.setVisibility(View.INVISIBLE);
        viewHolder.appriseType4View.setVisibility(View.INVISIBLE);
        viewHolder.appriseType5View.setVisibility(View.INVISIBLE);

        viewHolder.flagApprise1View.setVisibility(View.INVISIBLE);
        viewHolder.flagApprise2View.setVisibility(View.INVISIBLE);
        viewHolder.flagApprise3View.setVisibility(View.INVISIBLE);
        viewHolder.flagApprise4View.setVisibility(View.INVISIBLE);
        viewHolder.flagApprise5View.setVisibility(View.INVISIBLE);

        List<IsCommentItemBean> cmtDtlItems = content.getCmtDtlItems();
        int len = cmtDtlItems.size();
        // The holder's fields are gathered in slot order so that detail i maps to pair i by index.
        List<TextView> typeViews = new ArrayList<TextView>();
        typeViews.add(viewHolder.appriseType1View);
        typeViews.add(viewHolder.appriseType2View);
        typeViews.add(viewHolder.appriseType3View);
        typeViews.add(viewHolder.appriseType4View);
        typeViews.add(viewHolder.appriseType5View);

        List<TextView> flagViews = new ArrayList<TextView>();
        flagViews.add(viewHolder.flagApprise1View);
        flagViews.add(viewHolder.flagApprise2View);
        flagViews.add(viewHolder.flagApprise3View);
        flagViews.add(viewHolder.flagApprise4View);
        flagViews.add(viewHolder.flagApprise5View);

        // Only 1 to 5 details are drawn. With 0 details, or 6 or more, every pair stays hidden.
        // With 3 details, pairs 1 to 3 become visible and pairs 4 and 5 stay invisible.
        if (len > 0 && len < 6) {
            for (int i = 0; i < len; i++) {
                // The item score is used as an index into owner.ratingLabels, so it must fall
                // inside that array. The name label gets a trailing colon.
                typeViews.get(i).setText(owner.ratingLabels[cmtDtlItems.get(i).getCmtItemScore()]);
                flagViews.get(i).setText(cmtDtlItems.get(i).getCmtItemName() + ":");
                typeViews.get(i).setVisibility(View.VISIBLE);
                flagViews.get(i).setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }
}
