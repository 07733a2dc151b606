/*
 * Exercises the security-patrol screens on park 1's seeded rounds and points. It covers the log
 * page's per-round planned and patrolled counts and its calendar marks, a round's detail with its
 * points, the statistics page that jumps back to the log for a day, and the list of a day's
 * rounds. The statistics test first submits a check, because that page lists rows from the park's
 * checks. The marked helper reads the calendar's day statuses directly.
 */
package com.welmelor.supervise.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.trail.ui.LogFragment;
import com.welmelor.supervise.trail.ui.StatisticsFragment;
import com.welmelor.supervise.trail.ui.TrailActivity;
import com.welmelor.supervise.trail.ui.TrailDetailActivity;
import com.welmelor.supervise.trail.ui.TrailHomeActivity;
import com.welmelor.supervise.trail.ui.TrailListActivity;
import com.welmelor.supervise.util.calendar.CalendarCardStart;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * Security patrol of park 1 (starting data: rounds 早班, 午班, 夜班 over points 1-3; today 早班 3 points and 午班 1,
 * yesterday 早班 3, 午班 3, 夜班 2).
 */
@Config(qualifiers = "w411dp-h1800dp")
public class SecurityPatrolTest extends TrailsTestBase {

    /**
     * Round names with their start times, as the log, list and detail show them.
     */
    private static final String MORNING = "早班巡更（08:00）";
    private static final String NOON = "午班巡更（14:00）";
    private static final String NIGHT = "夜班巡更（22:00）";

    @Test
    public void logOfChosenDayOpensTrailDetailWithItsPoints() {
        TrailHomeActivity home = open(TrailHomeActivity.class);
        home.findViewById(R.id.ll_security).performClick();
        TrailActivity screen = openNext(home, TrailActivity.class);
        RecyclerView log = pageList(screen, LogFragment.class, R.id.rcy_plan);
        CalendarCardStart calendar = (CalendarCardStart) log.findViewById(R.id.cl_plan);

        assertEquals(Arrays.asList(MORNING, NOON, NIGHT), texts(log, R.id.tx_time));
        // Each round plans 3 points. Today 3, 1 and 0 of them were patrolled.
        assertEquals(Arrays.asList("3", "3", "3"), texts(log, R.id.tx_plan));
        assertEquals(Arrays.asList("3", "1", "0"), texts(log, R.id.tx_result));
        assertTrue("today marked as not all patrolled", marked(calendar, today(), 0));

        tapDay(calendar, quietDay());
        // On a day with no patrols every round shows 0, and going back to today restores the
        // counts.
        assertEquals(Arrays.asList("0", "0", "0"), texts(log, R.id.tx_result));
        tapDay(calendar, LocalDate.now());
        assertEquals(Arrays.asList("3", "1", "0"), texts(log, R.id.tx_result));

        clickRow(log, R.id.tx_time, NOON, R.id.ll_parent);
        TrailDetailActivity detail = openNext(screen, TrailDetailActivity.class);
        assertEquals(NOON, text(detail, R.id.tx_time));
        assertEquals("滨江科技园", text(detail, R.id.tx_name));
        assertEquals("1", text(detail, R.id.tx_count));
        assertEquals("/3", text(detail, R.id.tx_total_count));
        RecyclerView points = (RecyclerView) detail.findViewById(R.id.rcy_trail);
        assertEquals(Arrays.asList("1", "2", "3"), texts(points, R.id.tx_index));
        // Only point 1 was patrolled in this round, shown as HH:mm. The panel first shows point 1
        // with its full time.
        assertEquals(Arrays.asList("14:03", "", ""), texts(points, R.id.tx_time));
        assertEquals("东门岗亭", text(detail, R.id.tx_point_name));
        assertEquals(today() + " 14:03:22", text(detail, R.id.tx_point_time));

        // Point 3 was not patrolled, so its panel time is empty.
        clickRow(points, R.id.tx_index, "3", R.id.rl_parent);
        assertEquals("3", text(detail, R.id.tx_point_tag));
        assertEquals("地下车库入口", text(detail, R.id.tx_point_name));
        assertEquals("", text(detail, R.id.tx_point_time));
    }

    @Test
    public void statisticsOpenTheLogOfTheirDay() {
        // The statistics call is the one the checks' statistics make (it counts the park's checks): a check done today
        // gives a row of today.
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The check submitted today gives the statistics page a row of today.
        submitCleaningCheck(open(CheckActivity.class, new Intent(app, CheckActivity.class).putExtra("tag", "2")));

        TrailActivity screen = open(TrailActivity.class);
        RecyclerView log = pageList(screen, LogFragment.class, R.id.rcy_plan);
        // Puts the log on a day with no patrols, so the jump back from statistics must change it.
        tapDay((CalendarCardStart) log.findViewById(R.id.cl_plan), quietDay());
        assertEquals(Arrays.asList("0", "0", "0"), texts(log, R.id.tx_result));
        // Page 1 of the pager is the statistics page.
        screen.mViewPager.setCurrentItem(1);
        idle();

        RecyclerView statistics = pageList(screen, StatisticsFragment.class, R.id.rcy_plan);
        View ofToday = null;
        for (View row : rows(statistics, R.id.tx_time)) {
            // Matches on the prefix, because the row's time may go on past the date. The last
            // matching row is kept.
            if (text(row, R.id.tx_time).startsWith("完成时间：" + today())) {
                ofToday = row;
            }
        }
        assertNotNull("a row of today", ofToday);
        ofToday.findViewById(R.id.rl_parent).performClick();
        idle();
        // The click switches the pager back to the log and sets the static LogFragment.OperaDate
        // to today. The log then shows today's counts again.
        assertEquals(0, screen.mViewPager.getCurrentItem());
        assertEquals(today(), LogFragment.OperaDate);
        assertEquals(Arrays.asList("3", "1", "0"), texts(log, R.id.tx_result));
    }

    @Test
    public void statisticsShownAgainOfferEachYearAndQuarterOnce() {
        TrailActivity screen = open(TrailActivity.class);
        showAgain(screen, page(screen, StatisticsFragment.class));
        pageList(screen, StatisticsFragment.class, R.id.rcy_plan).findViewById(R.id.rd_quater).performClick();
        assertEquals(Arrays.asList(5, 4), pickerColumnSizes());
    }

    @Test
    public void listOfADayOpensTrailDetail() {
        // The list takes its day from the OperaDate extra and shows it as its title.
        TrailListActivity list = open(TrailListActivity.class,
                new Intent(app, TrailListActivity.class).putExtra("OperaDate", today()));
        RecyclerView rounds = (RecyclerView) list.findViewById(R.id.rcy_trail);
        assertEquals(today(), text(list, R.id.tv_calendar_title));
        assertEquals(Arrays.asList(MORNING, NOON, NIGHT), texts(rounds, R.id.tx_taskname));

        clickRow(rounds, R.id.tx_taskname, MORNING, R.id.rl_parent);
        TrailDetailActivity detail = openNext(list, TrailDetailActivity.class);
        assertEquals("3", text(detail, R.id.tx_count));
        assertEquals("/3", text(detail, R.id.tx_total_count));
        // The morning round patrolled all 3 points, shown in order with their times.
        assertEquals(Arrays.asList("08:05", "08:12", "08:26"), texts((RecyclerView) detail.findViewById(R.id.rcy_trail), R.id.tx_time));
    }

    /**
     * True if any day status has this date string and this wczt value; false when the calendar
     * holds no statuses.
     */
    private static boolean marked(CalendarCardStart calendar, String day, int status) {
        for (DayStatusBean bean : calendar.dayStatusBeans) {
            if (bean.OperaDate.equals(day) && bean.wczt == status) {
                return true;
            }
        }
        return false;
    }
}
