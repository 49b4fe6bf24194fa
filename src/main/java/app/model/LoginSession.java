/*
 * Pairs a token string with a UserProfile as one serializable login result, with plain accessors
 * and no validation.
 */
package app.model;

import java.io.Serializable;

public class LoginSession implements Serializable {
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
