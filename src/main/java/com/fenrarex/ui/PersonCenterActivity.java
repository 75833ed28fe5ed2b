/*
 * Personal-centre hub that shows the signed-in user's name, phone, avatar, credit stars and
 * certification status, all read from static AppConfig fields. onCreate binds views via onComplete
 * and wires click listeners, and onResume redraws the user data through refreshUserInfo. Clicks
 * open the related screens, most of them after logging a StatService event. Both the back button
 * and the hardware back key go through goBackToSearch, which rebuilds the search screen.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ValidateUtil;

import java.io.File;
import java.util.ArrayList;

public class PersonCenterActivity extends BaseActivity {
	private LinearLayout lineLayout, addressLayout, settingLayout,bussinessCodeLayout,authenticLayout,complainLayout,cityLayout;
	private TextView headTV,userNameTV,phoneNumberTV;
	private Button contactButton;
	private ImageView backIV,personPhotoIV,personPerfectIV;
	private LinearLayout backLayout;
	private RelativeLayout infoLayout;
	private ArrayList<ImageView> starImages;
	private RatingBar ratingBar;
	private ImageView starImageView1,starImageView2,starImageView3,starImageView4,starImageView5;
	/**
	 * Used only to turn the user-type code into its display name for the profile-completion
	 * screen.
	 */
	private ConfigStore userManager;
	private void onComplete(){
		// Avatar images show the default head while loading and on failure, are cached in memory
		// and on disk, and are drawn with a corner radius of 130.
		headImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_img_head) 
		.showImageOnFail(R.drawable.default_img_head) 
		.cacheInMemory(true) 
		.cacheOnDisk(true) 
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(130)) 
		.build();
		lineLayout = (LinearLayout) findViewById(R.id.ll_person_center_line);
		addressLayout = (LinearLayout) findViewById(R.id.ll_person_center_address);
		settingLayout = (LinearLayout) findViewById(R.id.ll_person_center_setting);
		bussinessCodeLayout=(LinearLayout) findViewById(R.id.ll_person_center_bussinesscode);
		authenticLayout = (LinearLayout) findViewById(R.id.authenticLL);
		ratingBar=(RatingBar) this.findViewById(R.id.centerRatingBar);
		starImageView1=(ImageView) this.findViewById(R.id.imageView1);
		starImageView2=(ImageView) this.findViewById(R.id.imageView2);
		starImageView3=(ImageView) this.findViewById(R.id.imageView3);
		starImageView4=(ImageView) this.findViewById(R.id.imageView4);
		starImageView5=(ImageView) this.findViewById(R.id.imageView5);
		backIV = (ImageView) findViewById(R.id.btn_left);
		backLayout = (LinearLayout) findViewById(R.id.btn_left_ll);
		personPhotoIV=(ImageView) this.findViewById(R.id.personPhotoIV);
		personPerfectIV=(ImageView) this.findViewById(R.id.personPerfectIV);
		contactButton=(Button) findViewById(R.id.bt_person_center_contact);
		userNameTV=(TextView) findViewById(R.id.personUserNameTV);
		phoneNumberTV=(TextView) findViewById(R.id.personPhoneNumberTV);
		infoLayout=(RelativeLayout) findViewById(R.id.personInfoRL);
		headTV=(TextView) findViewById(R.id.personHeadTV);
		complainLayout=(LinearLayout) findViewById(R.id.ll_centen_question_complain);	
		cityLayout=(LinearLayout) findViewById(R.id.ll_person_center_city);
		// The frequent-city row appears only when ValidateUtil.isEnabledFlag() is true; otherwise
		// it takes no space.
		if (ValidateUtil.isEnabledFlag()) {
			cityLayout.setVisibility(View.VISIBLE);
		}else {
			cityLayout.setVisibility(View.GONE);
		}
		// Only these three rows get their listener here; the remaining clickable views are wired
		// in onCreate after this method returns.
		complainLayout.setOnClickListener(this);	
		cityLayout.setOnClickListener(this);
		authenticLayout.setOnClickListener(this);
	}
	
	/** 添加星级显示 */
	private void refreshUserInfo() {
		// A new list is built on every call, so repeated resumes never add the five stars twice.
		starImages = new ArrayList<ImageView>();
		CommonViewBean itembean = new CommonViewBean();
		starImages.add(starImageView1);
		starImages.add(starImageView2);
		starImages.add(starImageView3);
		starImages.add(starImageView4);
		starImages.add(starImageView5);
		// A version of 1 renders the car credit level with the car flag; any other value renders
		// the goods credit level.
		if (AppConfig.currentVersion==1) {//如果是车源//用户星级设置
		   itembean.setCarCreditLevel(AppConfig.carCreditLevel);
		   AppLog.error("PersonCenterActivity", "carCreditLevel:"+AppConfig.carCreditLevel);
		   CreditLevelRenderer.render(itembean,ratingBar, starImages, true);
		}else {
			itembean.setGoodsCreditLevel(AppConfig.goodsCreditLevel);
			
			CreditLevelRenderer.render(itembean, ratingBar, starImages, false);
		}
		userNameTV.setText(AppConfig.userName);
		phoneNumberTV.setText(AppConfig.userPhone);
		AppLog.error("PersonCenterActivity", "MyConstants.USER_FILE_PATH:"+AppConfig.userFilePath);
		// Avatar precedence: a non-empty remote picture URL wins. Otherwise a non-empty local path
		// whose file exists is decoded and rounded. If neither applies, the image view is left as
		// it was.
		if(!("").equals(AppConfig.userPicture)){
			imageLoader.displayImage(AppConfig.userPicture, personPhotoIV, headImageOptions);
		}else if(!("").equals(AppConfig.userFilePath)&&new File(AppConfig.userFilePath).exists()){
		    Bitmap map=BitmapUtil.loadBitmap(AppConfig.userFilePath);
	        personPhotoIV.setImageBitmap(BitmapUtil.toRoundBitmap(map));
	    }
		AppLog.error("PersonCenterActivity", "MyConstants.ECHO_DATA_FLAG:"+AppConfig.echoFlag);
		// An order mode of "5" always selects the second head icon; otherwise the icon depends on
		// whether echoFlag equals flagYes.
		if ("5".equals(AppConfig.orderMode)) {
			personPerfectIV.setBackgroundResource(R.drawable.personal_head_ico2);
		}else {
			if (AppConfig.echoFlag.equals(AppConfig.flagYes)) 
				personPerfectIV.setBackgroundResource(R.drawable.personal_head_ico2);
			else 				
				personPerfectIV.setBackgroundResource(R.drawable.personal_head_ico1);	
		}	
		// The status defaults to not-certified and becomes certified only for order mode "5". For
		// example, a null or "" mode keeps the default.
		String statusStr=AppUtil2.getString2(R.string.noCertified);
		if (!"".equals(AppConfig.orderMode)&&AppConfig.orderMode!=null) {
			AppLog.error("PersonCenterActivity", "MyConstants.checkFlag:"+AppConfig.orderMode);
			if (AppConfig.orderMode.equals("5")) {
				statusStr=AppUtil2.getString2(R.string.certified);
			}
		}
		headTV.setText(statusStr);	
		
	}
	
	/**
	 * Finishes the car-source and goods-source screens and any existing search screen, then starts
	 * a fresh search screen and closes this one, so the search screen is left as a single new
	 * instance.
	 */
	private void goBackToSearch() {
		finishMyCarSourceActivities();
		finishMyGoodsSourceActivities();
		finishActivity(SearchMode_IndexActivity.class);
		startActivity(new Intent(this, SearchMode_IndexActivity.class));
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:		
		case R.id.btn_left:
			goBackToSearch();
			break;
		case R.id.personInfoRL:
			startActivity(new Intent(this, MyAppraiseManagerActivity.class));
			break;
		case R.id.ll_person_center_bussinesscode:
			StatService.onEvent(this, "PersonCenterBussinesscode", "二维码名片", 1);
				startActivity(new Intent(this, BussinessCardQRCodeActivity.class));
			break;
		case R.id.ll_person_center_city:
			startActivity(new Intent(this,OftenCityActivity.class));
			break;
		case R.id.ll_person_center_line:
			startActivity(new Intent(this, MyAttentionActivity.class));
			break;
		case R.id.ll_person_center_address:
			StatService.onEvent(this, "PersonCenterAddress", "地址管理", 1);
			IntentUtil.startActivity(this, CommonUseAddressActivity.class);
			break;
		case R.id.authenticLL:	//完善资料
			StatService.onEvent(this, "PersonInfo", "完善资料", 1);
			Intent intent=new Intent(this, AuthenUserActivity.class);	
			// Sends the display name for the user's type code from the USER_TYPE map, and marks
			// that the screen is not being opened from registration.
			intent.putExtra("userTypeStr",userManager.getCodeNameMap("USER_TYPE").get(AppConfig.userType));
			intent.putExtra("isFormRegist", false);
			startActivity(intent);
			break;
		case R.id.ll_person_center_setting:
			StatService.onEvent(this, "PersonCenterSetting", "系统设置", 1);
			startActivity(new Intent(this,SystemSetActivity.class));
			break;
		
		case R.id.ll_centen_question_complain:
			StatService.onEvent(this, "CentenQuestionComplain", "问题投诉", 1);
	        startActivity(new Intent(this,ComplainActivity.class));
	
			break;
		case R.id.bt_person_center_contact:
			// Opens the customer-service call dialog with a fixed hotline number.
			DialogUtil.showCallServiceDialog(this, getString(R.string.custom_service), "400-555-0100", "Y");
			break;

		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_center);
		userManager=ConfigStore.getInstance(getApplicationContext());
		onComplete();
		lineLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		bussinessCodeLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		backIV.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // goBackToSearch runs first, then super still handles the key; for back, both paths end
		  // this activity.
		  if (keyCode==KeyEvent.KEYCODE_BACK) {
			goBackToSearch();
		  }
		
		return super.onKeyDown(keyCode, event);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Reads AppConfig on every resume, so edits made in screens opened from here show up on
		// return.
		refreshUserInfo();
		super.onResume();
	}

	
	

}
