/*
 * Pauses the banner's auto-scroll while a finger is down or moving and restarts it when the finger
 * lifts. It also keeps parent views from intercepting the gesture, and records the down time and
 * point so it can check for a short tap. Every path returns false, so the pager still handles the
 * touch itself.
 */
package com.zx.traveler.view.viewpager;

import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class BannerTouchListener implements View.OnTouchListener{
    private long downTime;
    private float downX;
    private float downY;
    private final BannerController owner;
    BannerTouchListener(BannerController owner1) {
        super();
        owner = owner1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PointF downP = new PointF();
        PointF curP = new PointF();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            downX = event.getX();
            downY = event.getY();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            owner.viewPager.clearAnimation();
            owner.stopAutoScroll();
            ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
            if (downP.x == curP.x && downP.y == curP.y) {
                return false;
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            // 重新开始滚动
            owner.startAutoScroll();
            long time = System.currentTimeMillis() - downTime;
            float xL = Math.abs(event.getX() - downX);
            float yL = Math.abs(event.getY() - downY);
            // A tap is a lift within 500 ms that moved less than 25 pixels on each axis.
            if (time < 500 && xL < 25 && yL < 25) {
                ViewPager pager = (ViewPager) v;
                String url = ((AdPagerAdapter)pager.getAdapter()).titles.get(pager.getCurrentItem());
                if (url == null) {
                    return false;
                }
            }
        }
        return false;
    }
}
