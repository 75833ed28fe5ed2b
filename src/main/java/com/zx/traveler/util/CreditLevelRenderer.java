/*
 * Shows a vehicle's or a cargo owner's credit level, chosen by the viewVehicle flag, either as a
 * rating on a RatingBar or as icons in a row of five image slots. Levels 0 to 6 use the RatingBar.
 * Levels 7 to 11 use diamond icons and levels 12 to 16 use crown icons. The helper methods change
 * the slots only when the list holds exactly five views.
 */
package com.zx.traveler.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommonViewBean;

import java.util.ArrayList;

/**
 * 信用等级渲染器
 * 根据车辆/货物信用等级渲染星级、钻石或王冠
 */
public class CreditLevelRenderer {
    
    /**
     * 渲染信用等级
     */
    public static void render(CommonViewBean bean, RatingBar default_stars, 
            ArrayList<ImageView> mLayoutStars, boolean viewVehicle) {
        // All slots are hidden first, so icons from an earlier render do not stay on screen when
        // the new level uses the RatingBar; a level below 0 or above 16 matches no branch and
        // leaves the slots hidden.
        hideStars(mLayoutStars);
        if (viewVehicle) {
            if (bean.getCarCreditLevel() == 0) {
                default_stars.setVisibility(View.VISIBLE);
                default_stars.setRating(0);
            } else if (bean.getCarCreditLevel() >= 1
                    && bean.getCarCreditLevel() <= 6) {
                default_stars.setVisibility(View.VISIBLE);
                // Level 1 gives rating 0 and level 6 gives rating 5, so levels 0 and 1 look the
                // same.
                default_stars.setRating(bean.getCarCreditLevel() - 1);
            } else if (bean.getCarCreditLevel() >= 7
                    && bean.getCarCreditLevel() <= 11) {
                // Every slot first gets the base zs_1 icon, then the first (level − 6) slots get
                // the diamond; for level 9 the loop runs for i = 6, 7, 8, so slots 0 to 2 show
                // diamonds and slots 3 and 4 keep zs_1.
                showDiamondStars(mLayoutStars);
                for (int i = 6; i < bean.getCarCreditLevel(); i++) {
                    mLayoutStars.get(i - 6).setBackgroundResource(R.drawable.diamond);
                    mLayoutStars.get(i - 6).setVisibility(View.VISIBLE);
                }
                default_stars.setVisibility(View.GONE);
            } else if (bean.getCarCreditLevel() >= 12
                    && bean.getCarCreditLevel() <= 16) {
                // Works like the diamond case with an offset of 11: level 12 gives one crown and
                // level 16 fills all five slots.
                showKingStars(mLayoutStars);
                for (int i = 11; i < bean.getCarCreditLevel(); i++) {
                    mLayoutStars.get(i - 11).setBackgroundResource(R.drawable.king);
                    mLayoutStars.get(i - 11).setVisibility(View.VISIBLE);
                }
                default_stars.setVisibility(View.GONE);
            }
        } else {
            // The goods level uses the same mapping as the vehicle level above.
            if (bean.getGoodsCreditLevel() == 0) {
                default_stars.setVisibility(View.VISIBLE);
                default_stars.setRating(0);
            } else if (bean.getGoodsCreditLevel() >= 1
                    && bean.getGoodsCreditLevel() <= 6) {
                default_stars.setVisibility(View.VISIBLE);
                default_stars.setRating(bean.getGoodsCreditLevel() - 1);
            } else if (bean.getGoodsCreditLevel() >= 7
                    && bean.getGoodsCreditLevel() <= 11) {
                showDiamondStars(mLayoutStars);
                for (int i = 6; i < bean.getGoodsCreditLevel(); i++) {
                    mLayoutStars.get(i - 6).setBackgroundResource(R.drawable.diamond);
                    mLayoutStars.get(i - 6).setVisibility(View.VISIBLE);
                }
                default_stars.setVisibility(View.GONE);
            } else if (bean.getGoodsCreditLevel() >= 12
                    && bean.getGoodsCreditLevel() <= 16) {
                showKingStars(mLayoutStars);
                for (int i = 11; i < bean.getGoodsCreditLevel(); i++) {
                    mLayoutStars.get(i - 11).setBackgroundResource(R.drawable.king);
                    mLayoutStars.get(i - 11).setVisibility(View.VISIBLE);
                }
                default_stars.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * 显示钻石信用等级
     */
    public static void showDiamondStars(ArrayList<ImageView> mLayoutStars) {
        // A null list, or a list of any size other than five, makes this method do nothing.
        if (mLayoutStars == null || mLayoutStars.size() != 5) {
            return;
        }
        for (int i = 0; i < mLayoutStars.size(); i++) {
            mLayoutStars.get(i).setVisibility(View.VISIBLE);
            mLayoutStars.get(i).setBackgroundResource(R.drawable.zs_1);
        }
    }
    
    /**
     * 显示王冠信用等级
     */
    public static void showKingStars(ArrayList<ImageView> mLayoutStars) {
        if (mLayoutStars == null || mLayoutStars.size() != 5) {
            return;
        }
        for (int i = 0; i < mLayoutStars.size(); i++) {
            mLayoutStars.get(i).setVisibility(View.VISIBLE);
            mLayoutStars.get(i).setBackgroundResource(R.drawable.hg_1);
        }
    }
    
    /**
     * 隐藏所有星级
     */
    public static void hideStars(ArrayList<ImageView> mLayoutStars) {
        // With the same five-slot guard, slots are set to GONE, so they take up no layout space.
        if (mLayoutStars == null || mLayoutStars.size() != 5) {
            return;
        }
        for (int i = 0; i < mLayoutStars.size(); i++) {
            mLayoutStars.get(i).setVisibility(View.GONE);
        }
    }
}
