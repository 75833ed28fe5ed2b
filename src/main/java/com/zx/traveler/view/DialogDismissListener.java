/*
 * Closes a CityPickPopupWindow when a finger lifts outside a vertical band set by the anchor view,
 * and consumes every touch it receives, including those it ignores.
 */
package com.zx.traveler.view;

import android.view.MotionEvent;
import android.view.View;

class DialogDismissListener implements View.OnTouchListener {
    final CityPickPopupWindow dialog;

    private final View anchorView;

    DialogDismissListener(CityPickPopupWindow dialogView, View anchorView) {
        dialog = dialogView;

        this.anchorView = anchorView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int height = anchorView.getHeight();
        int y = (int) motionEvent.getY();
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // getY is relative to the touched view. For example, with top 0 and height 400,
            // lifting at y 450 dismisses.
            if (y > height || y < anchorView.getTop()) {
                dialog.dismiss();
            }
        }
        return true;
    }
}
