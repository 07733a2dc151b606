/*
 * Opens the safety screen for park 1 and reads its log page. The first test checks the entries
 * listed for the shown day, the calendar's day marks, and the detail opened from one entry. The
 * second test taps another day on the calendar and expects an empty list.
 */
package com.welmelor.supervise.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.liyi.grid.AutoGridView;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.main.ui.SafeActivity;
import com.welmelor.supervise.main.ui.SafeLogDetailActivity;
import com.welmelor.supervise.main.ui.SafeLogFragment;
import com.welmelor.supervise.util.calendar.CalendarCardStart;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

/** Job 14: the safety log of a day and its entries' details. */
public class SafeLogTest extends SafetyTestBase {

    private RecyclerView openLog() {
        // The NodeTag extra matches the park that the base class chose before the test.
        SafeActivity screen = open(SafeActivity.class, new Intent(app, SafeActivity.class).putExtra("NodeTag", "1"));
        return page(screen, SafeLogFragment.class).getView().findViewById(R.id.rcy_plan);
    }

    @Test
    public void theDaysLogListsItsEntriesAndOneOpensItsDetailWithPictures() {
        RecyclerView log = openLog();
        assertEquals(Arrays.asList("滨江科技园用电安全巡查", "滨江科技园消防设施巡查"), texts(log, R.id.tx_taskname));
        assertEquals(Arrays.asList("87", "95"), texts(log, R.id.tx_count));
        CalendarCardStart calendar = (CalendarCardStart) log.findViewById(R.id.cl_plan);
        boolean todayDone = false;
        // Scans every day mark so the check holds wherever today sits in the list. Today must
        // appear among them with wczt 1.
        for (DayStatusBean day : calendar.dayStatusBeans) {
            todayDone |= day.OperaDate.equals(LocalDate.now().toString()) && day.wczt == 1;
        }
        assertTrue(todayDone);

        clickRow(log, R.id.tx_taskname, "滨江科技园消防设施巡查");
        // The log list's context is the safety screen, which is the screen that started the
        // detail.
        SafeLogDetailActivity detail = openNext((android.app.Activity) log.getContext(), SafeLogDetailActivity.class);
        assertEquals("滨江科技园消防设施巡查", text(detail, R.id.tx_project));
        assertEquals("消防设施巡查", text(detail, R.id.tx_project1));
        assertEquals("浙江恒安消防技术有限公司", text(detail, R.id.tx_enterprise));
        assertEquals("12", text(detail, R.id.ed_count));
        assertEquals("1号楼至3号楼灭火器压力正常，消防通道畅通", text(detail, R.id.ed_memo));
        // The time shown is today's date followed by the entry's clock time.
        assertEquals(LocalDate.now() + " 09:35:12", text(detail, R.id.tx_time));
        assertEquals(2, ((AutoGridView) detail.findViewById(R.id.autoGrid)).getChildCount());
    }

    @Test
    public void aDayWithoutEntriesListsNothing() {
        RecyclerView log = openLog();
        LocalDate today = LocalDate.now();
        // Picks a day in the other half of the month, so it is never today. On the 20th it is the
        // 1st; on the 10th of a 30-day month it is the 30th. Both lie in the shown month, as
        // tapDay needs.
        LocalDate quiet = today.getDayOfMonth() > 15 ? today.withDayOfMonth(1) : today.withDayOfMonth(today.lengthOfMonth());
        tapDay((CalendarCardStart) log.findViewById(R.id.cl_plan), quiet);
        assertEquals(Collections.emptyList(), texts(log, R.id.tx_taskname));
    }
}
