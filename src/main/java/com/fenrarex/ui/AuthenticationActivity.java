/*
 * Collects a person's name and ID card number and checks both with ValidateUtil when the submit
 * button is tapped. A field that fails is cleared, its text is turned red and a toast is shown.
 * When both pass, a confirmation dialog opens. Separate methods start AuthenticationTask,
 * AccountBalanceTask and RaiseTimesTask, each passed this activity. The invite text opens
 * InviteFriendStep1Activity.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;

public class AuthenticationActivity extends BaseActivity {
	
	 private Button submitButton;
	 private EditText nameEdit;
	 EditText idEdit;
	 private TextView inviteText;
	 private TextView inviteText1;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:		
			this.finish();
			break;
	
		case R.id.button_verification:
			// The statistics event is logged before validation, so every tap counts, including
			// taps with invalid input.
			StatService.onEvent(this, "Authentication", getString(R.string.authen_tication), 1); 
			 // Trimmed values are kept in fields; after a failed check the field is cleared, but
			 // these still hold the entered text.
			 idNumber =  idEdit.getText().toString().trim();
			 name =  nameEdit.getText().toString().trim();
			
			if(!ValidateUtil.isIdCardNumber(idNumber)){
				idEdit.setTextColor(Color.RED);
				idEdit.setText("");
				
				 Toast.makeText(getApplicationContext(), getString(R.string.identity_toast1),Toast.LENGTH_SHORT).show(); 
			   	
			     EditText editText = idEdit;
			}
			
		
		// A name must pass isChineseName and be at most 16 characters to keep its text.
		if(!ValidateUtil.isChineseName(name)||name.length()>16){
			nameEdit.setTextColor(Color.RED);
			nameEdit.setText("");
			  Toast.makeText(getApplicationContext(), getString(R.string.identity_toast2),Toast.LENGTH_SHORT).show(); 
		   	
		    EditText editText =nameEdit;
		  
		}
			// The dialog opens only when both values pass their validators.
			if(ValidateUtil.isIdCardNumber(idNumber)&&ValidateUtil.isChineseName(name)){
				statusText.setTextColor(Color.BLACK);
				nameEdit.setTextColor(Color.BLACK);
				showConfirmDialog();
			}
			// Colours are reset per field, so a valid field turns black even when the other field
			// failed.
			if(ValidateUtil.isIdCardNumber(idNumber))
				statusText.setTextColor(Color.BLACK);
			if(ValidateUtil.isChineseName(name))
				nameEdit.setTextColor(Color.BLACK);
			
			break;
		
		case R.id.invite_text:			
			startActivity(new Intent(this, InviteFriendStep1Activity.class));
			break;
		}
		
	}
	

	       String idNumber;
	       String name;
	 TextView statusText;
	 Dialog dialog;
	 private String tag = "AuthenticationActivity";
	
	 final static Double ONE_HUNDRED =100.0;
	 double defaultValue = 5.0;
	int unusedA;
	int unusedB;
	int unusedZ;
	ProgressBar progressBar;
	/**
	 * Each watcher is bound to this activity and to the one field it watches.
	 */
	private void addTextWatcher(final EditText editText){
		editText.addTextChangedListener(new IdCardTextWatcher(this, editText) ); 
	}
	
	/***********Submit authentication*******************/
	
	void submitAuthentication(String idNumber,String name){
		// Sends the ID number and name to AuthenticationTask.
		new AuthenticationTask(this, this,idNumber,name).start3();
	  }

	private void initViews(){
		 nameEdit =  (EditText)findViewById(R.id.editext_name);
		 idEdit =  (EditText)findViewById(R.id.editext_authentication);
		 submitButton =  (Button)findViewById(R.id.button_verification);
		 statusText =  (TextView)findViewById(R.id.text_authentication);
		 inviteText =  (TextView)findViewById(R.id.invite_text);
		 inviteText1 =  (TextView)findViewById(R.id.invite_text1);
		
         progressBar =  (ProgressBar)findViewById(R.id.progressBar1); 
         // Hidden from the start; nothing shown here makes it visible again.
         progressBar.setVisibility(View.GONE);
        
         // setFlags replaces the paint's whole flag set with only the underline flag.
         inviteText1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		 
		 submitButton.setOnClickListener(this);
		 inviteText.setOnClickListener(this);
		 // Taps on the ID field reach onClick, which has no case for them and so does nothing.
		 idEdit.setOnClickListener(this);
		 
		 addTextWatcher(idEdit);
	   }
	
	/**
	 * Authentication Confirm Dialog
	 */
	
	private void showConfirmDialog() {

		// The left action uses DismissClickListener and the right uses
		// DismissAndRefreshClickListener; the dialog is kept in the dialog field.
		dialog = DialogUtil.showConfirmTextDialog(this, getString(R.string.identity_message4),
				new DismissClickListener(this), new DismissAndRefreshClickListener(this));
	}
	
	/**
	 * Shows the flow popup first, then starts AccountBalanceTask.
	 */
	final void refreshStatus() {
		 
        DialogUtil.showFlowPopup(this);
 		new AccountBalanceTask(this, this).start3();
	}
	
	
	final void loadVerifyStatus(){
				
		 new RaiseTimesTask(this, this).start3();
		  
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication);
		setHeader(0, this, getString(R.string.authen_tication), 0, null);
		
		initViews();
	   
	}



	
	
}
