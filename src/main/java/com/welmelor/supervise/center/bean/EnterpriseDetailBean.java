/*
 * Holds a supplier's detail fields, all private strings behind getter and setter pairs: tag, name,
 * number, phone, contact, person, address and two mission type name fields.
 */
package com.welmelor.supervise.center.bean;

public class EnterpriseDetailBean {


    /**
     * SupplierTag : 0
     * SupplierName : string
     * SupplierNO : string
     * SupplierTel : string
     * SupplierContact : string
     * SupplierPerson : string
     * SupplierAddress : string
     * MisssioMTypeName : string
     */
    private String MissionTypeName;

    /**
     * SupplierTag is a string even though the sample value is 0, so compare it as text.
     */
    private String SupplierTag;
    private String SupplierName;
    /**
     * Number and phone are strings, so leading zeros and symbols such as "+" or "-" survive as
     * received.
     */
    private String SupplierNO;
    private String SupplierTel;
    private String SupplierContact;
    private String SupplierPerson;
    private String SupplierAddress;
    private String MisssioMTypeName;

    public String getMissionTypeName() {
        return MissionTypeName;
    }

    public void setMissionTypeName(String missionTypeName) {
        MissionTypeName = missionTypeName;
    }

    public String getMisssioMTypeName() {
        return MisssioMTypeName;
    }

    public void setMisssioMTypeName(String misssioMTypeName) {
        MisssioMTypeName = misssioMTypeName;
    }

    /**
     * Every getter here returns null for a field never set.
     */
    public String getSupplierTag() {
        return SupplierTag;
    }

    public void setSupplierTag(String supplierTag) {
        SupplierTag = supplierTag;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getSupplierNO() {
        return SupplierNO;
    }

    public void setSupplierNO(String supplierNO) {
        SupplierNO = supplierNO;
    }

    public String getSupplierTel() {
        return SupplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        SupplierTel = supplierTel;
    }

    public String getSupplierContact() {
        return SupplierContact;
    }

    public void setSupplierContact(String supplierContact) {
        SupplierContact = supplierContact;
    }

    public String getSupplierPerson() {
        return SupplierPerson;
    }

    public void setSupplierPerson(String supplierPerson) {
        SupplierPerson = supplierPerson;
    }

    public String getSupplierAddress() {
        return SupplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        SupplierAddress = supplierAddress;
    }
}
