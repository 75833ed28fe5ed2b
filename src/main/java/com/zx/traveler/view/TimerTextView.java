/*
 * TextView countdown that subtracts one from remainingTime each second and shows it as 00-
 * followed by the value padded to two digits, so 7 becomes 00-07. start sets running and calls run
 * at once, so the first tick happens immediately. run reposts itself every 1000 ms while running
 * is true, and the count stops at 0.
 */
package com.zx.traveler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView implements Runnable {
	private boolean running = false;
	private long totalTime;
	private long remainingTime;
	private String timeText;

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void tick() {
		remainingTime -= 1;
		if (remainingTime <= 0) {
			remainingTime = 0;
		}
	}

	/**
	 * times[0] is the total and times[1] the remaining count, so the array needs at least two
	 * entries.
	 */
	public void setTimes(long[] times) {
		this.totalTime = times[0];
		this.remainingTime = times[1];
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
		run();
	}

	@Override
	public void run() {
		if (running) {
			tick();
			if (remainingTime < 10) {
				timeText = "00-0" + String.valueOf(remainingTime);
			} else {
				timeText = "00-" + String.valueOf(remainingTime);
			}
			this.setText(timeText);
			this.postDelayed(this, 1000L);
		} else {
			this.removeCallbacks(this);
		}

	}

}
