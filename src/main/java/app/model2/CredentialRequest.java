/*
 * Write-only, serializable request body: code, password, licensePlate, uuid and phone have setters
 * but no getters, so only serialization or reflection reads them. Any field left unset stays null.
 */
package app.model2;

import java.io.Serializable;

public class CredentialRequest implements Serializable {
    private String code;
    private String password;
    private String licensePlate;
    private String uuid;
    private String phone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
