package com.welmelor.supervise.main.bean;

import com.welmelor.supervise.base.BaseBody;

import java.io.Serializable;
import java.util.List;

/**
 * Response body of areainfo, whose data holds the areas under the requested parent; each of those
 * is an AreaInfo too. areaLevel runs from "1" (top) to "4".
 */
public class AreaInfo extends BaseBody implements Serializable {
    public List<AreaInfo> data;

    public String areaTag;
    public String areaName;
    public String areaLevel;
    public String parentAreaTag;
}
