package com.welmelor.supervise.home.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;

/**
 * Response body of headlist, and also one person row as HeadAdapter shows it.
 */
public class HeadList extends BaseBody implements Serializable {
    public String functionaryName;
    public String functionaryNo;
    /**
     * "1" administrator, "2" operator.
     */
    public String functionaryType;
}
