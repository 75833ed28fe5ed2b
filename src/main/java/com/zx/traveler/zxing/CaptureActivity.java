/*
 * Runs a QR scanner and routes each decoded text to a matching screen. onResume or the surface
 * callback opens the camera through CameraManager and creates a CaptureHandler; onPause quits and
 * drops that handler and closes the camera. handleDecode, given each decoded result, signals the
 * scan and tests the text in a fixed order: order link, payment link, the configured invitation
 * link, business card link, otherwise an error toast. Settings read in onCreate decide whether
 * payment links are honoured and what counts as the invitation link.
 */
package com.zx.traveler.zxing;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zx.traveler.R;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.BussinessCodeLookActivity;
import com.fenrarex.ui.MyOrderScanningActivity;
import com.fenrarex.ui.PayActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.zxing.camera.CameraManager;
import com.zx.traveler.zxing.decoding.CaptureHandler;
import com.zx.traveler.zxing.decoding.InactivityTimer;
import com.zx.traveler.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Opens the camera, draws a viewfinder and handles the content of a decoded
 * QR code.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
	
	private final String tag = "CaptureActivity";
	private CaptureHandler handler;
	private ViewfinderView viewfinderView;//扫描解析的显示界面
	/**
	 * Records whether the preview surface exists, so the camera is opened once per surface, either
	 * directly in onResume or later in surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;//时间控制器
	//声音播放器
	private MediaPlayer mediaPlayer;
	//声音
	private boolean playBeep;
	//振动
	private boolean vibrate;
	
	private Button leftButton;
	
	/**
	 * Holds the APP_IS_PAY setting as text; 1 enables payment links and 0 shows a maintenance
	 * toast instead.
	 */
	private String isPay;
	
	private ConfigManager config;
	private ConfigStore prefs;
	private ArrayList<String> payPhoneList;

	/**
	 * invitationUrl is the configured invitation address with ?invitationCode appended, compared
	 * later with the text before the first '=' of a scan.
	 */
	private String invitationUrl = null, pendingText = null;

	/** Called when the activity is first created. */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twodimcode);  
		//初始化扫描界面控制器类
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		leftButton = (Button) findViewById(R.id.leftBT);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		
		config = ConfigManager.getInstance(this);
		invitationUrl = config.getValue("ANDROID_INVITATION_URL") + "?invitationCode";
		isPay = config.getValue("APP_IS_PAY");
		
		AppLog.error(tag,"isPay:" + isPay);
	
		// An empty setting is treated as 0, so payment links stay disabled unless the setting is
		// 1.
		if("".equals(isPay))
		{
			isPay = String.valueOf(0);
		}
		prefs = ConfigStore.getInstance(this);
		payPhoneList = prefs.getValues("IS_PAY_PHONE");
		AppLog.error(tag,"codeValueByType:" + this.payPhoneList.toString());
		
		leftButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//SurfaceView 自定义控件(预览)
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		//SurfaceHolder 用于访问和控制 SurfaceView 以及通过三个回调方法监听 Surface 的更改
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置类型
		}
		//给译码格式一变量赋值
		decodeFormats = null;
		characterSet = null;

		playBeep = false;
		//管理声音模式的类
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		//如果不是正常铃声模式
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		//初始化声音
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nulling the handler lets initCamera build a fresh one on the next resume; the camera
		// driver is closed whether or not a handler existed.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If the camera cannot be opened no handler is created, so nothing is decoded and
		// getHandler keeps returning null.
		try {
			//打开驱动
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) 
	{

	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// The guard stops a repeated callback from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// Clearing the flag makes the next onResume register the callback and wait, rather than
		// opening the camera on a surface that is gone.
		hasSurface = false;

	}

	public ViewfinderView onComplete() {
		return viewfinderView;
	}

	/**
	 * A valid barcode has been found, so give an indication of success and
	 * handle its content.
	 * 
	 * @param rawResult
	 *           The contents of the barcode.
	 * @param barcode
	 *           The captured image.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) 
	{
		 // Resets the inactivity timer, shows the decoded frame on the viewfinder and signals the
		 // scan before routing the text.
		 inactivityTimer.onActivity();
		 viewfinderView.drawResultBitmap(barcode);
		 playBeepAndVibrate();
		 String resultString = rawResult.getText();
		 String[] inviteContentArray = null;
		 String inviteContent = "";
		 AppLog.error(tag,"resultString:"+resultString);
		 if(!resultString.equals(""))
		 {
			 // inviteContent becomes the text before the first '='; text without '=' is kept
			 // whole, and a text of only '=' splits to an empty array because split drops trailing
			 // empty strings, hence the length check.
			 inviteContentArray = resultString.split("=");
			 if(inviteContentArray.length > 0)
			 {
				 inviteContent = inviteContentArray[0];
			 }
		 }
		 Log.e(tag,"inviteContent:"+inviteContent);
		 String payContent = resultString;
		 // Order links need both orderId and userId and are tested first, so any text carrying
		 // both keys lands here even if it also has the payment keys.
		 if(resultString.contains("orderId") && resultString.contains("userId"))
		 {
			 // Text without '&' falls through with nothing started and the activity left open.
			 if(resultString.contains("&"))
			 {
					String[] infoArray = resultString.split("&");
					if(infoArray.length > 0)
					{
						String orderId = "";
						 String userId = "";
						// Each '&'-separated part is matched by key and the value after its '=' is
						// passed to Base64Util.decrypt; orderId=X&userId=Y fills both values,
						// while a missing or empty one leads to the error toast.
						for(int i = 0; i < infoArray.length; i++)
						{
							if(infoArray[i].contains("orderId"))
							{
								String[] array = infoArray[i].split("=");
								if(array.length > 1)
								{
									orderId = Base64Util.decrypt(array[1]);
								}
							}else if(infoArray[i].contains("userId"))
							{
								String[] array = infoArray[i].split("=");
								if(array.length > 1)
								{
									userId = Base64Util.decrypt(array[1]);
								}
							}
						}
						if(!"".equals(orderId) && !"".equals(userId))
						{
							Intent intent = new Intent(this,MyOrderScanningActivity.class);
							intent.putExtra("orderId", orderId);
							intent.putExtra("userId", userId);
							startActivity(intent);
						}else{
							AppUtil2.showToast("生成的二维码地址错误！", this);
						}
					}
					finish();
			 }
		 }else if(resultString.contains("userId") && resultString.contains("toBillId") && resultString.contains("businessTypes") && resultString.contains("payMoney") && resultString.contains("userType"))
		 {
			 // Integer.valueOf throws NumberFormatException for a non-numeric setting; values
			 // other than 0 or 1 start nothing but still close the activity.
			 if(1 == Integer.valueOf(isPay).intValue())
			 {
				 Intent intent = new Intent(this,PayActivity.class);
				 Bundle bundle = new Bundle();
				 // Fields are read by position, not by key: parts 0 to 4 must be userId, toBillId,
				 // businessTypes, userType and payMoney in that order. Each of the first four is
				 // split on its own 'key=' prefix and decrypted, so a part in the wrong place does
				 // not match and is left out of the bundle.
				 String[] payContentArr = payContent.split("&");
				 if(payContentArr.length > 0 && payContentArr[0] != null)
				 {
					 String[] userIds = payContentArr[0].split("userId=");
					 if(userIds.length > 1)
					 {
						 bundle.putString("userId", Base64Util.decrypt(userIds[1]));
						 Log.e(tag,"userId:"+Base64Util.decrypt(userIds[1]));
					 }
				 }
				 if(payContentArr.length > 1 && payContentArr[1] != null)
				 {
					 String[] toBillIds = payContentArr[1].split("toBillId=");
					 if(toBillIds.length > 1)
					 {
						 bundle.putString("toBillId", Base64Util.decrypt(toBillIds[1]));
						 Log.e(tag,"toBillId:"+Base64Util.decrypt(toBillIds[1]));
					 }
				 }
				 if(payContentArr.length > 2 && payContentArr[2] != null)
				 {
					 String[] businessTypes = payContentArr[2].split("businessTypes=");
					 if(businessTypes.length > 1)
					 {
						 bundle.putString("businessTypes", Base64Util.decrypt(businessTypes[1]));
						 Log.e(tag,"businessTypes:"+Base64Util.decrypt(businessTypes[1]));
					 }
				 }
				 if(payContentArr.length > 3 && payContentArr[3] != null)
				 {
					 String[] userTypes = payContentArr[3].split("userType=");
					 if(userTypes.length > 1)
					 {
						 bundle.putString("userType",Base64Util.decrypt(userTypes[1]));
					 }
					 
				 }
				 if(payContentArr.length > 4 && payContentArr[4] != null)
				 {  
					 // payMoney is passed as plain text without decrypting: payMoney=12.5 gives
					 // 12.5, while payMoney= splits to one element and becomes 0; a part with more
					 // than one '=' sets nothing.
					 String[] payMoneys = payContentArr[4].split("=");
					 if(payMoneys.length == 2)
					 {
						 bundle.putString("payMoney", payMoneys[1]);
					 }else if(payMoneys.length == 1)
					 {
						 //二维码中没有金额时支付金额置为0
						 bundle.putString("payMoney", "0");
					 }
					 
				 }
				 intent.putExtras(bundle);
				 startActivity(intent);
				 
			 }else if(0 == Integer.valueOf(isPay).intValue()){
				 Toast toast = Toast.makeText(this, "二维码支付正在维护中!", 1000);
				 toast.show();
			 }
			 finish();
		 }else if(invitationUrl.equals(inviteContent)){
			 // A scan of the configured invitation link only shows this notice and closes the
			 // scanner.
			 Toast toast = Toast.makeText(this, "您已是示例货运服务用户，请邀请未注册用户。", Toast.LENGTH_SHORT);
			 toast.show();
			 finish();
		 }else if(resultString.contains("appCard.html") && resultString.contains("userId")){
			 // Business card links are passed on whole as the shopurl extra.
			 Intent intent = new Intent(this,BussinessCodeLookActivity.class);
			 intent.putExtra("shopurl", resultString);
			 startActivity(intent);
			 finish();
		 }
		 else
		 {
				// Any other text is rejected with a toast and the scanner closes.
				AppUtil2.showToast("亲，不是示例货运服务的二维码！", this);
				finish();
		 }
	}

	/**
	 * Null while paused, before the camera opens, or after it failed to open.
	 */
	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * 初始化声音
	 */
	private void initBeepSound() {
		// Builds the player only when playBeep is set and none exists yet; an IOException while
		// loading the beep leaves mediaPlayer null, so playBeepAndVibrate skips the sound.
		if (playBeep && mediaPlayer == null) {
			//音量键控制音乐音频流
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			//正在播放的多媒体类  
			mediaPlayer = new MediaPlayer();
			// 设置播放的音频数据流类型  
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);   
			//设置播放结束事件触发的监听器  
			mediaPlayer.setOnCompletionListener(completionListener);
			//打开 raw 目录下的提示音资源
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				//此处参数为FileDescriptor  
				mediaPlayer.setDataSource(file.getFileDescriptor(),file.getStartOffset(), file.getLength());
				file.close();
				// Plays at a tenth of full volume on both channels.
				mediaPlayer.setVolume(0.10f, 0.10f);
				//准备播放音乐  
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private static final long VIBRATE_DURATION = 200L;//振动时间长度
	
	//当扫描到二维码/条码时 启动声音与震动
	private void playBeepAndVibrate() {
		//播放
		if (playBeep && mediaPlayer != null) {
			//播放音乐  
			mediaPlayer.start();
		}
		// vibrate is set to true on every resume, so each handled scan vibrates for
		// VIBRATE_DURATION milliseconds.
		if (vibrate) {
			//得到系统Vibrator
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			//设定震动时间为200毫秒
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new BeepCompletionListener(this);

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftBT:
			finish();
			break;
		default:
			break;
		}
	}

	

}
