package com.welmelor.supervise.home.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;

/**
 * Response body of applylist, and also one application record as ApplyAdapter shows it. norfType
 * says which kind of row it is: "node", "functionary" or "line".
 */
public class ApplyList extends BaseBody implements Serializable {
    public String norfType;

    public String companyNodeName;
    public String companyAduitType;
    public String companyCreateTime;

    public String functionaryName;
    public String functionaryAduitType;
    public String functionaryKey;
}
