/*
 * Scans QR codes from a frame source and routes the decoded text. onResume uses the static
 * frameSource when it is set, otherwise opens the camera as soon as the preview surface is valid,
 * either at once or later in surfaceCreated. startSource opens the source, starts a decode
 * HandlerThread and posts decodeTask, which pulls a frame, decodes it and reposts itself every
 * FRAME_INTERVAL ms until a code is found. The result is handed to the main thread, where
 * handleDecode stops the source, sets the page result and opens a screen chosen by the content's
 * prefix. onPause and surfaceDestroyed stop the source and decode thread.
 */
package com.dravenex.kejibeidou.utils.library.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.RichScanResultActivity;
import com.dravenex.kejibeidou.ui.im.GroupDetailActivity;
import com.dravenex.kejibeidou.utils.library.zxing.encode.CodeCreator;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描页面
 * <p>
 * 画面由 {@link FrameSource} 提供：默认是设备相机的预览帧；{@link #frameSource} 不为空时改用它
 * （例如 {@link BitmapFrameSource}，把一张图片当作相机画面）。后台线程不断取帧并用zxing的
 * QRCodeReader解码，解码成功后打开 {@link RichScanResultActivity}（个人/群二维码则打开该用户主页/群详情；extra "content" 为二维码内容，
 * "succeed" 为true），同样的extra也作为本页的结果返回。
 */
public class CaptureActivity extends BaseWithTitleActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * 两次取帧之间的间隔（毫秒）
     */
    private static final long FRAME_INTERVAL = 150;

    /**
     * 可替换的画面来源；为null时使用设备相机
     */
    public static volatile FrameSource frameSource;

    @BindView(R.id.capture_imageview_back)
    ImageButton imageButton_back;

    private SurfaceView previewView;
    /**
     * Non-null exactly while a source is open; startSource ignores calls while it is set, so
     * onResume and surfaceCreated cannot open the camera twice.
     */
    private FrameSource source;
    private HandlerThread decodeThread;
    /**
     * Both are recreated by each startSource and cleared by stopSource.
     */
    private Handler decodeHandler;
    /**
     * Decode results are delivered through this, because activity methods must run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only on the decode thread, and reset after every attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Written on the main thread by start and stop and on the decode thread on success; decodeTask
     * checks it before decoding and before reposting.
     */
    private volatile boolean decoding = false;
    /**
     * Guards handleDecode so a second result arriving before finish() is ignored.
     */
    private boolean handled = false;

    /**
     * 一帧画面的来源
     */
    public interface FrameSource {
        /**
         * 开始提供画面；holder为预览用的SurfaceHolder
         */
        void open(SurfaceHolder holder) throws Exception;

        /**
         * 最新的一帧，还没有画面时返回null（在解码线程调用）
         */
        LuminanceSource nextFrame();

        /**
         * 停止提供画面
         */
        void close();
    }

    /**
     * 把一张固定的图片当作画面
     */
    public static class BitmapFrameSource implements FrameSource {
        /**
         * Built once in the constructor; the same frame comes back on every call, so an image
         * without a code is retried every interval until the page pauses.
         */
        private final LuminanceSource luminanceSource;

        public BitmapFrameSource(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel: a 1080x1920 image needs 2,073,600 ints, about 8.3 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            luminanceSource = new RGBLuminanceSource(width, height, pixels);
        }

        @Override
        public void open(SurfaceHolder holder) {
        }

        @Override
        public LuminanceSource nextFrame() {
            return luminanceSource;
        }

        @Override
        public void close() {
        }
    }

    /**
     * 设备相机的预览帧（NV21）
     */
    public static class CameraFrameSource implements FrameSource, Camera.PreviewCallback {
        private Camera camera;
        private byte[] frame;
        private int frameWidth;
        private int frameHeight;

        @Override
        public void open(SurfaceHolder holder) throws Exception {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            frameWidth = size.width;
            frameHeight = size.height;
            // Only the displayed preview is rotated; the frame data stays in sensor orientation,
            // which the QR reader handles since it finds codes in any rotation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        }

        @Override
        public synchronized void onPreviewFrame(byte[] data, Camera camera) {
            // Keeps only the newest frame; older ones are dropped. Synchronized with nextFrame so
            // a frame is never swapped while a luminance source is being built from it.
            frame = data;
        }

        @Override
        public synchronized LuminanceSource nextFrame() {
            if (frame == null || frameWidth <= 0 || frameHeight <= 0) {
                return null;
            }
            // The first width*height bytes of an NV21 frame are the luminance plane, which is all
            // this reads: 1280x720 uses the first 921,600 bytes. The whole frame is decoded,
            // uncropped and unmirrored.
            return new PlanarYUVLuminanceSource(frame, frameWidth, frameHeight, 0, 0,
                    frameWidth, frameHeight, false);
        }

        @Override
        public void close() {
            if (camera != null) {
                // The callback is cleared before stopping so no frame arrives while the camera is
                // being released.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(mActivity);
        previewView = (SurfaceView) findViewById(R.id.capture_preview_view);
    }

    @Override
    protected void initData() {
        // TRY_HARDER makes each decode slower but more thorough.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so a page that comes back after a pause can handle a new result.
        handled = false;
        // The volatile field is read once so the check and the start see the same value.
        FrameSource hook = frameSource;
        if (hook != null) {
            startSource(hook, null);
        } else {
            SurfaceHolder holder = previewView.getHolder();
            // The callback is always added; if the surface is already valid the camera starts now,
            // otherwise surfaceCreated starts it.
            holder.addCallback(this);
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                startSource(new CameraFrameSource(), holder);
            }
        }
    }

    @Override
    protected void onPause() {
        stopSource();
        previewView.getHolder().removeCallback(this);
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the camera only when no replacement source is set and nothing is open yet.
        if (source == null && frameSource == null) {
            startSource(new CameraFrameSource(), holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera cannot keep drawing its preview without the surface.
        stopSource();
    }

    private void startSource(FrameSource newSource, SurfaceHolder holder) {
        if (source != null) {
            return;
        }
        try {
            // On failure, close releases anything half-opened and source stays null, so a later
            // onResume or surfaceCreated can try again.
            newSource.open(holder);
        } catch (Exception e) {
            LogUtils.e(TAG, "open frame source failed: " + e.getMessage());
            newSource.close();
            showShortToast(getString(R.string.str_capture_camera_error));
            return;
        }
        source = newSource;
        // A new thread on each start, because a HandlerThread cannot be restarted after quit.
        decodeThread = new HandlerThread("capture-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Set before posting so the first run of decodeTask does not return at once.
        decoding = true;
        decodeHandler.post(decodeTask);
    }

    private void stopSource() {
        // Cleared first so a task that is already running does not repost; removeCallbacks drops a
        // queued run and quit ends the looper.
        decoding = false;
        if (decodeThread != null) {
            decodeHandler.removeCallbacks(decodeTask);
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        if (source != null) {
            source.close();
            source = null;
        }
    }

    /**
     * 在解码线程上取一帧解码，没有结果时稍后再取
     */
    private final Runnable decodeTask = new Runnable() {
        @Override
        public void run() {
            if (!decoding) {
                return;
            }
            // Local copies of source and decodeHandler are used because the main thread may null
            // the fields at any moment.
            FrameSource current = source;
            LuminanceSource frame = current == null ? null : current.nextFrame();
            if (frame != null) {
                final Result result = decode(frame);
                if (result != null) {
                    // Reposting stops here and the text is passed to the main thread, where
                    // handleDecode runs.
                    decoding = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleDecode(result.getText());
                        }
                    });
                    return;
                }
            }
            Handler handler = decodeHandler;
            if (decoding && handler != null) {
                handler.postDelayed(this, FRAME_INTERVAL);
            }
        }
    };

    private Result decode(LuminanceSource frame) {
        // A fresh binarizer is built for each frame because it is tied to that frame's pixels.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(frame));
        try {
            return reader.decode(bitmap, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // These three exceptions mean this frame held no readable code; decodeTask then tries
            // again later.
            return null;
        } finally {
            // reset clears the reader's state before the next frame.
            reader.reset();
        }
    }

    /**
     * 解码成功：展示结果并返回给调用者
     */
    private void handleDecode(String content) {
        if (handled || isFinishing()) {
            return;
        }
        handled = true;
        // The camera and decode thread are stopped before leaving the page.
        stopSource();
        Intent data = new Intent();
        data.putExtra("content", content);
        data.putExtra("succeed", true);
        setResult(RESULT_OK, data);

        Intent intent = new Intent(mActivity, RichScanResultActivity.class);
        if (content.startsWith(CodeCreator.PERSON_SIGN_PREFIX)) {
            // 个人二维码：打开该用户的主页
            intent = new Intent(mActivity, MyHomePageActivity.class);
            intent.putExtra(MyHomePageActivity.USER_CODE, content.substring(CodeCreator.PERSON_SIGN_PREFIX.length()));
        } else if (content.startsWith(CodeCreator.GROUP_SIGN_PREFIX)) {
            // 群二维码：打开群详情
            intent = new Intent(mActivity, GroupDetailActivity.class);
            intent.putExtra("groupid", content.substring(CodeCreator.GROUP_SIGN_PREFIX.length()));
        }
        // Each target gets the same content and succeed extras as the page result.
        intent.putExtras(data);
        startActivity(intent);
        finish();
    }

    @Override
    @OnClick(R.id.capture_imageview_back)
    public void onClick(View v) {
        // The back button ends the page without any result being set.
        super.onClick(v);
        if (v.getId() == R.id.capture_imageview_back) {
            finish();
        }
    }
}
