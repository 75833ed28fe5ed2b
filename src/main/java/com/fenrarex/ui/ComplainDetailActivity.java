/*
 * Shows the details of one complaint. The complaint id is read from the "cId" extra, with -1 when
 * it is absent. ComplainDetailTask is started only when a real id is present. Tapping the picture
 * opens SpaceImageDetailActivity with the enlarged image URL and the thumbnail's screen position
 * and size, but only when the URL is an http: URL and an image is already displayed.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.defineimageview.SquareCenterImageView;

public class ComplainDetailActivity extends BaseActivity {

    /**
     * -1 marks that no id was passed. In that case no detail request is made.
     */
    long complainId = -1;
    /**
     * Starts empty, so a tap does nothing until a URL starting with "http:" is stored here.
     */
    String picUrl = "";

    TextView nameText;
    TextView phoneText;
    TextView complainNum;
    TextView complainState;
    TextView complainedOrderNum;
    TextView complainedName;
    TextView complainedPhone;
    TextView complainedType;
    TextView complainedContent;
    TextView dealResult;
    LinearLayout orderLayout;
    SquareCenterImageView picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_detail);
        setHeader(0, this, "投诉", 0, null);
        initViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            complainId = extras.getLong("cId", -1);
        }
        if (complainId != -1) {
            onComplete();
        }
    }

    private void onComplete() {
        // 获取投诉详情
        new ComplainDetailTask(ComplainDetailActivity.this, AppUtil2.getContext()).start();
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phoneNum);
        complainNum = (TextView) findViewById(R.id.tv_complainNumValue);
        complainState = (TextView) findViewById(R.id.tv_complainState);
        complainedOrderNum = (TextView) findViewById(R.id.tv_complained_orderNum);
        complainedName = (TextView) findViewById(R.id.tv_complainedName);
        complainedPhone = (TextView) findViewById(R.id.tv_complainedPhoneNum);
        complainedType = (TextView) findViewById(R.id.tv_complainedType);
        complainedContent = (TextView) findViewById(R.id.tv_complainedContent);
        dealResult = (TextView) findViewById(R.id.tv_dealResult);
        orderLayout = (LinearLayout) findViewById(R.id.ll_complained_order);
        picture = (SquareCenterImageView) findViewById(R.id.iv_complain_detail);

        picture.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            case R.id.iv_complain_detail:
                // startsWith("http:") does not match "https:" URLs. The drawable check skips taps
                // before an image has been shown.
                if (picUrl.startsWith("http:") && picture.getDrawable() != null) {
                    // ValidateUtil inserts the "_big" suffix into the URL, and the result is
                    // passed to the viewer.
                    String newUrl = ValidateUtil.insertSuffix("_big", picUrl);
                    Intent intent = new Intent(ComplainDetailActivity.this, SpaceImageDetailActivity.class);
                    intent.putExtra("pictureUrl", newUrl);
                    // The thumbnail's screen coordinates and its pixel width and height are sent
                    // as extras along with the URL.
                    int[] location = new int[2];
                    picture.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);

                    intent.putExtra("width", picture.getWidth());
                    intent.putExtra("height", picture.getHeight());
                    startActivity(intent);
                }
                break;
        }
    }

}
