package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.bean.SearchAnswerGoodsBean;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Fetches one goods source by activity.sourceId and fills GoodsDetailActivity's views from the
 * first returned item.
 */
class GoodsDetailLoadTask extends BackgroundTask {
    private SearchAnswerGoodsBean response;
    private ArrayList<ImageView> creditViews;

    GoodsDetailLoadTask(GoodsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The loading dialog is closed before any result handling, whatever the outcome.
        if(this.activity.loadingDialog.isShowing() && this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        // doInBackground swallows exceptions, so a failed request or parse leaves response null
        // and lands in the server-busy branch.
        if (response != null) {
            if (response.getStatus() == 200) {
                // A 200 with no content does nothing: no dialog, and the buttons stay as they
                // were.
                if (response.getContent() != null) {

                    if (response.getContent().getNumRows() > 0) {

                        // Cleared first so a reload replaces the list instead of appending to it.
                        // Only the first item is displayed.
                        this.activity.goodsList.clear();
                        this.activity.goodsList.addAll(response.getContent().getItems());

                        this.activity.currentGoods = this.activity.goodsList.get(0);

                        // 要求车型规格
                        if (!StringUtils.isEmpty(this.activity.currentGoods.getDemandVehiStatus())
                                && !this.activity.currentGoods.getDemandVehiStatus().equals("不限")
                                && !StringUtils.isEmpty(this.activity.currentGoods.getDemandVehiLength())
                                && !this.activity.currentGoods.getDemandVehiLength().equals("不限")) {

                            this.activity.demandStatusText.setText(this.activity.currentGoods.getDemandVehiStatus());
                            this.activity.demandLengthText.setText(this.activity.currentGoods.getDemandVehiLength());

                        } else if ((StringUtils.isEmpty(this.activity.currentGoods.getDemandVehiStatus())
                                || this.activity.currentGoods.getDemandVehiStatus().equals("不限"))
                                && !StringUtils.isEmpty(this.activity.currentGoods.getDemandVehiLength())
                                && !this.activity.currentGoods.getDemandVehiLength().equals("不限")) {

                            this.activity.demandLengthText.setText(this.activity.currentGoods.getDemandVehiLength());

                        } else if (!StringUtils.isEmpty(this.activity.currentGoods.getDemandVehiStatus())
                                && !this.activity.currentGoods.getDemandVehiStatus().equals("不限")
                                && (StringUtils.isEmpty(this.activity.currentGoods.getDemandVehiLength())
                                || this.activity.currentGoods.getDemandVehiLength().equals("不限"))) {

                            this.activity.demandStatusText.setText(this.activity.currentGoods.getDemandVehiStatus());

                        } else {
                            // Both fields empty or "不限": status shows "不限" and the length text is
                            // left unchanged. The other branches show only whichever field is set.
                            this.activity.demandStatusText.setText("不限");
                        }


                        this.activity.contactNameText.setText(this.activity.currentGoods.getHlinkMan());
                        // The five icons are passed in order 1 to 5 together with both credit
                        // levels.
                        creditViews = new ArrayList<ImageView>();
                        CommonViewBean commonViewBean = new CommonViewBean();
                        commonViewBean.setCarCreditLevel(this.activity.currentGoods.getCarCreditLevel());
                        commonViewBean.setGoodsCreditLevel(this.activity.currentGoods.getGoodsCreditLevel());

                        this.creditViews.add(this.activity.creditIcon1);
                        this.creditViews.add(this.activity.creditIcon2);
                        this.creditViews.add(this.activity.creditIcon3);
                        this.creditViews.add(this.activity.creditIcon4);
                        this.creditViews.add(this.activity.creditIcon5);

                        CreditLevelRenderer.render(commonViewBean, this.activity.ratingBar, creditViews, false);

                        this.activity.statusText.setText(this.activity.currentGoods.getPubSts());
                        // Bidding stays possible only while the status is "求车中" or "洽谈中"; nothing
                        // here enables the button again.
                        if (!"求车中".equals(this.activity.currentGoods.getPubSts())
                                && !"洽谈中".equals(this.activity.currentGoods.getPubSts())) {
                            this.activity.bidButton.setEnabled(false);
                        }
                        String commentNumStr = AppUtil2.getString2(R.string.commen_num);
                        commentNumStr = StringUtils.replaceEach(commentNumStr, new String[]{"NUM"},
                                new String[]{this.activity.currentGoods.gethCommentNum()});
                        // 设置可装货时间和联系电话
                        if (!ValidateUtil.isBlank(this.activity.currentGoods.getDeliveryBegin())) {
                            String date = DateUtils2.reformat(this.activity.currentGoods.getDeliveryBegin(), "yyyy-MM-dd");
                            // deliveryInfo and the date text are set only when a delivery start
                            // exists; otherwise they keep earlier values.
                            this.activity.deliveryInfo = "可装货时间:" + date + "\n联系电话:"
                                    + this.activity.currentGoods.getHmobilPhone();
                            this.activity.deliveryDateText.setText(date);
                        }
                        // 设置起点地址
                        this.activity.sourceAreaText.setText(this.activity.currentGoods.getHsourceProvince()
                                + this.activity.currentGoods.getHsourceRegion()
                                + this.activity.currentGoods.getHsourceCounty());
                        // 设置终点地址
                        this.activity.destAreaText.setText(this.activity.currentGoods.getHdesProvince()
                                + this.activity.currentGoods.getHdesRegion()
                                + this.activity.currentGoods.getHdesCounty());
                        //设置货物名称
                        this.activity.goodsNameText.setText(this.activity.currentGoods.getGoodsName());
                        //设置货物类型
                        this.activity.goodsTypeText.setText(this.activity.currentGoods.getGoodsType());
                        //设置货物重量和体积
                        String volume = this.activity.currentGoods.getVolume();
                        String weight = this.activity.currentGoods.getWeight();
                        //设置路线
                        this.activity.routeText = this.activity.currentGoods.getHsourceProvince() + this.activity.currentGoods.getHsourceRegion()
                                + this.activity.currentGoods.getHsourceCounty() + "到" + this.activity.currentGoods.getHdesProvince()
                                + this.activity.currentGoods.getHdesRegion() + this.activity.currentGoods.getHdesCounty();

                        // Weight text comes first, then volume and the "方" unit; with both empty
                        // the volume text is not touched.
                        if (!"".equals(volume) && !"".equals(weight)) {
                            this.activity.volumeText.setText(weight + volume + "方");
                        } else if (!"".equals(volume) && "".equals(weight)) {
                            this.activity.volumeText.setText(volume + "方");
                        } else if ("".equals(volume) && !"".equals(weight)) {
                            this.activity.volumeText.setText(weight);
                        }
                        this.activity.pubDateText.setText(this.activity.currentGoods.getPubDate());
                        this.activity.remarkText.setText(this.activity.currentGoods.getRemark());
                        this.activity.contactPhone = this.activity.currentGoods.getHmobilPhone();
                        this.activity.linkPhone = this.activity.currentGoods.getBlinkPhone();
                        this.activity.linkMan = this.activity.currentGoods.getBlinkMan();
                        //设置货主头像
                        this.activity.priceUrl = this.activity.currentGoods.getHuserPriceUrl();
                        this.activity.imageLoader.displayImage(this.activity.priceUrl, this.activity.avatarView, this.activity.headImageOptions);

                        this.activity.picUrl = this.activity.currentGoods.getHyPic();
                        this.activity.imageLoader.displayImage(this.activity.picUrl, this.activity.picView, this.activity.defaultImageOptions);

                        this.activity.opId = this.activity.currentGoods.getOpId();
                        //1的时候为竞价
                        if(("1").equals(this.activity.bidMode)) {
                            // The bid layout stays visible only when the current user published
                            // this goods source.
                            if(!this.activity.opId.equals(AppConfig.userId + "")) {
                                this.activity.bidLayout.setVisibility(View.GONE);
                            }

                            this.activity.deadlineLabelText.setText("截止时间");
                            this.activity.bidEndTime = this.activity.currentGoods.getBiddEndTime();
                            // Keep this order: the button check and countdown text below read
                            // fields after startCountdown has been given the end time.
                            this.activity.startCountdown(this.activity.bidEndTime);
                            //竞价已结束，按钮不可点击
                            if (this.activity.remainingMillis <= 0) {
                                this.activity.bidButton.setEnabled(false);
                            }

                            this.activity.countdownText.setVisibility(View.VISIBLE);

                            // For example days 1, hours 2, minutes 3, seconds 4 gives "1天2时3分4秒".
                            this.activity.countdownText.setText(this.activity.days + "天" + this.activity.hours + "时" + this.activity.minutes + "分" + this.activity.seconds + "秒");
                        } else {
                            this.activity.bidLayout.setVisibility(View.GONE);
                            if(!"".equals(this.activity.currentGoods.getPrice())) {
                                this.activity.priceText.setText(this.activity.currentGoods.getPrice() + "元");
                            }

                            this.activity.countdownText.setVisibility(View.INVISIBLE);
                        }

                        this.activity.currentPosition = this.activity.currentGoods.getCurrentPosition();
                        if (!StringUtils.isEmpty(this.activity.currentPosition)) {
                            this.activity.positionText.setText(this.activity.currentPosition);
                        } else {
                            this.activity.positionText.setText("未获取到位置信息");
                        }

                        // Distance from source to destination needs all four coordinate strings
                        // non-empty; otherwise distanceText keeps its previous value.
                        if(!"".equals(this.activity.currentGoods.getEandw())
                                && !"".equals(this.activity.currentGoods.getNands())
                                && !"".equals(this.activity.currentGoods.getEandDes())
                                && !"".equals(this.activity.currentGoods.getNandDes())) {
                            // Only emptiness is screened; each non-empty value must parse as a
                            // decimal number.
                            double longitude = Double.parseDouble(this.activity.currentGoods.getEandw());
                            double latitude = Double.parseDouble(this.activity.currentGoods.getNands());
                            double longitudeDes = Double.parseDouble(this.activity.currentGoods.getEandDes());
                            double latitudeDes = Double.parseDouble(this.activity.currentGoods.getNandDes());

                            AppLog.error("GoodsDetailActivity", "longitude:" + longitude
                                    + ",latitude:" + latitude
                                    + ",longitudeDes:" + longitudeDes
                                    + ",latitude:" + latitude);


                            String distanceCn = GeoUtil.formatDistanceCn(longitude,
                                    latitude,
                                    longitudeDes,
                                    latitudeDes);
                            this.activity.distanceText.setText(distanceCn);
                        }

                        // A blank audit flag leaves the badge as laid out; only "Y" shows it.
                        if (!ValidateUtil.isBlank(this.activity.currentGoods.getIsGoodAudit())) {
                            if ("Y".equals(this.activity.currentGoods.getIsGoodAudit())) {
                                this.activity.auditBadge.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.auditBadge.setVisibility(View.GONE);
                            }
                        }

                        // Distance from the device to the source; with no known current location
                        // the text is left unchanged, and with missing source coordinates it is
                        // cleared.
                        if(!"".equals(this.activity.currentGoods.getEandw()) && !"".equals(this.activity.currentGoods.getNands())) {
                            double longitude = Double.parseDouble(this.activity.currentGoods.getEandw());
                            double latitude = Double.parseDouble(this.activity.currentGoods.getNands());
                            if(MapViewActivity.currentLocation != null) {
                                String distanceCn = GeoUtil.formatDistanceCn(MapViewActivity.currentLocation.getLongitude(),
                                        MapViewActivity.currentLocation.getLatitude(),
                                        longitude,
                                        latitude);
                                AppLog.debug("GoodsDetailActivity", distanceCn);
                                this.activity.routeDistanceText.setText(distanceCn);
                            }
                        } else {
                            this.activity.routeDistanceText.setText("");
                        }

                        String transportTime = this.activity.currentGoods.getTransportTime();
                        if(!ValidateUtil.isBlank(transportTime)) {
                            this.activity.transportTimeText.setText("( 时限要求" + transportTime + "小时)");
                        }

                        // Unlike the bid-mode check above, this price label is filled in both
                        // modes.
                        String price = this.activity.currentGoods.getPrice();
                        if(!ValidateUtil.isBlank(price)) {
                            this.activity.priceValueText.setText(price + "元");
                        }

                        this.activity.orgId = this.activity.currentGoods.getOrgId();
                    } else {
                        // No rows: show the empty dialog and block both bidding and payment.
                        this.activity.emptyDialog = DialogUtil.showDetailEmptyDialog( this.activity);
                        GoodsDetailActivity.showDetailDialog(this.activity, this.activity.emptyDialog);
                        this.activity.bidButton.setEnabled(false);
                        this.activity.payButton.setEnabled(false);
                    }
                }
            } else if (response.getStatus() != 403 && response.getStatus() != 505) {
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                this.activity.emptyDialog = DialogUtil.showDetailEmptyDialog( this.activity);
                GoodsDetailActivity.showDetailDialog(this.activity, this.activity.emptyDialog);
                this.activity.bidButton.setEnabled(false);
                this.activity.payButton.setEnabled(false);
            } else {
                PushInitializer.init(AppUtil2.getContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            this.activity.emptyDialog = DialogUtil.showDetailEmptyDialog( this.activity);
            GoodsDetailActivity.showDetailDialog(this.activity, this.activity.emptyDialog);
            this.activity.bidButton.setEnabled(false);
            this.activity.payButton.setEnabled(false);
        }
    }

    @Override
    public void doInBackground() {
        // The request body wraps harSourceId in "content" alongside inCode 50019 and the token.
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("harSourceId", this.activity.sourceId);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "50019");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", contentMap);

        try {
            // Any exception from posting or parsing is printed and leaves response null, so
            // onSuccess reports the server as busy.
            String josnBody = HttpManager.postJson(this.activity, map);
            Log.e("GoodsDetailActivity", "josnBody:" + josnBody);

            response = HttpManager.parseBean(josnBody, SearchAnswerGoodsBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final GoodsDetailActivity activity;
}
