/*
 * Serializable identity details: name, id number, sex, age held as a string, and a long
 * localStorageId, all read-only with no setters.
 */
package app.model;

import java.io.Serializable;

public class IdCardInfo implements Serializable {
    private String name;
    private String idNum;
    private String sex;
    private String age;
    private long localStorageId;

    public String getName() {
        return name;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public long getLocalStorageId() {
        return localStorageId;
    }
}
