/*
 * Drives the barcode scanner end to end under Robolectric. Each test logs in, opens the scanner
 * icon and starts its camera through scanner. It then feeds one synthetic luminance frame through
 * showToCamera and checks which screen follows. scanner must run before showToCamera, because the
 * frame goes to the camera object that CameraManager holds, read by reflection from its field.
 * silence runs first in each test and is public so that other tests building a scanner can call it
 * too.
 */
package cn.lanvelin.vientiane.modular.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.webkit.WebView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.callaction.activity.QualityActivity;
import cn.lanvelin.vientiane.modular.capture.activity.CaptureActivity;
import cn.lanvelin.vientiane.util.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J21: the scanner reads a trace code from a camera frame and opens its quality trace. */
public class CaptureTest extends AppFlowTest {

    /** The phone on silent: the scanner then plays no beep (Robolectric's media player has no sound file). */
    public static void silence() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** Opens the scanner from the workbench and starts its camera, as the preview surface does. */
    static CaptureActivity scanner(Activity from) throws Exception {
        // The caller must pass the activity that the scanner icon opened; any other screen fails
        // here with a ClassCastException.
        CaptureActivity capture = (CaptureActivity) from;
        // Starting the camera on a screen that is finishing or not yet measured would be too
        // early, so this waits until the capture container has a width.
        waitFor(() -> false == capture.isFinishing() && capture.findViewById(R.id.capture_containter).getWidth() > 0);
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        // Robolectric creates no real surface, so the holder callback that starts the camera is
        // invoked directly.
        capture.surfaceCreated(preview.getHolder());
        return capture;
    }

    /**
     * A 640x480 landscape preview frame (luminance) whose picture, turned upright as the phone
     * holds it, has a QR code of the text in its middle.
     */
    static void showToCamera(String text) throws Exception {
        // The code is drawn at 200 by 200 pixels inside a 640 by 480 landscape frame, with one
        // luminance byte per pixel.
        int width = 640, height = 480;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[width * height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // upright pixel (column 479 - y, row x)
                int col = height - 1 - y - (height - 200) / 2, row = x - (width - 200) / 2;
                // col and row place the code at the centre of the upright 480 by 640 picture,
                // offset by (480 - 200) / 2 = 140 and (640 - 200) / 2 = 220. For example, x = 220,
                // y = 339 gives col 0, row 0, the code's corner. Anything outside 0..199 stays
                // light.
                boolean dark = col >= 0 && col < 200 && row >= 0 && row < 200 && qr.get(col, row);
                // Dark modules become 0 and the rest 255, stored row after row at index x + y *
                // 640.
                frame[x + y * width] = (byte) (dark ? 0 : 255);
            }
        }
        // This reads the private camera field of the CameraManager singleton, so it depends on the
        // camera the scanner opened.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        // The shadow camera hands the frame to the preview callback that is registered on it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void aScannedTraceCodeOpensItsQualityTrace() throws Exception {
        silence();
        // Logs in as the buyer and opens the workbench icon "扫一扫", whose screen is the scanner.
        CaptureActivity capture = scanner(openIcon(login(start(), "buyer", "buyer123"), "扫一扫"));
        showToCamera("TC2026120100001");

        // next returns the screen the scanner started; the scanned code must end the address its
        // web view loaded last.
        Activity trace = next(capture);
        assertTrue(trace instanceof QualityActivity);
        WebView page = trace.findViewById(R.id.quality_webView);
        assertEquals("https://portal.example/trace/TC2026120100001", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anUnknownCodeIsRefusedAndTheScannerStays() throws Exception {
        silence();
        CaptureActivity capture = scanner(openIcon(login(start(), "buyer", "buyer123"), "扫一扫"));
        showToCamera("TC-UNKNOWN");

        // The refusal is a toast, and its text is awaited rather than read at once.
        assertTrue(waitFor(() -> "请扫码正确的追溯码".equals(ShadowToast.getTextOfLatestToast())));
        // Refusing keeps the scanner open and starts no other screen.
        assertFalse(capture.isFinishing());
        assertNull(shadowOf(capture).getNextStartedActivity());
    }
}
