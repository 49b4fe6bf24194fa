/*
 * Runs a form for adding a car's details: the user fills seven text fields, picks a region string
 * for the car number from a wheel popup, and may supply a photo from the camera or the gallery. A
 * returned photo is decoded into bitmap, turned into Base64 and handed with the bitmap to the
 * presenter's recognizeLicense. Submit checks the fields in a fixed order and calls the
 * presenter's addCar only when none is empty. Each popup field is null whenever its popup is
 * closed, and each dismiss path nulls it, so at most one of each is open.
 */
package com.car.club.acvtivity.car_collection;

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
import app.ui.dialog.DialogFactory;
import app.carcollection.CarCollectionPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CarCollectionActivity extends BaseActivity {
    public PopupWindow regionPopup, photoPopup;
    /**
     * Position in regions chosen on the wheel; it starts at 0 and persists between openings, so
     * the popup reopens at the last scrolled entry.
     */
    public int selectedRegionIndex = 0;

    public List<String> regions;
    public CarCollectionPresenter presenter;

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.carno_tv)
    public TextView carNoTv;
    @BindView(R.id.photo_img)
    public ImageView photoImg;
    @BindView(R.id.type_et)
    public EditText typeEt;
    @BindView(R.id.model_et)
    public EditText modelEt;
    @BindView(R.id.vin_et)
    public EditText vinEt;
    @BindView(R.id.engine_no_et)
    public EditText engineNoEt;
    @BindView(R.id.carno_et)
    public EditText carNoEt;
    @BindView(R.id.date_et)
    public EditText dateEt;
    @BindView(R.id.registered_date_et)
    public EditText registeredDateEt;

    /**
     * Last picture decoded from the camera or gallery; onDestroy recycles it.
     */
    public Bitmap bitmap;
    /**
     * Set from the "carId" intent extra, or -1 when the extra is absent.
     */
    public int carId;

    @OnClick({R.id.back_bt, R.id.selected_carno_bt, R.id.photo_bt, R.id.submit_bt})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.selected_carno_bt:
                showRegionPopup();
                break;
            case R.id.photo_bt:
                showPhotoPopup();
                break;
            case R.id.submit_bt:
                // Each validate method shows a toast and returns true when its field is empty, and
                // || stops at the first true, so only the first empty field in this order is
                // reported. Example: type filled and model empty gives the model toast, the other
                // checks never run, and addCar is skipped.
                if (validateType() || validateModel() || validateVin() || validateEngineNo() || validateCarNo() || validateRegisteredDate() || validateDate())
                    break;
                presenter.addCar();
                break;
        }
    }

    public void setPhotoBitmap(Bitmap bitmap) {
        photoImg.setImageBitmap(bitmap);
    }

    public void showPhotoPopup() {
        if (photoPopup != null) {
            photoPopup.dismiss();
            photoPopup = null;
        }
        // Choosing the gallery starts ACTION_GET_CONTENT for any image type with request 10008;
        // the camera choice goes through takePhoto, which uses 10007, and onActivityResult
        // branches on these two codes.
        photoPopup = DialogFactory.showPhotoPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.photo_bt:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 10008);
                        break;
                    case R.id.camera_bt:
                        launchCamera(CarCollectionActivity.this);
                        break;
                }
                // Runs after any click in the popup, so it closes even for an id that matches
                // neither case.
                if (photoPopup != null) {
                    photoPopup.dismiss();
                    photoPopup = null;
                }
            }
        });
        photoPopup.showAtLocation(photoImg, Gravity.BOTTOM, 0, 0);
    }

    public void showRegionPopup() {
        if (regionPopup != null) {
            regionPopup.dismiss();
            regionPopup = null;
        }
        // The wheel listener updates selectedRegionIndex on every scroll, while carNoTv changes
        // only on confirm; after cancel the text stays as it was but the scrolled index is kept.
        regionPopup = DialogFactory.showAgePickerPopup(this, regions, selectedRegionIndex, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel_bt:
                        regionPopup.dismiss();
                        regionPopup = null;
                        break;
                    case R.id.confirm_bt:
                        // Writes the chosen entry into carNoTv; with index 2 that is the third
                        // string of R.array.region.
                        setSelectedCarNo(regions.get(selectedRegionIndex));
                        regionPopup.dismiss();
                        regionPopup = null;
                        break;
                }
            }
        }, new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object item) {
                selectedRegionIndex = i;
            }
        });
        regionPopup.showAtLocation(carNoTv, Gravity.CENTER, 0, 0);
    }

    /**
     * Must run after setContentView because ButterKnife.bind looks up views in the inflated
     * layout; the presenter is handed this activity.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("补录车辆信息");
        // Arrays.asList gives a fixed-size list backed by the resource array.
        regions = Arrays.asList(getResources().getStringArray(R.array.region));
        presenter = new CarCollectionPresenter(this);
        carId = getIntent().getIntExtra("carId", -1);
    }

    public int getCarId() {
        return carId;
    }

    public String getCarNoInput() {
        return carNoEt.getText().toString();
    }

    public String getSelectedCarNo() {
        return carNoTv.getText().toString();
    }

    public String getDate() {
        return dateEt.getText().toString();
    }

    public String getEngineNo() {
        return engineNoEt.getText().toString();
    }

    public String getModel() {
        return modelEt.getText().toString();
    }

    public String getRegisteredDate() {
        return registeredDateEt.getText().toString();
    }

    public String getType() {
        return typeEt.getText().toString();
    }

    public String getVin() {
        return vinEt.getText().toString();
    }

    public void setCarNoInput(String text) {
        carNoEt.setText(text);
    }

    public void setSelectedCarNo(String text) {
        carNoTv.setText(text);
    }

    public void setDate(String text) {
        dateEt.setText(text);
    }

    public void setEngineNo(String text) {
        engineNoEt.setText(text);
    }

    public void setModel(String text) {
        modelEt.setText(text);
    }

    public void setRegisteredDate(String text) {
        registeredDateEt.setText(text);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setTypeText(String text) {
        typeEt.setText(text);
    }

    public void setVinText(String text) {
        vinEt.setText(text);
    }

    /**
     * TextUtils.isEmpty is true only for null or zero length, so a field holding just spaces
     * passes; every validator here shares this true-means-invalid convention.
     */
    public boolean validateCarNo() {
        if (TextUtils.isEmpty(getCarNoInput())) {
            showToast(getResources().getString(R.string.car_no_empty), Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    public boolean validateDate() {
        if (TextUtils.isEmpty(getDate())) {
            showToast(getResources().getString(R.string.date_empty), Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    public boolean validateEngineNo() {
        if (TextUtils.isEmpty(getEngineNo())) {
            showToast(getResources().getString(R.string.engine_no_empty), Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    public boolean validateModel() {
        if (TextUtils.isEmpty(getModel())) {
            showToast(getResources().getString(R.string.car_model_empty), Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    public boolean validateRegisteredDate() {
        if (TextUtils.isEmpty(getRegisteredDate())) {
            showToast("请输入注册登记日期", Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    public boolean validateType() {
        if (TextUtils.isEmpty(getType())) {
            showToast(getResources().getString(R.string.car_type_empty), Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    public boolean validateVin() {
        if (TextUtils.isEmpty(getVin())) {
            showToast(getResources().getString(R.string.car_vin_empty), Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    /**
     * These static helpers reach the activity's fields through the given instance; each setter
     * returns the value it stored.
     */
    public static void launchCamera(CarCollectionActivity activity) {
        activity.takePhoto();
    }

    public static PopupWindow getPhotoPopup(CarCollectionActivity activity) {
        return activity.photoPopup;
    }

    public static PopupWindow setPhotoPopup(CarCollectionActivity activity, PopupWindow photoPopup) {
        activity.photoPopup = photoPopup;
        return photoPopup;
    }

    public static PopupWindow getRegionPopup(CarCollectionActivity activity) {
        return activity.regionPopup;
    }

    public static int getSelectedRegionIndex(CarCollectionActivity activity) {
        return activity.selectedRegionIndex;
    }

    public static int setSelectedRegionIndex(CarCollectionActivity activity, int selectedRegionIndex) {
        activity.selectedRegionIndex = selectedRegionIndex;
        return selectedRegionIndex;
    }

    public static List getRegions(CarCollectionActivity activity) {
        return activity.regions;
    }

    /**
     * Set by takePhoto to the file the camera should write; photoPath is read back on request
     * 10007 to decode the picture.
     */
    public Uri photoUri;
    public String photoPath;

    /**
     * 拍照获取图片
     */
    public final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app to handle the intent, or no file made, photoUri keeps whatever value
        // it had before.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                file = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null) {
                photoPath = file.getAbsolutePath();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                } else {
                    photoUri = Uri.fromFile(file);
                }
            }
        }
        // The camera is started only with a target URI, so its full-size result lands in the file
        // behind photoUri.
        if (photoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 10007);
        }
    }

    public final File createImageFile() throws IOException {
        // The name has one-second resolution, so two calls within the same second give the same
        // file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        // App-specific external storage needs no storage permission. With external storage
        // unavailable no file is made.
        File pictureDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictureDir == null) {
            return null;
        }
        if (!pictureDir.exists()) {
            pictureDir.mkdir();
        }

        // The timestamp itself is the file name, with no extension, directly inside the app's
        // pictures folder.
        File storageDir = new File(pictureDir, timeStamp);

        // Returns the file only while that storage reports MEDIA_MOUNTED; any other state gives
        // null, and takePhoto then makes no new URI.
        String state = EnvironmentCompat.getStorageState(storageDir);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return storageDir;
        }
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //photo taken with the camera
        if (requestCode == 10007 && resultCode == RESULT_OK) {
            // decodeFile returns null when the file can't be decoded.
            bitmap = BitmapFactory.decodeFile(photoPath);
            String base64Img = bitmapToBase64(bitmap);
            presenter.recognizeLicense(base64Img, bitmap);
        }
        //photo request from system gallery app
        if (requestCode == 10008 && data != null) {
            Uri uri = data.getData();
            // try-with-resources closes the stream; FileNotFoundException ends the method before
            // the presenter is called, while an IOException from closing still lets the decoded
            // bitmap through.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
            String base64Img = bitmapToBase64(bitmap);
            presenter.recognizeLicense(base64Img, bitmap);
        }
    }

    @Override
    public void onBackPressed() {
        if (regionPopup != null && regionPopup.isShowing()) {
            regionPopup.dismiss();
            regionPopup = null;
        } else if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
            photoPopup = null;
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_collection);
        initView();
    }

    @Override
    public void onDestroy() {
        // Dismissing open popups keeps their windows from outliving the activity, and the bitmap
        // is recycled to release its pixel memory.
        super.onDestroy();
        if (regionPopup != null) {
            regionPopup.dismiss();
            regionPopup = null;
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
}
