/*
 * Serializable result of an update check. It holds notes, a file path, a forced flag, an md5
 * string, a download path, an int version code and a version string, all stored as set with no
 * checks.
 */
package app.model;

import java.io.Serializable;

/**
 * 版本更新请求的返回值
 */

public class UpdateInfo implements Serializable {

    private String content;//更新备注说明
    private String filePath;
    private int forced;//标识是否强制更新
    /**
     * Kept as text only; nothing here compares it against a file.
     */
    private String md5;
    private String urlPath;//下载路径
    /**
     * Stored as an int, separate from the version string below, so the two can be compared or
     * shown independently.
     */
    private int vercode;
    private String version;//版本标识
    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getForced() {
        return forced;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public int getVercode() {
        return vercode;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
