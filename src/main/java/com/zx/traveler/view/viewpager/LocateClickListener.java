/*
 * Click handler that navigates to the adapter's current address, or shows a toast when no location
 * is known yet.
 */
package com.zx.traveler.view.viewpager;

import android.view.View;

import com.zx.traveler.util.AppUtil2;

class LocateClickListener implements View.OnClickListener

{
	final PoiPagerAdapter holder;

	LocateClickListener(PoiPagerAdapter holder)
	{
		this.holder = holder;
	}
	


	
	@Override
	public void onClick(View v)
	{
		// A latitude or longitude of exactly 0.0 counts as no location yet; note that the
		// navigation call takes longitude before latitude.
		if(holder.currentLat != 0.0 && holder.currentLng !=0.0)
		{  
			holder.cycleUtil.launchNavigation(holder.currentLng,holder.currentLat, holder.currentAddress);
		}
		else
		{ 	
			AppUtil2.showToast("为获取到位置信息", holder.cycleUtil.activity);
		}

	}

}
