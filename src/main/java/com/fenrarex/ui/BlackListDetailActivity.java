package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zx.traveler.R;

/**
 * 黑名单详情：按列表传来的 blackId 加载一条黑名单记录并显示。
 */
public class BlackListDetailActivity extends BaseActivity {
	TextView phoneText;
	TextView dateText;
	TextView accountTypeText;
	TextView plateText;
	TextView reasonText;
	TextView reasonDetailText;
	String blackId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_list_detail);
		setHeader(0, this, "黑名单详情", 0, null);
		phoneText = (TextView) findViewById(R.id.phoneNumberTV);
		dateText = (TextView) findViewById(R.id.dateNumberTV);
		accountTypeText = (TextView) findViewById(R.id.accountTypeTV);
		plateText = (TextView) findViewById(R.id.plateNumberTV);
		reasonText = (TextView) findViewById(R.id.againstReasonTV);
		reasonDetailText = (TextView) findViewById(R.id.againstReasonDetailTV);
		blackId = getIntent().getStringExtra("blackId");
		new BlackListDetailLoadTask(this, this).start3();
	}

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
}
