/*
 * Holds one repair log entry in a mix of public fields and accessor pairs. RepairTag is private,
 * so it is reachable only through its getter and setter. RepairStatus and BoolMoney are public
 * ints with no accessors, and both read 0 until they are assigned.
 */
package com.welmelor.supervise.center.bean;

public class RepairLogBean {
    public String RepairType;
    /**
     * An int here, while RepairState1Bean keeps its repair status as a String, so values moved
     * between the two need converting.
     */
    public int RepairStatus;
    public String CreateTime;
    public String NodeTag;
    public String repairStatusName;
    public int BoolMoney;

    /**
     * The only private field in the class, so code that writes RepairTag directly will not compile
     * and must call setRepairTag.
     */
    private int RepairTag;
    public String RepairDescribe;
    public String NodeName;
    public String DeviceTypeName;
    public int DeviceTypeTag;

    public int getRepairTag() {
        return RepairTag;
    }

    public void setRepairTag(int repairTag) {
        RepairTag = repairTag;
    }

    public String getRepairDescribe() {
        return RepairDescribe;
    }

    public void setRepairDescribe(String repairDescribe) {
        RepairDescribe = repairDescribe;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public String getDeviceTypeName() {
        return DeviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        DeviceTypeName = deviceTypeName;
    }

    public int getDeviceTypeTag() {
        return DeviceTypeTag;
    }

    public void setDeviceTypeTag(int deviceTypeTag) {
        DeviceTypeTag = deviceTypeTag;
    }

    public String getRepairType() {
        return RepairType;
    }

    public void setRepairType(String repairType) {
        RepairType = repairType;
    }

    public String getNodeTag() {
        return NodeTag;
    }

    public void setNodeTag(String nodeTag) {
        NodeTag = nodeTag;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRepairStatusName() {
        return repairStatusName;
    }

    public void setRepairStatusName(String repairStatusName) {
        this.repairStatusName = repairStatusName;
    }
}
