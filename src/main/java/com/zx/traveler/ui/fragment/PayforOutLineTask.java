/*
 * Sends a background request with the current user id, phone, login type "1" and app and device
 * details, then parses the reply into payforOutLine. onSuccess reacts only to a null result, which
 * comes from a failed request or parse, by showing the server_busy toast. Both the request content
 * and the raw reply are logged at error level under the owner's tag.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayforOutLineBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class PayforOutLineTask extends BackgroundTask {
    /**
     * Null if the request or parsing threw.
     */
    private PayforOutLineBean payforOutLine;
    final LoginPwdFragment owner;

    PayforOutLineTask(LoginPwdFragment owner, Context context){
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if(payforOutLine!=null){
            if(payforOutLine.getStatus()==200 && payforOutLine.getContent()!=null){
                "Y".equals(payforOutLine.getContent().getInfo());
            }
        }else{
            AppUtil2.showToast(R.string.server_busy,AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        // Read from AppConfig, so it holds the phone of the last successful login.
        content.put("billId", AppConfig.userPhone);//billId	 手机号或登陆账号
        content.put("loginType", "1");
        String versionName = AppInfo.getVersionName(AppUtil2.getContext());
        content.put("appVerNo", versionName);//版本号
        content.put("appOsVer", Build.VERSION.RELEASE);
        content.put("mobileType", Build.MODEL);//手机型号
        content.put("mobileBrand", Build.BRAND);//手机品牌

        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "100011");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", content);

        Log.e(owner.tag,content.toString());

        try {
            //发送请求
            String josnBody = HttpManager.postJson(owner.getActivity(),body);
            // json解析
            payforOutLine = HttpManager.parseBean(josnBody, PayforOutLineBean.class);

            // Logged only after parsing succeeds, since an exception from postJson or parseBean
            // skips this line.
            Log.e(owner.tag,josnBody);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
