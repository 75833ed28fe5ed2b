/*
 * Builds each row of MyOrderActivity's order list from activity.orderItems. getView inflates a
 * row, fills its text fields from the OrderItemBean, and adds action views to the row's
 * LinearLayout through the activity's add methods. The choice depends on the order state text,
 * whether the user is car owner, goods owner or both for that order, the activity flags
 * isComplainMode, payFlag, orderStateId, isDriver and isShipper, and the bean's pay and confirm
 * fields. Count and items are read straight from orderItems, so the adapter must be notified after
 * that list changes.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;

class OrderListAdapter extends BaseAdapter {
    final MyOrderActivity activity;

    OrderListAdapter(final MyOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.orderItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.activity.orderItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are just positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used, so each row starts
        // from the layout defaults.
        View itemView = null;

        // With an empty orderItems the row is the xlistview_empty layout.
        if (this.activity.orderItems.size() == 0) {
            itemView = (LinearLayout) this.activity.inflater.inflate(R.layout.xlistview_empty, null);
        } else {
            final OrderItemBean bean = this.activity.orderItems.get(position);

            itemView = this.activity.inflater.inflate(R.layout.activity_myorder_item, null);

            final TextView titleText = (TextView) itemView.findViewById(R.id.tv_orderName);

            final TextView orderNumText = (TextView) itemView.findViewById(R.id.orderNumTV);
            final TextView orderStateText = (TextView) itemView.findViewById(R.id.orderStateTV);
            final TextView sourceAddressText = (TextView) itemView.findViewById(R.id.sourceAddressTV);
            final TextView destinationAddressText = (TextView) itemView.findViewById(R.id.destinationAddressTV);
            final TextView carNumText = (TextView) itemView.findViewById(R.id.carNumTV);
            final TextView goodsNameText = (TextView) itemView.findViewById(R.id.goodsNameTV);
            final TextView timeText = (TextView) itemView.findViewById(R.id.timeTV);
            final TextView addressLineText = (TextView) itemView.findViewById(R.id.addressLineTV);
            final LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_myorder_item);
            // The both-owner test runs first, so its title rules win. A car owner gets "运单" only
            // under version 1 and a goods owner gets "货单" only under version 2; every other
            // combination keeps the layout's default title.
            if (this.activity.isBothOwner(bean)) {
                if (AppConfig.currentVersion == 1) {
                    titleText.setText("运单");
                } else if (AppConfig.currentVersion == 2) {
                    titleText.setText("货单");
                }
            } else if (this.activity.isCarOwner(bean) && AppConfig.currentVersion == 1) {
                titleText.setText("运单");
            } else if (this.activity.isGoodsOwner(bean) && AppConfig.currentVersion == 2) {
                titleText.setText("货单");
            }
            // The raw order state is shown first; some branches below overwrite it with "待支付".
            orderStateText.setText(bean.getOrderState());
            //按订单状态区分
            if ("已完成".equals(bean.getOrderState()) && !this.activity.isComplainMode) {
                // Completed orders outside complain mode follow one of two trees. payFlag "1"
                // looks at pay state, pay way and orderStateId, while any other payFlag only
                // separates driver and owner roles.
                if ("1".equals(this.activity.payFlag)) {
                    // This log line calls bean.getPayWay().equals, so a completed order needs a
                    // non-null pay way whenever payFlag is "1".
                    AppLog.error("MyOrderActivity", "isCanSignflag:" + this.activity.isRefreshing + ",isSign:" + this.activity.isLoadingMore + ",payway:" + bean.getPayWay().equals("1") + ",orderState:" + this.activity.orderStateId + ",signIsArrive:" + this.activity.lastRefreshTime);
                    // One-shot trigger: the sign-pay dialog opens only when isRefreshing and
                    // isLoadingMore are both true, pay way is "1", orderStateId is not "3" and the
                    // order id equals lastRefreshTime. The three fields are then reset so later
                    // rows and redraws do not open it again. For example, with lastRefreshTime
                    // 1024 only the row whose order id is 1024 can open it.
                    if (this.activity.isRefreshing && this.activity.isLoadingMore && bean.getPayWay().equals("1") && !"3".equals(this.activity.orderStateId) && (bean.getOrderId() == this.activity.lastRefreshTime)) {
                        this.activity.showSignPayDialog(bean);
                        this.activity.isLoadingMore = false;
                        this.activity.isRefreshing = false;
                        this.activity.lastRefreshTime = 0;
                    }
                    // Pay state "0" branches first on pay way "1" and then on the user's role for
                    // the order.
                    if ("0".equals(bean.getPayState())) {
                        if ("1".equals(bean.getPayWay())) {
                            if (this.activity.isBothOwner(bean)) {
                                // For both-owner rows with orderStateId "3", driver and shipper
                                // get the same bottom view. When neither flag applies, or
                                // orderStateId differs, the row shows "待支付" with a pay view.
                                if (this.activity.isDriver && "3".equals(this.activity.orderStateId)) {
                                    this.activity.addCommentReturnBottomView(layout, bean, true);
                                } else if (this.activity.isShipper && "3".equals(this.activity.orderStateId)) {
                                    this.activity.addCommentReturnBottomView(layout, bean, true);
                                } else {
                                    orderStateText.setText("待支付");
                                    // the flag tells whether a receipt picture is still missing
                                    if (bean.getReceiptPicUrl().equals("")) {
                                        // getReceiptPicUrl() is dereferenced here and in the later
                                        // receipt checks, so it must be non-null for these orders.
                                        this.activity.addCommentPayView(layout, bean, true);
                                    } else {
                                        this.activity.addCommentPayView(layout, bean, false);
                                    }
                                }
                            } else if (this.activity.isCarOwner(bean)) {
                                // Car owners get the bottom return view with true when
                                // orderStateId is "3" and the plain return view otherwise, and the
                                // state text is not changed.
                                if ("3".equals(this.activity.orderStateId)) {
                                    this.activity.addCommentReturnBottomView(layout, bean, true);
                                } else {
                                    this.activity.addCommentReturnView(layout, bean);
                                }
                            } else if (this.activity.isGoodsOwner(bean)) {
                                // Goods owners pass false to the bottom return view, unlike the
                                // car-owner case.
                                if ("3".equals(this.activity.orderStateId)) {
                                    this.activity.addCommentReturnBottomView(layout, bean, false);
                                } else {
                                    orderStateText.setText("待支付");
                                    this.activity.addCommentPayView(layout, bean, false);
                                }
                            }
                        } else {
                            // With a pay way other than "1", both-owner and car-owner rows outside
                            // orderStateId "3" show "待支付" with addCarGoodsPayView. Goods-owner
                            // rows get a view only when a receipt URL exists.
                            if (this.activity.isBothOwner(bean)) {
                                if ("3".equals(this.activity.orderStateId)) {
                                    // Both-owner rows with orderStateId "3" get a view only under
                                    // version 1; under any other version no action view is added.
                                    if (AppConfig.currentVersion == 1) {
                                        this.activity.addCommentReturnView(layout, bean);
                                    }
                                } else {
                                    orderStateText.setText("待支付");
                                    this.activity.addCarGoodsPayView(layout, bean, true);
                                }
                            } else if (this.activity.isCarOwner(bean)) {
                                if ("3".equals(this.activity.orderStateId)) {
                                    this.activity.addCommentReturnBottomView(layout, bean, true);
                                } else {
                                    orderStateText.setText("待支付");
                                    this.activity.addCarGoodsPayView(layout, bean, true);
                                }
                            } else if (this.activity.isGoodsOwner(bean)) {
                                if (!bean.getReceiptPicUrl().equals("")) {//有司机回单时查看回单
                                    this.activity.addCheckReturnView(layout, bean);
                                }
                            }
                        }
                    } else {
                        // Pay state other than "0" adds action views only for orderStateId "3";
                        // otherwise the row shows just its state and details.
                        if ("3".equals(this.activity.orderStateId)) {
                            if (this.activity.isBothOwner(bean)) {
                                if (this.activity.isDriver) {
                                    this.activity.addCommentReturnView(layout, bean);
                                } else {
                                    this.activity.addCommentReturnView(layout, bean);
                                }
                            } else {
                                // Rows that are not both-owner pass true for drivers; for others
                                // they pass whether a receipt URL is present.
                                if (this.activity.isDriver) {
                                    this.activity.addCommentReturnBottomView(layout, bean, true);
                                } else {
                                    this.activity.addCommentReturnBottomView(layout, bean, !bean.getReceiptPicUrl().equals(""));//回单有无
                                }
                            }
                        }
                    }
                } else {
                    // When payFlag is not "1" the pay fields are ignored. Both-owner drivers get
                    // the return view and both-owner non-drivers get a receipt check view only if
                    // a receipt URL exists; other users get a bottom view chosen by isDriver.
                    if (this.activity.isBothOwner(bean)) {
                        if (this.activity.isDriver) {
                            this.activity.addCommentReturnView(layout, bean);
                        } else {//有司机回单时查看回单
                            if (!bean.getReceiptPicUrl().equals("")) {
                                this.activity.addCheckReturnView(layout, bean);
                            }
                        }
                    } else {
                        if (this.activity.isDriver) {
                            this.activity.addCommentReturnBottomView(layout, bean, true);
                        } else {
                            this.activity.addCommentBottomView(layout, bean);
                        }
                    }
                }

            } else if ("装货中".equals(bean.getOrderState()) && !this.activity.isComplainMode) {
                // Loading orders: a both-owner driver gets the navigation view with 2, and a car
                // owner gets addCallPhoneDaoHangView with 2. A both-owner non-driver, or any user
                // who is not the car owner, gets the insurance view with 1. The row position goes
                // to the views that take it.
                if (this.activity.isBothOwner(bean)) {
                    if (this.activity.isDriver) {
                        this.activity.addPickGoodsNavigationView(layout, bean, position, 2);
                    } else {
                        this.activity.addPickGoodsInsuranceView(layout, bean, position, 1);
                    }
                } else if (this.activity.isCarOwner(bean)) {
                    this.activity.addCallPhoneDaoHangView(layout, bean, 2);
                } else {
                    this.activity.addPickGoodsInsuranceView(layout, bean, position, 1);
                }


            } else if ("洽谈中".equals(bean.getOrderState()) && !this.activity.isComplainMode) {
                // Negotiating both-owner rows get addSureOrCancelBottomView with 2 for
                // carOwnerConfirm 0 and with 1 for carOwnerConfirm 1; any other confirm value adds
                // nothing.
                if (this.activity.isBothOwner(bean)) {
                    if (bean.getCarOwnerConfirm() == 0) {
                        this.activity.addSureOrCancelBottomView(layout, bean, 2);
                    } else if (bean.getCarOwnerConfirm() == 1) {
                        this.activity.addSureOrCancelBottomView(layout, bean, 1);
                    }
                } else if (this.activity.isCarOwner(bean)) {
                    // carOwnerConfirm 1, or 0 with infoStatus "2", gives the change view; anything
                    // else, e.g. 0 with infoStatus "1", falls to addSureOrCancelBottomView with 2.
                    if (bean.getCarOwnerConfirm() == 1 || (bean.getCarOwnerConfirm() == 0 && "2".equals(bean.getInfoStatus()))) {
                        this.activity.addChangeCarCallBottomView(layout, bean, 2);//更换车辆、变更信息
                    } else {
                        this.activity.addSureOrCancelBottomView(layout, bean, 2);
                    }
                } else {
                    // Users who are neither both-owner nor car owner count as the goods side.
                    // goodsOwnerConfirm 1, or 0 with emptyStatus "1" or "2", adds
                    // addCallOrderBottomView. Anything else, such as 0 with emptyStatus "3" or a
                    // null status, adds addSureOrCancelBottomView with 1.
                    if ((bean.getGoodsOwnerConfirm() == 0 && "2".equals(bean.getEmptyStatus()))
                            || (bean.getGoodsOwnerConfirm() == 0 && "1".equals(bean.getEmptyStatus()))
                            || bean.getGoodsOwnerConfirm() == 1) {
                        this.activity.addCallOrderBottomView(layout, bean, 1);
                    } else {
                        this.activity.addSureOrCancelBottomView(layout, bean, 1);
                    }


                }
            } else if ("运输中".equals(bean.getOrderState()) && !this.activity.isComplainMode) {
                // In-transit orders: carOwnerConfirm 2 gives the arrive view for both-owner and
                // car-owner rows. Otherwise both-owner rows test isShipper before isDriver and get
                // no view when neither is set.
                if (this.activity.isBothOwner(bean)) {
                    //两者是同一个用户：签收
                    if (bean.getCarOwnerConfirm() == 2) {
                        this.activity.addDaoHangArriveView(layout, bean);
                    } else {
                        if (this.activity.isShipper) {
                            this.activity.addMonitorSignView(layout, bean, position);
                        } else if (this.activity.isDriver) {
                            this.activity.addCallPhoneReceiveView(layout, bean, true);
                        }
                    }
                } else if (this.activity.isCarOwner(bean)) {
                    if (bean.getCarOwnerConfirm() == 2) {
                        this.activity.addDaoHangArriveView(layout, bean);
                    } else {
                        this.activity.addTwoSignCodeView(layout, bean, true);//双向签收出现
                    }
                } else {
                    // Users who are neither both-owner nor car owner get the monitor and sign view
                    // with the row position.
                    this.activity.addMonitorSignView(layout, bean, position);
                }
            } else if ("取消中".equals(bean.getOrderState())) {
                // Cancelling orders are handled even in complain mode. The goods-owner test comes
                // first and passes 1, the car owner passes 2, and other users get no view.
                if (this.activity.isGoodsOwner(bean)) {
                    this.activity.addCancelBottomView(layout, bean, 1);
                } else if (this.activity.isCarOwner(bean)) {
                    this.activity.addCancelBottomView(layout, bean, 2);
                }
            }
            final String source = bean.getSource();
            final String destination = bean.getDes();
            // A missing source or destination hides the address line, while a null value does not
            // equal "" and keeps it visible. Visibility is never set back to VISIBLE, which holds
            // only because each row is freshly inflated.
            if ("".equals(source) || "".equals(destination)) {
                addressLineText.setVisibility(View.GONE);
            }

            // The order id is numeric here and is shown through String.valueOf.
            orderNumText.setText(String.valueOf(bean.getOrderId()));
            timeText.setText(bean.getOrderTime());
            goodsNameText.setText(bean.getGoodsName());
            carNumText.setText(bean.getPlateNumber());
            sourceAddressText.setText(source);
            destinationAddressText.setText(destination);
        }

        return itemView;
    }
}
