/*
 * Shows a member follow-up form, takes a picture for it and hands submission to FollowUpPresenter.
 * initView binds the views, builds the presenter and fills the header labels from the launching
 * Intent's extras. The contact mode is chosen from a popup, and the picture comes from the camera
 * (request 10007) or the gallery (request 10008). onActivityResult decodes the picture into bitmap
 * and imageBase64. On submit, click checks mode and content and then calls
 * presenter.addFollowUp(); the public getters expose the form's values. onDestroy dismisses both
 * popups and recycles the bitmap.
 */
package com.car.club.acvtivity.follow_up;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;

import app.followup.FollowUpPresenter;
import app.ui.dialog.DialogFactory;

import app.common.android.util.StatusBarUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FollowUpActivity extends BaseActivity {
    public FollowUpPresenter presenter;
    /**
     * Read from the "serviceId" extra and left at -1 when the extra is absent.
     */
    public int serviceId;
    /**
     * Absolute path of the file the camera writes to; openCamera4 sets it and onActivityResult
     * decodes it for request 10007.
     */
    public String imagePath;
    public Uri imageUri;
    /**
     * Holds whichever picture was loaded last, from the camera or the gallery.
     */
    public String imageBase64;
    /**
     * Replaced by each camera or gallery result and recycled in onDestroy, so it must not be drawn
     * after the activity is destroyed.
     */
    public Bitmap bitmap;
    public PopupWindow photoPopup;
    public PopupWindow modePopup;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.desc_tv)
    public TextView descTv;
    @BindView(R.id.selected_bt)
    public LinearLayout selectedBt;
    @BindView(R.id.mode_tv)
    public TextView modeTv;
    @BindView(R.id.content_et)
    public EditText contentEt;
    @BindView(R.id.img_bt)
    public ImageView imgBt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up);
        initView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (modePopup != null) {
            modePopup.dismiss();
            modePopup = null;
        }
        if (photoPopup != null) {
            photoPopup.dismiss();
            photoPopup = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public final void initView() {
        // Must run before the setters below, because they write into the bound TextViews.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        presenter = new FollowUpPresenter(this);
        serviceId = getIntent().getIntExtra("serviceId", -1);
        setTitleText("会员跟进");
        // A missing extra makes getStringExtra return null, and string concatenation then shows
        // the literal text "null" after the label.
        setName("会员姓名：" + getIntent().getStringExtra("name"));
        setPhone("会员电话：" + getIntent().getStringExtra("phone"));
        setTime("预约时间：" + getIntent().getStringExtra("time"));
        setDesc("说明：" + getIntent().getStringExtra("desc"));
    }

    /**
     * The submit button checks the mode first and then the content. Each validator shows its own
     * toast and returns true to abort, so the presenter is only reached when both pass.
     */
    @OnClick({R.id.back_bt, R.id.img_bt, R.id.selected_bt, R.id.add_follow_up_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.img_bt:
                showPhotoPopup();
                break;
            case R.id.selected_bt:
                showModePopup();
                break;
            case R.id.add_follow_up_bt:
                if (validateMode()) return;
                if (validateContent()) return;
                presenter.addFollowUp();
                break;
        }
    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setPhone(String phone) {
        phoneTv.setText(phone);
    }

    public void setTime(String time) {
        timeTv.setText(time);
    }

    public void setDesc(String desc) {
        descTv.setText(desc);
    }

    public void setTitleText(String titleText) {
        titleTv.setText(titleText);
    }

    public void setMode(String mode) {
        modeTv.setText(mode);
    }

    public String getModeText() {
        return modeTv.getText().toString();
    }

    /**
     * The mode label starts as the placeholder 请选择 and changes only through setMode in the mode
     * popup. Returning true means "not chosen yet, stop".
     */
    public boolean validateMode() {
        if (TextUtils.equals("请选择", getModeText())) {
            showToast("请选择沟通方式", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean validateContent() {
        // TextUtils.isEmpty checks only for null or zero length, so content made only of spaces
        // still passes.
        if (TextUtils.isEmpty(getContentText())) {
            showToast("请添加跟进内容", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public String getContentText() {
        return contentEt.getText().toString();
    }

    public int getServiceId() {
        return serviceId;
    }

    public void showPhotoPopup() {
        // Dismisses any earlier popup, so at most one photo popup exists and the field always
        // refers to the one on screen.
        if (photoPopup != null) {
            photoPopup.dismiss();
            photoPopup = null;
        }
        photoPopup = DialogFactory.showPhotoPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.camera_bt:
                        launchCamera(FollowUpActivity.this);
                        break;
                    case R.id.photo_bt:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 10008);
                        break;
                    default:
                        break;
                }
                // Runs for every button, including ones not handled above, so any tap closes the
                // popup.
                if (photoPopup != null) {
                    photoPopup.dismiss();
                    photoPopup = null;
                }
            }
        });
        photoPopup.showAtLocation(imgBt, Gravity.BOTTOM, 0, 0);
    }

    public void showModePopup() {
        if (modePopup != null) {
            modePopup.dismiss();
            modePopup = null;
        }
        // Only gasoline_bt and diesel_bt change the mode, to 电话沟通 and 微信沟通 respectively. Any other
        // tap just closes the popup.
        modePopup = DialogFactory.createFuelTypePopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.gasoline_bt:
                        setMode("电话沟通");
                        break;
                    case R.id.diesel_bt:
                        setMode("微信沟通");
                        break;
                    default:
                        break;
                }
                if (modePopup != null) {
                    modePopup.dismiss();
                    modePopup = null;
                }
            }
        });
        modePopup.showAsDropDown(selectedBt);
    }

    /**
     * Creates the output file, turns it into a shareable URI and starts the capture activity with
     * EXTRA_OUTPUT. The full-size photo is then written to imagePath rather than returned in the
     * result Intent.
     */
    public final void openCamera4() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = null;
        // resolveActivity returns null when no installed app handles image capture, and then no
        // file is created.
        if (intent.resolveActivity(getPackageManager()) != null) {
            java.io.File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (photoFile != null) {
                imagePath = photoFile.getAbsolutePath();
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(FollowUpActivity.this, getPackageName() + ".fileprovider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

                imageUri = photoURI;
            }
        }
        // The intent is started only when imageUri is set, so a failed file creation does not
        // launch the camera.
        if (imageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 10007);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result carries no image data because EXTRA_OUTPUT was given, so the photo is
        // decoded from imagePath.
        if (requestCode == 10007 && resultCode == RESULT_OK) {
            bitmap = BitmapFactory.decodeFile(imagePath);
            imgBt.setImageBitmap(bitmap);
            imageBase64 = bitmapToBase64(bitmap);
        }
        // The gallery branch does not check resultCode; a cancelled pick normally returns a null
        // Intent and is skipped by the data check.
        if (requestCode == 10008 && data != null) {
            Uri uri = data.getData();
                // A content URI has no file path, so the bytes are read through the
                // ContentResolver stream.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                imgBt.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageBase64 = bitmapToBase64(bitmap);
        }
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File file = new File(storageDir, timeStamp);
        // Returns the file only when the storage holding it is mounted; otherwise it returns null
        // and openCamera4 leaves imageUri null.
        String state = EnvironmentCompat.getStorageState(file);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return file;
        }
        return null;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImage(Bitmap bitmap) {
        imgBt.setImageBitmap(bitmap);
    }
    /**
     * A static entry point that the anonymous photo-popup listener uses to start openCamera4 on
     * the activity.
     */
    public static void launchCamera(FollowUpActivity activity) {
        activity.openCamera4();
    }

    public static PopupWindow getPhotoPopup(FollowUpActivity activity) {
        return activity.photoPopup;
    }

    public static PopupWindow setPhotoPopup(FollowUpActivity activity, PopupWindow popupWindow) {
        return activity.photoPopup = popupWindow;
    }

    public static PopupWindow getModePopup(FollowUpActivity activity) {
        return activity.modePopup;
    }

    public static PopupWindow setModePopup(FollowUpActivity activity, PopupWindow popupWindow) {
        return activity.modePopup = popupWindow;
    }
}
