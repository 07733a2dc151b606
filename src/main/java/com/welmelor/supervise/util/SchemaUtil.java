package com.welmelor.supervise.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Reads what a link that opened a screen carries.
 */
public class SchemaUtil {

    /**
     * The query part of the Intent's data URI (the text after "?", decoded), or null when the
     * screen was not opened through a link or the link has no query.
     */
    public static String getQueryString(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        return data == null ? null : data.getQuery();
    }
}
