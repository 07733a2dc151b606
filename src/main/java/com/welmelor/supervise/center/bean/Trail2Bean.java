/*
 * Holds a plan time id, Ywc, an operation date and two names.
 */
package com.welmelor.supervise.center.bean;

public class Trail2Bean {

    public int PlanTimeId;
    /**
     * Ywc is a String here but a float in Trail1Bean, so moving it between the two requires
     * parsing or formatting.
     */
    public String Ywc;
    private String OperaDate;
    private String SafeTyName;
    public String JobPlanNameNew;

    public String getOperaDate() {
        return OperaDate;
    }

    public void setOperaDate(String operaDate) {
        OperaDate = operaDate;
    }

    public String getSafeTyName() {
        return SafeTyName;
    }

    public void setSafeTyName(String safeTyName) {
        SafeTyName = safeTyName;
    }
}
