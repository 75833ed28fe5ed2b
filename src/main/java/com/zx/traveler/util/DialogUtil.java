/*
 * Builds and shows the app's modal dialogs through static helpers. Each helper creates a new
 * Dialog or BaseDialog with a shared theme, turns off the title bar where it builds a plain
 * Dialog, inflates a layout and fills its title, message and button views by id. Many helpers
 * reuse the r_okcanceldialogview layout. In the helpers that take two OnClickListeners for ok and
 * cancel, the first listener goes to the cancel button and the second to the ok button. A click on
 * these buttons closes nothing by itself, so helpers that return the Dialog let the caller's
 * listeners dismiss it. The call dialogs pick their message and ok-button text from
 * ValidateUtil.isEnabledFlag(), AppConfig.orderMode and a certification flag.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.bean.BoundBankCardContentBean;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.passwordview.PasswordInputView;

import org.apache.commons.lang3.StringUtils;

public class DialogUtil {
	/**
	 * Holds the dialog from the most recent showBoundPhoneDialog call; each call overwrites it
	 * with the newly shown dialog.
	 */
	static Dialog boundPhoneDialog;
	static int counter;
	/**
	 * Shows a call prompt whose message is the name, or a fixed fallback label when agentName is
	 * exactly empty, followed by the phone number. The ok button gets an OpenLinkListener built
	 * from the number and this dialog, and cancel dismisses the dialog directly.
	 */
	public static void showCallDialog(final Activity activity,String agentName,final String telePhone){

		String shortName;
		
		// Only the exact empty string selects the fallback label, so a null name is shown as the
		// text "null" by the string concatenation below.
		if("".equals(agentName)){
			shortName="电话";
		}else{
			shortName=agentName;
		}
		
		final Dialog callPhoneDialog = new Dialog(activity, R.style.theme_dialog_common); 
		callPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		callPhoneDialog.setContentView(R.layout.r_okcanceldialogview); 

		// 设置窗口显示内容
		((TextView) callPhoneDialog.findViewById(R.id.dialog_title)).setText("催对方确认订单");
		((TextView) callPhoneDialog.findViewById(R.id.dialog_message)).setText(shortName+": "+telePhone);
		((Button) callPhoneDialog.findViewById(R.id.ok)).setText("拨打");
		((Button) callPhoneDialog.findViewById(R.id.cancel)).setText(R.string.cancel);
		
		((Button) callPhoneDialog.findViewById(R.id.cancel)).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				callPhoneDialog.dismiss();
			}
		});
		
		((Button) callPhoneDialog.findViewById(R.id.ok)).setOnClickListener(new OpenLinkListener(telePhone, callPhoneDialog));
		callPhoneDialog.show(); 
	}
	
	/**
	 * Builds a call prompt whose message and ok-button text depend on three inputs: the enabled
	 * flag, the blank-or-not order mode and whether certificationFlag is "Y". The ok button always
	 * gets an OpenUrlClickListener built from the number, the dialog and the activity, whatever
	 * text is shown.
	 */
	public static void showCallServiceDialog(Activity activity, String agentName,
			final String telePhone, String certificationFlag) {
		String shortName;

		if ("".equals(agentName)) {
			shortName = "电话";
		} else {
			shortName = agentName;
		}

		final Dialog callPhoneDialog = new Dialog(activity,
				R.style.theme_dialog_common);
		callPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		callPhoneDialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) callPhoneDialog.findViewById(R.id.dialog_title))
				.setText("拨打电话");

		// With the flag enabled, the order mode is not consulted: a certified party ("Y") shows
		// "name: phone", and any other value, including null, shows the unverified-risk warning.
		if(ValidateUtil.isEnabledFlag()){
			if ("Y".equals(certificationFlag)) {
				((TextView) callPhoneDialog.findViewById(R.id.dialog_message))
						.setText(shortName + ": " + telePhone);

			} else {
				((TextView) callPhoneDialog.findViewById(R.id.dialog_message))
						.setText("该用户未认证，存在交易风险您要拨打该用户电话吗？");
			}
		}else{
			//判断运营模式
			if(ValidateUtil.isBlank(AppConfig.orderMode)){
				// A blank order mode behaves like the enabled case and picks the message only from
				// the certification flag.
				if ("Y".equals(certificationFlag)) {
					((TextView) callPhoneDialog.findViewById(R.id.dialog_message))
							.setText(shortName + ": " + telePhone);

				}else{
					((TextView) callPhoneDialog.findViewById(R.id.dialog_message))
					.setText("该用户未认证，存在交易风险您要拨打该用户电话吗？");
				}
			}else{
				// A non-blank mode other than "5" ignores certification and shows the
				// rejected-review message. For example, with the flag disabled, orderMode "3" and
				// certificationFlag "Y", the dialog still shows that message, and the ok button
				// reads "确定".
				if(AppConfig.orderMode.equals("5")){
					if("Y".equals(certificationFlag)){
						((TextView) callPhoneDialog.findViewById(R.id.dialog_message))
						.setText(shortName + ": " + telePhone);
					}else{
						((TextView) callPhoneDialog.findViewById(R.id.dialog_message))
						.setText("该用户未认证，存在交易风险您要拨打该用户电话吗？");
					}
				}else{
					((TextView) callPhoneDialog.findViewById(R.id.dialog_message))
					.setText("认证审核未通过，请更新认证资料");
				}
			}
			
		}
		
		// The ok text is set separately from the message. With the flag disabled and a blank order
		// mode, neither branch sets it, so the button keeps the text from the layout.
		if(ValidateUtil.isEnabledFlag()){
			((Button) callPhoneDialog.findViewById(R.id.ok)).setText("拨打");
		}else{
			//判断运营模式
			if(!ValidateUtil.isBlank(AppConfig.orderMode)){
				if(AppConfig.orderMode.equals("5")){
					((Button) callPhoneDialog.findViewById(R.id.ok)).setText("拨打");
				}else{
					((Button) callPhoneDialog.findViewById(R.id.ok)).setText("确定");
				}
			}
		}
		
		((Button) callPhoneDialog.findViewById(R.id.cancel))
				.setText(R.string.cancel);

		((Button) callPhoneDialog.findViewById(R.id.cancel))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						callPhoneDialog.dismiss();
					}
				});

		((Button) callPhoneDialog.findViewById(R.id.ok))
				.setOnClickListener(new OpenUrlClickListener(telePhone, callPhoneDialog, activity));
		callPhoneDialog.show();
	}
	
	/**
	 * Builds no dialog here: it creates an ErrorTimesTask, passing the activity as both
	 * constructor arguments, and starts it through start3.
	 */
	public static void showFlowPopup(final Activity activity) {
		ErrorTimesTask eTask = new ErrorTimesTask(activity,activity);
		eTask.start3();
	}
	
	/**
	 * Fills the payment chooser and shows it, returning the dialog so the caller can dismiss it.
	 * Only paymentMethod1RL gets a listener, the first one given; the method 2 row is made
	 * invisible.
	 */
	public static Dialog showPaymentSelectDialog(final Activity activity,double payArmount,double checkAmount,String fundTitle,String paymentMethod1Str,String walletMoneyStr1,String walletMoneyStr2,String walletMoneyStr3,String walletMoneyStr4,OnClickListener listener,OnClickListener listener2){
		final Dialog paymentSelectDialog = new Dialog(activity, R.style.theme_dialog_common);
		paymentSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		paymentSelectDialog.setContentView(R.layout.payment_select_dialog_view);
		
		String moneyMessageTemplate;
		// An empty fundTitle selects the cash-advance template; any other title selects the
		// general money template, into which the title is substituted.
		if("".equals(fundTitle)){
			 moneyMessageTemplate=AppUtil2.getString2(R.string.cash_advance_money_message);
		}else{
			moneyMessageTemplate=AppUtil2.getString2(R.string.money_message);
		}
		
		// replaceEach swaps every "NUM" for the formatted payArmount and every "WAY" for fundTitle
		// in one pass. The result is rendered as HTML, so the template can carry markup.
		String moneyMessageStr=StringUtils.replaceEach(moneyMessageTemplate, new String[]{"NUM","WAY"}, new String[]{DecimalFormatUtil.formatDouble(payArmount),fundTitle});
		((TextView)paymentSelectDialog.findViewById(R.id.moneyMessageTV)).setText(Html.fromHtml(moneyMessageStr));
		
		TextView paymentMethod1TV=((TextView)paymentSelectDialog.findViewById(R.id.paymentMethod1TV));
		paymentMethod1TV.setText(paymentMethod1Str);
		
		((TextView)paymentSelectDialog.findViewById(R.id.paymentMethod2TV)).setText("");			
		LinearLayout lackBalanceLL=(LinearLayout) paymentSelectDialog.findViewById(R.id.lackBalanceLL);
		// An empty first payment method shows the lack-of-balance row and removes the method text
		// view from layout.
		if("".equals(paymentMethod1Str)){
			lackBalanceLL.setVisibility(View.VISIBLE);
			paymentMethod1TV.setVisibility(View.GONE);
		}
		
		((TextView)paymentSelectDialog.findViewById(R.id.walletAccountTV1)).setText(Html.fromHtml(walletMoneyStr1));
		TextView walletAccount2TV=(TextView) paymentSelectDialog.findViewById(R.id.walletAccountTV2);		
		walletAccount2TV.setText(Html.fromHtml(walletMoneyStr2));
		// The check runs on the rendered text after trimming, so input that renders to only
		// whitespace also hides the row. For example, "<br/>" renders to a line break, trims to ""
		// and hides the view.
		if("".equals(walletAccount2TV.getText().toString().trim())){
			walletAccount2TV.setVisibility(View.GONE);
		}
		
		TextView walletAccount3TV=(TextView) paymentSelectDialog.findViewById(R.id.walletAccountTV3);
		if("".equals(walletAccount3TV)){
			walletAccount3TV.setVisibility(View.GONE);
			
		}
		String paymentMethod2Str="";
		AppLog.error("DialogUtil", "paymentMethod2Str:"+paymentMethod2Str);
		if("".equals(paymentMethod2Str)){
			TextView dialogTitleTV=((TextView) paymentSelectDialog.findViewById(R.id.dialogTitleTV));
			// The dialog title is set to the payment_money string.
			dialogTitleTV.setText(AppUtil2.getString2(R.string.payment_money));
		}
		walletAccount3TV.setText(Html.fromHtml(walletMoneyStr3));
		//绑定监听器
		RelativeLayout paymentMethod1RL=(RelativeLayout) paymentSelectDialog.findViewById(R.id.paymentMethod1RL);
		RelativeLayout paymentMethod2RL=(RelativeLayout) paymentSelectDialog.findViewById(R.id.paymentMethod2RL);
		if(listener!=null){
			paymentMethod1RL.setOnClickListener(listener);
		}
		// 第二种支付方式未启用，始终隐藏
		boolean showPaymentMethod2=false;
		// With showPaymentMethod2 fixed to false, the else branch runs. INVISIBLE keeps the row's
		// space in the layout, unlike GONE.
		if(showPaymentMethod2){
			paymentMethod2RL.setOnClickListener(null);
		}else{
			paymentMethod2RL.setVisibility(View.INVISIBLE);
		}		
		paymentSelectDialog.show();		
		return paymentSelectDialog;
		
	}
	
	/**
	 * Shows a tip dialog with two message lines and a single ok button: cancel is removed with
	 * GONE and its listener cleared. The given listener is bound to ok and nothing here dismisses
	 * the dialog, so the listener or the caller must dismiss it through the returned reference.
	 */
	public static Dialog showTwoLineDialog(final Activity activity,Intent intent,String dialogMessage,String dialogMessage2,String okButtonText,OnClickListener listener){
		final Dialog twoLineDialog = new Dialog(activity, R.style.theme_dialog_common);
		twoLineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		twoLineDialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) twoLineDialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) twoLineDialog.findViewById(R.id.dialog_message)).setText(dialogMessage);
		TextView dialogMessage2TV=((TextView) twoLineDialog.findViewById(R.id.dialog_message2));
		// dialog_message2 is made visible before its text is set; other helpers that use this
		// layout and never touch it leave it in its layout state.
		dialogMessage2TV.setVisibility(View.VISIBLE);
		dialogMessage2TV.setText(dialogMessage2);
		((Button) twoLineDialog.findViewById(R.id.ok)).setText(okButtonText);
		((Button) twoLineDialog.findViewById(R.id.cancel)).setVisibility(View.GONE);
		((Button) twoLineDialog.findViewById(R.id.cancel)).setOnClickListener(null);
		((Button) twoLineDialog.findViewById(R.id.ok)).setOnClickListener(listener);
		
		twoLineDialog.show(); 
		return twoLineDialog;
		
	}
	
	/**
	 * Binds the two wallet recharge rows, the first listener to row 2 and the second to row 3. The
	 * dialog is returned so the caller can close it after a choice.
	 */
	public static Dialog showUpUserDialog(final Activity activity, OnClickListener listener,OnClickListener listener2) {
		
		final Dialog upUserDialog = new Dialog(activity, R.style.theme_dialog_common);
		upUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		upUserDialog.setContentView(R.layout.up_user_dialogview);

		LinearLayout walletRL2=(LinearLayout) upUserDialog.findViewById(R.id.wallet_recharge_ll2);
		LinearLayout walletRL3=(LinearLayout) upUserDialog.findViewById(R.id.wallet_recharge_ll3);
		walletRL2.setOnClickListener(listener);
		walletRL3.setOnClickListener(listener2);
		
		upUserDialog.show(); 
		return upUserDialog;
		
		
	}
	
	/** 绑定手机号提示弹窗 **/
	public static void showBoundPhoneDialog(final Context context,boolean openSearchMode){
		// Reuses showContextOkCancelDialog, which puts its first listener on cancel. Here the
		// SearchModeClickListener therefore handles the cancel button and the
		// BoundPhoneClickListener handles confirm.
		boundPhoneDialog=showContextOkCancelDialog(context,
				AppUtil2.getString2(R.string.bound_phone_number_tips),
				AppUtil2.getString2(R.string.confirm),AppUtil2.getString2(R.string.cancel),
				new SearchModeClickListener(openSearchMode, context), 
				new BoundPhoneClickListener(context));
	}
	
	/**
	 * Generic confirm/cancel prompt using string resources. listener handles cancel and listener2
	 * handles confirm; both receive the click and must dismiss the returned dialog themselves.
	 */
	public static Dialog showConfirmCancelDialog(final Activity activity, String dialogMessage,OnClickListener listener,OnClickListener listener2){
		final Dialog okCancelDialog = new Dialog(activity, R.style.theme_dialog_common);
		okCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		okCancelDialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) okCancelDialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) okCancelDialog.findViewById(R.id.dialog_message)).setText(dialogMessage);
		((Button) okCancelDialog.findViewById(R.id.ok)).setText(R.string.confirm);
		((Button) okCancelDialog.findViewById(R.id.cancel)).setText(R.string.cancel);
		((Button) okCancelDialog.findViewById(R.id.cancel)).setOnClickListener(listener);
		((Button) okCancelDialog.findViewById(R.id.ok)).setOnClickListener(listener2);
		okCancelDialog.show(); 
		
		return okCancelDialog;
		
	}
	
	/**
	 * Same wiring as showConfirmCancelDialog, but the button labels are literal text instead of
	 * string resources.
	 */
	public static Dialog showConfirmTextDialog(final Activity activity, String dialogMessage,OnClickListener listener,OnClickListener listener2){
		final Dialog okCancelDialog = new Dialog(activity, R.style.theme_dialog_common);
		okCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		okCancelDialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) okCancelDialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) okCancelDialog.findViewById(R.id.dialog_message)).setText(dialogMessage);
		((Button) okCancelDialog.findViewById(R.id.ok)).setText("确定");
		((Button) okCancelDialog.findViewById(R.id.cancel)).setText("取消");
		((Button) okCancelDialog.findViewById(R.id.cancel)).setOnClickListener(listener);
		((Button) okCancelDialog.findViewById(R.id.ok)).setOnClickListener(listener2);
		okCancelDialog.show(); 
		
		return okCancelDialog;
		
	}
	/**
	 * Uses the delivery layout. Besides ok (listener2) and cancel (listener), the pay_way_txt text
	 * view is clickable through listener3 and shows the wallet pay-way string.
	 */
	public static Dialog showDriverArrivedDialog(final Activity activity, String dialogMessage,OnClickListener listener,OnClickListener listener2,OnClickListener listener3){
		final Dialog okCancelDialog = new Dialog(activity, R.style.theme_dialog_common);
		okCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		okCancelDialog.setContentView(R.layout.r_driverarrivedialogview);

		// 设置窗口显示内容
		((TextView) okCancelDialog.findViewById(R.id.dialog_title)).setText("送达");
		((Button) okCancelDialog.findViewById(R.id.ok)).setText(R.string.confirm);
		((Button) okCancelDialog.findViewById(R.id.cancel)).setText(R.string.cancel);
		((Button) okCancelDialog.findViewById(R.id.cancel)).setOnClickListener(listener);
		((Button) okCancelDialog.findViewById(R.id.ok)).setOnClickListener(listener2);
		((TextView) okCancelDialog.findViewById(R.id.pay_way_txt)).setOnClickListener(listener3);
		((TextView) okCancelDialog.findViewById(R.id.pay_way_txt)).setText(AppUtil2.getString2(R.string.my_wallet_pay_way));
		okCancelDialog.show(); 
		
		return okCancelDialog;
		
	}
	/**
	 * Takes a Context rather than an Activity and renders dialogMessage as HTML, so markup in the
	 * message is interpreted. The button texts come from the caller, and the listener order is
	 * cancel first, then ok.
	 */
	public static Dialog showContextOkCancelDialog(Context context,String dialogMessage,String okButtonText,String cancelButtonText,OnClickListener listener,OnClickListener listener2){
		final Dialog okCancelDialog = new Dialog(context, R.style.theme_dialog_common);
		okCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		okCancelDialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) okCancelDialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) okCancelDialog.findViewById(R.id.dialog_message)).setText(Html.fromHtml(dialogMessage));
		((Button) okCancelDialog.findViewById(R.id.ok)).setText(okButtonText);
		((Button) okCancelDialog.findViewById(R.id.cancel)).setText(cancelButtonText);
		((Button) okCancelDialog.findViewById(R.id.cancel)).setOnClickListener(listener);
		((Button) okCancelDialog.findViewById(R.id.ok)).setOnClickListener(listener2);
		okCancelDialog.show(); 
		
		return okCancelDialog;
		
	}
	/**
	 * Despite the ok/cancel name, this delegates to showTwoLineDialog with a null intent, so the
	 * result has only the ok button.
	 */
	public static Dialog showActivityOkCancelDialog(Activity activity,String dialogMessage, String dialogMessage2,String okButtonText, OnClickListener listener) {

		return showTwoLineDialog(activity,null,dialogMessage,dialogMessage2, okButtonText, listener);
	}
	
	/**
	 * Shows the payment-password dialog: the amount replaces "NUM" in the template and is rendered
	 * as HTML. The keyboard is requested for the password view before the dialog is shown, and a
	 * PayPasswordWatcher reacts to what is typed.
	 */
	public static Dialog showCashAdvanceDialog(final Activity pActivity,String payMoneyStr,BoundBankCardContentBean boundCard,String userId) {
		
		// 创建弹出框
		final Dialog dialog = new Dialog(pActivity,R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.cash_advance_dialog_view);
		
		String payMoneyMessage=AppUtil2.getString2(R.string.we_chat_pay_money);
		String payMoneyMessage2=StringUtils.replaceEach(payMoneyMessage, new String[]{"NUM"}, new String[]{DecimalFormatUtil.formatString(payMoneyStr)});
		((TextView) dialog.findViewById(R.id.payMoneyTV)).setText(Html.fromHtml(payMoneyMessage2));
		PasswordInputView payPasswordInputView=(PasswordInputView) dialog.findViewById(R.id.passwordInputView);
		KeyboardUtil.showKeyboard(payPasswordInputView, pActivity);
		
		// The watcher must be attached before input begins, so that every character typed into the
		// password view reaches it.
		bindPasswordWatcher(pActivity, payPasswordInputView, boundCard, payMoneyStr, dialog, userId);
		
		dialog.show();		
		return dialog;
	}
	
	/**
	 * Adds a new PayPasswordWatcher on each call, built from the activity, amount, dialog and user
	 * id; the boundCard parameter is not passed on to it.
	 */
	private static void bindPasswordWatcher(final Activity activity,EditText editText,final BoundBankCardContentBean boundCard,final String payMoneyStr,final Dialog dialog,final String userId) {
		editText.addTextChangedListener(new PayPasswordWatcher(activity, payMoneyStr, dialog, userId));	
	}
	
	/**
	 * Delegates directly to showLoginPromptDialog with the same arguments.
	 */
	public static void showLoginDialog(Activity activity, int currentNavFlag) {
		showLoginPromptDialog(activity, currentNavFlag);
	}

	/**
	 * Prompt asking the user to register or log in. Cancel closes it through
	 * CancelDialogClickListener; confirm passes the activity, currentNavFlag and the dialog to
	 * LoginClickListener.
	 */
	public static void showLoginPromptDialog(Activity activity,int currentNavFlag) {

		//创建弹出框      
		final Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);  
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText("请先注册登录");
		((Button) dialog.findViewById(R.id.ok)).setText(R.string.confirm);
		((Button) dialog.findViewById(R.id.cancel)).setText(R.string.cancel);
		
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new CancelDialogClickListener(dialog));
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new LoginClickListener(activity,currentNavFlag,dialog));
		dialog.show();	   
	}
	
	

	
	
	/**
	 * Pay-now prompt: the cancel button is labelled "pay later" and runs listener, and the ok
	 * button is labelled "pay now" and runs listener2.
	 */
	public static Dialog showPayNowDialog(Activity activity,String dialogMessage,OnClickListener listener,OnClickListener listener2){
		
		//创建弹出框      
		final Dialog okCancelDialog = new Dialog(activity, R.style.theme_dialog_common);  
		okCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		okCancelDialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) okCancelDialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) okCancelDialog.findViewById(R.id.dialog_message)).setText(dialogMessage);
		((Button) okCancelDialog.findViewById(R.id.ok)).setText("立即支付");
		((Button) okCancelDialog.findViewById(R.id.cancel)).setText("稍后支付");
		((Button) okCancelDialog.findViewById(R.id.cancel)).setOnClickListener(listener);
		((Button) okCancelDialog.findViewById(R.id.ok)).setOnClickListener(listener2);
		okCancelDialog.show();	   
		return okCancelDialog;
		
	}
	
	
	/**
	 * Shows the free-input dialog with caller-given button texts; cancel runs listener and ok runs
	 * listener2. The typed text stays in freeET, so a listener must read it from the returned
	 * dialog.
	 */
	public static Dialog showInputFreeDialog(Context context,String key,String okBtnStr,String cancelBtnStr,OnClickListener listener,OnClickListener listener2){
		//创建弹出框      
		final Dialog inputFreeDialog = new Dialog(context, R.style.theme_dialog_common);  
		inputFreeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		inputFreeDialog.setContentView(R.layout.input_free_dialog);
		EditText editText=(EditText) inputFreeDialog.findViewById(R.id.freeET);
		// The "by" hint is used only when AppConfig.orgId is non-empty and equals key. A null or
		// empty orgId always gives the default hint.
		if(!StringUtils.isEmpty(AppConfig.orgId)&&AppConfig.orgId.equals(key)){
			editText.setHint(AppUtil2.getString2(R.string.input_free_hit_by));
		}else{
			editText.setHint(AppUtil2.getString2(R.string.input_free_hit));
		}
		
		((Button) inputFreeDialog.findViewById(R.id.ok)).setText(okBtnStr);
		((Button) inputFreeDialog.findViewById(R.id.cancel)).setText(cancelBtnStr);
		((Button) inputFreeDialog.findViewById(R.id.cancel)).setOnClickListener(listener);
		((Button) inputFreeDialog.findViewById(R.id.ok)).setOnClickListener(listener2);
		inputFreeDialog.show();	   
		return inputFreeDialog;
		
	}
	/**
	 * Single-button notice using selectbid_dialogview. The ok button is bound to a
	 * DismissDialogListener that holds this dialog.
	 */
	public static void showNoDriverBidDialog(Activity activity){
		//创建弹出框      
		final Dialog noDriverBidDialog = new Dialog(activity, R.style.theme_dialog_common);  
		noDriverBidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		noDriverBidDialog.setContentView(R.layout.selectbid_dialogview);

		// 设置窗口显示内容
		((TextView) noDriverBidDialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) noDriverBidDialog.findViewById(R.id.dialog_message)).setText("没有车主参与竞价！");
		
		((Button) noDriverBidDialog.findViewById(R.id.ok)).setText(R.string.confirm);
		
		((Button) noDriverBidDialog.findViewById(R.id.ok)).setOnClickListener(new DismissDialogListener(noDriverBidDialog));
		noDriverBidDialog.show();	   
	}
	
	/**
	 * Review-not-passed notice. Cancel gets an ExitDialogListener and confirm gets an
	 * OpenAuthenListener built from the activity, currentNavFlag and the dialog.
	 */
	public static void showCheckNotPassDialog(Activity acitvity,int currentNavFlag) {

		//创建弹出框      
		final Dialog dialog = new Dialog(acitvity, R.style.theme_dialog_common);  
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(R.string.check_not_pass);
		((Button) dialog.findViewById(R.id.ok)).setText(R.string.confirm);
		((Button) dialog.findViewById(R.id.cancel)).setText(R.string.cancel);
		
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new ExitDialogListener(dialog));
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new OpenAuthenListener(acitvity,currentNavFlag,dialog));
		dialog.show();
	}
	
	/**
	 * Hotline prompt: agentName does not reach the text, which shows a fixed help message and the
	 * number on the second line. setTextSize(16) is in scaled pixels.
	 */
	public static void showHelpCallDialog(Activity activity, String agentName,
			final String telePhone) {
		if ("".equals(agentName)) {
		}

		final Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) dialog.findViewById(R.id.dialog_title)).setText("温馨提示");
		((TextView) dialog.findViewById(R.id.dialog_message)).setText("需要帮助请拨打客服热线");
		((TextView) dialog.findViewById(R.id.dialog_message2)).setText(telePhone);
		((TextView) dialog.findViewById(R.id.dialog_message2)).setVisibility(View.VISIBLE);
		((TextView) dialog.findViewById(R.id.dialog_message2)).setTextSize(16);
		((Button) dialog.findViewById(R.id.ok)).setText("拨打");
		((Button) dialog.findViewById(R.id.cancel)).setText(R.string.cancel);
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new DialogDismissClickListener(dialog));
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new OpenLinkListener(telePhone, dialog));
		dialog.show();
	}
	
	/**
	 * 按认证状态提示后拨打电话的弹窗
	 * @param activity
	 * @param agentName   对方名称
	 * @param telePhone   对方电话
	 * @param certificationFlag  认证标识，"Y"为已认证
	 */
	public static void showCallCustomerDialog(Activity activity, String agentName,
			final String telePhone, String certificationFlag) {
		// Follows the same branching as showCallServiceDialog, but the message shows only the
		// name, never the number. The ok label is a customer-service call label or "确定".
		String shortName;
		if ("".equals(agentName)) {
			shortName = "电话";
		}else{
			shortName = agentName;
		}

		// The dialog is shared with both listeners below, so either can dismiss it.
		final Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_okcanceldialogview);

		// 设置窗口显示内容
		((TextView) dialog.findViewById(R.id.dialog_title)).setText("温馨提示");

		if(ValidateUtil.isEnabledFlag()){
			if ("Y".equals(certificationFlag)) {
				((TextView) dialog.findViewById(R.id.dialog_message)).setText(shortName);

			} else {
				((TextView) dialog.findViewById(R.id.dialog_message)).setText("该用户未认证，存在交易风险您要拨打该用户电话吗？");
			}
		}else{
			if(ValidateUtil.isBlank(AppConfig.orderMode)){
				if ("Y".equals(certificationFlag)) {
					((TextView) dialog.findViewById(R.id.dialog_message)).setText(shortName);

				}else{
					((TextView) dialog.findViewById(R.id.dialog_message)).setText("该用户未认证，存在交易风险您要拨打该用户电话吗？");
				}
			}else{
				if(AppConfig.orderMode.equals("5")){
					if("Y".equals(certificationFlag)){
						((TextView) dialog.findViewById(R.id.dialog_message)).setText(shortName);
					}else{
						((TextView) dialog.findViewById(R.id.dialog_message)).setText("该用户未认证，存在交易风险您要拨打该用户电话吗？");
					}
				}else{
					((TextView) dialog.findViewById(R.id.dialog_message)).setText("认证审核未通过，请更新认证资料");
				}
			}
		}

		if(ValidateUtil.isEnabledFlag()){
			((Button) dialog.findViewById(R.id.ok)).setText("拨打客服电话");
		}else{
			// As in showCallServiceDialog, a disabled flag with a blank order mode leaves the ok
			// text from the layout.
			if(!ValidateUtil.isBlank(AppConfig.orderMode)){
				if(AppConfig.orderMode.equals("5")){
					((Button) dialog.findViewById(R.id.ok)).setText("拨打客服电话");
				}else{
					((Button) dialog.findViewById(R.id.ok)).setText("确定");
				}
			}
		}
		
		((Button) dialog.findViewById(R.id.cancel)).setText(R.string.cancel);
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new DialogDismissClickListener(dialog));
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new OpenUrlClickListener(telePhone, dialog, activity));
		dialog.show();
	}
	
	
	/**
	 * 未选择车货
	 */
	public static BaseDialog showSelectCarGoodsDialog(final Activity activity) {
		// Creates the overlay from the alert theme and the select-car-goods layout, centred in the
		// window.
		BaseDialog baseDialog = new BaseDialog(activity, R.style.theme_dialog_alert,R.layout.tip_select_car_goods);
		baseDialog.getWindow().setGravity(Gravity.CENTER);
		// Dismissing the overlay runs ViewDismissListener with the dialog.
		baseDialog.setOnDismissListener(new ViewDismissListener(baseDialog));
		// The window is shown first, then its attributes are replaced, so the overlay covers the
		// full width and height of the default display.
		baseDialog.show();
		
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = baseDialog.getWindow().getAttributes(); 
		lp.width = display.getWidth(); //设置宽度 
		lp.height = display.getHeight(); //设置高度 
		baseDialog.getWindow().setAttributes(lp);
		return baseDialog;
	}
	/**
	 * Single-button notice that the cache was cleared; ok dismisses it through
	 * DialogDismissClickListener.
	 */
	public static void showCacheClearedDialog(Activity activity) {
		//创建弹出框      
		final Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);  
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.selectbid_dialogview);

		// 设置窗口显示内容
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText("清理缓存成功！");
		((Button) dialog.findViewById(R.id.ok)).setText(R.string.confirm);
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new DialogDismissClickListener(dialog));
		dialog.show();
	}

	/** 详情无数据提示层 **/
	public static BaseDialog showDetailEmptyDialog(final Activity activity) {
		 
		// Empty-detail overlay, centred. Its dismiss listener also receives the activity, unlike
		// the other overlays, whose listeners get only the dialog.
		BaseDialog baseDialog = new BaseDialog(activity, R.style.theme_dialog_alert,R.layout.detail_request_empty);
		baseDialog.getWindow().setGravity(Gravity.CENTER);
		baseDialog.setOnDismissListener(new DialogDismissListener(baseDialog,activity));
		baseDialog.show();
		
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = baseDialog.getWindow().getAttributes(); 
		// Only the width is stretched to the display; the height stays as the theme and layout
		// give it.
		lp.width = display.getWidth(); //设置宽度 
		baseDialog.getWindow().setAttributes(lp);
		return baseDialog;
		
	}
	
	/** 引导提示层 **/
	public static BaseDialog showTipDialog(final Activity activity) {
		// Guide overlay sized to the whole display. Closing it runs AuthDismissListener with this
		// dialog.
		BaseDialog baseDialog = new BaseDialog(activity, R.style.theme_dialog_alert,R.layout.tip_tips_dialog);
		baseDialog.getWindow().setGravity(Gravity.CENTER);
		baseDialog.setOnDismissListener(new AuthDismissListener(baseDialog));
		baseDialog.show();
		
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = baseDialog.getWindow().getAttributes(); 
		lp.width = display.getWidth(); //设置宽度 
		lp.height = display.getHeight(); //设置高度 
		baseDialog.getWindow().setAttributes(lp);
		return baseDialog;
		
	}
}
