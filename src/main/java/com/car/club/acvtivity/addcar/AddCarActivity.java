/*
 * Collects one vehicle's details on a form and hands submission to an AddCarPresenter created with
 * this activity. Store and brand come back from separate picker screens through request and result
 * codes, the region prefix from a wheel popup over the R.array.region strings, and the fuel type
 * from a dropdown. A licence photo, taken with the camera or picked from the gallery, is decoded,
 * Base64-encoded and passed to presenter.recognizeVehicleLicense. presenter.submit() runs only
 * after the pay button's store, brand and plate-number checks pass, and showPayPrompt can then
 * send the user to PayActivity. Each popup and dialog is kept in a field so that only one of each
 * is open at a time and onBackPressed and onDestroy can close it.
 */
package com.car.club.acvtivity.addcar;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.pay.PayActivity;
import com.car.club.acvtivity.selectbrand.SelectBrandActivity;
import com.car.club.acvtivity.selectstorage.SelectStorageActivity;
import com.car.club.view.SwitchView;
import com.wx.wheelview.widget.WheelView;

import app.common.android.util.StatusBarUtil;
import app.car.AddCarPresenter;
import app.model.Brand;
import app.model.CityItem;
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

public class AddCarActivity extends BaseActivity {

    @BindView(R.id.stores_tv)
    public TextView storesTv;
    @BindView(R.id.brand_tv)
    public TextView brandTv;
    @BindView(R.id.carno_tv)
    public TextView carNoTv;
    @BindView(R.id.photo_img)
    public ImageView photoImg;
    @BindView(R.id.date_et)
    public EditText dateEt;
    @BindView(R.id.carno_et)
    public EditText carNoEt;
    @BindView(R.id.engine_no_et)
    public EditText engineNoEt;
    @BindView(R.id.vin_et)
    public EditText vinEt;

    @BindView(R.id.model_et)
    public EditText modelEt;
    @BindView(R.id.type_et)
    public EditText typeEt;
    @BindView(R.id.switchview)
    public SwitchView switchview;
    @BindView(R.id.fuel_tv)
    public TextView fuelTv;
    @BindView(R.id.address_et)
    public EditText addressEt;
    @BindView(R.id.fuel_bt)
    public LinearLayout fuelBt;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.registered_date_et)
    public EditText registeredDateEt;
    @BindView(R.id.triangle_img)
    public ImageView triangleIsmg;
    @BindView(R.id.ss_bt)
    public RelativeLayout ssBt;

    /**
     * Non-null while the region picker exists, and set back to null on every dismissal path, so
     * the isShowing check in onBackPressed and the re-open in showCarNoPicker see the real state.
     */
    public PopupWindow carNoPopup;
    /**
     * Position in regionList of the wheel's current item. It is kept between openings, so the
     * picker reopens at the last scrolled position, and it starts at 0, the first region.
     */
    public int selectedCarNoIndex = 0;
    /**
     * Filled in onCreate before initView or any picker can use it. Arrays.asList returns a
     * fixed-size list, so items cannot be added or removed.
     */
    public List<String> regionList;
    public PopupWindow photoPopup;
    public AddCarPresenter presenter;
    public PopupWindow fuelPopup;
    public Dialog payDialog;
    /**
     * The "source" extra of the launching intent, read in initView and exposed through getSource.
     * It is null when the intent carries no such extra.
     */
    public String source;

    public void setDate(String date) {
        dateEt.setText(date);
    }

    public void setEngineNo(String engineNo) {
        engineNoEt.setText(engineNo);
    }

    public void setFuel(String fuelType) {
        fuelTv.setText(fuelType);
    }

    public void setModel(String model) {
        modelEt.setText(model);
    }

    public void setPhoto(Bitmap bitmap) {
        photoImg.setImageBitmap(bitmap);
    }

    public void setRegisteredDate(String registeredDate) {
        registeredDateEt.setText(registeredDate);
    }

    public void setStores(String storesName) {
        storesTv.setText(storesName);
    }

    public void setType(String type) {
        typeEt.setText(type);
    }

    public void setVin(String vin) {
        vinEt.setText(vin);
    }

    /**
     * Dismisses any earlier photo popup first, so only one is shown. The gallery button starts an
     * ACTION_GET_CONTENT pick of any image type under request 10008, and the camera button goes
     * through startCameraCapture, which uses request 10007. After the switch, any button click
     * closes the popup and clears the field.
     */
    public void showPhotoPopup() {
        if (photoPopup != null) {
            photoPopup.dismiss();
            photoPopup = null;
        }
        photoPopup = DialogFactory.showPhotoPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.photo_bt:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 10008);
                        break;
                    case R.id.camera_bt:
                        startCameraCapture();
                        break;
                }
                if (photoPopup != null) {
                    photoPopup.dismiss();
                    photoPopup = null;
                }
            }
        });
        photoPopup.showAtLocation(photoImg, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The wheel listener only records the index; the region text reaches carNoTv only on confirm.
     * For example, scrolling to position 3 and then cancelling leaves the old region in carNoTv,
     * but the next opening starts the wheel at 3.
     */
    public void showCarNoPicker() {
        if (carNoPopup != null) {
            carNoPopup.dismiss();
            carNoPopup = null;
        }
        carNoPopup = DialogFactory.showAgePickerPopup(this, regionList, selectedCarNoIndex, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_bt:
                        // Cancel dismisses and clears the field, so onBackPressed no longer sees
                        // a closed carNoPopup.
                        carNoPopup.dismiss();
                        carNoPopup = null;
                        break;
                    case R.id.confirm_bt:
                        setSelectedCarNo(regionList.get(selectedCarNoIndex));
                        carNoPopup.dismiss();
                        carNoPopup = null;
                        break;
                }
            }
        }, new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                selectedCarNoIndex = position;
            }
        });
        carNoPopup.showAtLocation(carNoTv, Gravity.CENTER, 0, 0);
    }

    /**
     * Each of the four buttons writes its own fixed fuel label into fuelTv through setFuel. Any
     * click closes the popup, and a click on some other id leaves the fuel text unchanged. The
     * popup drops down anchored under fuelBt.
     */
    public void showFuelPopup() {
        if (fuelPopup != null) {
            fuelPopup.dismiss();
            fuelPopup = null;
        }
        fuelPopup = DialogFactory.createFuelTypePopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.gasoline_bt:
                        setFuel("汽油");
                        break;
                    case R.id.diesel_bt:
                        setFuel("柴油");
                        break;
                    case R.id.electric_bt:
                        setFuel("电动");
                        break;
                    case R.id.hybrid_bt:
                        setFuel("油电");
                        break;
                }
                if (fuelPopup != null) {
                    fuelPopup.dismiss();
                    fuelPopup = null;
                }
            }
        });
        fuelPopup.showAsDropDown(fuelBt);
    }

    /**
     * Returns a File object but does not create it on disk; the camera app writes to it later. The
     * name is the current local time in the yyyyMMdd_HHmmss pattern with no extension, so two
     * captures within the same second share one name. Returns null when the app-specific pictures
     * directory is unavailable or the storage holding the file is not mounted.
     */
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
        File image = new File(storageDir, timeStamp);
        String state = EnvironmentCompat.getStorageState(image);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return image;
        }
        return null;
    }

    public String getAddress() {
        return addressEt.getText().toString();
    }

    public String getBrand() {
        return brandTv.getText().toString();
    }

    public String getCarNo() {
        return carNoEt.getText().toString();
    }

    /**
     * Absolute path of the camera's target file. It is saved in onSaveInstanceState and restored
     * in onCreate because the activity can be recreated while the camera app is in front, and the
     * 10007 result decodes the image from this path.
     */
    public String photoPath;
    /**
     * A content URI from FileProvider on API 24 (N) and above, and a file URI below that. It is
     * handed to the camera as EXTRA_OUTPUT and is not saved across recreation.
     */
    public Uri photoUri;

    /**
     * Must run after ButterKnife.bind because it touches bound views. When getCurrentUserId()
     * returns 1, the store row is fixed: its arrow is hidden, ssBt ignores taps and the store name
     * comes from the current user. Otherwise the store is chosen through SelectStorageActivity.
     * The switch listener writes each reported state back onto the view.
     */
    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        presenter = new AddCarPresenter(this);
        source = getIntent().getStringExtra("source");
        switchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(SwitchView view) {
                view.setOpened(true);
            }

            @Override
            public void onClosed(SwitchView view) {
                view.setOpened(false);
            }
        });
        if (getCurrentUserId() == 1) {
            triangleIsmg.setVisibility(View.INVISIBLE);
            ssBt.setClickable(false);
            setStores(getCurrentUser().getStoreName());
        } else {
            triangleIsmg.setVisibility(View.VISIBLE);
            ssBt.setClickable(true);
        }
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

    public String getFuel() {
        return fuelTv.getText().toString();
    }

    public String getModel() {
        return modelEt.getText().toString();
    }

    public String getRegisteredDate() {
        return registeredDateEt.getText().toString();
    }

    /**
     * The last decoded licence image from either source. Each new photo result replaces it, and
     * onDestroy recycles it.
     */
    public Bitmap photoBitmap;
    /**
     * Set only by the store picker's result, so it stays null until a store has been picked there.
     */
    public CityItem selectedStore;
    /**
     * Set only by the brand picker's result, so it stays null until then.
     */
    public Brand selectedBrand;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10003 && resultCode == 10004) {
            selectedStore = (CityItem) data.getSerializableExtra("stores");
            setStores(selectedStore.getName());
        }
        if (requestCode == 10005 && resultCode == 10006) {
            selectedBrand = (Brand) data.getSerializableExtra("brand");
            setBrand(selectedBrand.getName());
        }
        if (requestCode == 10007 && resultCode == RESULT_OK) {// 拍照
            photoBitmap = BitmapFactory.decodeFile(photoPath);
            String path = BaseActivity.bitmapToBase64(photoBitmap);
            presenter.recognizeVehicleLicense(path, photoBitmap);
        }
        if (requestCode == 10008 && data != null) {// 选择相册
            Uri uri = data.getData(); //获得图片的uri
            // try-with-resources closes the stream whether or not decoding succeeds.
            // FileNotFoundException is an IOException, so a URI that cannot be opened also lands
            // in the catch.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                photoBitmap = BitmapFactory.decodeStream(in); //显得到bitmap图片
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Runs only when the picked image stream was opened and read.
            String path = BaseActivity.bitmapToBase64(photoBitmap);
            presenter.recognizeVehicleLicense(path, photoBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        if (carNoPopup != null && carNoPopup.isShowing()) {
            carNoPopup.dismiss();
            carNoPopup = null;
        } else if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
            photoPopup = null;
        } else {
            finish();
        }
    }

    /**
     * For pay_bt the checks run in a fixed order (store, brand, plate number). The first failure
     * shows its toast and stops, so a tap produces at most one toast. The photo_bt case is the
     * form's own view; the popup's button with the same id is handled by the listener in
     * showPhotoPopup.
     */
    @OnClick({R.id.back_bt, R.id.pay_bt, R.id.brand_bt, R.id.selected_carno_bt, R.id.photo_bt, R.id.fuel_bt, R.id.ss_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.pay_bt:
                if (isStoresMissing()) {
                    return;
                }
                if (isBrandMissing()) {
                    return;
                }
                if (isCarNoMissing()) {
                    return;
                }
                presenter.submit();
                break;
            case R.id.brand_bt:
                startActivityForResult(new Intent(this, SelectBrandActivity.class), 10005);
                break;
            case R.id.selected_carno_bt:
                showCarNoPicker();
                break;
            case R.id.photo_bt:
                showPhotoPopup();
                break;
            case R.id.fuel_bt:
                showFuelPopup();
                break;
            case R.id.ss_bt:
                startActivityForResult(new Intent(this, SelectStorageActivity.class), 10003);
                //选择门店
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_add_car);
        ButterKnife.bind(this);
        regionList = Arrays.asList(getResources().getStringArray(R.array.region));
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (carNoPopup != null) {
            carNoPopup.dismiss();
            carNoPopup = null;
        }
        if (photoPopup != null) {
            photoPopup.dismiss();
            photoPopup = null;
        }
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        if (fuelPopup != null) {
            fuelPopup.dismiss();
            fuelPopup = null;
        }
        if (payDialog != null) {
            payDialog.cancel();
            payDialog = null;
        }
    }

    public String getSource() {
        return source;
    }

    public String getStores() {
        return storesTv.getText().toString();
    }

    public String getType() {
        return typeEt.getText().toString();
    }

    public String getVin() {
        return vinEt.getText().toString();
    }

    /**
     * Counts as missing only when the brand text equals the literal "请选择" exactly. Any other text,
     * including an empty one, passes.
     */
    public boolean isBrandMissing() {
        if (TextUtils.equals("请选择", getBrand())) {
            showToast(getResources().getString(R.string.select_brand), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Tests only the typed part in carNoEt. The region prefix shown in carNoTv is not checked.
     */
    public boolean isCarNoMissing() {
        if (TextUtils.isEmpty(getCarNo())) {
            showToast(getResources().getString(R.string.car_no_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Uses the same exact-text rule as isBrandMissing, applied to the store name.
     */
    public boolean isStoresMissing() {
        if (TextUtils.equals("请选择", getStores())) {
            showToast(getResources().getString(R.string.select_stores), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Launches the camera only when some activity resolves ACTION_IMAGE_CAPTURE and photoUri is
     * non-null. photoPath is set before launch so that onActivityResult can decode the result. The
     * FileProvider authority is the package name plus ".fileprovider", which must match a provider
     * declared with that authority.
     */
    public final void startCameraCapture() {
        // Ensure that there's a camera activity to handle the intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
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
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, 10007);
        }
    }

    public void setBrand(String brand) {
        brandTv.setText(brand);
    }

    public void setCarNo(String carNo) {
        carNoEt.setText(carNo);
    }

    public void setSelectedCarNo(String carNo) {
        carNoTv.setText(carNo);
    }

    /**
     * Replaces any open pay dialog. Only right_bt opens PayActivity with the json extra, but every
     * click closes the dialog and finishes this activity, so the other button simply leaves the
     * screen.
     */
    public void showPayPrompt(String json) {
        if (payDialog != null) {
            payDialog.cancel();
            payDialog = null;
        }
        payDialog = DialogFactory.showSubscribeDialog(this, "车辆信息已提交，会员还未生效请到我的爱车中支付相关车辆使会员生效享受会员服务,有其他问题致电400-0000-000或发送邮件至support@mail.example", "返回上一页", 0, "去支付", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.right_bt) {
                    Intent intent = new Intent(AddCarActivity.this, PayActivity.class);
                    intent.putExtra("json", json);
                    startActivity(intent);
                }
                if (payDialog != null) {
                    payDialog.cancel();
                    payDialog = null;
                }
                finish();
            }
        });
        payDialog.show();
    }
}
