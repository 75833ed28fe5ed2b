/*
 * Builds an auto-scrolling banner: createBanner inflates the layout, wires up the adapter, dots
 * and touch listener, and returns the root for the caller to add. A Timer task advances
 * currentIndex every twenty seconds and passes it to a Handler, which moves the pager on the
 * handler's thread. Touching the pager stops the timer and lifting the finger restarts it.
 * currentIndex, dots and imageViews are shared with the adapter and listeners in this package.
 */
package com.zx.traveler.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.R;
import com.zx.traveler.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BannerController {
    /**
     * pager comes from the constructor and serves as the timer task's lock; viewPager is inflated
     * by createBanner and is the one that actually scrolls.
     */
    ViewPager pager;
    ImageLoader imageLoader;
    // 轮播广告头
    private LayoutInflater inflater = null;
    private FrameLayout indicatorLayout = null;
    private LinearLayout indicatorContainer = null;
    int currentIndex = 0;// 当前广告id

    private Timer timer = null;
    AdPagerAdapter adapter = null;
    ViewPager viewPager = null;
    List<View> dots = null;

    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * Created along with the controller, so it handles messages on the thread that built the
     * controller.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BannerHandler(this);

    private Context context;

    public BannerController(Context context, ImageLoader imageLoader, ViewPager pager) {
        super();
        this.context = context;
        this.imageLoader = imageLoader;
        this.pager = pager;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加滚动轴的点
     */
    final void addIndicatorDots(int length) {
        // Adds views to indicatorContainer, so it only works after createBanner has inflated the
        // layout.
        dots = new ArrayList<View>();
        for (int i = 0; i < length; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.index_dot2); // 添加静态索引
            // Each dot is a 5 dp square with a 1.5 dp left margin, converted to pixels.
            int leftSpace = DensityUtils.dip2px(context, 5.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(leftSpace, leftSpace);// 设定index的宽高
            params.leftMargin = DensityUtils.dip2px(context, 1.5f);
            view.setLayoutParams(params);
            dots.add(view);
            indicatorContainer.addView(view);
        }
    }

    /***
     * Banner文章轮播
     */
    public FrameLayout createBanner(List<String> adTitles, List<String> adUrls) {
        // 获取实例
        indicatorLayout = (FrameLayout) inflater.inflate(R.layout.recomm_banner_indicator, null);
        indicatorContainer = (LinearLayout) indicatorLayout.findViewById(R.id.adIndicatorLL);
        viewPager = (ViewPager) indicatorLayout.findViewById(R.id.adVP);
        // 开始自动滚动开开关
        startAutoScroll();
        viewPager.setOffscreenPageLimit(4);
        adapter = new AdPagerAdapter(this, context, viewPager, adTitles, adUrls);
        viewPager.setAdapter(adapter);
        // Item 1 is the first real ad; item 0 is the padding copy of the last.
        viewPager.setCurrentItem(1);
        // 设置点击监听
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        return indicatorLayout;
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        if (timer != null) {
            // A cancelled Timer cannot take new tasks, so the reference is dropped and
            // startAutoScroll creates a fresh one.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 开始滚动
     */
    protected void startAutoScroll() {
        if (timer == null) {
            timer = new Timer();
        }
        // 20秒后每20秒执行任务
        long delay = 1000 * 20;
        long timespan = 1000 * 20;
        // Each call schedules one more repeating task on the current timer.
        timer.schedule(new BannerTimerTask(this), delay, timespan);
    }
}
