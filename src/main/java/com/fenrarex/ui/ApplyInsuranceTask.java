/*
 * Submits an insurance application built from the activity's insurance record. On success it
 * stores the returned premium id and premium on the activity and opens its confirmation dialog.
 * doInBackground builds the content map under interface code 50047 and keeps the parsed
 * ApplyInsuranceBean. onTaskFinished expects that step to have run and turns the status into
 * toasts, a re-login or the dialog. getLoadingMessage supplies the text shown while the task runs.
 */
package com.fenrarex.ui;

import android.app.Activity;

import com.zx.traveler.R;
import com.zx.traveler.bean.ApplyInsuranceBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 投保申请提交的异步任务
 */
class ApplyInsuranceTask extends ProgressTask {
   final SubmitApplyActivity activity;
    /**
     * Stays null when posting or parsing throws, because the catch block leaves it unset;
     * onTaskFinished then shows the server error toast.
     */
    private ApplyInsuranceBean response;

    ApplyInsuranceTask(SubmitApplyActivity activity,
                              Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onTaskFinished() {
        if (null != response) {
            // Only status 200 with content reaches the dialog; a 200 without content shows a busy
            // message instead.
            if (response.getStatus() == 200) {
                // 提示申请成功
                if (null != response.getContent()) {
                    // 显示提交成功
                    String str = response.getContent().getInfo();
                    // orderId is overwritten with the server's premium id, and that value, not the
                    // order number that was sent, is what showConfirmDialog receives.
                    activity.orderId = response.getContent()
                            .getPremiumId();
                    // The premium from the reply is kept on the activity next to orderId.
                    activity.amount = response.getContent()
                            .getPremium();// 保费
                    AppUtil2.showToast(str, activity);

                    // 显示确认投保的信息框
                    activity.showConfirmDialog(String
                            .valueOf(activity.orderId));
                } else {
                    // 显示内容为空时
                    AppUtil2.showToast("服务器忙,请稍后重试！", activity);
                }
            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
                // 重新登陆
                AppUtil2.showToast("tokendId过期，请重新登录！", activity);
                // Push is initialised again with the activity as context, right after the
                // token-expired toast.
                PushInitializer.init(activity);
            } else if (response.getStatus() == 501) {
                // 显示异常
                AppUtil2.showToast(response.getMessage(),
                        activity.getApplicationContext());
            } else {
                // 其余显示服务器错误
                AppUtil2.showToast(R.string.server_error,
                        activity.getApplicationContext());

            }

        } else {
            // 请求失败或解析失败时显示服务器错误
            AppUtil2.showToast(R.string.server_error,
                    activity.getApplicationContext());
        }
    }

    @Override
    public String getLoadingMessage() {
        // The loading text comes from the submit_apply string resource.
        return AppUtil2.getString2(R.string.submit_apply);
    }

    @Override
    public void doInBackground() {
        // Every value is read straight from activity.insurance, so that record must exist and be
        // filled before the task starts; orderNumber is sent as orderId and the user's phone as
        // billId.
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        content.put("orderId", activity.orderNumber);
        content.put("billId", AppConfig.userPhone);
        content.put("goodsName", activity.insurance
                .getGoodsName());// 货物名称
        content.put("goodsNumber",
                activity.insurance.getPackageNumber());// 包装件数
        content.put("goodsWeight",
                activity.insurance.getGoodsWeight());// 总重量
        content.put("holderName", activity.insurance
                .getGoodsPubMan());// 投保人员
        content.put("holderAdder", "");// 投保人地址
        content.put("recognizeeName",
                activity.insurance.getInrant());// 被保人
        content.put("recognizeeAddr", activity.insurance
                .getInrantAddress());// 被保人地址
        content.put("recognizeeIdCard",
                activity.insurance.getInrantIdCard());// 被保人证件号
        content.put("recognizeePhone",
                activity.insurance.getInrantPhone());// 被保人电话
        content.put("plateNumber",
                activity.insurance.getCarNumber());// 车牌号
        content.put("transportType",
                activity.insurance.getTransportTypeId());// 运输方式
        content.put("sourcePlace", activity.insurance
                .getStartAddress());// 起运地
        content.put("desPlace", activity.insurance.getEndAddress());// 目的地
        content.put("mainGlausesCode",
                activity.insurance.getMainInranceTypeValue());// 主险编号
        content.put("additiveNo",
                activity.insurance.getLesserInranceTypeValue());// 附加险编号
        content.put("additive",
                activity.insurance.getLesserInranceTypeName());// 附加险类型
        content.put("effDate",
                activity.insurance.getWritPermisionTime());// 保单生效日期
        content.put("deliveryBegin",
                activity.insurance.getTransportTime());// 货物开运时间
        content.put("premium",
                activity.insurance.getPayMoney());// 保费
        // This is the premium id held on the insurance record, separate from the one the reply
        // later writes into activity.orderId.
        content.put("premiumId",
                activity.insurance.getPremiumId());
        content.put("insuredAmount",
                activity.insurance.getInranceMoney());// 保险金额
        content.put("goodsTypeNo",
                activity.insurance.getGoodsTypeId()); // 货物类型编号

        // The envelope always carries inCode, tokenId and content, the same shape every request in
        // these tasks posts.
        Map postMap = new HashMap();
        // 设置接口编号
        postMap.put("inCode", "50047");
        // 设置token值
        postMap.put("tokenId", AppConfig.tokenId);
        // 设置各项内容
        postMap.put("content", content);
        AppLog.error("SubmitApplyActivity", "map2:" + content);
        // An exception leaves response null and prints nothing, so a network failure and a parse
        // failure both end in the server error toast.
        try {
            String json = HttpManager.postJson(
                    activity, postMap);
            AppLog.debug("SubmitApplyActivity", "josnBody:" + json);
            response = HttpManager.parseJson(
                    json, ApplyInsuranceBean.class);
        } catch (Exception e) {
        }
    }

}
