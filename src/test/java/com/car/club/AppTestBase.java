package com.car.club;

import org.robolectric.shadows.ShadowToast;
import org.junit.Before;
import org.junit.After;
import android.widget.Toast;
import android.view.View;
import android.widget.TextView;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import app.ui.dialog.DatabaseManager;
import com.car.club.acvtivity.Login.LoginActivity;
import com.suciz.u1000.U1000Service;
import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import h.e.a.rx.HttpResultSubscriber;
import h.e.a.rx.RxBus;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Runs the app under Robolectric against the backend stand-in; requests run in line, replies come through the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MEMBER_PHONE = "13800000001";
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.shutdown();
    }

    @Before
    public void inlineIoAndClicksEnabled() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // ButterKnife's click debounce is static and re-armed through the main looper; a test that ends on a click leaves it shut
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // static state that outlives a test: the bus that earlier screens still listen on, the database session,
        // FileProvider's cached roots and the mini programs that the stand-in SDK released and runs
        RxBus.getInstance().reset();
        DatabaseManager.getInstance().close();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.<Set<?>>getField(DCUniMPSDK.getInstance(), "released").clear();
        DCUniMPSDK.getInstance().closeCurrentApp();
    }

    @After
    public void resetRxAndDatabase() {
        RxJavaPlugins.reset();
        DatabaseManager.getInstance().close();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the app's own threads (Glide, timers) run until the condition holds, 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Starts the launcher activity that the manifest names, as the phone's launcher would. */
    protected static ActivityController<?> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Follows the next activity that the given one started. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Logs in as the stand-in's member through the app's login screen (phone, password, captcha). */
    protected static void loginAsMember() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 0)).setup().get();
        idle();
        login.phoneEt.setText(MEMBER_PHONE);
        login.pwEt.setText("123456");
        login.codeEt.setText(backend.captchaText(backend.lastCaptchaUuid()));
        login.checkBox.setChecked(true);
        login.findViewById(R.id.members_bt).performClick();
        idle();
        assertEquals(MEMBER_PHONE, DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L).getPhone());
    }

    /** Logs in as the stand-in's salesman through the app's login screen, with the USB lock plugged in and allowed. */
    protected static void loginAsSalesman() {
        Context context = RuntimeEnvironment.getApplication();
        U1000Service usb = Robolectric.buildService(U1000Service.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, U1000Service.class), usb.onBind(null));
        UsbDevice lock = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(lock, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(lock, "mVendorId", 0x1241);
        ReflectionHelpers.setField(lock, "mProductId", 0xE001);
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(lock, true);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 1)).setup().get();
        idle();
        login.phoneEt.setText("sales01");
        login.pwEt.setText("123456");
        login.codeEt.setText(backend.captchaText(backend.lastCaptchaUuid()));
        login.findViewById(R.id.business_bt).performClick();
        // the system's answer to the lock's permission request
        context.sendBroadcast(new Intent("com.suciz.u1000.USB_PERMISSION").setPackage(context.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, lock).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        idle();
        assertEquals(1, DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L).getQuantity());
    }

    /** The text of the app's latest toast (its own layout, tv_content), or null. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** A photo of an ID card, whose fields the stand-in's OCR reads. */
    protected static byte[] idCard() throws Exception {
        return Backend.qrCode("{\"name\":\"陈静\",\"idNum\":\"330106199203041228\",\"age\":34,\"sex\":\"女\"}", 400);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Records what a request delivered. */
    public static class Result<T> extends HttpResultSubscriber<T> {
        public T data;
        public Throwable error;
        public int code;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFailure(Throwable e, int code) {
            this.error = e;
            this.code = code;
        }
    }
}
