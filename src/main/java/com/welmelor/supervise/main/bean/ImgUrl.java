package com.welmelor.supervise.main.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;

/**
 * Response body of uploadimg; data is the address of the stored picture.
 */
public class ImgUrl extends BaseBody implements Serializable {
    public String data;
}
