/*
 * Shows one user's profile and lets the user tap a photo to open it enlarged. onCreate reads
 * userId, userType, userTypeName and singleUserType from the launching intent, picks one of two
 * layouts, binds only the views that layout contains, and then starts UserInfoLoadTask with this
 * activity. onClick opens SpaceImageDetailActivity for a tapped image only when userInfo holds an
 * http: URL for it, and passes the thumbnail's screen position and size along with the enlarged
 * picture URL.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.EchoDataItemBean;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;
import com.zx.traveler.util.ValidateUtil;

import org.apache.commons.lang3.StringUtils;

public class UserInfosActivity extends BaseActivity {

    /**
     * 用户账号
     */
    TextView accountsText;

    /**
     * 用户类型
     */
    TextView userTypeText;

    /**
     * 用户名称
     */
    TextView userNameText;

    TextView companyNameText;

    TextView leadingNameText;

    TextView companyAddressText;

    TextView companyIntroText;
    /**
     * 用户照片
     */
    SquareCenterImageView userPhotoImage;
    /**
     * Second user photo view, bound only in the activity_userinfo2 layout; userPhotoImage belongs
     * to activity_userinfo.
     */
    SquareCenterImageView userPhotoImage2;


    /**
     * 身份证照片
     */
    SquareCenterImageView identifyImage;

    /**
     * 营业执照
     */
    SquareCenterImageView businessLicenseImage;

    /**
     * 公司照片
     */
    SquareCenterImageView companyPhotoImage;

    /**
     * Taken from the intent extras, with an empty string when the key is absent.
     */
    protected String userId;

    /**
     * 用户类型
     */
    protected String userType;

    /**
     * This class never assigns it, and every image tap checks it for null first, so taps do
     * nothing while it is unset.
     */
    protected EchoDataItemBean userInfo;

    String userTypeName;

    /**
     * 是否是单一类型的用户
     */
    boolean singleUserType;

    /**
     * 跳转到图片放大显示Activity时用到的Intent
     */
    private Intent detailIntent;

    /**
     * Each image case can only be reached in the layout that wired its listener, because the other
     * layout's image fields stay null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
            case R.id.btn_left_ll:
                finish();
                break;
            case R.id.userPhotoIV:// 用户照片
                // Opens the enlarged view only for an http: URL and only after the thumbnail has a
                // drawable, so an empty or still-loading thumbnail ignores taps.
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserPrice()) && userInfo.getUserPrice().startsWith("http:")
                        && userPhotoImage.getDrawable() != null) {

                    // The detail URL is the stored URL passed through ValidateUtil.insertSuffix
                    // with "_big".
                    String pictureUrlStr = ValidateUtil.insertSuffix("_big", userInfo.getUserPrice());
                    detailIntent = new Intent(this, SpaceImageDetailActivity.class);
                    detailIntent.putExtra("pictureUrl", pictureUrlStr);
                    // getLocationOnScreen fills the array with the view's left and top in screen
                    // pixels, which are sent as extras together with its width and height.
                    int[] location = new int[2];
                    userPhotoImage.getLocationOnScreen(location);
                    detailIntent.putExtra("locationX", location[0]);
                    detailIntent.putExtra("locationY", location[1]);
                    detailIntent.putExtra("width", userPhotoImage.getWidth());
                    detailIntent.putExtra("height", userPhotoImage.getHeight());

                    startActivity(detailIntent);
                    // Zero resources for both animations suppress the default activity transition.
                    overridePendingTransition(0, 0);
                }
                break;

            case R.id.identifyIV:// 身份证照片
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getIdenPicture()) && userInfo.getIdenPicture().startsWith("http:")
                        && identifyImage.getDrawable() != null) {

                    String pictureUrlStr = ValidateUtil.insertSuffix("_big", userInfo.getIdenPicture());
                    detailIntent = new Intent(this, SpaceImageDetailActivity.class);
                    detailIntent.putExtra("pictureUrl", pictureUrlStr);
                    int[] location = new int[2];
                    identifyImage.getLocationOnScreen(location);
                    detailIntent.putExtra("locationX", location[0]);
                    detailIntent.putExtra("locationY", location[1]);
                    detailIntent.putExtra("width", identifyImage.getWidth());
                    detailIntent.putExtra("height", identifyImage.getHeight());

                    startActivity(detailIntent);
                    overridePendingTransition(0, 0);
                }
                break;

            case R.id.businessLicenseIV:// 营业执照
                // The URL comes from getBusiLiceNumber, and this guard checks only that the view
                // exists, not that it shows a drawable.
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getBusiLiceNumber()) && userInfo.getBusiLiceNumber().startsWith("http:")
                        && businessLicenseImage != null) {

                    String pictureUrlStr = ValidateUtil.insertSuffix("_big", userInfo.getBusiLiceNumber());
                    detailIntent = new Intent(this, SpaceImageDetailActivity.class);
                    detailIntent.putExtra("pictureUrl", pictureUrlStr);
                    int[] location = new int[2];
                    businessLicenseImage.getLocationOnScreen(location);
                    detailIntent.putExtra("locationX", location[0]);
                    detailIntent.putExtra("locationY", location[1]);
                    detailIntent.putExtra("width", businessLicenseImage.getWidth());
                    detailIntent.putExtra("height", businessLicenseImage.getHeight());

                    startActivity(detailIntent);
                    overridePendingTransition(0, 0);
                }
                break;

            case R.id.companyPhotoIV:// 公司照片
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getCompanyPicture()) && userInfo.getCompanyPicture().startsWith("http:")
                        && companyPhotoImage.getDrawable() != null) {

                    String pictureUrlStr = ValidateUtil.insertSuffix("_big", userInfo.getCompanyPicture());
                    detailIntent = new Intent(this, SpaceImageDetailActivity.class);
                    detailIntent.putExtra("pictureUrl", pictureUrlStr);
                    int[] location = new int[2];
                    companyPhotoImage.getLocationOnScreen(location);
                    detailIntent.putExtra("locationX", location[0]);
                    detailIntent.putExtra("locationY", location[1]);
                    detailIntent.putExtra("width", companyPhotoImage.getWidth());
                    detailIntent.putExtra("height", companyPhotoImage.getHeight());

                    startActivity(detailIntent);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.userPhotoIV2:// 用户照片
                // Uses the same data as the userPhotoIV case, but measures the photo view of the
                // multi-type layout.
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserPrice()) && userInfo.getUserPrice().startsWith("http:")
                        && userPhotoImage2.getDrawable() != null) {

                    String pictureUrlStr = ValidateUtil.insertSuffix("_big", userInfo.getUserPrice());
                    detailIntent = new Intent(this, SpaceImageDetailActivity.class);
                    detailIntent.putExtra("pictureUrl", pictureUrlStr);
                    int[] location = new int[2];
                    userPhotoImage2.getLocationOnScreen(location);
                    detailIntent.putExtra("locationX", location[0]);
                    detailIntent.putExtra("locationY", location[1]);
                    detailIntent.putExtra("width", userPhotoImage2.getWidth());
                    detailIntent.putExtra("height", userPhotoImage2.getHeight());

                    startActivity(detailIntent);
                    overridePendingTransition(0, 0);
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras bundle leaves singleUserType false, so the multi-type layout is used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("userId", "");
            userType = bundle.getString("userType", "");
            userTypeName = bundle.getString("userTypeName", "");
            singleUserType = bundle.getBoolean("singleUserType", false);

        }

        // setContentView must come before the findViewById calls in the binding methods, or those
        // calls would return null.
        if (singleUserType) {
            setContentView(R.layout.activity_userinfo);
            initSingleTypeViews();
        } else {
            setContentView(R.layout.activity_userinfo2);
            onComplete();
        }

        setHeader(0, this, "用户详情", 0, null);

        // Started only after a layout is set and its views are bound.
        loadUserInfo();

    }

    /**
     * 载入用户信息
     */
    private void loadUserInfo() {
        UserInfoLoadTask loadTask = new UserInfoLoadTask(this, this);
        loadTask.execute();
    }

    /**
     * Binds the activity_userinfo2 views and wires the three image listeners; userPhotoImage and
     * identifyImage stay null.
     */
    private void onComplete() {
        accountsText = (TextView) findViewById(R.id.tv_accountsTV);
        userTypeText = (TextView) findViewById(R.id.tv_userTypeTV);
        userNameText = (TextView) findViewById(R.id.tv_userName);

        companyNameText = (TextView) findViewById(R.id.tv_companyName);
        leadingNameText = (TextView) findViewById(R.id.tv_leadingName);

        userPhotoImage2 = (SquareCenterImageView) findViewById(R.id.userPhotoIV2);// 用户照片
        userPhotoImage2.setOnClickListener(this);

        businessLicenseImage = (SquareCenterImageView) findViewById(R.id.businessLicenseIV);// 营业执照
        businessLicenseImage.setOnClickListener(this);

        companyPhotoImage = (SquareCenterImageView) findViewById(R.id.companyPhotoIV);// 公司照片
        companyPhotoImage.setOnClickListener(this);

        companyAddressText = (TextView) findViewById(R.id.tv_companyAddress);

        companyIntroText = (TextView) findViewById(R.id.tv_companyIntroduce);

    }

    /**
     * Binds the activity_userinfo views and wires the user and identity photo listeners; the
     * company fields stay null.
     */
    private void initSingleTypeViews() {

        accountsText = (TextView) findViewById(R.id.tv_accountsTV);
        userTypeText = (TextView) findViewById(R.id.tv_userTypeTV);
        userNameText = (TextView) findViewById(R.id.tv_userName);

        userPhotoImage = (SquareCenterImageView) findViewById(R.id.userPhotoIV);// 用户照片
        userPhotoImage.setOnClickListener(this);

        identifyImage = (SquareCenterImageView) findViewById(R.id.identifyIV);// 身份证照片
        identifyImage.setOnClickListener(this);
    }

}
