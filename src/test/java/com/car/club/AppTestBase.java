package com.car.club;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.DatabaseManager;
import backend.Backend;
import h.e.a.rx.HttpResultSubscriber;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Runs the app under Robolectric against the backend stand-in; requests run in line, replies come through the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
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
