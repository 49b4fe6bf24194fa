/*
 * Runs a QR-code scanning screen around a ZXingView. onCreate inflates the layout, and initView
 * binds the views, registers this activity as the scanner's QRCodeView.Delegate and creates a
 * ScanPresenter that holds the activity. Decoded text reaches m, which logs it and passes it to
 * ScanPresenter.handleScan. The public setters let code holding the activity fill in the car
 * number, member name and image, and show or hide the information panel and the scanner. The
 * scanner view is also driven from onStart, onStop and onDestroy.
 */
package com.car.club.acvtivity.scan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;

import app.scan.ScanPresenter;
import app.ui.dialog.DensityUtil;
import app.common.android.util.StatusBarUtil;
import util.LogUtil;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.zxingView)
    public ZXingView zXingView;
    @BindView(R.id.information_ll)
    public RelativeLayout linearLayoutLl;
    @BindView(R.id.member_name_tv)
    public TextView memberNameTv;
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;
    @BindView(R.id.member_img)
    public ImageView memberImg;
    @BindView(R.id.member_rl)
    public RelativeLayout memberRl;
    /**
     * Created in initView only after the views are bound, so it is null until onCreate has run; m
     * dereferences it.
     */
    public ScanPresenter scanPresenter;


    public void setCarNo(String carNo) {
        carNoTv.setText(carNo);
    }

    public void setInformationVisibility(int visibility) {
        linearLayoutLl.setVisibility(visibility);
    }

    public void setMemberImage(int resId) {
        memberImg.setImageResource(resId);
    }

    public void adjustMemberImagePosition() {
        // Posted so that memberRl has been laid out before its position is read
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // getX/getY and setX/setY are relative to each view's parent, so the 110 dp and 55
                // dp offsets from memberRl's top-left corner line up only when memberImg shares
                // that parent.
                memberImg.setX(memberRl.getX() + DensityUtil.dp2px(ScanActivity.this, 110.0F));
                memberImg.setY(memberRl.getY() + DensityUtil.dp2px(ScanActivity.this, 55.0F));
            }
        });
    }

    public void setMemberName(String name) {
        memberNameTv.setText(name);
    }

    public void setZxingVisibility(int visibility) {
        zXingView.setVisibility(visibility);
    }

    public void startCamera() {
        zXingView.startCamera();
    }

    /**
     * Only back_bt is bound to this method, so the switch has a single case, and that case closes
     * the screen.
     */
    @OnClick(R.id.back_bt)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                this.finish();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initView();
    }

    public final void initView() {
        // Must run first: every bound field stays null until ButterKnife.bind returns, and each
        // line below uses one of them.
        ButterKnife.bind(this);
        titleTv.setText("车证扫码");

        StatusBarUtil.fitStatusBar(topView);
        zXingView.setDelegate(this);

        scanPresenter = new ScanPresenter(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        zXingView.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        zXingView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        super.onStop();
        zXingView.stopCamera();
        zXingView.stopSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The camera is opened again by onStart the next time the screen starts
        LogUtil.log("onScanQRCodeOpenCameraError", "open camera failed");
    }

    /**
     * Receives the decoded text, logs it under the tag onScanQRCodeSuccess, hands it to the
     * presenter and then stops spotting, in that order.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.log("onScanQRCodeSuccess", result);
        scanPresenter.handleScan(result);
        zXingView.stopSpot();
    }

    /**
     * The boolean argument is ignored.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }
}
