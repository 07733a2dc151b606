/*
 * Holds a mission type tag and name plus supplier and staff counts. It has the same shape as
 * SubjectBackupBean but uses MissionType names, so the two are not interchangeable.
 */
package com.welmelor.supervise.center.bean;

public class SubjectBackupDetailBean {
    private String MissionTypeTag;
    private String MissionTypeName;
    /**
     * Counts are ints defaulting to 0, and the setters accept negative values.
     */
    private int SupplierCount;
    private int StaffCount;

    public String getMissionTypeTag() {
        return MissionTypeTag;
    }

    public void setMissionTypeTag(String missionTypeTag) {
        MissionTypeTag = missionTypeTag;
    }

    public String getMissionTypeName() {
        return MissionTypeName;
    }

    public void setMissionTypeName(String missionTypeName) {
        MissionTypeName = missionTypeName;
    }

    public int getSupplierCount() {
        return SupplierCount;
    }

    public void setSupplierCount(int supplierCount) {
        SupplierCount = supplierCount;
    }

    public int getStaffCount() {
        return StaffCount;
    }

    public void setStaffCount(int staffCount) {
        StaffCount = staffCount;
    }
}
