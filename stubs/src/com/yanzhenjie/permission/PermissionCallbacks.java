// Stand-in for AndPermission (com.yanzhenjie.permission; the served 1.x build is made for the old
// support library and takes no androidx Fragment): finds and calls the callback object's method
// annotated @PermissionYes or @PermissionNo with the request code, passing the permission list when
// the method takes one.
package com.yanzhenjie.permission;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

final class PermissionCallbacks {

    private PermissionCallbacks() {
    }

    static void dispatch(Object callback, int requestCode, boolean granted, List<String> permissions) {
        if (callback == null) {
            return;
        }
        for (Class<?> type = callback.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                boolean matches = granted
                        ? method.isAnnotationPresent(PermissionYes.class)
                                && method.getAnnotation(PermissionYes.class).value() == requestCode
                        : method.isAnnotationPresent(PermissionNo.class)
                                && method.getAnnotation(PermissionNo.class).value() == requestCode;
                if (matches) {
                    invoke(callback, method, permissions);
                    return;
                }
            }
        }
    }

    private static void invoke(Object callback, Method method, List<String> permissions) {
        try {
            method.setAccessible(true);
            if (method.getParameterTypes().length == 1) {
                method.invoke(callback, new ArrayList<>(permissions));
            } else {
                method.invoke(callback);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
