/*
 * On click, hides the first two images and shows the other two. The effect is fixed, so repeated
 * clicks leave the same state, and nothing in this listener switches them back.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.widget.ImageView;

class ToggleImageClickListener implements View.OnClickListener {

    final SearchGoodsFragment owner;

    private final ImageView firstImage;

    private final ImageView secondImage;

    private final ImageView thirdImage;

    private final ImageView fourthImage;

    ToggleImageClickListener(SearchGoodsFragment owner, final ImageView firstImage,
                                    final ImageView secondImage, final ImageView thirdImage,
                                    final ImageView fourthImage) {
        this.owner = owner;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }

    @Override
    public void onClick(View v) {
        // Visibility is set on the images passed at construction, not looked up through the owner.
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        thirdImage.setVisibility(View.VISIBLE);
        fourthImage.setVisibility(View.VISIBLE);
    }
}
