/*
 * Rewinds the scan beep to its start after each play so the next start() plays it again.
 */
package com.zx.traveler.zxing;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener
{
	final CaptureActivity activity;
	
	BeepCompletionListener(CaptureActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer)
	{
		mediaPlayer.seekTo(0);

		
	}

}
