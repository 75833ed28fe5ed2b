/*
 * Receives WeChat SDK callbacks for login and other requests. onCreate and onNewIntent pass the
 * launching intent to the SDK, which calls back onResp. onResp turns the result code into a toast
 * or, for a successful login, starts the login task with the returned code, and then closes the
 * activity. AppConfig.wxAuthPending marks a login in progress, telling login results apart from
 * others, and is cleared whenever a login outcome is handled.
 */
package com.zx.traveler.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.BaseActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.g.login.TaskStarter;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler
{

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);


	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the newest intent when this activity instance is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{

	}

	@Override
	public void onResp(BaseResp resp)
	{
		int type = resp.errCode;
		switch (type)
		{
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				// For denied and cancelled results the pending flag only selects the
				// login-specific message, and is then cleared.
				if(AppConfig.wxAuthPending)
				{
					AppConfig.wxAuthPending = false;
					AppUtil2.showToast(R.string.errcode_deny_author,this);
				}
				else
				{
					AppUtil2.showToast(R.string.errcode_deny,this);
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if(AppConfig.wxAuthPending)
				{
					AppConfig.wxAuthPending = false;
					AppUtil2.showToast(R.string.errcode_cancel_login,this);
				}
				else
				{
					AppUtil2.showToast(R.string.errcode_cancel,this);
				}
				break;
			case BaseResp.ErrCode.ERR_OK:
				if(AppConfig.wxAuthPending && resp instanceof SendAuth.Resp)
				{
					AppConfig.wxAuthPending = false;
					// The cast to SendAuth.Resp relies on this being a login response, which is
					// why it sits behind the pending flag and the type check.
					TaskStarter.start(((SendAuth.Resp) resp).code, this,AppConfig.loginType);
				}
				else
				{
					AppUtil2.showToast(R.string.errcode_success,this);
				}
				break;
			default:
				AppUtil2.showToast(R.string.errcode_unknown,this);
				break;
		}
		// Runs for every result code, including those reaching the default branch.
		finish();
	}

	@Override
	public void onClick(View view)
	{
	}
}
