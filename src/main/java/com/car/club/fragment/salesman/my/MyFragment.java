/*
 * Shows the salesman's profile: avatar, name, address and a joined list of service labels, with
 * buttons for logout, security settings, a hotline call and store settings. Profile values are
 * read from the cached user when the view is created. Tapping the avatar opens a chooser dialog
 * that starts either a gallery pick or a camera capture with cropping, both under request code
 * 188. onActivityResult takes the cropped file and hands it to the presenter for upload. The
 * chooser is held in one field so it can be cancelled before a new one is shown and when the
 * fragment is destroyed.
 */
package com.car.club.fragment.salesman.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.car.club.R;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.stores_setting.StoresSettingActivity;
import com.car.club.acvtivity.user_security.UserSecurityActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.ui.dialog.DialogFactory;
import dto.KeyLabelRef;
import app.main.base.glide.GlideEngine;
import app.ui.BaseFragment;
import app.presenter.my.MyPresenter;
import app.common.android.util.StatusBarUtil;
import app.common.android.util.FileUtils;
import app.common.android.util.PhoneUtil;

import java.io.File;
import java.util.List;

public class MyFragment extends BaseFragment {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    public HomeActivity homeActivity;
    private MyPresenter presenter;
    /**
     * Holds only the avatar chooser; dismissDialog cancels it and clears the field.
     */
    private Dialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a HomeActivity, which is used for intents
        // and dialogs.
        homeActivity = (HomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salesman_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        StatusBarUtil.fitStatusBar(topView);
        presenter = new MyPresenter(this);
        setHeadImage(getCachedUser().getAvatar());
        setName(getCachedUser().getStartTime());
        setAddress(getCachedUser().getExtra());

        // The labels are joined with a full-width comma by reading jobTv back on each pass, so
        // labels A, B, C give A, then A，B, then A，B，C; an empty list leaves the layout's own text.
        List<KeyLabelRef> serviceList = queryServices();
        for (int i = 0; i < serviceList.size(); i++) {
            if (i == 0) {
                setJob(serviceList.get(i).getLabel());
            } else {
                setJob(jobTv.getText() + "，" + serviceList.get(i).getLabel());
            }
        }
    }

    /**
     * Each id listed here also needs a listener in MyFragment_ViewBinding, which routes all five
     * to this method.
     */
    @OnClick({R.id.exit_bt, R.id.us_bt, R.id.hotline_bt, R.id.stores_bt, R.id.head_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.exit_bt:
                showLogoutDialog();
                break;
            case R.id.us_bt:
                startActivity(new Intent(homeActivity, UserSecurityActivity.class));
                break;
            case R.id.hotline_bt:
                PhoneUtil.call("tel:400-000-0000");
                break;
            case R.id.stores_bt:
                startActivity(new Intent(homeActivity, StoresSettingActivity.class));
                break;
            case R.id.head_img:
                showPhotoChooser();
                break;
        }
    }

    public void setHeadImage(String url) {
        // The avatar is drawn cropped to a circle, with the default avatar shown while loading and
        // when the load fails.
        Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(headImg);
    }

    public void setName(String text) {
        nameTv.setText(text);
    }

    public void setAddress(String text) {
        addressTv.setText(text);
    }

    public void setJob(String service) {
        jobTv.setText(service);
    }

    private void showLogoutDialog() {
        showAlert(homeActivity, "退出登录", "是否退出登录状态！", "确定", 0, "取消", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on the view with id left_tv logs out; any other button just closes
                // the alert.
                if (v.getId() == R.id.left_tv) {
                    presenter.logout();
                }
                dismissAlert();
            }
        });
    }

    private void openGallery3() {
        // Opens the gallery for one image with a square, freely movable crop; the result comes
        // back under 188, so onActivityResult must check the same code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())    //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style) //主题样式(不设置为默认样式)
                .loadImageEngine(GlideEngine.createEngine())  //图片加载引擎 必须实现ImageEngine接口
                .maxSelectNum(1)      // 最大图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)  //多选 or 单选
                .imageSpanCount(4)  //每行显示个数 int
                .isPreviewImage(true) //是否可预览图片 true or false
                .isCamera(false) //显示拍照按钮 true or false
                .isEnableCrop(true) //是否裁剪 true or false
                .withAspectRatio(1, 1) //裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                .freeStyleCropEnabled(true) //裁剪框是否可拖拽 true or false
                .hideBottomControls(false)    //是否显示uCrop工具栏，默认不显示 true or false
                .imageFormat("image/png") //裁剪格式
                .forResult(188);

    }

    private void openCamera5() {
        // The same flow from the camera; 4:4 is also square, so both paths give a square avatar
        // under the same request code.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true) //是否裁剪 true or false
                .withAspectRatio(4, 4) //裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                .imageFormat("image/png") //裁剪格式
                .freeStyleCropEnabled(true) //裁剪框是否可拖拽 true or false
                .hideBottomControls(false)    //是否显示uCrop工具栏，默认不显示 true or false
                .forResult(188);
    }

    private void dismissDialog() {
        if (dialog != null) {
            // Clearing the field makes repeat calls do nothing, since showPhotoChooser and
            // onDestroy may both call this.
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used, and only if it was cropped, because the upload reads
            // the crop output path; an empty result uploads nothing.
            if (list.size() > 0 && list.get(0).isCut()) {
                File file = FileUtils.getFile(list.get(0).getCutPath());
                presenter.uploadAvatar(file);
            }
        }
    }

    public void showPhotoChooser() {
        // Cancels a chooser that is still open, so two never stack.
        dismissDialog();
        dialog = DialogFactory.showAvatarPickerDialog(homeActivity, "相册", "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.album_bt:
                        openGallery3();
                        break;
                    case R.id.photograph_bt:
                        openCamera5();
                        break;
                }
                // The dialog closes after any tap inside it, whether or not a source was picked.
                dismissDialog();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a chooser that is still open, so it does not outlive the fragment.
        dismissDialog();
    }
}
