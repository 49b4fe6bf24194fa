/*
 * Shows and edits the member's profile. onCreate binds the views, builds the presenter with this
 * activity and hooks pull-to-refresh. Every onResume or refresh then calls
 * presenter.loadMemberInfo(), and the public setters, loadHeadImg and finishRefresh are how the
 * screen gets updated. The nick, address, occupation and email buttons open one shared text dialog
 * whose type code (0 to 3) picks its labels and which argument slot of updateMemberField carries
 * the input. A cropped picture returned from the picture selector is uploaded as the avatar.
 * dialog4 and inputEt are shared by showEditDialog, its listener and onDestroy.
 */
package com.car.club.acvtivity.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.collection.CollectionActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.ui.dialog.DialogFactory;
import app.personalcenter.presenter.PersonalCenterPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PersonalCenterActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.head_img)
    public ImageView headImg;
    @BindView(R.id.nick_tv)
    public TextView nickTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.sex_tv)
    public TextView sexTv;
    @BindView(R.id.age_tv)
    public TextView ageTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.occupation_tv)
    public TextView occuptionTv;
    @BindView(R.id.idcard_tv)
    public TextView idcardTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.email_tv)
    public TextView emailTv;
    @BindView(R.id.top_view)
    public View topView;

    /**
     * Created in onCreate before the first onResume, because onResume and onRefresh both call it.
     */
    public PersonalCenterPresenter presenter;

    /**
     * At most one edit dialog is referenced at a time; null whenever none is open.
     */
    public Dialog dialog4;
    /**
     * Edit text of the dialog currently in dialog4, read by that dialog's listener when it
     * submits.
     */
    public EditText inputEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Must follow setContentView and precede initView, since initView touches topView and
        // smartRefreshLayout.
        ButterKnife.bind(this);
        presenter = new PersonalCenterPresenter(this);
        initView();
    }

    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after
        // CollectionActivity or the picture selector closes, so edits made elsewhere show up.
        presenter.loadMemberInfo();
    }

    /**
     * Stops the pull-to-refresh indicator; nothing in this class calls it.
     */
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Reads the displayed text, not a stored value, so the title chosen in showEditDialog depends
     * on what was last shown.
     */
    public String getNick() {
        return nickTv.getText().toString();
    }

    @OnClick({R.id.collection_bt,R.id.email_bt, R.id.back_bt, R.id.address_bt, R.id.occupation_bt, R.id.update_head_img, R.id.nick_bt})
    public void click(View view) {
        // Each edit button maps to a type code for showEditDialog: nick 0, address 1, occupation
        // 2, email 3.
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.update_head_img:
                showPickDialog();
                break;
            case R.id.nick_bt:
                showEditDialog(0);
                break;
            case R.id.address_bt:
                showEditDialog(1);
                break;
            case R.id.occupation_bt:
                showEditDialog(2);
                break;
            case R.id.email_bt:
                showEditDialog(3);
                break;
            case R.id.collection_bt:
                startActivity(new Intent(PersonalCenterActivity.this, CollectionActivity.class));
                break;
        }
    }

    public void showEditDialog(int type) {
        // Cancels any previous dialog so dialog4 and inputEt always belong to the same, newest
        // dialog.
        if (dialog4 != null) {
            dialog4.cancel();
            dialog4 = null;
        }
        // These defaults are the nick labels, so a type outside 0 to 3 still gets a titled dialog.
        String title = "修改昵称";
        String editHint = "请输入昵称";
        switch (type) {
            case 0:
                // nick
                title = "修改昵称";
                editHint = "请输入昵称";
                // The title switches from modify to set only while the nick view still shows the
                // placeholder prompt.
                if (TextUtils.equals(getNick(), "请设置昵称")) {
                    title = "设置昵称";
                }
                break;
            case 1:
                //address
                title = "修改地址";
                editHint = "请输入地址";
                break;
            case 2:
                //job
                title = "修改职业";
                editHint = "请输入职业";
                break;
            case 3:
                //email
                title = "修改邮箱";
                editHint = "请输入邮箱";
                break;
        }
        dialog4 = DialogFactory.showUpdaterInformationDialog(this, title, editHint, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each case puts the input into one of four string slots and leaves the others
                // empty; e.g. type 2 with input "teacher" calls updateMemberField(2, "", "",
                // "teacher", ""). An unknown type matches no case and just closes the dialog.
                switch (type) {
                    case 0:
                        // Empty input shows a toast, sends no update and keeps the dialog open.
                        if (TextUtils.isEmpty(inputEt.getText().toString())) {
                            showToast("请输入昵称", Toast.LENGTH_SHORT);
                            return;
                        } else {
                            presenter.updateMemberField(type, inputEt.getText().toString(), "", "", "");
                        }
                        break;
                    case 1:
                        if (TextUtils.isEmpty(inputEt.getText().toString())) {
                            showToast("请输入地址", Toast.LENGTH_SHORT);
                            return;
                        } else {
                            presenter.updateMemberField(type, "", inputEt.getText().toString(), "", "");
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(inputEt.getText().toString())) {
                            showToast("请输入职业", Toast.LENGTH_SHORT);
                            return;
                        } else {
                            presenter.updateMemberField(type, "", "", inputEt.getText().toString(), "");
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(inputEt.getText().toString())) {
                            showToast("请输入邮箱", Toast.LENGTH_SHORT);
                            return;
                        } else {
                            presenter.updateMemberField(type, "", "", "", inputEt.getText().toString());
                        }
                        break;
                }
                // Reached only after a non-empty submission or an unknown type.
                if (dialog4 != null) {
                    dialog4.cancel();
                    dialog4 = null;
                }

            }
        });
        // Looked up after the dialog is built and before it is shown, so the listener reads this
        // dialog's field.
        inputEt = dialog4.findViewById(R.id.edit_text);
        dialog4.show();
    }

    public void loadHeadImg(String path) {
        // Circle-cropped, with the default avatar shown while loading and on error.
        Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(headImg);
    }

    public void setNick(String nick) {
        nickTv.setText(nick);
    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setSex(String sex) {
        sexTv.setText(sex);
    }

    public void setAge(String age) {
        ageTv.setText(age);
    }

    public void setAddress(String address) {
        addressTv.setText(address);
    }

    public void setOccupation(String occupation) {
        occuptionTv.setText(occupation);
    }

    public void setIdcard(String idcard) {
        idcardTv.setText(idcard);
    }

    public void setPhone(String phone) {
        phoneTv.setText(phone);
    }

    public void setEmail(String email) {
        emailTv.setText(email);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an open dialog so it is not left attached to the destroyed activity's window.
        if (dialog4 != null) {
            dialog4.cancel();
            dialog4 = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picture selector is handled. Only the first selected
        // item is used, and only if it was cropped; the cropped file path is uploaded. An
        // uncropped or empty selection is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        if (selectList.get(0).isCut()) {
                            presenter.uploadAvatar(app.common.android.util.FileUtils.getFile(selectList.get(0).getCutPath()));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh repeats the same load as onResume.
        presenter.loadMemberInfo();
    }
}
