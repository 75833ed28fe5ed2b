/*
 * Keeps the banner's looping effect and its indicator dots in step with the selected page. Landing
 * on either padding copy jumps without animation to the matching real page. The dot for the real
 * index is then highlighted and the previously highlighted dot is reset.
 */
package com.zx.traveler.view.viewpager;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.zx.traveler.R;

class AdPageChangeListener implements OnPageChangeListener {
    private final ViewPager viewPager;
    int lastPosition;
    final AdPagerAdapter adapter;

    AdPageChangeListener(AdPagerAdapter adapter1, ViewPager viewPager) {
        adapter = adapter1;
        this.viewPager = viewPager;
        lastPosition = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int size = adapter.getCount();
        // With 3 ads the count is 5: selecting 0 jumps to 3 and selecting 4 jumps to 1, with no
        // animation so the wrap is not seen.
        if (position == 0) {
            adapter.owner.currentIndex = size - 2;
            viewPager.setCurrentItem(adapter.owner.currentIndex, false);
        } else if (position == size - 1) {
            adapter.owner.currentIndex = 1;
            viewPager.setCurrentItem(adapter.owner.currentIndex, false);
        } else {
            adapter.owner.currentIndex = position;
        }
        // 改变按钮
        adapter.owner.dots.get(lastPosition).setBackgroundResource(R.drawable.index_dot2);
        // Dots exist only for real ads, so the dot index is the page index minus one; lastPosition
        // keeps it so the next selection can reset it.
        adapter.owner.dots.get(adapter.owner.currentIndex - 1).setBackgroundResource(R.drawable.index_dot1);
        lastPosition = adapter.owner.currentIndex - 1;
    }
}
