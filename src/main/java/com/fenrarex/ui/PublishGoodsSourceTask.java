/*
 * Submits PublishGoodsSourceActivity's goods-source form and handles the reply. doInBackground
 * copies the activity's fields into a content map, adds coordinates and a distance from
 * GeoUtil.getDistance, and posts it under inCode 140012 into response, which onSuccess reads
 * afterwards. A 200 reply clears the cached picture and the saved form prefs. When isOK is Y, it
 * opens MyOrderActivity and closes the form. Failures restore the orange, clickable submit button
 * and show a toast where the status has one.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zx.traveler.bean.ISOkCommonBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PublishGoodsSourceTask extends BackgroundTask
{

    final PublishGoodsSourceActivity activity;
    private ISOkCommonBean response;


    PublishGoodsSourceTask(PublishGoodsSourceActivity publishgoodssourceactivity, Context context)
    {
        super(context);
        activity = publishgoodssourceactivity;
    }

    @Override
    public void onSuccess()
    {
        if(response!=null)
        {
            // Dismissed before any status branch, for every non-null reply.
            activity.progressDialog.dismiss();
            if(response.getStatus()==200)
            {
                // Runs on any 200 reply before isOK is checked, so both outcomes lose the cached
                // picture and the saved form values.
                PublishGoodsSourceActivity.imageCache.remove("carSourceBitMap");//删除图片缓存
                // 清空货源的所有缓存
                activity.prefsEditor.clear();
                activity.prefsEditor.commit();
                // Only the exact string Y counts as success. The submit button is not restored
                // anywhere on this 200 path.
                if("Y".equals(response.getContent().getIsOK()))
                {
                    // MyOrderActivity receives isDoing as true, and finish closes the form, so
                    // back navigation does not return to it.
                    Intent intent = new Intent(activity, MyOrderActivity.class);
                    intent.putExtra("isDoing", true);
                    activity.startActivity(intent);
                    activity.finish();
                    Toast.makeText(activity, "下单成功!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(activity, "下单失败!", Toast.LENGTH_SHORT).show();
                }
            }
            else if(response.getStatus()==403||response.getStatus()==505)
            {
                // Failure paths make the submit button clickable again with its orange background,
                // so the form can be sent again.
                activity.submitButton.setClickable(true);
                activity.submitButton.setBackgroundResource(com.zx.traveler.R.color.orange);
                PushInitializer.init(activity);
            }
            else
            {
                activity.submitButton.setClickable(true);
                activity.submitButton.setBackgroundResource(com.zx.traveler.R.color.orange);
                if(response.getStatus()==501)
                {//业务Error
                    AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
                }
                else
                if(response.getStatus()==500)
                {//服务器错误
                    AppUtil2.showToast(com.zx.traveler.R.string.server_error, activity.getApplicationContext());
                }
                activity.progressDialog.dismiss();
            }
        }
        else
        {
            activity.submitButton.setClickable(true);
            activity.submitButton.setBackgroundResource(com.zx.traveler.R.color.orange);
            AppUtil2.showToast(com.zx.traveler.R.string.server_busy, AppUtil2.getContext());
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void doInBackground()
    {
        Map map = new HashMap();
        map.put("carSourceId", activity.carSourceId);
        map.put("sourceProvince", activity.startRegionCode);
        map.put("sourceRegion", activity.startCityCode);
        map.put("sourceCounty", activity.startDistrictCode);
        map.put("payWay", activity.payWayCode);
        map.put("sourcePlaceDtl", activity.startDetailAddress);
        map.put("desProvince", activity.endRegionCode);
        map.put("desRegion", activity.endCityCode);
        map.put("desCounty", activity.endDistrictCode);
        map.put("desPlaceDtl", activity.endDetailAddressText);
        map.put("goodsName", activity.goodsName);
        map.put("goodsType", activity.goodsTypeCode);
        // goodsWeight goes under weight or under volume, depending on weightMode; the other key is
        // sent as an empty string.
        if(activity.weightMode)
        {
        	map.put("weight", activity.goodsWeight);
            map.put("volume", "");
        }else
        {
        	map.put("volume", activity.goodsWeight);
            map.put("weight", "");
        }
        map.put("price", activity.transportMoney);
        map.put("linkMan", activity.contactName);
        map.put("linkPhone",activity.contactPhone);
        map.put("deliveryBegin",activity.goodsDateTime);
        map.put("remark", activity.goodsFlagsText);
        map.put("userId", AppConfig.userId);
        map.put("demandVehiStatus", activity.carTypeCodeValue);
        map.put("demandVehiLength", activity.goodsTypeCodeText);
        map.put("validDay", activity.effectiveDays);
        map.put("orgId", AppConfig.orgId);
        map.put("rootOrgId", AppConfig.rootOrgId);
        map.put("isInsurance", activity.safeFlag);
        map.put("receiveMan", activity.receiveName);
        map.put("receivePhone", activity.receivePhone);
        map.put("transportTime", activity.transportTime);
        map.put("moreReceivePhone", activity.morePhone);
        // A point is sent only when both its latitude and its longitude are non-zero, so 0.0 acts
        // as unset.
        if(activity.startLatitude!=0.0&&activity.startLongitude!=0.0)
        {
            map.put("nands", String.valueOf(activity.startLatitude));
            map.put("eandw", String.valueOf(activity.startLongitude));
        }
        if(activity.endLatitude!=0.0&&activity.endLongitude!=0.0)
        {
            map.put("nandDes", String.valueOf(activity.endLatitude));
            map.put("eandDes", String.valueOf(activity.endLongitude));
        }
        // Computed from all four values even when a point was left out above, then sent as
        // dualDistance after formatting by DecimalFormatUtil.
        double dis = GeoUtil.getDistance(activity.startLatitude,activity.startLongitude,activity.endLatitude,activity.endLongitude);

        map.put("dualDistance", DecimalFormatUtil.formatDouble(Double.valueOf(dis)));

        Map map1 = new HashMap();
        map1.put("inCode", "140012");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            String jsonBody = HttpManager.postJson(activity, (Map<String, Object>)map1);
            response = HttpManager.parseJson(jsonBody, com.zx.traveler.bean.ISOkCommonBean.class);
        }
        catch(Exception exception)
        {
            // On any exception response stays null, and onSuccess then shows server_busy and
            // restores the button.
            exception.printStackTrace();
        }
    }

}
