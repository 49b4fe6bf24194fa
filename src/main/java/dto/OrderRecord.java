/*
 * Lombok generates an empty constructor, an all-fields constructor in declaration order, and
 * getters and setters for every field. Below these, hand-written getters read the same fields
 * under other names, so a value set through one name is read back through another.
 */
package dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class OrderRecord {
    private Long id;
    private String name;
    private Long parentId;
    private String startTime;
    private String endTime;
    private String address;
    private String contact; // 联系方式
    private Integer count;
    private int quantity;
    private String description;
    private String tag; // 标签
    private int level; // 等级
    private String note; // 备注
    private String extra; // 扩展标签
    /**
     * Only the no-args constructor keeps this true; the all-args constructor takes whatever value
     * is passed.
     */
    private boolean enabled = true; // 是否启用
    private Long timestamp;

    private String value;

    // The callers' names for the stored columns (see UserInfoDao: TOKEN, PHONE, HEAD_URL, ...).
    public String getToken() { return name; }
    /**
     * getPhone returns tag, getAvatar returns description and getMemberId returns parentId; they
     * have no setters of their own, so set the underlying field.
     */
    public String getPhone() { return tag; }
    public String getAvatar() { return description; }
    public Long getMemberId() { return parentId; }
    /**
     * Returns the int level, so an unset level reads as alliance id 0.
     */
    public int getAllianceId() { return level; }
    /**
     * getAllianceName, getStoreName and getStoresName all return note, so they always give the
     * same string.
     */
    public String getAllianceName() { return note; }
    public String getStoreName() { return note; }
    public String getStoresName() { return note; }
    public String getPermissions() { return value; }
    public boolean isMessageSoundOn() { return enabled; }
    /**
     * Builds the alias by string concatenation: parentId 42 gives "member42", and a null parentId
     * gives "membernull". getSalesmanAlias follows the same rule with the "salesman" prefix.
     */
    public String getMemberAlias() { return "member" + parentId; }
    public String getSalesmanAlias() { return "salesman" + parentId; }
}
