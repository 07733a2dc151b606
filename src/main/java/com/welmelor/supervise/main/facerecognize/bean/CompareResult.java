package com.welmelor.supervise.main.facerecognize.bean;

/**
 * Placeholder until its area joins it.
 */
public class CompareResult {

    public String getUserName() {
        return "";
    }
}
