/*
 * Serializable city entry with an id, name, sort letters, sub count and alliance id. Every field
 * except subCount has a setter, so subCount keeps whatever deserialization gave it, or 0.
 */
package app.model;

import java.io.Serializable;

public class CityItem implements Serializable {
    private long id;
    private String name;
    /**
     * A plain string set on its own; nothing here derives it from name or keeps the two in step.
     */
    private String sortLetters;
    private int subCount;
    private int allianceId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getSubCount() {
        return subCount;
    }

    public int getAllianceId() {
        return allianceId;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }
}
