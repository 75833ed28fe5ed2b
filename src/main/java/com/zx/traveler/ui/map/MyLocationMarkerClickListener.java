/*
 * Shows an info window for a tapped marker in MyLocationActivity, filled from the car or goods
 * fields already stored on the activity rather than from the marker itself. isGoodsDetail picks
 * the content and the name colour. A tap on the resulting panel finishes the activity through
 * InfoCloseClickListener or GoodsInfoCloseClickListener.
 */
package com.zx.traveler.ui.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.GeoUtil;

/**
 * 覆盖物点击
 * 
 */
class MyLocationMarkerClickListener implements  OnMarkerClickListener {
	
	final MyLocationActivity activity;
	
	MyLocationMarkerClickListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
			
			AppLog.error("MyLocationActivity", "onMarkerClick");
			// Clearing infoWindow here means the null check further down always rebuilds the
			// window with the new content.
			MyLocationActivity.map.hideInfoWindow();
			activity.infoWindow = null;

			LatLng ll = marker.getPosition();

		        View infoView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.map_detail_info, null);
		         LinearLayout llInfo= (LinearLayout) infoView.findViewById(R.id.mapInfoLL);
		         ImageView iconIV= (ImageView) infoView.findViewById(R.id.iconIV);
		         TextView  nameTV= (TextView) infoView.findViewById(R.id.nameTV);
		         TextView  typeTV= (TextView) infoView.findViewById(R.id.typeTV);
		         TextView  disanceTV= (TextView) infoView.findViewById(R.id.disanceTV);
		         ImageView authorityIV = (ImageView) infoView.findViewById(R.id.authorityIV);
		         ImageView iconCarIV = (ImageView) infoView.findViewById(R.id.carIV);
			
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.map_label_truck);
			// Five extra pixels are added before scaling. For example, a 40-pixel label at density
			// 2.0 gives (40+5)*2 = 90, so the window sits 90 pixels above the marker.
			int height = bitmap.getHeight()+5;

			// Only the car branch fills the distance. The goods branch leaves disanceTV,
			// authorityIV and iconCarIV at their layout state.
			if (!activity.isGoodsDetail) {
				nameTV.setTextColor(AppUtil2.getColor2(R.color.map_car_name));
				activity.imageLoader.displayImage(activity.url, iconIV, activity.headImageOptions);
				nameTV.setText(activity.userName);
				typeTV.setText(activity.vehicleLengthName + " "+activity.vehicleStatusName+" " +activity.vehicleTypeName  );
				
				AppLog.error("MyLocationActivity", "curLoc.getLongitude():"+MapViewActivity.currentLocation.getLongitude()+"," +
						"curLoc.getLatitude():"+MapViewActivity.currentLocation.getLatitude()+",ll.longitude:"+ll.longitude+",ll.latitude:"+ll.latitude);
				// Distance is measured from MapViewActivity's static currentLocation, not from any
				// location held by this activity.
				disanceTV.setText(GeoUtil.formatDistanceCn(MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude(), ll.longitude, ll.latitude));
				
				llInfo.setOnClickListener(new InfoCloseClickListener(this));
				
			}else {
				nameTV.setTextColor(AppUtil2.getColor2(R.color.map_good_owner));
				activity.imageLoader.displayImage(activity.url, iconIV, activity.headImageOptions);
				nameTV.setText(activity.userName);
				// Goods type and unit name are joined by a single space.
				typeTV.setText(activity.goodsTypeName+" " + activity.unitName );
				
				llInfo.setOnClickListener(new GoodsInfoCloseClickListener(this));
			}
			
			if (activity.infoWindow == null) {
				
				activity.infoWindow = new InfoWindow(infoView, marker.getPosition(), (int)(-height * activity.density));
				  
			}
			MyLocationActivity.map.showInfoWindow(activity.infoWindow);
			
		
		// true is returned for every marker tap.
		return true;  
    }
	
	
}
