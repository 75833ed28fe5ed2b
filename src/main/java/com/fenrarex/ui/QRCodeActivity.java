/*
 * Shows a QR code for an order and lets the user save it as a picture. onCreate fills the
 * APP_ERWEIMA_URL template from ConfigManager with the order id and the encoded user id, and
 * CanvasRQ draws the result. Tapping the code opens a bottom dialog whose save and cancel items
 * route back into onClick. Save writes the bitmap as a JPEG and broadcasts a media scan for it.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;
import com.zx.traveler.zxing.view.CanvasRQ;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单二维码页面
 */
public class QRCodeActivity extends BaseActivity {
    private CanvasRQ qrCanvas;
    private ConfigManager configManager;
    private BaseDialog saveDialog;
    private String qrUrlTemplate;
    /**
     * This is static so the static saveBitmapToGallery can name the file from it. It keeps the
     * last value set by onCreate.
     */
    private static String orderId;

    /**
     * 初始化
     */
    private void onComplete() {
        qrCanvas = (CanvasRQ) findViewById(R.id.view_myCanvasRQ);
        qrCanvas.setOnClickListener(this);
    }

    /**
     * Writes to ZX/<orderId>.jpg under the icon path, so order "A1" becomes ZX/A1.jpg. mkdir
     * creates only the last directory level. An existing file is never overwritten and triggers a
     * toast instead.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bmp) {
        File dir = new File(FileUtil.getIconPath(), "ZX");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = orderId + ".jpg";
        // 得到文件对象
        File picture = new File(dir, fileName);
        if (!picture.exists()) {
            try {
                // 写文件流
                FileOutputStream fileStream = new FileOutputStream(picture);
                // 把bitmap保存到指定outputStream中
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
                AppUtil2.showToast("保存图片成功", AppUtil2.getContext());
                fileStream.flush();
                fileStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            AppUtil2.showToast("图片已存在", AppUtil2.getContext());
        }
        // 保存后广播更新相册
        Intent updateIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picture.getAbsolutePath()));
        context.sendBroadcast(updateIntent);
    }

    /**
     * Points both dialog items at this activity's onClick, which tells them apart by view id.
     */
    private void bindSaveDialogListeners(BaseDialog dialog) {
        View v = dialog.getContentView();
        TextView saveTV = (TextView) v.findViewById(R.id.savePicTV);
        TextView cancelTV = (TextView) v.findViewById(R.id.savePicCancel);
        saveTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
                this.finish();
                break;
            case R.id.view_myCanvasRQ:
                // Each tap builds a new dialog, and saveDialog holds the latest one for the save
                // and cancel cases.
                saveDialog = PickerDialogs.showBottomDialog(this, R.layout.save_image_tosystem_dialog);
                bindSaveDialogListeners(saveDialog);
                break;
            case R.id.savePicTV:
                saveDialog.dismiss();
                Bitmap bitmap = qrCanvas.getQrBitmap();
                // When no bitmap is available nothing is written, but the dialog is still
                // dismissed.
                if (bitmap != null) {
                    saveBitmapToGallery(AppUtil2.getContext(), bitmap);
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
        setContentView(R.layout.qrcode_activity);
        setHeader(0, this, "订单二维码", 0, null);
        configManager = ConfigManager.getInstance(this);
        qrUrlTemplate = configManager.getValue("APP_ERWEIMA_URL");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId", "");
            Log.e("QRCodeActivity", "orderId:" + orderId);
        }
        // 初始化
        onComplete();
        // Both the order id and the template must be non-empty; otherwise no code is drawn.
        if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(qrUrlTemplate)) {
            // #1 becomes the order id with all whitespace removed, so " 12 3" gives "123". #2
            // becomes the Base64 form of AppConfig.userId.
            String qrUrl =
                    StringUtils.replaceEach(qrUrlTemplate, new String[] {"#1", "#2"}, new String[] {
                            StringUtils.deleteWhitespace(orderId), Base64Util.encode(String.valueOf(AppConfig.userId))});
            AppLog.error("QRCodeActivity", "APP_ERWEIMA_URL:  " + qrUrl);
            qrCanvas.createQrCode(qrUrl);
        }
    }
}
