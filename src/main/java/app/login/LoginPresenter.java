/*
 * Drives the login screen's sign-in routes: plate, phone, lock key, and two third-party providers.
 * Each route calls LoginApi or ApiRepository with an HttpResultSubscriber. On success it writes
 * the user into the user-info table as an OrderRecord with id 1 and shows a dialog whose button
 * opens HomeActivity. On failure it shows a toast, and the form routes also fetch a fresh captcha.
 * captchaUuid and captchaRand are filled by the captcha and rand fetches and are read by the later
 * login calls, so those fetches need to succeed first. The third-party routes first exchange a
 * provider code for an id, encrypt it and then call loginWithThirdParty.
 */
package app.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.binding.BindingActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.google.gson.Gson;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;
import lock.LockDevice;
import app.ServerUrls;
import app.api.ApiRepository;
import app.model.CaptchaResult;
import app.model.LoginResult;
import app.model.LoginSession;
import app.model.StorageInfo;
import app.model.UserIdentity;
import app.ui.dialog.AlipayResult;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.RsaUtils;
import dto.OrderRecord;

import java.io.File;
import java.util.Map;

public class LoginPresenter {

    public LoginApi api;
    public Gson gson;

    public LoginActivity activity;
    /**
     * Replaced on each successful captcha fetch and sent with every form login, so it stays null
     * until the first fetch succeeds.
     */
    public String  captchaUuid;
    /**
     * The challenge filled by refreshRand, passed to LockDevice.verify and sent as rand. It stays
     * 0 until a fetch succeeds.
     */
    public int  captchaRand;
    /**
     * The value the lock device computed from captchaRand on the last successful verify.
     */
    public int  lockRand;
    /**
     * The plain third-party id, kept so that a 601 reply can pass it to BindingActivity.
     */
    public String accountId;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        this.api = new LoginApi();
        this.gson = new Gson();
    }

    /**
     * Starts the AuthTask flow by fetching the auth string from the server and passing it to
     * startAlipayAuth. A failure only shows a toast.
     */
    public void requestAlipayInfo() {
        ApiRepository.getInstance()
                .getAliAuthInfo(new HttpResultSubscriber<String>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo) {
                        activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(String s) {
                        startAlipayAuth(s);
                    }
                });
    }

    /**
     * Called from resultHandler after authorisation succeeds. It turns the auth code into a user
     * id, encrypts the id with the embedded key and logs in with flag true.
     */
    private void loginWithAuthCode(String authCode) {
        ApiRepository.getInstance()
                .getAliUserInfo(authCode, new HttpResultSubscriber<UserIdentity>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo) {
                        LogUtil.error("TAG", t.getMessage());
                        activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(UserIdentity result) {
                        try {
                             // Stored before encryption so that a later 601 reply can still hand
                             // the unencrypted id to BindingActivity.
                             accountId = result.getUserId();
                             String str = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCa1nPRqafROHV688huIfmHZe2K7ne9Dri0oxTQZJIiFKCGwn94o5UJ6bSRxEyTcFLyfMoHaeglgam4EZbQOaxB8Q8EiHmj3adKRzgWnjlkrVOxdREiSn3NyYaadfwMzABap8F1TJ8b1c9pAAwwsjPJbHr52tONsJN2Z3Cm7uL9qQIDAQAB";
                            String enc_password = RsaUtils.encrypt(str, accountId);
                            loginWithThirdParty(enc_password,true);
                        } catch (Exception e) {
                            // An encryption failure is only logged, so no login request is sent
                            // and nothing is shown to the user.
                            LogUtil.error("TAG", e.getMessage());
                        }
                    }
                });
    }


    /**
     * Reads code, password and plate from the form and sends them together with the current
     * captchaUuid.
     */
    public void loginWithPlate() {
        api.plateLogin(activity.getCode(), activity.getPassword(), activity.getCarNo(),captchaUuid,
                new HttpResultSubscriber<LoginSession>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo) {

                        LogUtil.error("TAG", "车牌：_onError-->" + t.getMessage());
                        activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                        // Fetches a new captcha image and uuid after any failure, so the next
                        // attempt is made against a fresh captcha.
                        reloadCaptcha();
                    }

                    @Override
                    public void onSuccess(LoginSession result) {
                        // save to database
                        OrderRecord model = new OrderRecord();
                        // The member profile is spread over OrderRecord's generic fields: token
                        // goes to name, member id to parentId, level to count, member name and
                        // nick to startTime and endTime, and storage realName and type to contact
                        // and address.
                        model.setName(result.getToken());
                        model.setParentId(result.getUser().getMember().getId());
                        model.setCount(result.getUser().getMember().getLevel());
                        model.setStartTime(result.getUser().getMember().getMembername());
                        model.setEndTime(result.getUser().getMember().getNick());
                        StorageInfo info = result.getUser().getMember().getStorage();
                        model.setContact(info != null ? info.getRealName() : null);
                        model.setAddress(info != null ? info.getType() : null);
                        model.setTag(result.getUser().getMember().getPhone());
                        // quantity is 0 on the member routes and 1 on the lock-key route, which
                        // separates the two record layouts.
                        model.setQuantity(0);
                        // Every login route writes the same fixed id of 1.
                        model.setId(1L);

                        // Icon image
                        String url = ServerUrls.getApiUrl();
                        StorageInfo storage = result.getUser().getMember().getStorage();
                        if(storage != null && storage.getType() != null && storage.getRealName() != null) {
                            url += storage.getType() + File.separator + storage.getRealName();
                        }
                        model.setDescription(url);
                        // The record is written before the dialog appears, so it is already stored
                        // when HomeActivity starts.
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().insert(model);
                        // Show success dialog
                       activity.showDialog("登录成功", "确定", 0, "", View.GONE, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if( activity.dialog != null) {
                                  activity.dialog.cancel();
                                  activity.dialog = null;
                                }
                                Intent intent = new Intent( activity, HomeActivity.class);
                                intent.putExtra("source", "Login");
                                activity.startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Same steps as loginWithPlate, except that the phone value replaces the plate and the request
     * goes through LoginApi.phoneLogin.
     */
    public void loginWithPhoneCode() {
        api.phoneLogin( activity.getCode(), activity.getPassword(), activity.getPhone(), captchaUuid,
                new HttpResultSubscriber<LoginSession>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo) {
                        LogUtil.error("TAG", "_onError-->" + t.getMessage());
                         activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                         reloadCaptcha();
                    }
                    @Override
                    public void onSuccess(LoginSession result) {
                        // save to database
                        OrderRecord model = new OrderRecord();
                        // Mapped field for field exactly as in loginWithPlate.
                        model.setName(result.getToken());
                        model.setParentId(result.getUser().getMember().getId());
                        model.setCount(result.getUser().getMember().getLevel());
                        model.setStartTime(result.getUser().getMember().getMembername());
                        model.setEndTime(result.getUser().getMember().getNick());
                        StorageInfo info = result.getUser().getMember().getStorage();
                        model.setContact(info != null ? info.getRealName() : null);
                        model.setAddress(info != null ? info.getType() : null);
                        model.setTag(result.getUser().getMember().getPhone());
                        model.setQuantity(0);
                        model.setId(1L);

                        // Icon image
                        String url = ServerUrls.getApiUrl();
                        StorageInfo storage = result.getUser().getMember().getStorage();
                        if(storage != null && storage.getType() != null && storage.getRealName() != null) {
                            url += storage.getType() + File.separator + storage.getRealName();
                        }
                        model.setDescription(url);
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().insert(model);
                        // Show success dialog
                        activity.showDialog("登录成功", "确定", 0, "", View.GONE, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if( activity.dialog != null) {
                                    activity.dialog.cancel();
                                    activity.dialog = null;
                                }
                                Intent intent = new Intent( activity, HomeActivity.class);
                                intent.putExtra("source", "Login");
                                activity.startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Updates the shown image and the stored uuid together, so the next login sends the uuid of
     * the image on screen. On failure both stay as they were.
     */
    public void refreshCaptcha() {
        api.fetchStatus(new HttpResultSubscriber<CaptchaResult>() {
            @Override
            public void onFailure(Throwable t, int errorNo) {
            }

            @Override
            public void onSuccess(CaptchaResult result) {
                activity.showCodeImage(result.getImg());
                captchaUuid = result.getUuid();
            }
        });
    }

    /**
     * Sends the same request as refreshCaptcha and is the variant the failure handlers call.
     */
    public void reloadCaptcha() {
        api.fetchStatus(new HttpResultSubscriber<CaptchaResult>() {
            @Override
            public void onFailure(Throwable t, int errorNo) {
            }

            @Override
            public void onSuccess(CaptchaResult result) {
                activity.showCodeImage(result.getImg());
                captchaUuid = result.getUuid();
            }
        });
    }

    /**
     * Fetches the lock challenge. On failure captchaRand keeps its old value, which is 0 before
     * the first success.
     */
    public void refreshRand() {
        api.fetchLoginInfo(new HttpResultSubscriber<CaptchaResult>() {
            @Override
            public void onFailure(Throwable t, int errorNo) {
            }

            @Override
            public void onSuccess(CaptchaResult result) {
                captchaRand = result.getRand();
            }
        });
    }

    public void loginWithLockKey() {
        // step 1: query the encryption lock for the lockKey value
        int[] out = new int[1];
        // If verify returns false, the user is asked to insert the lock and no request is sent.
        if(!LockDevice.verify( activity, captchaRand, out, 0)) {
             activity.showToast("请插入加密锁", Toast.LENGTH_SHORT);
            return;
        }
        // save lockKey value
        lockRand = out[0];
        // step 2: send lockKey value and credentials to the server
        api.passwordLogin( activity.getCode(), lockRand, activity.getPassword(), captchaRand, activity.getPhone(), captchaUuid,
                new HttpResultSubscriber<LoginResult>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo) {
                        LogUtil.error("TAG", "_onError-->" + t.getMessage());
                        if( activity != null) {
                             activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                             // Both the captcha and the lock challenge are renewed, so a retry
                             // uses new values on both sides.
                             reloadCaptcha();
                             refreshRand();
                        }
                    }

                    @Override
                    public void onSuccess(LoginResult result) {
                        // save to database
                        OrderRecord model = new OrderRecord();
                        model.setName(result.getToken());
                        // The staff account uses a different mapping from the member routes: user
                        // id, username, nick, phone and deptId go to parentId, startTime, endTime,
                        // tag and timestamp.
                        model.setParentId(result.getUser().getUser().getId());
                        model.setStartTime(result.getUser().getUser().getUsername());
                        model.setEndTime(result.getUser().getUser().getNickName());
                        model.setTag(result.getUser().getUser().getPhone());
                        model.setTimestamp(result.getUser().getUser().getDeptId());
                        model.setQuantity(1);
                        model.setId(1L);
                        // The role list is stored as a single JSON string in value.
                        String rl = gson.toJson(result.getUser().getRoles());
                        model.setValue(rl);
                        // The alliance id, name and address fill level, note and extra.
                        model.setLevel(result.getUser().getUser().getAlliance().getAllianceId());

                        model.setNote(result.getUser().getUser().getAlliance().getName());
                        // Icon image
                        String url = ServerUrls.getApiUrl()+"avatar/" ;
                        // Here the avatar URL is always base + avatar/ + avatarName, for example
                        // base + avatar/u1.png.
                        model.setDescription(url+ result.getUser().getUser().getAvatarName());
                        model.setExtra(result.getUser().getUser().getAlliance().getAddress());
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().insert(model);
                        // The user's jobs go into a separate table in one transaction through
                        // insertInTx.
                        DatabaseManager.getInstance().getDatabase().getJobDao().insertInTx(result.getUser().getUser().getJobs());
                        // Show success dialog
                        if( activity != null) {
                            activity.showDialog("登录成功", "确定", 0, "", View.GONE, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if( activity.dialog != null) {
                                         activity.dialog.cancel();
                                         activity.dialog = null;
                                    }
                                    Intent intent = new Intent( activity, HomeActivity.class);
                                    // HomeActivity receives source ywLogin here rather than Login.
                                    intent.putExtra("source", "ywLogin");
                                     activity.startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * thirdId is the encrypted provider id. flag true selects the AuthTask provider and false the
     * other one, and this choice sets both the binding source label and the success message.
     */
    private void loginWithThirdParty(String thirdId,boolean flag) {
        ApiRepository.getInstance()
                .loginThreeParty(flag, thirdId, new HttpResultSubscriber<LoginSession>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo) {
                        // 601: account not bound yet
                        if (errorNo == 601) {
                             // Instead of showing an error, this sends the user to BindingActivity
                             // with the plain accountId, not the encrypted thirdId, plus a
                             // provider label chosen by flag.
                             if(flag){
                                 Intent i = new Intent( activity, BindingActivity.class);
                                 i.putExtra("unionId", accountId);
                                 i.putExtra("source","支付宝");
                                  activity.startActivity(i);
                             }else{
                                 Intent i = new Intent( activity, BindingActivity.class);
                                 i.putExtra("unionId", accountId);
                                 i.putExtra("source","微信");
                                  activity.startActivity(i);
                             }
                        } else {
                            activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onSuccess(LoginSession result) {
                        // save to database
                        OrderRecord model = new OrderRecord();
                                // Mapped field for field exactly as in loginWithPlate.
                                model.setName(result.getToken());
                                model.setParentId(result.getUser().getMember().getId());
                                model.setCount(result.getUser().getMember().getLevel());
                                model.setStartTime(result.getUser().getMember().getMembername());
                                model.setEndTime(result.getUser().getMember().getNick());
                                StorageInfo info = result.getUser().getMember().getStorage();
                                model.setContact(info != null ? info.getRealName() : null);
                                model.setAddress(info != null ? info.getType() : null);
                                model.setTag(result.getUser().getMember().getPhone());
                                model.setQuantity(0);
                                model.setId(1L);
                        // Icon image
                        String url = ServerUrls.getApiUrl();
                        StorageInfo storage = result.getUser().getMember().getStorage();
                        if(storage != null && storage.getType() != null && storage.getRealName() != null) {
                            url += storage.getType() + File.separator + storage.getRealName();
                        }
                                model.setDescription(url);
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().insert(model);
                        // Show success dialog
                        String str = "微信登录成功" ;
                        if(flag){
                            str= "支付宝登录成功" ;
                        }
                        activity.showDialog(str, "确定", 0, "", View.GONE, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if( activity.dialog != null) {
                                    activity.dialog.cancel();
                                    activity.dialog = null;
                                }
                                Intent intent = new Intent( activity, HomeActivity.class);
                                // HomeActivity receives source binding for both third-party
                                // providers.
                                intent.putExtra("source", "binding");
                                activity.startActivity(intent);
                            }
                        });
                    }
                });
    }
    /**
     * Entry for the second provider: out is that provider's code, and its union id becomes
     * accountId and is encrypted before logging in with flag false. An exception during encryption
     * ends the flow without any toast.
     */
    public void acceptLogin(String out) {
        ApiRepository.getInstance()
                .getWxUserInfo(out, new HttpResultSubscriber<UserIdentity>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo) {
                        activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(UserIdentity result) {
                        try {
                            accountId = result.getUnionId();
                            LogUtil.log("login_accept", accountId);
                            String str = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCa1nPRqafROHV688huIfmHZe2K7ne9Dri0oxTQZJIiFKCGwn94o5UJ6bSRxEyTcFLyfMoHaeglgam4EZbQOaxB8Q8EiHmj3adKRzgWnjlkrVOxdREiSn3NyYaadfwMzABap8F1TJ8b1c9pAAwwsjPJbHr52tONsJN2Z3Cm7uL9qQIDAQAB";
                            String enc_password = RsaUtils.encrypt(str,accountId);
                            loginWithThirdParty(enc_password,false);
                        } catch (Exception e) {
                        }
                    }
                });
    }
    /**
     * A no-argument Handler is bound to the Looper of the thread that creates the presenter. The
     * AuthTask result posted from the worker thread is therefore handled there and can touch the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 is the only code handled, and startAlipayAuth is the code that posts it.
                case 1: {
                    // msg.obj carries the result map returned by authV2, which is why the cast is
                    // unchecked.
                    @SuppressWarnings("unchecked")
                    AlipayResult result = new AlipayResult((Map<String, String>) msg.obj,
                            true);
                    String resultStatus = result.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(result.getResultCode(), "200")) {
                        // 获取用户信息
                        loginWithAuthCode(result.getAuthCode());

                    } else {
                        // 其他状态值则为授权失败
                        LogUtil.error("TAG", "auth_failed--->" + result.toString());
                        // Every status other than 9000 together with code 200 counts as a failed
                        // authorisation.
                        activity.showToast("授权失败", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * authV2 returns its result as a value, so it runs on a new thread. That result map is then
     * sent back through resultHandler instead of touching views from the worker thread.
     */
    public void startAlipayAuth(String targetId) {
        final String authInfo = targetId;
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask( activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                // The value 1 matches the only case in resultHandler; any other value would be
                // ignored.
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
