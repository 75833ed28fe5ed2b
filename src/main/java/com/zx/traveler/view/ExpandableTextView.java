/*
 * TextView that toggles between 2 and 20 visible lines when tapped, and draws a down or up arrow
 * at its bottom centre when the text runs past two lines. The listener installed in init flips
 * currentMaxLines, calls setMaxLines and then forwards the click to any listener a caller set.
 * setOnClickListener is overridden to store that listener rather than replace the toggler.
 */
package com.zx.traveler.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zx.traveler.R;

public class ExpandableTextView extends TextView {
	/**
	 * Static, so changing these alters every instance.
	 */
	static int collapsedLines = 2;
	static int expandedLines = 20;
	int bitmapWidth;
	int bitmapHeight;
	Bitmap downBitmap;
	Bitmap upBitmap;
	View.OnClickListener clickListener;
	int currentMaxLines = collapsedLines;
	private boolean isExpanded = false;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setMaxLines(currentMaxLines);
		downBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.remark_detail_down);
		upBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.remark_detail_up);
		bitmapWidth = downBitmap.getWidth();
		bitmapHeight = downBitmap.getHeight();
		// super is called because this class's own setOnClickListener only records the listener.
		super.setOnClickListener(new ExpandableTextViewClickListener(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.getLineCount() <= collapsedLines) {
			super.onDraw(canvas);
		} else {
			// Down arrow while collapsed, up arrow otherwise; the bitmap is drawn before
			// super.onDraw, so the text paints over it.
			if (currentMaxLines == collapsedLines) {
				canvas.drawBitmap(downBitmap, this.getWidth() / 2 - bitmapWidth / 2, this.getHeight() - bitmapHeight,
						null);
			} else {
				canvas.drawBitmap(upBitmap, this.getWidth() / 2 - bitmapWidth / 2, this.getHeight() - bitmapHeight,
						null);
			}
			super.onDraw(canvas);
		}
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		// isExpanded follows the field currentMaxLines, not the argument, so the field must be
		// updated before this is called.
		if (currentMaxLines == expandedLines) {
			isExpanded = true;
		} else {
			isExpanded = false;
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		if (!this.isClickable()) {
			this.setClickable(true);
		}
		clickListener = l;
	}
}
