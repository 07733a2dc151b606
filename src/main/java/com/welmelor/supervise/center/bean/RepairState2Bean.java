/*
 * A serializable holder for a repair's supplier name, staff name and response time, each exposed
 * through accessors.
 */
package com.welmelor.supervise.center.bean;

import java.io.Serializable;

public class RepairState2Bean implements Serializable {

    private String SupplierName;
    private String StaffName;
    private String RespondTime;
    /**
     * MaterialCost and Sevicefee are public Strings with no accessors, so any arithmetic on them
     * needs parsing first.
     */
    public String MaterialCost;
    public String Sevicefee;

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getRespondTime() {
        return RespondTime;
    }

    public void setRespondTime(String respondTime) {
        RespondTime = respondTime;
    }
}
