/*
 * Holds one server response: status code and message in two spellings each, untyped Data payloads,
 * a list of upload paths and a total count.
 */
package com.welmelor.supervise.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目中最最最底层的Body对象，与服务器交互的对象，其中Object类型的对象为真是交互的Body
 */
public class BaseBody implements Serializable {
    public String Code;
    public ArrayList<String> UploadPath;
    public String Mess;
    public Object Data;
    public int total;
    public Object Data1;
    public Object Data2;
    public Object Data3;
    public Object Data4;
    public int code;
    public String msg;
}
