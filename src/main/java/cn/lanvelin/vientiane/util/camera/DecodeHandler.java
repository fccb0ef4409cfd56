/*
 * Runs a scan loop across two threads: this handler lives on the main thread and owns a
 * HandlerThread whose handler decodes frames. The constructor starts preview and asks
 * CameraManager for a frame addressed to the decode handler. Each frame is rotated, cropped and
 * read with ZXing, and the outcome is posted back here. A failure asks for the next frame while
 * running, a success stops the loop and calls the listener, and restart_preview starts it again;
 * quitSynchronously ends scanning and the thread.
 */
package cn.lanvelin.vientiane.util.camera;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.lanvelin.vientiane.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 二维码解码：预览帧在解码线程里识别，结果回到主线程
 */
public final class DecodeHandler extends Handler {

    /**
     * 解码结果回调
     */
    public interface DecodeResultListener {
        void onDecodeResult(String result);
    }

    /**
     * left/top are the offset and right/bottom the width and height inside the rotated frame,
     * passed as such to PlanarYUVLuminanceSource.
     */
    private final Rect cropRect;
    private final DecodeResultListener listener;
    private final HandlerThread decodeThread;
    private final Handler decoder;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set false after a success or a quit, which stops decode_failed from requesting another
     * frame.
     */
    private boolean running;

    /**
     * @param cropRect 扫描区域（竖屏相机像素）：left/top 为起点，right/bottom 为宽高
     */
    public DecodeHandler(Rect cropRect, DecodeResultListener listener) {
        super(Looper.getMainLooper());
        this.cropRect = cropRect;
        this.listener = listener;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decoder = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // obj is the frame bytes, arg1 and arg2 its width and height.
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // No further frame is requested until a restart_preview message arrives.
            running = false;
            listener.onDecodeResult((String) message.obj);
        } else if (message.what == R.id.decode_failed) {
            if (running) {
                CameraManager.get().requestPreviewFrame(decoder, R.id.decode);
            }
        }
    }

    private void restartPreviewAndDecode() {
        running = true;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decoder, R.id.decode);
    }

    /**
     * 横屏帧转为竖屏后在扫描区域内识别
     */
    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are rotated; the rest of the
        // array stays zero and is not read by the luminance source.
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates 90° clockwise: source (x, y) goes to row x, column height-1-y. Example
                // with width 4, height 2: (0, 0) lands at index 1, the top-right of the new 2-wide
                // frame.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        String text = null;
        try {
            // The rotated frame is height wide and width tall, hence the swapped sizes; a crop
            // that does not fit throws IllegalArgumentException, counted as a failed frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            text = result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            // 本帧未识别
        } finally {
            // Resets the reader after every attempt, found or not, before the next frame.
            reader.reset();
        }
        if (text != null) {
            // Results go back through this handler so the listener runs on the main thread.
            obtainMessage(R.id.decode_succeeded, text).sendToTarget();
        } else {
            obtainMessage(R.id.decode_failed).sendToTarget();
        }
    }

    /**
     * 停止预览和解码线程
     */
    public void quitSynchronously() {
        // Set first so that a decode_failed already queued cannot request another frame.
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread; results it posted by then are dropped by
            // the removals below.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // 继续退出
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
