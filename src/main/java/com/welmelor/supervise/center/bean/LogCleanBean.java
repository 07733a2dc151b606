/*
 * Holds one job log row: plan name, its numbered variant, operation date, status text and a
 * PlanTimeId, all behind accessors.
 */
package com.welmelor.supervise.center.bean;

public class LogCleanBean {


    /**
     * JobPlanName : 非气日常作业
     * JobPlanNameNew : 1.非气-日常作业
     * OperaDate : 2019-02-28
     * bjStatus : 已打印
     */

    private String JobPlanName;
    /**
     * Stored separately from JobPlanName and not built from it here; the sample pairs 非气日常作业 with
     * 1.非气-日常作业.
     */
    private String JobPlanNameNew;
    private String OperaDate;
    private String bjStatus;

    /**
     * An int, so a missing value reads as 0.
     */
    private int PlanTimeId;

    public int getPlanTimeId() {
        return PlanTimeId;
    }

    public void setPlanTimeId(int planTimeId) {
        PlanTimeId = planTimeId;
    }

    public String getJobPlanName() {
        return JobPlanName;
    }

    public void setJobPlanName(String jobPlanName) {
        JobPlanName = jobPlanName;
    }

    public String getJobPlanNameNew() {
        return JobPlanNameNew;
    }

    public void setJobPlanNameNew(String jobPlanNameNew) {
        JobPlanNameNew = jobPlanNameNew;
    }

    public String getOperaDate() {
        return OperaDate;
    }

    public void setOperaDate(String operaDate) {
        OperaDate = operaDate;
    }

    public String getBjStatus() {
        return bjStatus;
    }

    public void setBjStatus(String bjStatus) {
        this.bjStatus = bjStatus;
    }
}
