/*
 * Carries the result of the uni-app version check. HomePresenter.checkUniAppUpdate reads md5,
 * wgtUrl and uniappName from it to download and check a .wgt package.
 */
package app.model;

import java.io.Serializable;

public class AppUpdate implements Serializable {
    private String content;
    /**
     * An int flag, unlike update below, which is a boolean exposed through isUpdate.
     */
    private int forced;
    /**
     * Compared case-insensitively, after trimming, against the hex MD5 of the downloaded file in
     * HomePresenter.runUniApp.
     */
    private String md5;
    private String uniappName;
    private boolean update;
    private long updateTime;
    private String wgtUrl;

    public String getContent() {
        return content;
    }

    public int getForced() {
        return forced;
    }

    public String getMd5() {
        return md5;
    }

    public String getUniappName() {
        return uniappName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWgtUrl() {
        return wgtUrl;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUniappName(String uniappName) {
        this.uniappName = uniappName;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWgtUrl(String wgtUrl) {
        this.wgtUrl = wgtUrl;
    }
}
