package app.model2;

import app.model.UserInfo;

import java.io.Serializable;

/**
 * Describes one member as a serializable bean: a linked UserInfo account, a CarInfo vehicle in
 * qlMemeberCar, and personal fields such as name, sex, address, phone and idcard. Age is stored as
 * a string, so no numeric range is enforced. Getters and setters pass references straight through,
 * so a CarInfo obtained here is the same object held by this member. The id is a long and remind a
 * boolean, 0 and false until set.
 */
public class MemberInfo implements Serializable {

    /**
     * The nested UserInfo is serialized along with this object, so it must be serializable when
     * non-null.
     */
    private UserInfo user;
    private CarInfo qlMemeberCar;
    private String membername;
    private String age;
    private String sex;
    private String address;
    private String phone;
    private String idcard;
    private String password;
    /**
     * false until set; the getter follows the boolean bean rule as isRemind.
     */
    private boolean remind;
    private String checkCode;
    /**
     * A long, unlike CarInfo's int id.
     */
    private long id;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public long getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getMembername() {
        return membername;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public CarInfo getQlMemeberCar() {
        return qlMemeberCar;
    }

    public String getSex() {
        return sex;
    }

    public UserInfo getUser() {
        return user;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQlMemeberCar(CarInfo qlMemeberCar) {
        this.qlMemeberCar = qlMemeberCar;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
