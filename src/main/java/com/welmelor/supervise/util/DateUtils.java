package com.welmelor.supervise.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; a "T" between date and time is accepted too. Returns null for
     * null or unparsable text.
     */
    public static Date strToDateLong(String strDate) {
        if (strDate == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.parse(strDate.replace('T', ' '), new ParsePosition(0));
    }

    /**
     * Formats the date with the given SimpleDateFormat pattern; a null date gives "".
     */
    public static String DateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(date);
    }
}
