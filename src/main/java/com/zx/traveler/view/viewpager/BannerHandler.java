/*
 * Runs on the handler's thread, moves the banner to the page index carried in msg.what, and fades
 * the pager in from transparent to opaque over two seconds.
 */
package com.zx.traveler.view.viewpager;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class BannerHandler extends Handler{
    private final BannerController owner;
    BannerHandler(BannerController owner1) {
        super();
        owner = owner1;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Animation animation = new AlphaAnimation(0, 1);  
       animation.setDuration(2000);//设置动画持续时间  
       owner.viewPager.setCurrentItem(msg.what);
       owner.viewPager.startAnimation(animation);
    };
 }
