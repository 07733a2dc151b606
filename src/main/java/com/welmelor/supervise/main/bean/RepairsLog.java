/*
 * Serializable holder of five public string fields describing one repair entry, passable whole
 * between components.
 */
package com.welmelor.supervise.main.bean;

import java.io.Serializable;

public class RepairsLog implements Serializable {

    public String repairsName;
    public String repairsType;
    public String repairsAddress;
    public String repairsTime;
    public String repairsState;

}
