/*
 * Pairs a NodeTag with its NodeName, which toString returns alone, and carries a public
 * SupplierTag string with no accessors.
 */
package com.welmelor.supervise.center.bean;

public class EnterpriseInfoBean {

    public String SupplierTag;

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
