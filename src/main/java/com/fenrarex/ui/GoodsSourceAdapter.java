/*
 * Binds each entry of the activity's goodsList to a goods_source_item row. getView reuses a
 * recycled row through a SearchGoodsViewHolder kept in the view tag, or inflates a new row and
 * looks up every child view once. It then fills in the head image, the distance from
 * MapViewActivity's current location, the route, weight, publish time, comment count, rating,
 * audit badge and auction icon. Each bind also attaches fresh click listeners that capture the
 * row's bean.
 */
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
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.ValidateUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 展示货源详细信息
 *
 */
class GoodsSourceAdapter extends BaseAdapter {
    final PreciseSearchGoodsAnswerActivity activity;

    GoodsSourceAdapter(PreciseSearchGoodsAnswerActivity searchAnswerActivity) {
        this.activity = searchAnswerActivity;
    }

    @Override
    public int getCount() {
        // The list is read from the activity on every call, so the activity must call
        // notifyDataSetChanged after changing goodsList.
        return activity.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // The holder is stored with setTag on first inflation, so a recycled view always carries
        // its holder and findViewById runs once per row view.
        SearchGoodsViewHolder holder = null;
        if (view != null) {
            holder = (SearchGoodsViewHolder) view.getTag();
        } else {
            holder = new SearchGoodsViewHolder(activity);

            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            view = LayoutInflater.from(activity).inflate(R.layout.goods_source_item, null);

            holder.tagView = ((TextView) view.findViewById(R.id.tv_goods_distance));
            holder.logoView = ((ImageView) view.findViewById(R.id.img_goodsman_headicon));
            holder.addressView = ((TextView) view.findViewById(R.id.tv_goodsman_name));
            holder.titleView = ((TextView) view.findViewById(R.id.tv_goodsUserType));
            holder.dateView = ((TextView) view.findViewById(R.id.goodsCommentNumTV));
            holder.countView = ((TextView) view.findViewById(R.id.tv_goodsman_frompro));
            holder.nameView = ((TextView) view.findViewById(R.id.tv_goodsman_topro));
            holder.timeView = ((TextView) view.findViewById(R.id.tv_goodsType));
            holder.priceView = ((TextView) view.findViewById(R.id.tv_goodsName));
            holder.phoneView = ((TextView) view.findViewById(R.id.tv_goodsWeight));
            holder.statusView = ((TextView) view.findViewById(R.id.tv_goods_publishtime));
            holder.arrowView = ((ImageView) view.findViewById(R.id.authentication2IV));
            holder.iconView = ((ImageView) view.findViewById(R.id.authentication1IV));
            holder.ratingBar = ((RatingBar) view.findViewById(R.id.goodsman_ratingbar));
            holder.photoView = ((ImageView) view.findViewById(R.id.img_goodsman_billd));
            holder.thumbView = ((ImageView) view.findViewById(R.id.img_goodsman_callphone));
            view.setTag(holder);
        }

        SearchAnswerGoodsContentItemBean goodsInfo = activity.goodsList.get(position);

        // 头像
        String userUrl = goodsInfo.getHuserPriceUrl();
        activity.imageLoader.displayImage(userUrl, holder.logoView, activity.headImageOptions);

        // 距离
        if (goodsInfo.getEandw() == null || "".equals(goodsInfo.getEandw()) || goodsInfo.getNands() == null
                || "".equals(goodsInfo.getNands())) {
            holder.tagView.setText("");
        } else {
            // eandw is parsed as longitude and nands as latitude. Non-numeric text throws
            // NumberFormatException out of getView, because only null and "" are screened above.
            double lng = Double.parseDouble(goodsInfo.getEandw());
            double lat = Double.parseDouble(goodsInfo.getNands());
            // With no current location the distance text is not set on this pass.
            if (MapViewActivity.currentLocation != null) {

                String distance = GeoUtil.formatDistanceCn(MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude(),
                        lng, lat);

                AppLog.debug("SearchAnswerActivity", distance);
                holder.tagView.setText(distance);
            }
        }

        // 姓名
        holder.addressView.setText(goodsInfo.getHlinkMan());

        // 出发地
        holder.countView.setText(goodsInfo.getHsourceProvince() + goodsInfo.getHsourceRegion());

        // 目的地
        holder.nameView.setText(goodsInfo.getHdesProvince() + goodsInfo.getHdesRegion());

        // 重量
        String goods_weight = goodsInfo.getWeight();
        // Only an empty string switches to volume, e.g. weight "" and volume "12" give "12" plus
        // the square string. A null weight is passed to setText unchanged.
        if ("".equals(goods_weight)) {
            goods_weight = goodsInfo.getVolume() + activity.getString(R.string.square);

        }

        holder.phoneView.setText(goods_weight);

        // 发布时间
        String strToDateNomal = DateUtils2.formatTimestamp(goodsInfo.getPubDate());
        holder.statusView.setText(strToDateNomal);

        String commen_num = activity.getResources().getString(R.string.commen_num);

        // Each "NUM" in the resource template is replaced with the comment count, e.g. a count of
        // 3 turns "NUM" into "3". Html.fromHtml then renders any markup in that resource.
        commen_num = StringUtils.replaceEach(commen_num, new String[]{"NUM"}, new String[]{goodsInfo.gethCommentNum() + ""});

        holder.dateView.setText(Html.fromHtml(commen_num));

        // 评价
        if (!"".equals(goodsInfo.getHavgEvaluation())) {
            Float haveSc = Float.parseFloat(goodsInfo.getHavgEvaluation());
            holder.ratingBar.setRating(haveSc);
        }

        // The second authentication icon is hidden on every bind.
        holder.arrowView.setVisibility(View.GONE);

        // 认证
        if (!ValidateUtil.isBlank(goodsInfo.getIsGoodAudit())) {
            if ("Y".equals(goodsInfo.getIsGoodAudit())) {
                holder.iconView.setVisibility(View.VISIBLE);

            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        }

        // 拍卖
        if (!"".equals(goodsInfo.getIsBidd()) && goodsInfo.getIsBidd() != null) {
            // "1" selects the auction icon and any other integer the normal icon. Text that is not
            // an integer throws NumberFormatException.
            if (Integer.parseInt(goodsInfo.getIsBidd()) == 1) {
                holder.photoView.setImageResource(R.drawable.list_icon_auction);
            } else {
                holder.photoView.setImageResource(R.drawable.list_icon_get);
            }
        } else {
            holder.photoView.setImageResource(R.drawable.list_icon_get);
        }

        // A new listener is made on each bind, so a recycled row never keeps the previous row's
        // bean.
        holder.photoView.setOnClickListener(new GoodsItemClickListener(this, goodsInfo));

        // 拨打电话
        holder.thumbView.setOnClickListener(new GoodsContactClickListener(this, goodsInfo, position));

        holder.timeView.setText(goodsInfo.getGoodsType());
        holder.priceView.setText(goodsInfo.getGoodsName());
        holder.titleView.setText(goodsInfo.getHuserType());
        return view;
    }

}
