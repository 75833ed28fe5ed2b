/*
 * Shows the signed-in user's QR business card and shares its link. onCreate calls initView, which
 * sets up the WeChat and ShareSDK clients and binds the views, then loadCardInfo. loadCardInfo
 * fills in the name, phone, credit stars, avatar and QR image from AppConfig's static values. When
 * AppConfig has no QR link, QrCodeLoadTask is started instead. The share button opens a bottom
 * dialog whose four entries each get a listener object holding this activity. The package-visible
 * share methods build their messages from the static shareUrl, and the WeChat scene is chosen by
 * sendToSession.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.traveler.R;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppInstallChecker;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BussinessCardQRCodeActivity extends BaseActivity {
	private RatingBar creditRatingBar;
	private ImageView creditStar1;
	private ImageView creditStar2;
	private ImageView creditStar3;
	private ImageView creditStar4;
	private ImageView creditStar5;

	private TextView nameText;
	private TextView phoneText;
	private ImageView headIconView;

	ImageView qrCodeView;
	/** 分享按钮 */
	private ImageView shareButton;

	/**
	 * Static, so its value outlives this activity instance; it is set from AppConfig.qrCodeUrl
	 * when that is not empty.
	 */
	static String shareUrl;
	private BaseDialog shareDialog;

	private final String logTag = "BussinessCardQRCodeActivity";

	/**
	 * Set once in initView from whether the package "com.tencent.mm" is installed.
	 */
	boolean weixinInstalled;
	private IWXAPI weixinApi;

	// 微信分享类别
	boolean sendToSession = true;

	/**
	 * One fixed file in the external storage root, computed when the class loads and shared by the
	 * QQ and QZone shares.
	 */
	private static final String qrCodeImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/share_code1.png";

	/**
	 * 保存二维码图片
	 */
	public static void saveQrCodeToFile(Context context) {
		// The bundled drawable is decoded, compressed to PNG at quality 100, and the bytes are
		// written. This happens only when the file does not exist yet, so later calls reuse the
		// file already there. I/O errors are printed and not rethrown, so callers carry on.
		File file = new File(qrCodeImagePath);
		if (!file.exists()) { // 文件不存在时创建文件
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_code1);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] byteArray = baos.toByteArray();

				FileOutputStream fos = new FileOutputStream(file);
				fos.write(byteArray);
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each of the four entries gets its own listener object built with this activity.
	 */
	private void bindShareDialog(BaseDialog dialog) {
		View contentView = dialog.getContentView();
		/** 分享到微信 */
		LinearLayout inviteWeixin1LL = (LinearLayout) contentView.findViewById(R.id.inviteWeixin1LL);
		/** 分享到微信 */
		LinearLayout inviteWeixin2LL = (LinearLayout) contentView.findViewById(R.id.inviteWeixin2LL);
		/** 分享到QQ */
		LinearLayout inviteQQLL = (LinearLayout) contentView.findViewById(R.id.inviteQQLL);
		/** 分享到QQ空间 */
		LinearLayout qqZoomLL = (LinearLayout) contentView.findViewById(R.id.qqZoomLL);

		inviteWeixin1LL.setOnClickListener(new WeChatShareClickListener(this));
		inviteWeixin2LL.setOnClickListener(new WeChatShareCancelClickListener(this));
		inviteQQLL.setOnClickListener(new QrCodeSaveClickListener(this));
		qqZoomLL.setOnClickListener(new QrCodeShareClickListener(this));
	}

	/**
	 * The five star views in display order, passed to the renderer along with the rating bar.
	 */
	private ArrayList<ImageView> creditStars;

	private void loadCardInfo() {
		nameText.setText(AppConfig.userName);
		phoneText.setText(AppConfig.userPhone);

		creditStars = new ArrayList<ImageView>();

		CommonViewBean credit = new CommonViewBean();

		creditStars.add(creditStar1);
		creditStars.add(creditStar2);
		creditStars.add(creditStar3);
		creditStars.add(creditStar4);
		creditStars.add(creditStar5);

		// Version 1 shows the car owner's credit level; any other value shows the goods level. The
		// boolean tells the renderer which one it has.
		if (AppConfig.currentVersion == 1) {
			// 显示车主等级星
			credit.setCarCreditLevel(AppConfig.carCreditLevel);
			CreditLevelRenderer.render(credit, creditRatingBar, creditStars, true);
		} else {
			credit.setGoodsCreditLevel(AppConfig.goodsCreditLevel);
			CreditLevelRenderer.render(credit, creditRatingBar, creditStars, false);
		}

		// 下载头像
		if (!"".equals(AppConfig.userPicture)) {
			imageLoader.displayImage(AppConfig.userPicture, headIconView, headImageOptions);
		} else {
			if (!"".equals(AppConfig.userFilePath)) {
				File file = new File(AppConfig.userFilePath);
				if (file.exists()) {
					Bitmap bitmap = BitmapUtil.loadBitmap(AppConfig.userFilePath);
					Bitmap cutBitmap = BitmapUtil.toRoundBitmap(bitmap);
					headIconView.setImageBitmap(cutBitmap);
				}
			}
		}
		AppLog.error(logTag, "MyConstants.qrCodeUrl:" + AppConfig.qrCodeUrl);
		// 本地用户分享连接为空，从后台加载
		if ("".equals(AppConfig.qrCodeUrl)) {
			requestShareUrl();
		} else {
			shareUrl = AppConfig.qrCodeUrl;
			imageLoader.displayImage(AppConfig.qrCodeUrl, qrCodeView);
		}
	}

	/**
	 * Appends the current time in ms to the type, e.g. "webpage" and 12345 give "webpage12345"; a
	 * null type yields the time alone.
	 */
	private String buildTransactionId(String type) {
		return (type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ String.valueOf(System.currentTimeMillis()));
	}

	// 请求二维码下载链接
	private void requestShareUrl() {
		new QrCodeLoadTask(this, this).execute();
	}

	private void initView() {
		this.setHeader(0, this, "二维码名片", 0, null);

		// The WeChat API object is created and registered here, before shareToWeixin can use it.
		weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		weixinApi.registerApp("YOUR_WECHAT_APP_ID");

		weixinInstalled = AppInstallChecker.isAppInstalled(this, "com.tencent.mm");

		// ShareSDK is initialised here, before either QQ share asks it for a platform.
		ShareSDK.initSDK(this);

		nameText = (TextView) findViewById(R.id.bussiness_card_name_text);
		phoneText = (TextView) findViewById(R.id.bussiness_card_phone_number);
		headIconView = (ImageView) findViewById(R.id.bussiness_card_headicon_iamge);
		qrCodeView = (ImageView) findViewById(R.id.bussiness_card_qrcode);

		creditRatingBar = (RatingBar) findViewById(R.id.bussiness_card_credit_rating);
		creditStar1 = (ImageView) findViewById(R.id.imageView1);
		creditStar2 = (ImageView) findViewById(R.id.imageView2);
		creditStar3 = (ImageView) findViewById(R.id.imageView3);
		creditStar4 = (ImageView) findViewById(R.id.imageView4);
		creditStar5 = (ImageView) findViewById(R.id.imageView5);

		shareButton = (ImageView) this.findViewById(R.id.btn_right);
		shareButton.setImageResource(R.drawable.head_icon_share);
		// The share button reports to this activity's onClick under the btn_right id.
		shareButton.setOnClickListener(this);
	}

	final void shareToWeixin() {
		// 初始化一个WXWebpageObject，填写url
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;

		// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "扫一扫我名片，马上有惊喜";
		msg.description = "找货找车首选快运物流平台，赶紧来体验喔";
		Log.e(logTag, webpage.webpageUrl + "--------" + msg.description);
		// If the thumbnail fails to build, the error is printed and the message is still sent
		// without it.
		try {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_code1);
			msg.thumbData = BitmapUtil.toPngBytes(bmp, true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 用于唯一标识一个请求
		req.transaction = buildTransactionId("webpage");
		// 分享信息
		req.message = msg;
		// 分享到聊天界面 还是 朋友圈
		if (sendToSession) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		// 调用api接口发送数据到微信
		weixinApi.sendReq(req);
	}

	final void shareToQQ() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle("扫一扫我名片，马上有惊喜");
		sp.setTitleUrl(shareUrl); // 标题的超链接
		sp.setText("找货找车首选快运物流平台，赶紧来体验喔");
		// The QR file is written before its path is set, so the share can read it.
		saveQrCodeToFile(this);
		sp.setImagePath(qrCodeImagePath);
		sp.setSite("发布分享的网站名称");
		sp.setSiteUrl("发布分享网站的地址");

		// Send results go to a QrShareLogListener built with this activity.
		Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
		qq.setPlatformActionListener(new QrShareLogListener(this));
		qq.share(sp);
	}

	final void shareToQZone() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle("扫一扫我名片，马上有惊喜");
		sp.setTitleUrl(shareUrl); // 标题的超链接
		sp.setText("找货找车首选快运物流平台，赶紧来体验喔");
		// Same file step as in shareToQQ; the only differences are the platform lookup and the
		// listener.
		saveQrCodeToFile(this);
		sp.setImagePath(qrCodeImagePath);
		sp.setSite("发布分享的网站名称");
		sp.setSiteUrl("发布分享网站的地址");

		Platform qZone = ShareSDK.getPlatform(QZone.NAME);
		qZone.setPlatformActionListener(new BusinessCardShareListener(this));
		qZone.share(sp);
	}

	@Override
	public void onClick(View v) {

		// Handles only the back and share ids; any other id is ignored.
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;

		case R.id.btn_right:
			shareDialog = PickerDialogs.showBottomDialog(this, R.layout.share_busscard_code);
			bindShareDialog(shareDialog);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussiness_card_qrcode);

		// Binds the views before loadCardInfo writes into them.
		this.initView();

		this.loadCardInfo();
	}
}
