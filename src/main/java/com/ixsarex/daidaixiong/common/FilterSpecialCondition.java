/*
 * Client-side record of one special filter option, holding its display name, its own id and the id
 * of its category, all as strings; toString prints all three.
 */
package com.ixsarex.daidaixiong.common;

//自定义的特殊条件
public class FilterSpecialCondition {
    private String name;
    private String id;
    /**
     * Stored as a String, while SpecialCondition keeps typeId as an int, so matching an option to
     * its category needs a conversion, for example "3" against 3.
     */
    private String specialConditionTypeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecialConditionTypeId() {
        return specialConditionTypeId;
    }

    public void setSpecialConditionTypeId(String specialConditionTypeId) {
        this.specialConditionTypeId = specialConditionTypeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "FilterSpecialCondition{" +
                "name='" + name + '\'' +
                ", specialConditionTypeId='" + specialConditionTypeId + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
