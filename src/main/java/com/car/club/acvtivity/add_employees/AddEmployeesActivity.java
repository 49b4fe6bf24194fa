/*
 * Form for adding an employee. Views are bound in initView, radio-group changes update gender and
 * enabled, and the add button runs a chain of required-field checks before handing off to
 * AddEmployeePresenter.submit. Job and role are picked in SelectActivity and return through
 * onActivityResult as display text plus a JSON list; the parsed list, not the text, decides
 * whether the choice counts. Tapping the photo opens a popup offering the camera, which writes
 * into a file created beforehand, or a content picker. Either result is decoded into photoBitmap,
 * converted with bitmapToBase64 and passed with the bitmap to the presenter's recognizeIdCard.
 */
package com.car.club.acvtivity.add_employees;

import android.app.Activity;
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.select.SelectActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.employee.AddEmployeePresenter;
import app.ui.dialog.DialogFactory;
import app.common.android.util.StatusBarUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddEmployeesActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.uname_et)
    public EditText             unameEt;
    @BindView(R.id.photo_img)
    public ImageView            photoImg;
    @BindView(R.id.name_et)
    public EditText             nameEt;
    @BindView(R.id.phone_et)
    public EditText             phoneEt;
    @BindView(R.id.identity_et)
    public EditText             identityEt;
    @BindView(R.id.nick_et)
    public EditText             nickEt;
    @BindView(R.id.email_et)
    public EditText             emailEt;
    @BindView(R.id.radio_group)
    public RadioGroup           radioGroup;

    @BindView(R.id.state_rg)
    public RadioGroup stateRg;


    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.job_tv)
    public TextView jobTv;
    @BindView(R.id.role_tv)
    public TextView roleTv;
    @BindView(R.id.top_view)
    public View     topView;

    /**
     * Content or file URI given to the camera app; openCamera3 sets it before capture starts.
     */
    public Uri            photoUri;
    /**
     * Absolute path of the same file, read back on request 10007 to decode the captured photo.
     */
    public String         photoPath;
    public PopupWindow    popupWindow;
    public AddEmployeePresenter presenter;
    /**
     * Assigned only in onCheckedChanged, always to a non-empty value, and it starts non-empty, so
     * checkGender passes unless the field is changed from outside.
     */
    public String gender = "男";

    /**
     * Starts true and is flipped only by the state radio group; isEnabled exposes it.
     */
    public boolean                     enabled  = true;//员工状态
    public Bitmap                      photoBitmap;
    /**
     * Parsed from the "data" extra that SelectActivity returns. It stays null until a role is
     * chosen, and checkRole treats null as not selected.
     */
    public List<Map<String, Long>>     roleList;
    /**
     * Same as roleList, but filled from the job selection on request 10009.
     */
    public List<Map<String, Long>>     jobList;
    public Gson                        gson     = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employees);
        initView();
    }

    /**
     * 初始化界面
     */
    public final void initView() {
        // Must run before anything below touches the @BindView fields, which are null until
        // binding.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        // A String argument selects this class's setTitle(String) overload, so the text lands in
        // titleTv rather than the window title.
        setTitle("添加员工");
        presenter = new AddEmployeePresenter(this);
        // One listener serves both groups; onCheckedChanged tells them apart because their button
        // ids differ.
        radioGroup.setOnCheckedChangeListener(this);
        stateRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open popup from outliving the activity window it was shown
        // over.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (photoBitmap!=null){
            // recycle frees the pixel memory right away; nulling the field keeps a recycled bitmap
            // from being used again.
            photoBitmap.recycle();
            photoBitmap=null;
        }
    }

    @OnClick({R.id.add_ey_bt, R.id.back_bt, R.id.photo_img, R.id.select_job, R.id.select_role})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.add_ey_bt://点击添加

                // Each check shows a toast and returns true when its value is missing, so the
                // chain stops at the first gap. For example, with a username but no name, only the
                // name toast appears and submit is not reached. The phone field is never checked.
                if (checkUsername()){
                    return;
                }
                if (checkName()){
                    return;
                }
                if (checkNickname()){
                    return;
                }
                if (checkEmail()){
                    return;
                }
                if (checkGender()){
                    return;
                }
                if (checkJob()){
                    return;
                }
                if (checkRole()){
                    return;
                }

                if (checkIdentity()){
                    return;
                }
                /*
                 * 添加操作
                 */
                presenter.submit();
                break;
            case R.id.back_bt://点击返回
                finish();
                break;
            case R.id.photo_img://点击照片
                showPhotoPopup();
                break;
            case R.id.select_job://选择岗位
                Intent jobIntent = new Intent(AddEmployeesActivity.this, SelectActivity.class);
                jobIntent.putExtra("source", "job");
                // SelectActivity reports back with result code 10010, not RESULT_OK, and
                // onActivityResult matches on both codes.
                startActivityForResult(jobIntent, 10009);
                break;
            case R.id.select_role://选择角色
                Intent roleIntent = new Intent(AddEmployeesActivity.this, SelectActivity.class);
                roleIntent.putExtra("source", "role");
                // The role selection answers with result code 10012 under request 10011.
                startActivityForResult(roleIntent, 10011);
                break;
        }
    }

    /**
     * 设置页面标题
     * @param title 标题
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public String getUsername() {
        return unameEt.getText().toString();
    }
    public boolean checkUsername(){
        // Only null or a zero-length string counts as missing; text made of spaces passes.
        if (TextUtils.isEmpty(getUsername())){
            showToast("请填写用户名", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public void setName(String name) {
        nameEt.setText(name);
    }

    public String getName() {
        return nameEt.getText().toString();
    }
    public boolean checkName(){
        if (TextUtils.isEmpty(getName())){
            showToast("请填写姓名", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
    public String getPhone() {
        return phoneEt.getText().toString();
    }

    public void setIdentity(String identity) {
        identityEt.setText(identity);
    }

    public String getIdentity() {
        return identityEt.getText().toString();
    }
    public boolean checkIdentity(){
        if (TextUtils.isEmpty(getIdentity())){
            showToast("请填写身份证号", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public String getNickname() {
        return nickEt.getText().toString();
    }

    public boolean checkNickname(){
        if (TextUtils.isEmpty(getNickname())){
            showToast("请填写昵称", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
    public String getEmail() {
        return emailEt.getText().toString();
    }
    public boolean checkEmail(){
        if (TextUtils.isEmpty(getEmail())){
           showToast("请填写邮箱", Toast.LENGTH_SHORT);
           return true;
       }
       return false;
   }


    public String getGender() {
        return gender;
    }

    public boolean checkGender(){
        if (TextUtils.isEmpty(gender)){
            showToast("请填写性别", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public List<Map<String, Long>> getRoleList() {
        return roleList;
    }

    public List<Map<String, Long>> getJobList() {
        return jobList;
    }

    /**
     * 选择岗位结果
     *
     * @param job 职位
     */
    public void setJob(String job) {
        jobTv.setText(job);
    }
    public boolean checkJob(){
        // Only the list stored by onActivityResult counts; text shown in jobTv by itself does not
        // satisfy this check.
        if (jobList==null){
            showToast("请选择岗位", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
    /**
     * 选择角色结果
     *
     * @param role 角色
     */
    public void setRole(String role) {
        roleTv.setText(role);
    }

    public boolean checkRole(){
        if (roleList==null){
            showToast("请选择角色", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
    /**
     * 获取人员状态
     *
     * @return true激活
     */
    public boolean isEnabled() {
        return enabled;
    }


    /**
     * 显示选择图片的窗口
     */
    public void showPhotoPopup() {
        // A popup still showing is dismissed first, so at most one exists at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = DialogFactory.showPhotoPopup(AddEmployeesActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.camera_bt://拍照
                        launchCamera(AddEmployeesActivity.this);
                        break;
                    case R.id.photo_bt://从相册选择
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent1.setType("image/*");
                        startActivityForResult(intent1, 10008);
                        break;
                }
                // Runs for every click this listener handles, whichever button it came from, so
                // the popup closes after a choice.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        // photoImg supplies the window to attach to; Gravity.BOTTOM with zero offsets puts the
        // popup at the bottom edge.
        popupWindow.showAtLocation(photoImg, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Delegates to openCamera3 on the given activity.
     */
    public static void launchCamera(AddEmployeesActivity activity) {
        activity.openCamera3();
    }


    /**
     * 开始拍照
     */
    public final void openCamera3() {
        //初始化拍照的Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle the capture intent; in that case no
        // file is created.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoPath= photoFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this,
                            getPackageName() + ".fileprovider",
                            photoFile);
                }else{
                    photoUri=Uri.fromFile(photoFile);
                }

            }
        }
        // The camera writes its full photo to EXTRA_OUTPUT instead of returning it in the result
        // intent, which is why onActivityResult decodes from photoPath.
        if (photoUri != null) {
            //指定图片的输出地址未为我们刚才创建的photoUri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 10007);
        }

    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists()){
            storageDir.mkdir();
        }

        File storageFile = new File(storageDir, timeStamp);
        // Returns null when the storage holding the file is not mounted; openCamera3 then builds
        // no URI from it.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(storageFile))) {
            return null;
        }
        return storageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10007 && resultCode == Activity.RESULT_OK) {

            // Only runs when the capture succeeded; the result intent carries no image, so the
            // file at photoPath is decoded.
            photoBitmap = BitmapFactory.decodeFile(photoPath);
            //拍照完成回调
            String encodeToString =bitmapToBase64(photoBitmap);

            presenter.recognizeIdCard(encodeToString,photoBitmap);
        }
        // resultCode is not checked here, so any result for 10008 that carries an intent is
        // processed.
        if (requestCode == 10008 && data != null) {
            //选择相册照片回调
            Uri selectedImage = data.getData();
            // If the stream cannot be opened, the exception is printed and photoBitmap keeps
            // whatever value it had before.
            try (InputStream imageStream = getContentResolver().openInputStream(selectedImage)) {
                photoBitmap = BitmapFactory.decodeStream(imageStream);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            String encodeToString =bitmapToBase64(photoBitmap);
            presenter.recognizeIdCard(encodeToString,photoBitmap);
        }
        if (requestCode == 10009 && resultCode == 10010) {
            //选择岗位回调
            setJob(data.getStringExtra("describe"));
            // The "data" extra is a JSON list of maps with String keys and Long values. For
            // example, [{"a":3}] becomes one map whose key "a" holds 3L.
            jobList = gson.fromJson(data.getStringExtra("data"), new TypeToken<List<Map<String, Long>>>() {
            }.getType());
        }
        if (requestCode == 10011 && resultCode == 10012) {
            //选择角色返回
            setRole(data.getStringExtra("describe"));
            roleList = gson.fromJson(data.getStringExtra("data"), new TypeToken<List<Map<String, Long>>>() {
            }.getType());
        }
    }

    /**
     * 设置展示的图片
     *
     * @param bitmap 图片
     */
    public void setPhoto(Bitmap bitmap) {
        photoImg.setImageBitmap(bitmap);
    }


    /**
     * Handles both radio groups: gender gets "男" or "女", and the state group sets enabled. An id
     * from neither group changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_male://选择男
                gender = "男";
                break;
            case R.id.radio_female://选择女
                gender = "女";
                break;
            case R.id.activation_rb://状态激活
                enabled = true;
                break;
            case R.id.disable_rb: //状态禁用
                enabled = false;
                break;
        }
    }


}
