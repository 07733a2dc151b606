/*
 * A serializable holder for an untreated count and a node tag, both Strings.
 */
package com.welmelor.supervise.center.bean;

import java.io.Serializable;

public class UntreatBean implements Serializable {

    /**
     * Stored as text, so the count must be parsed before any arithmetic and may be null.
     */
    private String UntreatedCount;
    private String NodeTag;

    public String getUntreatedCount() {
        return UntreatedCount;
    }

    public void setUntreatedCount(String untreatedCount) {
        UntreatedCount = untreatedCount;
    }

    public String getNodeTag() {
        return NodeTag;
    }

    public void setNodeTag(String nodeTag) {
        NodeTag = nodeTag;
    }
}
