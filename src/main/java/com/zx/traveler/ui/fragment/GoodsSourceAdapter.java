/*
 * Binds each entry of the fragment's goodsList to a goods_source_item row, filling price, shipper,
 * route, load, time, comment count, credit stars, audit badge, distance and a bid or get icon.
 * Rows follow the view-holder pattern, so a recycled view reuses the holder stored in its tag.
 * Each bind attaches fresh order and contact listeners that capture that row's bean and position.
 * Those listeners reach back to the fragment through this adapter's fragment field.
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

class GoodsSourceAdapter extends BaseAdapter {
    /**
     * Shared with GoodsOrderClickListener and ContactClickListener3, which read the activity,
     * dialogs and partner data from it.
     */
    final SearchGoodsFragment fragment;

    GoodsSourceAdapter(SearchGoodsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Overwritten on every getView call, so it holds only the five credit icons of the most
     * recently bound row.
     */
    private ArrayList<ImageView> imageViews;

    @Override
    public int getCount() {
        // The row count comes straight from the fragment's goodsList.
        return fragment.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, and getItemId returns 0 for every row. Row data is taken from
        // fragment.goodsList by position, as getView does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GoodsSourceViewHolder holder;
        // A new row is inflated and its child views are looked up once; the holder is then stored
        // in the view's tag for reuse.
        if (convertView == null) {
            holder = new GoodsSourceViewHolder(fragment);
            convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(
                    R.layout.goods_source_item, null);
            holder.priceText = (TextView) convertView.findViewById(R.id.priceTV);
            holder.distanceText = (TextView) convertView
                    .findViewById(R.id.tv_goods_distance);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_headicon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_goodsman_name);
            holder.userTypeText = (TextView) convertView.findViewById(R.id.tv_goodsUserType);
            holder.auth1Icon = (ImageView) convertView.findViewById(R.id.authentication1IV);
            holder.auth2Icon = (ImageView) convertView.findViewById(R.id.authentication2IV);
            holder.commentNumText = (TextView) convertView.findViewById(R.id.goodsCommentNumTV);
            holder.fromProvinceText = (TextView) convertView
                    .findViewById(R.id.tv_goodsman_frompro);
            holder.toProvinceText = (TextView) convertView.findViewById(R.id.tv_goodsman_topro);
            holder.goodsTypeText = (TextView) convertView.findViewById(R.id.tv_goodsType);
            holder.goodsNameText = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.weightText = (TextView) convertView.findViewById(R.id.tv_goodsWeight);
            holder.publishTimeText = (TextView) convertView
                    .findViewById(R.id.tv_goods_publishtime);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.goodsman_ratingbar);
            holder.biddIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_billd);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_callphone);
            holder.creditIcon1 = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.creditIcon2 = (ImageView) convertView.findViewById(R.id.imageView2);
            holder.creditIcon3 = (ImageView) convertView.findViewById(R.id.imageView3);
            holder.creditIcon4 = (ImageView) convertView.findViewById(R.id.imageView4);
            holder.creditIcon5 = (ImageView) convertView.findViewById(R.id.imageView5);
            convertView.setTag(holder);
        } else {
            // A recycled row arrives with its previous item's values, and each setter below
            // overwrites them.
            holder = (GoodsSourceViewHolder) convertView.getTag();
        }

        SearchAnswerGoodsContentItemBean goodsItemBean = fragment.goodsList.get(position);
        // 载货金额，以分为单位

        String price = goodsItemBean.getPriceLong();
        // The price is in fen. "12345" / 100 gives 123.45 and shows "123.45元", while "10000" shows
        // "100.0元" because the double is turned into a string as is. A blank price clears the
        // text.
        if (!ValidateUtil.isBlank(price)) {
            double amount = Double.parseDouble(price) / 100;
            price = amount + "";
            holder.priceText.setText(price + "元");
        } else {
            holder.priceText.setText("");
        }

        // 用户头像
        ImageLoader.getInstance().displayImage(goodsItemBean.getHuserPriceUrl(),
                holder.headIcon, fragment.options);

        // 联系人
        holder.nameText.setText(goodsItemBean.getHlinkMan());

        // 起点到终点show
        holder.fromProvinceText.setText(goodsItemBean.getHsourceProvince()
                + goodsItemBean.getHsourceRegion());
        holder.toProvinceText.setText(goodsItemBean.getHdesProvince()
                + goodsItemBean.getHdesRegion());

        // 载货重量，为空时显示载货体积
        String weightStr = goodsItemBean.getWeight();
        // Only an empty string switches to volume, with the R.string.square unit appended. A null
        // weight is passed to setText unchanged.
        if ("".equals(weightStr)) {
            weightStr = goodsItemBean.getVolume() + fragment.getString(R.string.square);
        }
        holder.weightText.setText(weightStr);

        // 货品发布时间
        String pubTime = DateUtils2.formatTimestamp(goodsItemBean.getPubDate());
        holder.publishTimeText.setText(pubTime);

        String commentTemplate = AppUtil2.getString2(R.string.commen_num);
        // The "NUM" placeholder in the template is replaced by the comment count, and the result
        // is then parsed as HTML, so the template may carry markup.
        String str1 = StringUtils.replaceEach(commentTemplate, new String[]{
                "NUM"}, new String[]{
                goodsItemBean.gethCommentNum() + ""});
        holder.commentNumText.setText(Html.fromHtml(str1));

        // The five icons go in order, one to five. Both the car and goods credit levels are copied
        // into a CommonViewBean for CreditLevelRenderer.
        imageViews = new ArrayList<ImageView>();
        CommonViewBean viewBeans = new CommonViewBean();
        imageViews.add(holder.creditIcon1);
        imageViews.add(holder.creditIcon2);
        imageViews.add(holder.creditIcon3);
        imageViews.add(holder.creditIcon4);
        imageViews.add(holder.creditIcon5);
        viewBeans.setCarCreditLevel(goodsItemBean.getCarCreditLevel());
        viewBeans.setGoodsCreditLevel(goodsItemBean.getGoodsCreditLevel());

        CreditLevelRenderer.render(viewBeans, holder.ratingBar,imageViews,false);

        // The second auth icon is hidden for every row.
        holder.auth2Icon.setVisibility(View.GONE);

        // When isGoodAudit is blank, neither branch runs and auth1Icon keeps the visibility left
        // by the row's previous item. Only "Y" shows it.
        if (!ValidateUtil.isBlank(goodsItemBean.getIsGoodAudit())) {
            if ("Y".equals(goodsItemBean.getIsGoodAudit())) {
                holder.auth1Icon.setVisibility(View.VISIBLE);
            } else {
                holder.auth1Icon.setVisibility(View.GONE);
            }
        }

        // 距离
        String eandw = goodsItemBean.getEandw();
        String nands = goodsItemBean.getNands();

        // Both coordinates must be non-empty. eandw is read as longitude and nands as latitude,
        // and each must parse as a double.
        if (eandw == null || "".equals(eandw) || nands == null || "".equals(nands)) {
            holder.distanceText.setText("");
        } else {
            double destLongitude = Double.parseDouble(eandw);
            double destLatitude = Double.parseDouble(nands);

            // Without a current map location, the distance text stays as the recycled row left it.
            if (MapViewActivity.currentLocation != null) {
                double sourceLongitude = MapViewActivity.currentLocation.getLongitude();
                double sourceLatitude = MapViewActivity.currentLocation.getLatitude();
                String distance = GeoUtil.formatDistanceCn(sourceLongitude, sourceLatitude,
                        destLongitude, destLatitude);
                AppLog.debug("SearchGoodsFragment", distance);
                holder.distanceText.setText(distance);
            }
        }

        // An empty isBidd shows the get icon, "1" shows the auction icon, and any other integer
        // shows the get icon. A null or non-numeric value makes parseInt throw.
        if (!"".equals(goodsItemBean.getIsBidd())) {
            if (Integer.parseInt(goodsItemBean.getIsBidd()) == 1) {
                holder.biddIcon.setImageResource(R.drawable.list_icon_auction);
            } else {
                holder.biddIcon.setImageResource(R.drawable.list_icon_get);
            }
        } else {
            holder.biddIcon.setImageResource(R.drawable.list_icon_get);
        }

        // 抢单图标
        holder.biddIcon.setOnClickListener(new GoodsOrderClickListener(this, goodsItemBean

        ));

        // 电话图标
        holder.callIcon.setOnClickListener(new ContactClickListener3(this, goodsItemBean, position

        ));

        // 货物类别
        holder.goodsTypeText.setText(goodsItemBean.getGoodsType());
        // 货种
        holder.goodsNameText.setText(goodsItemBean.getGoodsName());
        // 发货人类型
        holder.userTypeText.setText(goodsItemBean.getHuserType());
        return convertView;
    }
}
