/*
 * Dispatches a single picker's messages on the thread whose looper the handler was created on. A
 * message with what 2 fills the wheel from the picker's items and attaches the selection listener,
 * and what 1 forwards a data-ready signal to the picker's listener if one is set.
 */
package com.zx.traveler.view.address.picker;

import android.os.Handler;
import android.os.Message;

/*
 * 处理
 */
class BaseSinglePickerHandler extends Handler{
	final BaseSinglePicker single;
	BaseSinglePickerHandler(BaseSinglePicker single){
		this.single=single;
	}
	
	
	private void setItem(){
		single.picker.setItems(single.items);
		// Opening index: 3 for more than three items, 0 for exactly one, otherwise 1; for example,
		// 5 items select 3 and 2 items select 1.
		if(single.items.size()>3){
			single.picker.setSelectedIndex(3);
		}else if(single.items.size()==1){
			single.picker.setSelectedIndex(0);
		}else{
			single.picker.setSelectedIndex(1);
		}
		single.picker.setOnItemSelectedListener(new BaseSinglePickerItemListener(this));
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if(single.listener!=null){
				single.listener.onDataReady(true);
			}
			break;
		case 2:
			setItem();
			break;
		}
	}
}
