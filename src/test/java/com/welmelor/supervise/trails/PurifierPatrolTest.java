/*
 * Exercises the purifier-patrol screens on park 1's seeded data. It covers the log page's day list
 * and calendar, a plan's detail with its purifier points, the statistics page with its
 * percentages, and the list and detail a statistics row opens. It also checks that the statistics
 * fragment belongs to one screen. Log and list rows carry numbered plan names, kept in CANTEEN and
 * FRESH_AIR, while statistics rows carry the bare names.
 */
package com.welmelor.supervise.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.welmelor.supervise.trail.ui.LogCleanFragment;
import com.welmelor.supervise.trail.ui.StatisticsCleanFragment;
import com.welmelor.supervise.trail.ui.TrailCleanActivity;
import com.welmelor.supervise.trail.ui.TrailCleanDetailActivity;
import com.welmelor.supervise.trail.ui.TrailCleanListActivity;
import com.welmelor.supervise.trail.ui.TrailHomeActivity;
import com.welmelor.supervise.util.calendar.CalendarCardStart;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * Purifier patrol of park 1 (starting data: 食堂油烟净化器清洗 over purifiers 11 and 12, both checked today, 11 two
 * days ago; 新风净化机组巡检 over purifier 13, checked two days ago).
 */
@Config(qualifiers = "w411dp-h1800dp")
public class PurifierPatrolTest extends TrailsTestBase {

    /**
     * Plan names as the log and list show them, with their position in front.
     */
    private static final String CANTEEN = "1.食堂油烟净化器清洗";
    private static final String FRESH_AIR = "2.新风净化机组巡检";

    @Test
    public void logOfChosenDayOpensDetailWithItsPurifiers() {
        TrailHomeActivity home = open(TrailHomeActivity.class);
        // Reaches the purifier screen through the home screen's tile.
        home.findViewById(R.id.ll_clean).performClick();
        TrailCleanActivity screen = openNext(home, TrailCleanActivity.class);
        RecyclerView log = pageList(screen, LogCleanFragment.class, R.id.rcy_plan);
        CalendarCardStart calendar = (CalendarCardStart) log.findViewById(R.id.cl_plan);

        assertEquals(Arrays.asList(CANTEEN, FRESH_AIR), texts(log, R.id.tx_taskname));
        assertEquals(Arrays.asList("已完成", "未完成"), texts(log, R.id.tx_status));
        // A done plan shows its completion date and time; a plan not done shows only the day's
        // date.
        assertEquals(Arrays.asList(today() + " 10:05:00", today()), texts(log, R.id.tx_time));

        LocalDate quiet = quietDay();
        // On a day with no checks, both plans are not done and both show that day's date.
        tapDay(calendar, quiet);
        assertEquals(Arrays.asList("未完成", "未完成"), texts(log, R.id.tx_status));
        assertEquals(Arrays.asList(quiet.toString(), quiet.toString()), texts(log, R.id.tx_time));
        // Goes back to today so the detail opens for today.
        tapDay(calendar, LocalDate.now());

        clickRow(log, R.id.tx_taskname, CANTEEN, R.id.rl_parent);
        TrailCleanDetailActivity detail = openNext(screen, TrailCleanDetailActivity.class);
        assertEquals(today(), text(detail, R.id.tx_time));
        assertEquals("滨江科技园", text(detail, R.id.tx_name));
        // Both of the canteen plan's two purifiers were checked today: 2 of 2.
        assertEquals("2", text(detail, R.id.tx_count));
        assertEquals("/2", text(detail, R.id.tx_total_count));
        RecyclerView points = (RecyclerView) detail.findViewById(R.id.rcy_trail);
        assertEquals(Arrays.asList("11", "12"), texts(points, R.id.tx_index));

        // Tapping a point fills the point panel with that purifier's tag, name and check time.
        clickRow(points, R.id.tx_index, "12", R.id.rl_parent);
        assertEquals("JH-012", text(detail, R.id.tx_point_tag));
        assertEquals("二号食堂油烟净化器", text(detail, R.id.tx_point_name));
        assertEquals(today(), text(detail, R.id.tx_point_time));
    }

    @Test
    public void statisticsOpenTheListOfTheirDayAndItsDetail() {
        TrailCleanActivity screen = open(TrailCleanActivity.class);
        RecyclerView statistics = pageList(screen, StatisticsCleanFragment.class, R.id.rcy_plan);
        // This month: today 2 of 3 purifiers, two days ago (when in this month) 2 of 3.
        assertEquals("66.67%", text(statistics, R.id.tx_complete));
        assertEquals("33.33%", text(statistics, R.id.tx_unComplete));
        View canteenToday = null;
        // Keeps the last canteen row whose time is today.
        for (View row : rows(statistics, R.id.tx_taskname)) {
            if (text(row, R.id.tx_taskname).equals("食堂油烟净化器清洗") && text(row, R.id.tx_time).equals("完成时间：" + today())) {
                canteenToday = row;
            }
        }
        // The adapter sets no share: the row shows no figure of its own.
        assertEquals("", text(canteenToday, R.id.tx_percent));
        // The row's click opens the list of plans for that row's day.
        canteenToday.findViewById(R.id.rl_parent).performClick();
        idle();

        TrailCleanListActivity list = openNext(screen, TrailCleanListActivity.class);
        assertEquals(today(), text(list, R.id.tv_calendar_title));
        RecyclerView plans = (RecyclerView) list.findViewById(R.id.rcy_trail);
        assertEquals(Arrays.asList(CANTEEN, FRESH_AIR), texts(plans, R.id.tx_taskname));

        clickRow(plans, R.id.tx_taskname, FRESH_AIR, R.id.rl_parent);
        TrailCleanDetailActivity detail = openNext(list, TrailCleanDetailActivity.class);
        // The fresh-air plan has one purifier, not checked today: 0 of 1.
        assertEquals("0", text(detail, R.id.tx_count));
        assertEquals("/1", text(detail, R.id.tx_total_count));
        assertEquals(Arrays.asList("13"), texts((RecyclerView) detail.findViewById(R.id.rcy_trail), R.id.tx_index));
    }

    @Test
    public void statisticsShownAgainOfferEachYearAndQuarterOnce() {
        TrailCleanActivity screen = open(TrailCleanActivity.class);
        // After the page is shown again, the quarter picker must still offer 5 and 4 entries in
        // its two columns, with no repeats added.
        showAgain(screen, page(screen, StatisticsCleanFragment.class));
        pageList(screen, StatisticsCleanFragment.class, R.id.rcy_plan).findViewById(R.id.rd_quater).performClick();
        assertEquals(Arrays.asList(5, 4), pickerColumnSizes());
    }

    @Test
    public void statisticsOfAReopenedScreenAreItsOwn() {
        TrailCleanActivity first = open(TrailCleanActivity.class);
        StatisticsCleanFragment closed = page(first, StatisticsCleanFragment.class);
        close(first);
        // Closing the screen and opening a new one gives a new statistics fragment, not the old
        // one.
        assertNotSame(closed, page(open(TrailCleanActivity.class), StatisticsCleanFragment.class));
    }

    @Test
    public void detailOfAnUnknownPlanShowsNothing() {
        // Plan time id 9 matches no seeded plan, so the detail shows 0 of 0 and no points.
        TrailCleanDetailActivity detail = open(TrailCleanDetailActivity.class,
                new Intent(app, TrailCleanDetailActivity.class).putExtra("p_Date", today()).putExtra("p_PlanTimeId", 9));
        assertEquals("0", text(detail, R.id.tx_count));
        assertEquals("/0", text(detail, R.id.tx_total_count));
        assertTrue(texts((RecyclerView) detail.findViewById(R.id.rcy_trail), R.id.tx_index).isEmpty());
    }
}
