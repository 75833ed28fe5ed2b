package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import standin.service.Store;

/** Sending a text message to a truck's contact: the form's checks and the message the service sends. */
public class ChatSendMessageTest extends ChatTestBase {
	static final String CONTACT = "13900000055";

	/** Opened as the collected-trucks screen opens it: the label and the number of the chosen contact. */
	private SendMesgActivity open() {
		Intent i = intent(SendMesgActivity.class);
		i.putStringArrayListExtra("linkManPhone", new ArrayList<>(Arrays.asList(CONTACT + "(王师傅)")));
		i.putStringArrayListExtra("contactNumber", new ArrayList<>(Arrays.asList(CONTACT)));
		return start(SendMesgActivity.class, i);
	}

	/** Picks the start point in the address picker, as the picker answers. */
	private static void pickStart(SendMesgActivity a) {
		click(a, R.id.sendMsgStartAddressTV);
		Intent opened = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(AddressActivity.class.getName(), opened.getComponent().getClassName());
		shadowOf(a).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("resultAddressText", "广东 广州"));
	}

	private void fill(SendMesgActivity a, String company, String name, String phone, String content) {
		pickStart(a);
		type(a, R.id.companyNameET, company);
		type(a, R.id.contactNameET, name);
		type(a, R.id.phoneNumberET, phone);
		type(a, R.id.et_mesg_content, content);
	}

	@Test
	public void theMessageGoesToTheContactWithTheSendersDetails() {
		SendMesgActivity a = open();
		assertEquals(CONTACT + "(王师傅);", text(a, R.id.tv_receive_phNum));
		fill(a, "顺达物流", "赵先生", PHONE, "明天广州有一车设备，请回电");
		assertEquals("顺达物流", text(a, R.id.companyReNameTV));
		assertEquals("赵先生", text(a, R.id.contactReNameTV));

		click(a, R.id.btn_sendmsg);
		waitFor(a::isFinishing);
		assertEquals("信息发送成功", toast());
		JsonObject sms = Store.table("sentSms").all().get(0);
		assertEquals(CONTACT, sms.get("toPhone").getAsString());
		assertEquals("明天广州有一车设备，请回电", sms.get("content").getAsString());
		assertEquals("顺达物流", sms.get("companyName").getAsString());
		assertEquals("广东 广州", sms.get("sourceAddress").getAsString());
		assertEquals(PHONE, sms.get("contactNumber").getAsString());
	}

	@Test
	public void anEmptyCompanyNameTakesTheUsersCompany() {
		AppConfig.companyName = "顺达物流";
		SendMesgActivity a = open();
		fill(a, "", "赵先生", PHONE, "有货");
		click(a, R.id.btn_sendmsg);
		waitFor(a::isFinishing);
		assertEquals("顺达物流", Store.table("sentSms").all().get(0).get("companyName").getAsString());
	}

	@Test
	public void theFormsChecksStopTheSending() {
		SendMesgActivity a = open();
		click(a, R.id.btn_sendmsg);
		assertEquals("请选择始发地！", toast());

		fill(a, "顺达物流", "", PHONE, "有货");
		click(a, R.id.btn_sendmsg);
		assertEquals("请填写联系人名称！", toast());

		type(a, R.id.contactNameET, "12345");
		click(a, R.id.btn_sendmsg);
		assertEquals("联系人名称不能包含数字！", toast());

		type(a, R.id.contactNameET, "赵先生");
		type(a, R.id.phoneNumberET, "1380000");
		click(a, R.id.btn_sendmsg);
		assertEquals("请输入正确的联系号码！", toast());

		type(a, R.id.phoneNumberET, PHONE);
		type(a, R.id.et_mesg_content, "");
		click(a, R.id.btn_sendmsg);
		assertEquals("请先填写短信内容", toast());
		settle();
		assertFalse(a.isFinishing());
		assertEquals(0, Store.table("sentSms").size());
	}

	@Test
	public void theContentIsCutAtSeventyCharacters() {
		SendMesgActivity a = open();
		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 71; i++) {
			longText.append('货');
		}
		type(a, R.id.et_mesg_content, longText.substring(0, 60));
		assertEquals("10", text(a, R.id.tv_msgcontent_count));
		// pasted where the user's cursor stands, after the typed text (setText leaves it at the start)
		android.widget.EditText content = a.findViewById(R.id.et_mesg_content);
		content.setSelection(content.length());
		content.append(longText.substring(60));
		assertEquals("0", text(a, R.id.tv_msgcontent_count));
		assertTrue(text(a, R.id.et_mesg_content).length() <= 70);
	}
}
