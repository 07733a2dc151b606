/*
 * Holds a serializable repair record with private fields behind getters and setters. ParkAreaName
 * and StartTime are public and have no accessors. Because the class implements Serializable, every
 * field it adds must itself be serializable or marked transient, or serializing an instance fails.
 */
package com.welmelor.supervise.center.bean;

import java.io.Serializable;

public class RepairState1Bean implements Serializable {

    private String RepairType;
    /**
     * Kept as a String, unlike the int status in RepairLogBean, so a status compared across the
     * two types must be parsed or formatted first.
     */
    private String RepairStatus;
    private String CreateTime;
    private String NodeTag;
    private String repairStatusName;
    /**
     * Public and without accessors, so only direct field access reads or writes these two values.
     */
    public String ParkAreaName;
    public String StartTime;

    /**
     * RepairTag, DeviceTypeTag and BoolPush are primitive ints, so an unset value reads as 0
     * rather than null and cannot be told apart from a real 0.
     */
    private int RepairTag;
    private String RepairDescribe;
    private String NodeName;
    private String DeviceTypeName;
    private int DeviceTypeTag;
    /**
     * The setter accepts any int. No range is enforced here, even though the name suggests a
     * yes-or-no flag.
     */
    private int BoolPush;


    public String getRepairStatus() {
        return RepairStatus;
    }

    public void setRepairStatus(String repairStatus) {
        RepairStatus = repairStatus;
    }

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

    public int getBoolPush() {
        return BoolPush;
    }

    public void setBoolPush(int boolPush) {
        BoolPush = boolPush;
    }
}
