/*
 * Tallies one duty type's patrols: done count, required count, job plan tag and the PatrolTimeId
 * row id.
 */
package com.welmelor.supervise.center.bean;

/**
 * 巡更
 */
public class PointPatrolBean {

    public String SecurityPatrolName;         //执勤类型
    public int JobPlanTag;

    public int PatrolPointCount;              //巡更次数
    public int ShouldPointCount;              //应巡更次数
    public int PatrolTimeId;                  //Id 用以清空表

}
