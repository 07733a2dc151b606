/*
 * Holds a staff tag and name and a supplier tag and name, all as Strings, each through a getter
 * and setter.
 */
package com.welmelor.supervise.center.bean;

public class SubjectBackupDetail2Bean {
    /**
     * A String here, while StaffBean keeps StaffTag as an int, so comparing the two needs a
     * conversion.
     */
    private String StaffTag;
    private String StaffName;
    private String SupplierTag;
    private String SupplierName;

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getStaffTag() {
        return StaffTag;
    }

    public void setStaffTag(String staffTag) {
        StaffTag = staffTag;
    }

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
}
