/*
 * A serializable holder for an int BoolInt, an int mission type tag and a mission type name, all
 * reached through accessors.
 */
package com.welmelor.supervise.center.bean;

import java.io.Serializable;

public class SignBean implements Serializable {

    /**
     * Any int is accepted by the setter, and an unset value reads 0.
     */
    private int BoolInt;
    private int MissionTypeTag;
    private String MissionTypeName;
    /**
     * The only public field and the only one without accessors, so it is accessed directly.
     */
    public String p_JobPlanTag;

    public int getBoolInt() {
        return BoolInt;
    }

    public void setBoolInt(int boolInt) {
        BoolInt = boolInt;
    }

    public int getMissionTypeTag() {
        return MissionTypeTag;
    }

    public void setMissionTypeTag(int missionTypeTag) {
        MissionTypeTag = missionTypeTag;
    }

    public String getMissionTypeName() {
        return MissionTypeName;
    }

    public void setMissionTypeName(String missionTypeName) {
        MissionTypeName = missionTypeName;
    }
}
