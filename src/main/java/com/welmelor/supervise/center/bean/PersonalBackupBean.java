/*
 * Holds a backup staff member's name, integer tag and comma-joined mission type names, plus a
 * public SupplierName.
 */
package com.welmelor.supervise.center.bean;

/**
 * 备用人员
 */
public class PersonalBackupBean {


    /**
     * StaffName : 测试
     * MissionTypeName : 测试,,
     */

    private String StaffName;
    private int StaffTag;
    private String MissionTypeName;
    /**
     * Public and possibly absent, so it can be null while the other fields are filled.
     */
    public String SupplierName;         //可能有

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public int getStaffTag() {
        return StaffTag;
    }

    public void setStaffTag(int staffTag) {
        StaffTag = staffTag;
    }

    public String getMissionTypeName() {
        return MissionTypeName;
    }

    public void setMissionTypeName(String missionTypeName) {
        MissionTypeName = missionTypeName;
    }
}
