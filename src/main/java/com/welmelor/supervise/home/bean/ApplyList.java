package com.welmelor.supervise.home.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;
import java.util.List;

/**
 * Response body of applylist, and also one application record as ApplyAdapter shows it. norfType
 * says which kind of row it is: "node", "functionary" or "line".
 */
public class ApplyList extends BaseBody implements Serializable {
    /**
     * The rows of the answer (the "app/..." shape: code 1 for success, msg, data).
     */
    public List<ApplyList> data;

    public String norfType;

    public String companyNodeName;
    public String companyAduitType;
    public String companyCreateTime;

    public String functionaryName;
    public String functionaryAduitType;
    public String functionaryKey;
}
