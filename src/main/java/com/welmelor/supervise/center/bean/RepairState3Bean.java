/*
 * Holds a repair's fault and handling details, costs, picture address, dates, an int ClfInt and a
 * float Score. Unlike RepairState1Bean and RepairState2Bean, it does not implement Serializable,
 * so it cannot travel where those two are serialized.
 */
package com.welmelor.supervise.center.bean;

public class RepairState3Bean {

    private String FaultDetail;
    private String HandleDetail;
    /**
     * Costs are Strings here as well, so a caller summing MaterialCost and Sevicefee must parse
     * both.
     */
    private String MaterialCost;
    private String Sevicefee;
    private String picAddressNew;
    public String HandleDate;
    public String PredictDate;
    /**
     * ClfInt and Score are public primitives, reading 0 and 0.0f until they are set.
     */
    public int ClfInt;
    public float Score;

    public String getSevicefee() {
        return Sevicefee;
    }

    public void setSevicefee(String sevicefee) {
        Sevicefee = sevicefee;
    }

    public String getMaterialCost() {
        return MaterialCost;
    }

    public void setMaterialCost(String materialCost) {
        MaterialCost = materialCost;
    }

    public String getFaultDetail() {
        return FaultDetail;
    }

    public void setFaultDetail(String faultDetail) {
        FaultDetail = faultDetail;
    }

    public String getHandleDetail() {
        return HandleDetail;
    }

    public void setHandleDetail(String handleDetail) {
        HandleDetail = handleDetail;
    }

    public String getPicAddressNew() {
        return picAddressNew;
    }

    public void setPicAddressNew(String picAddressNew) {
        this.picAddressNew = picAddressNew;
    }
}
