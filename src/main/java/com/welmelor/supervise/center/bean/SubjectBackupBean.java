/*
 * Holds a mission type tag and name together with supplier and staff counts, all through
 * accessors. Its shape matches SubjectBackupDetailBean, but the members here are named
 * MissionMType.
 */
package com.welmelor.supervise.center.bean;

public class SubjectBackupBean {
    private String MissionMTypeTag;
    private String MissionMTypeName;
    /**
     * The counts are ints with no lower bound enforced, and they read 0 before being set.
     */
    private int SupplierCount;
    private int StaffCount;

    public String getMissionMTypeTag() {
        return MissionMTypeTag;
    }

    /**
     * The field is capitalized and the parameter is not, so the assignment needs no this. prefix.
     * Renaming either one to match the other would turn the assignment into a self-assignment.
     */
    public void setMissionMTypeTag(String missionMTypeTag) {
        MissionMTypeTag = missionMTypeTag;
    }

    public String getMissionMTypeName() {
        return MissionMTypeName;
    }

    public void setMissionMTypeName(String missionMTypeName) {
        MissionMTypeName = missionMTypeName;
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
