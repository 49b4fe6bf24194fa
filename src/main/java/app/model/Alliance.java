/*
 * Holds the serializable data for one alliance record: identity, location, contact details,
 * counts, images, contract, opening times, payment configs and area. It also holds a list of
 * service types. The class only stores values and does no checking, so every getter returns
 * exactly what its setter last stored. Primitive fields such as lon, lat, score and rescuePrice
 * default to 0. Boxed fields such as freeNum and serviceCount stay null until they are set.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Alliance implements Serializable {
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int allianceId;
    private String name;
    private String allianceSn;
    private String area;
    private String address;
    /**
     * Longitude and latitude are kept as separate primitives with no range check, so both read 0.0
     * until set.
     */
    private double lon;
    private double lat;
    private String phone;
    /**
     * These three counts are boxed Integers, so callers must handle null before unboxing them.
     */
    private Integer maintainOpNum;
    private Integer insuranceOpNum;
    private Integer freeNum;
    /**
     * Nothing in this class computes distrance; it holds only what a caller stored through
     * setDistrance.
     */
    private double distrance;
    private StorageInfo allianceImage;
    /**
     * The image is kept in three forms: a StorageInfo object, a list of strings and a single
     * thumbnail string. None of them is derived from another here.
     */
    private List<String> allianceImages;
    private String allianceImageThumbnail;
    private ContractInfo contract;
    /**
     * A boxed Long that stays null until set, unlike the primitive numeric fields.
     */
    private Long serviceCount;
    private String note;
    /**
     * Declared as ArrayList rather than List, so callers of the setter must pass an ArrayList.
     */
    private ArrayList<Integer> unopenedServiceTypes;

    public double getRescuePrice() {
        return rescuePrice;
    }

    public void setRescuePrice(double rescuePrice) {
        this.rescuePrice = rescuePrice;
    }

    /**
     * Field declarations can follow their accessors in Java. This one and score still belong to
     * the serialized state like the fields above.
     */
    private double rescuePrice;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    private double score;
    /**
     * Open, close and create times are stored as plain strings with no format check here.
     */
    private String allianceOpenTime;
    private String allianceCloseTime;
    private String createTime;
    /**
     * The types of these two fields are inner classes declared below.
     */
    private QlWeixinConfig qlWeixinConfig;
    private AlipayConfig alipayConfig;
    private AreaInfo dept;

    public String getAddress() {
        return address;
    }

    public AlipayConfig getAlipayConfig() {
        return alipayConfig;
    }

    public String getAllianceCloseTime() {
        return allianceCloseTime;
    }

    public int getAllianceId() {
        return allianceId;
    }

    public StorageInfo getAllianceImage() {
        return allianceImage;
    }

    public String getAllianceImageThumbnail() {
        return allianceImageThumbnail;
    }

    public List<String> getAllianceImages() {
        // Returns the stored list reference itself, so changes made through it show up in this
        // object.
        return allianceImages;
    }

    public String getAllianceOpenTime() {
        return allianceOpenTime;
    }

    public String getAllianceSn() {
        return allianceSn;
    }

    public String getArea() {
        return area;
    }

    public ContractInfo getContract() {
        return contract;
    }

    public String getCreateTime() {
        return createTime;
    }

    public AreaInfo getDept() {
        return dept;
    }

    public double getDistrance() {
        return distrance;
    }

    public Integer getFreeNum() {
        return freeNum;
    }

    public Integer getInsuranceOpNum() {
        return insuranceOpNum;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public Integer getMaintainOpNum() {
        return maintainOpNum;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPhone() {
        return phone;
    }

    public QlWeixinConfig getQlWeixinConfig() {
        return qlWeixinConfig;
    }

    public Long getServiceCount() {
        return serviceCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlipayConfig(AlipayConfig alipayConfig) {
        this.alipayConfig = alipayConfig;
    }

    public void setAllianceCloseTime(String allianceCloseTime) {
        this.allianceCloseTime = allianceCloseTime;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setAllianceImage(StorageInfo allianceImage) {
        this.allianceImage = allianceImage;
    }

    public void setAllianceImageThumbnail(String allianceImageThumbnail) {
        this.allianceImageThumbnail = allianceImageThumbnail;
    }

    public void setAllianceImages(List<String> allianceImages) {
        this.allianceImages = allianceImages;
    }

    public void setAllianceOpenTime(String allianceOpenTime) {
        this.allianceOpenTime = allianceOpenTime;
    }

    public void setAllianceSn(String allianceSn) {
        this.allianceSn = allianceSn;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setContract(ContractInfo contract) {
        this.contract = contract;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDept(AreaInfo dept) {
        this.dept = dept;
    }

    public void setDistrance(double distrance) {
        this.distrance = distrance;
    }

    public void setFreeNum(Integer freeNum) {
        this.freeNum = freeNum;
    }

    public void setInsuranceOpNum(Integer insuranceOpNum) {
        this.insuranceOpNum = insuranceOpNum;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMaintainOpNum(Integer maintainOpNum) {
        this.maintainOpNum = maintainOpNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQlWeixinConfig(QlWeixinConfig qlWeixinConfig) {
        this.qlWeixinConfig = qlWeixinConfig;
    }

    public void setServiceCount(Long serviceCount) {
        this.serviceCount = serviceCount;
    }

    /**
     * A non-static inner class, so an instance can only be created through an enclosing Alliance.
     * Java serialization then also writes that enclosing Alliance.
     */
    public class AlipayConfig implements Serializable {

        private long configId;

        public long getConfigId() {
            return configId;
        }

        public void setConfigId(long configId) {
            this.configId = configId;
        }
    }

    /**
     * Same shape as AlipayConfig: one long configId, and it is also tied to an enclosing Alliance
     * instance.
     */
    public class QlWeixinConfig implements Serializable {
        private long configId;

        public long getConfigId() {
            return configId;
        }

        public void setConfigId(long configId) {
            this.configId = configId;
        }
    }

    /**
     * Returns the stored ArrayList itself, which is null until setUnopenedServiceTypes is called.
     */
    public ArrayList<Integer> getUnopenedServiceTypes() {
        return unopenedServiceTypes;
    }

    public void setUnopenedServiceTypes(ArrayList<Integer> unopenedServiceTypes) {
        this.unopenedServiceTypes = unopenedServiceTypes;
    }
}
