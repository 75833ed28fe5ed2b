package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.zxing.view.CanvasRQ;

/**
 * 二维码邀请: the invitation link with the user's id as invitation code, drawn as a QR code for a
 * friend to scan.
 */
public class InviteFriendQRcodeActivity extends BaseActivity {

	CanvasRQ qrCanvas;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friend_qrcode);
		setHeader(0, this, "二维码邀请", 0, null);
		qrCanvas = (CanvasRQ) findViewById(R.id.invite_qrcode);
		// The same link the other invitation shares carry, e.g. base + "?invitationCode=42".
		String inviteUrl = ConfigManager.getInstance(this).getValue("ANDROID_INVITATION_URL") + "?invitationCode="
				+ AppConfig.userId;
		qrCanvas.createQrCode(inviteUrl);
	}
}
