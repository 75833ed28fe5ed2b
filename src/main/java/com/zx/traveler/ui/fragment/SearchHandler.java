/*
 * Handles messages sent to the fragment's countdown. Message 1 carries a time string to display,
 * and message 520 carries a value that starts a countdown.
 */
package com.zx.traveler.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;

class SearchHandler extends Handler {
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String countTimeStr = (String) msg.obj;
            AppLog.debug("SearchAnswerActivity", countTimeStr);
            
            // split takes a regex, so the pipe is escaped. The string needs at least four parts,
            // for example "2|05|30|10" for days, hours, minutes and seconds.
            String[] times = countTimeStr.split("\\|");
            this.fragment.daysText.setText(times[0]);
            this.fragment.hoursText.setText(times[1]);
            this.fragment.minutesText.setText(times[2]);
            this.fragment.secondsText.setText(times[3]);
        }else if(msg.what ==520){
        	String count = (String)msg.obj;
        	// A blank value is ignored, so no countdown starts.
        	if(!ValidateUtil.isBlank(count)){
        		this.fragment.startCountdown(count);
        	}
        }
        
    }
    
    SearchHandler(SearchGoodsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	final SearchGoodsFragment2 fragment;	
	
}
