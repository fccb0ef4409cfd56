/*
 * Runs a capture round trip with no layout: onCreate makes a temp file and starts the capture
 * intent built for it, and onActivityResult loads that photo, draws the watermark lines from the
 * intent extras, overwrites the file and finishes with the path in a "picker_result" list.
 * photoPath is the only state and is saved across recreation so the result step can still find the
 * file. A cancel, an unknown request or any load or write failure ends with RESULT_CANCELED and no
 * data.
 */
package cn.lanvelin.vientiane.modular.visualization.watermark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import cn.lanvelin.vientiane.modular.visualization.activity.PhotoPickerActivity;
import cn.lanvelin.vientiane.modular.visualization.watermark.model.WatermarkStyle;
import cn.lanvelin.vientiane.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的中转页：调起系统相机，拍完后把水印画到照片上，再把照片路径交回WatermarkCamera的调用方
 */
public class WatermarkCameraActivity extends Activity {

    /**
     * Extra keys shared with WatermarkCamera; package-private so both sides use the same strings.
     */
    static final String EXTRA_LINES = "watermark_lines";
    static final String EXTRA_TEXT_SIZE = "watermark_text_size";
    static final String EXTRA_ALIGNMENT = "watermark_alignment";
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Bundle key that carries photoPath across rotation or process recreation.
     */
    private static final String STATE_PATH = "photo_path";

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture is already under way, so only the path is restored; starting
        // again would open a second camera and a new temp file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PATH);
            return;
        }
        File file = ImageUtils.createTempImageFile(this);
        photoPath = file.getAbsolutePath();
        startActivityForResult(PhotoPickerActivity.captureIntent(this, file), REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Short-circuit order matters: saveWatermark runs only after a successful capture for this
        // request, so a cancelled shot never touches the file.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || !saveWatermark()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(photoPath);
        // A one-item list under the key that WatermarkCamera's callers read.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", result));
        finish();
    }

    /**
     * 把水印画到照片上并覆盖原文件
     */
    private boolean saveWatermark() {
        // Loaded through ImageUtils with 1920 as both bounds; a null result counts as failure and
        // the activity cancels.
        Bitmap photo = ImageUtils.loadScaledBitmap(photoPath, 1920, 1920);
        if (photo == null) {
            return false;
        }
        // Rotated per the EXIF tag before drawing, so the text lands along the bottom of the image
        // as viewed and the rewritten pixels are already upright.
        photo = ImageUtils.rotateBitmap(photo, ImageUtils.readExifRotation(photoPath));
        // A mutable ARGB_8888 copy is needed because Canvas only draws into a mutable bitmap, and
        // the decoded one may not be.
        Bitmap bitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        drawLines(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        // Writes over the original file, so the caller receives the watermarked image at the same
        // path; a write error returns false and the activity cancels.
        try (FileOutputStream out = new FileOutputStream(photoPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    private void drawLines(Canvas canvas, int width, int height) {
        // No lines means the photo is saved again without any text.
        List<String> lines = getIntent().getStringArrayListExtra(EXTRA_LINES);
        if (lines == null || lines.isEmpty()) {
            return;
        }
        WatermarkStyle.WatermarkAlignment alignment = WatermarkStyle.WatermarkAlignment.valueOf(getIntent().getStringExtra(EXTRA_ALIGNMENT));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // 字号按360dp宽等比放大到照片宽度
        paint.setTextSize(getIntent().getFloatExtra(EXTRA_TEXT_SIZE, 14) * width / 360f);
        // With the default size 14 on a 1080 px wide photo, the text size is 14 × 1080 / 360 = 42
        // px; lineHeight is the paint's font spacing at that size.
        float lineHeight = paint.getFontSpacing();
        float margin = lineHeight / 2;
        // Top of the text block, stacked upward from the bottom with one margin below; e.g.
        // lineHeight 50, 3 lines and height 1920 give top = 1920 − 25 − 150 = 1745.
        float top = height - margin - lineHeight * lines.size();
        if (alignment == WatermarkStyle.WatermarkAlignment.CAPTION) {
            Paint band = new Paint();
            band.setColor(0x80000000);
            // The band starts one margin above the first line and runs to the bottom edge across
            // the full width, filled half-transparent black.
            canvas.drawRect(0, top - margin, width, height, band);
        } else {
            // Without a band, a black shadow keeps the white text readable on bright photos.
            paint.setShadowLayer(2, 1, 1, Color.BLACK);
        }
        for (int i = 0; i < lines.size(); i++) {
            // Each baseline sits at the bottom of its line slot minus descent, so descenders stay
            // inside the slot; x uses the same margin as the gap below.
            canvas.drawText(lines.get(i), margin, top + lineHeight * (i + 1) - paint.descent(), paint);
        }
    }
}
