package com.welmelor.supervise.home.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;

/**
 * Response body of the matching HttpApi call; nothing reads fields beyond BaseBody's.
 */
public class PlanList2 extends BaseBody implements Serializable {
}
