/*
 * Pairs a repair status name with a status code, both public Strings.
 */
package com.welmelor.supervise.center.bean;

public class RepairStatusNameBean {

    public String repairStatusName;
    /**
     * Has no accessors, so it is read and written only as a field.
     */
    public String repairStatusCode;

    public String getRepairStatusName() {
        return repairStatusName;
    }

    public void setRepairStatusName(String repairStatusName) {
        this.repairStatusName = repairStatusName;
    }

    /**
     * Returns only the status name, which is null while the name is unset.
     */
    @Override
    public String toString() {
        return repairStatusName;
    }
}
