/*
 * A serializable holder for an int bool_cache and three app version Strings, all public.
 */
package com.welmelor.supervise.center.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    public int bool_cache;
    public String app_updateOne;
    public String app_updateTwo;
    public String app_version;
}
