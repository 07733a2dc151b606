/*
 * Holds one staff member's record in private fields, each with a getter and setter that store and
 * return the value unchanged. Identity and contact data are Strings, StaffTag is an int, and
 * several loosely typed fields are Objects. String conversion shows the staff name alone.
 */
package com.welmelor.supervise.center.bean;

public class StaffBean {

    /**
     * An int here, while SubjectBackupDetail2Bean stores StaffTag as a String, so matching staff
     * across the two needs a conversion such as Integer.parseInt.
     */
    private int StaffTag;
    private String StaffName;
    private String StaffNO;
    private String StaffTel;
    private String StaffPosition;
    /**
     * PicTag and Index are typed Object, so whatever value is set is returned as is, and a reader
     * must cast it.
     */
    private Object PicTag;
    private Object Index;
    /**
     * Bak1 through Bak5 are five Object fields with identical accessor pairs and no logic of their
     * own.
     */
    private Object Bak1;
    private Object Bak2;
    private Object Bak3;
    private Object Bak4;
    private Object Bak5;
    private String SupplierTag;
    private String SupplierName;
    /**
     * A String rather than a boolean, so any disabled check compares text, and null is possible.
     */
    private String StaffDisabled;
    private String NodeTag;
    private String NodeName;

    public int getStaffTag() {
        return StaffTag;
    }

    /**
     * The parameters share the field names, so the this. prefix is what makes each setter write
     * the field. Without it, the parameter would be assigned to itself and the field would stay
     * unchanged.
     */
    public void setStaffTag(int StaffTag) {
        this.StaffTag = StaffTag;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String StaffName) {
        this.StaffName = StaffName;
    }

    public String getStaffNO() {
        return StaffNO;
    }

    public void setStaffNO(String StaffNO) {
        this.StaffNO = StaffNO;
    }

    public String getStaffTel() {
        return StaffTel;
    }

    public void setStaffTel(String StaffTel) {
        this.StaffTel = StaffTel;
    }

    public String getStaffPosition() {
        return StaffPosition;
    }

    public void setStaffPosition(String StaffPosition) {
        this.StaffPosition = StaffPosition;
    }

    public Object getPicTag() {
        return PicTag;
    }

    public void setPicTag(Object PicTag) {
        this.PicTag = PicTag;
    }

    public Object getIndex() {
        return Index;
    }

    public void setIndex(Object Index) {
        this.Index = Index;
    }

    public Object getBak1() {
        return Bak1;
    }

    public void setBak1(Object Bak1) {
        this.Bak1 = Bak1;
    }

    public Object getBak2() {
        return Bak2;
    }

    public void setBak2(Object Bak2) {
        this.Bak2 = Bak2;
    }

    public Object getBak3() {
        return Bak3;
    }

    public void setBak3(Object Bak3) {
        this.Bak3 = Bak3;
    }

    public Object getBak4() {
        return Bak4;
    }

    public void setBak4(Object Bak4) {
        this.Bak4 = Bak4;
    }

    public Object getBak5() {
        return Bak5;
    }

    public void setBak5(Object Bak5) {
        this.Bak5 = Bak5;
    }

    public String getSupplierTag() {
        return SupplierTag;
    }

    public void setSupplierTag(String SupplierTag) {
        this.SupplierTag = SupplierTag;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    public String getStaffDisabled() {
        return StaffDisabled;
    }

    public void setStaffDisabled(String StaffDisabled) {
        this.StaffDisabled = StaffDisabled;
    }

    public String getNodeTag() {
        return NodeTag;
    }

    public void setNodeTag(String NodeTag) {
        this.NodeTag = NodeTag;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }

    /**
     * Returns only StaffName, which is null when no name has been set.
     */
    @Override
    public String toString() {
        return StaffName;
    }

}
