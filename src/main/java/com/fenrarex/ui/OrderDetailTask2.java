/*
 * Loads one order's details and renders them into OrderDetailActivity. doInBackground posts an
 * inCode 30006 request and stores the parsed reply in activity.orderDetailBean; onSuccess reads
 * that field, fills the detail views from the first item, and picks the bottom action panel from
 * the order state, the user's role, orderType, payStatusFlag, orderStateId and
 * AppConfig.currentVersion. Almost all state lives in activity fields, and onSuccess also writes
 * several of them, such as orderType and flagC, which later loads read. Non-200 replies other than
 * 403 and 505, and a missing reply, end with an empty-detail dialog.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.bean.OrderDetailBean;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderDetailTask2 extends BackgroundTask {

	private TextView emptyMoneyView;
	private TextView emptyPayStateView;
	final OrderDetailActivity activity;

	OrderDetailTask2(OrderDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("orderId", activity.orderId);
		// Only the exact state text 已取消 adds orderState 5 and only the exact text 完成 adds 4; any
		// other state, 已完成 included, sends the order id alone.
		if (activity.orderState.equals("已取消")) {
			content.put("orderState", 5);
		}
		if (activity.orderState.equals("完成")) {
			content.put("orderState", 4);
		}
		Map<String, Object> requestJsonObject = new HashMap<String, Object>();
		requestJsonObject.put("inCode", "30006");
		requestJsonObject.put("tokenId", AppConfig.tokenId);
		requestJsonObject.put("content", content);
		String josnBody;
		// Any exception from posting or parsing is printed and swallowed, leaving orderDetailBean
		// with whatever value it held before, and onSuccess then reads that value.
		try {
			josnBody = HttpManager.postJson(activity, requestJsonObject);
			AppLog.error("OrderDetailActivity", "josnBody:" + josnBody);
			activity.orderDetailBean = HttpManager.parseJson(
		    		josnBody, OrderDetailBean.class);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (activity.orderDetailBean != null) {
			if (activity.orderDetailBean.status == 200) {
				// 成功
				if (activity.orderDetailBean.getContent() != null
						&& activity.orderDetailBean.getContent().getNumRows() > 0) {
					// Reached only when numRows is above zero; null content or zero rows falls
					// through with no rendering and no empty dialog.
					List<OrderDetailContentItemBean> items = activity.orderDetailBean.getContent().getItems();

					// Items are appended to orderItems, and the first element of that list becomes
					// the order item that the rest of this method renders.
					activity.orderItems.addAll(items);
					activity.orderItem = activity.orderItems.get(0);
					// The receive confirmation for pay way 1 needs payStatusFlag 1, resultChanged
					// and flagC; clearing flagC afterwards keeps later successful loads from
					// showing it again.
					if ("1".equals(activity.payStatusFlag) && activity.resultChanged && activity.flagC
							&& activity.orderItem.getPayWay().equals("1")) {
						activity.showReceiveConfirm(activity.orderItem);
						activity.flagC = false;
					}
					activity.transportMoneyView = (TextView) activity.findViewById(R.id.transportMoneyTV);
					activity.payWayFlagView = (TextView) activity.findViewById(R.id.payWayFlagTV);
					activity.transportPayStateView = (TextView) activity.findViewById(R.id.transportPayStateTV);
					activity.messageMoneyView = (TextView) activity.findViewById(R.id.messageMoneyTV);
					activity.messagePayStateView = (TextView) activity.findViewById(R.id.messagePayStateTV);
					emptyMoneyView = (TextView) activity.findViewById(R.id.emptyMoneyTV);
					emptyPayStateView = (TextView) activity.findViewById(R.id.emptyPayStateTV);

					if (!ValidateUtil.isBlank(activity.orderItem.getOrderAccount())) {
						activity.transportMoneyView.setText(activity.orderItem.getOrderAccount());
					}
					if (!ValidateUtil.isBlank(activity.orderItem.getPayWayName())) {
						activity.payWayFlagView.setText("（"
								+ activity.orderItem.getPayWayName() + "）");
					} else {
						activity.payWayFlagView.setText("");
					}
					activity.transportPayStateView
										.setText(activity.orderItem.getPayStateName());

					// amounts are delivered in cents
					if (!ValidateUtil.isBlank(activity.orderItem.getInfoAccount())) {
						// Example: 12345 is parsed to 12345.0, divided by 100 to 123.45, formatted
						// by DecimalFormatUtil and suffixed with 元; a blank value leaves the old
						// text, and non-numeric text makes parseDouble throw
						// NumberFormatException.
						activity.messageMoneyView
								.setText(DecimalFormatUtil
										.formatDouble(Double
												.parseDouble(activity.orderItem.getInfoAccount())
												/ 100)
										+ "元");
					}
					if (!ValidateUtil.isBlank(activity.orderItem.getEmptyAccount())) {
						// The empty-run amount goes through the same cents-to-yuan conversion as
						// the information fee above.
						emptyMoneyView.setText(DecimalFormatUtil
								.formatDouble(Double
										.parseDouble(activity.orderItem.getEmptyAccount())
										/ 100)
								+ "元");
					}
					activity.messagePayStateView
										.setText(activity.orderItem.getInfoStatusName());

					emptyPayStateView.setText(activity.orderItem
							.getEmptyStatusName());
					activity.hasPhoto = activity.orderItem.getGoodsDesDet();
					activity.goodsId = activity.orderItem.getGoodsId();
					activity.carSourceId = activity.orderItem.getCarSourceId();
					activity.orderTypeView.setText(activity.orderItem.getOrderState());
					activity.goodsManNameView.setText(activity.orderItem.getGoodsPubMan());
					activity.goodsStartAddressView.setText(activity.orderItem.getGoodsSource());
					activity.goodsEndAddressView.setText(activity.orderItem.getGoodsDes());
					// Only the text before the first space is shown, so a value holding a date and
					// a time shows just the date part; an empty value still splits into one empty
					// piece, so index 0 exists.
					activity.pickedPaths = activity.orderItem.getDeliveryBegin().split(" ");
					activity.goodsPublishTimeView.setText(activity.pickedPaths[0]);
					activity.goodsTypeView.setText(activity.orderItem.getGoodsTypeName());

					String goodsWeight = activity.orderItem.getGoodsWeight()
							+ "吨";

					// no weight given: show the volume instead
					if ("吨".equals(goodsWeight.trim())) {
						// The check trims, so an empty or all-space weight gives 吨 and switches to
						// the volume; for example, volume 12 becomes 12 followed by the square
						// unit string.
						goodsWeight = activity.orderItem.getVolume()
								+ activity.getString(R.string.square);
					}
					activity.goodsWeightView.setText(goodsWeight);
					// Views 1 to 5 form the goods-owner credit row and views 6 to 10 the car-owner
					// row; both render calls get the same CommonViewBean holding both credit
					// levels and differ only in rating bar, view list and the boolean.
					activity.picViews = new ArrayList<>();

					CommonViewBean commonView = new CommonViewBean();
					commonView.setCarCreditLevel(activity.orderItem.getCarCreditLevel());
					commonView.setGoodsCreditLevel(activity.orderItem.getGoodsCreditLevel());

					activity.picViews.add(activity.picView1);
					activity.picViews.add(activity.picView2);
					activity.picViews.add(activity.picView3);
					activity.picViews.add(activity.picView4);
					activity.picViews.add(activity.picView5);

					CreditLevelRenderer.render(commonView,
							activity.goodsRatingBar, activity.picViews, false);

					// A new list is built instead of clearing the first, so the list handed to the
					// first render call still holds views 1 to 5, and picViews ends up holding
					// views 6 to 10.
					activity.picViews = new ArrayList<>();
					activity.picViews.add(activity.picView6);
					activity.picViews.add(activity.picView7);
					activity.picViews.add(activity.picView8);
					activity.picViews.add(activity.picView9);
					activity.picViews.add(activity.picView10);

					CreditLevelRenderer.render(commonView,
							activity.carRatingBar, activity.picViews, true);
					activity.goodsRemarkView.setText(activity.orderItem.getNote());
					activity.goodsNameView.setText(activity.orderItem.getGoodsName());
					activity.carUserNameView.setText(activity.orderItem.getCarsPubMan());
					activity.carStartAddressView.setText(activity.orderItem.getCarSource());
					activity.carEndAddressView.setText(activity.orderItem.getCarDes());
					activity.carNumberView.setText(activity.orderItem.getPlateNumber());
					activity.carWeightView.setText(activity.orderItem.getVehicleLoad());
					activity.carLengthView.setText(activity.orderItem.getVehicleLength());
					activity.carVehicleStatusView.setText(activity.orderItem.getVehicleStatus());
					activity.carVehicleTypeView.setText(activity.orderItem.getVehicleType());
					activity.carTypeView.setText(activity.orderItem.getReturnType());
					activity.setNumText(activity.goodsAppraiseView, activity.orderItem.getGoodsComNum());
					activity.setNumText(activity.carAppraiseView, activity.orderItem.getCarsComNum());
					activity.imageLoader.displayImage(activity.orderItem.getGoodsStorePath(),
							activity.goodsPicView, activity.headImageOptions);

					activity.imageLoader.displayImage(activity.orderItem.getCarsStorePath(),
							activity.carPicView, activity.headImageOptions);

					activity.goodsPicView.setOnClickListener(activity);

					activity.carPicView.setOnClickListener(activity);

					// Each badge follows the same rule: Y shows it, any other non-blank value
					// hides it, and a blank value leaves its visibility untouched.
					if( !ValidateUtil.isBlank(activity.orderItem.getIsGoodAudit())){
						if("Y".equals(activity.orderItem.getIsGoodAudit())){
							activity.goodsImageView1.setVisibility(View.VISIBLE);
						}else{
							activity.goodsImageView1.setVisibility(View.GONE);
						}
					}
					if( !ValidateUtil.isBlank(activity.orderItem.getIsCertification())){
						if("Y".equals(activity.orderItem.getIsCertification())){
							activity.truckImageView2.setVisibility(View.VISIBLE);
						}else{
							activity.truckImageView2.setVisibility(View.GONE);
						}
					}
					if( !ValidateUtil.isBlank(activity.orderItem.getIsCarAudit())){
						if("Y".equals(activity.orderItem.getIsCarAudit())){
							activity.truckImageView1.setVisibility(View.VISIBLE);
						}else{
							activity.truckImageView1.setVisibility(View.GONE);
						}
					}
					// orderType 0 is resolved here from the user's role and rewritten to 1 or 2,
					// so the panel choice below and any later load see the resolved value.
					if("0".equals(activity.orderType)){

						// For a user who is both owners, state 装货中 gives 1; otherwise carOwnerCon
						// 2 gives 2, 1 or 3 gives 1, and any other value, null included, gives 2.
						if (activity.isGoodsAndCarOwner(activity.orderItem)) {
							activity.orderNameView.setText("我的订单");
							if ("装货中".equals(activity.orderItem.getOrderState())) {
								activity.orderType = "1";
							} else {
								if ("2".equals(activity.orderItem.getCarOwnerCon())) {
									activity.orderType = "2";
								} else if ("3".equals(activity.orderItem.getCarOwnerCon())) {
									activity.orderType = "1";
								} else if ("1".equals(activity.orderItem.getCarOwnerCon())) {
									activity.orderType = "1";
								} else {
									activity.orderType = "2";
								}
							}
						} else if (activity.isCarOwner(activity.orderItem)) {
							activity.orderNameView.setText("我的运单");
							activity.orderType = "2";
						} else {
							activity.orderNameView.setText("我的货单");
							activity.orderType = "1";
						}
					}else{
						if( "1".equals(activity.orderType)){
							activity.orderNameView.setText("我的货单");
						}else if ( "2".equals(activity.orderType)){
							activity.orderNameView.setText("我的运单");
						}
					}

					// Panels depend on the state text; a state matching none of the five branches
					// adds no panel.
					if ("洽谈中".equals(activity.orderItem.getOrderState())) {
						if (activity.isGoodsAndCarOwner(activity.orderItem)) {
							activity.addConfirmOrCancelBottom(activity.orderItem, 1);

						} else if ("1".equals(activity.orderType)) {
							// && binds tighter than ||, so this reads (con 0 and empty status 2)
							// or (con 0 and empty status 1) or con 1; for example, con 0 with
							// empty status 3 gets the confirm-or-cancel panel instead.
							if (("0".equals(activity.orderItem
									.getGoodsOwnerCon()) && "2"
									.equals(activity.orderItem.getEmptyStatus()))
									|| "0"
											.equals(activity.orderItem
													.getGoodsOwnerCon())
									&& "1".equals(activity.orderItem
											.getEmptyStatus())
									|| "1".equals(activity.orderItem
											.getGoodsOwnerCon())) {
								activity.addCancelBottom(activity.orderItem, 1);
							} else {
								activity.addConfirmOrCancelBottom(activity.orderItem, 1);
							}
						} else if ("2".equals(activity.orderType)) {
							// Grouped the same way: con 1, or con 0 with info status 1 or 2, shows
							// the change-car panel, and anything else gets confirm-or-cancel; an
							// orderType other than 1 or 2 adds no panel here.
							if ("1".equals(activity.orderItem.getCarOwnerCon())
									|| "0".equals(activity.orderItem
											.getCarOwnerCon())
									&& "1".equals(activity.orderItem.getInfoStatus())
									|| "0".equals(activity.orderItem
											.getCarOwnerCon())
									&& "2".equals(activity.orderItem.getInfoStatus())) {
								activity.addChangeCarBottom(activity.orderItem, 2);
							} else {
								activity.addConfirmOrCancelBottom(activity.orderItem, 2);
							}

						}
					} else if ("已完成".equals(activity.orderItem.getOrderState())) {
						// Within 已完成, payStatusFlag 1 branches on payState, pay way and
						// orderStateId; any other flag adds a panel only when orderStateId is 3.
						if( "1".equals(activity.payStatusFlag)){
							if ("0".equals(activity.orderItem.getPayState())) {
								// payWay "1" is the same value that triggers showReceiveConfirm
								// above; other pay ways take the cash-payment panels.
								if ("1".equals(activity.orderItem.getPayWay())) {
									if (activity.isGoodsAndCarOwner(activity.orderItem)) {
										if(activity.isPlatformFlag && "3".equals(activity.orderStateId)){
											activity.addCommentReturnBottom(activity.orderItem,true);
										}else if(activity.isPlatformFlag2 && "3".equals(activity.orderStateId)){
											activity.addCommentReturnBottom(activity.orderItem,true);
										}else{
											// getReceiptPicUrl() must be non-null; an empty URL
											// passes true to addCommentPayBottom.
											if(activity.orderItem.getReceiptPicUrl().equals(""))
												activity.addCommentPayBottom(activity.orderItem,true);
											else
												activity.addCommentPayBottom(activity.orderItem,false);
										}
									} else if (activity.isCarOwner(activity.orderItem)) {
										if ("3".equals(activity.orderStateId)) {
											activity.addCommentReturnBottom(activity.orderItem, true);
										} else {
											activity.addReturnBottom(activity.orderItem);
										}
									} else if (activity.isGoodsOwner(activity.orderItem)) {
										if ("3".equals(activity.orderStateId)) {
											activity.addCommentBottom(activity.orderItem);
										} else {
											activity.addCommentPayBottom(activity.orderItem,false);
										}
									}
								} else {
									AppLog.error("OrderDetailActivity", "orderStateId:"+activity.orderStateId);
									if (activity.isGoodsAndCarOwner(activity.orderItem)) {
										// For both owners at orderStateId 3, version 1 shows the
										// return panel, while other versions show the check-return
										// panel only when a receipt URL is present; with an empty
										// URL no panel is added.
										if ("3".equals(activity.orderStateId)) {
											if( AppConfig.currentVersion == 1 ){
												activity.addReturnBottom(activity.orderItem);
											}else if(!activity.orderItem.getReceiptPicUrl().equals("")){
												activity.addCheckReturnBottom(activity.orderItem);
											}
										} else {
											activity.addGetPayBottom(activity.orderItem,true);
										}
									} else if (activity.isCarOwner(activity.orderItem)) {
										if ("3".equals(activity.orderStateId)) {
											activity.addCommentReturnBottom(activity.orderItem, true);
										} else {
											activity.addGetPayBottom(activity.orderItem,true);
										}
									} else if (activity.isGoodsOwner(activity.orderItem)) {
										// A goods owner here gets the check-return panel whenever
										// the receipt URL is non-empty, regardless of
										// orderStateId, and nothing otherwise.
										if(!activity.orderItem.getReceiptPicUrl().equals("")){
											activity.addCheckReturnBottom(activity.orderItem);
										}
									}
								}
							} else if ("3".equals(activity.orderStateId)) {
								// Both owners get the return panel whatever currentVersion is;
								// others get comment-and-return, with true on version 1 and
								// otherwise true only when the receipt URL is non-empty.
								if (activity.isGoodsAndCarOwner(activity.orderItem)) {
									if (AppConfig.currentVersion == 1) {
										activity.addReturnBottom(activity.orderItem);
									} else {
										activity.addReturnBottom(activity.orderItem);
									}
								} else if (AppConfig.currentVersion == 1) {
									activity.addCommentReturnBottom(activity.orderItem, true);
								} else {
									activity.addCommentReturnBottom(activity.orderItem,!activity.orderItem.getReceiptPicUrl().equals(""));
								}
							}
						}else{
							// Without payStatusFlag 1, only orderStateId 3 adds a panel: return or
							// check-return for both owners depending on version, and
							// comment-and-return or plain comment for others.
							if ("3".equals(activity.orderStateId)) {
								if (activity.isGoodsAndCarOwner(activity.orderItem)) {
									if (AppConfig.currentVersion == 1) {
										activity.addReturnBottom(activity.orderItem);
									}else{
										activity.addCheckReturnBottom(activity.orderItem);
									}
								} else if (AppConfig.currentVersion == 1) {
									activity.addCommentReturnBottom(activity.orderItem, true);
								} else {
									activity.addCommentBottom(activity.orderItem);
								}
							}
						}
					} else if ("装货中".equals(activity.orderItem.getOrderState())) {
						// With currentVersion 1, a user who is neither car owner nor goods owner
						// gets no panel.
						if (activity.isGoodsAndCarOwner(activity.orderItem)) {
							if (AppConfig.currentVersion == 1) {
								// isCarOwner is tested first, so a user matching both role checks
								// gets pick-goods panel 2.
								if(activity.isCarOwner(activity.orderItem)){
									activity.addPickGoodsBottom(activity.orderItem,2);
								}else if(activity.isGoodsOwner(activity.orderItem)){
									activity.addPickGoodsBottom(activity.orderItem,1);
								}
							}else{

								activity.addMonitorBottom(activity.orderItem, 1);
							}
						} else if (activity.isCarOwner(activity.orderItem)) {
							// A car owner alone gets the call-and-navigate panel; everyone else,
							// goods owner or not, gets monitor panel 1.
							activity.addCallPhoneDaohangBottom(activity.orderItem, 2);
						} else {
							activity.addMonitorBottom(activity.orderItem, 1);
						}
					} else if ("运输中".equals(activity.orderItem.getOrderState())) {

						if (activity.isGoodsAndCarOwner(activity.orderItem)) {
							// For both owners, carOwnerCon 2 gives the arrive panel, and 3 gives
							// the call-and-receive panel on version 1 and monitor-sign otherwise;
							// any other value adds none.
							if ("2".equals(activity.orderItem.getCarOwnerCon())) {
								activity.addArriveBottom(activity.orderItem);
							} else if ("3".equals(activity.orderItem.getCarOwnerCon())) {
								if (AppConfig.currentVersion == 1) {
									activity.addCallPhoneReceiveBottom(activity.orderItem, true);
								} else {
									activity.addMonitorSignBottom(activity.orderItem);
								}
							}
						} else {
							// Other users follow orderType: 1 gets monitor-sign, and 2 gets the
							// two-code sign panel when carOwnerCon is 3 and the arrive panel
							// otherwise.
							if ("1".equals(activity.orderType)) {
								activity.addMonitorSignBottom(activity.orderItem);
							} else if ("2".equals(activity.orderType)) {
								if ("3".equals(activity.orderItem.getCarOwnerCon())) {
									activity.addTwoSignCodeBottom(activity.orderItem, true);
								} else {
									activity.addArriveBottom(activity.orderItem);
								}
							}
						}

					} else if ("取消中".equals(activity.orderItem.getOrderState())) {
						// isGoodsOwner is checked first, so a user who is both gets cancel panel
						// 1, and a user who is neither gets no panel.
						if (activity.isGoodsOwner(activity.orderItem)) {
							activity.addCancelAllBottom(activity.orderItem, 1);
						} else if (activity.isCarOwner(activity.orderItem)) {
							activity.addCancelAllBottom(activity.orderItem, 2);
						}
					}
				}

			} else if(activity.orderDetailBean.getStatus() == 403||
				activity.orderDetailBean.getStatus() == 505){
				// Statuses 403 and 505 only re-initialise push with the application context; no
				// toast or empty dialog is shown.
				PushInitializer.init(AppUtil2.getContext());
			} else {
				// 501 shows the server's own message and 500 the generic server error; other
				// statuses show no toast, but every status reaching this branch opens the
				// empty-detail dialog.
				if(activity.orderDetailBean.getStatus() == 501){
					// 错误描述信息提示
					AppUtil2.showToast(activity.orderDetailBean.getMessage(),
							AppUtil2.getContext());
				}else if (activity.orderDetailBean.getStatus() == 500) {
					AppUtil2.showToast(
							R.string.server_error, AppUtil2
									.getContext());
				}
				// initEmptyDialog hands the dialog to the activity so it keeps the reference.
				activity.dealPicker = DialogUtil.showDetailEmptyDialog(
						activity);
				activity.initEmptyDialog(activity.dealPicker);
			}

		} else {
			// A null bean, such as after an exception with no earlier value, shows the server-busy
			// toast and the same empty-detail dialog.
			AppUtil2.showToast(activity.getString(R.string.server_busy),
					AppUtil2.getContext());
			activity.dealPicker = DialogUtil.showDetailEmptyDialog(
					activity);
			activity.initEmptyDialog(activity.dealPicker);
		}

	}

}
