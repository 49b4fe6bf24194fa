/*
 * Serializable member profile: id, level, name, nickname, phone, address, sex, age, work, id card,
 * email, creator and creation time, plus a StorageInfo and a set of the member's cars. Only id has
 * a setter.
 */
package app.model;

import java.io.Serializable;
import java.util.Set;

public class MemberInfo2 implements Serializable {
    private long id;
    private int level;
    private String membername;
    private String nick;
    private String phone;
    private String address;
    private String sex;
    private String age;
    private String work;
    private String idcard;
    private String email;
    private String createBy;
    private String createTime;
    private StorageInfo storage;
    /**
     * MemberCar defines no equals or hashCode, so this set tells cars apart by identity, and two
     * cars with identical fields stay separate entries. Each MemberCar can point back to a
     * MemberInfo2 through its qlMember field.
     */
    private Set<MemberCar> qlMemeberCarList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public String getMembername() {
        return membername;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getWork() {
        return work;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getEmail() {
        return email;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public StorageInfo getStorage() {
        return storage;
    }

    public Set<MemberCar> getQlMemeberCarList() {
        return qlMemeberCarList;
    }
}
