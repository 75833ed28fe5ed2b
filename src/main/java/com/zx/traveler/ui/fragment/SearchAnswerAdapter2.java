/*
 * List adapter that draws one row per entry in the fragment's results list. getView reuses a row's
 * SearchAnswerItemHolder from the view tag or inflates a new row and looks up its views once. It
 * then fills the row with the item's price, route, vehicle data, credit stars, badges, distance,
 * comment count and avatar. The phone icon gets a new ContactClickListener2 carrying this row's
 * position.
 */
package com.zx.traveler.ui.fragment;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.R;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class SearchAnswerAdapter2 extends BaseAdapter {

	public int getCount() {
		// The row count follows fragment.results directly, so that list must not change without
		// notifyDataSetChanged being called.
		return fragment.results.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// Uses the position as the row id.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		SearchAnswerItemHolder holder;
		if (convertView != null) {
			// A recycled row already carries its holder in the tag, set when it was first
			// inflated.
			holder = (SearchAnswerItemHolder) convertView.getTag();
		} else {
			holder = new SearchAnswerItemHolder(fragment);
			convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(R.layout.activity_search_answer_item, null);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceTV);
			holder.carDistanceText = (TextView) convertView.findViewById(R.id.tv_car_distance);
			holder.carSourceDistanceText = (TextView) convertView.findViewById(R.id.tv_carSours_distance);
			holder.commentNumText = (TextView) convertView.findViewById(R.id.carCommentNumTV);
			holder.userNameText = (TextView) convertView.findViewById(R.id.tv_car_username);
			holder.sourceAddressText = (TextView) convertView.findViewById(R.id.carUserSourceAddressTV);
			holder.destAddressText = (TextView) convertView.findViewById(R.id.carUserDestinationTV);
			holder.lengthText = (TextView) convertView.findViewById(R.id.carLenthTV);
			holder.vehicleStatusText = (TextView) convertView.findViewById(R.id.tv_vehicleStatus);
			holder.vehicleTypeText = (TextView) convertView.findViewById(R.id.tv_vehicleType);
			holder.sourceTypeText = (TextView) convertView.findViewById(R.id.tv_carSoursType);
			holder.headIcon = (ImageView) convertView.findViewById(R.id.img_caruser_headicon);
			holder.phoneIcon = (ImageView) convertView.findViewById(R.id.carUserPhoneIV);
			holder.starIcon1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.starIcon2 = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.starIcon3 = (ImageView) convertView.findViewById(R.id.imageView3);
			holder.starIcon4 = (ImageView) convertView.findViewById(R.id.imageView4);
			holder.starIcon5 = (ImageView) convertView.findViewById(R.id.imageView5);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.carUserRB);
			holder.userTypeText = (TextView) convertView.findViewById(R.id.tv_carUserType);
			
			holder.authIcon1 = (ImageView) convertView.findViewById(R.id.iv_carowner_item_authou1);
			holder.authIcon2 = (ImageView) convertView.findViewById(R.id.iv_carowner_item_authou2);
			// The holder is stored on the row so later getView calls can skip the findViewById
			// lookups.
			convertView.setTag(holder);
		}
		SearchAnswerContentItemBean itemBean = fragment.results.get(position);
		String price = itemBean.getPriceLong();
		if (!ValidateUtil.isBlank(price)) {
			// The price string is read as a number and divided by 100, so it must be numeric. For
			// example, "12345" becomes 123.45 and is shown as "123.45元".
			double priceValue = Double.parseDouble(price) / 100;
			price = String.valueOf(priceValue);
			holder.priceText.setText(price + "元");
		}
		
		// 采购人类型
		holder.userTypeText.setText(itemBean.getCuserType());
		// 采购人
		holder.userNameText.setText(itemBean.getClinkMan());
		// 采购出发地
		holder.sourceAddressText.setText(itemBean.getCsourceProvince() + itemBean.getCsourceRegion());
		// 采购目的地
		holder.destAddressText.setText(itemBean.getCdesProvince() + itemBean.getCdesRegion());
		// 车长
		holder.lengthText.setText(itemBean.getVehicleLength());
		// 车辆状态
		holder.vehicleStatusText.setText(itemBean.getVehicleStatus());
		// 来源类型
		holder.sourceTypeText.setText(itemBean.getCarSourceType());
		holder.vehicleTypeText.setText(itemBean.getVehicleType());		
		
				
		// A new list is built for every row. It holds the five star views in order, and
		// CreditLevelRenderer fills them from the item's car and goods credit levels.
		imageViews = new ArrayList<ImageView>();
		CommonViewBean bean = new CommonViewBean();
		bean.setCarCreditLevel(itemBean.getCarCreditLevel());
		bean.setGoodsCreditLevel(itemBean.getGoodsCreditLevel());
		imageViews.add(holder.starIcon1);
		imageViews.add(holder.starIcon2);
		imageViews.add(holder.starIcon3);
		imageViews.add(holder.starIcon4);
		imageViews.add(holder.starIcon5);
		
		CreditLevelRenderer.render(bean, holder.ratingBar, imageViews, true);
		// 在认证上显示认证标志
		if(!StringUtils.isEmpty(itemBean.getIsCertification())){
			// Only "Y" shows the certification badge; any other non-empty value hides it.
			if("Y".equals(itemBean.getIsCertification())){
				holder.authIcon2.setVisibility(View.VISIBLE);
			}else{
				holder.authIcon2.setVisibility(View.GONE);
				
			}
		}
		
		if(!StringUtils.isEmpty(itemBean.getIsCarAudit())){
			if("Y".equals(itemBean.getIsCarAudit())){
				holder.authIcon1.setVisibility(View.VISIBLE);
			}else{
				holder.authIcon1.setVisibility(View.GONE);
			}
		}
		// If either coordinate is null or empty, the distance text is cleared.
		if(itemBean.getEandw()==null||"".equals(itemBean.getEandw())||itemBean.getNands()==null||"".equals(itemBean.getNands())){
			holder.carDistanceText.setText("");
		}else{
			AppLog.debug("SearchAnswerActivity", "longitude:"+itemBean.getEandw()+"latitude:"+itemBean.getNands());
			// Coordinates must be numeric strings here; eandw is used as the longitude and nands
			// as the latitude.
			double llongitude = Double.parseDouble(itemBean.getEandw());//经度值
			double llatitude = Double.parseDouble(itemBean.getNands());//纬度值
			// Without a current location from MapViewActivity, the distance text is not set for
			// this row.
			if(MapViewActivity.currentLocation!=null){
				String str = GeoUtil.formatDistanceCn(MapViewActivity.currentLocation.getLongitude(),MapViewActivity.currentLocation.getLatitude(),
					llongitude,llatitude);
				AppLog.debug("SearchAnswerActivity", str);
				holder.carDistanceText.setText(str);
			}
		}
		
		// A new listener is attached on each bind so that a recycled row reports its current
		// position, not an old one.
		holder.phoneIcon.setOnClickListener(new ContactClickListener2(this,position));
		
		String commNum = AppUtil2.getString2(R.string.commen_num);
		String n = itemBean.getcCommentNum();
		// Replaces the "NUM" placeholder in the commen_num resource with the item's comment count.
		// The result is parsed as HTML so markup in the resource is kept.
		String stringN = StringUtils.replaceEach(commNum, new String[] { "NUM" },
				new String[] { n });
		holder.commentNumText.setText(Html.fromHtml(stringN));
		ImageLoader.getInstance().displayImage(itemBean.getCuserPriceUrl(), holder.headIcon, fragment.imageOptions);//显示车辆拥有者头像
		return convertView;
	}

	private ArrayList<ImageView> imageViews;

	SearchAnswerAdapter2(SearchCarsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	final SearchCarsFragment2 fragment;
}
