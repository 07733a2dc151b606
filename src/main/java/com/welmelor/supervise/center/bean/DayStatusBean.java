/*
 * Pairs one inspection date string with its integer status wczt.
 */
package com.welmelor.supervise.center.bean;

public class DayStatusBean {
    public String OperaDate;    //巡检时间
    public int wczt;            //巡检状态
}
