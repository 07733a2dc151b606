/*
 * Pairs an area's NodeTag with its NodeName; toString returns the name alone, so list widgets that
 * render items through toString show just the name.
 */
package com.welmelor.supervise.center.bean;

public class AreaInfoBean {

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
