/*
 * Shows one push notice in detail. It fills title, time and content from the launching extras and
 * picks the header label by matching the title against two fixed strings. When no extras arrive it
 * uses the generic header and starts a PushDetailTask. The back button finishes with result code
 * 502.
 */
package com.fenrarex.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.util.AppUtil2;

/**
 * 推送活动信息详情
 */
public class PushinfoDetailActivity extends BaseActivity {
    private final String TAG = "PushinfoDetailActivity";
    String title;
    String time;
    String content;
    TextView titleText;
    TextView timeText;
    TextView contentText;
    long smsId;
    int pageMode = 1;
    private PushInfoDataDb pushInfoStore;

    String type = "1";

    /**
     * Passed to setResult when leaving via the back button.
     */
    public static int resultCode = 502;

    private void onComplete() {
        titleText = (TextView) findViewById(R.id.tv_pushinfo_detail_title);
        timeText = (TextView) findViewById(R.id.tv_pushinfo_detail_pubtime);
        contentText = (TextView) findViewById(R.id.tv_pushinfo_detail_content);

        titleText.setText(title);
        timeText.setText(time);
        contentText.setText(content);
    }

    /**
     * Starts a PushDetailTask with the application context. It is reached only when the intent had
     * no extras.
     */
    private void sendReadRequest(int infoType) {
        new PushDetailTask(this, AppUtil2.getContext()).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                setResult(resultCode);
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushinfo_detail);

        pushInfoStore = PushInfoDataDb.getInstance(AppUtil2.getContext());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title", "");
            time = bundle.getString("time", "");
            content = bundle.getString("content", "");
            // The id falls back to -1 when the extra is absent.
            smsId = bundle.getLong("smsId", -1);
            // A title that matches neither label leaves setHeader uncalled on this path.
            if ("进度通知".equals(title)) {
                setHeader(0, this, "通知详情", 0, null);
            } else if ("活动公告".equals(title)) {
                setHeader(0, this, "活动详情", 0, null);
            }
        } else {
            setHeader(0, this, "活动详情", 0, null);
            sendReadRequest(0);
        }

        // This runs after the extras are read, so the views show them. Without extras the three
        // strings stay null.
        onComplete();
    }

}
