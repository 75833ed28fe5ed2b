/*
 * Invitation screen: it builds an invite link from a configured base URL plus the current user id.
 * The link can be shared through the WeChat SDK, through ShareSDK's QQ, QZone and Sina Weibo
 * platforms, or by SMS, and other taps open a QR code screen or one of two record screens.
 * onCreate has to run first, because it registers the WeChat API, reads config and sets the
 * shareUrl and shareText that every share method reads. The QQ, QZone and Weibo paths share a logo
 * image that saveLogo writes to external storage.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.AppInstallChecker;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class InviteFriendStep1Activity extends BaseActivity {

    private LinearLayout weixinLayout1;
    private LinearLayout weixinLayout2;
    /**
     * Checked once in onCreate; both WeChat buttons read this cached value rather than checking
     * again.
     */
    private boolean weixinInstalled;
    private LinearLayout inviteFriendLayout;
    private LinearLayout inviteQQLayout;
    private LinearLayout qqZoomLayout;
    private LinearLayout sinaLayout;
    private LinearLayout qrLayout;
    private LinearLayout hadInviteLayout;
    private LinearLayout registerSuccessLayout;
    TextView hadInviteTxt;
    TextView registerSuccessTxt;
    TextView redPacketTxt;

    /**
     * Created and registered in onCreate; only shareWeixinWebpage sends through it.
     */
    private IWXAPI wxApi;
    private String shareText = "";
    private ConfigManager config;
    private String smsContent;
    private String shareUrl;
    /**
     * Chooses the WeChat scene: true sends to a chat session, false to the timeline. onClick sets
     * it just before each WeChat share.
     */
    private boolean sendToFriend = true;
    /**
     * Fixed path of the logo PNG on external storage, computed once when the class loads; saveLogo
     * writes it, and the three ShareSDK paths pass it as the image.
     */
    private static final String F = Environment.getExternalStorageDirectory().getAbsolutePath() + "/messgae_logo.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so the API is ready by the time a WeChat button can
        // be tapped.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        setContentView(R.layout.invite_friend_step1);
        setHeader(0, this, "邀请好友", 0, null);
        weixinInstalled = AppInstallChecker.isAppInstalled(this, "com.tencent.mm");
        config = ConfigManager.getInstance(this);
        // The invite link is the ANDROID_INVITATION_URL config value with the user id as the
        // invitationCode query value.
        shareUrl = config.getValue("ANDROID_INVITATION_URL") + "?invitationCode="+ AppConfig.userId;
        // shareText starts empty, so this step always fills in the default share text.
        if ("".equals(shareText)) {
            shareText = "推荐使用【蓝鲸货运】免费APP，发货找车都挺好，赶快下载使用吧！";
        }
        if ("".equals(shareUrl)) {
            shareUrl = "http://zhushou.360.cn/detail/index/soft_id/2806750";
        }
        initViews();
        loadData();
        // ShareSDK is used only by the click handlers, so initialising it after the views are
        // wired is early enough.
        ShareSDK.initSDK(this);
    }

    // 生成唯一的请求字符串
    private String makeTransactionId(String type) {
        // The result is the type prefix followed by the current epoch milliseconds; two calls with
        // the same type in the same millisecond give the same string.
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    private void initViews() {
        hadInviteTxt = (TextView) findViewById(R.id.invite_friend_hadinvite_txt);
        registerSuccessTxt = (TextView) findViewById(R.id.invite_friend_registersuccess_txt);
        redPacketTxt = (TextView) findViewById(R.id.invite_friend_redpacket_txt);
        weixinLayout1 = (LinearLayout) findViewById(R.id.inviteWeixin1LL);
        weixinLayout2 = (LinearLayout) findViewById(R.id.inviteWeixin2LL);
        inviteFriendLayout = (LinearLayout) findViewById(R.id.inviteFriendLL);
        inviteQQLayout = (LinearLayout) findViewById(R.id.inviteQQLL);
        qqZoomLayout = (LinearLayout) findViewById(R.id.qqZoomLL);
        sinaLayout = (LinearLayout) findViewById(R.id.xinlangLL);
        qrLayout = (LinearLayout) findViewById(R.id.inviteqrLL);
        hadInviteLayout = (LinearLayout) findViewById(R.id.invite_friend_hadinvite_ll);
        registerSuccessLayout = (LinearLayout) findViewById(R.id.invite_friend_registersuccess_ll);
        // Every layout routes to this activity's onClick, which dispatches on the view id.
        weixinLayout1.setOnClickListener(this);
        weixinLayout2.setOnClickListener(this);
        inviteFriendLayout.setOnClickListener(this);
        inviteQQLayout.setOnClickListener(this);
        qqZoomLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        qrLayout.setOnClickListener(this);
        hadInviteLayout.setOnClickListener(this);
        registerSuccessLayout.setOnClickListener(this);
    }

    /**
     * Static, so it can be called with any Context. It writes only when the file is absent, so an
     * existing file at F is reused as is. Errors are printed and swallowed, and callers still pass
     * F to the share.
     */
    public static void saveLogo(Context context) {
        File file = new File(F);
        if (file.exists()) {
            return;
        }
        try {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.messgae_logo);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] photoBytes = baos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(photoBytes);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    /**
     * Sends the invite link as a WeChat webpage message; the scene comes from sendToFriend, so
     * callers must set that first.
     */
    private void shareWeixinWebpage() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "掌“蓝鲸货运”,发货找车不用愁！";
        msg.description = shareText;
        AppLog.error("InviteFriendStep1Activity", webpage.webpageUrl + "--------" + msg.description);
        // If the thumbnail fails to encode, the message is still sent without thumbData.
        try {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.messgae_logo);
            msg.thumbData = BitmapUtil.toPngBytes(thumb, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId("webpage");
        req.message = msg;
        if (sendToFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    private void loadData() {
        // Runs from onCreate after initViews, so the text view fields are already bound when the
        // task starts.
        new InviteStep1Task(this, this).start();
    }

    private void sendSms(String content) {
        // An smsto: URI with no number opens the SMS composer with only the body filled in,
        // leaving the recipient to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    private void shareToWeibo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ShareByAppClient", "true"); // 使用客户端分享
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, map);

        Platform.ShareParams sp = new Platform.ShareParams();
        // The link is appended straight after the text, with no separator.
        sp.setText(shareText + shareUrl);
        // saveLogo runs before the share reads F, so the file exists on first use unless writing
        // it failed.
        saveLogo(this);
        sp.setImagePath(F);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new InviteShareLogListener(this));
        weibo.share(sp);
    }

    private void shareToQZone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("掌“蓝鲸货运”,发货找车不用愁！");
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setText(shareText + shareUrl);
        saveLogo(this);
        sp.setImagePath(F);
        sp.setSite("发布分享的网站名称");
        sp.setSiteUrl("发布分享网站的地址");
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new InviteShareQuietListener(this));
        qzone.share(sp);
    }

    private void shareToQQ() {
        // The QQ share, like QZone, sets a title and title link besides the text and image.
        saveLogo(this);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("掌“蓝鲸货运”,发货找车不用愁！");
        sp.setTitleUrl(shareUrl);
        sp.setText(shareText + shareUrl);
        sp.setImagePath(F);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new InviteShareSilentListener(this));
        qq.share(sp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids come from the shared header set in onCreate, and both close the screen.
            case R.id.btn_left_ll:
            case R.id.btn_left: { // 返回按钮
                finish();
                break;
            }
            case R.id.invite_friend_hadinvite_ll: {// 邀请详情
                Intent intent = new Intent(this, InviteFriendRecodeActivity.class);
                // titleTag selects which record list InviteFriendRecodeActivity shows: 1 here for
                // invites, 2 below for registrations.
                intent.putExtra("titleTag", 1);
                startActivity(intent);
                break;
            }
            case R.id.invite_friend_registersuccess_ll: {// 注册成功详情
                Intent intent = new Intent(this, InviteFriendRecodeActivity.class);
                intent.putExtra("titleTag", 2);
                startActivity(intent);
                break;
            }
            case R.id.inviteFriendLL: {
                smsContent = config.getValue("INVITE_SMS"); // 得到短信内容
                // The SMS body is a fixed invite-register page address with the user id as
                // invitationCode.
                sendSms("http://www.logistics-app.example/portal/invite_register1.html?invitationCode=" + AppConfig.userId);
                break;
            }
            case R.id.inviteqrLL: {
                // Each share case logs a StatService event with count 1 before acting, so the
                // event is recorded even when the share cannot proceed.
                StatService.onEvent(this, "QrcodeFriend", getString(R.string.qrcode_friend), 1);
                Intent qrIntent = new Intent(this, InviteFriendQRcodeActivity.class);
                startActivity(qrIntent);
                break;
            }
            case R.id.inviteWeixin1LL: {
                StatService.onEvent(this, "InviteWeixin", getString(R.string.weiXinShare), 1);
                sendToFriend = true;
                // When WeChat is missing, only a toast is shown; the event above has already been
                // logged.
                if (weixinInstalled) {
                    shareWeixinWebpage();
                } else {
                    AppUtil2.showToast("请先安装微信！", this);
                }
                break;
            }
            case R.id.inviteWeixin2LL: {
                StatService.onEvent(this, "Wechatmoments", getString(R.string.wechatmoments), 1);
                sendToFriend = false;
                if (weixinInstalled) {
                    shareWeixinWebpage();
                } else {
                    AppUtil2.showToast("请先安装微信！", this);
                }
                break;
            }
            case R.id.qqZoomLL: {
                StatService.onEvent(this, "QQzoom", getString(R.string.qq_zoom), 1);
                shareToQZone();
                break;
            }
            case R.id.inviteQQLL: {
                StatService.onEvent(this, "QQFriend", getString(R.string.qq_friend), 1);
                shareToQQ();
                break;
            }
            case R.id.xinlangLL: {// 新浪微博
                StatService.onEvent(this, "XinLang", getString(R.string.xin_lang), 1);
                shareToWeibo();
                break;
            }

            default:
                break;
        }
    }
}
