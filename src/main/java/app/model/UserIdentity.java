/*
 * Serializable pair of a unionId and a userId string, both stored and returned as given.
 */
package app.model;

import java.io.Serializable;

public class UserIdentity implements Serializable {
    private String unionId;
    private String userId;

    public String getUnionId() {
        return unionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
