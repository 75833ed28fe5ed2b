/*
 * Fetches an earlier goods listing and fills PublishGoodsSourceActivity's form with it, so the
 * listing can be published again. doInBackground posts goodsId and userId under inCode 50063 and
 * parses the reply into an AgainPublishBean held in response. onSuccess reads that field, so it
 * depends on doInBackground having run first. A 200 reply with content sets againPublishBean and
 * from it the address texts, coordinates, goods fields, weight or volume mode, bid and insurance
 * choices, contacts and vehicle needs. Other statuses only re-run the push setup or show a toast.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.bean.AgainPublishBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class LoadPublishGoodsSourceTask extends BackgroundTask
{

    final PublishGoodsSourceActivity activity;
    /**
     * Only doInBackground sets this field. It stays null when posting or parsing throws, and
     * onSuccess reports that case with the server_busy toast.
     */
    private AgainPublishBean response;

    LoadPublishGoodsSourceTask(PublishGoodsSourceActivity publishgoodssourceactivity, Context context)
    {
        super(context);
        activity = publishgoodssourceactivity;
    }

    @Override
    public void onSuccess()
    {
        if(response!=null)
        {
            // A 200 reply with null content falls through without touching the form or showing any
            // message.
            if(response.getStatus()==200)
            {
                // 加载数据
                if(response.getContent()!=null)
                {
                    // Stored on the activity, and every value below is read back from this copy.
                    activity.againPublishBean = response.getContent();
                    // The province, region and county names are joined with single spaces below.
                    // String.valueOf and StringBuilder.append turn a null part into the text null,
                    // e.g. A, B and null give "A B null".
                    String startRegionNameValue = activity.againPublishBean.getSourceProvinceName();
                    String startCityNameValue = activity.againPublishBean.getSourceRegionName();
                    String startDistrictNameValue = activity.againPublishBean.getSourceCountyName();
                    String startDetailAddressValue = activity.againPublishBean.getSourcePlaceDtl();
                    String endRegionNameValue = activity.againPublishBean.getDesProvinceName();
                    String endCityNameValue = activity.againPublishBean.getDesRegionName();
                    String endDistrictNameValue = activity.againPublishBean.getDesCountyName();
                    String endDetailAddressValue = activity.againPublishBean.getDesPlaceDtl();
                    // An empty detail hides and clears startDetailText. Any other value, null
                    // included because "".equals(null) is false, takes the else branch and shows
                    // it.
                    if("".equals(startDetailAddressValue))
                    {
                        activity.startCityText.setText((new StringBuilder(String.valueOf(startRegionNameValue))).append(" ").append(startCityNameValue)
                                .append(" ").append(startDistrictNameValue).toString());
                        activity.startCityText.setTextSize(13F);
                        activity.startCityText.setTextColor(activity.getResources().getColor(com.zx.traveler.R.color.grey));
                        // startDistrictText is hidden in both branches; only startDetailText's
                        // visibility depends on the detail address.
                        activity.startDistrictText.setVisibility(View.GONE);
                        activity.startDetailText.setVisibility(View.GONE);
                        activity.startDetailText.setText("");
                    }
                    else
                    {
                        activity.startDistrictText.setVisibility(View.GONE);
                        activity.startDetailText.setVisibility(View.VISIBLE);
                        activity.startCityText.setText((new StringBuilder(String.valueOf(startRegionNameValue))).append(" ").append(startCityNameValue)
                                .append(" ").append(startDistrictNameValue).toString());
                        activity.startCityText.setTextSize(13F);
                        activity.startDetailText.setText(startDetailAddressValue);
                        activity.startDetailText.setVisibility(View.VISIBLE);
                        activity.startCityText.setTextColor(activity.getResources().getColor(com.zx.traveler.R.color.grey));
                    }

                    // Same layout rule for the destination, with finalDistrictText2 hidden in both
                    // branches.
                    if("".equals(endDetailAddressValue))
                    {
                        activity.endCityText.setText((new StringBuilder(String.valueOf(endRegionNameValue))).append(" ")
                                .append(endCityNameValue).append(" ").append(endDistrictNameValue).toString());
                        activity.endCityText.setTextSize(13F);
                        activity.endCityText.setTextColor(activity.getResources().getColor(com.zx.traveler.R.color.grey));
                        activity.finalDistrictText2.setVisibility(View.GONE);
                        activity.endDetailText.setVisibility(View.GONE);
                        activity.endDetailText.setText("");
                    }
                    else
                    {
                        activity.finalDistrictText2.setVisibility(View.GONE);
                        activity.endCityText.setText((new StringBuilder(String.valueOf(endRegionNameValue))).append(" ")
                                .append(endCityNameValue).append(" ").append(endDistrictNameValue).toString());
                        activity.endCityText.setTextSize(13F);
                        activity.endDetailText.setText(endDetailAddressValue);
                        activity.endDetailText.setVisibility(View.VISIBLE);
                        activity.endCityText.setTextColor(activity.getResources().getColor(com.zx.traveler.R.color.grey));
                    }
                    // The four coordinate strings are parsed only when none of them is empty; if
                    // any one is empty, startLatitude and the rest keep their earlier values.
                    // PublishGoodsSourceTask leaves out a point whose latitude or longitude is
                    // 0.0.
                    String startlatitudeStr = activity.againPublishBean.getNands();
                    String startlongitudeStr = activity.againPublishBean.getEandw();
                    String endlatitudeStr = activity.againPublishBean.getNandDes();
                    String endlongitudeStr = activity.againPublishBean.getEandDes();
                    if(!"".equals(startlatitudeStr)&&!"".equals(startlongitudeStr)&&!"".equals(endlatitudeStr)&&!"".equals(endlongitudeStr))
                    {
                        // Double.parseDouble needs plain decimal text here; a value like "30.5"
                        // becomes 30.5.
                        activity.startLatitude = Double.parseDouble(startlatitudeStr);
                        activity.startLongitude = Double.parseDouble(startlongitudeStr);
                        activity.endLatitude = Double.parseDouble(endlatitudeStr);
                        activity.endLongitude = Double.parseDouble(endlongitudeStr);
                    }
                    activity.goodsTypeText.setText(activity.againPublishBean.getGoodsTypeName());
                    activity.goodsNameEdit.setText(activity.againPublishBean.getGoodsName());
                    // photoPath takes the String.valueOf form of goodsPicture, so a null picture
                    // becomes the text null.
                    activity.photoPath = String.valueOf(activity.againPublishBean.getGoodsPicture());
                    // A non-empty weight selects weight mode. Otherwise the volume value goes into
                    // the same weightEdit and volume mode is selected, so only one of the two is
                    // ever shown.
                    if(!"".equals(activity.againPublishBean.getWeight()))
                    {
                        activity.weightEdit.setText(activity.againPublishBean.getWeight());
                        activity.selectWeightMode();
                    }
                    else
                    {
                        activity.weightEdit.setText(activity.againPublishBean.getVolume());
                        activity.selectFangMode();
                    }

                    // Only the value 1 selects bidding; any other value selects no. The insurance
                    // choice below follows the same rule with isPremium.
                    if(activity.againPublishBean.getIsBidd() == 1){
                    	activity.selectBidYes();
                    }else{
                    	activity.selectBidNo();
                    }
                    
                    if(activity.againPublishBean.getIsPremium() == 1){
                    	activity.selectSafeYes();
                    }else{
                    	activity.selectSafeNo();
                    }

                    activity.transportMoneyEdit.setText(activity.againPublishBean.getPrice());
                    activity.contactNameEdit.setText(activity.againPublishBean.getLinkMan());
                    activity.contactPhoneEdit.setText(activity.againPublishBean.getLinkPhone());
                    activity.receiveNameEdit.setText(activity.againPublishBean.getReceiveMan());
                    activity.receivePhoneEdit.setText(activity.againPublishBean.getReceivePhone());
                    activity.receivePhone2Edit.setText(activity.againPublishBean.getMoreReceivePhone());
                    activity.dayEdit.setText(activity.againPublishBean.getTransportTime());
                    // An empty or "0" length shows the Unlimited string; otherwise the number gets
                    // 米 appended, e.g. "9.6" shows as 9.6米.
                    if("".equals(activity.againPublishBean.getDemandVehiLength())||"0".equals(activity.againPublishBean.getDemandVehiLength()))
                    {
                        activity.carLengthText.setText(com.zx.traveler.R.string.Unlimited);
                    }
                    else
                    {
                        activity.carLengthText.setText((new StringBuilder(String.valueOf(activity.againPublishBean.getDemandVehiLength()))).append("米").toString());
                    }
                    // The vehicle type name uses the same empty-or-"0" test; otherwise it is shown
                    // as given.
                    if("".equals(activity.againPublishBean.getDemandVehiStatusName())||"0".equals(activity.againPublishBean.getDemandVehiStatusName()))
                    {
                        activity.carTypeText.setText(com.zx.traveler.R.string.Unlimited);
                    }
                    else
                    {
                        activity.carTypeText.setText(activity.againPublishBean.getDemandVehiStatusName());
                    }
                    activity.imageLoader.displayImage(activity.againPublishBean.getGoodsPictureUrl(),activity.goodsPhoto, activity.defaultImageOptions);
                    activity.photoPath = String.valueOf(activity.againPublishBean.getGoodsPicture());
                    activity.remarkEdit.setText(activity.againPublishBean.getRemark());
                }
            }
            else if(response.getStatus()==403||response.getStatus()==505)
            {
                // 403 and 505 only re-run PushInitializer.init; the form is left as it was and no
                // toast appears.
                PushInitializer.init(activity);
            }
            else if(response.getStatus()==501)
            {//业务Error
                // 501 shows the server's own message text.
                AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
            }
            else
            {
                // Any other status, 500 included, shows the generic server_error text.
                AppUtil2.showToast(com.zx.traveler.R.string.server_error, activity.getApplicationContext());
            }
        }
        else
        {
            AppUtil2.showToast(com.zx.traveler.R.string.server_busy, activity.getApplicationContext());
        }
    }

    @Override
    public void doInBackground()
    {
        // The request body nests goodsId and userId under content, wrapped with inCode 50063 and
        // tokenId. HttpManager.postJson sends the outer map.
        Map map = new HashMap();
        map.put("goodsId", activity.goodsId);
        map.put("userId", AppConfig.userId);
        Map map1 = new HashMap();
        map1.put("inCode", "50063");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            String jsonBody = HttpManager.postJson(activity, map1);
            AppLog.debug("PublishGoodsSourceActivity", (new StringBuilder("josnBody:")).append(jsonBody).toString());
            // Any exception from posting or parsing is dropped, leaving response null.
            response = HttpManager.parseJson(jsonBody, com.zx.traveler.bean.AgainPublishBean.class);
        }
        catch(Exception exception) { }
    }
}
