/*
 * Shows the signed-in user's payment QR code, lets them attach an amount to it, and saves the
 * image to device storage. onCreate fixes three paths, binds the views and draws the first code.
 * refreshQrCode encodes qrContent through saveQrCode into a JPEG at qrFilePath, then loads that
 * file into the ImageView. An amount picked in SetAmountActivity comes back through
 * onActivityResult, which appends it to baseQrContent and redraws; clearing restores the bare
 * content. Saving copies the JPEG to saveFilePath and asks the media scanner to index it, and
 * onDestroy deletes the working file.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.DensityUtils;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的收款码
 */
public class MyReceiveCodeActivity extends BaseActivity {
	private TextView nameText, phoneText, setAmountText;
	private LinearLayout setAmountLayout;
	private LinearLayout clearLayout;
	private TextView clearText, amountText;
	private RelativeLayout qrCodeLayout;
	private BaseDialog saveDialog;
	/**
	 * Holds the last accepted amount string from SetAmountActivity, as typed, with no formatting
	 * applied.
	 */
	private String amount;
	private String reason;
	private final String tag = "MyReceiveCodeActivity";
	private ImageView qrCodeImage;
	/**
	 * Built once when the activity is constructed, so later changes to AppConfig are not reflected.
	 * Every field but payMoney is Base64-encoded, and payMoney is left open for an amount to be
	 * appended.
	 */
	private final String baseQrContent = "userId="
			+ Base64Util.encode(AppConfig.userId + "")
			+ "&toBillId="
			+ Base64Util.encode(AppConfig.userPhone)
			+ "&businessTypes="
			+ Base64Util.encode("7")
			+ "&userType="
			+ Base64Util.encode(AppConfig.userType)
			+ "&payMoney=";
	/**
	 * The exact text that gets encoded; it starts with an empty payMoney value and is rebuilt from
	 * baseQrContent on every amount change or clear.
	 */
	private String qrContent = baseQrContent + "";
	/**
	 * All three are set in onCreate: qrFilePath is the working image, saveDir is the folder for
	 * kept images, and saveFilePath is the copy inside it.
	 */
	private String qrFilePath, saveDir, saveFilePath;

	/**
	 * Draws foreground centred over background, scaled so it ends up one fifth of the background's
	 * width. For example, a 300px code and a 150px logo give sx = 60/150 = 0.4, so the logo is
	 * drawn 60px wide. A null or zero-sized background gives null, while a null or zero-sized
	 * foreground returns background unchanged. Any drawing exception also gives null, which
	 * saveQrCode treats as a failure.
	 */
	private static Bitmap overlayBitmap(Bitmap background, Bitmap foreground) {
		if (background == null) {
			return null;
		} else if (foreground == null) {
			return background;
		}
		int ptWid = background.getWidth();
		int ptHei = background.getHeight();
		int lgWid = foreground.getWidth();
		int lgHei = foreground.getHeight();
		if (ptWid == 0 || ptHei == 0) {
			return null;
		} else if (lgWid == 0 || lgHei == 0) {
			return background;
		}
		float sx = (ptWid / 5.0f * 1.0f) / lgWid;
		Bitmap newmap = Bitmap.createBitmap(ptWid, ptHei, Bitmap.Config.ARGB_8888);
		try {
			Canvas can = new Canvas(newmap);
			can.drawBitmap(background, 0, 0, null);
			// Scaling about the centre keeps the logo centred: it is placed at its unscaled
			// centred offset, and the scale pulls that offset onto the middle.
			can.scale(sx, sx, ptWid / 2, ptHei / 2);
			can.drawBitmap(foreground, (ptWid - lgWid) / 2, (ptHei - lgHei) / 2, null);
			can.save(Canvas.ALL_SAVE_FLAG);
			can.restore();
		} catch (Exception e) {
			e.getStackTrace();
			newmap = null;
		}
		return newmap;
	}

	/**
	 * Uses the external storage root when it is mounted, otherwise the app's internal files
	 * directory, so the working and saved images share one root.
	 */
	private String getStoragePath(Context mContext) {
		String sDStateString = android.os.Environment.getExternalStorageState();
		if (sDStateString.equals(android.os.Environment.MEDIA_MOUNTED)) {
			File SDFile = android.os.Environment.getExternalStorageDirectory();
			if (SDFile != null) {
				return SDFile.getAbsolutePath();
			}
		}
		return mContext.getFilesDir().getAbsolutePath();
	}

	/**
	 * Binds views and listeners, so it must run after setContentView; the header buttons and the
	 * QR area all route to onClick.
	 */
	private void onComplete() {
		setHeader(0, this, "我的收款码", R.drawable.header_icon_pic, null);
		nameText = (TextView) findViewById(R.id.my_receivecode_name_txt);
		phoneText = (TextView) findViewById(R.id.my_receivecode_phonenumber_txt);
		setAmountText = (TextView) findViewById(R.id.my_receivecode_setAmmount_txt);
		qrCodeImage = (ImageView) findViewById(R.id.my_receivecode_qrcode_img);
		setAmountLayout = (LinearLayout) findViewById(R.id.my_receivecode_setAmmount_ll);
		clearLayout = (LinearLayout) findViewById(R.id.my_receivecode_clear_ll);
		clearText = (TextView) findViewById(R.id.my_receivecode_clear_txt);
		amountText = (TextView) findViewById(R.id.my_receivecode_setamount_txt);
		qrCodeLayout = (RelativeLayout) findViewById(R.id.my_receivecode_qrcode_rl);

		setAmountText.setOnClickListener(this);
		clearText.setOnClickListener(this);
		nameText.setText(AppConfig.userName);
		phoneText.setText(AppConfig.userPhone);
		rightButtonIcon.setOnClickListener(this);
		qrCodeLayout.setOnClickListener(this);
	}

	/**
	 * Routes the dialog's save and cancel taps to onClick, which matches on savePicTV and
	 * savePicCancel.
	 */
	private void bindSaveDialog(BaseDialog dialog) {
		View contentView = dialog.getContentView();
		TextView saveTV = (TextView) contentView.findViewById(R.id.savePicTV);
		TextView cancelTV = (TextView) contentView.findViewById(R.id.savePicCancel);
		saveTV.setOnClickListener(this);
		cancelTV.setOnClickListener(this);
	}

	/**
	 * Copies bytes from fromFiles to toFilePaths with a single channel transfer. A missing source
	 * is first created empty, so the copy can be an empty file. Any existing file at saveFilePath
	 * is removed and recreated first, so an earlier saved image is replaced. IO errors are printed
	 * and swallowed, so the caller cannot detect a failed copy.
	 */
	private void copyFile(String fromFiles, String toFilePaths) {
		FileChannel ifc = null;
		FileChannel ofc = null;
		FileOutputStream fos = null;
		FileInputStream fis = null;
		File fromFile;
		File toFile;
		File saveFile;
		fromFile = new File(fromFiles);
		toFile = new File(toFilePaths);
		saveFile = new File(saveFilePath);
		if (!toFile.exists()) {
			toFile.mkdirs();
		}
		if (!fromFile.exists()) {
			try {
				fromFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (saveFile.exists()) {
			deleteLocalFile(saveFilePath);
		}
		if (!saveFile.exists()) {
			try {
				saveFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			fis = new FileInputStream(fromFile);
			fos = new FileOutputStream(toFile);
			ifc = fis.getChannel();
			ofc = fos.getChannel();
			ifc.transferTo(0, ifc.size(), ofc);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (ifc != null) {
					ifc.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (ofc != null) {
					ofc.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Accepts an optional sign followed by digits with an optional fraction, or a bare fraction
	 * such as ".5". The empty string also matches, which is why onActivityResult tests for it
	 * separately.
	 */
	public static boolean isNumeric(String number) {
		return number.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
	}

	/**
	 * 创建并保存二维码
	 *
	 * @param content
	 *            二维码内容
	 * @param width
	 *            二维码宽度
	 * @param height
	 *            二维码高度
	 * @param logo
	 *            二维码图标
	 * @param filePath
	 *            保存二维码的文件路径
	 *
	 * @return 二维码创建成功后返回true；二维码创建失败则返回false，失败情况包括：二维码内容为null或空字符串，二维码保存时发生异常等。
	 */

	public static boolean saveQrCode(String content, int width, int height, Bitmap logo,
			String filePath) {
		// Null or empty content skips encoding and falls through to return false.
		if (content != null && !"".equals(content)) {
			try {
				Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");// 设置编码方式
				// Level H recovers the most damage, so the code can still scan with the logo
				// covering its centre.
				hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
				BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
						width, height, hints);// 实例化QRCodeWriter对象传内容，类型，宽高，和设置的参数
				// One ARGB int per pixel, row-major: pixel (3,2) in a 105-wide code sits at index
				// 2*105+3 = 213.
				int[] pixels = new int[width * height];

				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						if (bitMatrix.get(x, y)) {
							pixels[y * width + x] = 0xff000000;
						} else {
							pixels[y * width + x] = 0xffffffff;
						}
					}
				}
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
				if (logo != null) {
					bitmap = overlayBitmap(bitmap, logo);
				}
				if (bitmap != null) {
					// The result is the compress outcome; JPEG at quality 100 keeps the black and
					// white edges as sharp as JPEG allows.
					FileOutputStream os = new FileOutputStream(filePath);
					return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * 刷新二维码
	 */
	private void refreshQrCode() {
		// A side of 105dp is converted to pixels for the current screen. The view updates only
		// when saving succeeded, so on failure the previous image stays.
		if (saveQrCode(
				qrContent,
				DensityUtils.dip2px(getApplicationContext(), 105),
				DensityUtils.dip2px(getApplicationContext(), 105),
				BitmapFactory.decodeResource(getResources(), R.drawable.about_logo), qrFilePath)) {

			qrCodeImage.setImageBitmap(BitmapFactory.decodeFile(qrFilePath));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only amount goes into the code; reason is read but does not affect the payload.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			amount = bundle.getString("amount");
			reason = bundle.getString("reason");
			Log.e(tag, "amountNumber:" + amount);
			// Empty, non-numeric, zero or negative amounts return early and leave the layout and
			// code unchanged. An input of "12.5" passes, and the payload then ends with
			// payMoney=12.5, which is not Base64-encoded like the other fields.
			if (amount.equals("") || !isNumeric(amount) || Double.parseDouble(amount) <= 0d) {
				return;
			}
			clearLayout.setVisibility(View.VISIBLE);
			setAmountLayout.setVisibility(View.GONE);
			amountText.setText(amount + "元");
			qrContent = baseQrContent + amount;
			refreshQrCode();
		}
	}

	@Override
	public void onClick(View v) {
		// One handler serves every registered view; three different ids all open the save dialog.
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
			case R.id.my_receivecode_setAmmount_txt:
				// Request code 1 is sent, but onActivityResult checks only the result code.
				startActivityForResult(new Intent(this, SetAmountActivity.class), 1);
				break;
			case R.id.my_receivecode_clear_txt:
				clearLayout.setVisibility(View.GONE);
				setAmountLayout.setVisibility(View.VISIBLE);
				qrContent = baseQrContent + "";
				refreshQrCode();
				break;
			case R.id.my_receivecode_qrcode_rl:
			case R.id.btn_right:
			case R.id.btn_right_ll:
				saveDialog = PickerDialogs.showBottomDialog(this, R.layout.save_image_tosystem_dialog);
				bindSaveDialog(saveDialog);
				break;
			case R.id.savePicTV:
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				// saveDir is assigned in onCreate, so after creation this branch always runs.
				if (saveDir != null) {
					// The copy comes first, so the scan broadcast points at a file that already
					// holds the image and the gallery can index it.
					copyFile(qrFilePath, saveFilePath);
					File f = new File(saveFilePath);
					Uri contentUri = Uri.fromFile(f);
					mediaScanIntent.setData(contentUri);
					this.sendBroadcast(mediaScanIntent);

					Log.e(tag, "toFilePaths:" + saveFilePath);
					Log.e(tag, "filePath:" + qrFilePath);
					Toast.makeText(MyReceiveCodeActivity.this, "保存成功!", 1000).show();
					saveDialog.dismiss();
				}
				break;
			case R.id.savePicCancel:
				saveDialog.dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The working and saved copies share one file name, so each save overwrites the previous
		// saved image.
		qrFilePath = getStoragePath(this) + File.separator + "qr_receive_ammount.jpg";
		saveDir = getStoragePath(this) + File.separator + "zx/";
		saveFilePath = getStoragePath(this) + File.separator + "zx/" + "qr_receive_ammount.jpg";
		setContentView(R.layout.activity_my_receivecode);
		onComplete();
		// Draws the initial code with an empty payMoney before any amount is set.
		refreshQrCode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the working copy is removed; the image saved under zx/ is kept.
		deleteLocalFile(qrFilePath);
	}

	/**
	 * Does nothing when the path is absent, and the result of delete is ignored.
	 */
	private void deleteLocalFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}
}
