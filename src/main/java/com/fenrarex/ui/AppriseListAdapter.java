/*
 * Binds each entry of the activity's items list to a recycled row showing the reviewer, date, star
 * grade, praise count, comment text and up to five detail-rating pairs. getView builds or reuses
 * an AppriseItemHolder cached in the row's tag and fills the basic fields. It then wires a fresh
 * PraiseClickListener for the row's position, hides all ten detail views and lets showData reveal
 * only those backed by data. Count and content are read from listActivity.items on every call, so
 * they reflect that list at the moment of the call.
 */
package com.fenrarex.ui;

import android.util.Log;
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

/**
 * 评价列表适配器
 */
class AppriseListAdapter extends BaseAdapter {

    /**
     * Fills detail slot i with the item name plus a colon and with listActivity.ratingLabels at
     * that item's score, so every score must be a valid index into ratingLabels. Five slots exist,
     * and detail items beyond the fifth are not shown.
     */
    private void showData(int position, AppriseItemHolder itemHolder, AppriseListContentItemBean item) {
        // 显示评价详情的等级及说明：
        List<IsCommentItemBean> cmtDtlItems = item.getCmtDtlItems();
        int itemSize = cmtDtlItems.size();

        // Type and flag views are gathered in the same order, so index i in both lists belongs to
        // the same detail row.
        ArrayList<TextView> typeArrayList = new ArrayList<TextView>();
        typeArrayList.add(itemHolder.appriseType1);
        typeArrayList.add(itemHolder.appriseType2);
        typeArrayList.add(itemHolder.appriseType3);
        typeArrayList.add(itemHolder.appriseType4);
        typeArrayList.add(itemHolder.appriseType5);

        ArrayList<TextView> flagArrayList = new ArrayList<TextView>();
        flagArrayList.add(itemHolder.flagApprise1);
        flagArrayList.add(itemHolder.flagApprise2);
        flagArrayList.add(itemHolder.flagApprise3);
        flagArrayList.add(itemHolder.flagApprise4);
        flagArrayList.add(itemHolder.flagApprise5);

        Log.e("AppriseListActivity", "typeArrayList:" + typeArrayList.size());
        Log.e("AppriseListActivity", "cmtDtlItems:" + cmtDtlItems.size());
        Log.e("AppriseListActivity", "flagArrayList:" + flagArrayList.size());
        Log.e("AppriseListActivity", "itemSize:" + itemSize);
        // cmtDtlItems must be non-null here, because size() was already called on it above.
        if (itemSize > 0) {
            // 复用的列表项可能曾被隐藏
            itemHolder.centerLayout.setVisibility(View.VISIBLE);
            // The loop bound is the smaller of the detail count and five. For example, 3 details
            // fill slots 0 to 2 and leave slots 3 and 4 hidden by getView, while 7 details fill
            // all five slots and drop the last two.
            if (typeArrayList.size() > cmtDtlItems.size()) {
                for (int i = 0; i < cmtDtlItems.size(); i++) {
                    typeArrayList.get(i).setText(
                            listActivity.ratingLabels[cmtDtlItems
                                    .get(i).getCmtItemScore()]);
                    flagArrayList.get(i).setText(
                            cmtDtlItems.get(i)
                                    .getCmtItemName() + ":");

                    typeArrayList.get(i).setVisibility(View.VISIBLE);
                    flagArrayList.get(i).setVisibility(View.VISIBLE);
                }
            } else {
                for (int i = 0; i < typeArrayList.size(); i++) {
                    typeArrayList.get(i).setText(
                            listActivity.ratingLabels[cmtDtlItems
                                    .get(i).getCmtItemScore()]);
                    flagArrayList.get(i).setText(
                            cmtDtlItems.get(i)
                                    .getCmtItemName() + ":");

                    typeArrayList.get(i).setVisibility(View.VISIBLE);
                    flagArrayList.get(i).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The individual slots also stay hidden, because getView set all ten to GONE before
            // calling showData.
            itemHolder.centerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // The row count comes straight from the activity's list each time the ListView asks.
        return listActivity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return listActivity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions, so an ID names a different item once the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppriseItemHolder _AppriseItemHolder;

        // A recycled row already carries its holder in its tag, so the findViewById calls below
        // run only when a new row is inflated.
        if (convertView != null) {
            _AppriseItemHolder = (AppriseItemHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the ListView.
            convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(
                    R.layout.activity_apprise_me_list_item, null);

            _AppriseItemHolder = new AppriseItemHolder(listActivity);

            // 评价人姓名
            _AppriseItemHolder.nameText = (TextView) convertView
                    .findViewById(R.id.appriseListNameTV);

            // 评论发布时间
            _AppriseItemHolder.publishTimeText = (TextView) convertView
                    .findViewById(R.id.appriseListPublishTime);

            // 态度
            _AppriseItemHolder.attitudeText = (TextView) convertView
                    .findViewById(R.id.appriseListAttitudeValue);

            // 品质
            _AppriseItemHolder.qualityText = (TextView) convertView
                    .findViewById(R.id.appriseListQualityValue);

            // 诚信
            _AppriseItemHolder.honestText = (TextView) convertView
                    .findViewById(R.id.appriseListHonestValue);

            // 星级
            _AppriseItemHolder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.appriseListRatingBar);

            // 被赞图标
            _AppriseItemHolder.goodIcon = (ImageView) convertView
                    .findViewById(R.id.GoodIV);

            // 被赞数量
            _AppriseItemHolder.goodNumberText = (TextView) convertView
                    .findViewById(R.id.GoodNumberTV);

            // 评语
            _AppriseItemHolder.appriseText = (TextView) convertView
                    .findViewById(R.id.appriseTV);

            // 订单号
            _AppriseItemHolder.orderNumberText = (TextView) convertView
                    .findViewById(R.id.orderNumber);

            // 评价等级、详情列表LayoutView
            _AppriseItemHolder.centerLayout = (LinearLayout) convertView
                    .findViewById(R.id.centerLL);

            // 评价等级1
            _AppriseItemHolder.appriseType1 = (TextView) convertView
                    .findViewById(R.id.AppriseType1);

            // 评价等级2
            _AppriseItemHolder.appriseType2 = (TextView) convertView
                    .findViewById(R.id.AppriseType2);

            // 评价等级3
            _AppriseItemHolder.appriseType3 = (TextView) convertView
                    .findViewById(R.id.AppriseType3);

            // 评价等级4
            _AppriseItemHolder.appriseType4 = (TextView) convertView
                    .findViewById(R.id.AppriseType4);

            // 评价等级5
            _AppriseItemHolder.appriseType5 = (TextView) convertView
                    .findViewById(R.id.AppriseType5);

            // 等级说明1
            _AppriseItemHolder.flagApprise1 = (TextView) convertView
                    .findViewById(R.id.flagApprise1TV);

            // 等级说明2
            _AppriseItemHolder.flagApprise2 = (TextView) convertView
                    .findViewById(R.id.flagApprise2TV);

            // 等级说明3
            _AppriseItemHolder.flagApprise3 = (TextView) convertView
                    .findViewById(R.id.flagApprise3TV);

            // 等级说明4
            _AppriseItemHolder.flagApprise4 = (TextView) convertView
                    .findViewById(R.id.flagApprise4TV);

            // 等级说明5
            _AppriseItemHolder.flagApprise5 = (TextView) convertView
                    .findViewById(R.id.flagApprise5TV);

            // Storing the holder in the tag is what lets the reuse branch above recover it.
            convertView.setTag(_AppriseItemHolder);
        }

        // From here on, every call rebinds all fields, because a recycled row still shows the
        // previous item's values.
        AppriseListContentItemBean item = listActivity.items.get(position);

        String cmtDateStr = item.getCmtDateStr();
        _AppriseItemHolder.publishTimeText.setText("于" + cmtDateStr);
        _AppriseItemHolder.nameText.setText(item.getCmtOpLinkMan());
        _AppriseItemHolder.ratingBar.setRating(item.getCmtGrade());
        _AppriseItemHolder.goodNumberText.setText("(" + item.getAgreeCount()
                + ")");
        _AppriseItemHolder.appriseText.setText(item.getCmtDesc());

        // 被赞点击事件：
        _AppriseItemHolder.goodIcon
                .setOnClickListener(new PraiseClickListener(this.listActivity, _AppriseItemHolder, position));

        // 显示等级列表
        // 默认都不显示；有数据时采用覆盖来显示相应字段
        _AppriseItemHolder.appriseType1.setVisibility(View.GONE);
        _AppriseItemHolder.appriseType2.setVisibility(View.GONE);
        _AppriseItemHolder.appriseType3.setVisibility(View.GONE);
        _AppriseItemHolder.appriseType4.setVisibility(View.GONE);
        _AppriseItemHolder.appriseType5.setVisibility(View.GONE);
        _AppriseItemHolder.flagApprise1.setVisibility(View.GONE);
        _AppriseItemHolder.flagApprise2.setVisibility(View.GONE);
        _AppriseItemHolder.flagApprise3.setVisibility(View.GONE);
        _AppriseItemHolder.flagApprise4.setVisibility(View.GONE);
        _AppriseItemHolder.flagApprise5.setVisibility(View.GONE);

        // Must run after the hiding above; in the reverse order, every slot showData revealed
        // would be hidden again.
        showData(position, _AppriseItemHolder, item);

        return convertView;
    }

    /**
     * Owns items, ratingLabels and cmtIds; the adapter and each PraiseClickListener read them
     * through this reference.
     */
    final AppriseListActivity listActivity;

    AppriseListAdapter(AppriseListActivity activity) {
        super();
        this.listActivity = activity;
    }
}
