/*
 * Holds a name, an image id, a type, a job plan tag and a tag as public fields with no behavior.
 */
package com.welmelor.supervise.center.bean;

public class SafeProductBean {

    public String name;
    public int imageId;
    public int type;
    public int JobPlanTag;
    public String tag;

}
