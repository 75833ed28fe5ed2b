package com.fenrarex.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import org.apache.commons.lang3.StringUtils;

/**
 * Rows of the matched car sources (activity.resultList). The phone icon opens the contact dialog of
 * its row.
 */
class AnswerListAdapter extends BaseAdapter {
	final PreciseSearchCarsAnswerActivity activity;

	AnswerListAdapter(PreciseSearchCarsAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.resultList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.resultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
					R.layout.activity_search_answer_item, null);
		}
		SearchAnswerContentItemBean item = activity.resultList.get(position);
		// 价钱，单位：分
		if (!StringUtils.isEmpty(item.getPriceLong()) && !"0".equals(item.getPriceLong())) {
			((TextView) convertView.findViewById(R.id.priceTV)).setText(Double.parseDouble(item.getPriceLong())
					/ 100 + "元");
		} else {
			((TextView) convertView.findViewById(R.id.priceTV)).setText("");
		}
		((TextView) convertView.findViewById(R.id.tv_car_username)).setText(item.getClinkMan());
		((TextView) convertView.findViewById(R.id.tv_carUserType)).setText(item.getCuserType());
		((TextView) convertView.findViewById(R.id.carUserSourceAddressTV)).setText(item.getCsourceProvince()
				+ item.getCsourceRegion());
		((TextView) convertView.findViewById(R.id.carUserDestinationTV)).setText(item.getCdesProvince()
				+ item.getCdesRegion());
		((TextView) convertView.findViewById(R.id.carLenthTV)).setText(item.getVehicleLength());
		((TextView) convertView.findViewById(R.id.tv_vehicleStatus)).setText(item.getVehicleStatus());
		((TextView) convertView.findViewById(R.id.tv_vehicleType)).setText(item.getVehicleType());
		((TextView) convertView.findViewById(R.id.tv_carSoursType)).setText(item.getCarSourceType());
		((RatingBar) convertView.findViewById(R.id.carUserRB)).setRating(item.getCarCreditLevel());
		((ImageView) convertView.findViewById(R.id.iv_carowner_item_authou2)).setVisibility("Y".equals(item
				.getIsCertification()) ? View.VISIBLE : View.GONE);
		((ImageView) convertView.findViewById(R.id.iv_carowner_item_authou1)).setVisibility("Y".equals(item
				.getIsCarAudit()) ? View.VISIBLE : View.GONE);
		String commentHtml = StringUtils.replaceEach(AppUtil2.getString2(R.string.commen_num),
				new String[] { "NUM" }, new String[] { item.getcCommentNum() });
		((TextView) convertView.findViewById(R.id.carCommentNumTV)).setText(Html.fromHtml(commentHtml));
		activity.imageLoader.displayImage(item.getCuserPriceUrl(),
				(ImageView) convertView.findViewById(R.id.img_caruser_headicon), activity.headImageOptions);
		convertView.findViewById(R.id.carUserPhoneIV).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 联系车主：登录后弹出联系框，否则提示绑定手机或登录
				if (AppConfig.debugMode) {
					BaseDialog dialog = PickerDialogs.showBottomDialog(activity, R.layout.select_contact_dialog);
					activity.showContactPopup(dialog, position);
				} else if (AppConfig.loggedIn) {
					DialogUtil.showBoundPhoneDialog(activity, false);
				} else {
					DialogUtil.showLoginPromptDialog(activity, -1);
				}
			}
		});
		return convertView;
	}
}
