/*
 * Serializable user profile: id, department id, login name, name, nickname, phone, email, gender,
 * id card, avatar name, enabled and busy flags, roles, jobs and an Alliance. Only id has a setter;
 * everything else is read-only.
 */
package app.model;

import dto.KeyLabelRef;
import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    /**
     * A boxed Long, unlike the primitive deptId, so it can be null, and unboxing a null id into a
     * long throws NullPointerException.
     */
    private Long id;
    private long deptId;
    private String username;
    private String name;
    private String nickName;
    private String phone;
    private String email;
    private String gender;
    private String idCard;
    private String avatarName;
    private boolean enabled;
    /**
     * An int rather than a boolean, so callers compare it as a number.
     */
    private int isBusy;
    private List<Role> roles;
    private List<KeyLabelRef> jobs;
    private Alliance alliance;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDeptId() {
        return deptId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getAvatarName() {
        return avatarName;
    }

    /**
     * Read through getEnabled rather than the usual isEnabled.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public int getIsBusy() {
        return isBusy;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public List<KeyLabelRef> getJobs() {
        return jobs;
    }

    public Alliance getAlliance() {
        return alliance;
    }
}
