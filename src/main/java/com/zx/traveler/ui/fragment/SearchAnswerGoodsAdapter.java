/*
 * List adapter that renders fragment.goodsList as goods-source rows. getView reuses row views
 * through a GoodsSourceViewHolder kept in the view's tag. It then fills price, avatar, route,
 * weight, publish time, comment count, credit icons, audit badge, distance and bid icon from the
 * bean at that position. It also attaches new listeners to the bid and call icons, and these reach
 * the fragment through this adapter's fragment field.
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
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class SearchAnswerGoodsAdapter extends BaseAdapter {

	/**
	 * Rebuilt on every getView call to hold the current row's five credit icons in display order
	 * for CreditLevelRenderer; it is not reused across rows.
	 */
	private ArrayList<ImageView> imageViews;
	final SearchGoodsFragment2 fragment;

	SearchAnswerGoodsAdapter(SearchGoodsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count is read live from the fragment's list, so goodsList must not be null, and
		// changes appear only after the adapter is notified.
		return fragment.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position returns null here and id 0 below, so row data must be read from
		// fragment.goodsList.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsSourceViewHolder h = null;
		// A null convertView means a new row: the layout is inflated once and each child view is
		// looked up and cached in the holder. Recycled rows skip all findViewById calls.
		if (convertView == null) {
			h = new GoodsSourceViewHolder(fragment);
			// Inflating with a null parent means the XML root's layout parameters are not resolved
			// against the list.
			convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(
					R.layout.goods_source_item, null);
			h.priceText = (TextView) convertView.findViewById(R.id.priceTV);
			h.distanceText = (TextView) convertView
					.findViewById(R.id.tv_goods_distance);
			h.headIcon = (ImageView) convertView
					.findViewById(R.id.img_goodsman_headicon);
			h.nameText = (TextView) convertView
					.findViewById(R.id.tv_goodsman_name);
			h.userTypeText = (TextView) convertView
					.findViewById(R.id.tv_goodsUserType);
			h.commentNumText = (TextView) convertView
					.findViewById(R.id.goodsCommentNumTV);
			h.fromProvinceText = (TextView) convertView
					.findViewById(R.id.tv_goodsman_frompro);
			h.toProvinceText = (TextView) convertView
					.findViewById(R.id.tv_goodsman_topro);
			h.auth2Icon = (ImageView) convertView
					.findViewById(R.id.authentication2IV);
			h.auth1Icon = (ImageView) convertView
					.findViewById(R.id.authentication1IV);
			h.goodsTypeText = (TextView) convertView
					.findViewById(R.id.tv_goodsType);
			h.goodsNameText = (TextView) convertView
					.findViewById(R.id.tv_goodsName);
			h.weightText = (TextView) convertView
					.findViewById(R.id.tv_goodsWeight);
			h.publishTimeText = (TextView) convertView
					.findViewById(R.id.tv_goods_publishtime);
			h.ratingBar = (RatingBar) convertView
					.findViewById(R.id.goodsman_ratingbar);
			h.biddIcon = (ImageView) convertView
					.findViewById(R.id.img_goodsman_billd);
			h.callIcon = (ImageView) convertView
					.findViewById(R.id.img_goodsman_callphone);
			// The five credit icons map in order to imageView1 through imageView5; this is the
			// order the renderer receives them in.
			h.creditIcon1 = (ImageView) convertView.findViewById(R.id.imageView1);
			h.creditIcon2 = (ImageView) convertView.findViewById(R.id.imageView2);
			h.creditIcon3 = (ImageView) convertView.findViewById(R.id.imageView3);
			h.creditIcon4 = (ImageView) convertView.findViewById(R.id.imageView4);
			h.creditIcon5 = (ImageView) convertView.findViewById(R.id.imageView5);
			convertView.setTag(h);
		} else {
			// The tag must be the holder set when the row was created; a convertView from another
			// layout would fail this cast.
			h = (GoodsSourceViewHolder) convertView.getTag();
		}

		SearchAnswerGoodsContentItemBean goods = fragment.goodsList.get(position);

		String price = goods.getPriceLong();
		// priceLong is divided by 100 before display. For example, "12345" shows "123.45元" and
		// "12300" shows "123.0元". A non-numeric value throws. A blank price clears the text.
		if (!ValidateUtil.isBlank(price)) {
			price = new StringBuilder(String.valueOf(Double
					.parseDouble(price) / 100)).toString();
			h.priceText.setText(new StringBuilder(String.valueOf(price))
					.append("元").toString());
		} else {
			h.priceText.setText("");
		}
		// Rows whose avatar URL passes fragment.isUrlReachable load it through ImageLoader with
		// the fragment's image options; other rows show default_img_head.
		if (fragment.isUrlReachable(goods.getHuserPriceUrl())) {
			ImageLoader.getInstance().displayImage(goods.getHuserPriceUrl(), h.headIcon,
					fragment.imageOptions);
		} else {
			h.headIcon.setImageResource(R.drawable.default_img_head);
		}

		ImageLoader.getInstance().displayImage(goods.getHuserPriceUrl(), h.headIcon,
				fragment.imageOptions);
		h.nameText.setText(goods.getHlinkMan());
		// Origin and destination show province then region with no separator; String.valueOf and
		// append turn a null part into the text "null".
		h.fromProvinceText.setText(new StringBuilder(String.valueOf(goods
				.getHsourceProvince())).append(goods.getHsourceRegion())
				.toString());
		h.toProvinceText.setText(new StringBuilder(String.valueOf(goods
				.getHdesProvince())).append(goods.getHdesRegion()).toString());
		// An empty weight falls back to volume plus the square unit string. For example, weight ""
		// with volume "3" shows "3" followed by that unit. A null weight is not equal to "" and is
		// set as it is.
		String weightAndVolume = goods.getWeight();
		if ("".equals(weightAndVolume)) {
			weightAndVolume = new StringBuilder(String.valueOf(goods
					.getVolume())).append(fragment.getString(R.string.square))
					.toString();
		}
		h.weightText.setText(weightAndVolume);

		String publishDate = DateUtils2.formatTimestamp(goods.getPubDate());
		h.publishTimeText.setText(publishDate);
		// The commen_num template has its "NUM" token replaced with the comment count and is
		// rendered as HTML. For example, a count of 12 puts "12" wherever NUM appears.
		String contentTemplate = AppUtil2.getString2(R.string.commen_num);
		String content = StringUtils.replaceEach(contentTemplate,
				new String[] { "NUM" }, new String[] { new StringBuilder(
						String.valueOf(goods.gethCommentNum())).toString() });
		h.commentNumText.setText(Html.fromHtml(content));

		imageViews = new ArrayList<ImageView>();
		// Only the car and goods credit levels are copied into the bean. The renderer fills the
		// rating bar and the credit icons from it, with the last flag set to false.
		CommonViewBean commViewBean = new CommonViewBean();
		commViewBean.setCarCreditLevel(goods.getCarCreditLevel());
		commViewBean.setGoodsCreditLevel(goods.getGoodsCreditLevel());

		imageViews.add(h.creditIcon1);
		imageViews.add(h.creditIcon2);
		imageViews.add(h.creditIcon3);
		imageViews.add(h.creditIcon4);
		imageViews.add(h.creditIcon5);

		CreditLevelRenderer.render(commViewBean, h.ratingBar, imageViews, false);
		// The second auth badge is hidden on every row. The first is shown only for isGoodAudit
		// "Y", hidden for any other non-blank value, and left untouched when the value is blank.
		h.auth2Icon.setVisibility(View.GONE);
		if (!ValidateUtil.isBlank(goods.getIsGoodAudit())) {
			if ("Y".equals(goods.getIsGoodAudit())) {
				h.auth1Icon.setVisibility(View.VISIBLE);
			} else {
				h.auth1Icon.setVisibility(View.GONE);

			}
		}
		// Distance needs both eandw, used as longitude, and nands, used as latitude, to be
		// non-empty. Each must parse as a double, or parseDouble throws. When either is missing,
		// the text is cleared.
		if (goods.getEandw() != null && !"".equals(goods.getEandw())
				&& goods.getNands() != null && !"".equals(goods.getNands())) {
			double endLng = Double.parseDouble(goods.getEandw());
			double endLat = Double.parseDouble(goods.getNands());
			// The distance text is set only when MapViewActivity has a current location; start and
			// end are passed longitude first, then latitude.
			if (MapViewActivity.currentLocation != null) {
				double startLng = MapViewActivity.currentLocation
						.getLongitude();
				double startLat = MapViewActivity.currentLocation.getLatitude();

				String distance = GeoUtil.formatDistanceCn(startLng, startLat,
						endLng, endLat);
				AppLog.debug("SearchAnswerActivity", distance);
				h.distanceText.setText(distance);
			}
		} else {
			h.distanceText.setText("");
		}

		// An isBidd of "" shows the get icon, 1 shows the auction icon, and any other integer
		// shows the get icon. Null or non-numeric text makes parseInt throw.
		if (!"".equals(goods.getIsBidd())) {
			if (Integer.parseInt(goods.getIsBidd()) == 1) {
				h.biddIcon.setImageResource(R.drawable.list_icon_auction);
			} else {
				h.biddIcon.setImageResource(R.drawable.list_icon_get);

			}
		} else {
			h.biddIcon.setImageResource(R.drawable.list_icon_get);

		}

		// Listeners are created on every bind, so a recycled row acts on the goods now at this
		// position, not on the goods it first showed.
		h.biddIcon.setOnClickListener(new GoodsItemClickListener(this, goods));
		h.callIcon.setOnClickListener(new ContactGoodsClickListener(this,
				goods, position));
		h.goodsTypeText.setText(goods.getGoodsType());
		h.goodsNameText.setText(goods.getGoodsName());
		h.userTypeText.setText(goods.getHuserType());
		return convertView;
	}
}
