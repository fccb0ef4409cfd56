/*
 * Runs a camera scan screen that decodes codes inside an on-screen crop box. Once a preview
 * surface exists, initCamera maps the crop box onto camera pixels and builds a DecodeHandler,
 * which reports codes to onDecodeResult. A non-empty code goes back to a caller that started the
 * screen for a result, or else to the presenter's queryTrace, whose answer arrives in
 * onTraceCodeScanned and opens the quality page. Empty codes show a toast and a rescan after two
 * seconds, and onPause drops the handler and closes the camera so the next onResume rebuilds both.
 */
package cn.lanvelin.vientiane.modular.capture.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.activity.QualityActivity;
import cn.lanvelin.vientiane.modular.capture.contract.CaptureContract;
import cn.lanvelin.vientiane.modular.capture.presenter.QualityPresenter;
import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.PermissionUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.util.camera.CameraManager;
import cn.lanvelin.vientiane.util.camera.DecodeHandler;
import cn.lanvelin.vientiane.util.camera.InactivityTimer;

import java.io.IOException;

/**
 * 二维码/条形码 扫描页面
 */
public class CaptureActivity extends BaseMvpActivity implements SurfaceHolder.Callback, View.OnClickListener
        , CaptureContract.CaptureViewContract, DecodeHandler.DecodeResultListener {

    /**
     * Intent extra key under which onDecodeResult hands a code back to the calling activity.
     */
    public static final String EXTRA_RESULT = "RESULT";
    private static final long VIBRATE_MS = 200L;
    private static final float BEEP_VOLUME = 0.5f;
    private static final boolean BEEP_ENABLED = true;
    /**
     * 根布局
     */
    private RelativeLayout containerLayout = null;
    /**
     * 扫描区域的宽高
     */
    private RelativeLayout cropLayout = null;
    /**
     * 等待时间自动停止
     */
    private InactivityTimer inactivityTimer;
    /**
     * 二维码解码
     */
    private DecodeHandler decodeHandler;
    /**
     * 预览界面是否已创建
     */
    private boolean hasSurface;
    /**
     * 播放声音
     */
    private boolean playBeep;
    private MediaPlayer mediaPlayer;
    /**
     * Torch state for toggleFlashlight; it starts true, so the first tap calls openLight.
     */
    private boolean torchOff = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_scan;
    }

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    /**
     * Protected presenter factory; its return type is what lets onDecodeResult cast presenter to
     * CapturePresenterContract.
     */
    protected CaptureContract.CapturePresenterContract getFilterParams() {
        return new QualityPresenter(this);
    }

    /**
     * 界面初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!PermissionUtils.requestCameraPermission(this)) {
            finish();
        }

        // 初始化 CameraManager
        CameraManager.init(getApplication());
        // Starts false so onResume registers the surface callback instead of opening the camera
        // before a surface exists.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        containerLayout = (RelativeLayout) findViewById(R.id.capture_containter);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
        ImageView scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        // Scales only the y axis from 0 to 1 around the default top-left pivot, so the scan line
        // grows downward every 1200 ms, endlessly.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        scanLine.startAnimation(animation);

        findViewById(R.id.scan_light).setOnClickListener(this);
        findViewById(R.id.scan_back_layout).setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // Activity重启的时候，会走到这里
            initCamera(surfaceHolder);
        } else {
            // 第一次加载的时候走到这里
            surfaceHolder.addCallback(this);
        }
        // Recomputed on each resume so a ringer change takes effect; silent or vibrate mode drops
        // the beep, but vibration still runs.
        playBeep = true;
        // 是否播放提示音
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // 初始化声音
        initBeep();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling the handler makes initCamera build a new one, with a fresh crop rect, on the
        // next resume.
        if (null != decodeHandler) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    protected void toggleFlashlight() {
        if (torchOff) {
            torchOff = false;
            CameraManager.get().openLight();
        } else {
            torchOff = true;
            CameraManager.get().closeLight();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag guard keeps a repeated callback from opening the camera twice while the surface
        // is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so the next onResume waits for surfaceCreated instead of opening the camera
        // without a surface.
        hasSurface = false;
    }

    /**
     * 处理扫描结果
     *
     * @param result
     */
    @Override
    public void onDecodeResult(String result) {
        // Feedback runs for every decoded value, including empty ones that are then rejected.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        // A screen started with startActivityForResult has a calling activity and gets the code
        // back in EXTRA_RESULT; one started with startActivity has none, so a non-empty code goes
        // to the trace query and the screen stays open until onTraceCodeScanned.
        if (isValidCode(result) && getCallingActivity() != null) {
            // 普通业务：扫码结果交回调用页面
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_RESULT, result);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (isValidCode(result)) {
            // 追溯码业务：页面留到查询有结果（追溯页或重新扫描）
            ((CaptureContract.CapturePresenterContract) presenter).queryTrace(result);
        } else {
            ToastUtil.showToast("请扫描正确的二维码");
            restartPreviewDelayed();
        }
    }

    /**
     * 验证二维码
     */
    private boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code);
    }


    /**
     * 初始化Camera
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        Rect rect;
        try {
            // 初始化 CameraManager
            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            // The camera resolution is read with x and y swapped: layout widths scale against
            // point.y and heights against point.x.
            int width = point.y;
            int height = point.x;
            // Each layout value is multiplied before the integer division to keep precision; with
            // a 1920x1080 resolution, width is 1080, and a 720 px wide container with the crop box
            // at left 120 and 480 wide gives x = 120*1080/720 = 180 and cropWidth = 480*1080/720 =
            // 720.
            int x = cropLayout.getLeft() * width / containerLayout.getWidth();
            int y = cropLayout.getTop() * height / containerLayout.getHeight();
            int cropWidth = cropLayout.getWidth() * width / containerLayout.getWidth();
            int cropHeight = cropLayout.getHeight() * height / containerLayout.getHeight();
            rect = new Rect();
            //计算扫描区域为横屏的宽高
            rect.left = x;
            rect.top = y;
            rect.right = cropWidth;
            rect.bottom = cropHeight;
        } catch (IOException | RuntimeException e) {
            // Any failure while opening the camera or scaling, including an ArithmeticException
            // when the container still measures 0, returns here, so no decode handler is created
            // on this pass.
            return;
        }
        if (null == decodeHandler) {
            decodeHandler = new DecodeHandler(rect, this);
        }
    }

    /**
     * 初始化 音频
     */
    private void initBeep() {
        // The player is built once and reused across resumes; it is skipped entirely while the
        // beep is off.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener((mp) -> mediaPlayer.seekTo(0));
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the field is cleared, so playBeepAndVibrate skips the sound and only
                // vibrates.
                mediaPlayer = null;
            }
        }
    }

    /**
     * 播放声音和震动
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null && BEEP_ENABLED) {
            mediaPlayer.start();
        }
        //震动
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_back_layout:
                // Releasing here stops decoding before finish, so onPause later finds the field
                // null and only closes the camera.
                releaseDecodeHandler();
                finish();
                break;
            case R.id.scan_light:
                toggleFlashlight();
                break;
            default:
                // 这里可以实现其他的监听...
        }
    }

    /**
     * 打开质量追溯页面
     *
     * @param scanCode
     */
    private void openQualityPage(String scanCode) {
        // Passes the code and a fixed page title as the scanCode and scanTitle extras.
        Intent intent = new Intent(this, QualityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("scanCode", scanCode);
        bundle.putString("scanTitle", "质量追溯");
        intent.putExtras(bundle);
        startActivity(intent);
        // 结束页面
        finish();
    }

    /**
     * 处理失败 重新扫描
     */
    private void restartPreviewDelayed() {
        // With no handler, as after a failed initCamera or after onPause, no rescan is scheduled.
        if (decodeHandler != null) {
            decodeHandler.postDelayed(() -> {
                // Checked again after the 2000 ms delay because onPause or the back button may
                // have released the handler meanwhile.
                if (decodeHandler != null) {
                    decodeHandler.sendEmptyMessage(R.id.restart_preview);
                }
            }, 2000L);
        }
    }

    /**
     * 释放解码线程
     */
    private void releaseDecodeHandler() {
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
    }

    @Override
    public void onTraceCodeScanned(String result) {
        // An empty url from the trace query counts as an unknown code: toast, then rescan after
        // two seconds.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast("请扫码正确的追溯码");
            restartPreviewDelayed();
        } else {
            // A non-empty url is normalized and opened on the quality page, which also ends this
            // screen.
            openQualityPage(AndroidUiUtil.normalizeCode(result));
            finish();
        }
    }



}
