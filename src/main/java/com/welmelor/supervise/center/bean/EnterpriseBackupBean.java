/*
 * Holds a backup supplier's tag, name and mission type names, all strings behind accessors.
 */
package com.welmelor.supervise.center.bean;

/**
 * 备用承包商
 */
public class EnterpriseBackupBean {
    /**
     * SupplierTag : 0
     * SupplierName : 测试
     * MissionTypeName : 测试,测试,,
     */

    private String SupplierTag;
    private String SupplierName;
    /**
     * One comma-joined string; the sample "测试,测试,," ends in empty entries, so splitting it can
     * produce blank parts.
     */
    private String MissionTypeName;

    public String getSupplierTag() {
        return SupplierTag;
    }

    public void setSupplierTag(String supplierTag) {
        SupplierTag = supplierTag;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getMissionTypeName() {
        return MissionTypeName;
    }

    public void setMissionTypeName(String missionTypeName) {
        MissionTypeName = missionTypeName;
    }
}
