/*
 * Asks the server to change the vehicle on an order of MySimpleOrderActivity with inCode 30007 and
 * reports the reply. doInBackground reads vehicleCode and orderId from the activity and stores the
 * parsed ChangeCarBean in changeCarResult. onSuccess closes the progress dialog and then chooses a
 * message by status.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.ChangeCarBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/*
 * 更换车辆任务。
 *
 * 上传用户id、车辆编号和订单id，根据返回的状态提示结果并刷新列表。
 */
class ChangeCarTask2 extends BackgroundTask {
	final MySimpleOrderActivity activity;

	ChangeCarTask2(MySimpleOrderActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        if (changeCarResult != null) {
            // Success needs both status 200 and the message "SUCESS" spelled as it stands. A 200
            // with any other message, or a status not listed below, shows nothing.
            if ((changeCarResult.getStatus() == 200)
                    && ("SUCESS".equals(changeCarResult.getMessage()))) {
                AppUtil2.showToast("更换车辆成功",activity);
                activity.adapter.notifyDataSetChanged();

                return;
            } else if (changeCarResult.getStatus() == 403
                    || changeCarResult.getStatus() == 505) {
                // Statuses 403 and 505 re-run PushInitializer instead of showing a toast.
                PushInitializer.init(AppUtil2.getContext());
            } else if (changeCarResult.getStatus() == 501) {
                AppUtil2.showToast(changeCarResult.getMessage(),AppUtil2.getContext());
            } else if (changeCarResult.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error,AppUtil2.getContext());
            }
        } else {
            // A null result, from a failed post or parse, is reported as server busy.
            AppUtil2.showToast(activity.getString(R.string.server_busy),activity);
        }
	}

	private ChangeCarBean changeCarResult;

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("vehicleCode", activity.vehicleCode);
		content.put("orderId", activity.orderId);

		Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "30007");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", content);

        try {
            changeCarResult = HttpManager.parseBean(HttpManager.postJson(activity, map), ChangeCarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
