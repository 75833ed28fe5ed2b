/*
 * Runnable whose run body is empty; it only keeps a fragment reference.
 */
package com.zx.traveler.ui.fragment;

class NoOpRunnable implements Runnable
{
	final OrderComplainFragment2 fragment;
	
	NoOpRunnable(OrderComplainFragment2 p1){
		fragment = p1;
	}
	
	@Override
	public void run()
	{
	}
}
