/*
 * Holds one patrol point record as public fields: ids, names, dates and type values.
 */
package com.welmelor.supervise.center.bean;

public class TrailDetailItemBean2 {

    public String OperaId;
    public String CreateTime;
    public String NodeName;
    public String PointName;
    public int id;
    public String PorinIndex;
    public String patrolDate;
    public String PointType;
    public String PointDisabled;
    public int patrolType;
    public String OperaDate;
    public String OperaName;
    public String NodeTag;
    public String patrolDateDetail;
    public String PointTag;
    /**
     * A public boolean that anyone can flip, false by default.
     */
    public boolean isSelected;
    public int BoolImg;

}
