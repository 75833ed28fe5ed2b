/*
 * Splash page that opens SearchMode_IndexActivity when the jump button is tapped, using hasJumped
 * so it navigates at most once. It also schedules RedirectTimerTask on a Timer, with an empty
 * Intent, five seconds after creation.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zx.traveler.R;

import java.util.Timer;

public class PropagandaPageActivity extends BaseActivity {

	private Button jumpButton;
	boolean hasJumped = false;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jumpBT:
			// 跳转
			if (!hasJumped) {
				hasJumped = true;
				startActivity(new Intent(this, SearchMode_IndexActivity.class));
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_propaganda_page);
		jumpButton = (Button) findViewById(R.id.jumpBT);
		jumpButton.setOnClickListener(this);
		Intent intent = new Intent();
		new Timer().schedule(new RedirectTimerTask(this, intent), 5000);
	}
}
