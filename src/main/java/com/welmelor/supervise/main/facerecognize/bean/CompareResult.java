package com.welmelor.supervise.main.facerecognize.bean;

/**
 * One face recognised against the registered faces: the name the matching face was registered
 * under.
 */
public class CompareResult {

    private String userName;

    public CompareResult(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
