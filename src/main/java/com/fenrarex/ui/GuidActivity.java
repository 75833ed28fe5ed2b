/*
 * Welcome guide shown as four swipeable pages. Creating the activity stores "guidstate" as true in
 * logisticPreferences before anything is shown. The four inflated layouts are collected in
 * pageViews in display order, and GuidePagerAdapter and GuidePageChangeListener are built from
 * this activity. A tap on the image button in the last page opens PropagandaPageActivity and
 * closes the guide.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 欢迎页面
 * 
 *
 */
public class GuidActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    /**
     * Holds the pages in swipe order. It is filled in onCreate before the pager adapter is
     * created.
     */
    List<View> pageViews;

    private LayoutInflater inflater;

    private View pageTwo;
    private View pageThree;
    private View pageFour;
    private View pageFive;

    private ImageView guideFourButtonIV;

    private void onComplete(){
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }
    
   

    @Override
    public void onClick(View v) {
        // Only guideFourButtonIV registers this listener here, so any click this method gets
        // leaves the guide.
        Intent pageIntent = new Intent(this, PropagandaPageActivity.class);
        startActivity(pageIntent);
        // Finishing removes the guide from the back stack, so Back cannot return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);
        SharedPreferences.Editor editor = logisticPreferences.edit();
        // The flag is written as soon as the guide opens, so it counts as seen even if the user
        // leaves early; commit writes synchronously.
        editor.putBoolean("guidstate", true);
        editor.commit();
        AppLog.error("guidstate GuidActivity", "guidstate:"+logisticPreferences.getBoolean("guidstate", false));
        onComplete();
        
        getLayoutInflater();
        inflater = LayoutInflater.from(this);
        pageTwo = inflater.inflate(R.layout.viewpage2, null);
        pageThree = inflater.inflate(R.layout.viewpage3, null);
        pageFour = inflater.inflate(R.layout.viewpage4, null);
        pageFive = inflater.inflate(R.layout.viewpage5, null);
        // The exit button lives in the fifth page layout, the last page of the pager.
        guideFourButtonIV = (ImageView) pageFive.findViewById(R.id.guideFourButtonIV);
        
        pageViews = new ArrayList<View>();
        pageViews.add(pageTwo);
        pageViews.add(pageThree);
        pageViews.add(pageFour);
        pageViews.add(pageFive);
        
        // The adapter is built after pageViews is complete and after onComplete has found the
        // pager.
        GuidePagerAdapter mgPagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(mgPagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        guideFourButtonIV.setOnClickListener(this);
    
    }
   
}
