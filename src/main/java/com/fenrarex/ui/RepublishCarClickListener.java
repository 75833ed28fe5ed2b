/*
 * Click handler that copies a car source's details into extras, opens PublishCarSourceActivity
 * from the given source activity, and then closes its dialog. The extras cover load, vehicle,
 * route, contact and price fields, plus the static OrderDetailActivity.flagA and flagB values and
 * a fixed PUBSTATE marker.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.util.ValidateUtil;

class RepublishCarClickListener implements View.OnClickListener {

	private final Dialog dialog;

	private final Activity sourceActivity;

	private final CarDetailContentItemBean carDetail;

	final OrderDetailActivity activity;
	
	RepublishCarClickListener(OrderDetailActivity activity,
			Activity sourceActivity,
			CarDetailContentItemBean carDetail, Dialog dialog) {
		super();
		this.activity = activity;
		this.sourceActivity = sourceActivity;
		this.carDetail = carDetail;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(sourceActivity,
				PublishCarSourceActivity.class);
		i.putExtra("idleLoad", carDetail.getIdleLoad());
		i.putExtra("vehicleLength", carDetail.getVehicleLength());
		i.putExtra("vehicleTrailer", carDetail.getVehicleTrailer());
		i.putExtra("vehicleType", carDetail.getVehicleType());
		i.putExtra("vehicleStatus", carDetail.getVehicleStatus());
		i.putExtra("plateNumber", carDetail.getPlateNumber());
		i.putExtra("phoneNumber", carDetail.getBlinkPhone());
		i.putExtra("lightGoodsSquare", carDetail.getLightGoodsSquare());
		i.putExtra("CarSourceId",carDetail.getCarSourceId());
		// flagA and flagB are read as static fields at click time, so the values they hold at that
		// moment are sent.
		i.putExtra("isFromMyOrder",  	OrderDetailActivity.flagA);
		i.putExtra("isTrue",  	OrderDetailActivity.flagB);
		i.putExtra("startProvince", carDetail.getCsourceProvince());
		i.putExtra("startCity", carDetail.getCsourceRegion());
		i.putExtra("desProvince", carDetail.getCdesProvince());
		i.putExtra("desCity", carDetail.getCdesRegion());
		i.putExtra("PUBSTATE", "PUBSTATE");
		//相对于装货地
		i.putExtra("startCountry", carDetail.getCsourceCounty());
		//相对于卸货地
		i.putExtra("desCountry", carDetail.getCdesCountry());
		//对于装货地
		i.putExtra("startDetailAddress", carDetail.getSourcePlaceDtl());
		//对于卸货地
		i.putExtra("endDetailAddress", carDetail.getDesPlaceDtl());
		// getBlinkMan fills both linkMan and addEdMan; addEdTel uses getMobilePhone, while
		// phoneNumber above uses getBlinkPhone.
		i.putExtra("linkMan", carDetail.getBlinkMan());
		i.putExtra("addEdMan", carDetail.getBlinkMan());
		i.putExtra("addEdTel", carDetail.getMobilePhone());
		// A blank priceLong sends "0". Otherwise the text is parsed and divided by 100 with
		// integer division, so "12345" becomes "123" and "99" becomes "0".
		if (!ValidateUtil.isBlank(carDetail.getPriceLong())) {
			i.putExtra("priceLong",
					Integer.parseInt(carDetail.getPriceLong()) / 100 + "");
		} else {
			i.putExtra("priceLong", "0");
		}
		// The new screen is started from sourceActivity before the dialog is dismissed.
		sourceActivity.startActivity(i);
		dialog.dismiss();
	}

}
