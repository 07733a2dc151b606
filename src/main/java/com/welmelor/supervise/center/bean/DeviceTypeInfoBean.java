/*
 * Pairs a device type's NodeTag with its NodeName; toString yields only NodeName, so spinner or
 * list adapters that call toString display the name.
 */
package com.welmelor.supervise.center.bean;

/**
 * 设备 设备类型
 */
public class DeviceTypeInfoBean {


    /**
     * NodeTag : 1
     * NodeName : 生活区
     */

    private String NodeTag;
    private String NodeName;

    public String getNodeTag() {
        return NodeTag;
    }

    public void setNodeTag(String nodeTag) {
        NodeTag = nodeTag;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    @Override
    public String toString() {
        return NodeName;
    }
}
