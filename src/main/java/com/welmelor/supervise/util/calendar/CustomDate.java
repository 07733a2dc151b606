package com.welmelor.supervise.util.calendar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * One calendar day. month is 1-based (January is 1).
 */
public class CustomDate implements Serializable {

    public int year;
    public int month;
    public int day;

    /**
     * Today.
     */
    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day as yyyy-MM-dd, e.g. 2020-03-05; this is the form the server takes.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
