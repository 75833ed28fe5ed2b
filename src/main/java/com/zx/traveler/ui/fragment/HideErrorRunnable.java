/*
 * Runs on the UI thread after an image URL is found reachable: hides the slot's hint view and
 * turns the slot's label in photoLabels opaque black.
 */
package com.zx.traveler.ui.fragment;

import android.widget.TextView;

class HideErrorRunnable implements Runnable
{
    final ImageCheckRunnable owner;
    private final TextView view;
    private final int index;

    HideErrorRunnable(ImageCheckRunnable p_owner, TextView p_view, int p_index)
    {
        owner = p_owner;
        view = p_view;
        index = p_index;
    }

    @Override
    public void run()
    {
        // 8 is View.GONE.
        view.setVisibility(8);
        owner.owner.fragment.photoLabels.get(index).setTextColor(0xff000000);
    }
}
