/*
 * Serializable pair of strings, contractSn and legal, with plain getters and setters and no
 * checks.
 */
package app.model;

import java.io.Serializable;

public class ContractInfo implements Serializable {

    private String contractSn;
    private String legal;
    public String getContractSn() {
        return contractSn;
    }
    public String getLegal() {
        return legal;
    }
    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }
    public void setLegal(String legal) {
        this.legal = legal;
    }
}
