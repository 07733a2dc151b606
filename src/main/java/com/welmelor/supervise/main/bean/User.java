/*
 * Holds one user's account data, plus a static slot with the current logged-in user that the rest
 * of the app reads through getUser. When that slot is empty, getUser treats the session as
 * expired: it closes every activity tracked by AppManager, opens LoginActivity2 and shows a "login
 * timed out, please log in again" toast, then returns a blank User. setUser fills the slot, so it
 * must be called after login for getUser to hand back real data. The lower-case public fields and
 * the capitalised private fields with accessors are separate sets, for example picTag and PicTag
 * are two different values.
 */
package com.welmelor.supervise.main.bean;

import android.app.Activity;
import android.content.Intent;

import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.main.manager.AppManager;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.util.ToastUtil;

import java.io.Serializable;

public class User extends BaseBody implements Serializable {

    public String picTag;
    public String key;
    public String weChatId;
    public String token;
    public int callState;

    public int index;
    public String createTime;
    public String nodeTag;
    public String nodeName;

    public String functionaryTag;
    public String functionaryNo;
    public String functionaryName;
    public int keyUsed;
    public String functionaryType;
    public String functionaryPostition;
    public String functionaryDisable;
    /**
     * Process-wide current user, shared by every caller of getUser and setUser; null means no one
     * is logged in.
     */
    public static User user;
    /**
     * The private capitalised fields are reached only through the getters and setters below and
     * never share storage with the public fields of similar names.
     */
    private String UserTag;

    private String UserName;
    private String UserNO;
    private String UserTel;
    private String UserLoginName;
    private String UserLoginPass;
    private String UserGroupTag;

    private String PicTag;

    private String UserDisabled;
    private String UserLastTime;
    private int UserErrCount;
    private int Index;
    private String CreateTime;
    /**
     * The five Bak fields and UserPosition and NodeTag are typed Object, so any value type can be
     * stored and callers must cast on read.
     */
    private Object Bak1;
    private Object Bak2;
    private Object Bak3;
    private Object Bak4;
    private Object Bak5;
    private String RoleTag;
    private Object UserPosition;
    private Object NodeTag;

    public static User getUser(Activity context) {
        try {
            // The blank User is stored before the redirect, so a second call in the same process
            // returns that same instance and does not redirect or toast again until setUser
            // replaces it.
            if (user == null) {
                user = new User();
                AppManager.getAppManager().finishAllActivity();
               // The caller's activity starts the login screen after all tracked activities are
               // finished, so the login screen is the one left open.
               context.startActivity(new Intent(context,LoginActivity2.class));

                ToastUtil.showShort(context, "登录已超时，请重新登录！");
            }


            return user;
        } catch (Exception e) {
            // Any exception during the redirect is only printed; the method still returns the
            // field, which may already hold the blank User.
            e.printStackTrace();
        }

        return user;
    }

    /**
     * Replaces the shared session user; passing null makes the next getUser call redirect to login
     * again.
     */
    public static void setUser(User user) {
        User.user = user;
    }

    public String getUserTag() {
        return UserTag;
    }

    public void setUserTag(String UserTag) {
        this.UserTag = UserTag;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserNO() {
        return UserNO;
    }

    public void setUserNO(String UserNO) {
        this.UserNO = UserNO;
    }

    public String getUserTel() {
        return UserTel;
    }

    public void setUserTel(String UserTel) {
        this.UserTel = UserTel;
    }

    public String getUserLoginName() {
        return UserLoginName;
    }

    public void setUserLoginName(String UserLoginName) {
        this.UserLoginName = UserLoginName;
    }

    public String getUserLoginPass() {
        return UserLoginPass;
    }

    public void setUserLoginPass(String UserLoginPass) {
        this.UserLoginPass = UserLoginPass;
    }

    public String getUserGroupTag() {
        return UserGroupTag;
    }

    public void setUserGroupTag(String UserGroupTag) {
        this.UserGroupTag = UserGroupTag;
    }

    public String getPicTag() {
        return PicTag;
    }

    public void setPicTag(String PicTag) {
        this.PicTag = PicTag;
    }

    public String getUserDisabled() {
        return UserDisabled;
    }

    public void setUserDisabled(String UserDisabled) {
        this.UserDisabled = UserDisabled;
    }

    public String getUserLastTime() {
        return UserLastTime;
    }

    public void setUserLastTime(String UserLastTime) {
        this.UserLastTime = UserLastTime;
    }

    public int getUserErrCount() {
        return UserErrCount;
    }

    public void setUserErrCount(int UserErrCount) {
        this.UserErrCount = UserErrCount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public String getRoleTag() {
        return RoleTag;
    }

    public void setRoleTag(String RoleTag) {
        this.RoleTag = RoleTag;
    }

    public Object getUserPosition() {
        return UserPosition;
    }

    public void setUserPosition(Object UserPosition) {
        this.UserPosition = UserPosition;
    }

    public Object getNodeTag() {
        return NodeTag;
    }

    public void setNodeTag(Object NodeTag) {
        this.NodeTag = NodeTag;
    }
}
