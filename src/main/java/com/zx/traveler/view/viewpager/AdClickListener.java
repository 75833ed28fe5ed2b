/*
 * Opens the notice detail screen for a tapped banner page, passing a fixed title and that page's
 * link from the adapter's padded url list.
 */
package com.zx.traveler.view.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrarex.ui.NoticeDetailActivity;

class AdClickListener implements View.OnClickListener {
    private final int position;
    final AdPagerAdapter adapter;

    AdClickListener(AdPagerAdapter adapter1, int position) {
        this.adapter = adapter1;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String url = adapter.urls.get(position);
        Intent intent = new Intent(adapter.context, NoticeDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("title", "活动详情");
        b.putString("url", url);
        intent.putExtras(b);
        // NEW_TASK lets the start succeed when the adapter's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
