/*
 * Checks the plan-task screen against park 1's seeded plans. It covers the total page's counts and
 * ratios per period, the my-tasks page's list for the calendar day chosen, and the completion
 * detail a plan row opens. Each test reaches a page's RecyclerView through pageList, reads rows
 * with texts and text, and clicks rows by label with clickRow. openNext yields the activity the
 * previous screen started. The last test submits a check through CheckActivity and reopens the
 * detail to see the task shown as done and linked to the new patrol result.
 */
package com.welmelor.supervise.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvinor.park.R;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.check.ui.CheckDetailActivity;
import com.welmelor.supervise.plan.ui.CompleteSituationActivity;
import com.welmelor.supervise.plan.ui.MyTaskFragment;
import com.welmelor.supervise.plan.ui.PlanTaskActivity;
import com.welmelor.supervise.plan.ui.TotalTaskFragment;
import com.welmelor.supervise.util.calendar.CalendarCardStart;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import parkstub.Store;

/**
 * Plan tasks of park 1 (starting data: daily plans 安保-门岗值守 (2 tasks, 1 done today) and 保洁-公共区域清扫 (3 tasks,
 * 1 done today, 1 yesterday) from two days ago to two days ahead, weekly 消防-设施周检 (2 tasks, 1 done today) from
 * yesterday to tomorrow, monthly 电梯-月度保养 (1 task) today only).
 */
@Config(qualifiers = "w411dp-h1800dp")
public class PlanTaskTest extends TrailsTestBase {

    /**
     * The total page starts on the daily period.
     */
    @Test
    public void totalTasksOfEachPeriod() {
        PlanTaskActivity screen = open(PlanTaskActivity.class);
        RecyclerView list = pageList(screen, TotalTaskFragment.class, R.id.rcy_plan);

        assertEquals(Arrays.asList("安保-门岗值守", "保洁-公共区域清扫"), texts(list, R.id.tx_taskname));
        assertEquals(Arrays.asList("1", "1"), texts(list, R.id.tx_complete_count));
        assertEquals(Arrays.asList("/2", "/3"), texts(list, R.id.tx_total_count));
        // The ratio sums over the listed plans: done 1+1=2 over total 2+3=5 gives "2/5". The page
        // also shows 2 done and 5-2=3 not done.
        assertEquals("2/5", text(list, R.id.tx_percent));
        assertEquals("2", text(list, R.id.tx_complete));
        assertEquals("3", text(list, R.id.tx_unComplete));

        // The weekly period lists only the weekly plan, with 1 of its 2 tasks done, so the ratio
        // is "1/2".
        list.findViewById(R.id.rd_week).performClick();
        idle();
        assertEquals(Collections.singletonList("消防-设施周检"), texts(list, R.id.tx_taskname));
        assertEquals("1/2", text(list, R.id.tx_percent));

        // No temporary plans: an empty list and nothing to do.
        list.findViewById(R.id.rd_temp).performClick();
        idle();
        assertTrue(texts(list, R.id.tx_taskname).isEmpty());
        // With no plans both sides of the ratio are 0.
        assertEquals("0/0", text(list, R.id.tx_percent));
    }

    @Test
    public void myTasksOfChosenDay() {
        PlanTaskActivity screen = open(PlanTaskActivity.class);
        RecyclerView list = pageList(screen, MyTaskFragment.class, R.id.rcy_plan);
        CalendarCardStart calendar = (CalendarCardStart) list.findViewById(R.id.cl_plan);

        // Today falls in the range of every seeded plan, so all four are listed.
        assertEquals(Arrays.asList("安保-门岗值守", "保洁-公共区域清扫", "消防-设施周检", "电梯-月度保养"),
                texts(list, R.id.tx_taskname));
        boolean todayMarked = false;
        // Looks for today's day status with wczt 0. Today's tasks are not all done, for example
        // only 1 of the 2 gate tasks.
        for (DayStatusBean status : calendar.dayStatusBeans) {
            todayMarked |= status.OperaDate.equals(today()) && status.wczt == 0;
        }
        assertTrue("today marked as not all done", todayMarked);

        LocalDate now = LocalDate.now();
        // Yesterday, or tomorrow when today is the 1st, so the day stays in the month the calendar
        // shows. The monthly plan covers only today, so it drops out and three plans remain with
        // unchanged totals.
        LocalDate near = now.getDayOfMonth() > 1 ? now.minusDays(1) : now.plusDays(1);
        tapDay(calendar, near);
        assertEquals(Arrays.asList("安保-门岗值守", "保洁-公共区域清扫", "消防-设施周检"), texts(list, R.id.tx_taskname));
        assertEquals(Arrays.asList("/2", "/3", "/2"), texts(list, R.id.tx_total_count));

        // A day without plans lists nothing.
        tapDay(calendar, quietDay());
        assertTrue(texts(list, R.id.tx_taskname).isEmpty());
    }

    @Test
    public void myPlansWhoseNamesHoldSpacesAndCommasAreListed() {
        // Gives the monthly plan a name with a comma and spaces. The row must show that name
        // whole, not split into parts.
        backend().store().update("planTasks", "JobPlanName", "电梯-月度保养",
                Collections.singletonMap("JobPlanName", "电梯-月度保养, 1号梯 2号梯"));
        PlanTaskActivity screen = open(PlanTaskActivity.class);
        RecyclerView list = pageList(screen, MyTaskFragment.class, R.id.rcy_plan);
        assertEquals(Arrays.asList("安保-门岗值守", "保洁-公共区域清扫", "消防-设施周检", "电梯-月度保养, 1号梯 2号梯"),
                texts(list, R.id.tx_taskname));
    }

    @Test
    public void myTasksShownAgainOpenTheDetailOfToday() {
        PlanTaskActivity screen = open(PlanTaskActivity.class);
        RecyclerView list = pageList(screen, MyTaskFragment.class, R.id.rcy_plan);
        LocalDate now = LocalDate.now();
        // Moves the list away from today before leaving, so coming back has to reset it.
        tapDay((CalendarCardStart) list.findViewById(R.id.cl_plan), now.getDayOfMonth() > 1 ? now.minusDays(1) : now.plusDays(1));

        // Back from another screen: today's plans again, and a row opens today's detail.
        leaveAndReturn(screen);
        // The monthly plan exists only today, so finding its row shows the list went back to
        // today. The detail it opens must carry today as p_dtime.
        clickRow(list, R.id.tx_taskname, "电梯-月度保养", R.id.rl_parent);
        assertEquals(today(), nextStarted(screen).getStringExtra("p_dtime"));
    }

    @Test
    public void planOpensItsCompletionDetail() {
        PlanTaskActivity screen = open(PlanTaskActivity.class);
        RecyclerView list = pageList(screen, TotalTaskFragment.class, R.id.rcy_plan);
        clickRow(list, R.id.tx_taskname, "保洁-公共区域清扫", R.id.rl_parent);

        CompleteSituationActivity detail = openNext(screen, CompleteSituationActivity.class);
        assertEquals("保洁-公共区域清扫", text(detail, R.id.tx_name));
        // Count and total come from the extras the plan row passes: 1 done of 3.
        assertEquals("1", text(detail, R.id.tx_count));
        assertEquals("/3", text(detail, R.id.tx_total_count));
        RecyclerView tasks = (RecyclerView) detail.findViewById(R.id.rcy_plan);
        // Done today first; the one done yesterday is open again for today.
        assertEquals(Arrays.asList("大堂及电梯厅清扫检查", "卫生间保洁检查", "垃圾分类收运检查"), texts(tasks, R.id.tx_name));
        // Only the task done today shows a completion time; the other two show the label alone.
        assertEquals(Arrays.asList("完成时间：" + today() + " 09:15:30", "完成时间：", "完成时间："), texts(tasks, R.id.tx_time));
    }

    @Test
    public void completionDetailOpensTheCheckOfATask() {
        // Opens the detail straight away with the extras cleaningPlanToday builds, as the plan row
        // would.
        CompleteSituationActivity detail = open(CompleteSituationActivity.class, cleaningPlanToday());
        RecyclerView tasks = (RecyclerView) detail.findViewById(R.id.rcy_plan);

        // An open task opens its check.
        clickRow(tasks, R.id.tx_name, "卫生间保洁检查", R.id.ll_parent);
        Intent check = nextStarted(detail);
        assertEquals(CheckActivity.class.getName(), check.getComponent().getClassName());
        // The check receives the task's own tag 604 as an int extra, patrolResultType 0 and the
        // string tag "2", and the detail closes itself.
        assertEquals(604, check.getIntExtra("p_JobPlanTag", 0));
        assertEquals(0, check.getIntExtra("patrolResultType", -1));
        assertEquals("2", check.getStringExtra("tag"));
        assertTrue(detail.isFinishing());

        // A done task opens the check's record.
        clickRow(tasks, R.id.tx_name, "大堂及电梯厅清扫检查", R.id.ll_parent);
        Intent record = nextStarted(detail);
        assertEquals(CheckDetailActivity.class.getName(), record.getComponent().getClassName());
        // A done task opens the record of its patrol result, id 603, passed as a string.
        assertEquals("603", record.getStringExtra("p_id"));
    }

    @Test
    public void checkSubmittedForAnOpenTaskMarksItDone() {
        // The check is submitted as a signed-in user with storage permissions granted.
        signIn(backend().store().first("users", "UserLoginName", "zhangwei"));
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CompleteSituationActivity detail = open(CompleteSituationActivity.class, cleaningPlanToday());
        clickRow((RecyclerView) detail.findViewById(R.id.rcy_plan), R.id.tx_name, "卫生间保洁检查", R.id.ll_parent);

        submitCleaningCheck(openNext(detail, CheckActivity.class));
        // The patrol result stored for task 604 is the one the submitted check created.
        Map<String, Object> submitted = backend().store().first("patrolResults", "JobPlanTag", 604);
        assertEquals("保洁巡检", submitted.get("MissionTypeName"));

        // A fresh detail with the same extras must reload. The second row now shows the result's
        // OperaDate and opens that result's record.
        CompleteSituationActivity again = open(CompleteSituationActivity.class, cleaningPlanToday());
        RecyclerView tasks = (RecyclerView) again.findViewById(R.id.rcy_plan);
        assertEquals("完成时间：" + submitted.get("OperaDate"), texts(tasks, R.id.tx_time).get(1));
        clickRow(tasks, R.id.tx_name, "卫生间保洁检查", R.id.ll_parent);
        Intent record = nextStarted(again);
        assertEquals(CheckDetailActivity.class.getName(), record.getComponent().getClassName());
        // Store.text turns the stored id into the string form the p_id extra carries.
        assertEquals(Store.text(submitted.get("id")), record.getStringExtra("p_id"));
    }

    /** The completion detail of 保洁-公共区域清扫 today, as its row opens it. */
    private Intent cleaningPlanToday() {
        // Every extra is a string: plan tag 202, 1 done of 3 tasks, for today.
        return new Intent(app, CompleteSituationActivity.class)
                .putExtra("JobPlanTag", "202").putExtra("JobPlanName", "保洁-公共区域清扫")
                .putExtra("JobPlanTagCount", "1").putExtra("JobSpecQuantity", "3").putExtra("p_dtime", today());
    }
}
