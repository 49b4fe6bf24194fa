/*
 * Hosts the app's main screen: four stacked FrameLayouts act as tabs, each holding one fragment,
 * and a bottom navigator bar picks which layout is visible. Which fragment set and which navigator
 * bar are used depends on getCurrentUserId(): value 0, or being logged out, gets the member set,
 * and value 1 gets the salesman set. currentTab (0 home, 1 stores or members, 2 message, 3 my) is
 * the shared state every select method reads to hide the previous tab and then overwrites. RxBus
 * subscriptions made during initView drive connection banners, unread dots and notice dialogs,
 * while onNewIntent routes a "source" extra through handlePushIntent to re-layout the screen after
 * login, logout, payment or order submission.
 */
package com.car.club.acvtivity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.ordered_record.OrderedRecordActivity;
import com.car.club.acvtivity.pay.PayActivity;
import com.car.club.acvtivity.service_record.ServiceRecordActivity;
import com.car.club.fragment.home.HomeFragment;
import com.car.club.fragment.message.MessageFragment;
import com.car.club.fragment.my.MyFragment;
import com.car.club.fragment.salesman.members.MembersFragment;
import com.car.club.fragment.stores.StoresFragment;
import com.car.club.service.WebSocketService;
import com.car.club.util.MediaPlayerUtil;
import com.google.gson.Gson;
import com.zeusee.main.lpr.jni.PlateRecognition;

import app.ServerUrls;
import app.model.AreaInfo;
import app.model.CityItem;
import app.model.ConnectionEvent;
import app.model.DictOption;
import app.model.MessageInfo;
import app.model.OrderChangedEvent;
import h.e.a.rx.RxBus;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.SpUtils;
import app.ui.dialog.SystemUtils;
import util.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies isLoggedIn, getCurrentUserId, getCurrentUser, showToast,
 * showDialog, dismissDialog, hideKeyboard, checkUpdate and updateChecked as used below.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Member navigator views. Each tab has an icon, a label and a FrameLayout holding that tab's
     * fragment; the select methods mark the chosen tab by swapping the icon resource and setting
     * the label to the statusBar color, and reset the others to gray.
     */
    @BindView(R.id.home_img)
    public ImageView homeImg;
    @BindView(R.id.home_tt)
    public TextView homeTT;
    @BindView(R.id.home_fragment)
    public FrameLayout home_fragment;
    @BindView(R.id.stores_img)
    public ImageView storesImg;
    @BindView(R.id.stores_tt)
    public TextView storesTT;
    @BindView(R.id.stores_fragment)
    public FrameLayout stores_fragment;
    @BindView(R.id.message_img)
    public ImageView messageImg;
    @BindView(R.id.message_tt)
    public TextView messageTT;
    @BindView(R.id.message_fragment)
    public FrameLayout message_fragment;
    @BindView(R.id.my_img)
    public ImageView myImg;
    @BindView(R.id.my_tt)
    public TextView myTT;
    @BindView(R.id.my_fragment)
    public FrameLayout my_fragment;
    /**
     * Unread dot on the member message tab; selectMessageTab hides it and the chat subscription
     * shows it again.
     */
    @BindView(R.id.red_point)
    public TextView redPoint;
    /**
     * Unread dot on the salesman message tab, handled the same way by selectSalesmanMessageTab and
     * the chat subscription.
     */
    @BindView(R.id.red_point1)
    public TextView redPoint1;

    /**
     * Salesman navigator views. The salesman bar has its own icons and labels but drives the same
     * four FrameLayouts as the member bar.
     */
    @BindView(R.id.s_home_img)
    public ImageView sHomeImg;
    @BindView(R.id.s_home_tt)
    public TextView sHomeTT;
    @BindView(R.id.members_img)
    public ImageView membersImg;
    @BindView(R.id.members_tt)
    public TextView membersTT;
    @BindView(R.id.s_message_img)
    public ImageView sMessageImg;
    @BindView(R.id.s_message_tt)
    public TextView sMessageTT;
    @BindView(R.id.s_my_img)
    public ImageView sMyImg;
    @BindView(R.id.s_my_tt)
    public TextView sMyTT;
    /**
     * updateNavigator shows one of these two bars and hides the other, matching the fragment set
     * built by initFragments.
     */
    @BindView(R.id.salesman_navigator)
    public View salesmanNavigator;
    @BindView(R.id.members_navigator)
    public View membersNavigator;

    /**
     * Index of the visible tab, 0 to 3. The select methods hide only the layout matching this
     * value, so it must always agree with which FrameLayout is visible; it starts at 0 because the
     * home layout is the one shown first.
     */
    public int currentTab = 0;
    /**
     * Static, so it is shared by every instance of this activity; exit() sets it and mainHandler
     * clears it.
     */
    public static boolean exitPending;
    /**
     * Bound to the main looper; any message it receives clears exitPending, and exit() posts one
     * with a 2000 ms delay to close the double-press window.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending=false;
        }
    };

    /**
     * initFragments assigns only the set it builds, so the fields of the other role keep whatever
     * they last held, and stay null if that set was never built.
     */
    public HomeFragment homeFragment;
    public com.car.club.fragment.salesman.home.HomeFragment salesmanHomeFragment;
    public StoresFragment storesFragment;
    public MembersFragment membersFragment;
    public MessageFragment messageFragment;
    public com.car.club.fragment.salesman.message.MessageFragment salesmanMessageFragment;
    public MyFragment myFragment;
    public com.car.club.fragment.salesman.my.MyFragment salesmanMyFragment;
    /**
     * Holds the three RxBus subscriptions made in subscribeEvents; onDestroy clears and disposes
     * it.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The same subscriptions are also kept one by one so onDestroy can dispose each directly and
     * null it.
     */
    public Disposable connectionSubscription;
    public Disposable chatMessageSubscription;
    public Disposable pushSubscription;
    /**
     * Parses the "json" extra into a DictOption for the "moreService" source.
     */
    public Gson gson = new Gson();
    public Dialog agreementDialog;
    /**
     * At most one notice dialog is kept; showNotifyDialog cancels the previous one before creating
     * the next.
     */
    public Dialog notifyDialog;
    /**
     * Last "source" extra read by onNewIntent; handlePushIntent switches on this field rather than
     * re-reading the intent.
     */
    public String source;

    /**
     * Recursively copies an asset path to a file-system path. AssetManager.list returns the
     * children of an asset directory, so a non-empty result means create the directory and recurse
     * into each child; an empty result means treat the path as a file and stream it. For example,
     * copyAssets(ctx, "car", "/s/car") with one child "m" creates /s/car and recurses with
     * ("car/m", "/s/car/m"). Any exception is printed and swallowed, so a partial copy gives the
     * caller no signal.
     */
    public void copyAssets(Context context, String assetDir,
                           String dir) {
        try {
            String[] files = context.getAssets().list(assetDir);
            if (files.length > 0) {
                // mkdir creates only the last level, so the parent of dir must already exist; its
                // result is ignored, and an existing directory is fine.
                new File(dir).mkdir();
                for (String file : files)
                    copyAssets(context, assetDir + "/" + file, dir + "/"
                            + file);
                // Returns here so a directory path is never opened as a file below.
                return;
            }
            // An empty asset directory also reaches here; open then throws and the outer catch
            // swallows it.
            InputStream in = context.getAssets().open(assetDir);
            try {
                // FileOutputStream truncates any existing file, so each run overwrites earlier
                // copies. The nested try/finally blocks close the input stream even when this
                // constructor throws.
                FileOutputStream out = new FileOutputStream(new File(dir));
                try {
                    // Copies in 1024-byte chunks until read returns -1, writing only the count
                    // actually read because the last chunk is usually partial.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the JPush alias, using the same sequence number 1 that setPushAlias uses when
     * setting it.
     */
    public final void clearAlias(){
        JPushInterface.deleteAlias(this, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because ButterKnife binds the views it contains.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        // Runs on the main thread during every creation, so the asset copy happens again each time
        // the activity is created.
        initPlateModel();
    }

    /**
     * Switches to the stores tab first and then hands the chosen service to the stores fragment;
     * this relies on the member fragment set, where storesFragment exists.
     */
    public void handleMoreService(DictOption dict) {
        selectStoresTab();
        storesFragment.setSelectedService(dict);
    }

    /**
     * Double-press exit. The first back press sets the flag, shows a toast asking for a second
     * press and schedules the flag to clear after 2000 ms; a press inside that window finishes the
     * activity and ends the process with System.exit(0). For example, presses at 0 ms and 1500 ms
     * exit, while presses at 0 ms and 2500 ms show the toast twice.
     */
    public final void exit() {
        if (!exitPending) {
            exitPending = true;
            showToast("再按一次后退键退出程序", Toast.LENGTH_SHORT);
            mainHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            this.finish();
            System.exit(0);
        }
    }

    /**
     * Builds one fragment set into the four containers. It uses replace, so calling it again after
     * a role change swaps out the fragments already there. A logged-in user id other than 0 or 1
     * adds nothing, and the transaction commits empty.
     */
    public final void initFragments(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (isLoggedIn()) {
            int currentUserId = getCurrentUserId();
            if(currentUserId==0){
                // 创建并添加Fragment
                homeFragment = new HomeFragment();
                storesFragment = new StoresFragment();
                messageFragment = new MessageFragment();
                myFragment = new MyFragment();
                ft.replace(R.id.home_fragment, homeFragment);
                ft.replace(R.id.stores_fragment, storesFragment);
                ft.replace(R.id.message_fragment, messageFragment);
                ft.replace(R.id.my_fragment, myFragment);
            }else if(currentUserId==1){
                salesmanHomeFragment = new com.car.club.fragment.salesman.home.HomeFragment();
                membersFragment = new MembersFragment();
                salesmanMessageFragment = new com.car.club.fragment.salesman.message.MessageFragment();
                salesmanMyFragment = new com.car.club.fragment.salesman.my.MyFragment();
                ft.replace(R.id.home_fragment, salesmanHomeFragment);
                ft.replace(R.id.stores_fragment, membersFragment);
                ft.replace(R.id.message_fragment, salesmanMessageFragment);
                ft.replace(R.id.my_fragment, salesmanMyFragment);
            }

        }else{
            // 创建并添加Fragment
            homeFragment = new HomeFragment();
            storesFragment = new StoresFragment();
            messageFragment = new MessageFragment();
            myFragment = new MyFragment();
            ft.replace(R.id.home_fragment, homeFragment);
            ft.replace(R.id.stores_fragment, storesFragment);
            ft.replace(R.id.message_fragment, messageFragment);
            ft.replace(R.id.my_fragment, myFragment);
        }
        // commit() only schedules the transaction, so the fragments attach later on the main
        // thread; the fields above are assigned immediately, but the fragments' views are not
        // ready when this returns.
        ft.commit();

    }

    /**
     * Uses the same branching as initFragments so the visible bar matches the fragment set; a
     * logged-in id other than 0 or 1 leaves both bars as they were.
     */
    public final void updateNavigator(){
        if (isLoggedIn()) {
            int currentUserId = getCurrentUserId();
            if(currentUserId==0){
                membersNavigator.setVisibility(View.VISIBLE);
                salesmanNavigator.setVisibility(View.GONE);
            }else if(currentUserId==1){
                membersNavigator.setVisibility(View.GONE);
                salesmanNavigator.setVisibility(View.VISIBLE);
            }

        }else{
            membersNavigator.setVisibility(View.VISIBLE);
            salesmanNavigator.setVisibility(View.GONE);
        }
    }

    /**
     * The assets must be copied before init, because the recognizer is initialized from the copied
     * directory. Copy errors are swallowed, so init can run on an incomplete directory.
     */
    public void initPlateModel(){
        String path = getStoragePath(this)+ File.separator + "car";
        copyAssets(this, "car", path);
        PlateRecognition.getInstance().init(path);
    }

    public void showNotifyDialog(String title,String content) {
        // Cancels any dialog still open so only one notice shows; a newer push replaces an older
        // one.
        if (notifyDialog != null) {
            notifyDialog.cancel();
            notifyDialog = null;
        }
        // The listener reads the field when clicked, so it closes whichever dialog is current and
        // nulls the field.
        notifyDialog = DialogFactory.createNotifyDialog(this, title, content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notifyDialog != null) {
                    notifyDialog.cancel();
                    notifyDialog = null;
                }
            }
        });
        notifyDialog.show();
    }

    /**
     * Order matters: the views must be bound before updateNavigator changes their visibility, and
     * before the subscriptions created in subscribeEvents can touch the red dots.
     */
    public final void initView(){
        ButterKnife.bind(this);
        initFragments();
        updateNavigator();
        subscribeEvents();
        showAgreementIfNeeded();
        int currentUserId = getCurrentUserId();
        switch (currentUserId){
            // User id -1 gets the same wiring as 0; this branch dereferences storesFragment and
            // homeFragment from the member set.
            case 0:
            case -1:
                //监听城市
                storesFragment.setOnCityListener(new StoresFragment.OnCityChangedListener(){
                    @Override
                    public void onCityChanged(String cityName) {
                        // Fills the home fragment's city texts only while they are empty, so the
                        // first city reported by the stores fragment wins and later changes do not
                        // overwrite a city already shown.
                        if(TextUtils.isEmpty(homeFragment.getCityText())){
                            homeFragment.setCityText(cityName);
                        }
                        if(TextUtils.isEmpty(homeFragment.getFloatCityText())){
                            homeFragment.setFloatCityText(cityName);
                        }
                    }
                });
                // The push alias is set only for a logged-in user: the member alias here, the
                // salesman alias in the next case.
                if (isLoggedIn()) {
                    setPushAlias(getCurrentUser().getMemberAlias());
                }
                break;
            case 1:
                if (isLoggedIn()) {
                    setPushAlias(getCurrentUser().getSalesmanAlias());
                }
                break;

        }

    }

    /**
     * Registers the given string as the device's JPush alias with sequence number 1; clearAlias
     * removes it with the same sequence number.
     */
    public final void setPushAlias(String phone) {
        JPushInterface.setAlias(this, 1, phone);

    }

    /**
     * Subscribes to three RxBus event types. Each handler touches views or dialogs, so it posts
     * its work with runOnUiThread, which runs it at once if already on the UI thread. All three
     * handles also go into disposables.
     */
    public final void subscribeEvents() {
        connectionSubscription = RxBus.getInstance().toObservable(ConnectionEvent.class)
                .subscribe(new Consumer<ConnectionEvent>() {
                    @Override
                    public void accept(final ConnectionEvent connectionEvent) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Type codes: 0 relaunches HomeActivity with source "out", the
                                // value handlePushIntent handles as logout, and logs that the
                                // token expired; 1 and 2 show the reconnection banner; 3 hides it.
                                // Any other type is ignored.
                                switch (connectionEvent.getType()){
                                    case 0:
                                        LogUtil.log("TAG","tokent失效收到了！！！！");
                                        Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                                        intent.putExtra("source","out");
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        LogUtil.log("TAG","chat链接异常");
                                        // The role is read when the event arrives, so after a role
                                        // switch the banner goes to the current role's message
                                        // fragment; the null checks cover the role whose fragment
                                        // was never built.
                                        int currentUserId = getCurrentUserId();
                                        switch (currentUserId){
                                            case 0:
                                                if (messageFragment != null) {
                                                    messageFragment.setReconnectionVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 1:
                                                if (salesmanMessageFragment != null) {
                                                    salesmanMessageFragment.setReconnectionVisibility(View.VISIBLE);
                                                }
                                                break;
                                        }
                                        break;
                                    case 2:
                                        LogUtil.log("TAG","chat链接断开");
                                        currentUserId = getCurrentUserId();
                                        switch (currentUserId){
                                            case 0:
                                                if (messageFragment != null) {
                                                    messageFragment.setReconnectionVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 1:
                                                if (salesmanMessageFragment != null) {
                                                    salesmanMessageFragment.setReconnectionVisibility(View.VISIBLE);
                                                }
                                                break;
                                        }
                                        break;
                                    case 3:
                                        LogUtil.log("TAG","链接成功");
                                        currentUserId = getCurrentUserId();
                                        switch (currentUserId){
                                            case 0:
                                                if (messageFragment != null) {
                                                    messageFragment.setReconnectionVisibility(View.GONE);
                                                }
                                                break;
                                            case 1:
                                                if (salesmanMessageFragment != null) {
                                                    salesmanMessageFragment.setReconnectionVisibility(View.GONE);
                                                }
                                                break;
                                        }
                                        break;
                                }
                            }
                        });
                    }
                });
        chatMessageSubscription = RxBus.getInstance().toObservable(MessageInfo.class)
                .subscribe(new Consumer<MessageInfo>() {
                    @Override
                    public void accept(final MessageInfo message) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Routing by message type: "ALLIANCE" always lights the member
                                // dot; the SYSTEM, SERVICE and BROADCAST kinds light the dot of
                                // the current role; "MEMBER" lights the salesman dot;
                                // "uSeviceList" only reloads the home fragment's recent services.
                                // Unknown types do nothing.
                                switch (message.getMsgType()){
                                    case "ALLIANCE":
                                        redPoint.setVisibility(View.VISIBLE);
                                        if (messageFragment != null) {
                                            messageFragment.autoRefresh();
                                        }
                                        // isLoggedIn is checked first, so getCurrentUser is never
                                        // called for a logged-out user; the sound plays only when
                                        // the user's message-sound flag is on.
                                        if(isLoggedIn()&&getCurrentUser().isMessageSoundOn()){
                                            MediaPlayerUtil.getInstance(HomeActivity.this).play();
                                        }
                                        break;
                                    case "SYSTEM":
                                    case "SERVICE":
                                    case "BROADCAST_PAY_SUCCESS":
                                    case "BROADCAST":
                                        // An id other than 0 or 1 lights no dot here, but the
                                        // sound check below still runs.
                                        if(getCurrentUserId()==0){
                                            redPoint.setVisibility(View.VISIBLE);
                                            if (messageFragment != null) {
                                                messageFragment.autoRefresh();
                                            }
                                        }else if(getCurrentUserId()==1){
                                            redPoint1.setVisibility(View.VISIBLE);
                                            if (salesmanMessageFragment != null) {
                                                salesmanMessageFragment.autoRefresh();
                                            }
                                        }
                                        if(isLoggedIn()&&getCurrentUser().isMessageSoundOn()){
                                            MediaPlayerUtil.getInstance(HomeActivity.this).play();
                                        }
                                        break;
                                    case "MEMBER":
                                        redPoint1.setVisibility(View.VISIBLE);
                                        if (salesmanMessageFragment != null) {
                                            salesmanMessageFragment.autoRefresh();
                                        }
                                        if(isLoggedIn()&&getCurrentUser().isMessageSoundOn()){
                                            MediaPlayerUtil.getInstance(HomeActivity.this).play();
                                        }
                                        break;
                                    case "uSeviceList":
                                        if (homeFragment != null) {
                                            homeFragment.reloadRecentServices();
                                        }
                                        break;
                                }
                            }
                        });
                    }
                });
        // The push payload is a JSON string. Only messageType "SYSTEM" shows a notice dialog with
        // its title and message. A missing key or malformed JSON makes org.json throw
        // JSONException, which is printed, so nothing is shown.
        pushSubscription = RxBus.getInstance().toObservable(OrderChangedEvent.class)
                .subscribe(new Consumer<OrderChangedEvent>() {
                    @Override
                    public void accept(OrderChangedEvent orderChangedEvent) {
                        try {
                            JSONObject jsonObject = new JSONObject(orderChangedEvent.getMessage());
                            String messageType = jsonObject.getString("messageType");
                            switch (messageType) {
                                case "SYSTEM": {
                                    // Declared final so the runnable can capture them; the dialog
                                    // must be created on the UI thread.
                                    final String title = jsonObject.getString("title");
                                    final String message = jsonObject.getString("message");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showNotifyDialog(title,message);
                                        }
                                    });
                                }
                                break;

                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        disposables.add(pushSubscription);
        disposables.add(connectionSubscription);
        disposables.add(chatMessageSubscription);
    }

    /**
     * Clears the store map and starts the search for the city before switching to the stores tab.
     */
    public void openStoresCity(String city) {
        hideKeyboard();
        storesFragment.clearMap();
        storesFragment.searchStores(city);
        selectStoresTab();

    }

    /**
     * Resets the presenter's brands and selectedId before loading the district stores for the city
     * id. The AreaInfo passed to attachBrand is built from the same id and name, and the map is
     * cleared last.
     */
    public void selectStore(CityItem cityItem) {
        storesFragment.presenter.brands = null;
        storesFragment.presenter.selectedId = cityItem.getId();
        storesFragment.presenter.loadDistrictStores(cityItem.getId());
        storesFragment.showCityName(cityItem.getName());
        storesFragment.setCity(cityItem.getName());
        AreaInfo areaInfo = new AreaInfo();
        areaInfo.setId(cityItem.getId());
        areaInfo.setName(cityItem.getName());
        storesFragment.presenter.attachBrand(cityItem.getId(), areaInfo);
        storesFragment.clearMap();
    }

    @Override
    public void onDestroy() {
        // Closes the database and resets the bus, then disposes each subscription handle and
        // finally the composite. Disposing an already disposed RxJava Disposable does nothing, so
        // the double disposal is harmless.
        super.onDestroy();
        DatabaseManager.getInstance().close();
        RxBus.getInstance().reset();
        if (connectionSubscription != null) {
            connectionSubscription.dispose();
            connectionSubscription = null;
        }
        if (pushSubscription != null) {
            pushSubscription.dispose();
            pushSubscription = null;
        }
        if (chatMessageSubscription != null) {
            chatMessageSubscription.dispose();
            chatMessageSubscription = null;
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }
        // Clears the push alias, cancels both dialogs and stops WebSocketService whenever this
        // activity is destroyed, not only on logout.
        clearAlias();
        if (agreementDialog != null) {
            agreementDialog.cancel();
            agreementDialog = null;
        }
        if (notifyDialog != null) {
            notifyDialog.cancel();
            notifyDialog = null;
        }
        if(app.common.android.util.ServiceUtil.isRunning(WebSocketService.class)){
            stopService(new Intent(this, WebSocketService.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the stores area popup if one is open; only when none is open does it
        // go to the double-press exit. Returning true stops the default back handling, so back
        // never finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // salesman accounts have no stores fragment
            PopupWindow popupWindow = storesFragment != null ? storesFragment.areaPopup : null;
            if (popupWindow != null) {
                popupWindow.dismiss();
                storesFragment.areaPopup = null;
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra leaves source null, and an empty or null value skips handlePushIntent
        // entirely.
        try {
            source = intent.getStringExtra("source");
        } catch (Exception ignored) {

        }
        if(!TextUtils.isEmpty(source)){
            handlePushIntent(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for updates on each resume until updateChecked becomes true.
        if(!updateChecked){
            checkUpdate(false);
        }
        // Rechecked on every resume. Returning from the location settings with location switched
        // on reaches dismissDialog, which closes the prompt.
        if(!SystemUtils.isLocationEnabled(this)){
            showDialog("请开启位置信息开关", "开启", 0, "", View.GONE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemUtils.openLocationSettings(HomeActivity.this);
                }
            });
        }else{
            dismissDialog();
        }
    }

    /**
     * Every select method follows one pattern: show the target layout and mark its tab, hide only
     * the layout named by the old currentTab, then store the new index. For example, from
     * currentTab 2 this hides the message layout, resets its icon and label, and sets currentTab
     * to 0.
     */
    public final void selectHomeTab() {
        home_fragment.setVisibility(View.VISIBLE);
        homeImg.setImageResource(R.mipmap.home_selecter);
        homeTT.setTextColor(getResources().getColor(R.color.statusBar));
        if (currentTab == 1) {
            stores_fragment.setVisibility(View.GONE);
            storesImg.setImageResource(R.mipmap.stores_no_selecter);
            storesTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
            // Leaving the stores tab also resets the stores fragment's selection.
            storesFragment.resetSelection();
        }
        if (currentTab == 2) {
            message_fragment.setVisibility(View.GONE);
            messageImg.setImageResource(R.mipmap.message_no_selecter);
            messageTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 3) {
            my_fragment.setVisibility(View.GONE);
            myImg.setImageResource(R.mipmap.my_no_selecter);
            myTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        currentTab = 0;
        // Null-guarded because the salesman fragment set has no storesFragment.
        if (storesFragment != null) {
            storesFragment.clearAdapterSelection();
        }
        if (storesFragment != null) {
            if (storesFragment.areaPopup != null) {
                storesFragment.areaPopup.dismiss();
                storesFragment.areaPopup = null;
            }
        }
    }

    /**
     * Uses the salesman icons and leaves storesFragment alone, since the salesman set fills that
     * container with MembersFragment.
     */
    public final void selectSalesmanHomeTab(){
        home_fragment.setVisibility(View.VISIBLE);
        sHomeImg.setImageResource(R.mipmap.home_selecter);
        sHomeTT.setTextColor(getResources().getColor(R.color.statusBar));
        if (currentTab == 1) {
            stores_fragment.setVisibility(View.GONE);
            membersImg.setImageResource(R.mipmap.no_select_members_icon);
            membersTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 2) {
            message_fragment.setVisibility(View.GONE);
            sMessageImg.setImageResource(R.mipmap.message_no_selecter);
            sMessageTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 3) {
            my_fragment.setVisibility(View.GONE);
            sMyImg.setImageResource(R.mipmap.my_no_selecter);
            sMyTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        currentTab = 0;
    }

    /**
     * There is no guard for currentTab == 1, so calling this while already on stores just
     * reapplies the selected state; handleMoreService and openStoresCity rely on that.
     */
    public final void selectStoresTab() {
        if (currentTab == 0) {
            home_fragment.setVisibility(View.GONE);
            homeImg.setImageResource(R.mipmap.home_no_selecter);
            homeTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        stores_fragment.setVisibility(View.VISIBLE);
        storesImg.setImageResource(R.mipmap.stores_selecter);
        storesTT.setTextColor(getResources().getColor(R.color.statusBar));
        if (currentTab == 2) {
            message_fragment.setVisibility(View.GONE);
            messageImg.setImageResource(R.mipmap.message_no_selecter);
            messageTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 3) {
            my_fragment.setVisibility(View.GONE);
            myImg.setImageResource(R.mipmap.my_no_selecter);
            myTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        currentTab = 1;
        if (storesFragment != null) {
            if (storesFragment.areaPopup != null) {
                storesFragment.areaPopup.dismiss();
                storesFragment.areaPopup = null;
            }
        }
    }

    /**
     * In the salesman set the stores_fragment container holds MembersFragment, so this shows that
     * container.
     */
    public final void selectMembersTab(){
        if (currentTab == 0) {
            home_fragment.setVisibility(View.GONE);
            sHomeImg.setImageResource(R.mipmap.home_no_selecter);
            sHomeTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        stores_fragment.setVisibility(View.VISIBLE);
        membersImg.setImageResource(R.mipmap.select_members_icon);
        membersTT.setTextColor(getResources().getColor(R.color.statusBar));
        if (currentTab == 2) {
            message_fragment.setVisibility(View.GONE);
            sMessageImg.setImageResource(R.mipmap.message_no_selecter);
            sMessageTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 3) {
            my_fragment.setVisibility(View.GONE);
            sMyImg.setImageResource(R.mipmap.my_no_selecter);
            sMyTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        currentTab = 1;
    }

    public final void selectMessageTab() {
        if (currentTab == 0) {
            home_fragment.setVisibility(View.GONE);
            homeImg.setImageResource(R.mipmap.home_no_selecter);
            homeTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 1) {
            stores_fragment.setVisibility(View.GONE);
            storesImg.setImageResource(R.mipmap.stores_no_selecter);
            storesTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
            storesFragment.resetSelection();
        }
        message_fragment.setVisibility(View.VISIBLE);
        messageImg.setImageResource(R.mipmap.message_selecter);
        messageTT.setTextColor(getResources().getColor(R.color.statusBar));
        if (currentTab == 3) {
            my_fragment.setVisibility(View.GONE);
            myImg.setImageResource(R.mipmap.my_no_selecter);
            myTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        currentTab = 2;
        // Opening the tab clears the member unread dot and reloads the messages every time.
        redPoint.setVisibility(View.GONE);
        messageFragment.getPresenter().loadMessages();
        if (storesFragment != null) {
            storesFragment.clearAdapterSelection();
        }
        if (storesFragment != null) {
            if (storesFragment.areaPopup != null) {
                storesFragment.areaPopup.dismiss();
                storesFragment.areaPopup = null;
            }
        }
    }

    public final void selectSalesmanMessageTab(){
        if (currentTab == 0) {
            home_fragment.setVisibility(View.GONE);
            sHomeImg.setImageResource(R.mipmap.home_no_selecter);
            sHomeTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 1) {
            stores_fragment.setVisibility(View.GONE);
            membersImg.setImageResource(R.mipmap.no_select_members_icon);
            membersTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        message_fragment.setVisibility(View.VISIBLE);
        sMessageImg.setImageResource(R.mipmap.message_selecter);
        sMessageTT.setTextColor(getResources().getColor(R.color.statusBar));
        if (currentTab == 3) {
            my_fragment.setVisibility(View.GONE);
            sMyImg.setImageResource(R.mipmap.my_no_selecter);
            sMyTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        currentTab = 2;
        // Opening the tab clears the salesman unread dot and requests fresh data every time.
        redPoint1.setVisibility(View.GONE);
        salesmanMessageFragment.requestData();
    }

    public final void selectMyTab() {
        if (currentTab == 0) {
            home_fragment.setVisibility(View.GONE);
            homeImg.setImageResource(R.mipmap.home_no_selecter);
            homeTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 1) {
            stores_fragment.setVisibility(View.GONE);
            storesImg.setImageResource(R.mipmap.stores_no_selecter);
            storesTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
            storesFragment.resetSelection();
        }
        if (currentTab == 2) {
            message_fragment.setVisibility(View.GONE);
            messageImg.setImageResource(R.mipmap.message_no_selecter);
            messageTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        my_fragment.setVisibility(View.VISIBLE);
        myImg.setImageResource(R.mipmap.my_selecter);
        myTT.setTextColor(getResources().getColor(R.color.statusBar));
        currentTab = 3;
        // Reloads the services each time the tab opens, but only once the fragment's presenter
        // exists.
        if (myFragment != null && myFragment.getPresenter() != null) {
            myFragment.getPresenter().loadServices(false);
        }
        if (storesFragment != null) {
            storesFragment.clearAdapterSelection();
        }
        if (storesFragment != null) {
            if (storesFragment.areaPopup != null) {
                storesFragment.areaPopup.dismiss();
                storesFragment.areaPopup = null;
            }
        }
    }

    public final void selectSalesmanMyTab(){
        if (currentTab == 0) {
            home_fragment.setVisibility(View.GONE);
            sHomeImg.setImageResource(R.mipmap.home_no_selecter);
            sHomeTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 1) {
            stores_fragment.setVisibility(View.GONE);
            membersImg.setImageResource(R.mipmap.no_select_members_icon);
            membersTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        if (currentTab == 2) {
            message_fragment.setVisibility(View.GONE);
            sMessageImg.setImageResource(R.mipmap.message_no_selecter);
            sMessageTT.setTextColor(getResources().getColor(R.color.gray_2C2C2C));
        }
        my_fragment.setVisibility(View.VISIBLE);
        sMyImg.setImageResource(R.mipmap.my_selecter);
        sMyTT.setTextColor(getResources().getColor(R.color.statusBar));
        currentTab = 3;
    }

    /**
     * One handler serves both bars. Each tab switch is skipped when that tab is already current,
     * and the message and my tabs need a login. Logged-out users go to LoginActivity with type 0
     * from the member bar and type 1 from the salesman bar.
     */
    @OnClick({R.id.home_button, R.id.stores_button, R.id.message_button, R.id.my_button,R.id.s_home_button, R.id.s_message_button, R.id.s_my_button, R.id.members_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_button:
                if (currentTab != 0) {
                    selectHomeTab();
                }
                break;
            case R.id.stores_button:
                if (currentTab != 1) {
                    selectStoresTab();
                }
                break;
            case R.id.message_button:
                if (currentTab != 2) {
                    if (isLoggedIn()) {
                        selectMessageTab();

                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("type",0);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.my_button:
                if (currentTab != 3) {
                    if (isLoggedIn()) {
                        selectMyTab();
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("type",0);
                        startActivity(intent);

                    }
                }
                break;

            case R.id.s_home_button:
                if (currentTab != 0) {
                    selectSalesmanHomeTab();
                }
                break;
            case R.id.members_button:
                if (currentTab != 1) {
                    selectMembersTab();
                }
                break;
            case R.id.s_message_button:
                // Unlike the other buttons, this one does not check currentTab, so tapping it
                // again reruns selectSalesmanMessageTab and its requestData call.
                if (isLoggedIn()) {
                    selectSalesmanMessageTab();

                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
                break;
            case R.id.s_my_button:
                if (currentTab != 3) {
                    if (isLoggedIn()) {
                        selectSalesmanMyTab();
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("type",1);
                        startActivity(intent);

                    }
                }
                break;
        }
    }

    public final void showAgreementIfNeeded() {
        // The "agreement" preference defaults to false, so the dialog shows on every creation
        // until the user agrees.
        Boolean old = (Boolean) SpUtils.get(this, "agreement", false);
        if (!old) {
            agreementDialog = DialogFactory.showAgreementDialog(this, "同意", "退出",
                    ServerUrls.getSiteUrl() + "agreement.html?param=getAgreement", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Agree stores true for later launches; exit finishes the activity and
                            // ends the process. A click with any other id just closes the dialog
                            // without storing anything, so it shows again next time.
                            switch (v.getId()) {
                                case R.id.agree_bt:
                                    SpUtils.put(HomeActivity.this, "agreement", true);
                                    break;
                                case R.id.exit_bt:
                                    HomeActivity.this.finish();
                                    System.exit(0);
                                    break;
                            }
                            if (agreementDialog != null) {
                                agreementDialog.cancel();
                                agreementDialog = null;
                            }
                        }
                    });
            agreementDialog.show();
        }
    }

    /**
     * Reacts to the source stored by onNewIntent; values not listed here are ignored.
     */
    public final void handlePushIntent(Intent intent){
        switch (source){
            case "Login":
            case "binding":
                // After a member login, this hides the home login prompt, opens the my tab with
                // its refresh indicator on, sets the member push alias and starts WebSocketService
                // if it is not already running.
                homeFragment.setLoginVisibility(View.GONE);
                selectMyTab();
                myFragment.setRefreshing(true);
                setPushAlias(getCurrentUser().getMemberAlias());
                if(!app.common.android.util.ServiceUtil.isRunning(WebSocketService.class)){
                    startService(new Intent(this,WebSocketService.class));
                }
                break;
            case "ywLogin":
                // After a salesman login, this rebuilds the fragments and navigator before
                // selecting the salesman my tab. initFragments does not change currentTab, so the
                // old index decides which container selectSalesmanMyTab hides.
                initFragments();
                updateNavigator();
                selectSalesmanMyTab();
                setPushAlias(getCurrentUser().getSalesmanAlias());
                if(!app.common.android.util.ServiceUtil.isRunning(WebSocketService.class)){
                    startService(new Intent(this,WebSocketService.class));
                }
                break;
            case "wxpay":
                selectMyTab();
                break;
            case "addMembers":
                // Passes the "json" extra unchanged to PayActivity.
                String json = intent.getStringExtra("json");
                Intent intent1 = new Intent(this, PayActivity.class);
                intent1.putExtra("json", json);
                startActivity(intent1);
                break;
            case "serviceSubmit":
                // The id defaults to -1 when the extra is missing. The record screen is started
                // first, and the my tab is selected behind it.
                int serviceId = intent.getIntExtra("serviceId", -1);
                Intent intent2 = new Intent(this, ServiceRecordActivity.class);
                intent2.putExtra("serviceId", serviceId);
                startActivity(intent2);
                selectMyTab();
                break;
            case "orderedSubmit":
                int orderedId = intent.getIntExtra("orderedId", -1);
                Intent intent3 = new Intent(this, OrderedRecordActivity.class);
                intent3.putExtra("orderedId", orderedId);
                startActivity(intent3);
                selectMyTab();
                break;
            case "fullService":
                selectHomeTab();
                break;
            case "moreService":
                // Parses the "json" extra into a DictOption and opens the stores tab filtered by
                // it.
                DictOption dict = gson.fromJson(intent.getStringExtra("json"), DictOption.class);
                handleMoreService(dict);
                break;
            case "serviceSubmitFail":
            case "orderedSubmitFail":
                selectStoresTab();
                break;
            case "out":

                // Logout: stops the socket service and deletes the stored user info. For role 1 it
                // also rebuilds the fragments and navigator and clears the job table.
                if(app.common.android.util.ServiceUtil.isRunning(WebSocketService.class)){
                    stopService(new Intent(this, WebSocketService.class));
                }
                int currentUserId = getCurrentUserId();
                switch (currentUserId){
                    case 0:
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().deleteAll();
                        break;
                    case 1:
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().deleteAll();
                        initFragments();
                        updateNavigator();
                        DatabaseManager.getInstance().getDatabase().getJobDao().deleteAll();
                        break;
                }
                if(homeFragment!=null){
                    homeFragment.setLoginVisibility(View.VISIBLE);
                }
                // Registers the city listener again; this is needed when initFragments has just
                // built a new StoresFragment, because the listener set in initView belonged to the
                // old one.
                storesFragment.setOnCityListener(new StoresFragment.OnCityChangedListener(){
                    @Override
                    public void onCityChanged(String cityName) {
                        if(TextUtils.isEmpty(homeFragment.getCityText())){
                            homeFragment.setCityText(cityName);
                        }
                        if(TextUtils.isEmpty(homeFragment.getFloatCityText())){
                            homeFragment.setFloatCityText(cityName);
                        }
                    }
                });
                selectHomeTab();
                // Clears the push alias after the screen has returned to the home tab.
                clearAlias();
                break;
            // These two cases return to the home tab and open LoginActivity, with type 0 for
            // members and type 1 for salesmen, matching the types onClick uses.
            case "notLoggedIn":
                selectHomeTab();
                Intent intent4 = new Intent(this, LoginActivity.class);
                intent4.putExtra("type",0);
                startActivity(intent4);
                break;
            case "sNotLoggedIn":
                selectHomeTab();
                Intent intent5 = new Intent(this, LoginActivity.class);
                intent5.putExtra("type",1);
                startActivity(intent5);
                break;
        }
    }
}
