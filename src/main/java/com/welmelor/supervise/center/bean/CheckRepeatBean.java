/*
 * Describes one repeated inspection item: mission type tag and name, item text, operation date, a
 * picture tag, and a sort position with a MaxSort bound, each private behind a getter and setter.
 */
package com.welmelor.supervise.center.bean;

/**
 * 重复巡检项
 */
public class CheckRepeatBean {


    /**
     * MissionTypeTag : 0
     * SuperviseText : 累计巡检
     * OperaDate : string
     * picTag : 1
     */
    private int MissionTypeTag;
    private String MissionTypeName;
    private String SuperviseText;
    private String OperaDate;
    /**
     * picTag is an int here; this class gives its values no meaning and does not check them.
     */
    private int picTag;
    /**
     * Nothing here keeps sort within MaxSort, so code comparing them must handle sort above
     * MaxSort, or both 0 when unset.
     */
    private int sort;
    private int MaxSort;

    public int getPicTag() {
        return picTag;
    }

    public void setPicTag(int picTag) {
        this.picTag = picTag;
    }

    public int getMissionTypeTag() {
        return MissionTypeTag;
    }

    public void setMissionTypeTag(int missionTypeTag) {
        MissionTypeTag = missionTypeTag;
    }

    public String getMissionTypeName() {
        return MissionTypeName;
    }

    public void setMissionTypeName(String missionTypeName) {
        MissionTypeName = missionTypeName;
    }

    public String getOperaDate() {
        return OperaDate;
    }

    public void setOperaDate(String operaDate) {
        OperaDate = operaDate;
    }

    public String getSuperviseText() {
        return SuperviseText;
    }

    public void setSuperviseText(String superviseText) {
        SuperviseText = superviseText;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getMaxSort() {
        return MaxSort;
    }

    public void setMaxSort(int maxSort) {
        MaxSort = maxSort;
    }
}
