/*
 * Collects an amount and returns it to the caller. submitAmount validates the trimmed input; on
 * success it puts the input under "amount" in a result intent with RESULT_OK and finishes. Each
 * rejection shows a toast and keeps the screen open.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

/**
 * 设置金额
 */
public class SetAmountActivity extends BaseActivity {

	private EditText amountEdit; //输入的金额
	private Button confirmButton;   //确定修改
	private final String tag = "SetAmountActivity";
	private void onComplete(){
		setHeader(0,this, AppUtil2.getString2(R.string.mywallet_setamount_str), 0, null);   //设置金额
		amountEdit = (EditText) findViewById(R.id.set_amount_number_edit);
		confirmButton = (Button) findViewById(R.id.set_amount_confirm_btn);
		confirmButton.setOnClickListener(this);
	}
	/**
	 * The whole pattern is optional, so "" also matches. Otherwise it takes an optional sign with
	 * digits and an optional fraction, or a bare fraction: "12.5", ".5" and "-3" pass, while "1."
	 * fails.
	 */
	public static boolean isValidAmount(final String input) {  //返回一个布尔型数值。给定的字符串与此模式相匹配时返回true，不匹配则返回false。
		return input
				.matches("^([-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))))?$");
	}

	private void submitAmount(){
		String amount = amountEdit.getText().toString().trim();
		// Needed because the regex accepts the empty string.
		if(amount.length()==0){
			Toast.makeText(SetAmountActivity.this, "请输入正确的金额!", Toast.LENGTH_SHORT).show();
		}
		else if(!isValidAmount(amount)){
			Toast.makeText(SetAmountActivity.this, "请输入正确的金额!", Toast.LENGTH_SHORT).show();
		}
		else {
			if(isValidAmount(amount)){
				// "12.345" splits to ["12","345"] and is refused for its three decimals, while
				// "12.34" passes.
				String[] amounts = amount.split("\\."); //点要转义
				if(amounts.length==2&&amounts[1].length()>2){
					Toast.makeText(SetAmountActivity.this, "金额只保留到小数点后两位", Toast.LENGTH_SHORT).show();
					return ;
				}
			}if(Double.parseDouble(
					amount)<=0){
				Toast.makeText(SetAmountActivity.this, "请输入正确的金额!", Toast.LENGTH_SHORT).show();
				return ;
			}else if(Double.parseDouble(amount)>30000){    //金额最大三万
				Toast.makeText(SetAmountActivity.this, "金额不能大于30000元", Toast.LENGTH_SHORT).show();
				return ;
			}else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("amount", amount);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_left://返回
			finish();
			break;
		case R.id.set_amount_confirm_btn:
			submitAmount();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_amount);
		onComplete();
	}
}
