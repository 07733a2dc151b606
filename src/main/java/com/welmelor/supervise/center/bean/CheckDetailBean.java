/*
 * Holds one inspection record as loaded for display: mission type name and date as public fields,
 * item text, result text, remark, a picture address and a picture name list behind accessors, plus
 * patrolresultOldBit.
 */
package com.welmelor.supervise.center.bean;

import java.util.List;

/**
 * 加载巡检信息表数据
 */
public class CheckDetailBean {

    /**
     * MissionTypeName : null
     * SuperviseText : 流程、台账规范性检查
     * OperaDate : 2019-05-10 11:04
     * ResultText : 正常
     * Remark : 无异常
     * picNameList : []
     */
    public String MissionTypeName;
    private String SuperviseText;
    public String OperaDate;
    private String ResultText;
    private String Remark;
    private String picAddressNew;
    /**
     * getPicNameList returns this stored list itself, not a copy, and gives null until a list is
     * set.
     */
    private List<String> picNameList;
    /**
     * An int, so it reads as 0 when the source omits it.
     */
    public int patrolresultOldBit;



    public String getSuperviseText() {
        return SuperviseText;
    }

    public void setSuperviseText(String superviseText) {
        SuperviseText = superviseText;
    }

    public String getResultText() {
        return ResultText;
    }

    public void setResultText(String resultText) {
        ResultText = resultText;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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
