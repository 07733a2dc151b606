/*
 * Holds one claimable job plan: its tag string, name, a JobPlanTagCount and a JobSpecQuantity,
 * each behind accessors.
 */
package com.welmelor.supervise.center.bean;

/**
 * 认领任务
 */
public class PlanBean {
    /**
     * JobPlanTag : 6
     * JobPlanName : 安保-服务计划
     * JobPlanTagCount : 0
     */

    private String JobPlanTag;
    private String JobPlanName;
    /**
     * Both counts are ints that read 0 when unset; nothing here relates JobPlanTagCount to
     * JobSpecQuantity.
     */
    private int JobPlanTagCount;
    private int JobSpecQuantity;                        //上工数量

    public int getJobSpecQuantity() {
        return JobSpecQuantity;
    }

    public void setJobSpecQuantity(int jobSpecQuantity) {
        JobSpecQuantity = jobSpecQuantity;
    }

    /**
     * JobPlanTag is a string here while other beans hold it as an int, so compare it as text.
     */
    public String getJobPlanTag() {
        return JobPlanTag;
    }

    public void setJobPlanTag(String jobPlanTag) {
        JobPlanTag = jobPlanTag;
    }

    public String getJobPlanName() {
        return JobPlanName;
    }

    public void setJobPlanName(String jobPlanName) {
        JobPlanName = jobPlanName;
    }

    public int getJobPlanTagCount() {
        return JobPlanTagCount;
    }

    public void setJobPlanTagCount(int jobPlanTagCount) {
        JobPlanTagCount = jobPlanTagCount;
    }
}
