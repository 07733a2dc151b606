/*
 * Holds custom permission name strings as constants in a nested class, so code can refer to them
 * by field name.
 */
package com.jalvinor.park;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.jalvinor.park.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.jalvinor.park.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.jalvinor.park.permission.MIPUSH_RECEIVE";
  }
}
