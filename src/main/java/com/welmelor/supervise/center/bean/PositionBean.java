/*
 * Holds one position with its id, name, user count and its users as AccompanyBean items, plus a
 * public isCheck flag.
 */
package com.welmelor.supervise.center.bean;

import java.util.List;

/**
 * 岗位列表
 */
public class PositionBean {
    /**
     * id : 167
     * PositionName : 播放会前准备
     * UserCount : 2
     * itemlist : [
     * {
     * UserName : 嵌入式开发
     * UserTag : 21286
     * }
     * ]
     */

    private int id;
    private String PositionName;
    private int UserCount;
    /**
     * getItemlist returns this list itself; UserCount is stored apart and not derived from its
     * size.
     */
    private List<AccompanyBean> itemlist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }

    public List<AccompanyBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<AccompanyBean> itemlist) {
        this.itemlist = itemlist;
    }



    /**
     * Separate from each AccompanyBean's isCheck; nothing here keeps the position flag and its
     * users' flags in step.
     */
    public boolean isCheck;
}
