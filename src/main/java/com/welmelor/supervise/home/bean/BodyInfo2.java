package com.welmelor.supervise.home.bean;

import java.io.Serializable;

/**
 * One temperature entry; savebodytem sends a list of these as JSON. It is a request element, not a
 * response body, so it carries none of BaseBody's fields into the JSON. No caller sets fields yet.
 */
public class BodyInfo2 implements Serializable {
}
