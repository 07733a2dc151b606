/*
 * One daily inspection log entry: the account name Aname and the OperaDate string, both private
 * with getter and setter.
 */
package com.welmelor.supervise.center.bean;

/**
 * 日常巡检日志
 */
public class LogBean {


    /**
     * Aname : 定险账号
     * OperaDate : 2019-02-28
     */

    private String Aname;
    private String OperaDate;

    public String getAname() {
        return Aname;
    }

    public void setAname(String aname) {
        Aname = aname;
    }

    public String getOperaDate() {
        return OperaDate;
    }

    public void setOperaDate(String operaDate) {
        OperaDate = operaDate;
    }
}
