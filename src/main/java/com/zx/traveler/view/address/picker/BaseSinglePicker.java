/*
 * Loading starts in the constructor and always ends in a message with what 2. Stored names are
 * copied in right away, while a missing type starts a CarTypeLoadTask that fills items and
 * nameToValue and then posts the message itself. BaseSinglePickerHandler answers what 2 by filling
 * the wheel, and answers what 1, sent after each selection, by notifying listener. The wheel field
 * is only set in onFinishInflate, so inflation must be done before the handler fills it.
 */
package com.zx.traveler.view.address.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.view.addresspicker.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Single-column picker whose items come from ConfigStore by getType3(), or from the server when
 * that type is not stored yet. Subclasses supply only getType3().
 */
public abstract class BaseSinglePicker extends LinearLayout {
	private Context context;
	String tag="BaseSinglePicker";	
	BaseSinglePickerListener listener;
	ScrollerNumberPicker picker;
	/**
	 * Stays at -1 until the first selection; BaseSinglePickerItemListener compares each new id
	 * against it.
	 */
	int selectedIndex=-1;
	private String value;
	/**
	 * Replaced by the stored list, or appended to by the load task; while it is empty, touches on
	 * the wheel are consumed.
	 */
	ArrayList<String> items=new ArrayList<String>();
	/**
	 * Only CarTypeLoadTask fills this map, so it stays empty when the names come from ConfigStore.
	 */
	HashMap<String,String> nameToValue=new HashMap<String,String>();
	
	@SuppressLint("HandlerLeak")
	Handler handler=new BaseSinglePickerHandler(this);
	public BaseSinglePicker(Context context) {
		super(context);
		this.context=context;
		// getType3() runs here, before any subclass fields are set, so its result must not depend
		// on them.
		loadData();
	}
	public BaseSinglePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		loadData();
	}
	
	private void loadData(){
		ConfigStore dataDbUtil = ConfigStore.getInstance(getContext());
		AppLog.error(tag, "dataDbUtil.isExistInSysStaticDataByType(getType3()):"+dataDbUtil.isExistByType(getType3()));
		if(!dataDbUtil.isExistByType(getType3())){
			requestData();
		}else{
			// The stored path also hands the wheel update to the handler rather than touching the
			// wheel here.
			items=dataDbUtil.getNames(getType3());
			Message msg=new Message();
			msg.what=2;
			handler.sendMessage(msg);
		}
	}
	
	private void requestData(){
        CarTypeLoadTask task = new CarTypeLoadTask(this, AppUtil2.getContext());
        task.start3();
	}
	
	public abstract String getType3();
	
	/**
	 * Returns the field itself, so callers see entries the load task adds later.
	 */
	public Map<String, String> getValueMap(){
		return nameToValue;
	}
	
	/**
	 * Reads the wheel's current text on every call; the value field only caches that last read.
	 */
	public String getValue() {
		value=picker.getSelectedText();
		return value;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflates the layout into this view, binds the wheel, and attaches a touch listener that
		// refuses touches until items exist.
		LayoutInflater.from(getContext()).inflate(R.layout.net_base_car_picker, this);
		picker=(ScrollerNumberPicker) findViewById(R.id.carType);
		picker.setOnTouchListener(new BaseSinglePickerTouchListener(this));
	}
}
