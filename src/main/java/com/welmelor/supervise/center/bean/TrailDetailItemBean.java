/*
 * Holds an int PorinIndex and a String PointWc through accessors.
 */
package com.welmelor.supervise.center.bean;

public class TrailDetailItemBean {

    /**
     * An int here, but TrailDetailItemBean2 stores PorinIndex as a String.
     */
    private int PorinIndex;
    private String PointWc;

    public int getPorinIndex() {
        return PorinIndex;
    }

    public void setPorinIndex(int porinIndex) {
        PorinIndex = porinIndex;
    }

    public String getPointWc() {
        return PointWc;
    }

    public void setPointWc(String pointWc) {
        PointWc = pointWc;
    }

}
