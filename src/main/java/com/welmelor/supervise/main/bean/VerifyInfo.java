package com.welmelor.supervise.main.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;

/**
 * Response body of verifykey. VerifyActivity reads flag ("1" goes on to binding, "2" to basic
 * information, "3" is a failed activation) and passes id and name on to the next screen.
 */
public class VerifyInfo extends BaseBody implements Serializable {
    public String flag;
    public String id;
    public String name;
}
