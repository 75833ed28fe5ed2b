/*
 * Order form for a chosen vehicle. It shows the plate number and the contact, lets the user type a
 * driver's name and phone or pick them from the phone's contacts, and submits through
 * SubmitOrderTask3. onCreate first calls onComplete to set up the views, then fills them from the
 * intent extras, so the views exist before any text is set. The agreement checkbox controls the
 * submit button through OrderCheckedChangeListener. The contract link opens NoticeDetailActivity
 * with the CONTRACT URL read from ConfigStore.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.ContactPicker;
import com.zx.traveler.util.ValidateUtil;

public class SelectCarOrderActivity extends BaseActivity {

	private TextView contractText;
	private CheckBox agreementCheckBox;
	private TextView plateNumberText;
	private TextView contactNameText;
	private TextView contactPhoneText;
	private EditText driverNameEdit;
	private EditText driverPhoneEdit;
	private ImageView selectDriverImage;
	private ContactPicker contactPicker;
	private ConfigStore configStore;
	private String contractUrl;
	private String linkMan;
	private String contactNumber;
	TextView submitText;
	String goodsId;
	String vehicleCode;
	/**
	 * Request code for the contacts picker; onActivityResult matches on it.
	 */
	private int contactRequestCode = 1001;
	private final String TAG = "SelectCarOrderActivity";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// ContactPicker reads the picked contact from the result intent and writes its name and
		// number into the two driver fields.
		if (contactRequestCode == requestCode && resultCode == RESULT_OK)
			contactPicker.fillContact(data, driverNameEdit,
					driverPhoneEdit, this);

	}

	private void onComplete() {
		setHeader(0, this, "下单", 0, null);
		contactPicker = new ContactPicker();
		configStore = ConfigStore.getInstance(this);
		contractUrl = configStore.getValues("CONTRACT")
				.get(0);
		contractText = (TextView) findViewById(R.id.order_contract);
		agreementCheckBox = (CheckBox) findViewById(R.id.order_checkbox);
		submitText = (TextView) findViewById(R.id.order_txt);
		plateNumberText = (TextView) findViewById(R.id.order_platenumber_txt);
		contactNameText = (TextView) findViewById(R.id.order_contactname_txt);
		contactPhoneText = (TextView) findViewById(R.id.order_contactphone_txt);
		driverNameEdit = (EditText) findViewById(R.id.order_driver_txt);
		driverPhoneEdit = (EditText) findViewById(R.id.order_driverphone_txt);
		selectDriverImage = (ImageView) findViewById(R.id.order_selectdriver_img);
		selectDriverImage.setOnClickListener(this);
		submitText.setOnClickListener(this);
		// Submit starts disabled and half transparent. If the layout leaves the box unchecked, it
		// is checked here and submit becomes clickable at full opacity. The listener is attached
		// only afterwards, so this setChecked call does not trigger it.
		submitText.setClickable(false);
		submitText.setAlpha(0.5f);
		contractText.setOnClickListener(this);
		if (!agreementCheckBox.isChecked()) {
			agreementCheckBox.setChecked(true);
			submitText.setClickable(true);
			submitText.setAlpha(1.0f);
		}
		agreementCheckBox
				.setOnCheckedChangeListener(new OrderCheckedChangeListener(
						SelectCarOrderActivity.this));
	}

	/**
	 * Sends the driver's name and phone as the task's contact and contact phone.
	 */
	private void submitOrder(String contact, String contactPhone) {
		SubmitOrderTask3 task = new SubmitOrderTask3(this,
				this, contact, contactPhone);
		task.execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.order_selectdriver_img:
			// The picker's result comes back through onActivityResult with contactRequestCode.
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, contactRequestCode);
			break;
		case R.id.order_txt:
			// Both fields are trimmed, but only the phone is checked, by
			// ValidateUtil.isElevenDigits. A failing phone shows a toast and sends nothing. An
			// empty driver name is still sent.
			String driverName = driverNameEdit.getText().toString().trim();
			String driverPhone = driverPhoneEdit.getText().toString().trim();
			if (ValidateUtil.isElevenDigits(driverPhone)) {
				submitOrder(driverName, driverPhone);
			} else {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.order_contract:
			Intent intent1 = new Intent(this, NoticeDetailActivity.class);
			intent1.putExtra("title", "交易合同");
			intent1.putExtra("url", contractUrl);
			startActivity(intent1);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcar_order);
		onComplete();
		// The driver fields are prefilled with the contact, so an unedited submit sends the
		// contact's name and number. Without extras, the labels and the fields stay empty.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			linkMan = extras.getString("linkMan");
			contactNumber = extras.getString("contactNumber");
			goodsId = extras.getString("goodsId");
			vehicleCode = extras.getString("vehicleCode");
			plateNumberText.setText(extras.getString("plateNumber"));
			contactNameText.setText(linkMan);
			contactPhoneText.setText(contactNumber);
			driverNameEdit.setText(linkMan);
			driverPhoneEdit.setText(contactNumber);
		}
	}

}
