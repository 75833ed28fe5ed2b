/*
 * Runs a half-transparent voice-input screen that records speech through the iFlytek
 * SpeechUnderstander and reports when it cannot be understood. Taps on any of the three circle
 * images move the `state` field through a small cycle: 0 or 2 start listening and 1 marks the
 * attempt as failed. `onCreate` must register the SDK utility before it creates the understander,
 * and `onDestroy` cancels both the pulse animation and the understander. The package-private final
 * methods hold the JSON parsing and failure handling, so other classes in this package can call
 * them.
 */
package com.fenrarex.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SpeechUtility;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.view.TimerTextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始说话的页面
 * 
 */
public class StartVoiceActivity extends BaseActivity
{
	/**
	 * Evaluates to 0x1C9, that is 256 | 201 = 457; it is static but not final, so any code can
	 * reassign it.
	 */
	public static int requestCode = 0x00000001 << 8 | 0xC9;
	private ImageView voiceCircle1,voiceCircle2,voiceCircle3;
	private Toast toast;
	private TextView hintText;
	private TextView clickText;
	private TextView exampleText;
	TextView resultText;
	/**
	 * onClick reads this value: 0 or 2 leads to startListening, which sets 1, and 1 leads to
	 * onUnderstandFailed, which sets 2.
	 */
	private int state = 0;//0表示开始进入，1表示正在录音，2解析失败
	/**
	 * Holds the last return code of startUnderstanding; the code treats 0 as success.
	 */
	private int errorCode = 0;
	private final String TAG = "StartVoiceActivity";
	private TimerTextView timerView;
	private ImageView closeImage;
	private ObjectAnimator pulseAnimator;
	// 语义理解对象（语音到语义）。
	private SpeechUnderstander understander;
	/**
	 * Both listeners are built during field initialisation, before onCreate, and each holds a
	 * reference to this activity.
	 */
	private SpeechUnderstanderListener understanderListener = new VoiceUnderstanderListener(this);
	private InitListener initListener = new VoiceInitListener(this); 
	
	/**
	 * 提取出text的值
	 * @param jsonStr
	 * @return
	 */
	final String extractText(String jsonStr)
	{
		// Returns null when the input is not valid JSON or has no "text" key, because getString
		// throws and the catch leaves text unset.
		String text = null;
		JSONObject jsonObj;
		try
		{
			jsonObj = new JSONObject(jsonStr);
			text = jsonObj.getString("text");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return text;
	}
	
	/**
	 * 开始或停止语义理解
	 */
	final void toggleUnderstanding()
	{
		// If a session is already running, a call stops it; otherwise it starts one and shows a
		// toast that reports either the error code or a prompt to speak.
		if (understander.isUnderstanding())
		{// 正在理解时停止，否则开始理解
			understander.stopUnderstanding();
		}
		else
		{
			errorCode = understander.startUnderstanding(understanderListener);
			if (errorCode != 0)
			{
				AppUtil2.showToast("语义理解失败,错误码:" + errorCode, this);
			}
			else
			{
				AppUtil2.showToast("请开始讲话", this);
			}
		}
	}

	/**
	 * 解析语义结果
	 */
	final Map<String, String> parseSemantic(String jsonStr)
	{
		String rc = null;
		String service = null;
		String text = null;
		String type = null;
		String dest_city = null;
		String src_city = null;
		// A missing key or bad JSON throws before any put runs, so the caller gets either all six
		// entries or an empty map, never a partial one.
		Map<String, String> map = new HashMap<String, String>();
		try
		{
			JSONObject jsonObject = new JSONObject(jsonStr);
			rc = jsonObject.getString("rc");
			service = jsonObject.getString("service");
			text = jsonObject.getString("text");
			JSONObject semantic = jsonObject.getJSONObject("semantic");
			JSONObject slots = semantic.getJSONObject("slots");
			JSONObject param = slots.getJSONObject("param");
			type = param.getString("type");
			dest_city = param.getString("dest_city");
			src_city = param.getString("src_city");
			map.put("rc", rc);
			map.put("service", service);
			map.put("text", text);
			map.put("type", type);
			map.put("dest_city", dest_city);
			map.put("src_city", src_city);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return map;
	}

	private void bindViews()
	{
		timerView = (TimerTextView) findViewById(R.id.startVoiceTimeTV);
		voiceCircle1 = (ImageView) findViewById(R.id.voiceCirCleIV);
		voiceCircle2 = (ImageView) findViewById(R.id.voiceCirCleIV2);
		voiceCircle3 = (ImageView) findViewById(R.id.voiceCirCleIV3);
		closeImage = (ImageView) findViewById(R.id.closeVoiceIV);
		hintText = (TextView) findViewById(R.id.startVoiceTV2);
		resultText = (TextView) findViewById(R.id.startVoiceTVResult);
		clickText = (TextView) findViewById(R.id.clickTV);
		exampleText = (TextView) findViewById(R.id.startVoiceTV4);
		voiceCircle1.setOnClickListener(this);
		voiceCircle2.setOnClickListener(this);
		voiceCircle3.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		startTimer();
		// Version 1 shows the example for finding goods; any other value shows the example for
		// finding a vehicle.
		if(AppConfig.currentVersion == 1){//找货
			exampleText.setText("例：我要找广州到北京的货");
		}else{
			exampleText.setText("例：我要找广州到北京的车");
		}
	}

	private void startTimer(){
		// The timer gets the pair {0, 30}; the isRunning check below means a second call does not
		// call start again on a timer that is already running.
		timerView.setTimes(new long[]
				{ 0, 30});
		System.currentTimeMillis();
			
		if(!timerView.isRunning()){
			timerView.start();
		}
	}

	/**
	 * 语义理解失败显示
	 */
	final void onUnderstandFailed()
	{
		// Sets state 2, so the next tap on a circle calls startListening and builds a new
		// understander.
		state = 2;
		timerView.setVisibility(View.INVISIBLE);
		hintText.setText("语音未能识别");
		voiceCircle2.setBackgroundResource(R.drawable.search_voice_bg1);
		voiceCircle1.setVisibility(View.INVISIBLE);
		clickText.setText("点击重试");
		// Cancels first and then destroys; the null check covers a tap that arrives before any
		// understander exists.
		if(understander != null){
			understander.cancel();
            understander.destroy();  
		}
	}
	
	private void startListening() {
		
	        // Creates a new understander on every call, including a retry from state 2 after
	        // onUnderstandFailed has destroyed the old one.
	        understander = SpeechUnderstander.createUnderstander(StartVoiceActivity.this, initListener);
			state = 1;
			timerView.setVisibility(View.VISIBLE);
			hintText.setText("开始说话");
			voiceCircle2.setBackgroundResource(R.drawable.search_voice_bg1);
			voiceCircle1.setVisibility(View.VISIBLE);
			clickText.setText("点击结束");
			startTimer();
	}
	/**
	 * 参数设置
	 */
	public void setParameters(){
		// Needs a non-null understander; every value is passed as a string.
		understander.setParameter("language", "zh_cn");
		understander.setParameter("vad_bos", "5000");
		understander.setParameter("vad_eos", "1000");
		understander.setParameter("asr_ptt", "1");
		understander.setParameter("audio_format", "wav");
		// The recorded audio is written to msc/sud.wav under the external storage root.
		understander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/sud.wav");
	}
	
	public void pulseAnimate(View v) { 
		// Each cycle fades and shrinks the view to nothing and back over 1000 ms, and the cycle
		// restarts up to 100000 times.
		ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(v,
		PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
		PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 1f),
		PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 1f));
		anim.setRepeatCount(100000);
		anim.setRepeatMode(ObjectAnimator.RESTART);
		anim.setDuration(1000);
		// onResume calls this method each time the activity returns, so the previous animator is
		// cancelled to keep only one pulse running.
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
		}
		pulseAnimator = anim;
		anim.start();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.closeVoiceIV:
				this.finish();
				break;
			case R.id.voiceCirCleIV:
			case R.id.voiceCirCleIV2:
			case R.id.voiceCirCleIV3:
				AppLog.error("StartVoiceActivity", "myCurrentState:"+state);
				// All three circle IDs share this branch, so a tap on any circle drives the same
				// state change.
				if(state == 0){
					startListening();
				}else if(state == 1){
					onUnderstandFailed();
				}else if(state == 2){
					startListening();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_start_circle);
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// The window fills the screen, and alpha 0.5 makes the whole window half-transparent.
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		params.alpha = 0.5f;
		win.setAttributes(params);
		bindViews();
		StringBuffer param = new StringBuffer();
		param.append("appid=" + "YOUR_IFLYTEK_APPID");
		param.append(",");
		param.append("engine_mode=msc");
		// The utility has to be registered with the appid before createUnderstander below, which
		// uses it.
		SpeechUtility.createUtility(getApplication(), param.toString()); 
		if (understander != null) {
            understander.cancel();
            understander.destroy();  
        }
		understander = SpeechUnderstander.createUnderstander(StartVoiceActivity.this,
				initListener);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
		}
		// The pulse and the understander are both released here, because each can still be running
		// when the activity closes.
		if (understander != null) {
            understander.cancel();
            understander.destroy();  
        }
	}

	@Override
	protected void onResume() {
		// The animation starts before super.onResume, and each resume replaces the previous
		// animator through pulseAnimate.
		pulseAnimate(voiceCircle1);
		super.onResume();
	}
	
}
