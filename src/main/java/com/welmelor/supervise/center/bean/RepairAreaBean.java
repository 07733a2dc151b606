/*
 * Holds an int id, an area name and a node tag. Each has a getter and setter, and string
 * conversion shows the area name alone.
 */
package com.welmelor.supervise.center.bean;

public class RepairAreaBean {

    private int id;
    private String ParkAreaName;
    /**
     * Typed as Object, so any value is stored as given, and a reader must check its runtime type
     * before casting it.
     */
    private Object NodeTag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParkAreaName() {
        return ParkAreaName;
    }

    public void setParkAreaName(String ParkAreaName) {
        this.ParkAreaName = ParkAreaName;
    }

    public Object getNodeTag() {
        return NodeTag;
    }

    public void setNodeTag(Object NodeTag) {
        this.NodeTag = NodeTag;
    }

    @Override
    public String toString() {
        return ParkAreaName;
    }
}
