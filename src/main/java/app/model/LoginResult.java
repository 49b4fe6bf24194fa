/*
 * Pairs a token string with the UserProfile returned for the same login. Both stay null until set.
 */
package app.model;

import java.io.Serializable;

public class LoginResult implements Serializable{

    private String token;
    private UserProfile user;

    public String getToken() {
        return token;
    }

    public UserProfile getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }
}
