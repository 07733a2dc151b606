package com.welmelor.supervise.center.bean;

/**
 * One found problem, parsed from a row of Data.
 */
public class ProblemLogBean {

    private int ProblemId;
    private String ProblemText;
    private String MissionTypeName;
    private String OperaDate;
    private String ProblemDisabledName;
    /**
     * 0 while no reply has been given; any other value once one has.
     */
    public int ClfInt;

    public int getProblemId() {
        return ProblemId;
    }

    public String getProblemText() {
        return ProblemText;
    }

    public String getMissionTypeName() {
        return MissionTypeName;
    }

    public String getOperaDate() {
        return OperaDate;
    }

    public String getProblemDisabledName() {
        return ProblemDisabledName;
    }
}
