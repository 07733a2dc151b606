/*
 * Holds three picture path Strings as public fields with no behavior.
 */
package com.welmelor.supervise.center.bean;

public class UpPicBean {
    public String srcPic;
    public String compressPic;
    public String upPic;
}
