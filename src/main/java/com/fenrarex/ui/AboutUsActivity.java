/*
 * About screen that wires four text views to their own click listeners and closes on the header
 * back button. Each listener instance holds this activity, so its action runs in the activity's
 * context.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zx.traveler.R;

public class AboutUsActivity extends BaseActivity {
	private TextView officialWebsiteText, officialPhoneText, businessWebsiteText, businessPhoneText;

	String codeOne = "1", codeTwo = "2";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:

			finish();

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about_us);

		setHeader(0, this, getString(R.string.about), 0, null);

		// These lookups must follow setContentView, because the ids belong to the about-us layout.
		officialWebsiteText = (TextView) this.findViewById(R.id.textViewOfficial);
		officialPhoneText = (TextView) this.findViewById(R.id.textViewOfficial1);
		businessWebsiteText = (TextView) this.findViewById(R.id.textViewBusiness);
		businessPhoneText = (TextView) this.findViewById(R.id.textViewBusiness1);

		officialWebsiteText.setOnClickListener(new AboutUsWebsiteListener(this));
		officialPhoneText.setOnClickListener(new AboutUsWebsiteListener2(this));
		businessWebsiteText.setOnClickListener(new WebsiteClickListener(this));
		businessPhoneText.setOnClickListener(new WebsiteClickListener2(this));

	}

}
