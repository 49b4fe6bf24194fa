package com.car.club;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.dialog.DatabaseManager;
import com.car.club.acvtivity.Login.LoginActivity;
import backend.Backend;
import h.e.a.rx.HttpResultSubscriber;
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
    public void inlineIo() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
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
