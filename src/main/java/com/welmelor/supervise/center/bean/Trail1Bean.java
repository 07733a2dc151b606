/*
 * Holds two float values, Ywc and Wwc, through accessors. Both read 0.0f until they are set.
 */
package com.welmelor.supervise.center.bean;

public class Trail1Bean {

    private float Ywc;
    private float Wwc;

    public float getWwc() {
        return Wwc;
    }

    public void setWwc(float wwc) {
        Wwc = wwc;
    }

    public float getYwc() {
        return Ywc;
    }

    public void setYwc(float ywc) {
        Ywc = ywc;
    }
}
