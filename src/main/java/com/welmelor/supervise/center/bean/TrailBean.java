/*
 * Holds a single public String, trailName.
 */
package com.welmelor.supervise.center.bean;

public class TrailBean {
    public String trailName;
}
