package com.zx.traveler.config;

import android.os.Environment;

import java.io.File;

/**
 * Process-wide settings. BaseApplication.loadPreferences fills the login values from the
 * preferences "LogisticShareperference"; the login, register and bind tasks set them and write them
 * back; logout and a 403/505 answer (HttpManager.readResponse) clear them.
 */
public class AppConfig {

	/** 服务地址: every request goes through HttpManager to this address. */
	public static String serviceUrl = System.getProperty("service.url", "http://www.service.example/intf");

	/** Values of the Y/N flags the service sends (echo flag, isBank, isOk...). */
	public static final String flagYes = "Y";
	public static final String flagNo = "N";

	// ---- 登录信息 ----
	/** Logged in with a phone number (SHARED_LOGINED). */
	public static boolean debugMode = false;
	/** Logged in, possibly by WeChat/QQ without a bound phone: when debugMode is false it asks for the phone. */
	public static boolean loggedIn = false;
	/** -1 when nobody is logged in (SHARED_USER_ID). */
	public static long userId = -1L;
	public static String tokenId = "";
	/** Login account, the phone number (SHARED_PHONE_NUMBER); sent as billId. */
	public static String userPhone = "";
	/** The Base64 login password (SHARED_PASSWORD). */
	public static String password = "";
	/** Contact name (SHARED_USER_NAME). */
	public static String userName = "";
	/** User type code from the USER_TYPE dictionary, e.g. "3" driver, "9"/"4" shipper (SHARED_USER_TYPE). */
	public static String userType = "";
	public static String orgId = "";
	public static String rootOrgId = "";
	/** 认证状态 checkFlag: "1" not certified, "2" waiting for review, "3" refused, "5" passed (SHARED_CHECKFLAG). */
	public static String orderMode = "1";
	/** Whether the user data is complete: flagYes / flagNo (SHARED_ECHO_DATA_FLAG). */
	public static String echoFlag = flagNo;
	/** Whether a bank card is bound (isBank): flagYes / flagNo (SHARED_ISBANK). */
	public static String echoFlagDefault = flagNo;
	public static String identification = "";
	public static String creditLevel = "";
	public static int carCreditLevel = 0;
	public static int goodsCreditLevel = 0;
	/** 车主/货主版本: 1 truck owner (finds goods), 2 goods owner (finds trucks) (currentVersion). */
	public static int currentVersion = 1;
	/** Head picture url from the service (SHARED_USER_PICTURE). */
	public static String userPicture = "";
	/** Head picture taken on this device, shown while no url is known (SHARED_USER_FILE_PATH). */
	public static String userFilePath = "";

	// Cleared on logout, on a 403/505 answer or after a phone change.
	public static String account = "";
	public static String realName = "";
	public static String ownerName = "";
	public static String nickName = "";
	public static String userRealName = "";
	public static String companyName = "";
	public static String userCompany = "";
	public static String companyId = "";
	public static String authStatus = "";
	public static String authLevel = "";
	public static String authInfo = "";
	public static String bindTip = "";
	public static String bindHint = "";
	public static String extraInfo = "";
	public static String sessionKey = "";
	public static String sessionNote = "";
	public static String sessionInfo = "";
	public static String sessionToken = "";
	public static String loginState = "";
	public static boolean walletValid = false;

	// ---- 用户资料 ----
	/** Unfinished orders of the user, "" until loaded; registration data can't be changed while > 0. */
	public static String processCount = "";
	public static String qrCodeId = "";
	/** Share url of the user's business card, "" until loaded. */
	public static String qrCodeUrl = "";

	/** Pay password errors of today (errPwdNum): below 2 pay, 2 to 4 verify, above 4 refused. */
	public static int errorTimes = 0;

	/** A WeChat login request is waiting for its answer in WXEntryActivity. */
	public static boolean wxAuthPending = false;
	/** threeType of a WeChat and of a QQ login. */
	public static final int loginType = 1;
	public static final int thirdLoginType = 2;

	/** Set by the home screen's network receiver. */
	public static boolean networkAvailable = true;

	/** Folders counted and cleared as the app's cache. */
	public static String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ "Logistic" + File.separator + "cache" + File.separator;
	public static String tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ "Logistic" + File.separator + "temp" + File.separator;

	/** 名称中的非法字符 */
	public static final String illegalNameRegex = "[`~!@#$%^&*()+=|{}':'\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘：”“’？、]";
}
