package com.welmelor.supervise.center.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data for one work application. The int flags listed below use 1 for yes and 0 for no.
 */
public class ApplyAddBean {

    /**
     * ApplyTypeId : int//申请类型 1动火作业
     * LesseeName : string//承租方
     * SupplierName : string//外包商名称
     * OperaAddress : string//作业地点
     * ApplyStart : string//计划作业开始时间
     * ApplyEnd : string//计划作业结束时间
     * ProcessTag : string
     * NodeTag : string
     * JobPlanTag : string//作业内容
     * Remark : string//其他说明
     * ConstructionPeople : int//施工方人员是否具备吸收能力是 1，否 0
     * ConstructionDrawings : int//施工方图片是否包含施工位置是 1，否 0
     * OtherPeople : string//与其他施工方拟定施工人员 1是，0否
     * OtherManagePeople : string//与承租方拟定安全管理人员 1是，0否
     * OtherText : string//其他说明
     * ConstructionPower : int//施工方作业人员上岗是否有效是 1，否 0
     * ConstructionDeposit : int//是否缴纳保证金是 1，否 0
     * ConstructionDepositMoney : string//是否缴纳保证金
     * EmergencyPlan : int//是否有有效应急预案是 1，否 0
     * SafetyUndertaking : int//是否有《承诺书》是 1，否 0
     * Certificates : int//是否有相关资质证书是 1，否 0
     * BusinessPower : int//是否有《法人营业执照》是 1，否 0
     */

    private String OperaId;
    private String OperaName;
    public int ApplyTypeId;
    public String LesseeName;
    public String SupplierTag;
    public String SupplierName;
    public String OperaAddress;
    private String ApplyStart;
    private String ApplyEnd;
    private String ProcessTag;
    private String NodeTag;
    public String JobPlanTag;
    public String Remark;
    public int ConstructionPeople;
    public int ConstructionDrawings;
    /**
     * OtherPeople and OtherManagePeople carry "1" or "0" as strings, unlike the int flags around
     * them.
     */
    public String OtherPeople;
    public String OtherManagePeople;
    public String OtherText;
    public int ConstructionPower;
    public int ConstructionDeposit;
    public String ConstructionDepositMoney;
    public int EmergencyPlan;
    public int SafetyUndertaking;
    public int Certificates;
    public int BusinessPower;
    /**
     * Names of the application's pictures, as the detail screens read them.
     */
    public List<String> picNameList;
    /**
     * Starts as an empty list, so it is never null unless replaced.
     */
    public ArrayList<PicBean> PicTag = new ArrayList<>();

    /**
     * An int rather than a boolean, reached only through getBoolSel and setBoolSel.
     */
    private int BoolSel;            //是否选中
    public int SelCount;
    public int SjCount;
    public String processName;      //临时变量
    public int boolSh;
    public int imageCount;
    /**
     * Only 0 and 1 are defined: 0 is normal, and 1 means the same picture was used more than three
     * times.
     */
    public int SamePhoto;  //同一张图片超过3张  0 正常   1：超过三张


    public String getProcessTag() {
        return ProcessTag;
    }

    public void setProcessTag(String processTag) {
        ProcessTag = processTag;
    }

    public String getNodeTag() {
        return NodeTag;
    }

    public void setNodeTag(String nodeTag) {
        NodeTag = nodeTag;
    }

    public String getOperaId() {
        return OperaId;
    }

    public void setOperaId(String operaId) {
        OperaId = operaId;
    }

    public String getOperaName() {
        return OperaName;
    }

    public void setOperaName(String operaName) {
        OperaName = operaName;
    }

    public String getApplyStart() {
        return ApplyStart;
    }

    public void setApplyStart(String applyStart) {
        ApplyStart = applyStart;
    }

    public String getApplyEnd() {
        return ApplyEnd;
    }

    public void setApplyEnd(String applyEnd) {
        ApplyEnd = applyEnd;
    }

    public int getBoolSel() {
        return BoolSel;
    }

    public void setBoolSel(int boolSel) {
        BoolSel = boolSel;
    }
}
