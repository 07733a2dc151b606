package com.welmelor.supervise.center.bean;

/**
 * 巡检记录
 */
public class CheckLogBean {

    /**
     * MissionTypeName : 以往巡检和整改情况跟踪
     * SuperviseText : 以往巡检和整改情况跟踪
     * OperaDate : 2019-05-11 19:12
     * ResultText : 正常
     */
    public String MissionTypeName;
    public String SuperviseText;
    public String OperaDate;
    public String ResultText;
    /**
     * id is a string here, while several other beans hold it as an int.
     */
    public String id;
}
