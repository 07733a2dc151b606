package com.welmelor.supervise.home.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;
import java.util.List;

/**
 * Response body of headlist, and also one person row as HeadAdapter shows it.
 */
public class HeadList extends BaseBody implements Serializable {
    /**
     * The rows of the answer (the "app/..." shape: code 1 for success, msg, data).
     */
    public List<HeadList> data;

    public String functionaryName;
    public String functionaryNo;
    /**
     * "1" administrator, "2" operator.
     */
    public String functionaryType;
}
