// Stand-in for AndPermission (com.yanzhenjie.permission; the served 1.x build is made for the old
// support library and takes no androidx Fragment): marks the method of a callback object that runs
// when some permission of the request with this code is refused. The method may take a
// List<String> of the refused permissions.
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNo {
    /** The request code given to Request.requestCode. */
    int value();
}
