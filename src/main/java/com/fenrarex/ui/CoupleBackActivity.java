/*
 * Collects a feedback text, filters input while the user types, and on submit rejects text with
 * special symbols or emoji. Otherwise it shows a cancelable progress dialog and hands the trimmed
 * text to CoupleBackTask. Submitting empty text shows a toast instead.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;

public class CoupleBackActivity extends BaseActivity{
	private Button submitButton;
	private EditText contentEdit;
	private String content;
	
	/**
	 * Regex alternation of half-width and full-width symbols; regex metacharacters such as $, ^,
	 * &, *, (, ), + and | are escaped so they match literally.
	 */
	private String specialCharPattern = "!|！"+"|@|◎" // 符号
			+ "|#|＃|(\\$)|￥" // 符号
			+ "|%|％|(\\^)|……|(\\&)|※|(\\*)|×" // 符号
			+ "|(\\()|（|(\\))|）|_|——|(\\+)|＋|(\\|)|§|<|>|《|》"; // 符号;
	
	private void onComplete(){
		
		submitButton = (Button)findViewById(R.id.submitBtn);
		contentEdit = (EditText)findViewById(R.id.contentEdit);
		// The watcher gets the EditText itself so it can act on the same field it listens to.
		addTextWatcher(contentEdit);
		submitButton.setOnClickListener(this);
	}
	
	private void addTextWatcher(EditText editText) {
		editText.addTextChangedListener(new InvalidCharFilterWatcher(this,editText));
	}
	
	private void submitContent(String content){
		new CoupleBackTask(this, this, content).execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.submitBtn:
			content = contentEdit.getText().toString().trim();
			boolean containSpecialChar = false;
			boolean containsEmoji = false;
			// Empty text skips both regex checks, so both flags stay false and the empty-content
			// branch below handles it.
			if(!"".equals(content)){
				containSpecialChar = ValidateUtil.matchesRegex(content,
						specialCharPattern);
				// Matches surrogate-pair ranges for pictographs plus the U+2600–U+27FF symbol
				// block.
				containsEmoji = ValidateUtil.matchesRegex(content,
						"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
			}
			// Angle brackets and book-title marks are also checked directly with contains,
			// independent of the regex result.
			if(containSpecialChar || containsEmoji || content.contains("<")||content.contains(">")||content.contains("〈")||content.contains("〉") || content.contains("《") || content.contains("》")){
				AppUtil2.showToast("内容不能包含特殊字符",this);
			}else{
				if("".equals(content)){
					Toast.makeText(getApplicationContext(), getString(R.string.couple_massage4), Toast.LENGTH_SHORT).show();
					// The break leaves the switch before any dialog or task is created.
					break;
				}
				// The dialog is stored in the field so it stays reachable after the task is
				// started.
				progressDialog = ProgressDialog.show(this, null, getString(R.string.couple_massage5));  
				progressDialog.setCancelable(true);
				submitContent(content);
			}
			break;
		default:
			break;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_couple_back);
		
		setHeader(0, this, getString(R.string.couple_back), 0, null);		
		onComplete();
	}
	
	ProgressDialog progressDialog;
	
}
