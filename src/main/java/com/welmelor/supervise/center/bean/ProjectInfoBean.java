/*
 * Holds a node's tag, name and mission type tag as public fields. Tag and name also have
 * accessors; MissionTypeTag is reached only through its field.
 */
package com.welmelor.supervise.center.bean;

public class ProjectInfoBean {

    public String NodeTag;
    public String NodeName;
    public String MissionTypeTag;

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

    /**
     * Returns only the node name, so converting the bean to a string shows that name and yields
     * null while the name is unset.
     */
    @Override
    public String toString() {
        return NodeName;
    }
}
