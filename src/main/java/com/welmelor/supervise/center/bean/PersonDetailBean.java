/*
 * Holds a staff member's number, name, phone, position and supplier name, each a private string
 * behind a getter and setter.
 */
package com.welmelor.supervise.center.bean;

public class PersonDetailBean {


    /**
     * StaffPosition : 经理
     * SupplierName : 测试
     */

    private String StaffNO;
    /**
     * StaffNO and StaffTel are strings, so leading zeros survive; nothing here checks their
     * format.
     */
    private String StaffName;
    private String StaffTel;
    private String StaffPosition;
    /**
     * SupplierName ties the person to a supplier only by name, not by tag.
     */
    private String SupplierName;

    public String getStaffNO() {
        return StaffNO;
    }

    public void setStaffNO(String staffNO) {
        StaffNO = staffNO;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getStaffTel() {
        return StaffTel;
    }

    public void setStaffTel(String staffTel) {
        StaffTel = staffTel;
    }

    public String getStaffPosition() {
        return StaffPosition;
    }

    public void setStaffPosition(String staffPosition) {
        StaffPosition = staffPosition;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }
}
