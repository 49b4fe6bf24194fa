/*
 * Collects a membership sign-up form (phone, SMS code, name, address, ID-card number, age, gender,
 * password and an ID photo) and hands code sending, ID-card recognition and registration to a
 * RegisteredPresenter. onCreate binds the views, loads the age list, creates the presenter and
 * then calls initView, which reads an optional "car" JSON extra into a CarInfo. The getters expose
 * the form's current values, and the setters let results be written back. For example,
 * setPhotoFromBase64 fills the image-code dialog that showCodeDialog opens. Gallery and camera
 * photos return through onActivityResult and are Base64-encoded for ID-card recognition. The
 * timer, popups, dialog and bitmaps are shared fields that onDestroy releases.
 */
package com.car.club.acvtivity.registered;

import android.app.Activity;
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.car.club.view.SwitchView;
import com.google.gson.Gson;

import app.common.android.util.StatusBarUtil;
import app.model2.CarInfo;
import app.ui.dialog.DialogFactory;
import app.presenter.register.RegisteredPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RegisteredActivity extends BaseActivity {

    @BindView(R.id.pw_et)
    public EditText pwEt;
   @BindView(R.id.age_tv)
    public TextView ageTv;
   @BindView(R.id.male_tv)
    public TextView maleTv;
   @BindView(R.id.femal_tv)
    public TextView femalTv;
   @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.get_code_bt)
    public Button getCodeBt;
    @BindView(R.id.phone_code_et)
    public EditText phoneCodeEt;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.address_et)
    public EditText addressEt;
    @BindView(R.id.switch_bt)
    public SwitchView switchBt;
    @BindView(R.id.id_card_et)
    public EditText idCardEt;
    @BindView(R.id.pw_img)
    public ImageView pw_img;
    @BindView(R.id.top_view)
    public View topView;
   @BindView(R.id.title_tv)
   public TextView titleTv;
   @BindView(R.id.photo_img)
   public ImageView photoImg;


    /**
     * Only used by initView to parse the "car" extra into a CarInfo.
     */
    public Gson gson = new Gson();

    public CarInfo car;
    public PopupWindow agePopup;

    /**
     * Position in ageList last reported by the picker's selection callback and read when the
     * picker is confirmed; it starts at 0, so the first age entry is preselected.
     */
    public int ageIndex = 0;
    public List<String> ageList;
    public String carJson;

    public RegisteredPresenter presenter;
    /**
     * Starts as the same value selectMale stores, so a form submitted without touching the gender
     * buttons carries that value.
     */
    public String gender = "男";
    public PopupWindow photoPopup;
    /**
     * Set by launchCamera and passed to the camera as EXTRA_OUTPUT; the camera is only started
     * while this is non-null.
     */
    public Uri photoUri;
    public Timer codeTimer;
    public TimerTask codeTask;
    /**
     * Seconds left on the code button; each timer tick decrements it, and at 0 it is reset to 10.
     */
    public int countdown = 10;
    public Dialog codeDialog;
    public ImageView codeImg;
    public EditText codeEt;
    /**
     * Bitmap decoded from photoBytes and shown in the code dialog; it is recycled before every
     * replacement and in onDestroy.
     */
    public Bitmap photoBitmap;
    public byte[] photoBytes;

    /**
     * Expects text of the form "prefix,payload" and decodes only the part after the first comma;
     * for "data:image/png;base64,AAAA" only "AAAA" is Base64-decoded. The input must contain a
     * comma, or temp[1] is out of range.
     */
    public void setPhotoFromBase64(String base64Photo) {
        // Recycling the previous bitmap first keeps repeated refreshes of the image code from
        // holding several pixel buffers at once.
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        String[] temp = base64Photo.split(",");//根据规则把前缀去掉
        photoBytes = Base64.decode(temp[1], Base64.DEFAULT);
        photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        // 显示图形验证码
        if (codeImg!=null) {
            codeImg.setImageBitmap(photoBitmap);
        }
    }

    public void setGender(String gender) {
        this.gender=gender;
    }

    public void setIdCard(String idCard) {
        idCardEt.setText(idCard);
    }

    public void setName(String name) {
        nameEt.setText(name);

    }

    public void setPhoto(Bitmap bp) {
        photoImg.setImageBitmap(bp);
    }

    /**
     * HideReturnsTransformationMethod shows the text as typed, and PasswordTransformationMethod
     * masks it with dots.
     */
    public void setPasswordVisible(boolean visible) {
        EditText editText =  pwEt;
        if (visible) {
            // 显示密码
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public String getAddress() {
        return addressEt.getText().toString();
    }

    public boolean isPasswordVisible() {
        return passwordVisible;
    }

    public void setAge(String age){
        ageTv.setText(age);
    }
    /**
     * Flipped by the eye button; it drives both the icon and the transformation applied by
     * setPasswordVisible.
     */
    public boolean passwordVisible=false;
    /**
     * Single handler for all eight ids bound by ButterKnife, dispatching on the clicked view's id.
     */
    @OnClick({R.id.back_bt,R.id.photo_bt,R.id.selected_age_bt,R.id.get_code_bt, R.id.male_tv, R.id.pw_img_rl, R.id.femal_tv, R.id.submit_bt})
    public void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.photo_bt:
                showPhotoMenu();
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
            case R.id.pw_img_rl:
                if (!passwordVisible) {
                    passwordVisible=true;
                    pw_img.setImageResource(R.mipmap.myproperty_eye);
                }else {
                    passwordVisible=false;
                    pw_img.setImageResource(R.mipmap.myproperty_closeyoureyes);
                }
                setPasswordVisible(passwordVisible);
                break;
            case R.id.get_code_bt:
                // validatePhone returns true when the field is empty (after showing a toast), so
                // the click stops here; the inherited checkPhone must also accept the number
                // before a code is requested.
                if (validatePhone()){
                    return;
                }
                if (!checkPhone(getPhone())) {
                    return;
                }
                // Passes true here, while tapping the image in the code dialog calls the same
                // method with false.
                presenter.sendSmsCode(true);
                break;
            case R.id.submit_bt:
                // Checks run in a fixed order: phone empty, phone format, code empty, name empty.
                // The first check that fails shows its own toast and stops, and only when all pass
                // is presenter.register called.
                if (validatePhone()){
                    return;
                }
                if (!checkPhone(getPhone())) {
                    return;
                }
                if (validatePhoneCode()){
                    return;
                }
                if (validatePhoneCode()){
                    return;
                }
                if (validateName()){
                    return;
                }
                presenter.register();

                break;
        }
    }

    /**
     * The timer and task are created lazily and scheduled with a one-second delay and period.
     * Starting from 10, the ticks show (9) down to (0) over ten seconds. On the eleventh tick the
     * label is restored, the button re-enabled, countdown reset to 10, and both objects cancelled
     * and nulled.
     */
    public void startCountdown() {
        if (codeTimer == null) {
            codeTimer = new Timer();
        }
        if (codeTask == null) {
            codeTask = new TimerTask() {
                @Override
                public void run() {
                    // 注意：切回UI线程更新UI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (countdown == 0) {
                                // 倒计时结束
                                getCodeBt.setText("获取验证码");
                                getCodeBt.setEnabled(true);
                                countdown = 10;
                                // A cancelled java.util.Timer throws IllegalStateException on
                                // schedule, so it is nulled to let the next startCountdown build a
                                // fresh one.
                                if (codeTimer != null) {
                                    codeTimer.cancel();

                                    codeTimer = null;
                                }
                                if (codeTask != null) {
                                    codeTask.cancel();
                                    codeTask = null;
                                }
                            }else {
                                countdown--;
                                getCodeBt.setText("获取验证码" + "(" + countdown + ")");
                            }
                        }
                    });
                }
            };
        }

// 每隔1秒执行一次任务
        codeTimer.schedule(codeTask, 1000, 1000);
    }

    /**
     * Stores the gender value and swaps the highlight: the male tab gets white text and the
     * left-rounded background, while the female tab loses its background and returns to blue text.
     */
    public void selectMale() {
        gender="男";
        maleTv.setTextColor(getResources().getColor(R.color.white));

        maleTv.setBackgroundResource(R.drawable.gender_switch_bt_left_bg);
          // 选男时取消女的选中状态

           femalTv.setBackgroundResource(0);
           femalTv.setTextColor(getResources().getColor(R.color.blue_007AFF));

    }


    /**
     * Mirror of selectMale: the female tab gets the right-rounded background and white text, and
     * the male tab is cleared.
     */
    public void selectFemale() {
        gender="女";
        maleTv.setTextColor(getResources().getColor(R.color.blue_007AFF));

        maleTv.setBackgroundResource(0);

        femalTv.setBackgroundResource(R.drawable.gender_switch_bt_right_bg);
        femalTv.setTextColor(getResources().getColor(R.color.white));



    }

    /**
     * Any open dialog is cancelled first, so only one exists at a time. Confirm asks the presenter
     * to send the registration SMS and then closes the dialog. Close just dismisses it. Tapping
     * the image asks for a new image code.
     */
    public void showCodeDialog() {
            if (codeDialog != null) {
                codeDialog.cancel();
                codeDialog = null;
            }
            codeDialog = DialogFactory.showCodeDialog(this,
                    v -> {
                        switch (v.getId()) {
                            case R.id.confirm_bt:

                                presenter.sendRegisterSms();
                                if (codeDialog != null) {
                                    codeDialog.cancel();
                                    codeDialog = null;
                                }
                                break;
                            case R.id.close_bt:
                                if (codeDialog != null) {
                                    codeDialog.cancel();
                                    codeDialog = null;
                                }
                                break;
                            case R.id.code_img:
                                presenter.sendSmsCode(false);
                                break;
                        }
                    });
           // These two views are captured so setPhotoFromBase64 and getCode can reach them. They
           // are not cleared when the dialog closes, so getCode keeps returning the last entered
           // text.
           codeImg = codeDialog.findViewById(R.id.code_img);
            codeEt = codeDialog.findViewById(R.id.code_et);
            codeDialog.show();
    }

        public void showPhotoMenu(){
            if (photoPopup !=null){
                photoPopup.dismiss();
                photoPopup =null;
            }
            photoPopup = DialogFactory.showPhotoPopup(this,
                    view -> {
                        switch (view.getId()){
                            case R.id.photo_bt:
                                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                pickIntent.setType("image/*");
                                startActivityForResult(pickIntent, TAKE_PHOTO_REQUEST_CODE);
                                break;
                            case R.id.camera_bt:
                                launchCamera();
                                break;
                        }
                        if (photoPopup !=null){
                            photoPopup.dismiss();
                            photoPopup =null;
                        }
                    });
            photoPopup.showAtLocation(photoImg, Gravity.BOTTOM,0,0);
        }

    /**
     * The two request codes let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int CAMERA_REQUEST_CODE = 10007;
    private static final int TAKE_PHOTO_REQUEST_CODE = 10008;

    public String photoPath;
    public Bitmap bitmap;

    /**
     * Proceeds only if some activity can handle ACTION_IMAGE_CAPTURE. It creates the target file
     * and records its absolute path so onActivityResult can decode the full-size image the camera
     * writes there.
     */
    public final void launchCamera() {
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
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Names the file by the current time in seconds (pattern yyyyMMdd_HHmmss) in the app-specific
     * Pictures directory, so two calls within the same second produce the same name. It returns
     * null unless the storage holding the file is mounted.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Create an image file name
        File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            return null;
        }
        if (!directory.exists()) {
            directory.mkdir();
        }

        File image = new File(directory, timeStamp);


        if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(image))) {
            return image;
        }
        return null;
    }

    /**
     * A camera result is only handled when resultCode is RESULT_OK, and the image is decoded from
     * photoPath. A gallery result only needs a non-null data Intent and is decoded from its
     * content URI. Both paths pass the Base64 text and the bitmap to recognizeIdCard.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            bitmap = BitmapFactory.decodeFile(photoPath);
            String base64 = bitmapToBase64(bitmap);
            presenter.recognizeIdCard(base64, bitmap);
        }
        if (requestCode==TAKE_PHOTO_REQUEST_CODE &&data!=null){
            Uri uri = data.getData();
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            String base64 = BaseActivity.bitmapToBase64(bitmap);
            presenter.recognizeIdCard(base64, bitmap);
        }
    }

    /**
     * car stays null when the "car" extra is missing or empty. The switch listener just sets the
     * switch to the state its event reports.
     */
    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("会员入会");
        carJson = getIntent().getStringExtra("car");
        if (!TextUtils.isEmpty(carJson)) {
            car = gson.fromJson(carJson, CarInfo.class);
        }
        switchBt.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(SwitchView view) {
                view.setOpened(true);
            }

            @Override
            public void onClosed(SwitchView view) {
                view.setOpened(false);
            }
        });
    }
    /**
     * Replaces any open picker and preselects ageIndex. The selection callback updates ageIndex as
     * the wheel moves, so after Cancel ageIndex keeps the last scrolled position even though ageTv
     * is unchanged. Confirm writes ageList.get(ageIndex) into ageTv.
     */
    public void showAgePicker() {
        if (agePopup !=null){
            agePopup.dismiss();
            agePopup =null;
        }
        agePopup = DialogFactory.showAgePickerPopup(this,
                 ageList,
                 ageIndex,
                 view -> {
                    switch (view.getId()) {
                        case R.id.confirm_bt:
                            ageTv.setText(ageList.get(ageIndex));
                            agePopup.dismiss();
                            break;
                        case R.id.cancel_bt:
                            agePopup.dismiss();
                            break;
                    }
                },
                (index, item) -> ageIndex=index);
        agePopup.showAtLocation(ageTv, Gravity.CENTER,0,0);
    }




    /**
     * ButterKnife.bind must come before initView, which uses bound views such as topView, titleTv
     * and switchBt. ageList must be loaded before any age picker is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        ButterKnife.bind(this);
        ageList = Arrays.asList(getResources().getStringArray(R.array.age));
        presenter = new RegisteredPresenter(this);
        initView();
    }

    /**
     * Releases everything this screen created. Cancelling the timer and task stops further ticks
     * from posting updates to views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter = null;
        }
        if (agePopup != null) {
            agePopup.dismiss();
            agePopup = null;
        }
        if (ageList != null) {
            ageList = null;
        }
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        if (codeDialog != null){
            codeDialog.cancel();
            codeDialog = null;
        }
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (codeTask != null) {
            codeTask.cancel();
            codeTask = null;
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

    /**
     * The first back press only closes an open age picker, and the next one finishes the activity.
     * Other popups and the code dialog are not checked here.
     */
    @Override
    public void onBackPressed() {
        if (agePopup != null && agePopup.isShowing()) {
            agePopup.dismiss();
            agePopup = null;
        } else {
            finish();
        }
    }

    public String getPassword() {
        return pwEt.getText().toString();
    }


    public String getAge() {
        return ageTv.getText().toString();
    }


    public String getIdCard() {
        return idCardEt.getText().toString();
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }
    public String getPhoneCode() {
        return phoneCodeEt.getText().toString();
    }

    /**
     * Returns "" until showCodeDialog has created the code field.
     */
    public String getCode() {
        if (codeEt!=null) {
            return codeEt.getText().toString();
        }else {
            return "";
        }
    }

    public CarInfo getCar() {
        return car;
    }

    public String getName() {
        return nameEt.getText().toString();
    }
    /**
     * Like the other validate methods, this returns true when the field is empty, after showing a
     * short toast, so callers stop on true.
     */
    public boolean validateName() {
        if (TextUtils.isEmpty(getName())) {
            showToast(getResources().getString(R.string.name_empty),Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
    public boolean validatePhoneCode() {
        if (TextUtils.isEmpty(getPhoneCode())){
            showToast(getResources().getString(R.string.phone_code_empty),Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean validatePhone() {
        if (TextUtils.isEmpty(getPhone())){
            showToast(getResources().getString(R.string.phone_empty),Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
}
