package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.zxing.view.CanvasRQ;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.service.Store;

/** Inviting friends: from the address book or by a typed number, the summary, the records and the QR code. */
public class SettingsInviteTest extends SettingsTestBase {

	/** The phone's address book: two usable numbers and a short one the screen drops. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			Object[][] people = { { "张三", "138 1111 2222" }, { "李四", "139-3333-4444" }, { "王五", "10086" } };
			for (Object[] p : people) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					row[i] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? p[0]
							: ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? p[1] : 0;
				}
				c.addRow(row);
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void addressBook() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	@Test
	public void aContactFoundByPinyinInitialsIsInvitedBySms() {
		InviteFriendActivity a = start(InviteFriendActivity.class, intent(InviteFriendActivity.class));
		assertEquals(2, rows(a, R.id.inviteFriendLV));
		type(a, R.id.invite_edit, "zs");
		ListView list = (ListView) a.findViewById(R.id.inviteFriendLV);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张三", ((android.widget.TextView) row.findViewById(R.id.friendNameTV)).getText().toString());
		row.findViewById(R.id.rl_selectedIV).performClick();
		assertEquals("1人", text(a, R.id.title_invite_count));
		click(a, R.id.iconOKIV);
		latestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> "已向1人发送邀请短信".equals(toast()));
		List<JsonObject> sent = Store.table("invites").where("inviteBillid", PHONE);
		assertEquals(1, sent.size());
		assertEquals("13811112222", sent.get(0).get("toInviteBillid").getAsString());
		assertEquals("张三", sent.get(0).get("toInviteName").getAsString());
	}

	@Test
	public void aTypedNumberMustHaveElevenDigitsAndBeNew() {
		user("13877778888", "赵六", "N");
		InviteFriendActivity a = start(InviteFriendActivity.class, intent(InviteFriendActivity.class));
		click(a, R.id.phoneInviteBT);
		Dialog numberDialog = latestDialog();
		type(numberDialog, "1381111");
		numberDialog.findViewById(R.id.ok).performClick();
		assertEquals("号码不正确！", toast());
		type(numberDialog, "13877778888");
		numberDialog.findViewById(R.id.ok).performClick();
		latestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> "对方已是注册用户，请邀请未注册用户".equals(toast()));
		assertTrue(Store.table("invites").all().isEmpty());

		click(a, R.id.phoneInviteBT);
		Dialog again = latestDialog();
		type(again, "13822223333");
		again.findViewById(R.id.ok).performClick();
		latestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> "已向1人发送邀请短信".equals(toast()));
		assertEquals("13822223333", Store.table("invites").all().get(0).get("toInviteBillid").getAsString());
	}

	@Test
	public void theSummaryCountsInvitationsAndTheRecordsListThem() {
		Store.table("invites").insert(Store.rec("inviteBillid", PHONE, "toInviteBillid", "13811112222", "toInviteName",
				"张三", "inviteMode", "2", "inviteTime", "2030-01-02 10:00:00"));
		Store.table("invites").insert(Store.rec("inviteBillid", PHONE, "toInviteBillid", "13822223333", "toInviteName",
				"李四", "inviteMode", "2", "inviteTime", "2030-01-03 10:00:00"));
		user("13822223333", "李四", "N");
		JsonObject byLink = user("13855556666", "孙七", "Y");
		byLink.addProperty("inviteBillId", PHONE);

		InviteFriendStep1Activity step1 = start(InviteFriendStep1Activity.class, intent(InviteFriendStep1Activity.class));
		waitFor(() -> "3人".equals(text(step1, R.id.invite_friend_hadinvite_txt)));
		assertEquals("2人", text(step1, R.id.invite_friend_registersuccess_txt));
		assertEquals("0.0", text(step1, R.id.invite_friend_redpacket_txt));

		click(step1, R.id.invite_friend_hadinvite_ll);
		Intent all = next(step1);
		assertEquals(InviteFriendRecodeActivity.class.getName(), all.getComponent().getClassName());
		InviteFriendRecodeActivity records = start(InviteFriendRecodeActivity.class, all);
		waitFor(() -> records.loadState == 5);
		assertEquals(3, rows(records, R.id.listview));
		ListView list = (ListView) records.findViewById(R.id.listview);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("张三", ((android.widget.TextView) first.findViewById(R.id.invitefriend_recode_item_name)).getText());
		assertEquals("未注册", ((android.widget.TextView) first.findViewById(R.id.invitefriend_recode_item_isregister))
				.getText());
		assertEquals("2030-01-02", ((android.widget.TextView) first.findViewById(R.id.invitefriend_recode_item_invitetime))
				.getText());

		click(step1, R.id.invite_friend_registersuccess_ll);
		InviteFriendRecodeActivity registered = start(InviteFriendRecodeActivity.class, next(step1));
		waitFor(() -> registered.loadState == 5);
		assertEquals(2, rows(registered, R.id.listview));
	}

	@Test
	public void theQrCodeCarriesTheInvitationLink() throws Exception {
		InviteFriendStep1Activity step1 = start(InviteFriendStep1Activity.class, intent(InviteFriendStep1Activity.class));
		click(step1, R.id.inviteqrLL);
		Intent qr = next(step1);
		InviteFriendQRcodeActivity a = start(InviteFriendQRcodeActivity.class, qr);
		Bitmap code = ((CanvasRQ) a.findViewById(R.id.invite_qrcode)).getQrBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		assertEquals("http://www.logistics-app.example/portal/invite_register1.html?invitationCode=" + AppConfig.userId,
				read);
	}

	@Test
	public void sharesCarryTheInvitationLinkAndWeChatMustBeInstalled() {
		InviteFriendStep1Activity step1 = start(InviteFriendStep1Activity.class, intent(InviteFriendStep1Activity.class));
		click(step1, R.id.inviteQQLL);
		settle();
		String link = "http://www.logistics-app.example/portal/invite_register1.html?invitationCode=" + AppConfig.userId;
		assertTrue(ShadowLog.getLogsForTag("InviteFriendStep1Activity").stream()
				.anyMatch(l -> l.msg.startsWith("分享成功") && l.msg.contains(link)));
		click(step1, R.id.inviteWeixin1LL);
		assertEquals("请先安装微信！", toast());
		assertNull(next(step1));
	}

	private static void type(Dialog d, String text) {
		((android.widget.TextView) d.findViewById(R.id.phoneET)).setText(text);
	}
}
