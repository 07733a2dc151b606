// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): a date/time
// picker with one column for each field setType turned on (year, month, day, hour, minute,
// second), limited to the range given to the builder. Tapping a row sets that field; the confirm
// button reports the date to OnTimeSelectListener. Fields without a column keep the value of the
// builder's setDate (or of now).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    /** Year range when the builder gives none. */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelColumn[] columns = new WheelColumn[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar start;
    private final Calendar end;
    private Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar s = options.startDate;
        Calendar e = options.endDate;
        if (s != null && e != null && s.after(e)) {
            Calendar t = s;
            s = e;
            e = t;
        }
        start = s;
        end = e;
        for (int i = 0; i < 6; i++) {
            values.add(new ArrayList<Integer>());
        }
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int field = i;
                columns[i] = new WheelColumn(context, options, new WheelColumn.Listener() {
                    @Override
                    public void onSelected(WheelColumn column, int index) {
                        setField(field, values.get(field).get(index));
                        refreshColumns();
                        if (TimePickerView.this.options.timeSelectChangeListener != null) {
                            TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                        }
                    }
                });
                columnsLayout.addView(columns[i].listView);
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Moves the columns to date (kept within the range). */
    public void setDate(Calendar date) {
        current = (Calendar) date.clone();
        current.set(Calendar.MILLISECOND, 0);
        clampToRange();
        refreshColumns();
    }

    private void setField(int field, int value) {
        if (FIELDS[field] == Calendar.YEAR || FIELDS[field] == Calendar.MONTH) {
            // Keeps e.g. 31 March from rolling over into May when the month becomes April.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[field], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[field], value);
        }
        clampToRange();
    }

    private void clampToRange() {
        if (start != null && current.before(start)) {
            current = (Calendar) start.clone();
        } else if (end != null && current.after(end)) {
            current = (Calendar) end.clone();
        }
        current.set(Calendar.MILLISECOND, 0);
    }

    /** True when every field above field is the same in current and bound. */
    private boolean onBoundary(Calendar bound, int field) {
        if (bound == null) {
            return false;
        }
        for (int i = 0; i < field; i++) {
            if (bound.get(FIELDS[i]) != current.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void refreshColumns() {
        for (int i = 0; i < 6; i++) {
            if (columns[i] == null) {
                continue;
            }
            int min;
            int max;
            if (FIELDS[i] == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : DEFAULT_START_YEAR;
                max = end != null ? end.get(Calendar.YEAR) : DEFAULT_END_YEAR;
            } else {
                min = current.getActualMinimum(FIELDS[i]);
                max = current.getActualMaximum(FIELDS[i]);
                if (onBoundary(start, i)) {
                    min = start.get(FIELDS[i]);
                }
                if (onBoundary(end, i)) {
                    max = end.get(FIELDS[i]);
                }
            }
            List<Integer> fieldValues = values.get(i);
            fieldValues.clear();
            List<String> labels = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                fieldValues.add(v);
                labels.add(label(i, v));
            }
            columns[i].setLabels(labels);
            columns[i].setSelected(current.get(FIELDS[i]) - min);
        }
    }

    private static String label(int field, int value) {
        switch (FIELDS[field]) {
            case Calendar.YEAR:
                return value + UNITS[field];
            case Calendar.MONTH:
                return (value + 1) + UNITS[field];
            case Calendar.DAY_OF_MONTH:
                return value + UNITS[field];
            default:
                return String.format(Locale.ROOT, "%02d", value) + UNITS[field];
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }

    /**
     * Does what a user does on the showing picker: taps, column by column from year down, the row
     * of date's value for each shown field, then taps the confirm button.
     *
     * @throws IllegalArgumentException when a value is outside the picker's range
     */
    public void pick(Calendar date) {
        requireShowing();
        for (int i = 0; i < 6; i++) {
            if (columns[i] == null) {
                continue;
            }
            int index = values.get(i).indexOf(date.get(FIELDS[i]));
            if (index < 0) {
                throw new IllegalArgumentException("the picker offers no " + label(i, date.get(FIELDS[i])));
            }
            columns[i].tap(index);
        }
        tapSubmit();
    }
}
