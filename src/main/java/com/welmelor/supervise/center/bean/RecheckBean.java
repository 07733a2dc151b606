/*
 * A serializable holder for one public int, cou, which stays 0 until it is assigned.
 */
package com.welmelor.supervise.center.bean;

import java.io.Serializable;

public class RecheckBean implements Serializable {
    public int cou;
}
