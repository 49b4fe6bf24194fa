/*
 * Builds the registration-side requests and hands each one to ApiRepository. submitRegister
 * assembles a MemberInfo from form values and a car. It attaches a parent user id from local
 * database record 1 when that record's quantity is 1, then posts the member as JSON. The other
 * methods pass their arguments through unchanged.
 */
package app.presenter.register;

import com.google.gson.Gson;

import app.model.UserInfo;
import app.model2.CarInfo;
import app.model2.MemberInfo;
import app.api.ApiRepository;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import h.e.a.rx.HttpResultSubscriber;

public class RegisterApi {
    public Gson gson = new Gson();
    /**
     * Sends the JSON-encoded image payload to the ID card recognition call.
     */
    public void queryMember(String memberJson,HttpResultSubscriber subscriber){
        ApiRepository.getInstance().recognizeIdCardImage(memberJson,subscriber);
    }
    /**
     * 发送验证码
     *
     * @param mobile 电话号码
     */
    public void sendCheckCode(boolean flag, String mobile, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().requestSmsCode(flag, mobile, subscriber);
    }




    /**
     * 完成注册
     *
     * @param mobile 手机号
     */
    public void submitRegister(String mobile, String msg, String name, String address, boolean isChecked, String pwd, String age, String sex, String idCard, CarInfo car, HttpResultSubscriber subscriber) {
        MemberInfo member = new MemberInfo();

        member.setPhone(mobile);
        member.setCheckCode(msg);
        member.setMembername(name);
        member.setAddress(address);
        member.setRemind(isChecked);
        member.setPassword(pwd);
        member.setAge(age);
        member.setSex(sex);
        member.setIdcard(idCard);

        member.setQlMemeberCar(car);

        // Record 1 is read from the local database. Only a quantity of exactly 1 links the new
        // member to that record's parent id; a missing record or any other quantity sends a null
        // user.
        OrderRecord selectId = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (selectId != null && selectId.getQuantity() == 1) {
            UserInfo user = new UserInfo();
            user.setId(selectId.getParentId());
            member.setUser(user);
        }else {
            member.setUser(null);
        }
        String memberJson = gson.toJson(member);
        ApiRepository.getInstance().register(memberJson,subscriber);
    }
    /**
     * Passes three strings, in order, to sendSmsCode. The caller fills these slots with the image
     * code, the phone number and the captcha uuid.
     */
    public void checkVehicle(String name,String plate,String chassis,HttpResultSubscriber subscriber){
        ApiRepository.getInstance().sendSmsCode(name, plate,chassis, subscriber);
    }

}
