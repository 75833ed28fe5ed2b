/*
 * Loads one car source's detail and binds it onto TruckDetailActivity. doInBackground posts the
 * user id and the activity's carSourceId and stores the parsed reply directly in
 * activity.carDetailBean. onSuccess dismisses the progress dialog and, on status 200 with rows,
 * copies the first item into carDetailItems and selectedCarItem, then writes many activity fields
 * and views from it. Fields set here, such as carSourceCode, collectSourceId and ownerPhone, are
 * read later by other tasks on the activity. Error statuses and a missing reply end in a toast, a
 * PushInitializer call or the empty-detail dialog.
 */
package com.zx.traveler.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarDetailBean;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import com.fenrarex.ui.TruckDetailActivity;

/**
 * 异步加载车辆信息
 * 
 */
public class LoadCarDetailTask extends BackgroundTask {
	/**
	 * Rebuilt on each successful bind, holding the five credit-level image views in the order one
	 * to five.
	 */
	private ArrayList<ImageView> imageViews;
	final TruckDetailActivity activity;
	
	public LoadCarDetailTask(TruckDetailActivity activityArg, Context context) {
		super(context);
		activity = activityArg;
	}

	@Override
	public void onSuccess() {
		// Dismissed first so the dialog closes on every outcome, errors included.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		
		if (activity.carDetailBean != null) {
			if (activity.carDetailBean.getStatus() == 200) {
				if (activity.carDetailBean.getContent() != null) {
					// Zero rows goes to the else branch below as a missing car source; if the
					// content is null, nothing is shown at all.
					if (activity.carDetailBean.getContent().getNumRows() > 0) {
						// 车辆数据,目前items只有一条
						List<CarDetailContentItemBean> items = activity.carDetailBean.getContent()
								.getItems();

						if (items != null) {
							// Cleared before addAll so the list holds only this reply's items;
							// SubmitOrderTask later reads the car source id from index 0.
							activity.carDetailItems.clear();
							activity.carDetailItems.addAll(items);
							
							// Relies on numRows > 0 meaning items is non-empty; an empty list
							// would throw IndexOutOfBoundsException here.
							activity.selectedCarItem = activity.carDetailItems.get(0);

							activity.carSourceCode = activity.selectedCarItem.getCarId();
							activity.ownerCompanyId = activity.selectedCarItem.getOrgId();
							
							// 车辆/司机认证
							if (!ValidateUtil.isBlank(activity.selectedCarItem.getIsCertification())) {
								// 判断司机认证是否通过
								if ("Y".equals(activity.selectedCarItem.getIsCertification())) {
									activity.authIconTwo.setVisibility(View.VISIBLE);
								} else {
									activity.authIconTwo.setVisibility(View.GONE);
								}

							}

							// A blank flag leaves the icon's visibility as it was; only Y shows it
							// and any other value hides it, the same rule as the certification
							// check above.
							if (!ValidateUtil.isBlank(activity.selectedCarItem.getIsCarAudit())) {
								if ("Y".equals(activity.selectedCarItem.getIsCarAudit())) {
									activity.authIconOne.setVisibility(View.VISIBLE);
								} else {
									activity.authIconOne.setVisibility(View.GONE);
								}

							}

							activity.collectState = activity.selectedCarItem.getIsCollect(); // 收藏状态
																					// 0：未收藏;1：收藏
							activity.collectSourceId = activity.selectedCarItem
									.getCollectId(); // 收藏ID

							// Only 1 and 0 change the header icon; an empty or other value leaves
							// the previous icon in place.
							if (!StringUtils.isEmpty(activity.collectState) && "1".equals(activity.collectState)) {
								// 收藏
								activity.rightIconView
										.setImageResource(R.drawable.header_icon_collection1);
							} else if (!StringUtils.isEmpty(activity.collectState) && "0".equals(activity.collectState)) {
								// 未收藏
								activity.rightIconView
										.setImageResource(R.drawable.header_icon_collection2);
							}
							
							
							activity.userName = activity.selectedCarItem.getClinkMan();
							activity.nameView.setText(activity.userName);

							activity.ownerLabel = activity.selectedCarItem.getCavgEvaluation();
							
							// 货主信用
							imageViews = new ArrayList<ImageView>();
							CommonViewBean viewBean = new CommonViewBean();
							viewBean.setCarCreditLevel(activity.selectedCarItem.getCarCreditLevel());
							viewBean.setGoodsCreditLevel(activity.selectedCarItem.getGoodsCreditLevel());
							imageViews.add(activity.imageViewOne);
							imageViews.add(activity.imageViewTwo);
							imageViews.add(activity.imageViewThree);
							imageViews.add(activity.imageViewFour);
							imageViews.add(activity.imageViewFive);

							CreditLevelRenderer.render(viewBean, activity.ratingBar, imageViews, true);

							// 车辆状态限制
							String status = activity.selectedCarItem.getPubSts();
							// Any status other than 求货中 (seeking goods) disables dealView, and
							// this branch never re-enables it.
							if (!"求货中".equals(status)) {
								activity.dealView.setEnabled(false);
							}
							
							activity.url = activity.selectedCarItem.getCuserPriceUrl();
							activity.imageLoader.displayImage(activity.url, activity.headIconView, activity.headImageOptions);
							
							activity.plateNumber = activity.selectedCarItem.getPlateNumber();
							
							// Unless opened from an order detail, the last two characters are
							// masked: AB12345 becomes AB123**. A one-character plate gives an end
							// index of -1, which StringUtils.substring counts from the end, so the
							// text is just **.
							if(!ValidateUtil.isBlank(activity.plateNumber) && !activity.isFromOrderDetail){
								String value = StringUtils.substring(activity.plateNumber, 0, activity.plateNumber.length() - 2);
								activity.carNumberView.setText(value + "**");
							}else {
								// Blank plates and order-detail views show the plate as stored.
								activity.carNumberView.setText(activity.plateNumber);
							}
							
							activity.carSourceTypeView.setText(activity.selectedCarItem.getCarSourceType());
							activity.pubStateView.setText(activity.selectedCarItem.getPubSts());
							
							// 车辆状态
							activity.vehicleStatusName = activity.selectedCarItem.getVehicleStatus();
							activity.carTypeView.setText(activity.vehicleStatusName);
							
							// 车辆长度
							activity.vehicleLengthName = activity.selectedCarItem.getVehicleLength();
							activity.carLengthView.setText(activity.vehicleLengthName);
							
							// 载重
							activity.vehicleLoadName = activity.selectedCarItem.getVehicleLoad();
							activity.ownerName = activity.selectedCarItem.getIdleLoad();
							// Shows total and remaining load: load 10 and idle 3 give 10余3吨, and a
							// null part appears as the text null.
							activity.carWeightView.setText(activity.vehicleLoadName + "余" + activity.ownerName + "吨");
							
							// 体积量,单位：方
							activity.carTypeName = activity.selectedCarItem.getLightGoodsSquare();
							activity.carUrl = activity.selectedCarItem.getIdleSquare();
							// Volume follows the same pattern: 40 and 12 give 40方余12方.
							activity.lightweightView.setText(activity.carTypeName + "方余" + activity.carUrl + "方");
							
							activity.carPictureUrl = activity.selectedCarItem.getcPic();
							activity.imageLoader.displayImage(activity.carPictureUrl, activity.carIconView, activity.defaultImageOptions);

							activity.vehicleCode = activity.selectedCarItem.getcCommentNum();
							StringUtils.replaceEach(activity.getResources().getString(R.string.ratings_number),
									new String[] { "NUM" },
									new String[] { activity.vehicleCode });
							
							activity.chatUserId = activity.selectedCarItem.getMobilePhone();
							activity.ownerPhone = activity.selectedCarItem.getBlinkPhone();
							activity.contactName = activity.selectedCarItem.getBlinkMan();
							activity.appraiseUserId = activity.selectedCarItem.getPubPersonId();
							
							// The pending fields hold the six route parts: source province, region
							// and county, then destination province, region and country. The route
							// view joins the two ends with -> and shareTitle below joins them with
							// 到.
							activity.pendingOrderId = activity.selectedCarItem.getCsourceProvince();
							activity.pendingStatus = activity.selectedCarItem.getCsourceRegion();
							activity.pendingTime = activity.selectedCarItem.getCsourceCounty();
							activity.pendingSource = activity.selectedCarItem.getCdesProvince();
							activity.pendingTarget = activity.selectedCarItem.getCdesRegion();
							activity.pendingNote = activity.selectedCarItem.getCdesCountry();

							// 运货线路(开始)
							activity.carLineView.setText(activity.selectedCarItem.getCsourceProvince()
											+ activity.selectedCarItem.getCsourceRegion()
											+ activity.selectedCarItem.getCsourceCounty()
											+ "->"
											+ activity.selectedCarItem.getCdesProvince()
											+ activity.selectedCarItem.getCdesRegion()
											+ activity.selectedCarItem.getCdesCountry());

							// 装货时间
							if (!ValidateUtil.isBlank(activity.selectedCarItem.getGoTime())) {
								// shareDescription and the load-time text are set only when goTime
								// is non-blank; otherwise they keep their earlier values.
								String time = com.zx.traveler.util.DateUtils2.reformat(activity.selectedCarItem.getGoTime(), "yyyy-MM-dd");
								activity.shareDescription = "装货时间:"
										+ time + "\n" + "联系电话:" + activity.ownerPhone;
								activity.pubCarTimeView.setText(time);

							}

							activity.shareTitle = activity.pendingOrderId
									+ activity.pendingStatus
									+ activity.pendingTime
									+ "到"
									+ activity.pendingSource
									+ activity.pendingTarget
									+ activity.pendingNote;
							
							// 当前地址
							String address = activity.selectedCarItem.getCurrentPosition();
							// An empty or null position shows the fixed no-location text instead.
							if (!StringUtils.isEmpty(address)) {
								activity.addressView.setText(address);
							} else {
								activity.addressView.setText("未获取到位置信息");
							}

							// 计算距离
							activity.longitude = activity.selectedCarItem.getEandw();
							activity.latitude = activity.selectedCarItem.getNands();
							// Both coordinates must be present. Each is parsed with
							// Double.parseDouble, which throws NumberFormatException on
							// non-numeric text and stops the rest of this method.
							if (!StringUtils.isEmpty(activity.longitude) && !StringUtils.isEmpty(activity.latitude)) {
								activity.locationLatitude = Double.parseDouble(activity.longitude);
								activity.locationLongitude = Double.parseDouble(activity.latitude);
								// The distance is computed only when MapViewActivity has a current
								// location; without one, distanceView keeps its previous text.
								if (MapViewActivity.currentLocation != null) {
									String distance = GeoUtil.formatDistanceCn(MapViewActivity.currentLocation.getLongitude(),
													MapViewActivity.currentLocation.getLatitude(), activity.locationLatitude,activity.locationLongitude);
									activity.distanceView.setText(distance);
								}
							} else {
								activity.distanceView.setText("");
							}

							// 价钱,单位：分
							String price = activity.selectedCarItem.getPriceLong();
							if (!ValidateUtil.isBlank(price)) {
								// Price arrives in fen: 12345 becomes 123.45 and 100 becomes 1.0,
								// because the double is turned into text with its default
								// formatting.
								double money = Double.parseDouble(price) / 100;
								String solr = money + "";
								activity.priceLongView.setText(solr + "元");
							}
						}
					} else {
						// 找不到车源
						activity.detailDialog = DialogUtil.showDetailEmptyDialog(activity);
						activity.bindEmptyView(activity.detailDialog);
						activity.dealView.setEnabled(true);
						activity.telephoneView.setEnabled(false);
					}
				}

			} else if (activity.carDetailBean.getStatus() == 403 || activity.carDetailBean.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());

			} else if (activity.carDetailBean.getStatus() == 501) {
				AppUtil2.showToast(activity.carDetailBean.getMessage(), AppUtil2.getContext());
			} else if (activity.carDetailBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
			
			// Runs after the status branch above, so 500, 501 and any unlisted status first get
			// their toast, if any, and then the empty-detail dialog with both buttons disabled;
			// 200, 403 and 505 skip it.
			if (activity.carDetailBean.getStatus() != 200 && activity.carDetailBean.getStatus() != 403
					&& activity.carDetailBean.getStatus() != 505) {
				// 找不到车源
				activity.detailDialog = DialogUtil.showDetailEmptyDialog(activity);
				activity.bindEmptyView(activity.detailDialog);
				activity.dealView.setEnabled(false);
				activity.telephoneView.setEnabled(false);
			}
		} else {
			// A null bean gives the busy toast plus the same empty-detail dialog.
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
			
			// 找不到车源
			activity.detailDialog = DialogUtil.showDetailEmptyDialog(activity);
			activity.bindEmptyView(activity.detailDialog);
			activity.dealView.setEnabled(false);
			activity.telephoneView.setEnabled(false);
		}
	}

	@Override
	public void doInBackground() {
		// 车主信息
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", AppConfig.userId);
		// carSourceId is read from the activity; the reply's own carId goes into carSourceCode in
		// onSuccess.
		params.put("carSourceId", activity.carSourceId);

		// 业务参数
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50018");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", params);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			AppLog.error("CarDetailActivity", "josnBody:" + josnBody);
			// Stored on the activity rather than in this task. If the post or parse throws, the
			// bean keeps its earlier value, so onSuccess renders the previous reply, or takes the
			// busy path if there was none.
			activity.carDetailBean = HttpManager.parseBean(josnBody,
					CarDetailBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
