/*
 * Drives the app's account screens under Robolectric with the base class's backend and helpers,
 * checking what the user sees (toasts, dialogs, the next activity) and the records left in the
 * local database and the backend state. Each test builds screens with open or follow, fills
 * fields, clicks and flushes the main looper, since replies arrive there. Captcha answers and SMS
 * codes are read from the backend instead of being typed by hand. Tests that change shared member
 * records restore them, so later logins with the usual password still pass.
 */
package com.car.club;

import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.ui.dialog.DatabaseManager;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.addcar.AddCarActivity;
import com.car.club.acvtivity.binding.BindingActivity;
import com.car.club.acvtivity.collection.CollectionActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.personalcenter.PersonalCenterActivity;
import com.car.club.acvtivity.registered.RegisteredActivity;
import com.car.club.acvtivity.retrievepw.RetrievePasswordActivity;
import com.car.club.acvtivity.setting.SettingActivity;
import com.car.club.acvtivity.update_password.UpdatePassWordActivity;
import com.car.club.acvtivity.user_security.UserSecurityActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.car.club.wxapi.WXEntryActivity;
import dto.OrderRecord;

/** The account jobs: login forms, third-party login and binding, sign-up, passwords, profile and logout. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Extras come as alternating key and value pairs: an Integer value is put as int, any other
     * value is cast to String, so another type throws ClassCastException and an odd count runs
     * past the array end.
     */
    private static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2)
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (int) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        // setup takes the activity through create, start and resume; idle then delivers the
        // replies to the requests the screen sent while starting.
        T a = Robolectric.buildActivity(type, i).setup().get();
        idle();
        return a;
    }


    /**
     * Dialogs are not Activities or Views, so the base class's click and text helpers do not reach
     * them; these overloads do the same for a dialog.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /** Confirms the success dialog a screen shows and returns its text. */
    private static String confirm(BaseActivity a) {
        // The text is read before left_bt is clicked; afterwards several tests follow the activity
        // that this click leads to.
        String s = text(a.dialog, R.id.content_tv);
        click(a.dialog, R.id.left_bt);
        return s;
    }

    private static OrderRecord user() {
        // Logins store the current user under id 1, so this is null before any login and again
        // after logout.
        return DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
    }

    private static JsonObject member(String phone) {
        // Tests change the object returned here and put the change back afterwards, so it is
        // treated as the backend's own record, not a copy.
        return backend.state().find("members", "phone", phone);
    }

    /** Answers the image-captcha dialog that a get-code button opened. */
    private static void answerCaptcha() {
        // The latest dialog is the captcha one the get-code click just opened; its image must be
        // loaded, and the answer typed is the backend's text for the newest captcha uuid.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(((android.widget.ImageView) d.findViewById(R.id.code_img)).getDrawable());
        ((TextView) d.findViewById(R.id.code_et)).setText(backend.captchaText(backend.lastCaptchaUuid()));
        click(d, R.id.confirm_bt);
        assertEquals("短信已发送到您到手机上", toast());
    }

    /** An ID-card photo the picker hands back as a content uri. */
    private static Intent photo() throws Exception {
        // Registers the ID-card bytes behind a content uri, so the screen's ContentResolver opens
        // them as a picked picture.
        Uri uri = Uri.parse("content://media/external/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(idCard()));
        return new Intent().setData(uri);
    }

    @Test
    public void memberFormLoadsTheCaptchaTapRenewsItAndThePlateLoginPicksAProvince() {
        LoginActivity login = open(LoginActivity.class, "type", 0);
        assertEquals("会员登录", login.titleTv.getText().toString());
        assertNotNull(login.codeImg.getDrawable());
        // The screen must show the captcha the backend issued last; tapping the image asks for
        // another, so the uuid changes.
        String first = login.presenter.captchaUuid;
        assertEquals(backend.lastCaptchaUuid(), first);
        click(login, R.id.code_img);
        assertNotEquals(first, login.presenter.captchaUuid);

        // Switching to plate login hides the phone field and shows the province and plate row.
        click(login, R.id.carno_bt);
        assertEquals(View.GONE, login.phoneEt.getVisibility());
        assertEquals(View.VISIBLE, login.carNoRl.getVisibility());
        click(login, R.id.spinner);
        // The picker's selection is set through the index field directly before its confirm button
        // is pressed.
        login.selectedIndex = login.regionList.indexOf("浙");
        login.popupWindow.getContentView().findViewById(R.id.confirm_bt).performClick();
        assertEquals("浙", login.carNoTv.getText().toString());
        login.carNoEt.setText("A12345");
        login.pwEt.setText("123456");
        // Answers the captcha for the current uuid, which changed when the image was tapped.
        login.codeEt.setText(backend.captchaText(login.presenter.captchaUuid));
        click(login, R.id.members_bt);
        assertEquals("登录成功", confirm(login));
        // The plate login ends with the member's own phone stored locally, and the next screen is
        // started with source Login.
        assertEquals(MEMBER_PHONE, user().getPhone());
        assertEquals("Login", shadowOf(login).getNextStartedActivity().getStringExtra("source"));
    }

    @Test
    public void memberWithoutAnAvatarLogsIn() {
        // The member's storage field is removed for this test only; finally restores it even if
        // the login assertion fails.
        JsonObject m = member(MEMBER_PHONE);
        JsonElement storage = m.remove("storage");
        try {
            loginAsMember();
            // Logging in without that field still succeeds and leaves the contact empty.
            assertNull(user().getContact());
        } finally {
            m.add("storage", storage);
        }
    }

    @Test
    public void salesmanFormHidesTheMemberRowsAndFetchesCaptchaAndLockRand() {
        LoginActivity login = open(LoginActivity.class, "type", 1);
        assertEquals("业务员登录", login.titleTv.getText().toString());
        assertEquals(View.GONE, login.agreementLl.getVisibility());
        assertEquals(View.GONE, login.thirdPartyLogin.getVisibility());
        assertEquals(View.VISIBLE, login.businessBt.getVisibility());
        assertEquals(backend.lastCaptchaUuid(), login.presenter.captchaUuid);
        // The salesman form also fetches a lock rand, which must be one the backend handed out.
        assertTrue(backend.state().lockRands.contains(login.presenter.captchaRand));
    }

    @Test
    public void loginChecksItsInputsAndRenewsTheCaptchaOnAServerError() {
        LoginActivity login = open(LoginActivity.class, "type", 0);
        // Each row is phone, password, captcha and the expected toast; each row makes one more
        // field valid, which checks phone empty, phone format, password, captcha and then the
        // agreement box in that order.
        String[][] steps = {{"", "", "", "请输入手机号"}, {"1380000", "", "", "手机号格式不正确"}, {MEMBER_PHONE, "", "", "请输入密码"},
                {MEMBER_PHONE, "123456", "", "请输入验证码"}, {MEMBER_PHONE, "123456", "0000", "请勾选并阅读同意用户协议和隐私协议"}};
        for (String[] s : steps) {
            login.phoneEt.setText(s[0]);
            login.pwEt.setText(s[1]);
            login.codeEt.setText(s[2]);
            click(login, R.id.members_bt);
            assertEquals(s[3], toast());
        }
        // With the box checked, the captcha 0000 reaches the server and is refused; the screen
        // then fetches a new captcha and nobody is logged in.
        String uuid = login.presenter.captchaUuid;
        login.checkBox.setChecked(true);
        click(login, R.id.members_bt);
        assertEquals("验证码错误", toast());
        assertNotEquals(uuid, login.presenter.captchaUuid);
        assertNull(user());

        // Without the USB lock that loginAsSalesman sets up, the salesman button stops at the lock
        // check.
        LoginActivity salesman = open(LoginActivity.class, "type", 1);
        salesman.phoneEt.setText("sales01");
        salesman.pwEt.setText("123456");
        salesman.codeEt.setText("1234");
        click(salesman, R.id.business_bt);
        assertEquals("请检测您的手机设置中OTG是否打开，或者是否插入加密锁", toast());
    }

    @Test
    public void weChatLoginOfAnUnboundAccountOpensBindingWhichBindsAPhone() throws Exception {
        LoginActivity login = open(LoginActivity.class, "type", 0);
        // No WeChat app is present, so the button only toasts; the test then plays WeChat's part
        // by sending the auth reply itself.
        click(login, R.id.wxlogin_bt);
        assertEquals("请先安装微信", toast());
        // WeChat (absent here) answers the auth request by starting the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1";
        resp.state = "qlcy";
        Bundle b = new Bundle();
        // toBundle writes the response fields, code wxcode1 among them, that the SDK reads back
        // when WXEntryActivity handles the intent.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = b;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Running WXEntryActivity posts the code on RxBus; the login screen acts on it and ends up
        // starting BindingActivity, since no member is linked yet.
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        idle();

        BindingActivity bind = follow(login, BindingActivity.class);
        assertEquals("您的微信用户没有绑定本应用的用户！", bind.hintTv.getText().toString());
        // From the binding screen, the sign-up button starts RegisteredActivity and the binding
        // button switches to the phone form for the WeChat source.
        click(bind, R.id.registered_bt);
        assertEquals(RegisteredActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        click(bind, R.id.binding_bt);
        assertEquals("微信绑定", bind.bindTv.getText().toString());
        bind.phoneEt.setText(MEMBER_PHONE);
        click(bind, R.id.get_code_bt);
        // The get-code button is disabled as soon as it is pressed, before the captcha is
        // answered.
        assertFalse(bind.getCodeBt.isEnabled());
        answerCaptcha();
        // Binding with an empty SMS code stops at the code check; the second try uses the code the
        // backend sent to the phone.
        click(bind, R.id.bind_bt);
        assertEquals("请输入短信验证码", toast());
        bind.codeEt.setText(backend.lastSmsCode(MEMBER_PHONE));
        click(bind, R.id.bind_bt);
        assertEquals("绑定成功", confirm(bind));
        // The stored token must belong to the bound phone in the backend, and the member's union
        // list must now hold wx- followed by the WeChat code.
        assertEquals(MEMBER_PHONE, backend.state().tokens.get(user().getToken()).get("phone").getAsString());
        assertTrue(member(MEMBER_PHONE).getAsJsonArray("_unions").toString().contains("wx-wxcode1"));
    }

    @Test
    public void alipayLoginOfAnUnboundAccountOpensBindingAndAFailedAuthIsShown() throws Exception {
        LoginActivity login = open(LoginActivity.class, "type", 0);
        // The failed auth reaches the screen asynchronously, so the test polls for the toast
        // instead of idling once.
        click(login, R.id.zhifubao_bt);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("授权失败", toast());
        Map<String, String> result = new HashMap<>();
        // what the Alipay SDK hands back after the user agrees
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=AC7&user_id=2088");
        // The map goes through the presenter's handler as the SDK's reply would; its auth_code AC7
        // becomes the union id ali-AC7 on the binding screen.
        login.presenter.resultHandler.sendMessage(Message.obtain(null, 1, result));
        idle();
        BindingActivity bind = follow(login, BindingActivity.class);
        assertEquals("ali-AC7", bind.unionId);
        assertEquals("支付宝", bind.source);
    }

    @Test
    public void loginLinksOpenSignUpRetrievalAndAgreementsAndSharingFailsQuietly() {
        LoginActivity login = open(LoginActivity.class, "type", 0);
        // Sharing must start no activity.
        click(login, R.id.share_bt);
        assertNull(shadowOf(login).getNextStartedActivity());
        // Sign-up starts at AddCarActivity with source registered, not at the registration form
        // itself.
        click(login, R.id.registered_bt);
        Intent i = shadowOf(login).getNextStartedActivity();
        assertEquals(AddCarActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("registered", i.getStringExtra("source"));
        click(login, R.id.retrieve_pw);
        assertEquals(RetrievePasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.user_agreement);
        i = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        // Each agreement opens a WebView whose url ends with the param naming that document.
        assertTrue(i.getStringExtra("url").endsWith("param=getMemberAgreement"));
        click(login, R.id.privacy_agreement);
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("url").endsWith("param=getPrivacyAgreement"));
    }

    @Test
    public void signUpWithSmsCodeAndIdCardOcrThenOpensTheMemberLogin() throws Exception {
        // The car arrives as a JSON extra; its plate later finds the car whose password the
        // sign-up sets.
        RegisteredActivity reg = open(RegisteredActivity.class, "car", "{\"licensePlate\":\"浙B54321\",\"qlAlliance\":{\"allianceId\":1}}");
        reg.phoneEt.setText("13800000009");
        click(reg, R.id.get_code_bt);
        assertFalse(reg.getCodeBt.isEnabled());
        answerCaptcha();

        // a camera app takes the ID-card photo into the file the screen offers through its provider
        ComponentName cam = new ComponentName("camera.app", "camera.app.Capture");
        // A camera activity is registered in the package manager for ACTION_IMAGE_CAPTURE so the
        // screen's capture intent resolves, and external storage is marked mounted so it can
        // create the photo file.
        shadowOf(reg.getPackageManager()).addActivityIfNotPresent(cam);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(reg.getPackageManager()).addIntentFilterForActivity(cam, capture);
        ShadowEnvironment.setExternalStorageState(reg.getExternalFilesDir(null), Environment.MEDIA_MOUNTED);
        click(reg, R.id.photo_bt);
        reg.photoPopup.getContentView().findViewById(R.id.camera_bt).performClick();
        // The output uri uses the app's FileProvider authority; the test writes the ID-card bytes
        // straight to photoPath, the file behind it.
        Uri out = shadowOf(reg).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.car.club.fileprovider", out.getAuthority());
        try (FileOutputStream f = new FileOutputStream(reg.photoPath)) {
            f.write(idCard());
        }
        // No camera returns, so the result is delivered by hand with request code 10007; the OCR
        // reply fills name, ID number and age.
        reg.onActivityResult(10007, Activity.RESULT_OK, null);
        idle();
        assertEquals("陈静", reg.nameEt.getText().toString());
        assertEquals("330106199203041228", reg.idCardEt.getText().toString());
        // The age shown is the age field of the ID-card JSON, 34.
        assertEquals("34", reg.ageTv.getText().toString());

        // The first submit has no SMS code and stops at that check; the second passes and sets
        // both the member's and the car's password to abc12345.
        click(reg, R.id.submit_bt);
        assertEquals("请输入短信验证码", toast());
        reg.phoneCodeEt.setText(backend.lastSmsCode("13800000009"));
        reg.pwEt.setText("abc12345");
        click(reg, R.id.submit_bt);
        assertTrue(confirm(reg).startsWith("注册成功"));
        assertEquals("陈静", member("13800000009").get("membername").getAsString());
        assertEquals("abc12345", backend.state().find("cars", "licensePlate", "浙B54321").get("_password").getAsString());

        // the new member logs in and completes the personal info
        LoginActivity login = follow(reg, LoginActivity.class);
        // Type 0 is the member form that the registration screen opens.
        assertEquals(0, login.loginType);
        login.phoneEt.setText("13800000009");
        login.pwEt.setText("abc12345");
        login.codeEt.setText(backend.captchaText(login.presenter.captchaUuid));
        login.checkBox.setChecked(true);
        click(login, R.id.members_bt);
        assertEquals("登录成功", confirm(login));
        // CollectionActivity is opened for the member now logged in; an empty form first fails the
        // name check.
        CollectionActivity col = open(CollectionActivity.class);
        click(col, R.id.submit_bt);
        assertEquals("请输入姓名", toast());
        // The photo from photo() goes in with request code 10008, its OCR fills the form, and the
        // second submit saves age 34.
        col.onActivityResult(10008, Activity.RESULT_OK, photo());
        idle();
        assertEquals("34", col.ageTv.getText().toString());
        click(col, R.id.submit_bt);
        assertEquals("补录成功", confirm(col));
        assertEquals("34", member("13800000009").get("age").getAsString());
    }

    @Test
    public void aSalesmanSignsUpAMemberAndGoesOnToPayment() {
        loginAsSalesman();
        RegisteredActivity reg = open(RegisteredActivity.class, "car", "{\"licensePlate\":\"浙C11111\"}");
        reg.phoneEt.setText("13800000008");
        reg.nameEt.setText("赵六");
        // The SMS code is put into the backend directly, skipping the captcha round.
        backend.state().smsCodes.put("13800000008", "246810");
        reg.phoneCodeEt.setText("246810");
        click(reg, R.id.submit_bt);
        // A salesman gets no success dialog: the next screen starts with source addMembers and the
        // car JSON, and the member is recorded as created by sales01.
        Intent home = shadowOf(reg).getNextStartedActivity();
        assertEquals("addMembers", home.getStringExtra("source"));
        assertTrue(home.getStringExtra("json").contains("浙C11111"));
        assertEquals("sales01", member("13800000008").get("createBy").getAsString());
    }

    @Test
    public void retrievingAPasswordSetsTheNewOneAndOpensTheMemberLogin() throws Exception {
        RetrievePasswordActivity rp = open(RetrievePasswordActivity.class);
        // Submitting with no phone stops at the first check.
        click(rp, R.id.submit_bt);
        assertEquals("请输入手机号", toast());
        rp.phoneEt.setText(MEMBER_PHONE);
        click(rp, R.id.get_code_bt);
        assertFalse(rp.getCodeBt.isEnabled());
        answerCaptcha();
        rp.phoneCodeEt.setText(backend.lastSmsCode(MEMBER_PHONE));
        rp.pwEt.setText("newpass99");
        click(rp, R.id.submit_bt);
        assertEquals("密码找回成功", confirm(rp));
        assertEquals(0, follow(rp, LoginActivity.class).loginType);
        assertEquals("newpass99", member(MEMBER_PHONE).get("_password").getAsString());
        // Restores the shared member password so later logins with 123456 still pass.
        member(MEMBER_PHONE).addProperty("_password", "123456");
    }

    @Test
    public void memberChangesItsOwnAndItsCarsPasswordFromSettings() throws Exception {
        loginAsMember();
        SettingActivity set = open(SettingActivity.class);
        // The version shown comes from the app's build.
        assertEquals("1.1.2", set.versionNameTv.getText().toString());
        // Tapping the switch turns the message sound off in the local user record.
        set.switchBt.performClick();
        assertFalse(user().isMessageSoundOn());
        // The latest dialog before the click is kept, so a different one afterwards proves the
        // update check opened its own.
        Dialog before = ShadowDialog.getLatestDialog();
        click(set, R.id.update_apk_bt);
        assertNotEquals(before, ShadowDialog.getLatestDialog());
        click(set, R.id.update_ps_bt);
        UpdatePassWordActivity up = follow(set, UpdatePassWordActivity.class);
        up.oldPsEd.setText("123456");
        // 12345678 is digits only and breaks the two-kinds rule; abcd1234 mixes letters and digits
        // and passes.
        up.newPsEt.setText("12345678");
        click(up, R.id.submit_bt);
        assertEquals("密码为8~16位数字,英文,符号至少两种组合的字符", toast());
        up.newPsEt.setText("abcd1234");
        click(up, R.id.submit_bt);
        assertEquals("密码修改成功", confirm(up));
        assertEquals("abcd1234", member(MEMBER_PHONE).get("_password").getAsString());
        // Puts the member password back, as in the retrieval test.
        member(MEMBER_PHONE).addProperty("_password", "123456");

        click(set, R.id.update_car_ps_bt);
        UpdatePassWordActivity car = follow(set, UpdatePassWordActivity.class);
        assertEquals("修改会员车辆密码", car.titleTv.getText().toString());
        car.oldPsEd.setText("123456");
        car.newPsEt.setText("car12345");
        click(car, R.id.submit_bt);
        assertEquals("请选择修改车辆", toast());
        click(car, R.id.select_car_bt);
        click(car, R.id.select_car_bt);
        RecyclerView cars = car.carPopup.getContentView().findViewById(R.id.recycler_view);
        // The popup's list is never laid out by a window here, so it is measured and laid out by
        // hand to create its rows before the first is clicked.
        cars.measure(0, 0);
        cars.layout(0, 0, 480, 800);
        cars.getChildAt(0).performClick();
        assertEquals("浙A12345", car.carNoTv.getText().toString());
        click(car, R.id.submit_bt);
        assertEquals("密码修改成功", confirm(car));
        // The first car row is the backend car with id 1, plate 浙A12345, and its password is now
        // changed.
        assertEquals("car12345", backend.state().find("cars", "id", 1).get("_password").getAsString());
    }

    @Test
    public void salesmanChangesPasswordAndPhoneInUserSecurity() throws Exception {
        loginAsSalesman();
        UserSecurityActivity us = open(UserSecurityActivity.class);
        assertEquals("13900000001", us.phoneTv.getText().toString());
        click(us, R.id.update_phone_bt);
        us.phoneEditText.setText("13900000099");
        // Confirming the phone dialog updates the screen, the local user and the backend record of
        // sales01.
        click(us.phoneDialog, R.id.confirm_bt);
        assertEquals("13900000099", us.phoneTv.getText().toString());
        assertEquals("13900000099", user().getPhone());
        assertEquals("13900000099", backend.state().find("users", "username", "sales01").get("phone").getAsString());

        click(us, R.id.update_ps_bt);
        UpdatePassWordActivity up = follow(us, UpdatePassWordActivity.class);
        up.oldPsEd.setText("123456");
        up.newPsEt.setText("abcd1234");
        click(up, R.id.submit_bt);
        assertEquals("密码修改成功", confirm(up));
    }

    @Test
    public void myTabShowsTheMemberAndCountersAndLogoutClearsTheUser() throws Exception {
        loginAsMember();
        // Adds a reserved service for member 1, state 0 and a future date; the my tab then shows 1
        // ordered and hides the service counter.
        backend.state().list("services").add(JsonParser.parseString("{id:9,_memberId:1,state:0,_reserve:true,appointmentDate:'2099-01-01'}").getAsJsonObject());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        com.car.club.fragment.my.MyFragment my = home.get().myFragment;
        assertEquals("张三", my.nameTv.getText().toString());
        assertEquals("LV1", my.levelTv.getText().toString());
        assertEquals("1", my.orderedNumTv.getText().toString());
        assertEquals(View.GONE, my.serviceNumTv.getVisibility());
        // The token is kept to check afterwards that the backend dropped it on logout.
        String token = user().getToken();

        my.getView().findViewById(R.id.exit_bt).performClick();
        idle();
        // left_tv confirms the logout dialog; the screen then starts itself again with source out.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_tv).performClick();
        idle();
        assertEquals("out", shadowOf(home.get()).getNextStartedActivity().getStringExtra("source"));
        // That intent is delivered back to the live HomeActivity through newIntent, where it
        // clears the local user and the backend token.
        home.newIntent(new Intent().putExtra("source", "out"));
        idle();
        assertNull(user());
        assertNull(backend.state().tokens.get(token));
    }

    @Test
    public void salesmanLogoutReturnsToTheMemberHome() throws Exception {
        loginAsSalesman();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        home.get().salesmanMyFragment.getView().findViewById(R.id.exit_bt).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.left_tv).performClick();
        idle();
        // The intent the logout started is fed back to the same HomeActivity; afterwards the
        // salesman navigator is hidden.
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        idle();
        assertNull(user());
        assertEquals(View.GONE, home.get().findViewById(R.id.salesman_navigator).getVisibility());
    }

    @Test
    public void personalCentreLoadsTheProfileEditsTheNickAndUploadsTheAvatar() throws Exception {
        loginAsMember();
        PersonalCenterActivity pc = open(PersonalCenterActivity.class);
        assertEquals("小张", pc.nickTv.getText().toString());
        assertEquals("工程师", pc.occuptionTv.getText().toString());
        click(pc, R.id.nick_bt);
        pc.inputEt.setText("老张");
        // dialog4 holds the nick field; confirming saves the nick on screen and in the backend.
        click(pc.dialog4, R.id.confirm_bt);
        assertEquals("老张", pc.nickTv.getText().toString());
        assertEquals("老张", member(MEMBER_PHONE).get("nick").getAsString());

        click(pc, R.id.update_head_img);
        click(ShadowDialog.getLatestDialog(), R.id.album_bt);
        // The album button starts the picker for result with request code 188; the test then
        // returns a cropped LocalMedia itself.
        assertEquals(188, shadowOf(pc).getNextStartedActivityForResult().requestCode);
        // the picker hands back the cropped image
        File f = File.createTempFile("avatar", ".png");
        // An empty file is enough for the upload, which the backend stores under avatar/m1-1.jpg.
        new FileOutputStream(f).close();
        LocalMedia m = new LocalMedia();
        m.setCut(true);
        m.setCutPath(f.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        pc.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", list));
        idle();
        // The local user's avatar now points at the uploaded key, and the backend holds that file.
        assertTrue(user().getAvatar().endsWith("avatar/m1-1.jpg"));
        assertTrue(backend.state().files.containsKey("avatar/m1-1.jpg"));
    }
}
