/*
 * Serializable storage record holding a type, a real name and a path string, each read-only.
 */
package app.model;

import java.io.Serializable;

public class StorageInfo implements Serializable {
    private String type;
    private String realName;
    private String path;

    public String getType() {
        return type;
    }

    public String getRealName() {
        return realName;
    }

    public String getPath() {
        return path;
    }
}
