package com.welmelor.supervise.center.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;

/**
 * Response body of the matching HttpApi call; nothing reads fields beyond BaseBody's.
 */
public class RegisterInfo extends BaseBody implements Serializable {
}
