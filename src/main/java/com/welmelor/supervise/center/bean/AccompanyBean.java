/*
 * Serializable holder for one accompanying person's UserTag and UserName, with a public isCheck
 * flag that starts false and is set directly, without accessors.
 */
package com.welmelor.supervise.center.bean;

import java.io.Serializable;

/**
 * 伴随人员
 */
public class AccompanyBean implements Serializable {

    private String UserTag;
    private String UserName;
    public boolean isCheck;

    public String getUserTag() {
        return UserTag;
    }

    public void setUserTag(String userTag) {
        UserTag = userTag;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
