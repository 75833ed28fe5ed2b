package com.zx.traveler.view.addresspicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A single wheel of text items. Dragging moves the items; on release the wheel settles on the
 * item nearest the middle line and tells its PickerValueListener.
 */
public class ScrollerNumberPicker extends View {

	/** Rows shown at once; the middle one is the selection. */
	private static final int SHOWN_ROWS = 5;

	private ArrayList<String> items = new ArrayList<String>();
	private int selectedIndex = 0;
	private PickerValueListener listener;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private float rowHeight;
	private float lastY;
	/** Offset of the wheel in pixels while it is dragged. */
	private float dragOffset;

	public ScrollerNumberPicker(Context context) {
		super(context);
		init();
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		rowHeight = 40 * density;
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.rgb(255, 138, 0));
		linePaint.setStrokeWidth(density);
	}

	/**
	 * Replaces the items; the selection is kept when it still fits, else it goes back to 0.
	 */
	public void setItems(ArrayList<String> items) {
		this.items = items == null ? new ArrayList<String>() : items;
		if (selectedIndex >= this.items.size()) {
			selectedIndex = 0;
		}
		dragOffset = 0;
		invalidate();
	}

	/**
	 * Moves the wheel to index without telling the listener. An index outside the items is
	 * ignored.
	 */
	public void setSelectedIndex(int index) {
		if (index < 0 || index >= items.size()) {
			return;
		}
		selectedIndex = index;
		dragOffset = 0;
		invalidate();
	}

	public int getCurrentIndex() {
		return selectedIndex;
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * The text of the selected item, "" when the wheel is empty.
	 */
	public String getSelectedText() {
		if (selectedIndex < 0 || selectedIndex >= items.size()) {
			return "";
		}
		return items.get(selectedIndex);
	}

	public void setOnItemSelectedListener(PickerValueListener listener) {
		this.listener = listener;
	}

	/** The index under the middle line for the current drag offset. */
	private int indexAtOffset() {
		int index = selectedIndex - Math.round(dragOffset / rowHeight);
		return Math.max(0, Math.min(items.size() - 1, index));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize((int) (rowHeight * SHOWN_ROWS), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (items.isEmpty()) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			invalidate();
			if (listener != null) {
				int index = indexAtOffset();
				listener.onValueScrolled(index, items.get(index));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragOffset += event.getY() - lastY;
			selectedIndex = indexAtOffset();
			dragOffset = 0;
			invalidate();
			if (listener != null) {
				listener.onValueChanged(selectedIndex, items.get(selectedIndex));
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float middle = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, middle - rowHeight / 2, getWidth(), middle - rowHeight / 2, linePaint);
		canvas.drawLine(0, middle + rowHeight / 2, getWidth(), middle + rowHeight / 2, linePaint);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2;
		for (int i = 0; i < items.size(); i++) {
			float y = middle + (i - selectedIndex) * rowHeight + dragOffset;
			if (y < -rowHeight || y > getHeight() + rowHeight) {
				continue;
			}
			float distance = Math.min(1f, Math.abs(y - middle) / (rowHeight * SHOWN_ROWS / 2));
			textPaint.setColor(Color.argb((int) (255 * (1 - 0.7f * distance)), 51, 51, 51));
			canvas.drawText(items.get(i), centerX, y + baseline, textPaint);
		}
	}
}
