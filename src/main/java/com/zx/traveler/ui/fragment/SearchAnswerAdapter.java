/*
 * Binds owner.searchResults to the rows of a results list, one row per element. getView either
 * reuses a recycled row's SearchAnswerViewHolder or inflates a new row and caches its views in
 * one. It then fills the row from the item at that position: price, user, route, vehicle, credit
 * rating, certification and audit flags, comment count and head image. The phone icon gets a
 * ContactPickListener that carries the row position.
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
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class SearchAnswerAdapter extends BaseAdapter {

	/**
	 * 车辆评级 5个 图片 控件
	 */
	private ArrayList<ImageView> imageViews;

	final SearchCarsFragment owner;

	SearchAnswerAdapter(SearchCarsFragment owner){
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// The row count is read from owner.searchResults on every call.
		return owner.searchResults.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchAnswerViewHolder holder = null;
		// A recycled row already holds its SearchAnswerViewHolder as its tag, so view lookups run
		// only once per inflated row.
		if (convertView != null) {
			holder = (SearchAnswerViewHolder) convertView.getTag();
		} else {
			holder = new SearchAnswerViewHolder(owner);
			convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(R.layout.activity_search_answer_item, null);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceTV);
			holder.commentNumText = (TextView) convertView.findViewById(R.id.carCommentNumTV);
			// 认证
			holder.certifiedIcon = (ImageView) convertView.findViewById(R.id.iv_carowner_item_authou2);
			// 审核
			holder.auditedIcon = (ImageView) convertView.findViewById(R.id.iv_carowner_item_authou1);
			holder.userNameText = (TextView) convertView.findViewById(R.id.tv_car_username);
			holder.sourceAddressText = (TextView) convertView.findViewById(R.id.carUserSourceAddressTV);
			holder.destinationText = (TextView) convertView.findViewById(R.id.carUserDestinationTV);
			holder.lengthText = (TextView) convertView.findViewById(R.id.carLenthTV);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_vehicleStatus);
			holder.vehicleTypeText = (TextView) convertView.findViewById(R.id.tv_vehicleType);
			holder.sourceTypeText = (TextView) convertView.findViewById(R.id.tv_carSoursType);
			holder.headIcon = (ImageView) convertView.findViewById(R.id.img_caruser_headicon);
			holder.phoneIcon = (ImageView) convertView.findViewById(R.id.carUserPhoneIV);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.carUserRB);
			holder.userTypeText = (TextView) convertView.findViewById(R.id.tv_carUserType);
			holder.photo1=(ImageView)convertView.findViewById(R.id.imageView1);
			holder.photo2=(ImageView)convertView.findViewById(R.id.imageView2);
			holder.photo3=(ImageView)convertView.findViewById(R.id.imageView3);
			holder.photo4=(ImageView)convertView.findViewById(R.id.imageView4);
			holder.photo5=(ImageView)convertView.findViewById(R.id.imageView5);
			// Stores the holder on the row so that later reuse of this row can find it.
			convertView.setTag(holder);
		}
		SearchAnswerContentItemBean item = owner.searchResults.get(position);
		String priceLong = item.getPriceLong();
		if (!ValidateUtil.isBlank(priceLong)) {
			// priceLong is divided by 100 as a double: "12550" gives "125.5" and "10000" gives
			// "100.0". A non-numeric value makes parseDouble throw.
			String price = (Double.parseDouble(priceLong)) / 100 + "";
			holder.priceText.setText(price + "元");
		}
		// 货主类型
		holder.userTypeText.setText(item.getCuserType()); 
		// 名字
		holder.userNameText.setText(item.getClinkMan());
		// 供源地址
		holder.sourceAddressText.setText(item.getCsourceProvince() + item.getCsourceRegion());
		// 货物目的地
		holder.destinationText.setText(item.getCdesProvince() + item.getCdesRegion());
		
		// 车辆长度
		holder.lengthText.setText(item.getVehicleLength());
		// 车辆状态
		holder.statusText.setText(item.getVehicleStatus());
		// 车源类型
		holder.sourceTypeText.setText(item.getCarSourceType());
		// 车辆型号
		holder.vehicleTypeText.setText(item.getVehicleType());
		
		// A fresh list of the five rating images is built for each row, in photo1 to photo5 order.
		imageViews = new ArrayList<ImageView>();
		CommonViewBean bean = new CommonViewBean();
		// Both the car and goods credit levels go to CreditLevelRenderer, together with the rating
		// bar and the five images.
		bean.setCarCreditLevel(item.getCarCreditLevel());
		bean.setGoodsCreditLevel(item.getGoodsCreditLevel());
		imageViews.add(holder.photo1);
		imageViews.add(holder.photo2);
		imageViews.add(holder.photo3);
		imageViews.add(holder.photo4);
		imageViews.add(holder.photo5);
		CreditLevelRenderer.render(bean, holder.ratingBar, imageViews,true);
		
		// Only "Y" shows the certified icon; any other non-empty value hides it. The audit icon
		// below follows the same rule using isCarAudit.
		if(!StringUtils.isEmpty(item.getIsCertification())){
			if("Y".equals(item.getIsCertification())){
				holder.certifiedIcon.setVisibility(View.VISIBLE);
			}else{
				holder.certifiedIcon.setVisibility(View.GONE);
			}
		}
		if(!StringUtils.isEmpty(item.getIsCarAudit())){
			if("Y".equals(item.getIsCarAudit())){
				holder.auditedIcon.setVisibility(View.VISIBLE);
			}else{
				holder.auditedIcon.setVisibility(View.GONE);
			}
		}
		// A new listener on each bind keeps the click tied to this row's current position, even
		// when the view is recycled.
		holder.phoneIcon.setOnClickListener(new ContactPickListener(this, position));
		// Every "NUM" in the comment-count string resource is replaced by the item's comment
		// number, and the result is rendered as HTML.
		String commentHtml = StringUtils.replaceEach(AppUtil2.getString2(R.string.commen_num), new String[]{"NUM"}, new String[]{item.getcCommentNum()});
		holder.commentNumText.setText(Html.fromHtml(commentHtml));
		
        // The head image loads through the shared ImageLoader instance using the owner's display
        // options.
        ImageLoader.getInstance().displayImage(item.getCuserPriceUrl(), holder.headIcon,  owner.imageOptions);
		return convertView;
	}

}
