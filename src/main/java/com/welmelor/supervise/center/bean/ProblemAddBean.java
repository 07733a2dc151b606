/*
 * Carries one problem report: operator, node and mission type tags, pictures, problem text,
 * operation type, TjTypeInt, imagecount and ProblemId.
 */
package com.welmelor.supervise.center.bean;

import java.util.List;

public class ProblemAddBean {

    public String OperaName;
    public String OperaId;
    public String NodeTag;
    public String MissionTypeTag;
    public List<PicBean> PicTag;
    public String ProblemText;
    public String OperaType;

    //{无记录，生产跟踪，即刻填报}
    public int TjTypeInt;
    //基础动态视频和动态巡检
    public String imagecount;

    public String ProblemId;

}
