/*
 * Supplies the banner pages from parallel lists of image sources and links, each padded with a
 * copy of the last item in front and of the first at the back so the pager can wrap. The
 * constructor also asks the controller for one dot per real item and installs the page listener
 * that performs the wrap. Each page is an ImageView loaded through the controller's image loader
 * and kept in the controller's imageViews list while it is attached.
 */
package com.zx.traveler.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zx.traveler.R;

import java.util.ArrayList;
import java.util.List;

class AdPagerAdapter extends PagerAdapter {
    final BannerController owner;
    Context context;
    public List<String> titles;
    public List<String> urls;

    public AdPagerAdapter(BannerController owner1, Context context, ViewPager viewPager, List<String> adTitles,
            List<String> adUrls) {
        super();
        owner = owner1;
        this.context = context;
        // size comes from adTitles and is also used to index adUrls, so an empty list fails on
        // get(-1) and a shorter adUrls fails the same way.
        int size = adTitles.size();
        Log.d("AdPagerAdapter", "AdPagerAdapter list length: " + adTitles.size());
        titles = new ArrayList<String>();
        titles.add(adTitles.get(size - 1)); // 将最后1个List<AD>元素加入,垫在首页
        titles.addAll(adTitles);// 将所有List<AD>元素加入
        titles.add(adTitles.get(0)); // 将第一个List<AD>元素加入，垫在尾页
        // 添加广告推荐对应的url
        urls = new ArrayList<String>();
        urls.add(adUrls.get(size - 1));
        urls.addAll(adUrls);
        urls.add(adUrls.get(0));
        // 添加指示点
        owner.addIndicatorDots(size);
        // 设置滑动监听page
        viewPager.setOnPageChangeListener(new AdPageChangeListener(this, viewPager));
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        owner.imageViews.remove((ImageView) object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The titles entry serves as the tag and as the source handed to the image loader.
        imageView.setTag(titles.get(position));
        imageView.setTag(R.id.app_tag, titles.get(position));
        // The listener gets the padded position, which indexes urls correctly because both lists
        // are padded the same way.
        imageView.setOnClickListener(new AdClickListener(this, position));
        owner.imageViews.add(imageView);
        owner.imageLoader.displayImage(titles.get(position), imageView);
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
