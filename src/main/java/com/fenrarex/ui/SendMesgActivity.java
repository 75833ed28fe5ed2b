/*
 * Lets the user text the selected contacts. Their numbers arrive as a "linkManPhone" string list
 * and are joined into phoneNumbers. The send button validates the sender fields, the start point
 * and the content before starting a SendMessageTask. The start point comes back from
 * AddressActivity through request code 111 and onActivityResult. onComplete must bind the views
 * before onCreate reads the extras or attaches the text watchers.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 发短信
 */
public class SendMesgActivity extends BaseActivity {
	TextView companyReNameText, contactReNameText, contactReNumberText;  //公司名称，联系人名称、联系人电话
	EditText companyNameEdit, contactNameEdit, phoneNumberEdit,msgContentEdit;   //公司名称、联系人名称、联系号码、短信内容
	private TextView startAddressText;   //发车地址
	private Button sendButton;   //发送按钮
	TextView msgCountText;  //剩余可编辑的短信字数
	private TextView receivePhoneText; //要发送短信的手机号
	/**
	 * Read once in onCreate from the count label's initial text, so that text must be a plain
	 * integer or parseInt throws.
	 */
	int msgCount;    //可编辑的短信字数
	String startAddress;   //发车地址
	String companyName, contactName, contactPhone;  //公司名称、联系人姓名、联系人电话
	String msgContent;      //短信内容
	private ArrayList<String> linkManPhones;   //选中的联系人信息
	ArrayList<String> contactNumbers;   //选中联系人的号码
	/**
	 * Each number is followed by ";". The string stays empty when no extras arrive, which blocks
	 * sending.
	 */
	private String phoneNumbers = "";   //要发送短信的手机号
	//辅助类
	AddressIdResolver addressIdResolver = new AddressIdResolver(this);
	//特殊字符正则
	private String specialCharRegex = "!|！|@|◎|#|＃|(\\$)|￥|%|％|(\\^)|……|(\\&)|※|(\\*)|×|(\\()|（|(\\))|）|_|——|(\\+)|＋|(\\|)|§";
	/**
	 * Created along with the fields; onCreate attaches it to the message box once the views are
	 * bound.
	 */
	TextWatcher contentWatcher = new ContentLengthWatcher(this);
	/*
	 * 初始化公司名称 联系人、联系人电话、发车点 信息
	 * */
	private void onComplete(){
		startAddressText = (TextView) findViewById(R.id.sendMsgStartAddressTV);  //发车点
		companyReNameText = (TextView) findViewById(R.id.companyReNameTV);   //公司名称
		contactReNameText = (TextView) findViewById(R.id.contactReNameTV);   //联系人
		contactReNumberText = (TextView) findViewById(R.id.contactReNumberTV); //联系电话
		companyNameEdit = (EditText) findViewById(R.id.companyNameET);  //公司名称
		contactNameEdit = (EditText) findViewById(R.id.contactNameET);   //联系人
		phoneNumberEdit = (EditText) findViewById(R.id.phoneNumberET);   //联系电话
		receivePhoneText = (TextView) findViewById(R.id.tv_receive_phNum);   //要发送短信的手机号
		msgCountText = (TextView) findViewById(R.id.tv_msgcontent_count);   //可编辑的短信字数
		msgContentEdit = (EditText) findViewById(R.id.et_mesg_content);    //短信内容
		sendButton = (Button) findViewById(R.id.btn_sendmsg);  //发送
		sendButton.setOnClickListener(this);
		startAddressText.setOnClickListener(this);
	}
	/*
	 * 为输入框添加文字监听
	 */
	private void watchInput(EditText companyNameEdit){
		// Each field gets its own FieldSyncWatcher, bound to that field.
		TextWatcher tw = new FieldSyncWatcher(this,companyNameEdit);
		companyNameEdit.addTextChangedListener(tw);
	}

	/*
	 * 发送短信
	 * */
	private void sendMessage(){
		SendMessageTask t = new SendMessageTask(SendMesgActivity.this, SendMesgActivity.this);
		t.start();
	}

	/*
	 * 选取发车点
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if (requestCode == 111 && resultCode == RESULT_OK) {
			// Only request 111 with RESULT_OK updates the start point; a cancelled pick leaves the
			// previous text.
			String address = data.getStringExtra("resultAddressText");//选择后的值
			startAddressText.setText(address);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_left_ll:    //返回
			case R.id.btn_left:
			finish();
			break;
			case R.id.sendMsgStartAddressTV:   //发车点
				Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
				// AddressActivity is told a city is required but a county is not, and it receives
				// the current start-point text.
				intent.putExtra("countyNecessary", false);
				intent.putExtra("cityNecessary", true);
				intent.putExtra("netCommonAddress", false);
				intent.putExtra("addressText", startAddressText.getText().toString().trim());
				startActivityForResult(intent, 111);
				break;
			case R.id.btn_sendmsg:
				companyName = companyNameEdit.getText().toString().trim();    //公司名称
				contactName = contactNameEdit.getText().toString().trim();   //联系人
				contactPhone = phoneNumberEdit.getText().toString().trim();   //联系电话
				startAddress = startAddressText.getText().toString().trim();   //发车点
				// The digit checks use the names as typed, before an empty company name is
				// replaced by AppConfig.companyName, so the fallback name is never digit-checked.
				Pattern pattern = Pattern.compile("[0-9]+");
				boolean companyContainsNum = ValidateUtil.matchesPattern(pattern, companyName);
				boolean contactContainsNum = ValidateUtil.matchesPattern(pattern, contactName);
				// Checks run in order and the first failure shows a toast and returns. For
				// example, a valid company with an empty contact stops at "请填写联系人名称！" before any
				// phone check.
				if(startAddress.contains("始发地")||"".equals(startAddress)){
					AppUtil2.showToast("请选择始发地！", AppUtil2.getContext());
					return;
				}
				if("".equals(companyName)){
					companyName = AppConfig.companyName;
				}
				if(ValidateUtil.hasIllegalChars(companyName)){
					AppUtil2.showToast("请输入正确的公司名称！", SendMesgActivity.this);
					return;
				}
				if(companyContainsNum){
					AppUtil2.showToast("公司名称不能包含数字！", AppUtil2.getContext());
					return;
				}
				if("".equals(contactName)){
					AppUtil2.showToast("请填写联系人名称！", AppUtil2.getContext());
					return;
				}
				if(contactContainsNum){
					AppUtil2.showToast("联系人名称不能包含数字！", AppUtil2.getContext());
					return;
				}
				if(ValidateUtil.hasIllegalChars(contactName)){
					AppUtil2.showToast("请输入正确的联系人名称！", SendMesgActivity.this);
					return;
				}
				if("".equals(contactPhone)){
					AppUtil2.showToast("请填写联系人电话！", AppUtil2.getContext());
					return;
				}
				if(!"".equals(contactPhone)&&!ValidateUtil.isPhoneNumber(contactPhone)){
					AppUtil2.showToast("请输入正确的联系号码！", SendMesgActivity.this);
					return;
				}
				// phoneNumbers comes only from the extras, so a screen opened without contacts
				// cannot send.
				if(StringUtils.isEmpty(phoneNumbers)){   //没有要发送短信的手机号
					AppUtil2.showToast("没有要发送短信的手机号", AppUtil2.getContext());
					return;
				}
				// The content is not trimmed, so whitespace-only text passes this check.
				msgContent = msgContentEdit.getText().toString();   //短信内容
				if(StringUtils.isEmpty(msgContent)){
					AppUtil2.showToast("请先填写短信内容", AppUtil2.getContext());
					return;
				}
				sendMessage();
				break;
				default:
					break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmsg);
		setHeader(0,this, "发短信", 0, null);
		onComplete();
		Bundle extras = getIntent().getExtras(); //获取传过来的参数
		if(extras!=null){
			linkManPhones = extras.getStringArrayList("linkManPhone");    //选中的联系人信息
			contactNumbers = extras.getStringArrayList("contactNumber");     //选中的联系人号码
			// If extras exist but have no "linkManPhone" list, getStringArrayList returns null and
			// size() throws. Joining ["a","b"] gives "a;b;".
			for(int i=0;i<linkManPhones.size();i++){
				phoneNumbers = phoneNumbers + linkManPhones.get(i).toString() + ";";    //得到选中联系人的手机号
			}
			receivePhoneText.setText(phoneNumbers);
		}
		msgCount = Integer.parseInt(msgCountText.getText().toString());  //短信文字的剩余可编辑文字的个数
		msgContentEdit.addTextChangedListener(contentWatcher);   //短信内容
		watchInput(companyNameEdit);
		watchInput(contactNameEdit);
		watchInput(phoneNumberEdit);
	}
}
