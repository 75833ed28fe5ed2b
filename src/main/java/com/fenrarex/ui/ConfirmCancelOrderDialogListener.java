/*
 * Confirm button of the dialog that CancelOrderDialogClickListener shows. It closes that dialog
 * through the parent's field, shows a progress dialog stored on the activity, then asks the
 * activity to submit the status change with order type 1.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;

class ConfirmCancelOrderDialogListener implements OnClickListener {
   final CancelOrderDialogClickListener parent;
   private final OrderItemBean orderItem;

   ConfirmCancelOrderDialogListener(
           final CancelOrderDialogClickListener parent,
           final OrderItemBean orderItemBean) {
       this.parent = parent;
       orderItem = orderItemBean;
   }

   @Override
   public void onClick(View v) {
       parent.dialog.dismiss();
       parent.activity.progressDialog = ProgressDialog.show(parent.activity,
               null, "正在修改订单状态...");
       parent.activity.submitOrderStatus(orderItem,
               5, 1);
   }
}
