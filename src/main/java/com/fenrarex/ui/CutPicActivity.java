/*
 * Shows a picture for moving and scaling, then hands a cropped bitmap back through the static
 * resultBitmap. The picture path and a camera flag come from the intent extras. The image is
 * decoded within screen-width bounds and shown through an image matrix. Touch events edit that
 * matrix: one finger drags, two fingers zoom about their midpoint. matrix and savedMatrix are
 * shared across events. Confirm stores the view's cropped bitmap and finishes. Back, or the
 * header's left button, reopens the camera or gallery, and onActivityResult decodes and shows the
 * new image.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.FloatMath;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.DensityUtils;
import com.zx.traveler.view.cutimage.ImageCut;

import java.io.File;

/**
 * 裁剪图片
 * 
 */
public class CutPicActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {

	/**
	 * Static so the calling screen can read the image after this activity finishes; reassigned on
	 * every load and on confirm.
	 */
	public static Bitmap resultBitmap = null;
	private ImageCut cutImageView;
	
	private String picturePath;
	/**
	 * Chooses whether back and the left button restart the camera or the gallery picker.
	 */
	private boolean fromCapture = false;// 是否从相机过来
	private Display display ;
	private int screenWidth,screenHeight;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_pic);
		setHeader(0, this, "移动和缩放", 0, null);

		cutImageView = (ImageCut) findViewById(R.id.cutPicView);

		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		
		// Screen size serves both as decode bound and as the container for centering.
		display = this.getWindowManager().getDefaultDisplay();		
		
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		Bundle bundle = this.getIntent().getExtras();
		// Without extras nothing is loaded and no touch listener is attached.
		if(bundle != null){
			picturePath = bundle.getString("picturePath");
			fromCapture = bundle.getBoolean("capture");
			
			// 按屏幕宽度加载图片
			resultBitmap = BitmapUtil.decodeBitmap(picturePath, screenWidth, screenWidth);

			// MATRIX scale type is required for setImageMatrix to take effect.
			cutImageView.setScaleType(ImageView.ScaleType.MATRIX);
			
			showBitmap(resultBitmap);
			cutImageView.setOnTouchListener(this);
		}
	}
	
	/**
	 * 显示bitmap
	 * @param bitmap
	 */
	private void showBitmap(Bitmap bitmap){
		try {
			RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			// Scales both axes by one factor, so that the shorter side reaches 1000 px; if both sides
			// are already 1000 or more, the matrix is left unchanged. Example: 500x800 gives 2.0. A
			// null bitmap throws here and ends in the catch, which shows the damaged-image toast.
			if(src.width()<1000||src.height()<1000){
				float scale = Math.max(1000 / src.width(), 1000 / src.height());
				matrix.setScale(scale, scale);
			}
			
			cutImageView.setImageBitmap(bitmap);
			
			if (bitmap != null) {
				// centerImage measures the static resultBitmap, not this parameter, so callers
				// must assign resultBitmap before calling showBitmap.
				centerImage(true, true);//垂直水平方向居中
			}
			
			// Applied after centering so the view shows the scaled and translated image.
			cutImageView.setImageMatrix(matrix);
		} catch (Exception e) {
			AppUtil2.showToast(R.string.image_damage, getApplicationContext());
		}
	}
	
	
	// 触摸模式
	private int touchMode = NONE;

	/**
	 * Live transform; replaced with a fresh identity Matrix when the user goes back to re-pick, so
	 * the next image does not inherit the old pan and zoom.
	 */
	private Matrix matrix = new Matrix();// 变化矩阵
	/**
	 * Snapshot taken at gesture start; each move rebuilds matrix from it, so offsets and scales do
	 * not compound across events.
	 */
	private Matrix savedMatrix = new Matrix();// copy的原始矩阵

	// 模式
	private static final int NONE = 0;// 默认
	private static final int DRAG = 1;// 移动
	private static final int ZOOM = 2;// 缩放

	private PointF startPoint = new PointF();// 开始点
	private PointF midPoint = new PointF();// 中点
	float minScale = 0.1f;// 最小缩放比例
	/**
	 * Finger distance at the second pointer's down; zoom factor is current distance divided by
	 * this.
	 */
	float oldSpacing = 1f;// 定义初始两指移动距离

	/**
	 * Euclidean distance between pointers 0 and 1, so the event must carry two pointers; e.g. dx
	 * 30 and dy 40 give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Writes the average of the two pointer positions into the given point rather than allocating
	 * one.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	/**
	 * Height in dp kept clear at the bottom (79 + 40 = 119), converted to px in centerImage.
	 */
	private float bottomBarDp = 79 + 40;
	/**
	 * Pixel threshold below which two-finger distance is ignored, keeping the zoom ratio's divisor
	 * from being near zero.
	 */
	private float minSpacing = 10f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips the pointer index bits so POINTER_DOWN and POINTER_UP match whichever
		// finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix); // 设置初始矩阵
			startPoint.set(event.getX(), event.getY());// 设置开始点位置
			touchMode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// oldSpacing is updated even when the fingers are too close, but then the mode stays
			// DRAG.
			oldSpacing = spacing(event);
			// 两手指按下时两触点距离>10F
			if (spacing(event) > minSpacing) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event); // 设置中间点位置
				touchMode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; later moves do nothing until a new first-finger
			// down.
			touchMode = NONE;
			break;
			// 单指移动时为拖拽，双指移动时为缩放
		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				matrix.set(savedMatrix);
				// Translates by the total offset from the start point, applied to the snapshot.
				matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			} else if (touchMode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > minSpacing) {
					matrix.set(savedMatrix);
					// Example: fingers 100 px apart at pointer down and 150 px now give a scale of
					// 1.5 around the saved midpoint.
					float scale = (newDist / oldSpacing);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}

			break;
		}
		// Applied after every event, even ones that leave the matrix unchanged.
		cutImageView.setImageMatrix(matrix);
		cutImageView.invalidate(); // 若不重绘，则不起效
		// Returning true consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}
	
	
	/**
	 * Maps the bitmap bounds through a copy of matrix to get displayed bounds, then posts a
	 * translation per axis. A side shorter than its container is centered; otherwise a gap at the
	 * leading edge, then at the trailing edge, is closed. Example: displayed height 600 and area
	 * bottom 1400 give deltaY = 400 - rect.top.
	 */
	protected void centerImage(boolean horizontal, boolean vertical) {

		float height = 0;// 图片高度
		float width = 0;// 图片宽度
		float deltaX = 0, deltaY = 0;

		Matrix matrix1 = new Matrix();
		matrix1.set(matrix);
		RectF rect = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
		matrix1.mapRect(rect);
		height = rect.height();
		width = rect.width();

		int top,bottom;
		// The vertical area runs from 0 to screen height minus the bottom bar in px.
		bottom = screenHeight - DensityUtils.dip2px(this.getApplicationContext(), bottomBarDp);
		top = 0;

		if (vertical) {
			if (height < bottom - top)
				deltaY = (bottom - top - height) / 2 - rect.top;
			else if (rect.top > 0)
				deltaY = -rect.top;
			else if (rect.bottom < bottom)
				deltaY = bottom - rect.bottom;
		}

		if (horizontal) {
			int containerWidth = screenWidth;
			if (width < containerWidth)
				deltaX = (containerWidth - width) / 2 - rect.left;
			else if (rect.left > 0)
				deltaX = -rect.left;
			else if (rect.right < containerWidth)
				deltaX = containerWidth - rect.right;
		}
		matrix.postTranslate(deltaX, deltaY);
	}
	
	// ======================取图片
	/**
	 * 相机拍摄的方法
	 */
	private void startCamera() {
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);// 响应ACTION
		intent.addCategory(Intent.CATEGORY_DEFAULT);// 响应的category
		// The photo is written to picturePath, which onActivityResult reads back for request 600.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
		startActivityForResult(intent, 600);// 拍照的requestCode
	}

	/**
	 * 从相册中取照片
	 */
	public void onComplete() {
		Intent intent = new Intent();
		// 指定Intent的ACTION，这里指定ACTION_PICK
		intent.setAction(Intent.ACTION_PICK);
		// 设置数据类型为图片类型
		intent.setType("image/*");
		startActivityForResult(intent, 601);// 选择图片的requestCode
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; each branch decides from the file length or from data being
		// null.
		switch (requestCode) {
		case 600:
			// 拍照
			AppLog.error("CutPicActivity", "new File(picturePath).length():"+new File(picturePath).length());
			// A missing or empty file, as after an aborted capture, finishes the activity.
			if(new File(picturePath).length()>0){
				resultBitmap = BitmapUtil.decodeBitmap(picturePath, screenWidth, screenWidth);
				showBitmap(resultBitmap);
			}else{
				this.finish();
			}
			
			break;
		case 601:
			if(data != null){
				Uri originalUri = data.getData();// 获得图片的uri
				String[] proj = { MediaStore.Images.Media.DATA };
				// Resolves the picked content Uri to a file path through the MediaStore DATA
				// column.
				Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
				if (cursor == null) {
					AppUtil2.showToast(R.string.use_capture, this);
					break;
				}
				int column_index = cursor.getColumnIndex(proj[0]);
				// An empty cursor or an absent column shows a toast and keeps the current image.
				if (!cursor.moveToFirst() || column_index < 0) {
					cursor.close();
					AppUtil2.showToast(R.string.use_capture, this);
					break;
				}
				String path = cursor.getString(column_index);
				cursor.close();

				// 按屏幕宽度加载图片
				resultBitmap = BitmapUtil.decodeBitmap(path, screenWidth, screenWidth);
				showBitmap(resultBitmap);
			}else{
				this.finish();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			// Reopens the source the image came from and resets the transform for the next image.
			if(fromCapture){
				startCamera();
			}else{
				onComplete();
			}
			matrix = new Matrix();
			break;
		
		case R.id.confirm:
			// The view's cropped bitmap replaces the decoded image before returning.
			resultBitmap = cutImageView.getCroppedBitmap();
			this.setResult(RESULT_OK);
			this.finish();
			break;
		case R.id.cancel:
			this.setResult(RESULT_OK);
			this.finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AppLog.error("CutPicActivity", "keyCode:"+keyCode);
		// Back is consumed here to re-pick the picture instead of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(fromCapture){
				startCamera();
			}else{
				onComplete();
			}
			matrix = new Matrix();
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
