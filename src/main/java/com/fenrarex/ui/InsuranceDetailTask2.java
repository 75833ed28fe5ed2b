/*
 * Loads one policy's details for BuyInsuranceDetailActivity: doInBackground posts inCode 50048
 * with the user id and activity.premiumId, logs the raw JSON and stores the parsed
 * InsuranceDetailBean. onSuccess acts only on status 200 with non-null content: it hides the
 * progress layout, stores the content as activity.detailBean, chooses which bottom buttons show,
 * copies fields into the activity and fills its text views. Any other outcome, a null result
 * included, changes nothing and shows no message, so the progress layout stays visible.
 * DetailBalanceTask and DetailPayClickListener read detailBean afterwards.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.InsuranceDetailBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class InsuranceDetailTask2 extends BackgroundTask {
    final BuyInsuranceDetailActivity activity;
    private InsuranceDetailBean detailResult;

    InsuranceDetailTask2(final BuyInsuranceDetailActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (this.detailResult != null && this.detailResult.getStatus() == 200 && this.detailResult.getContent() != null) {
            // 8 is View.GONE, so the progress layout also gives up its space.
            this.activity.progressLayout.setVisibility(8);
            this.activity.detailBean = this.detailResult.getContent();
            // state holds the pay way; 0 and 4 below are View.VISIBLE and View.INVISIBLE.
            this.activity.state = this.activity.detailBean.getpPayWay();
            final String isAgainTrue = this.activity.detailBean.getIsAgainTrue();
            // Example: state 1 with any status name other than 投保失败 (insurance failed) shows the
            // pay button and bottom bar; 投保失败 with isAgainTrue "Y" shows the bottom bar and
            // buy-again button; anything else makes the bottom bar invisible while keeping its
            // space. State 1 with 投保失败 and "Y" takes the second branch.
            if (this.activity.state == 1 && !"投保失败".equals(this.activity.detailBean.getPremiumStsName())) {
                this.activity.payButton.setVisibility(0);
                this.activity.bottomLayout.setVisibility(0);
            } else if ("投保失败".equals(this.activity.detailBean.getPremiumStsName()) && "Y".equals(isAgainTrue)) {
                this.activity.bottomLayout.setVisibility(0);
                this.activity.buyAgainButton.setVisibility(0);
            } else {
                this.activity.bottomLayout.setVisibility(4);
            }
            // An empty premiumNo falls back to the numeric premiumId; a null premiumNo is not
            // equal to "" and is set as it is.
            if ("".equals(this.activity.detailBean.getPremiumNo())) {
                this.activity.policyNumberView.setText(String.valueOf(this.activity.detailBean.getPremiumId()));
            } else {
                this.activity.policyNumberView.setText(this.activity.detailBean.getPremiumNo());
            }
            this.activity.stateView.setText((CharSequence) this.activity.detailBean.getPremiumStsName());
            this.activity.holderName = this.activity.detailBean.getHolderName();
            // applicantName receives the holder's address, which insureAddressView shows further
            // down.
            this.activity.applicantName = this.activity.detailBean.getHolderAddr();
            this.activity.recognizeeName = this.activity.detailBean.getRecognizeeName();
            this.activity.recognizeeAddress = this.activity.detailBean.getRecognizeeAddr();
            // Goods value is divided by 100 here, then shown through DecimalFormatUtil.formatLong
            // with a 元 suffix.
            this.activity.goodsMoney = this.activity.detailBean.getGoodsMoney() / 100L;
            // Going through String.valueOf and parseDouble makes the division floating point, so a
            // premium of 12345 becomes 123.45.
            this.activity.premiumMoney = Double.parseDouble(String.valueOf(this.activity.detailBean.getPremiumMoney())) / 100.0;
            this.activity.goodsName = this.activity.detailBean.getGoodsName();
            this.activity.goodsWeight = this.activity.detailBean.getGoodsWeight();
            this.activity.sourcePlace = this.activity.detailBean.getSourcePlace();
            this.activity.desPlace = this.activity.detailBean.getDesPlace();
            this.activity.transportNo = this.activity.detailBean.getTransportNo();
            this.activity.goodsNumber = this.activity.detailBean.getGoodsNumber();
            this.activity.goodsType = this.activity.detailBean.getGoodsType();
            this.activity.plateNumber = this.activity.detailBean.getPlateNumber();
            this.activity.orderId = this.activity.detailBean.getOrderId();
            this.activity.insureNameView.setText((CharSequence) this.activity.holderName);
            this.activity.insureAddressView.setText((CharSequence) this.activity.applicantName);
            this.activity.insurantNameView.setText((CharSequence) this.activity.recognizeeName);
            this.activity.insurantAddressView.setText((CharSequence) this.activity.recognizeeAddress);
            this.activity.moneyView.setText((CharSequence) (DecimalFormatUtil.formatLong(this.activity.goodsMoney) + "元"));
            // The double prints in Java's default form, so a premium of 100 shows as 1.0元.
            this.activity.topNumberView.setText((CharSequence) (this.activity.premiumMoney + "元"));
            this.activity.goodsNameView.setText((CharSequence) this.activity.goodsName);
            this.activity.goodsWeightView.setText((CharSequence) this.activity.goodsWeight);
            this.activity.loadingAddressView.setText((CharSequence) this.activity.sourcePlace);
            this.activity.unloadingAddressView.setText((CharSequence) this.activity.desPlace);
            this.activity.transportMethodView.setText((CharSequence) this.activity.transportNo);
            this.activity.packageNumberView.setText((CharSequence) this.activity.goodsNumber);
            this.activity.transportTimeView.setText((CharSequence) this.activity.detailBean.getDeliveryBegin());
            // detailId copies premiumId once every view has been filled.
            this.activity.detailId = this.activity.detailBean.getPremiumId();
        }
    }

    @Override
    public void doInBackground() {
        final Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", (Object) AppConfig.userId);
        // premiumId is read from the activity on the background thread, so it has to be set before
        // the task starts.
        content.put("premiumId", (Object) this.activity.premiumId);

        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("inCode", (Object) "50048");
        parameters.put("tokenId", (Object) AppConfig.tokenId);
        parameters.put("content", (Object) content);
        try {
            final String jsonResult = HttpManager.postJson(this.activity, parameters);
            // The raw response is logged at debug level before parsing.
            AppLog.debug("BuyInsuranceDetailActivity", "josnBody:" + jsonResult);
            detailResult = HttpManager.parseJson(jsonResult, InsuranceDetailBean.class);
        } catch (Exception ex) {
            // The exception is swallowed, detailResult stays null and onSuccess then does nothing.
            ex.printStackTrace();
        }
    }
}
