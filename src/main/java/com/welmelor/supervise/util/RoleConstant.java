/*
 * Holds the role tags for park and property; the property tag is a prefix of the park tag.
 */
package com.welmelor.supervise.util;

public class RoleConstant {
    /**
     * 园区角色
     */
    public static final String ROLE_TAG_PARK = "0000178";

    /**
     * 物业角色
     */
    public static final String ROLE_TAG_PROPERTY = "000017";
}
