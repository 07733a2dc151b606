/*
 * Wraps one picture URL; the element type of the PicTag lists.
 */
package com.welmelor.supervise.center.bean;

public class PicBean {
    public String PicUrl;
}
