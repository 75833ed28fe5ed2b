/*
 * Click handler that hides the first two images and shows the third and fourth. Repeated clicks
 * leave that same state, so it never toggles back.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.widget.ImageView;

class ImageToggleClickListener implements View.OnClickListener {

	ImageToggleClickListener(SearchGoodsFragment2 fragment,ImageView firstImage, ImageView secondImage, ImageView thirdImage,
			ImageView fourthImage) {
		super();
		this.fragment = fragment;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.thirdImage = thirdImage;
		this.fourthImage = fourthImage;
	}

	public void onClick(View view) {
		this.firstImage.setVisibility(View.GONE);
		this.secondImage.setVisibility(View.GONE);
		this.thirdImage.setVisibility(View.VISIBLE);
		this.fourthImage.setVisibility(View.VISIBLE);
	}
	final SearchGoodsFragment2 fragment;
	
	private final ImageView firstImage;

	private final ImageView secondImage;

	private final ImageView thirdImage;

	private final ImageView fourthImage;
}
