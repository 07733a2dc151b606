package com.welmelor.supervise.home.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;

/**
 * Response body of a patrol log detail. The two counts sit at the top level next to Data, which
 * holds the patrol points.
 */
public class PatrolBodyInfo extends BaseBody implements Serializable {
    public String PatrolPointCount;
    public String ShouldPointCount;
}
