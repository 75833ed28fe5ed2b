/*
 * Checks on a background thread whether an image URL is reachable and, if it is, posts a
 * HideErrorRunnable for that slot to the UI thread; an unreachable URL leaves the hint showing.
 */
package com.zx.traveler.ui.fragment;

import android.widget.TextView;

import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.FileUtil;

class ImageCheckRunnable implements Runnable
{
    final EchoDataLoadTask owner;
    private final String path;
    private final TextView imageView;
    private final int index;

    ImageCheckRunnable(EchoDataLoadTask p_owner, String p_path, TextView p_imageView, int p_index)
    {
        owner = p_owner;
        path = p_path;
        imageView = p_imageView;
        index = p_index;
    }

    @Override
    public void run()
    {

        if (FileUtil.isUrlReachable(path))
        {
            AppUtil2.runOnUiThread(new HideErrorRunnable(this, imageView, index));
        }
    }
}
