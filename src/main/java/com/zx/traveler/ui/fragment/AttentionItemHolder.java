/*
 * Caches the two address TextViews of one list row; it is stored as the row view's tag, so
 * recycled rows skip findViewById.
 */
package com.zx.traveler.ui.fragment;

import android.widget.TextView;

/**
 * 我的关注Holder
 */
 class AttentionItemHolder {
    TextView startText;
    TextView endText ;
    final MyAttentionAdapter adapter;

    AttentionItemHolder(MyAttentionAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
