/*
 * Splash screen that shows an advertisement image, counts down, and then opens HomeActivity and
 * finishes itself. onCreate binds the views and asks the presenter to load the ad. loadImage then
 * either shows the skip control and starts a one-second Timer countdown, or, if the image fails,
 * posts homeRunnable to run after three seconds. Each route (the countdown reaching zero, the skip
 * button, or the delayed runnable) sets launched, requests the runtime permissions, starts
 * HomeActivity and finishes. These paths share the launched flag, countdown, timer and handler,
 * and onDestroy cancels the timer and the pending runnable.
 */
package com.car.club.acvtivity.startPager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.car.club.R;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import app.model.MenuItem;
import app.startpager.StartPagerPresenter;

import app.common.android.util.StatusBarUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class StartPagerActivity extends FragmentActivity {
    @BindView(R.id.img)
    public ImageView imageView;
    @BindView(R.id.skip_ll)
    public LinearLayout skipLl;
    @BindView(R.id.skip_tv)
    public TextView skipTv;


    /**
     * Created in onCreate only after the brought-to-front check, so it stays null when the
     * activity exits early.
     */
    public StartPagerPresenter presenter;

    /**
     * Requested together by requestPermissions, which each home-launch path calls just before
     * starting HomeActivity.
     */
    public String [] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE
    };

    public Handler handler = new Handler();
    public RxPermissions rxPermissions;
    public Dialog  dialog;
    /**
     * Seconds left on the skip label. It drops by one per timer tick, so it reaches 0 after five
     * ticks, about five seconds after the image appears.
     */
    public int countdown = 5;
    public boolean launched;//是否已经调到HomeActivity
    public Timer timer;
    public TimerTask timerTask;
    public MenuItem homeAdv;
    /**
     * Fallback route used by goHomeDelayed when the ad image fails to load; it leaves the timer
     * alone, since the countdown only starts on a successful load.
     */
    public Runnable homeRunnable = new Runnable() {
        @Override
        public void run() {
            launched = true;
            requestPermissions();
            startActivity(new Intent(StartPagerActivity.this, HomeActivity.class));
            finish();
        }
    };

    @OnClick({R.id.skip_ll, R.id.img})
    public void click(View v) {
        // The ad is read from the presenter again on every tap, so a tap before loading finishes
        // sees whatever the presenter holds at that moment, possibly null.
        homeAdv = presenter.getHomeAdv();
        switch (v.getId()) {
            case R.id.skip_ll:
                // The countdown > 0 check keeps the skip button from launching again once the
                // timer has reached 0 and started HomeActivity. Timers are cancelled first so no
                // tick runs after this path.
                if (countdown > 0) {
                    cancelTimers();
                    launched = true;
                    requestPermissions();
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
                break;
            case R.id.img:
                if (homeAdv != null && homeAdv.getPath() != null) {
                    Intent intent;
                    // Frame-type ads open the URL in an outside viewer through ACTION_VIEW; other
                    // ads open in WebViewActivity with the URL and title as extras. The splash
                    // stays open in both cases.
                    if (homeAdv.isIFrame()) {
                        Uri uri = Uri.parse(homeAdv.getPath());
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    } else {
                        intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", homeAdv.getPath());
                        intent.putExtra("title", homeAdv.getTitle());
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_pager);
        // Brought to the front of an existing task: don't show the start page again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Binding happens only after the early exit, so on that path the views and the presenter
        // stay null.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(getWindow());
        if (StatusBarUtil.canSetDarkText())
            StatusBarUtil.setDarkText(getWindow(), false);
        presenter = new StartPagerPresenter(this);
        presenter.loadHomeAdv();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a delayed home launch from firing after the activity
        // is gone.
        if (handler != null) {
            handler.removeCallbacks(homeRunnable);
            handler = null;
        }
        if (rxPermissions != null) {
            rxPermissions = null;
        }
        cancelTimers();
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back presses are swallowed, so the screen can only be left through the countdown, the skip
     * button or the fallback delay.
     */
    @Override
    public void onBackPressed() {

    }


    public final void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public final void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    public final void requestPermissions() {

        // A new RxPermissions is created on each call; the grant result is read and not acted on.
        rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission result) throws Exception {
                boolean granted = result.granted;
            }
        });
    }

    public void goHomeDelayed() {
        handler.postDelayed(homeRunnable, 3000);
    }

    public void loadImage(String path) {
        Glide.with(this)
                .load(path)
                .placeholder(R.drawable.start)
                .error(R.drawable.start)
                .into(new ImageViewTarget<Drawable>(imageView) {
                    // Left empty so the target never sets the drawable itself; onResourceReady
                    // sets the image directly instead.
                    @Override
                    public void setResource(Drawable resource) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        imageView.setImageDrawable(resource);
                        // The skip control and the countdown appear only after a successful load.
                        setSkipVisibility(View.VISIBLE);
                        startCountdown();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure there is no countdown; the error drawable stays and the home
                        // screen opens three seconds later through homeRunnable.
                        goHomeDelayed();
                    }
                });
    }

    public void setSkipVisibility(int visibility) {
        skipLl.setVisibility(visibility);
    }

    public void startCountdown() {
        // The timer and its task are created only when absent and are reused otherwise;
        // cancelTimers nulls both.
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The decrement, the UI update and the 0 check run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick that was queued before another path launched Home is ignored
                            // here, so HomeActivity is not started twice.
                            if (launched) {
                                return;
                            }
                            countdown--;
                            skipTv.setText(countdown +"");
                            // Example: starting at 5, the ticks at 1s, 2s, 3s, 4s and 5s show 4,
                            // 3, 2, 1 and 0, and the fifth tick launches Home.
                            if (countdown == 0) {
                                cancelTimers();
                                launched = true;
                                requestPermissions();
                                startActivity(new Intent(StartPagerActivity.this, HomeActivity.class));
                                finish();
                            }
                        }
                    });
                }
            };
        }

        // The first tick comes after one second and then one every second, on the timer's
        // background thread.
        timer.schedule(timerTask, 1000, 1000);
    }

}
