/*
 * Loads one goods record in the background and copies it into GoodsDetailActivity's fields and
 * views. doInBackground sends an inCode 50019 request keyed by the activity's goodsId and stores
 * the parsed reply in response. onSuccess then reads that field, so it depends on doInBackground
 * having run first. The task writes directly into the activity's package-visible state, including
 * goodsList, goodsBean, the share strings, the chat and service contacts, the bid end time and
 * goodsOrgId. Zero rows, a null reply, or any non-200 status other than 403 and 505 ends with the
 * detail-empty dialog and the bid and telephone buttons disabled.
 */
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
 * Fetches one goods source by activity.goodsId and fills GoodsDetailActivity's views from the
 * first returned item.
 */
class GoodsDetailLoadTask extends BackgroundTask {
    /**
     * Parsed server reply written by doInBackground. It stays null when that method catches an
     * exception, and onSuccess then shows the busy message.
     */
    private SearchAnswerGoodsBean response;
    /**
     * The five credit star images, rebuilt on each successful load and passed in order picture1
     * through picture5 together with the rating bar.
     */
    private ArrayList<ImageView> creditViews;

    GoodsDetailLoadTask(GoodsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The loading dialog is closed before any status check, so it goes away on every outcome.
        if(this.activity.loadingDialog.isShowing() && this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        if (response != null) {
            // Status 200 with null content falls through and leaves every view unchanged. With
            // content, only the row count decides between filling the views and showing the empty
            // dialog.
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {

                    if (response.getContent().getNumRows() > 0) {

                        // The list is replaced rather than appended to, so only this reply's items
                        // remain and index 0 is the record shown.
                        this.activity.goodsList.clear();
                        this.activity.goodsList.addAll(response.getContent().getItems());

                        // Every later step reads this first item. For the vehicle requirement
                        // below, an empty value or "不限" counts as no requirement for each field.
                        // If both fields are given, both are shown. If only length is given, only
                        // length is shown. If only type is given, only type is shown. If neither
                        // is given, the type text shows "不限" and the length text is left
                        // untouched.
                        this.activity.goodsBean = this.activity.goodsList.get(0);

                        // 要求车型规格
                        if (!StringUtils.isEmpty(this.activity.goodsBean.getDemandVehiStatus())
                                && !this.activity.goodsBean.getDemandVehiStatus().equals("不限")
                                && !StringUtils.isEmpty(this.activity.goodsBean.getDemandVehiLength())
                                && !this.activity.goodsBean.getDemandVehiLength().equals("不限")) {

                            this.activity.needCarTypeText.setText(this.activity.goodsBean.getDemandVehiStatus());
                            this.activity.needCarLengthText.setText(this.activity.goodsBean.getDemandVehiLength());

                        } else if ((StringUtils.isEmpty(this.activity.goodsBean.getDemandVehiStatus())
                                || this.activity.goodsBean.getDemandVehiStatus().equals("不限"))
                                && !StringUtils.isEmpty(this.activity.goodsBean.getDemandVehiLength())
                                && !this.activity.goodsBean.getDemandVehiLength().equals("不限")) {

                            this.activity.needCarLengthText.setText(this.activity.goodsBean.getDemandVehiLength());

                        } else if (!StringUtils.isEmpty(this.activity.goodsBean.getDemandVehiStatus())
                                && !this.activity.goodsBean.getDemandVehiStatus().equals("不限")
                                && (StringUtils.isEmpty(this.activity.goodsBean.getDemandVehiLength())
                                || this.activity.goodsBean.getDemandVehiLength().equals("不限"))) {

                            this.activity.needCarTypeText.setText(this.activity.goodsBean.getDemandVehiStatus());

                        } else {
                            this.activity.needCarTypeText.setText("不限");
                        }


                        this.activity.nameText.setText(this.activity.goodsBean.getHlinkMan());
                        creditViews = new ArrayList<ImageView>();
                        // Only the two credit levels are copied into a fresh CommonViewBean, which
                        // together with the views is all the renderer receives.
                        CommonViewBean commonViewBean = new CommonViewBean();
                        commonViewBean.setCarCreditLevel(this.activity.goodsBean.getCarCreditLevel());
                        commonViewBean.setGoodsCreditLevel(this.activity.goodsBean.getGoodsCreditLevel());

                        this.creditViews.add(this.activity.picture1);
                        this.creditViews.add(this.activity.picture2);
                        this.creditViews.add(this.activity.picture3);
                        this.creditViews.add(this.activity.picture4);
                        this.creditViews.add(this.activity.picture5);

                        CreditLevelRenderer.render(commonViewBean, this.activity.ratingBar, creditViews, false);

                        this.activity.goodsStateText.setText(this.activity.goodsBean.getPubSts());
                        // Re-bidding stays enabled only while the publish status equals one of the
                        // two listed values. Any other status, null included, disables it.
                        if (!"求车中".equals(this.activity.goodsBean.getPubSts())
                                && !"洽谈中".equals(this.activity.goodsBean.getPubSts())) {
                            this.activity.bidAgainIcon.setEnabled(false);
                        }
                        String commentNumStr = AppUtil2.getString2(R.string.commen_num);
                        commentNumStr = StringUtils.replaceEach(commentNumStr, new String[]{"NUM"},
                                new String[]{this.activity.goodsBean.gethCommentNum()});
                        // 设置可装货时间和联系电话
                        if (!ValidateUtil.isBlank(this.activity.goodsBean.getDeliveryBegin())) {
                            // The date is reformatted to yyyy-MM-dd and used twice: in the share
                            // description next to the owner's mobile number, and in the load-time
                            // text. When deliveryBegin is blank, neither shareDesc nor
                            // packTimeText is set.
                            String date = DateUtils2.reformat(this.activity.goodsBean.getDeliveryBegin(), "yyyy-MM-dd");
                            this.activity.shareDesc = "可装货时间:" + date + "\n联系电话:"
                                    + this.activity.goodsBean.getHmobilPhone();
                            this.activity.packTimeText.setText(date);
                        }
                        // 设置起点地址
                        this.activity.startAddressText.setText(this.activity.goodsBean.getHsourceProvince()
                                + this.activity.goodsBean.getHsourceRegion()
                                + this.activity.goodsBean.getHsourceCounty());
                        // 设置终点地址
                        this.activity.endAddressText.setText(this.activity.goodsBean.getHdesProvince()
                                + this.activity.goodsBean.getHdesRegion()
                                + this.activity.goodsBean.getHdesCounty());
                        //设置货物名称
                        this.activity.goodsNameText.setText(this.activity.goodsBean.getGoodsName());
                        //设置货物类型
                        this.activity.goodsTypeText.setText(this.activity.goodsBean.getGoodsType());
                        //设置货物重量和体积
                        String volume = this.activity.goodsBean.getVolume();
                        String weight = this.activity.goodsBean.getWeight();
                        //设置路线
                        this.activity.shareTitle = this.activity.goodsBean.getHsourceProvince() + this.activity.goodsBean.getHsourceRegion()
                                + this.activity.goodsBean.getHsourceCounty() + "到" + this.activity.goodsBean.getHdesProvince()
                                + this.activity.goodsBean.getHdesRegion() + this.activity.goodsBean.getHdesCounty();

                        // Weight and volume are compared with "" only, so a null counts as
                        // present. If both are present, weight, volume and the 方 suffix are joined
                        // as given. If only volume is present, it gets the 方 suffix. If only
                        // weight is present, it is shown alone. If both are "", the text keeps its
                        // previous value.
                        if (!"".equals(volume) && !"".equals(weight)) {
                            this.activity.goodsWeightText.setText(weight + volume + "方");
                        } else if (!"".equals(volume) && "".equals(weight)) {
                            this.activity.goodsWeightText.setText(volume + "方");
                        } else if ("".equals(volume) && !"".equals(weight)) {
                            this.activity.goodsWeightText.setText(weight);
                        }
                        this.activity.publishTimeText.setText(this.activity.goodsBean.getPubDate());
                        this.activity.remarkText.setText(this.activity.goodsBean.getRemark());
                        // chatUserId takes the owner's mobile number, while serviceNumber and
                        // serviceTitle come from getBlinkPhone and getBlinkMan.
                        this.activity.chatUserId = this.activity.goodsBean.getHmobilPhone();
                        this.activity.serviceNumber = this.activity.goodsBean.getBlinkPhone();
                        this.activity.serviceTitle = this.activity.goodsBean.getBlinkMan();
                        //设置货主头像
                        this.activity.chatUserName = this.activity.goodsBean.getHuserPriceUrl();
                        // chatUserName holds the head-image URL from getHuserPriceUrl, and that
                        // same value is the URL the loader shows in headIcon.
                        this.activity.imageLoader.displayImage(this.activity.chatUserName, this.activity.headIcon, this.activity.headImageOptions);

                        this.activity.pictureUrl = this.activity.goodsBean.getHyPic();
                        this.activity.imageLoader.displayImage(this.activity.pictureUrl, this.activity.goodsIcon, this.activity.defaultImageOptions);

                        // The record's operator id, later compared as a string with
                        // AppConfig.userId + "".
                        this.activity.commentsUser = this.activity.goodsBean.getOpId();
                        //1的时候为竞价
                        if(("1").equals(this.activity.isBidd)) {
                            // Unless the ids match, the auction icon is hidden, so in bidding mode
                            // only the record's own operator keeps it.
                            if(!this.activity.commentsUser.equals(AppConfig.userId + "")) {
                                this.activity.auctionIcon.setVisibility(View.GONE);
                            }

                            this.activity.privacyOrTimeText.setText("截止时间");
                            this.activity.bidEndTime = this.activity.goodsBean.getBiddEndTime();
                            // remainSeconds and the day, hour, minute and second strings are read
                            // from the activity right after this call, so the call must come
                            // first.
                            this.activity.updateCountdown(this.activity.bidEndTime);
                            //竞价已结束，按钮不可点击
                            if (this.activity.remainSeconds <= 0) {
                                // A deadline that has already passed disables re-bidding on top of
                                // the status check above. Nothing here re-enables the button.
                                this.activity.bidAgainIcon.setEnabled(false);
                            }

                            this.activity.bidTimeText.setVisibility(View.VISIBLE);

                            // The countdown renders as day, hour, minute and second values with
                            // unit labels, for example 1天2时3分4秒.
                            this.activity.bidTimeText.setText(this.activity.daysStr + "天" + this.activity.hoursStr + "时" + this.activity.minutesStr + "分" + this.activity.secondsStr + "秒");
                        } else {
                            // Without bidding, the auction icon is always hidden and a price other
                            // than "" goes to privacyText with a 元 suffix. bidTimeText becomes
                            // INVISIBLE, so it still keeps its layout space.
                            this.activity.auctionIcon.setVisibility(View.GONE);
                            if(!"".equals(this.activity.goodsBean.getPrice())) {
                                this.activity.privacyText.setText(this.activity.goodsBean.getPrice() + "元");
                            }

                            this.activity.bidTimeText.setVisibility(View.INVISIBLE);
                        }

                        this.activity.detailLocation = this.activity.goodsBean.getCurrentPosition();
                        // StringUtils.isEmpty treats null and "" alike, so either one shows the
                        // fallback text.
                        if (!StringUtils.isEmpty(this.activity.detailLocation)) {
                            this.activity.addressText.setText(this.activity.detailLocation);
                        } else {
                            this.activity.addressText.setText("未获取到位置信息");
                        }

                        // The origin-to-destination distance is shown only when all four
                        // coordinate strings are non-empty. Otherwise distanceText keeps its
                        // previous value.
                        if(!StringUtils.isEmpty(this.activity.goodsBean.getEandw())
                                && !StringUtils.isEmpty(this.activity.goodsBean.getNands())
                                && !StringUtils.isEmpty(this.activity.goodsBean.getEandDes())
                                && !StringUtils.isEmpty(this.activity.goodsBean.getNandDes())) {
                            // Only missing or empty values are screened; each other value must parse as a
                            // decimal number.
                            double longitude = Double.parseDouble(this.activity.goodsBean.getEandw());
                            double latitude = Double.parseDouble(this.activity.goodsBean.getNands());
                            double longitudeDes = Double.parseDouble(this.activity.goodsBean.getEandDes());
                            double latitudeDes = Double.parseDouble(this.activity.goodsBean.getNandDes());

                            AppLog.error("GoodsDetailActivity", "longitude:" + longitude
                                    + ",latitude:" + latitude
                                    + ",longitudeDes:" + longitudeDes
                                    + ",latitude:" + latitude);


                            // Arguments go longitude then latitude, origin first, which is the
                            // same order as the current-location distance below.
                            String distanceCn = GeoUtil.formatDistanceCn(longitude,
                                    latitude,
                                    longitudeDes,
                                    latitudeDes);
                            this.activity.distanceText.setText(distanceCn);
                        }

                        // A blank audit flag leaves authIcon2 untouched. "Y" shows it, and any
                        // other value hides it with GONE.
                        if (!ValidateUtil.isBlank(this.activity.goodsBean.getIsGoodAudit())) {
                            if ("Y".equals(this.activity.goodsBean.getIsGoodAudit())) {
                                this.activity.authIcon2.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.authIcon2.setVisibility(View.GONE);
                            }
                        }

                        // This distance runs from the static MapViewActivity.currentLocation to
                        // the origin. With no origin coordinates the text is cleared. With
                        // coordinates but no current location, it keeps its previous value.
                        if(!StringUtils.isEmpty(this.activity.goodsBean.getEandw()) && !StringUtils.isEmpty(this.activity.goodsBean.getNands())) {
                            double longitude = Double.parseDouble(this.activity.goodsBean.getEandw());
                            double latitude = Double.parseDouble(this.activity.goodsBean.getNands());
                            if(MapViewActivity.currentLocation != null) {
                                String distanceCn = GeoUtil.formatDistanceCn(MapViewActivity.currentLocation.getLongitude(),
                                        MapViewActivity.currentLocation.getLatitude(),
                                        longitude,
                                        latitude);
                                AppLog.debug("GoodsDetailActivity", distanceCn);
                                this.activity.distanceValueText.setText(distanceCn);
                            }
                        } else {
                            this.activity.distanceValueText.setText("");
                        }

                        String transportTime = this.activity.goodsBean.getTransportTime();
                        // The requirement is shown only when not blank, wrapped around the raw
                        // string; for example, 24 gives "( 时限要求24小时)".
                        if(!ValidateUtil.isBlank(transportTime)) {
                            this.activity.timeLimitText.setText("( 时限要求" + transportTime + "小时)");
                        }

                        String price = this.activity.goodsBean.getPrice();
                        if(!ValidateUtil.isBlank(price)) {
                            // This check uses ValidateUtil.isBlank instead of a compare with "",
                            // and it runs in both bidding and non-bidding mode.
                            this.activity.freightText.setText(price + "元");
                        }

                        // goodsOrgId is set only after every view step above has completed without
                        // throwing.
                        this.activity.goodsOrgId = this.activity.goodsBean.getOrgId();
                    } else {
                        // With zero rows, the empty dialog is shown and bound to the activity, and
                        // both the bid and telephone buttons are disabled.
                        this.activity.emptyDialog = DialogUtil.showDetailEmptyDialog( this.activity);
                        this.activity.bindEmptyDialog(this.activity.emptyDialog);
                        this.activity.bidAgainIcon.setEnabled(false);
                        this.activity.telephoneIcon.setEnabled(false);
                    }
                }
            } else if (response.getStatus() != 403 && response.getStatus() != 505) {
                // For non-200 statuses other than 403 and 505, 501 shows the server's message, 500
                // shows a generic server error, and other statuses show no toast. All of them then
                // end in the same empty-dialog state as zero rows.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                this.activity.emptyDialog = DialogUtil.showDetailEmptyDialog( this.activity);
                this.activity.bindEmptyDialog(this.activity.emptyDialog);
                this.activity.bidAgainIcon.setEnabled(false);
                this.activity.telephoneIcon.setEnabled(false);
            } else {
                // Statuses 403 and 505 skip the empty dialog and only call PushInitializer.init
                // with the application context.
                PushInitializer.init(AppUtil2.getContext());
            }
        } else {
            // A null response occurs, for example, when doInBackground caught an exception. The
            // user gets the busy toast plus the empty dialog.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            this.activity.emptyDialog = DialogUtil.showDetailEmptyDialog( this.activity);
            this.activity.bindEmptyDialog(this.activity.emptyDialog);
            this.activity.bidAgainIcon.setEnabled(false);
            this.activity.telephoneIcon.setEnabled(false);
        }
    }

    @Override
    public void doInBackground() {
        // content carries only harSourceId, set to the activity's goodsId. inCode and
        // AppConfig.tokenId sit beside it in the outer map.
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("harSourceId", this.activity.goodsId);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "50019");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", contentMap);

        try {
            // The raw body is logged before parsing. Any exception from posting or parsing is
            // printed and leaves response null.
            String josnBody = HttpManager.postJson(this.activity, map);
            Log.e("GoodsDetailActivity", "josnBody:" + josnBody);

            response = HttpManager.parseBean(josnBody, SearchAnswerGoodsBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final GoodsDetailActivity activity;
}
