/*
 * Gathers operator, accompanying users, result type, job plan and inspection items; the two count
 * fields are stored apart from their lists.
 */
package com.welmelor.supervise.center.bean;

import java.util.List;

public class CheckJsonBean {
    public String OperaName;
    public String OperaId;

    //伴随人员个数和人员列表
    public int UserListCount;
    public List<AccompanyBean> UserList;

    public int patrolResultType;
    public int JobPlanTag;
    public int itemcount;
    public List<CheckBean> itemlist;    //json

}
