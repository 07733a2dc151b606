package com.welmelor.supervise.util.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welmelor.supervise.center.bean.DayStatusBean;
import com.jalvinor.park.R;

import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: a row of weekday names (Sunday first) over a grid of 6 weeks of 7 days. Only the
 * days of the shown month (selectYear, selectMonth) are drawn. The selected day (customClick) is
 * drawn on a filled circle, today in the theme colour, and a day that has an entry in
 * dayStatusBeans gets a dot under its number: green when its wczt is 1, orange for any other
 * value.
 * <p>
 * A tap on a day selects it and reports it through clickDate. A horizontal swipe moves to the next
 * month (swipe left) or the previous one (swipe right) and reports the first day of the new month
 * through changeDate; the selected day stays as it was.
 * <p>
 * The owner sets customClick, selectYear and selectMonth and then calls update(); after changing
 * dayStatusBeans it calls invalidate().
 */
public class CalendarCardStart extends View {

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_DONE = Color.parseColor("#4CAF50");
    private static final int COLOR_UNDONE = Color.parseColor("#FF9800");

    /**
     * Per-day statuses of the shown month; may be null. Matched to a day by the yyyy-MM-dd start
     * of OperaDate.
     */
    public List<DayStatusBean> dayStatusBeans;
    /**
     * The selected day.
     */
    public CustomDate customClick;
    /**
     * The shown month, 1-based, and its year.
     */
    public int selectMonth;
    public int selectYear;

    private OnCellClickListener mCellClickListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;

    /**
     * Weekday of the 1st of the shown month, 0 for Sunday; the 1st sits in that column of the
     * first week.
     */
    private int mFirstDayOffset;
    private int mDaysInMonth;

    private float mDownX;
    private float mDownY;

    public interface OnCellClickListener {
        /**
         * A day was tapped; customClick is already that day.
         */
        void clickDate(CustomDate date);

        /**
         * The shown month changed; date is its first day.
         */
        void changeDate(CustomDate date);
    }

    public CalendarCardStart(Context context) {
        this(context, null);
    }

    public CalendarCardStart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarCardStart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCirclePaint.setStyle(Paint.Style.FILL);
        customClick = new CustomDate();
        selectYear = customClick.year;
        selectMonth = customClick.month;
        computeMonth();
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.mCellClickListener = listener;
    }

    /**
     * Redraws for the current selectYear, selectMonth and customClick.
     */
    public void update() {
        computeMonth();
        invalidate();
    }

    /**
     * Shows the next month.
     */
    public void leftSlide() {
        changeMonth(1);
    }

    /**
     * Shows the previous month.
     */
    public void rightSlide() {
        changeMonth(-1);
    }

    private void changeMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectYear, selectMonth - 1, 1);
        calendar.add(Calendar.MONTH, delta);
        selectYear = calendar.get(Calendar.YEAR);
        selectMonth = calendar.get(Calendar.MONTH) + 1;
        update();
        if (mCellClickListener != null) {
            mCellClickListener.changeDate(new CustomDate(selectYear, selectMonth, 1));
        }
    }

    private void computeMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectYear, selectMonth - 1, 1);
        mFirstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        mDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private float getCellWidth() {
        return getWidth() / (float) COLUMNS;
    }

    private float getWeekRowHeight() {
        return (getHeight() * 0.7f) / (ROWS + 0.7f);
    }

    private float getCellHeight() {
        return (getHeight() - getWeekRowHeight()) / ROWS;
    }

    /**
     * With a free height the cells are square and the weekday row is 0.7 of a cell high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = (int) (width / (float) COLUMNS * (ROWS + 0.7f));
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getCellWidth();
        float cellHeight = getCellHeight();
        float weekRowHeight = getWeekRowHeight();
        float density = getResources().getDisplayMetrics().density;
        int themeBlue = getResources().getColor(R.color.theme_blue);
        int themeGray = getResources().getColor(R.color.theme_gray);

        mTextPaint.setTextSize(13 * density);
        mTextPaint.setColor(themeGray);
        for (int i = 0; i < COLUMNS; i++) {
            float x = cellWidth * (i + 0.5f);
            float y = weekRowHeight / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
            canvas.drawText(WEEK_NAMES[i], x, y, mTextPaint);
        }

        CustomDate today = new CustomDate();
        mTextPaint.setTextSize(15 * density);
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= mDaysInMonth; day++) {
            int index = mFirstDayOffset + day - 1;
            float centerX = cellWidth * (index % COLUMNS + 0.5f);
            float centerY = weekRowHeight + cellHeight * (index / COLUMNS + 0.5f);
            CustomDate date = new CustomDate(selectYear, selectMonth, day);

            boolean selected = sameDay(date, customClick);
            if (selected) {
                mCirclePaint.setColor(themeBlue);
                canvas.drawCircle(centerX, centerY, radius, mCirclePaint);
                mTextPaint.setColor(Color.WHITE);
            } else if (sameDay(date, today)) {
                mTextPaint.setColor(themeBlue);
            } else {
                mTextPaint.setColor(Color.BLACK);
            }
            float textY = centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
            canvas.drawText(String.valueOf(day), centerX, textY, mTextPaint);

            DayStatusBean status = findStatus(date);
            if (status != null) {
                mCirclePaint.setColor(status.wczt == 1 ? COLOR_DONE : COLOR_UNDONE);
                canvas.drawCircle(centerX, centerY + radius * 0.7f, 2.5f * density, mCirclePaint);
            }
        }
    }

    private DayStatusBean findStatus(CustomDate date) {
        if (dayStatusBeans == null) {
            return null;
        }
        String key = date.toString();
        for (DayStatusBean bean : dayStatusBeans) {
            if (bean != null && bean.OperaDate != null && bean.OperaDate.startsWith(key)) {
                return bean;
            }
        }
        return null;
    }

    private static boolean sameDay(CustomDate a, CustomDate b) {
        return a != null && b != null && a.year == b.year && a.month == b.month && a.day == b.day;
    }

    /**
     * The day in the cell at (x, y) in this view's coordinates, or null when that is the weekday
     * row, outside the view or a cell without a day of the shown month.
     */
    private CustomDate getDateAt(float x, float y) {
        float weekRowHeight = getWeekRowHeight();
        if (x < 0 || x >= getWidth() || y < weekRowHeight || y >= getHeight()) {
            return null;
        }
        int column = (int) (x / getCellWidth());
        int row = (int) ((y - weekRowHeight) / getCellHeight());
        int day = row * COLUMNS + column - mFirstDayOffset + 1;
        if (day < 1 || day > mDaysInMonth) {
            return null;
        }
        return new CustomDate(selectYear, selectMonth, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        leftSlide();
                    } else {
                        rightSlide();
                    }
                } else if (Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) {
                    performClick();
                    CustomDate date = getDateAt(mDownX, mDownY);
                    if (date != null) {
                        customClick = date;
                        invalidate();
                        if (mCellClickListener != null) {
                            mCellClickListener.clickDate(date);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
