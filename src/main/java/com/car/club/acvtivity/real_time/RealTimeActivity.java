/*
 * Runs live plate recognition on the preview of camera 0 and shows a plate it finds. When the
 * surface changes, surfaceChanged opens and configures the camera, fixes a 640x480 preview,
 * resizes the SurfaceView to the display width and registers this activity as the preview
 * callback. Each frame then reaches onPreviewFrame, which runs at most one recognition per 150 ms
 * through the PlateRecognition singleton and passes a non-empty plate name and colour to the
 * presenter while its first-load flag is set. The camera and paremters fields are shared by
 * surfaceChanged, click and the lifecycle methods, so click relies on surfaceChanged having run
 * first.
 */
package com.car.club.acvtivity.real_time;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.zeusee.main.lpr.jni.PlateRecognition;

import util.LogUtil;
import app.common.base.util.ResourceRecycler;
import app.common.android.util.StatusBarUtil;
import com.zeusee.main.lpr.jni.PlateResult;
import app.realtime.presenter.RealTimePresenter;

import java.io.IOException;
import java.util.List;

public class RealTimeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.top_view)
    public View topView;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.surfaceView)
    public SurfaceView surfaceView;

    @BindView(R.id.plate_tv)
    public TextView plateTv;

    @BindView(R.id.flashlight_img)
    public ImageView flashLightImg;


    public Camera camera = null;
    public Display display;
    public Camera.Parameters paremters;

    public List<Camera.Size> previewSizes;

    /**
     * Both are set only in surfaceChanged (640 and 480); onPreviewFrame passes previewHeight
     * before previewWidth to the recognizer.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;

    public RelativeLayout.LayoutParams surfaceLayoutParams;

    /**
     * Time in milliseconds at the end of the last recognition; it starts at 0, so the first frame
     * is always processed.
     */
    public long lastRecognitionTime;

    public RealTimePresenter plateResultPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time);
        initView();
    }

    public final void initView() {

        ButterKnife.bind(this);

        StatusBarUtil.fitStatusBar(topView);

        showTitle("车牌实时识别");

        plateResultPanel = new RealTimePresenter(this);

        surfaceView.getHolder().addCallback(this);
        surfaceView.setKeepScreenOn(true);
    }

    // Picks the preview size closest to the given height, preferring sizes with a matching aspect ratio
    public static Camera.Size chooseOptimalPreviewSize(List<Camera.Size> supportedPreviewSizes, int w, int h) {
        // Example: w=1080, h=1920 gives a target ratio of 0.5625; sizes 640x480 (1.33) and
        // 1280x720 (1.78) both miss the 0.1 tolerance, so the fallback loop picks 1280x720, whose
        // height is 1200 away from 1920 against 1440 for 480. A null or empty list yields null.
        final double aspectTolerance = 0.1;
        double targetRatio = (double) w / h;
        if (supportedPreviewSizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : supportedPreviewSizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > aspectTolerance) continue;
            // The strict comparison keeps the first of several equally close sizes.
            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : supportedPreviewSizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    public void showPlateNumber(String plateNum) {
        plateTv.setText(plateNum);
    }
    public void showTitle(String title) {
        titleTv.setText(title);
    }


    @OnClick({R.id.back_bt, R.id.flashlight_rl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.flashlight_rl:
                // getFlashMode returns null on cameras without a flash; then neither branch below
                // runs. Any mode other than torch or off is also left unchanged.
                LogUtil.log("flashlight_rl", "aaaaaaaaaaa" + paremters.getFlashMode());
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(paremters.getFlashMode())) {
                    LogUtil.log("flashlight_rl", "aaaaaaaaaaa1");
                    flashLightImg.setImageResource(R.mipmap.flashlight_no_icon);
                    paremters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(paremters);
                } else if (Camera.Parameters.FLASH_MODE_OFF.equals(paremters.getFlashMode())) {
                    LogUtil.log("flashlight_rl", "aaaaaaaaaaa2");
                    flashLightImg.setImageResource(R.mipmap.flashlight_icon);
                    camera.startPreview();
                    paremters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(paremters);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        ResourceRecycler.recycle();
    }

    @Override
    public void onPause() {
        // Only the preview stops; the camera stays open so onResume can restart it.
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * 预览实时帧，进行识别
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Example: a recognition that ended at 1000 ms causes a frame at 1100 ms to be skipped and
        // one at 1151 ms to be processed. The interval runs from the end of the previous
        // recognition, because the timestamp is taken after the work.
        if (System.currentTimeMillis() - lastRecognitionTime > 150) {
            long start = System.currentTimeMillis();
            com.zeusee.main.lpr.jni.PlateRecognition.getInstance().recognize(data, previewHeight, previewWidth, 0.9f, 40, 500, 1);
            PlateResult plate = com.zeusee.main.lpr.jni.PlateRecognition.getInstance().getResult();

            String info = "";
            // An error code of -1 is treated as a successful read; the colour name is looked up in
            // plate.color using the plate type as the index.
            if (plate.getErrorCode() == -1) {
                info = "车牌号:" + plate.getPlateName() + "\n" +
                        "置信度:" + String.valueOf(plate.getConfidence()) + "\n" +
                        "车牌颜色:" + plate.color[plate.getPlateType()] + "\n";
            }

            LogUtil.log("test", info);

            // TextUtils.isEmpty also rejects a null name. Clearing the flag afterwards sends a
            // plate to the presenter once until the presenter sets the flag again.
            if (plateResultPanel.isFirstLoad() && !TextUtils.isEmpty(plate.getPlateName())) {

                showPlateNumber("车牌号：" + plate.getPlateName());
                plateResultPanel.identifyPlate(plate.getPlateName(), plate.color[plate.getPlateType()]);

                plateResultPanel.setFirstLoad(false);
            }
            lastRecognitionTime = System.currentTimeMillis();
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size or format change calls this again, so the old camera is detached and released
        // before Camera.open, which fails while the device is still held.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        camera = Camera.open(0);
        paremters = camera.getParameters();
        paremters.setFocusMode("macro");
        // This overrides the macro mode set on the line above before anything is applied.
        paremters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        camera.setParameters(paremters);
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // The parameters are read again so that the later setParameters starts from the state the
        // camera accepted.
        paremters = camera.getParameters();
        previewSizes = paremters.getSupportedPreviewSizes();
        camera.setDisplayOrientation(90);

        chooseOptimalPreviewSize(previewSizes, display.getWidth(), display.getHeight());

        previewWidth = 640;
        previewHeight = 480;

        paremters.setPreviewSize(previewWidth, previewHeight);
        paremters.setPictureSize(previewWidth, previewHeight);

        camera.setParameters(paremters);

        surfaceLayoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();

        // The view is scaled so its width fills the display; with the 90° rotation, the view's
        // width corresponds to previewHeight. Example: a display 1080 wide gives aspect 2.25,
        // height 640*2.25=1440 and width 480*2.25=1080.
        float aspect = (float) display.getWidth() / previewHeight;
        surfaceLayoutParams.height = (int) (previewWidth * aspect);
        surfaceLayoutParams.width = (int) (previewHeight * aspect);

        surfaceView.setLayoutParams(surfaceLayoutParams);

        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }

        camera.startPreview();
        // The callback is registered after startPreview, so onPreviewFrame only sees frames from
        // the configured 640x480 preview.
        camera.setPreviewCallback(this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nulling the field makes onResume, onPause and onDestroy skip the released camera.
        camera.stopPreview();
        camera.release();
        camera = null;
    }

}
