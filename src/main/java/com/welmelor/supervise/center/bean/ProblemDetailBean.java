/*
 * Carries one problem-handling entry: the operator name, the dispose text, the operation date, a
 * picture address and a list of picture names. Each of the five private fields is read and written
 * through a plain getter and setter. None of these accessors checks, converts or copies its value.
 */
package com.welmelor.supervise.center.bean;

import java.util.List;

public class ProblemDetailBean {

    private String OperaName;
    private String DisposeText;
    private String OperaDate;
    private String picAddressNew;
    /**
     * The setter stores the caller's list reference, and the getter hands that same reference
     * back, so a change made through either side is visible through the other. The field is null
     * until it is set.
     */
    private List<String> picNameList;

    public String getOperaName() {
        return OperaName;
    }

    public void setOperaName(String operaName) {
        OperaName = operaName;
    }

    public String getDisposeText() {
        return DisposeText;
    }

    public void setDisposeText(String disposeText) {
        DisposeText = disposeText;
    }

    public String getOperaDate() {
        return OperaDate;
    }

    public void setOperaDate(String operaDate) {
        OperaDate = operaDate;
    }

    public String getPicAddressNew() {
        return picAddressNew;
    }

    public void setPicAddressNew(String picAddressNew) {
        this.picAddressNew = picAddressNew;
    }

    public List<String> getPicNameList() {
        return picNameList;
    }

    public void setPicNameList(List<String> picNameList) {
        this.picNameList = picNameList;
    }
}
