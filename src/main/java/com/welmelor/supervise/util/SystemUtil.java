package com.welmelor.supervise.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * The installed version code of the app as text, "" when it can't be read.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
