/*
 * Holds one task's completion entry for an inspection day: a public isComplete flag, task name,
 * job plan tag, job plan name, main mission type tag and creation time behind accessors, and a
 * public mission type tag and name.
 */
package com.welmelor.supervise.center.bean;

/**
 * 巡检日完成情况
 */
public class CompleteSituationBean {

    public boolean isComplete;
    //巡检任务
    private String wxTyepName;
    //子任务主键、主任务类型、作业名称、创建时间
    private int JobPlanTag;
    private String JobPlanName;
    /**
     * MissionMTypeTag and the public MissionTypeTag are two distinct fields; setting one leaves
     * the other unchanged.
     */
    private String MissionMTypeTag;
    private String CreateTime;
    public String MissionTypeTag;
    public String MissionTypeName;

    public int getJobPlanTag() {
        return JobPlanTag;
    }

    public void setJobPlanTag(int jobPlanTag) {
        JobPlanTag = jobPlanTag;
    }

    public String getJobPlanName() {
        return JobPlanName;
    }

    public void setJobPlanName(String jobPlanName) {
        JobPlanName = jobPlanName;
    }

    public String getMissionMTypeTag() {
        return MissionMTypeTag;
    }

    public void setMissionMTypeTag(String missionMTypeTag) {
        MissionMTypeTag = missionMTypeTag;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getWxTyepName() {
        return wxTyepName;
    }

    public void setWxTyepName(String wxTyepName) {
        this.wxTyepName = wxTyepName;
    }
}
