/*
 * Launches WatermarkCameraActivity for a result on behalf of a calling Activity, passing the
 * watermark text lines, text size and alignment as intent extras. The config is pulled from the
 * ConfigProvider only when start is called, so each shot uses the content current at that moment.
 * The photo path comes back to the caller's onActivityResult under the requestCode given here.
 */
package cn.lanvelin.vientiane.modular.visualization.watermark;

import android.app.Activity;
import android.content.Intent;

import cn.lanvelin.vientiane.modular.visualization.watermark.model.WatermarkConfig;

import java.util.ArrayList;

/**
 * 带水印的相机：拍照后把水印画到照片上，照片路径以"picker_result"列表返回给发起的Activity的onActivityResult
 */
public class WatermarkCamera {

    private final Activity activity;
    private final int requestCode;
    private final ConfigProvider provider;

    public WatermarkCamera(Activity activity, int requestCode, ConfigProvider provider) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.provider = provider;
    }

    /**
     * 打开相机；水印内容在此时向provider获取
     */
    public void start() {
        WatermarkConfig config = provider.getConfig();
        Intent intent = new Intent(activity, WatermarkCameraActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra takes that type; a null lines
        // list would throw here.
        intent.putStringArrayListExtra(WatermarkCameraActivity.EXTRA_LINES, new ArrayList<>(config.lines));
        intent.putExtra(WatermarkCameraActivity.EXTRA_TEXT_SIZE, config.textSize);
        // Sent as the enum constant's name; the activity turns it back with valueOf, so both sides
        // must share WatermarkAlignment.
        intent.putExtra(WatermarkCameraActivity.EXTRA_ALIGNMENT, config.alignment.name());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 提供水印内容
     */
    public interface ConfigProvider {
        WatermarkConfig getConfig();
    }
}
