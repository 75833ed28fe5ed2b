/*
 * Shows a three-tab complaint screen with a sliding underline cursor under the selected tab.
 * onCreate measures the screen width before onComplete, because the cursor's starting offset is
 * derived from it. The fragment manager is fetched before the first switchTab(0). Each tab switch
 * hides any existing fragments, animates the cursor from the previous tab to the new one, and
 * replaces the content with a newly created fragment. Fragments can switch tabs through
 * onComplainSubmitted. The right header icon logs a statistics event and opens the feedback
 * screen.
 */
package com.fenrarex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.ComplainCallback;
import com.zx.traveler.ui.fragment.ComplainFeedbackFragment;
import com.zx.traveler.ui.fragment.OnComplainListener;
import com.zx.traveler.ui.fragment.OrderComplainFragment;
import com.zx.traveler.ui.fragment.OrderComplainFragment2;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

public class ComplainActivity extends BaseActivity implements ComplainCallback, OnComplainListener {

    private ImageView rightIcon;
    private RelativeLayout guideLayout1, guideLayout2, guideLayout3;
    private TextView tabText1, tabText2, tabText3;
    private int screenWidth;
    private OrderComplainFragment allFragment;
    private ComplainFeedbackFragment doneFragment;
    private OrderComplainFragment2 processingFragment;
    private ImageView cursor;
    /**
     * The tab index the cursor last moved to, used as the start point of the next cursor
     * animation.
     */
    private int lastPosition = 0;
    private FragmentManager fragmentManager;

    private void onComplete() {
        cursor = (ImageView) findViewById(R.id.cursor);

        guideLayout1 = (RelativeLayout) findViewById(R.id.rl_guid1);
        guideLayout2 = (RelativeLayout) findViewById(R.id.rl_guid2);
        guideLayout3 = (RelativeLayout) findViewById(R.id.rl_guid3);
        tabText1 = (TextView) findViewById(R.id.tv_guid1);
        tabText2 = (TextView) findViewById(R.id.tv_guid2);
        tabText3 = (TextView) findViewById(R.id.tv_guid3);
        rightIcon = (ImageView) findViewById(R.id.btn_right);

        guideLayout1.setOnClickListener(this);
        guideLayout2.setOnClickListener(this);
        guideLayout3.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        rightIcon.setImageResource(R.drawable.header_icon_advice);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_tab_underline);
        int bitmapWidth = bitmap.getWidth();
        // This centres the underline in the first third of the screen. For example, with width
        // 1080 and a 120 px bitmap: (360 - 120) / 2 = 120, using integer division.
        int offset = (screenWidth / 3 - bitmapWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.setTranslate(offset, 0);
        cursor.setImageMatrix(matrix);
    }

    private void hideFragments(FragmentTransaction transaction) {

        // The fragments are created only when their tab is first opened, so each one is
        // null-checked before hiding.
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (processingFragment != null) {
            transaction.hide(processingFragment);
        }
        if (doneFragment != null) {
            transaction.hide(doneFragment);
        }
    }

    public void switchTab(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        // The cursor moves from lastPosition * width / 3 to position * width / 3. Multiplying
        // before dividing limits integer truncation. Going from tab 0 to tab 2 on a 1080 px screen
        // moves it from 0 to 720.
        TranslateAnimation animation = new TranslateAnimation(lastPosition * screenWidth / 3, screenWidth * position
                / 3, 0, 0);
        lastPosition = position;
        AppLog.error("ComplainActivity", "lastPostion----" + lastPosition);
        animation.setDuration(30);
        // Fill-after keeps the cursor at the end offset once the 30 ms animation finishes. Without
        // it, the cursor would jump back.
        animation.setFillAfter(true);
        cursor.startAnimation(animation);

        // All three labels are reset to black on every switch.
        tabText1.setTextColor(AppUtil2.getColor2(R.color.black));
        tabText2.setTextColor(AppUtil2.getColor2(R.color.black));
        tabText3.setTextColor(AppUtil2.getColor2(R.color.black));

        switch (position) {
            case 0:
                // A new fragment is built on every visit, so a tab does not keep its previous
                // fragment instance.
                allFragment = new OrderComplainFragment();
                transaction.replace(R.id.fragmentContent, allFragment);
                break;
            case 1:
                processingFragment = new OrderComplainFragment2();
                transaction.replace(R.id.fragmentContent, processingFragment);
                break;
            case 2:
                doneFragment = new ComplainFeedbackFragment();
                transaction.replace(R.id.fragmentContent, doneFragment);
                break;
        }
        transaction.commit();
    }

    @Override
    public void onComplainSubmitted(int position) {
        // The fragment reports a tab index, which goes through the same switch path as a tab
        // click.
        switchTab(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_guid1:
                switchTab(0);
                break;
            case R.id.rl_guid2:
                switchTab(1);
                break;
            case R.id.rl_guid3:
                switchTab(2);
                break;
            case R.id.btn_right:
                // The event is logged with a count of 1 before the feedback screen opens.
                StatService.onEvent(this, "CentenSuggestionFeedback", "意见反馈", 1);
                startActivity(new Intent(ComplainActivity.this, CoupleBackActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_complain);
        //头部标题栏
        setHeader(0, this, "投诉", 0, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        onComplete();

        fragmentManager = getFragmentManager();
        switchTab(0);
    }

}
