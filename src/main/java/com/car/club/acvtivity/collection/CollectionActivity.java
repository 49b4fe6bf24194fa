/*
 * Drives a form where the user enters name, ID card number, age and gender, either by typing or
 * from a photo. Photos come from the camera (request 10007, written to a timestamped file under
 * the app's external pictures directory) or from a content picker (request 10008).
 * onActivityResult decodes either result into photoBitmap, base64-encodes it and hands both to
 * presenter.recognizeIdCard. The public getters and setters read and write the form fields. Submit
 * runs the validators in a fixed order and calls presenter.submitInfo only when all pass. The
 * popups and the bitmap belong to the activity and are released in onDestroy.
 */
package com.car.club.acvtivity.collection;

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
import com.wx.wheelview.widget.WheelView;

import app.common.android.util.StatusBarUtil;
import app.presenter.collection.CollectionPresenter;
import app.ui.dialog.DialogFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.top_view)
    public View topView;

    @BindView(R.id.name_et)
    public EditText nameEt;

    @BindView(R.id.id_card_et)
    public EditText idCardEt;

    @BindView(R.id.age_tv)
    public TextView ageTv;

    @BindView(R.id.photo_img)
    public ImageView photoImg;

    @BindView(R.id.male_tv)
    public TextView maleTv;

    @BindView(R.id.femal_tv)
    public TextView femalTv;

    /**
     * Defaults to the same literal that selectMale assigns; getGender returns this raw string
     * unchanged.
     */
    public String gender = "男";

    public CollectionPresenter presenter;

    /**
     * Position of the age wheel. Every wheel selection writes it, and it is kept between openings,
     * so reopening the picker starts where the user left off. Confirm reads ageList at this index.
     */
    public int ageIndex = 0;
    public List<String> ageList;

    public PopupWindow agePopup;

    public PopupWindow photoPopup;

    /**
     * Set together by takePhoto: onActivityResult reads the image back from photoPath, and the
     * camera app writes to photoUri.
     */
    public String photoPath;
    public Uri photoUri;

    /**
     * Last photo decoded from either source; it is recycled in onDestroy.
     */
    public Bitmap photoBitmap;

    @OnClick({R.id.back_bt, R.id.male_tv, R.id.femal_tv, R.id.submit_bt, R.id.selected_age_bt, R.id.photo_bt})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.selected_age_bt:
                showAgePicker();
                break;
            case R.id.male_tv:
                selectMale();
                break;
            case R.id.femal_tv:
                selectFemale();
                break;
            case R.id.submit_bt:
                // Each validate method returns true on failure and shows its own toast. With the
                // negations and short-circuiting, only the first failing check (name, then age,
                // then ID) shows a toast. checkIdCard runs only when all three fields are filled,
                // and it must return true for submitInfo to be called.
                if (!validateName() && !validateAge() && !validateIdCard() && checkIdCard(getIdCard())) {
                    presenter.submitInfo();
                }
                break;
            case R.id.photo_bt:
                showPhotoPopup();
                break;
        }
    }

    /**
     * Names the file with the yyyyMMdd_HHmmss pattern and no extension, so two calls within the
     * same second give the same file. Returns null when the storage holding it is not mounted,
     * which takePhoto treats as no file.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            return null;
        }
        // mkdir creates only the last directory level, and its result is not checked.
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File image = new File(storageDir, timeStamp);
        String state = EnvironmentCompat.getStorageState(image);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return image;
    }

    public String getAgeText() {
        return ageTv.getText().toString();
    }

    public String getIdCard() {
        return idCardEt.getText().toString();
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return nameEt.getText().toString();
    }

    /**
     * Age counts as unset while the label still shows the placeholder literal. In that case it
     * shows a toast and returns true, meaning invalid.
     */
    public boolean validateAge() {
        if (TextUtils.equals("请选择", getAgeText())) {
            showToast(getResources().getString(R.string.age_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * True means empty. Only emptiness is checked here; the submit path passes the text on to
     * checkIdCard afterwards.
     */
    public boolean validateIdCard() {
        if (TextUtils.isEmpty(getIdCard())) {
            showToast(getResources().getString(R.string.card_id_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean validateName() {
        if (TextUtils.isEmpty(getName())) {
            showToast(getResources().getString(R.string.name_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * ButterKnife.bind must run first because the next line dereferences topView. onCreate calls
     * this right after setContentView, so the views exist by then.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitle("补录个人信息");
        presenter = new CollectionPresenter(this);
        // Arrays.asList gives a fixed-size list backed by the resource array; the picker and its
        // confirm handler index into it.
        ageList = Arrays.asList(getResources().getStringArray(R.array.age));
    }

    /**
     * Builds a capture intent, creates an output file, and turns that file into a URI the camera
     * app can write to.
     */
    public final void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoPath = photoFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
            }
        }
        if (photoUri != null) {
            // EXTRA_OUTPUT makes the camera save the full image to photoUri, which is why
            // onActivityResult decodes from photoPath rather than from the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // 10007: camera capture request
            startActivityForResult(takePictureIntent, 10007);
        }
    }

    /**
     * Sets the field and restyles the two-part toggle: female gets the right-side background and
     * white text, while male loses its background and turns blue.
     */
    public void selectFemale() {
        gender = "女";
        maleTv.setTextColor(getResources().getColor(R.color.blue_007AFF));
        maleTv.setBackgroundResource(0);
        femalTv.setBackgroundResource(R.drawable.gender_switch_bt_right_bg);
        femalTv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Mirror of selectFemale: male gets the left-side background and white text, and female is
     * reset.
     */
    public void selectMale() {
        gender = "男";
        maleTv.setTextColor(getResources().getColor(R.color.white));
        maleTv.setBackgroundResource(R.drawable.gender_switch_bt_left_bg);
        femalTv.setBackgroundResource(0);
        femalTv.setTextColor(getResources().getColor(R.color.blue_007AFF));
    }

    public void setAge(String age) {
        ageTv.setText(age);
    }

    /**
     * Changes only the field; the toggle styling changes only through selectMale and selectFemale.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdCard(String idCard) {
        idCardEt.setText(idCard);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10007: camera capture, 10008: gallery pick
        if (requestCode == 10007 && resultCode == RESULT_OK) {
            photoBitmap = BitmapFactory.decodeFile(photoPath);
            String imgBase64String = bitmapToBase64(photoBitmap);
            presenter.recognizeIdCard(imgBase64String, photoBitmap);
        }
        // Picker result: only a non-null data intent is required, and resultCode is not checked.
        // The image is streamed through the content resolver.
        if (requestCode == 10008 && null != data) {
            Uri uri = data.getData();
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // If the stream cannot be opened, the exception is logged and nothing is sent
                // for recognition.
                photoBitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
            String imgBase64String = bitmapToBase64(photoBitmap);
            presenter.recognizeIdCard(imgBase64String, photoBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an age picker that is showing; otherwise it leaves the
        // screen.
        if (agePopup != null && agePopup.isShowing()) {
            agePopup.dismiss();
            agePopup = null;
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the popups keeps their windows from outliving the activity. Recycling frees
        // the bitmap's pixel memory, so the bitmap must not be drawn afterwards.
        if (agePopup != null) {
            agePopup.dismiss();
            agePopup = null;
        }
        if (photoPopup != null) {
            photoPopup.dismiss();
            photoPopup = null;
        }
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
    }

    public void setName(String name) {
        nameEt.setText(name);
    }

    public void setPhoto(Bitmap bitmap) {
        photoImg.setImageBitmap(bitmap);
    }

    /**
     * This overload takes a String, so a String argument binds here rather than to
     * Activity.setTitle(CharSequence). The text goes into titleTv instead of the window title.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void showPhotoPopup() {
        // Any earlier photo popup is dismissed before a new one is created, so only one is ever
        // shown.
        if (photoPopup != null) {
            photoPopup.dismiss();
            photoPopup = null;
        }
        photoPopup = DialogFactory.showPhotoPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These ids refer to views inside the popup built by DialogFactory, not to the
                // activity's own buttons.
                int id = v.getId();
                switch (id) {
                    case R.id.camera_bt:
                        takePhoto();
                        break;
                    case R.id.photo_bt:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 10008);
                        break;
                }
                // The popup closes after any click, whichever source was chosen.
                if (photoPopup != null) {
                    photoPopup.dismiss();
                    photoPopup = null;
                }
            }
        });
        // photoImg serves only as the anchor that provides the window; Gravity.BOTTOM places the
        // popup at the bottom of that window.
        photoPopup.showAtLocation(photoImg, Gravity.BOTTOM, 0, 0);
    }

    public void showAgePicker() {
        if (agePopup != null) {
            agePopup.dismiss();
            agePopup = null;
        }
        // The wheel starts at ageIndex, and each selection callback stores the new position there.
        // For example, scrolling to position 3 and confirming puts the fourth entry of ageList
        // into ageTv. Cancel leaves ageTv unchanged, but ageIndex keeps position 3 for the next
        // opening.
        agePopup = DialogFactory.showAgePickerPopup(this, ageList, ageIndex, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm_bt:
                        ageTv.setText(ageList.get(ageIndex));
                        agePopup.dismiss();
                        agePopup = null;
                        break;
                    case R.id.cancel_bt:
                        agePopup.dismiss();
                        agePopup = null;
                        break;
                }
            }
        }, new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                ageIndex = position;
            }
        });
        agePopup.showAtLocation(ageTv, Gravity.CENTER, 0, 0);
    }
}
