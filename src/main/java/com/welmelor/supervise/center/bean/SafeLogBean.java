/*
 * A serializable record of public fields describing one job plan log entry.
 */
package com.welmelor.supervise.center.bean;

import java.io.Serializable;

public class SafeLogBean implements Serializable {

    public int JobPlanTag;
    public String MissionTypeNameNew;
    /**
     * Typed as Object here, unlike the List<String> in ProblemDetailBean, so a reader must check
     * and cast the value.
     */
    public Object picNameList;
    public String Score;
    public String UserTag;
    public String SupplierName;
    public String CreateTime;
    public String NodeName;
    public String NodeTag;
    public int UpKeepTag;
    public String UpKeepTime;
    public String SupplierTag;
    public String JobPlanName;
    public int MaintenanceCount;
    public String Remark;

}
