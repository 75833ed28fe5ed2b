package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My receive-money code: who it pays, and an amount set into it. */
public class WalletReceiveCodeTest extends WalletTestBase {

	@Test
	public void codeShowsMeAndTheAmountSet() {
		MyReceiveCodeActivity code = start(MyReceiveCodeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyReceiveCodeActivity.class));
		assertEquals("张三", ((TextView) code.findViewById(R.id.my_receivecode_name_txt)).getText().toString());
		assertEquals(PHONE, ((TextView) code.findViewById(R.id.my_receivecode_phonenumber_txt)).getText().toString());
		assertNotNull(((ImageView) code.findViewById(R.id.my_receivecode_qrcode_img)).getDrawable());

		code.findViewById(R.id.my_receivecode_setAmmount_txt).performClick();
		SetAmountActivity amount = next(code, SetAmountActivity.class);
		((EditText) amount.findViewById(R.id.set_amount_number_edit)).setText("88.5");
		amount.findViewById(R.id.set_amount_confirm_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(amount).getResultCode());
		shadowOf(code).receiveResult(new Intent(code, SetAmountActivity.class), Activity.RESULT_OK,
				shadowOf(amount).getResultIntent());
		assertEquals("88.5元", ((TextView) code.findViewById(R.id.my_receivecode_setamount_txt)).getText().toString());
		assertEquals(View.VISIBLE, code.findViewById(R.id.my_receivecode_clear_ll).getVisibility());
	}

	@Test
	public void amountRulesAreChecked() {
		SetAmountActivity amount = start(SetAmountActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetAmountActivity.class));
		EditText edit = amount.findViewById(R.id.set_amount_number_edit);
		edit.setText("1.234");
		amount.findViewById(R.id.set_amount_confirm_btn).performClick();
		assertEquals("金额只保留到小数点后两位", ShadowToast.getTextOfLatestToast());
		edit.setText("30000.01");
		amount.findViewById(R.id.set_amount_confirm_btn).performClick();
		assertEquals("金额不能大于30000元", ShadowToast.getTextOfLatestToast());
		edit.setText("abc");
		amount.findViewById(R.id.set_amount_confirm_btn).performClick();
		assertEquals("请输入正确的金额!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLoneSignIsRefused() {
		SetAmountActivity amount = start(SetAmountActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetAmountActivity.class));
		((EditText) amount.findViewById(R.id.set_amount_number_edit)).setText("-");
		amount.findViewById(R.id.set_amount_confirm_btn).performClick();
		assertEquals("请输入正确的金额!", ShadowToast.getTextOfLatestToast());
	}
}
