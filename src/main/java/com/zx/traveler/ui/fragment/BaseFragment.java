/*
 * Base fragment that holds the shared image loader and builds two display option sets each time
 * onCreateView runs. It also supplies no-op key, refresh and activity-result hooks for subclasses
 * to override.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseFragment extends Fragment {

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected DisplayImageOptions displayOptions;
    protected DisplayImageOptions smallImageOptions;

    /**
     * Returning false reports the key as unhandled.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDataRefresh() {

    }

    /**
     * The body is empty, so results delivered here are dropped unless a subclass handles them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The two option sets differ only in corner radius: 0 gives square images and 100 gives
        // strongly rounded ones.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();

        smallImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(100)).build();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
