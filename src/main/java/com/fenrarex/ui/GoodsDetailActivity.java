/*
 * Shows one freight goods listing and lets the user call or chat with its owner, bid on it or take
 * it with a car, view its location and picture, and share it. onCreate reads configuration and
 * intent extras, fills the share link from the goods id and current user id, binds views and
 * starts a background load behind a cancellable progress dialog. Every click is routed through
 * onClick by view id, including rows inside the share, bid and empty dialogs, which are wired back
 * to this activity once each dialog is inflated. Opening the bid dialog restarts a one-second
 * countdown timer that onDestroy cancels. Results from the car and car-source pickers come back
 * through onActivityResult, which either shows the chosen plate or submits an order.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppInstallChecker;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.ExpandableTextView;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

public class GoodsDetailActivity extends BaseActivity {
    private BaseDialog shareDialog;
    private LinearLayout weixinFriendLayout, weixinMomentsLayout, qqZoneLayout, qqFriendLayout;
    SquareCenterImageView goodsIcon;
    TextView nameText, distanceValueText, addressText, goodsNameText, goodsTypeText, publishTimeText, bidTimeText, packTimeText, goodsWeightText, distanceText, startAddressText, endAddressText;
    ExpandableTextView remarkText;
    ImageView auctionIcon, headIcon, authIcon1, telephoneIcon, bidAgainIcon;
    private ImageView chatIcon;
    ImageView picture1, picture2, picture3, picture4, picture5;
    RatingBar ratingBar;
    TextView privacyText,privacyOrTimeText,goodsStateText,timeLimitText, needCarTypeText, needCarLengthText;
    private LinearLayout freightLayout;
    TextView freightText;
    List<SearchAnswerGoodsContentItemBean> goodsList = new ArrayList<SearchAnswerGoodsContentItemBean>();
    /**
     * All these ids default to "" so string comparisons and the share-link substitution work
     * before extras are read; isBidd equal to "1" switches the screen into bidding mode throughout
     * the class.
     */
    String goodsId = "", vehicleCode = "", carSourceId = "", extraTitle, shareTitle, orderState,shareDesc,isBidd, serviceNumber ;
    private String plateNumber = "";
    private String shareUrl;
    protected String pictureUrl, detailLocation, serviceTitle;
    private String shareGoodsUrl, customerPhone;
    private String tradeNotice = "远航市场为货运交易提供担保，确保交易安全！需要交易请到远航物流交易大厅进行交易，地址示例路测试。联系电话：12300000000";
    private String baiYunOrgId, compOrgName, compOrgKey;
    SearchAnswerGoodsContentItemBean goodsBean;
    private ImageView shareIcon;
    ImageView authIcon2;
    private TextView paysCountText;
    TextView selectCarText;
    private TextView lowestMoneyText;
    TextView daysText, hoursText, minutesText, secondsText;
    BaseDialog bidDialog;
    protected BaseDialog emptyDialog;
    private IWXAPI wxApi;
    private HashMap<String, String> compOrgMap;
    private ConfigStore configStore;
    private LinkedList<MyCarSourceItem> carSourceItems;
    ProgressDialog loadingDialog;
    private ProgressDialog submitDialog;
    private ConfigManager configManager;
    /**
     * isWeixinFriend picks the WeChat scene in shareToWeChat and must be set by the click case
     * before that call; isFromMyCarSource decides which branch onBidButtonClick takes.
     */
    private boolean isWeixinFriend = true, isFromMyCarSource = false;
    private boolean isFromMyGoodsSourceItem, isFromOrderDetail, isGoods;
    boolean isChecked = false;
    /**
     * Request codes for the car and car-source pickers, matched against requestCode in
     * onActivityResult; they do not collide with the 0, 2 and 3 codes handled there.
     */
    private int selectCarRequest = 110, selectCarSourceRequest = 120;
    private boolean weixinInstalled;
    private LinearLayout bottomLayout;
    /**
     * Computed once when the class loads; saveLogo writes the logo PNG here so the QQ and QZone
     * shares can pass a file path instead of a resource.
     */
    private static final String LOGO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/messgae_logo.png";
    private Timer timer;
    private GoodsDetailTimerTask timerTask;
    /**
     * Two-digit countdown parts written by updateCountdown for the bid dialog.
     */
    protected String daysStr, hoursStr, minutesStr, secondsStr;
    /**
     * Whole seconds until the bid deadline; zero or negative means the deadline has passed.
     */
    long remainSeconds;
    int certifiedCount, uncertifiedCount;
    String bidEndTime;
    Dialog confirmDialog;
    String commentsUser, goodsOrgId,chatUserName,chatUserId;
    /**
     * Set to true by updateCountdown once the remaining time reaches zero.
     */
    boolean timeExpired;
    int positionA = 0, positionB = 0;
    /**
     * Given to RequestUtil.loadBiddPrice in showBidDialog together with the bid-panel text views.
     */
    Handler handler = new GoodsDetailHandler(this);
    EditText payMoneyEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // The WeChat API object must be created and registered before shareToWeChat sends a
        // request; the install check runs only here, so installing WeChat while this screen is
        // open is not noticed.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        weixinInstalled = AppInstallChecker.isAppInstalled(this, "com.tencent.mm");
        configManager = ConfigManager.getInstance(this);
        //货运组织id
        baiYunOrgId = configManager.getValue("BAI_YUN_ORG_ID");
        //客服电话
        customerPhone = configManager.getValue("BAIYUN_CUSTOMER_PHONE");
        configStore = ConfigStore.getInstance(this);
        // The first configured organisation key is used as the default; with an empty list
        // compOrgKey stays null and compOrgName comes from a null-key lookup.
        compOrgMap = configStore.getCodeNameMap("OREDER_COMP_ORG");
        List<String> compOrgList = configStore.getValues("OREDER_COMP_ORG");
        if (compOrgList.size() > 0) {
            compOrgKey = compOrgList.get(0);
        }
        //取第一个组织的名称
        compOrgName = compOrgMap.get(compOrgKey);
        shareGoodsUrl = configManager.getValue("SHARE_GOODS_URL");
        // An empty configured value falls back to a built-in template containing the {0} and {1}
        // placeholders that are filled further down.
        if ("".equals(shareGoodsUrl)) {
            //分享货源的url
            shareGoodsUrl = "http://203.0.113.250:20002/invitation/shareGoodDetail.html?goodsId={0}&userId={1}";
        }
        ShareSDK.initSDK(this);
        Bundle bundle = getIntent().getExtras();
        carSourceItems = new LinkedList<MyCarSourceItem>();
        // Without extras goodsId stays "" and every source flag stays false.
        if (bundle != null) {
            isFromMyCarSource = bundle.getBoolean("isfromMyCarSource", false);
            // Car source id, plate and vehicle code are read only when arriving from the user's
            // own car sources; otherwise they keep "" and showBidDialog leaves the picker label
            // alone.
            if (isFromMyCarSource) {
                //从我的车源进入，则从传递的值里面读取相应的车源id、车牌号和车辆编码
                carSourceId = bundle.getString("carSourceId");
                plateNumber = bundle.getString("plateNumber");
                vehicleCode = bundle.getString("vehicleCode");
            }
            //获取货源id
            goodsId = bundle.getString("goodsId");
            isBidd = bundle.getString("isBidd");
            isFromMyGoodsSourceItem = bundle.getBoolean("isFromMyGoodsSourceItem");
            isFromOrderDetail = bundle.getBoolean("isFromOrderDetail");
            isGoods = bundle.getBoolean("isGoods");
        }
        if (!"".equals(shareGoodsUrl)) {
                // Both placeholders are replaced in one pass, e.g. goodsId "88" and userId 5 turn
                // "goodsId={0}&userId={1}" into "goodsId=88&userId=5".
                shareUrl = StringUtils.replaceEach(shareGoodsUrl, new String[]{"{0}", "{1}"}, new String[]{goodsId,""+AppConfig.userId});
        }
        AppLog.error("GoodsDetailActivity", "cfgValueURl===" + shareUrl);
        AppLog.debug("GoodsDetailActivity", goodsId);
        initViews();
        // Bound here rather than in initViews; it still needs setContentView to have run first.
        distanceText = (TextView) findViewById(R.id.tv_goods_distance);
        // Listings opened from the user's own goods or from an order detail get no bottom action
        // bar, so bidding and calling are not offered there.
        if (isFromMyGoodsSourceItem || isFromOrderDetail) {
            bottomLayout.setVisibility(View.GONE);
        }
        // In bidding mode the auction icon becomes clickable and the bid button image is swapped;
        // otherwise the auction icon is hidden.
        if ("1".equals(isBidd)) {
            auctionIcon.setOnClickListener(this);
            bidAgainIcon.setImageResource(R.drawable.bottom_btn_auction);
        } else {
            auctionIcon.setVisibility(View.GONE);
        }
        // The dialog is cancellable so the user can leave it while the load runs; it is not
        // dismissed in this method.
        loadingDialog = ProgressDialog.show(GoodsDetailActivity.this, null, "正在加载...");
        loadingDialog.setCancelable(true);
        loadGoodsDetail();
    }

    /**
     * Binds the layout views and registers this activity as click listener for the ones handled in
     * onClick; it must run after setContentView and before onCreate touches auctionIcon,
     * bidAgainIcon and bottomLayout.
     */
    private void initViews() {
        shareIcon = (ImageView) findViewById(R.id.shareIV);
        shareIcon.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_goodsDetail_bottom);
        auctionIcon = (ImageView) findViewById(R.id.iv_goods_detail_auction);     //拍卖
        headIcon = (ImageView) findViewById(R.id.iv_head_icon);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        nameText = (TextView) findViewById(R.id.tv_name);
        addressText = (TextView) findViewById(R.id.tv_goods_detail_address_value);
        distanceValueText = (TextView) findViewById(R.id.tv_goods_detail_distance_value);
        packTimeText = (TextView) findViewById(R.id.tv_goods_pack_time);
        startAddressText = (TextView) findViewById(R.id.tv_goods_detail_start_address);   //起始地
        endAddressText = (TextView) findViewById(R.id.tv_goods_detail_end_address);       //目的地
        //货源图片
        picture1 = (ImageView) findViewById(R.id.imageView1);
        picture2 = (ImageView) findViewById(R.id.imageView2);
        picture3 = (ImageView) findViewById(R.id.imageView3);
        picture4 = (ImageView) findViewById(R.id.imageView4);
        picture5 = (ImageView) findViewById(R.id.imageView5);
        goodsNameText = (TextView) findViewById(R.id.goodsNameTV);
        goodsTypeText = (TextView) findViewById(R.id.goodsTypeTV);
        goodsWeightText = (TextView) findViewById(R.id.goodsWeightSquareTV);
        goodsIcon = (SquareCenterImageView) findViewById(R.id.iv_goods_detail_icon);
        goodsIcon.setOnClickListener(this);
        remarkText = (ExpandableTextView) findViewById(R.id.tv_goods_detail_beizhu);
        privacyText = (TextView) findViewById(R.id.tv_privace);
        needCarTypeText = (TextView) findViewById(R.id.tv_goodsDetail_needCartype);
        needCarLengthText = (TextView) findViewById(R.id.tv_goodsDetail_needCarLength);
        goodsStateText = (TextView) findViewById(R.id.orderDetail_goods_state);
        privacyOrTimeText = (TextView) findViewById(R.id.tv_privace_orTime);
        publishTimeText = (TextView) findViewById(R.id.tv_goods_detail__publish_time);
        bidTimeText = (TextView) findViewById(R.id.tv_goods_detail_biddtime);
        bidAgainIcon = (ImageView) findViewById(R.id.iv_goods_detail_bid_agains);
        chatIcon = (ImageView) findViewById(R.id.iv_goods_chat);
        chatIcon.setOnClickListener(this);
        authIcon1 = (ImageView) findViewById(R.id.iv_authou1);
        //给货主打电话
        telephoneIcon = (ImageView) findViewById(R.id.iv_goods_detail_telephone_connect);
        authIcon2 = (ImageView) findViewById(R.id.iv_authou2);
        // The second authentication badge starts hidden.
        authIcon2.setVisibility(View.GONE);
        telephoneIcon.setOnClickListener(this);
        //我要投标
        bidAgainIcon.setOnClickListener(this);
        timeLimitText = (TextView) findViewById(R.id.tv_goods_time_limit);
        freightLayout = (LinearLayout) findViewById(R.id.ll_goods_freight);
        freightText = (TextView) findViewById(R.id.tv_goods_freight);
        findViewById(R.id.goodsDetailTV).setOnClickListener(this);
        //返回
        findViewById(R.id.iv_goods_detail_go_back).setOnClickListener(this);
        //查看评价
        findViewById(R.id.ll_lookApprise).setOnClickListener(this);
        findViewById(R.id.myLocationLL).setOnClickListener(this);
    }

    /**
     * 分享到微信
     */
    private void shareToWeChat() {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webPage = new WXWebpageObject();
        // Message content comes from shareUrl, shareTitle and shareDesc as they stand when the
        // user taps a WeChat row.
        webPage.webpageUrl = shareUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareTitle;
        msg.description = shareDesc;
        AppLog.error("GoodsDetailActivity", webPage.webpageUrl + "--------" + msg.description);
        // A failure while encoding the thumbnail is only printed, so the share still goes out
        // without a thumbnail.
        try {
            byte[] icon = BitmapUtil.toPngBytes(BitmapFactory.decodeResource(getResources(), R.drawable.messgae_logo), true);
            msg.thumbData = icon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 设置请求的唯一标示
        req.transaction = buildTransaction("webpage");
        // 分享的内容
        req.message = msg;
        // The chat scene targets a single friend, the timeline scene posts to moments.
        if (isWeixinFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * 分享到qq空间
     */
    private void shareToQZone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        // The link is appended to the description so it also appears in the body text, not only
        // behind the title.
        sp.setText(shareDesc + shareUrl);
        // 保存要分享的图片，LOGO_PATH是图片的路径
        saveLogo(this);
        sp.setImagePath(LOGO_PATH);
        sp.setSite("发布分享的网站名称");
        sp.setSiteUrl("发布分享网站的地址");
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new GoodsShareListener(this));
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ() {
        // Same flow as the QZone share but without site fields and with its own callback class;
        // the logo file is written first for the same reason.
        saveLogo(this);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setText(shareDesc + shareUrl);
        sp.setImagePath(LOGO_PATH);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new GoodsShareCallback(this));
        // 执行图文分享
        qq.share(sp);
    }

    /**
     * A null type yields only the millisecond count; otherwise the type is prefixed, e.g.
     * "webpage123456".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void loadGoodsDetail() {
        new GoodsDetailLoadTask(this, GoodsDetailActivity.this).start();
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made on every click but only the auction and car-picker cases fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The back arrow and the title text both close the screen.
            case R.id.iv_goods_detail_go_back:
            case R.id.goodsDetailTV:
                finish();
                break;
            case R.id.shareIV:
                // The share dialog is inflated anew on each tap, so its four rows are wired to
                // onClick again every time.
                shareDialog = PickerDialogs.showBottomDialog(this, R.layout.share_pick_dialog);
                bindShareDialog(shareDialog);
                break;
            case R.id.iv_goods_detail_auction:
                //货源拍卖列表
                bundle.putString("goodsId", goodsId);
                IntentUtil.startActivity(GoodsDetailActivity.this, PayMoneyDetailActivity.class, bundle);
                break;
            case R.id.myLocationLL:
                //地图位置查看
                if (goodsList.size() > 0 && !StringUtils.isEmpty(detailLocation)) {
                    SearchAnswerGoodsContentItemBean item = goodsList.get(0);
                    Intent intent = new Intent(this, MyLocationActivity.class);
                    intent.putExtra("start_tag", "3");
                    intent.putExtra("isGoodsDetail", true);
                    intent.putExtra("latitude", item.getNands());
                    intent.putExtra("longitude", item.getEandw());
                    intent.putExtra("startAddress", goodsBean.getHsourceProvince() + goodsBean.getHsourceRegion() +
                            goodsBean.getHsourceCounty());
                    intent.putExtra("endAddress", goodsBean.getHdesProvince() + goodsBean.getHdesRegion() +
                            goodsBean.getHdesCounty());
                    intent.putExtra("goodsId", item.getGoodsId());
                    intent.putExtra("url", item.getHuserPriceUrl());
                    intent.putExtra("userName", item.getHlinkMan());
                    intent.putExtra("goodsTypeName", item.getGoodsName());
                    intent.putExtra("unitName", item.getWeight());
                    intent.putExtra("detailLocation", detailLocation);
                    startActivity(intent);
                } else {
                    AppUtil2.showToast("没有获取到相应信息", getApplicationContext());
                }
                break;
            case R.id.iv_goods_detail_icon:
                //如果有图片就显示大图
                if (pictureUrl != null && pictureUrl.startsWith("http:") && goodsIcon.getDrawable() != null) {
                    String bigPictureUrl = ValidateUtil.insertSuffix("_big", pictureUrl);
                    Intent intent_PicShowDetail = new Intent(GoodsDetailActivity.this, SpaceImageDetailActivity.class);
                    intent_PicShowDetail.putExtra("pictureUrl", bigPictureUrl);
                    //获取图片在屏幕上的位置
                    int[] screenLocation = new int[2];
                    goodsIcon.getLocationOnScreen(screenLocation);
                    intent_PicShowDetail.putExtra("locationX", screenLocation[0]);
                    intent_PicShowDetail.putExtra("locationY", screenLocation[1]);
                    intent_PicShowDetail.putExtra("width", goodsIcon.getWidth());
                    intent_PicShowDetail.putExtra("height", goodsIcon.getHeight());
                    startActivity(intent_PicShowDetail);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.iv_goods_detail_telephone_connect:
                //给货主打电话
                if ("1".equals(isBidd)) {
                    AppUtil2.showToast(R.string.bid_no_allow_call_phone, this);
                    return;
                }
                handleContact(0, 1);
                break;
            case R.id.iv_goods_chat:
                if ("1".equals(isBidd)) {
                    AppUtil2.showToast(R.string.bid_no_allow_chat, this);
                    return;
                }
                // When AppConfig.debugMode is true a chat opens only if chatUserId is known and
                // differs from AppConfig.userPhone; when it is false, logged-in users get the
                // bound-phone dialog and others a login prompt with id 4.
                if(AppConfig.debugMode){
                    if(!ValidateUtil.isBlank(chatUserId)){
                        if(!chatUserId.equals(AppConfig.userPhone)){
                            RequestUtil.openChatWithUser("2",chatUserId,chatUserName);
                        }else{
                            AppUtil2.showToast("不能和自己聊天", AppUtil2.getContext());
                        }
                    }else{
                        AppUtil2.showToast("获取用户信息失败！", AppUtil2.getContext());
                    }
                }else{
                    if(AppConfig.loggedIn){
                        DialogUtil.showBoundPhoneDialog(this, false);
                    }else{
                        DialogUtil.showLoginPromptDialog(this, 4);
                    }
                }
                break;
            case R.id.iv_goods_detail_bid_agains:
                // isDoubleClick drops rapid repeat taps; goods owned by the configured
                // organisation record a type "2" call and show its service line instead of
                // entering the bid flow.
                if (!AppUtil2.isDoubleClick()) {
                    if (!ValidateUtil.isBlank(goodsOrgId) && goodsOrgId.equals(baiYunOrgId)) {
                        recordPhoneWithType(goodsBean, "2");
                        DialogUtil.showCallServiceDialog(this, compOrgName, customerPhone, "Y");
                    } else {
                        onBidButtonClick();
                    }
                }
                break;
            case R.id.ll_lookApprise:
                //进入评论列表
                Intent intent = new Intent(GoodsDetailActivity.this, AppraiseListManagerActivity.class);
                // commentsUser identifies whose reviews to list; commentClass 2 and the two flags
                // are passed through unchanged.
                intent.putExtra("areCommentsUser", commentsUser);
                intent.putExtra("commentClass", 2);
                intent.putExtra("isGoods", isGoods);
                intent.putExtra("isFromOrderDetail", isFromOrderDetail);
                startActivity(intent);
                break;
            case R.id.iv_detail_empty:
                // Retry from the empty dialog: close it, re-enable the bid and call buttons and
                // run the same load as onCreate.
                if (emptyDialog != null && emptyDialog.isShowing()) {
                    emptyDialog.setShowing(false);
                    emptyDialog.dismiss();
                }
                bidAgainIcon.setEnabled(true);
                telephoneIcon.setEnabled(true);
                loadingDialog = ProgressDialog.show(GoodsDetailActivity.this, null, "正在加载...");
                loadingDialog.setCancelable(true);
                loadGoodsDetail();
                break;
            case R.id.tv_selectMyCars:
                //我要投标，选择车辆，跳转至我的车辆列表页面
                bundle.putBoolean("selectCar", true);
                bundle.putBoolean("isBiddselectCar", true);
                bundle.putString("biddGoodsId", goodsId);
                IntentUtil.startActivityForResult(GoodsDetailActivity.this, MyCarActivity.class, selectCarRequest, bundle);
                break;
            case R.id.tv_toPay:
                //确定选择车辆进行投标竞价
                String bidMoney = payMoneyEdit.getText().toString().trim();
                // No car is chosen while the picker text still reads its default label, so the
                // label text itself is the check; the amount must also be non-empty before the
                // confirm dialog, which carries the amount, appears.
                if("选择我的车辆".equals(selectCarText.getText().toString().trim())){
                    AppUtil2.showToast("请先选择车辆", GoodsDetailActivity.this);
                }else if(StringUtils.isEmpty(bidMoney)){
                    AppUtil2.showToast("请先输入价格", GoodsDetailActivity.this);
                }else{
                    confirmDialog = DialogUtil.showConfirmCancelDialog(this, "确定要竞价吗？", new GoodsDetailCloseListener(this), new GoodsDetailSelectCarListener(this,bidMoney));
                }
                break;
            case R.id.inviteWeixin1LL:
                //分享到微信朋友
                StatService.onEvent(this, "InviteWeixin", this.getString(R.string.weiXinShare), 1);
                isWeixinFriend = true;
                if (weixinInstalled) {
                    shareToWeChat();
                } else {
                    AppUtil2.showToast("请先安装微信！", this);
                }
                break;
            case R.id.inviteWeixin2LL:
                //分享到微信朋友圈
                StatService.onEvent(this, "Wechatmoments", this.getString(R.string.wechatmoments), 1);
                isWeixinFriend = false;
                if (weixinInstalled) {
                    shareToWeChat();
                } else {
                    AppUtil2.showToast("请先安装微信！", this);
                }
                break;
            case R.id.qqZoomLL:
                //分享到qq空间
                StatService.onEvent(this, "QQzoom", this.getString(R.string.qq_zoom), 1);
                shareToQZone();
                break;
            case R.id.inviteQQLL:
                //分享到qq好友
                StatService.onEvent(this, "QQFriend", this.getString(R.string.qq_friend), 1);
                shareToQQ();
                break;
			default:
				break;
        }
    }

    /**
     * key is passed to the not-passed dialog or the audit task, dialogId to the login prompt.
     * goodsBean must already be loaded because its audit flag is read. Goods of the configured
     * organisation record a type "1" call; others record a plain call, then order mode "5" shows
     * the service number, a "no" echoFlag shows the not-passed dialog and any other value creates
     * an audit task.
     */
    private void handleContact(int key, int dialogId) {
        if (AppConfig.debugMode) {
            if(!ValidateUtil.isBlank(goodsOrgId)&&goodsOrgId.equals(baiYunOrgId)){
                recordPhoneWithType(goodsBean, "1");
                DialogUtil.showCallServiceDialog(GoodsDetailActivity.this, "远航物流",customerPhone, goodsBean.getIsGoodAudit());
            }else{
                recordPhone(goodsBean);
                if("5".equals(AppConfig.orderMode)){
                    DialogUtil.showCallServiceDialog(GoodsDetailActivity.this, serviceTitle,serviceNumber, goodsBean.getIsGoodAudit());
                }else{
                    if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
                        DialogUtil.showCheckNotPassDialog(this, key);
                    } else {
                        new GoodsAuditTask(this, key);
                    }
                }
            }
        } else {
            if (AppConfig.loggedIn) {
                DialogUtil.showBoundPhoneDialog(this, false);
            } else {
                DialogUtil.showLoginPromptDialog(this, dialogId);
            }
        }
    }

    /**
     * The logo is written only when the file is missing, so an existing file is reused as is;
     * write errors are printed and ignored, leaving the share to point at a file that may not
     * exist. PNG is lossless, so the quality value of 100 has no effect.
     */
    public static void saveLogo(Context context) {
        File file = new File(LOGO_PATH);
        if (!file.exists()) {
            try {
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.messgae_logo);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] logoData = baos.toByteArray();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(logoData);
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void recordPhone(SearchAnswerGoodsContentItemBean goodsBeanD) {
        // The call record runs on its own task thread and its outcome is not awaited.
        new RecordPhoneTask(this, this, goodsBeanD).start();
    }

    /**
     * Same as recordPhone but also passes the call type, "1" for calling and "2" for bidding in
     * this class.
     */
    private void recordPhoneWithType(SearchAnswerGoodsContentItemBean goodsBeanD,String phoneType) {
        new RecordPhoneWithTypeTask(this, this, goodsBeanD,phoneType).start();
    }

    private void bindShareDialog(BaseDialog dialog) {
        // The rows live inside the dialog's content view, so they must be looked up there rather
        // than through the activity.
        View view = dialog.getContentView();
        weixinFriendLayout = (LinearLayout) view.findViewById(R.id.inviteWeixin1LL);
        weixinMomentsLayout = (LinearLayout) view.findViewById(R.id.inviteWeixin2LL);
        qqZoneLayout = (LinearLayout) view.findViewById(R.id.qqZoomLL);
        qqFriendLayout = (LinearLayout) view.findViewById(R.id.inviteQQLL);
        weixinFriendLayout.setOnClickListener(this);
        weixinMomentsLayout.setOnClickListener(this);
        qqZoneLayout.setOnClickListener(this);
        qqFriendLayout.setOnClickListener(this);
    }

    /**
     * Binds the countdown, price, count, car-picker and amount views of a freshly inflated bid
     * dialog; onClick and onActivityResult use selectCarText and payMoneyEdit, so they rely on a
     * bid dialog having been shown first.
     */
    private void bindBidDialog(BaseDialog dialog) {
        View view = dialog.getContentView();
        daysText = (TextView) view.findViewById(R.id.tv_days);
        hoursText = (TextView) view.findViewById(R.id.tv_hours);
        minutesText = (TextView) view.findViewById(R.id.tv_minuts);
        secondsText = (TextView) view.findViewById(R.id.tv_seconds);
        lowestMoneyText = (TextView) view.findViewById(R.id.tv_lowestMoney);
        paysCountText = (TextView) view.findViewById(R.id.tv_paysCount);
        selectCarText = (TextView) view.findViewById(R.id.tv_selectMyCars);
        selectCarText.setOnClickListener(this);
        TextView toPay = (TextView) view.findViewById(R.id.tv_toPay);
        toPay.setOnClickListener(this);
        payMoneyEdit = (EditText) view.findViewById(R.id.et_payMoney);
    }

    /**
     * Wires the empty dialog's image to the retry case in onClick.
     */
    void bindEmptyDialog(BaseDialog dialog) {
        View view = dialog.getContentView();
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_detail_empty);
        imageView.setOnClickListener(this);
    }

    private void onBidButtonClick() {
        // Without AppConfig.debugMode only the bound-phone or login prompt is shown. Otherwise the
        // call is recorded and the route depends on entry: from a car source, order mode "5"
        // submits an order; from elsewhere, order mode "5" goes to handleBidAction. In other modes
        // echoFlag "yes" creates a callback object, "no" shows the not-passed dialog with key 3 or
        // 2, the same numbers onActivityResult handles, and any other value does nothing.
        if (AppConfig.debugMode) {
            recordPhone(goodsBean);
            if (isFromMyCarSource) {
                if ("5".equals(AppConfig.orderMode)) {
                    submitOrderWithDialog();
                } else {
                    if (AppConfig.echoFlag.equals(AppConfig.flagYes)) {
                        new GoodsDetailPrimaryCallback(this);
                    } else if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
                        DialogUtil.showCheckNotPassDialog(this, 3);
                    }
                }
            } else {
                //我要投标逻辑
                if ("5".equals(AppConfig.orderMode)) {
                    handleBidAction();
                } else {
                    if (AppConfig.echoFlag.equals(AppConfig.flagYes)) {
                        new GoodsDetailSecondaryCallback(this);
                    } else if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
                        DialogUtil.showCheckNotPassDialog(this, 2);
                    }
                }
            }
        } else {
            if (AppConfig.loggedIn) {
                DialogUtil.showBoundPhoneDialog(this, false);
            } else {
                DialogUtil.showLoginPromptDialog(this, 4);
            }
        }
    }

    private void checkGoodsCar() {
        new GoodsCarCheckTask(this, this).start();
    }

    private void showBidDialog() {
        // A new bid dialog is inflated on every call, so bindBidDialog re-points the text view
        // fields at it; a plate chosen earlier is shown straight away.
        bidDialog = PickerDialogs.showBottomDialog(this, R.layout.goods_detail_bidd_dialog);
        bindBidDialog(bidDialog);
        if (!"".equals(plateNumber)) {
            selectCarText.setText(plateNumber);
        }
        //获取竞价面板上的最低竞价和竞价次数，并且开始计时
        RequestUtil.loadBiddPrice(lowestMoneyText, paysCountText, goodsId, handler);
        // Any previous timer and task are cancelled before a new pair is made, so only one
        // countdown ticks at a time; the new task runs at once and then every 1000 ms.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = new Timer();
        timerTask = new GoodsDetailTimerTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    protected void handleBidAction() {
        // Outside bidding mode the car check starts and the bid button stops taking clicks so the
        // check cannot be started twice; it is not made clickable again here.
        if ("1".equals(isBidd)) {
            //竞价模式下进入此处弹出竞价界面
            showBidDialog();
        } else {
            checkGoodsCar();
            bidAgainIcon.setClickable(false);
        }
    }

    public void updateCountdown(String expiredTime) {
        // Remaining time is measured against the device clock.
        long serverTime = System.currentTimeMillis();
        if (!StringUtils.isEmpty(expiredTime)) {
            Date bidExpireDate = DateUtils2.parseDate(expiredTime, "yy-MM-dd HH:mm:ss");
            long bidExpireTime = bidExpireDate.getTime();
            remainSeconds = bidExpireTime - serverTime;
            // Integer division drops the milliseconds, e.g. 1999 ms left gives 1 second.
            remainSeconds = remainSeconds / 1000;
            if (remainSeconds <= 0) {
                daysStr = "00";
                hoursStr = "00";
                minutesStr = "00";
                secondsStr = "00";
                timeExpired = true;
            } else {
                // Example: 90061 s gives 1 day (86400 s), 3661 s left gives 1 hour, 61 s gives 1
                // minute and 1 second, shown as "01" "01" "01" "01".
                long days = remainSeconds / (24 * 60 * 60);
                long hours = (remainSeconds % (24 * 60 * 60)) / (60 * 60);
                long minutes = (remainSeconds % (24 * 60 * 60) % (60 * 60)) / 60;
                long seconds = (remainSeconds % (24 * 60 * 60) % (60 * 60)) % 60;
                daysStr = padTwoDigits(String.valueOf(days));
                hoursStr = padTwoDigits(String.valueOf(hours));
                minutesStr = padTwoDigits(String.valueOf(minutes));
                secondsStr = padTwoDigits(String.valueOf(seconds));
            }
        }else{
            // With no deadline the bid button is disabled and the countdown strings keep their
            // previous values.
            bidAgainIcon.setEnabled(false);
        }
    }

    /**
     * Only a one-character value gains a leading zero, e.g. "7" becomes "07"; "" and values of
     * three or more digits, such as 120 days, are returned unchanged.
     */
    private static String padTwoDigits(String timeStr) {
        switch (timeStr.length()) {
            case 1:
                timeStr = "0" + timeStr;
                break;
        }
        return timeStr;
    }

    protected void submitOrderWithDialog() {
        // In bidding mode the bid dialog is shown instead of submitting; otherwise a cancellable
        // progress dialog is shown and an order is submitted with key 2.
        if ("1".equals(isBidd)) {
            //竞价模式下进入此处弹出竞价界面
            showBidDialog();
        } else {
            submitDialog = ProgressDialog.show(GoodsDetailActivity.this, null, "正在提交订单...");
            submitDialog.setCancelable(true);
            submitOrder(2);
        }
    }

    private void submitOrder(int key) {
        // Every caller in this class passes key 2.
        new SubmitOrderTask(this, this, key).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with result code 1 and leaves the plate and vehicle code in
        // logisticPreferences rather than in the result intent; selectCarText exists only if the
        // bid dialog was bound before the picker opened.
        if (requestCode == selectCarRequest && resultCode == 1) {
            plateNumber = logisticPreferences.getString("carNumber", "");
            vehicleCode = logisticPreferences.getString("vehicleCode", "");
            //我要投标，选择车辆，将选中的车辆车牌号展示在选车的TextView上
            selectCarText.setText(plateNumber);
        } else if (requestCode == selectCarSourceRequest && resultCode == MyCarSourceActivity.pageSize) {
            // 拿到选中车源的id，然后提交订单
            carSourceId = data.getStringExtra("carSourceId");
            submitDialog = ProgressDialog.show(GoodsDetailActivity.this, null, "正在提交订单...");
            submitDialog.setCancelable(true);
            submitOrder(2);
        } else if (requestCode == 0) {
            if (AppConfig.echoFlag.equals(AppConfig.flagYes)) {
                if (!"".equals(AppConfig.orderMode) && AppConfig.orderMode != null) {
                    if ("5".equals(AppConfig.orderMode)) {
                        DialogUtil.showCallServiceDialog(GoodsDetailActivity.this, serviceTitle, serviceNumber, goodsBean.getIsGoodAudit());
                    }
                }
            }
        } else if (requestCode == 2) {
            if (AppConfig.echoFlag.equals(AppConfig.flagYes)) {
                if (!"".equals(AppConfig.orderMode) && AppConfig.orderMode != null) {
                    if ("5".equals(AppConfig.orderMode)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("fromGoodsDetail", true);
                        IntentUtil.startActivityForResult(this, SelectMyCarSourceActivity.class, selectCarSourceRequest, bundle);
                    }
                }
            }
        } else if (requestCode == 3) {
            if (AppConfig.echoFlag.equals(AppConfig.flagYes)) {
                if (!"".equals(AppConfig.orderMode) && AppConfig.orderMode != null) {
                    if ("5".equals(AppConfig.orderMode)) {
                        //提交订单
                        submitDialog = ProgressDialog.show(GoodsDetailActivity.this, null, "正在提交订单...");
                        submitDialog.setCancelable(true);
                        submitOrder(2);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The empty dialog is dismissed so no dialog window outlives the activity.
        if (emptyDialog != null && emptyDialog.isShowing()) {
            emptyDialog.dismiss();
        }
        // The countdown timer is cancelled so its task stops running after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
