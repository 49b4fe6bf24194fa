package app.model2;

import java.io.Serializable;

/**
 * Plain serializable bean for login fields: username, password, uuid and code as strings, dogLock
 * and rand as ints. Nothing is validated or transformed; setters store what they get. The int
 * fields default to 0, so a serialized instance always carries a value for them even when they
 * were never set.
 */
public class LoginInfo implements Serializable{
    private String username;
    private String password;
    private int dogLock;
    private String uuid;
    private String code;
    private int rand;

    public String getCode() {
        return code;
    }

    public int getDogLock() {
        return dogLock;
    }

    public String getPassword() {
        return password;
    }

    public int getRand() {
        return rand;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDogLock(int dogLock) {
        this.dogLock = dogLock;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRand(int rand) {
        this.rand = rand;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


}
