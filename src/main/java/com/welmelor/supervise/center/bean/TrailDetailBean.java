/*
 * Holds two int counts, a node name and a date-time String, each under a p_ prefixed name.
 */
package com.welmelor.supervise.center.bean;

public class TrailDetailBean {

    private int p_PointSum;
    private int p_PointXJ;
    private String p_NodeName;
    private String p_DatetTime;

    /**
     * The accessor names keep the p_ prefix, as in getP_PointSum, so they follow the field names
     * exactly.
     */
    public int getP_PointSum() {
        return p_PointSum;
    }

    /**
     * The parameters shadow the fields, so these setters rely on this. to reach them.
     */
    public void setP_PointSum(int p_PointSum) {
        this.p_PointSum = p_PointSum;
    }

    public int getP_PointXJ() {
        return p_PointXJ;
    }

    public void setP_PointXJ(int p_PointXJ) {
        this.p_PointXJ = p_PointXJ;
    }

    public String getP_NodeName() {
        return p_NodeName;
    }

    public void setP_NodeName(String p_NodeName) {
        this.p_NodeName = p_NodeName;
    }

    public String getP_DatetTime() {
        return p_DatetTime;
    }

    public void setP_DatetTime(String p_DatetTime) {
        this.p_DatetTime = p_DatetTime;
    }
}
