/*
 * Shows an info window for a tapped car or goods marker on MapViewActivity. A tap on the
 * activity's own centre marker shows nothing. Any other tap clears the old window, calls addMarker
 * at the tapped position and fills the map_detail_info layout from the CarInfo or GoodsInfo in the
 * marker's extras, chosen by tabIndex. It then shows the window above the marker. Tapping the
 * panel opens the truck or goods detail page through TruckDetailClickListener or
 * GoodsDetailClickListener, which reach the activity through this listener.
 */
package com.zx.traveler.ui.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.zx.traveler.bean.CarInfo;
import com.zx.traveler.bean.GoodsInfo;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.ValidateUtil;

/**
 * 覆盖物点击
 * 
 */
class MapViewMarkerClickListener implements OnMarkerClickListener {
	
	final MapViewActivity activity;
	
	MapViewMarkerClickListener(MapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
			
			// activity.center is dereferenced for these log lines, so it must already hold a
			// position when any marker is tapped.
			AppLog.error("MapViewActivity", "currentLatLng latitude:"+ activity.center.latitude+",long:"+ activity.center.longitude);
			AppLog.error("MapViewActivity", "marker latitude:"+ marker.getPosition().latitude+",long:"+ marker.getPosition().longitude);
			AppLog.error("MapViewActivity", "onMarkerClick");
			// the center marker itself opens no info window
			if (activity.marker != marker) {
			// The old window is hidden and infoWindow cleared first, so the null check below
			// always builds a new window for this marker.
			MapViewActivity.baiduMap.hideInfoWindow();
			activity.infoWindow = null;
			LatLng ll = marker.getPosition();
	    	activity.addMarker(ll);
	        
	        View infoView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.map_detail_info, null);
	         LinearLayout llInfo= (LinearLayout) infoView.findViewById(R.id.mapInfoLL);
	         ImageView iconIV= (ImageView) infoView.findViewById(R.id.iconIV);
	         TextView  nameTV= (TextView) infoView.findViewById(R.id.nameTV);
	         TextView  typeTV= (TextView) infoView.findViewById(R.id.typeTV);
	         TextView  disanceTV= (TextView) infoView.findViewById(R.id.disanceTV);
	         ImageView authorityIV = (ImageView) infoView.findViewById(R.id.authorityIV);
	         ImageView iconCarIV = (ImageView) infoView.findViewById(R.id.carIV);
				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.map_label_truck);
				// The truck label's pixel height sets how far the window is lifted above the
				// marker point.
				int height = bitmap.getHeight();

				String latitude = String.valueOf(ll.latitude);
				String longitude = String.valueOf(ll.longitude);
				
	        	 Bundle bundle = marker.getExtraInfo(); 
	           // tabIndex 0 or 1 reads a CarInfo under key carInfo, and 2 or 3 a GoodsInfo under
	           // key goodsInfo. For any other tab, or a marker without extras, the window keeps
	           // the layout's default content.
	           if (activity.tabIndex == 0 || activity.tabIndex ==1) {
	        		nameTV.setTextColor(AppUtil2.getColor2(R.color.map_car_name));
	        		// The car icon is shown here and hidden below only when isCertification is
	        		// non-blank and not Y.
	        		iconCarIV.setVisibility(View.VISIBLE);
	        		if (bundle != null) {
						CarInfo carInfo = (CarInfo)bundle.get("carInfo");
						final String carSourceId = carInfo.getCarSourceId();
						activity.imageLoader.displayImage(carInfo.getUrl(), iconIV, activity.headImageOptions);
						nameTV.setText(text(carInfo.getUserName()));
						typeTV.setText(text(carInfo.getVehicleLengthName()) + " "+text(carInfo.getVehicleStatusName())+" " +text(carInfo.getVehicleTypeName())  );
						
						AppLog.error("MapViewActivity", "curLoc.getLongitude():"+MapViewActivity.currentLocation.getLongitude()+"," +
								"curLoc.getLatitude():"+MapViewActivity.currentLocation.getLatitude()+",ll.longitude:"+ll.longitude+",ll.latitude:"+ll.latitude);
						// Distance runs from the static MapViewActivity.currentLocation to the
						// marker, passing longitude before latitude for each point.
						disanceTV.setText(GeoUtil.formatDistanceCn(MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude(), ll.longitude, ll.latitude));
						// A blank audit flag leaves authorityIV at its layout visibility. Only a
						// non-blank value changes it: Y shows it and anything else hides it.
						if (!ValidateUtil.isBlank(carInfo.getIsCarAudit())) {
							if ("Y".equals(carInfo.getIsCarAudit())) {
								authorityIV.setVisibility(View.VISIBLE);
							}else {
								authorityIV.setVisibility(View.GONE);
							}
						}
						if (!ValidateUtil.isBlank(carInfo.getIsCertification())) {
							if ("Y".equals(carInfo.getIsCertification())) {
								iconCarIV.setVisibility(View.VISIBLE);
								
							}else{
								iconCarIV.setVisibility(View.GONE);
								
							}
							
						}
						
						llInfo.setOnClickListener(new TruckDetailClickListener(this, carSourceId));
	        		}
	        	
	        	}else if (activity.tabIndex == 2 ||activity.tabIndex ==3) {
	        		nameTV.setTextColor(AppUtil2.getColor2(R.color.map_good_owner));
	        		// Goods entries never show the car icon, and no certification flag is checked
	        		// for them.
	        		iconCarIV.setVisibility(View.GONE);
	        		 if (bundle != null) {
	        			 GoodsInfo goodsInfo = (GoodsInfo)bundle.get("goodsInfo");
						final String goodsId = goodsInfo.getGoodsId();
						
						activity.imageLoader.displayImage(goodsInfo.getUrl(), iconIV, activity.headImageOptions);
						AppLog.error("MapViewActivity", "goodsInfo.getUserName():"+goodsInfo.getUserName());
						nameTV.setText(text(goodsInfo.getUserName()));
						// Unit and unit name are joined with no space, so unit 10 and unit name t
						// read 10t.
						typeTV.setText(text(goodsInfo.getGoodsTypeName())+" " + text(goodsInfo.getUnit()) + text(goodsInfo.getUnitName()));
						
						AppLog.error("MapViewActivity", "curLoc.getLongitude():"+MapViewActivity.currentLocation.getLongitude()+"," +
								"curLoc.getLatitude():"+MapViewActivity.currentLocation.getLatitude()+",ll.longitude:"+ll.longitude+",ll.latitude:"+ll.latitude);
						disanceTV.setText(GeoUtil.formatDistanceCn(MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude(), ll.longitude, ll.latitude));
						
						if (!ValidateUtil.isBlank(goodsInfo.getIsGoodAudit())) {
							if ("Y".equals(goodsInfo.getIsGoodAudit())) {
								authorityIV.setVisibility(View.VISIBLE);
							}else {
								authorityIV.setVisibility(View.GONE);
							}
						}
						llInfo.setOnClickListener(new GoodsDetailClickListener(this, goodsId));
	        		 }
	        	 }
	           
      		if (activity.infoWindow == null) {
      			AppLog.error("MapViewActivity", " (-height * iconscale):"+ (-height * activity.density));
      			// The y offset is the label height scaled by density and negated. For example,
      			// height 40 at density 2.0 gives -80, lifting the window 80 pixels above the
      			// point.
      			activity.infoWindow = new InfoWindow(infoView, marker.getPosition(), (int)(-height * activity.density));
      			  
      		}
      		MapViewActivity.baiduMap.showInfoWindow(activity.infoWindow);
			
		}
		// true is returned for every tap, including a tap on the centre marker.
		return true;  
    }
	
	/**
	 * Returns its argument unchanged; every text set in the window passes through it.
	 */
	private String text(String value) {
		
		return  value;
	}
}
