/*
 * Drives the account-binding screen through three network steps that share the uuid field.
 * requestCode fetches a captcha image and its uuid. verifyCode sends the typed captcha with that
 * uuid, and its success toast reports an SMS sent. submitBinding then sends the code to bind. Each
 * failure callback toasts the exception message. A successful bind writes the returned session
 * into the local database and ends on the home screen.
 */
package app.binding;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.binding.BindingActivity;
import com.car.club.acvtivity.home.HomeActivity;

import app.model.CaptchaResult;
import app.model.LoginSession;
import dto.OrderRecord;
import app.ui.dialog.DatabaseManager;
import h.e.a.rx.HttpResultSubscriber;

import okhttp3.ResponseBody;

public class BindingPresenter {

    public BindingActivity activity;
    public BindingApi api;
    /**
     * Set only by a successful requestCode, and sent back by verifyCode, so verifyCode sends null
     * if it runs before any request succeeds.
     */
    public String uuid;

    public BindingPresenter(BindingActivity activity) {
        this.activity = activity;
        this.api = new BindingApi();
    }

    public void requestCode(boolean showDialog) {
        api.sendCode(true, activity.getPhone(), new HttpResultSubscriber<CaptchaResult>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                String errorMsg = e.getMessage();
            }

            @Override
            public void onSuccess(CaptchaResult data) {
                // The code dialog opens only after the request succeeds, so a failed request
                // leaves it closed.
                if (showDialog) {
                    activity.showCodeDialog();
                }

                // start the countdown only when none is running
                if (activity.timer == null) {
                    // The button is disabled before the countdown starts, so it takes no taps
                    // while the countdown runs.
                    activity.getCodeBt.setEnabled(false);
                    activity.getCodeBt.setText("获取验证码(" + (activity.time) + ")");
                    activity.startCountdown();
                }

                // The captcha image is drawn only if the activity has an image view to hold it.
                if (null != activity.codeImg) {
                    activity.showCodeImage(data.getImg());
                }
                uuid = data.getUuid();
            }
        });
    }

    public void verifyCode() {
        api.verifyCode(activity.getDialogCode(), activity.getPhone(), uuid,
                new HttpResultSubscriber<ResponseBody>() {
                    @Override
                    public void onFailure(Throwable e, int errorCode) {
                        activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                        String errorMsg = e.getMessage();
                    }

                    @Override
                    public void onSuccess(ResponseBody data) {
                        activity.showToast("短信已发送到您到手机上", Toast.LENGTH_SHORT);
                    }
                });
    }

    public void submitBinding() {
        // Sent in this order: the code text, the isNotWechatSource flag as the temporary argument,
        // the phone as customer number and the activity's unionId as channel member id.
        api.bindVehicle(activity.getCodeText(), activity.isNotWechatSource(), activity.getPhone(),
                activity.unionId, new HttpResultSubscriber<LoginSession>() {

                    @Override
                    public void onSuccess(LoginSession data) {
                        // store the logged-in member locally
                        OrderRecord orderRecordDao = new OrderRecord();
                        // Session fields go into columns with unrelated names: token as name,
                        // member id as parentId, level as count, member name as startTime, nick as
                        // endTime, storage real name as contact and storage type as address.
                        orderRecordDao.setName(data.getToken());
                        orderRecordDao.setParentId(data.getUser().getMember().getId());
                        orderRecordDao.setCount(data.getUser().getMember().getLevel());
                        orderRecordDao.setStartTime(data.getUser().getMember().getMembername());
                        orderRecordDao.setEndTime(data.getUser().getMember().getNick());
                        orderRecordDao.setContact(
                                data.getUser().getMember().getStorage().getRealName());
                        orderRecordDao.setAddress(
                                data.getUser().getMember().getStorage().getType());
                        orderRecordDao.setQuantity(0);
                        // A fixed id of 1 makes insertOrReplace overwrite the same row on each
                        // bind, so only the latest session is kept.
                        orderRecordDao.setId(1L);
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().insertOrReplace(orderRecordDao);

                        activity.showDialog("绑定成功", "确定", 0, "", View.GONE, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is cancelled and the field cleared before leaving, so
                                // the activity keeps no reference to a dismissed dialog.
                                if (null != activity.dialog) {
                                    activity.dialog.cancel();
                                    activity.dialog = null;
                                }
                                // Finishing before starting the home screen takes the binding
                                // screen off the back stack.
                                activity.finish();
                                Intent mIntent = new Intent(activity, HomeActivity.class);
                                mIntent.putExtra("source", "binding");
                                activity.startActivity(mIntent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode) {
                        activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                        String errorMsg = "异常：" + e.getMessage();
                    }
                });
    }
}
