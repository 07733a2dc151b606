/*
 * Holds one approval step of a process: the position name, node status name and operation date
 * shown for it, plus id and process name behind accessors.
 */
package com.welmelor.supervise.center.bean;

/**
 * 审批步骤
 */
public class ApplyLogBean {

    /**
     * PositionName : 岗位名称
     * applyStatusName : 节点名称
     * OperaDate : 审核时间
     */
    private int id;
    private String processName;
    private String applyStatusName;
    private String PositionName;
    /**
     * OperaDate is kept as the received string; nothing here parses or checks it.
     */
    private String OperaDate;

    /**
     * ApplyTypeId and processTag are public fields without accessors; an unset ApplyTypeId reads
     * as 0 and an unset processTag as null.
     */
    public int ApplyTypeId;     //申请类型
    public String processTag;   //流程tag

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getOperaDate() {
        return OperaDate;
    }

    public void setOperaDate(String operaDate) {
        OperaDate = operaDate;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }
}
