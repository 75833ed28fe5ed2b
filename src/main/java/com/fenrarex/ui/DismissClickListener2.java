/*
 * Closes the dialog held in the ReceiveGoodsListener it was created with when the view is clicked.
 */
package com.fenrarex.ui;

import android.view.View;

/*
 * 取消监听器
 */
class DismissClickListener2 implements View.OnClickListener {

    final ReceiveGoodsListener parent;

	DismissClickListener2(ReceiveGoodsListener listener) {
        parent = listener;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
	}
}
