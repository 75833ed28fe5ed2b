/*
 * Background task that places an order for the car and goods chosen in SelectCarOrderActivity.
 * doInBackground sends vehicleCode and goodsId from the activity plus the linkMan and billId given
 * at construction, and parses the reply into a SelectCarOrderBean. onSuccess counts only status
 * 200 with isOK "Y" as success: it opens MyOrderActivity with isDoing set and finishes the current
 * screen. Any other reply toasts the server's message, and a null reply toasts the server-error
 * string.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.SelectCarOrderBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交预下单
 */
class SubmitOrderTask3 extends BackgroundTask {

    final SelectCarOrderActivity activity;

    private SelectCarOrderBean response;
    /**
     * linkMan and billId come from the caller, while vehicleCode and goodsId are read from the
     * activity only when the request is built.
     */
    private final String linkMan;
    private final String billId;

    SubmitOrderTask3(SelectCarOrderActivity activity, Context context, String linkMan, String billId) {
        super(context);
        this.activity = activity;
        this.linkMan = linkMan;
        this.billId = billId;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                // Only the exact "Y" counts as placed; any other value, including null, shows the
                // server's message instead.
                if ("Y".equals(response.getContent().getIsOK())) {
                    Intent intent = new Intent(activity, MyOrderActivity.class);
                    intent.putExtra("isDoing", true);
                    activity.startActivity(intent);
                    activity.finish();
                    Toast.makeText(activity, "下单成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userId", AppConfig.userId);
        parameters.put("vehicleCode", activity.vehicleCode);
        parameters.put("goodsId", activity.goodsId);
        parameters.put("userId", AppConfig.userId);
        parameters.put("linkMan", linkMan);
        parameters.put("billId", billId);

        Map<String, Object> params = new HashMap<>();
        params.put("inCode", "140011");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", parameters);
        // Exceptions are printed and leave response null, which onSuccess reports with the
        // server-error toast.
        try {
            response = HttpManager.parseJson(HttpManager
                    .postJson(activity, params), SelectCarOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
