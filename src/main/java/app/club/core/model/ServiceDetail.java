package app.club.core.model;

import java.io.Serializable;

public class ServiceDetail implements Serializable {
    private String wgtUrl;
    private String uniappName;

    public String getWgtUrl() {
        return wgtUrl;
    }

    public String getUniappName() {
        return uniappName;
    }
}
