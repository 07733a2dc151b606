/*
 * Pairs a point's PointName with its PointTag, both strings even though the sample values are
 * numbers, so compare them as text.
 */
package com.welmelor.supervise.center.bean;

public class PointBean {


    /**
     * PointTag : 1
     * PointName : 8
     */

    private String PointName;
    private String PointTag;

    public String getPointName() {
        return PointName;
    }

    public void setPointName(String pointName) {
        PointName = pointName;
    }

    public String getPointTag() {
        return PointTag;
    }

    public void setPointTag(String pointTag) {
        PointTag = pointTag;
    }
}
