/*
 * Binds AccountRecordActivity.expenseItems to list rows. An item with a title date string is drawn
 * as a date header only. Any other item is drawn as a record row with subject, coloured amount,
 * time and an optional day header. Views are looked up once per inflated row and kept in the row
 * tag, and the holder in use is also written to the activity's footerHolder field, so that shared
 * field points at the row bound last. The activity's hasRecords flag decides whether the last row
 * offers the load-more text.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.ExpenseCalenderItem;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DecimalFormatUtil;

class AccountRecordAdapter extends BaseAdapter {

    final AccountRecordActivity outerActivity;

    AccountRecordAdapter(AccountRecordActivity activity)
    {
        outerActivity = activity;
    }

    @Override
    public int getCount()
    {
        // Rows count every item, date headers included; getItem and getItemId return placeholders,
        // so positions index expenseItems directly.
        return outerActivity.expenseItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ExpenseCalenderItem expenseItem;
        String amount;
        String dateString;
        if (convertView != null) {
            // The reused holder comes from the row tag but is still stored in footerHolder,
            // because the rest of this method reaches the row's views only through that field.
            outerActivity.footerHolder = ((AccountRecordHolder) convertView.getTag());
        } else {
            convertView = LayoutInflater.from(outerActivity.getApplicationContext()).inflate(R.layout.activity_account_record_item, null);
            outerActivity.footerHolder = new AccountRecordHolder(outerActivity);
            outerActivity.footerHolder.dateText = ((TextView) convertView.findViewById(R.id.clickLoadMoreTV));
            outerActivity.footerHolder.itemLayout = ((LinearLayout) convertView.findViewById(R.id.clickLoadingLL));
            outerActivity.footerHolder.iconImage = ((ImageView) convertView.findViewById(R.id.accountRecordImgIV));
            outerActivity.footerHolder.bottomLayout = ((LinearLayout) convertView.findViewById(R.id.accountRecordTitleTimeLL));
            outerActivity.footerHolder.contentLayout = ((RelativeLayout) convertView.findViewById(R.id.itemRL));
            outerActivity.footerHolder.typeText = ((TextView) convertView.findViewById(R.id.accountRecordTitleTimeTV));
            outerActivity.footerHolder.statusText = ((TextView) convertView.findViewById(R.id.itemTitleTV));
            outerActivity.footerHolder.timeText = ((TextView) convertView.findViewById(R.id.itemStateTV));
            outerActivity.footerHolder.moneyText = ((TextView) convertView.findViewById(R.id.itemTimeTV));
            outerActivity.footerHolder.amountText = ((TextView) convertView.findViewById(R.id.recordeInfoUnitTV));
            outerActivity.footerHolder.remarkText = ((TextView) convertView.findViewById(R.id.recordeInfoTV));
            convertView.setTag(outerActivity.footerHolder);
        }
        expenseItem = outerActivity.expenseItems.get(position);
        // The loading layout is hidden on every bind, recycled rows included.
        outerActivity.footerHolder.itemLayout.setVisibility(View.GONE);
        // The load-more text appears only on the last position while hasRecords is false, and
        // showing it sets hasRecords, so it appears once until the flag is cleared. Example: with
        // 6 items and hasRecords false, position 5 shows it and later binds hide it.
        if (!outerActivity.hasRecords) {
            if (position == outerActivity.expenseItems.size() - 1) {
                outerActivity.footerHolder.dateText.setVisibility(View.VISIBLE);
                outerActivity.hasRecords = true;
                // The listener is built with this row's holder, captured now rather than read from
                // footerHolder later.
                outerActivity.footerHolder.dateText.setOnClickListener(new AccountLoadMoreListener(outerActivity, outerActivity.footerHolder));
            } else {
                outerActivity.footerHolder.dateText.setVisibility(View.GONE);
            }
        } else {
            outerActivity.footerHolder.dateText.setVisibility(View.GONE);
        }
        String iconState = expenseItem.getTitleDateString();
        // A non-null title date string marks a header item, handled in the last branch; null means
        // a record row.
        if (iconState == null) {
            outerActivity.footerHolder.contentLayout.setVisibility(View.VISIBLE);
            outerActivity.footerHolder.statusText.setText(expenseItem.getSubjectName());
            double d = Double.parseDouble(expenseItem.getAmount());
            // Positive amounts get arrow1 and red text; zero and negative amounts get arrow2 and
            // green text.
            if (d > 0) {
               outerActivity.footerHolder.iconImage.setBackgroundResource(R.drawable.wallet_arrow1);
                outerActivity.footerHolder.remarkText.setTextColor(AppUtil2.getColor2(R.color.red));
                outerActivity.footerHolder.amountText.setTextColor(AppUtil2.getColor2(R.color.red));
            } else {
                outerActivity.footerHolder.iconImage.setBackgroundResource(R.drawable.wallet_arrow2);
                outerActivity.footerHolder.remarkText.setTextColor(AppUtil2.getColor2(R.color.green));
                outerActivity.footerHolder.amountText.setTextColor(AppUtil2.getColor2(R.color.green));
            }
            String itemType = expenseItem.getSubjectName();
            // The subject name picks the unit. "红包账户" shows the gold unit with the amount divided
            // by scrollRatio. "积分账户" shows the raw amount with the integral unit. Any other
            // subject hides the unit and shows the divided amount.
            if (itemType.equals("红包账户")) {
                outerActivity.footerHolder.amountText.setVisibility(View.VISIBLE);
                outerActivity.footerHolder.amountText.setText(R.string.gold);
                // Example: amount "250" with scrollRatio 100 gives 2.5, which
                // DecimalFormatUtil.formatString turns into the shown text.
                outerActivity.footerHolder.remarkText.setText(DecimalFormatUtil.formatString(String.valueOf(Float.valueOf(expenseItem.getAmount()) / outerActivity.scrollRatio)));
            } else if (itemType.equals("积分账户")) {
                outerActivity.footerHolder.amountText.setVisibility(View.VISIBLE);
                outerActivity.footerHolder.remarkText.setText(expenseItem.getAmount());
                outerActivity.footerHolder.amountText.setText(R.string.integral);
            } else {
                outerActivity.footerHolder.amountText.setVisibility(View.GONE);
                outerActivity.footerHolder.remarkText.setText(DecimalFormatUtil.formatString(String.valueOf(Float.valueOf(expenseItem.getAmount()) / outerActivity.scrollRatio)));
            }
            amount = expenseItem.getCreateTime();
            // moneyText shows the creation time, reparsed from the yyyy_mm_dd_hh_mm resource
            // pattern into the mm_dd_hh_mm one.
            outerActivity.footerHolder.moneyText.setText(DateUtils2.convertFormat(AppUtil2.getString2(R.string.yyyy_mm_dd_hh_mm), amount, AppUtil2.getString2(R.string.mm_dd_hh_mm)));
            String s = "";
            // The previous item's day is read only when that item is a record row; at position 0
            // or after a header, s stays empty.
            if ((position - 1 >= 0) && (outerActivity.expenseItems.get(position - 1).getTitleDateString() == null)) {
                int num = position - 1;
                s = outerActivity.expenseItems.get(num).getCreateTime();
                s = DateUtils2.convertFormat(AppUtil2.getString2(R.string.yyyy_mm_dd_hh_mm), s, AppUtil2.getString2(R.string.yyyy_mm_dd));
            }
            dateString = DateUtils2.convertFormat(AppUtil2.getString2(R.string.yyyy_mm_dd_hh_mm), amount, AppUtil2.getString2(R.string.yyyy_mm_dd));
            // A day header appears where the day changes. Example: a record from the same day as
            // the record above hides bottomLayout, and one from another day shows it with its own
            // date.
            if (!s.equals(dateString)) {
                outerActivity.footerHolder.bottomLayout.setVisibility(View.VISIBLE);
                outerActivity.footerHolder.typeText.setText(dateString);
            } else {
                outerActivity.footerHolder.bottomLayout.setVisibility(View.GONE);
            }
        } else {
            // Header items reuse typeText and bottomLayout for their title and hide the record
            // content.
            outerActivity.footerHolder.typeText.setText(iconState);
            outerActivity.footerHolder.bottomLayout.setVisibility(View.VISIBLE);
            outerActivity.footerHolder.contentLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
