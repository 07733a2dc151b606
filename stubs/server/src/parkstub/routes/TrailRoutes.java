// Stand-in for the park's HTTP backend: plan tasks (total, my plans by day and month, a plan's completion) and the
// patrol logs (security patrol rounds and purifier checks: by day, by month, detail, patrol points; the purifier
// statistics).
package parkstub.routes;

import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * Tables used:
 * <ul>
 * <li>planTasks: JobPlanTag, JobPlanName, NodeTag, JobSpecs (its cycle: 1 日, 2 周, 3 月, 4 季, 5 年, 6 临时),
 * StartDate, EndDate (yyyy-MM-dd; the days the plan runs).</li>
 * <li>planTaskItems: a plan's tasks are the rows whose PlanTaskTag is the plan's JobPlanTag (JobPlanTag, JobPlanName,
 * NodeTag, MissionTypeTag, MissionTypeName, MissionMTypeTag); a task is done in a cycle when planTaskResults
 * (JobPlanTag, NodeTag, OperaId, OperaName, OperaDate) or patrolResults (a check submitted for the task) holds a row of
 * its JobPlanTag whose OperaDate is in that cycle.</li>
 * <li>patrolPoints: PorinIndex, PointTag, PointName, NodeTag.</li>
 * <li>securityRounds: PatrolTimeId, NodeTag, JobPlanTag, SecurityPatrolName, Points (PorinIndex list);
 * securityPatrols: one row per point patrolled: PatrolTimeId, PorinIndex, NodeTag, OperaId, OperaName, patrolDate
 * (yyyy-MM-dd HH:mm:ss).</li>
 * <li>purifierPlans: PlanTimeId, NodeTag, JobPlanName, Points (PorinIndex list); purifierRecords: one row per purifier
 * checked: PlanTimeId, PorinIndex, NodeTag, OperaName, OperaDate (yyyy-MM-dd HH:mm:ss).</li>
 * </ul>
 */
public class TrailRoutes {

    public static void register(Router r) {
        registerPlans(r);
        registerSecurity(r);
        registerPurifier(r);
    }

    // ---- plan tasks

    private static void registerPlans(Router r) {
        // TotalTaskFragment (PlanTaskPresenter): the park's plans of one cycle (p_JobSpecs) running today. Data[0]
        // holds the totals as numbers (JobSpecQuantitySumAll = tasks, JobPlanTagCountAll = tasks done), Data1 the
        // PlanBean rows.
        r.on("PlanTask/Call_Proc_Park_GetAppTotall_Upkeepplan", (store, p, u) -> {
            LocalDate today = LocalDate.parse(store.today());
            List<Map<String, Object>> plans = new ArrayList<>();
            int quantity = 0;
            int done = 0;
            for (Map<String, Object> plan : activePlans(store, p.get("p_NodeTag"), today)) {
                if (!Objects.equals(Store.text(plan.get("JobSpecs")), p.get("p_JobSpecs"))) {
                    continue;
                }
                Map<String, Object> row = planRow(store, plan, today);
                quantity += (Integer) row.get("JobSpecQuantity");
                done += (Integer) row.get("JobPlanTagCount");
                plans.add(row);
            }
            Map<String, Object> sum = new LinkedHashMap<>();
            sum.put("JobSpecQuantitySumAll", quantity);
            sum.put("JobPlanTagCountAll", done);
            return Reply.ok(Collections.singletonList(sum)).with("Data1", plans);
        });

        // MyTaskFragment (MyPlanTaskPresenter): the park's plans running on p_DateNew, in Data1, with the tasks done
        // in the cycle holding that day. A day without plans gets an empty list.
        r.on("PlanTask/Call_Proc_Park_Get_App_Myl_Upkeepplan", (store, p, u) -> {
            LocalDate day = day(p.get("p_DateNew"));
            if (day == null) {
                return Reply.fail("0001", "日期不正确");
            }
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> plan : activePlans(store, p.get("p_NodeTag"), day)) {
                plans.add(planRow(store, plan, day));
            }
            return Reply.ok(new ArrayList<>()).with("Data1", plans);
        });

        // MyTaskFragment's calendar: one DayStatusBean per day of p_FirstDay's month on which the park has plans;
        // wczt 1 when every task of those plans is done in its cycle, else 0.
        r.on("PlanTask/Call_Proc_Park_Get_UpKeepByNodeDayMonth", (store, p, u) -> {
            LocalDate first = day(p.get("p_FirstDay"));
            if (first == null) {
                return Reply.fail("0001", "日期不正确");
            }
            List<Map<String, Object>> days = new ArrayList<>();
            YearMonth month = YearMonth.from(first);
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                LocalDate day = month.atDay(d);
                List<Map<String, Object>> plans = activePlans(store, p.get("p_Nodetag"), day);
                if (plans.isEmpty()) {
                    continue;
                }
                boolean all = true;
                for (Map<String, Object> plan : plans) {
                    Map<String, Object> row = planRow(store, plan, day);
                    all &= row.get("JobPlanTagCount").equals(row.get("JobSpecQuantity"));
                }
                days.add(map("OperaDate", day.toString(), "wczt", all ? 1 : 0));
            }
            return Reply.ok(days);
        });

        // CompleteSituationActivity: the tasks of plan p_JobPlanTag, those done in the cycle holding p_dtime in Data
        // (CreateTime = when it was done), the others in Data1. A task done by a check carries the check's id as its
        // JobPlanTag, which CompleteRecycleAdapter opens as the check's record.
        r.on("PlanTask/Call_Proc_Park_Get_AppPlanDetail", (store, p, u) -> {
            String tag = p.get("p_JobPlanTag");
            Map<String, Object> plan = tag == null || tag.isEmpty() ? null
                    : store.first("planTasks", "JobPlanTag", tag, "NodeTag", p.get("p_nodeTag"));
            if (plan == null) {
                return Reply.fail("0001", "没有该计划");
            }
            LocalDate day = p.get("p_dtime") == null ? LocalDate.parse(store.today()) : day(p.get("p_dtime"));
            if (day == null) {
                return Reply.fail("0001", "日期不正确");
            }
            LocalDate[] cycle = cycle(plan, day);
            List<Map<String, Object>> done = new ArrayList<>();
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> task : store.where("planTaskItems", "PlanTaskTag", plan.get("JobPlanTag"))) {
                Map<String, Object> row = map("JobPlanTag", task.get("JobPlanTag"), "JobPlanName", task.get("JobPlanName"),
                        "MissionMTypeTag", Store.text(task.get("MissionMTypeTag")), "MissionTypeTag", Store.text(task.get("MissionTypeTag")),
                        "MissionTypeName", task.get("MissionTypeName"));
                Map<String, Object> record = doneAt(store, task.get("JobPlanTag"), cycle);
                if (record != null) {
                    if (record.get("checkId") != null) {
                        row.put("JobPlanTag", record.get("checkId"));
                    }
                    row.put("CreateTime", record.get("OperaDate"));
                    done.add(row);
                } else {
                    open.add(row);
                }
            }
            return Reply.ok(done).with("Data1", open);
        });
    }

    /** The park's plans running on the day, in table order; no park sent: none. */
    static List<Map<String, Object>> activePlans(Store store, String node, LocalDate day) {
        List<Map<String, Object>> plans = new ArrayList<>();
        if (node == null || node.isEmpty()) {
            return plans;
        }
        String d = day.toString();
        for (Map<String, Object> plan : store.where("planTasks", "NodeTag", node)) {
            String start = Store.text(plan.get("StartDate"));
            String end = Store.text(plan.get("EndDate"));
            if ((start == null || start.compareTo(d) <= 0) && (end == null || end.compareTo(d) >= 0)) {
                plans.add(plan);
            }
        }
        return plans;
    }

    /** A PlanBean row: its tasks (JobSpecQuantity) and those done in the plan's cycle holding the day. */
    static Map<String, Object> planRow(Store store, Map<String, Object> plan, LocalDate day) {
        LocalDate[] cycle = cycle(plan, day);
        int quantity = 0;
        int done = 0;
        for (Map<String, Object> task : store.where("planTaskItems", "PlanTaskTag", plan.get("JobPlanTag"))) {
            quantity++;
            if (doneAt(store, task.get("JobPlanTag"), cycle) != null) {
                done++;
            }
        }
        return map("JobPlanTag", Store.text(plan.get("JobPlanTag")), "JobPlanName", plan.get("JobPlanName"),
                "JobPlanTagCount", done, "JobSpecQuantity", quantity);
    }

    /** First and last day of the plan's cycle (JobSpecs) that holds the day; a temporary plan's cycle is its run. */
    static LocalDate[] cycle(Map<String, Object> plan, LocalDate day) {
        switch (String.valueOf(Store.text(plan.get("JobSpecs")))) {
            case "1":
                return new LocalDate[]{day, day};
            case "2":
                LocalDate monday = day.with(DayOfWeek.MONDAY);
                return new LocalDate[]{monday, monday.plusDays(6)};
            case "3":
                return new LocalDate[]{day.withDayOfMonth(1), YearMonth.from(day).atEndOfMonth()};
            case "4":
                LocalDate quarter = day.withMonth((day.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
                return new LocalDate[]{quarter, quarter.plusMonths(3).minusDays(1)};
            case "5":
                return new LocalDate[]{day.withDayOfYear(1), day.withMonth(12).withDayOfMonth(31)};
            default:
                LocalDate start = day(Store.text(plan.get("StartDate")));
                LocalDate end = day(Store.text(plan.get("EndDate")));
                return new LocalDate[]{start == null ? LocalDate.MIN : start, end == null ? LocalDate.MAX : end};
        }
    }

    /**
     * The first record of the task done within the days: a planTaskResults row, or a check submitted for the task (a
     * patrolResults row, its id as checkId); null when none.
     */
    static Map<String, Object> doneAt(Store store, Object jobPlanTag, LocalDate[] days) {
        if (jobPlanTag == null) {
            return null;
        }
        List<Map<String, Object>> records = store.where("planTaskResults", "JobPlanTag", jobPlanTag);
        for (Map<String, Object> check : store.where("patrolResults", "JobPlanTag", jobPlanTag)) {
            check.put("checkId", check.get("id"));
            records.add(check);
        }
        Map<String, Object> first = null;
        for (Map<String, Object> record : records) {
            String when = Store.text(record.get("OperaDate"));
            LocalDate d = day(when);
            if (d != null && !d.isBefore(days[0]) && !d.isAfter(days[1])
                    && (first == null || when.compareTo(Store.text(first.get("OperaDate"))) < 0)) {
                first = record;
            }
        }
        return first;
    }

    // ---- security patrol

    private static void registerSecurity(Router r) {
        // LogFragment (LogPresenter): the park's rounds on OperaDate as PointPatrolBean rows, with the points due
        // (ShouldPointCount) and those patrolled that day (PatrolPointCount).
        r.on("Patrol/GetSecuritypatrol", (store, p, u) -> {
            String day = dayText(p.get("OperaDate"));
            if (day == null) {
                return Reply.fail("0001", "日期不正确");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> round : rounds(store, p.get("NodeTag"))) {
                rows.add(map("SecurityPatrolName", round.get("SecurityPatrolName"), "JobPlanTag", round.get("JobPlanTag"),
                        "PatrolPointCount", patrolled(store, round, day).size(), "ShouldPointCount", points(round).size(),
                        "PatrolTimeId", round.get("PatrolTimeId")));
            }
            return Reply.ok(rows);
        });

        // LogFragment's calendar: DayNum and AchieveBit (1 every round complete, else 0) for each day of Month's month
        // on which the park was patrolled.
        r.on("Patrol/GetPatrolDay", (store, p, u) -> {
            String month = monthText(p.get("Month"));
            if (month == null) {
                return Reply.fail("0001", "月份不正确");
            }
            List<Map<String, Object>> rounds = rounds(store, p.get("NodeTag"));
            List<Map<String, Object>> days = new ArrayList<>();
            for (String day : securityDays(store, rounds, month)) {
                days.add(map("DayNum", day, "AchieveBit", securityDone(store, rounds, day) ? 1 : 0));
            }
            return Reply.ok(days);
        });

        // TrailDetailActivity (TrailDetailPresenter, a PatrolBodyInfo): the round's points in Data (TrailDetailItemBean2:
        // patrolType 1 patrolled on OperaDate, with its time), the counts at the top level as text.
        r.on("Patrol/GetSecuritypatrolDetail", (store, p, u) -> {
            String id = p.get("PatrolTimeId");
            String day = dayText(p.get("OperaDate"));
            Map<String, Object> round = id == null || id.isEmpty() ? null
                    : store.first("securityRounds", "PatrolTimeId", id, "NodeTag", p.get("NodeTag"));
            if (round == null || day == null) {
                return Reply.fail("0001", "没有该巡更记录");
            }
            Map<String, Map<String, Object>> visits = patrolled(store, round, day);
            Map<String, Object> park = store.first("parks", "NodeTag", round.get("NodeTag"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object index : points(round)) {
                Map<String, Object> point = store.first("patrolPoints", "PorinIndex", index);
                Map<String, Object> visit = visits.get(Store.text(index));
                Map<String, Object> item = map("id", index, "PorinIndex", Store.text(index),
                        "PointName", point == null ? null : point.get("PointName"),
                        "PointTag", point == null ? null : point.get("PointTag"),
                        "NodeTag", round.get("NodeTag"), "NodeName", park == null ? null : park.get("NodeName"),
                        "OperaDate", day, "patrolType", visit == null ? 0 : 1);
                if (visit != null) {
                    String when = Store.text(visit.get("patrolDate"));
                    item.put("patrolDate", when.length() >= 16 ? when.substring(11, 16) : when);
                    item.put("patrolDateDetail", when);
                    item.put("OperaId", visit.get("OperaId"));
                    item.put("OperaName", visit.get("OperaName"));
                }
                items.add(item);
            }
            return Reply.ok(items).with("PatrolPointCount", String.valueOf(visits.size()))
                    .with("ShouldPointCount", String.valueOf(points(round).size()));
        });

        // StatisticsFragment (StatisticsPresenter) calls Safe/Call_Porc_Park_Get_SafetyAppTj, the path that
        // CheckRoutes answers for CheckStatisticsFragment with the same parameters: one answer serves both.

        // TrailListActivity (TrailListPresenter): the park's rounds on OperaDate as Trail2Bean rows.
        r.on("Safe/Call_Porc_Park_Get_SafetyAppTjDetail", (store, p, u) -> {
            String day = dayText(p.get("OperaDate"));
            if (day == null) {
                return Reply.fail("0001", "日期不正确");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> round : rounds(store, p.get("NodeTag"))) {
                rows.add(map("PlanTimeId", round.get("PatrolTimeId"), "SafeTyName", round.get("SecurityPatrolName"),
                        "OperaDate", day,
                        "Ywc", percentText(patrolled(store, round, day).size(), points(round).size())));
            }
            return Reply.ok(rows);
        });

        // The detail screens: one patrol point by its PorinIndex, as Data[0] (PointBean: PointName, PointTag).
        r.on("Safe/Call_Porc_Park_Get_Porint", (store, p, u) -> {
            String index = p.get("p_PorinIndex");
            Map<String, Object> point = index == null || index.isEmpty() ? null : store.first("patrolPoints", "PorinIndex", index);
            if (point == null) {
                return Reply.fail("0001", "没有该点位");
            }
            return Reply.ok(Collections.singletonList(point));
        });
    }

    /** The park's security rounds; no park sent: none. */
    static List<Map<String, Object>> rounds(Store store, String node) {
        if (node == null || node.isEmpty()) {
            return new ArrayList<>();
        }
        return store.where("securityRounds", "NodeTag", node);
    }

    /** The round's points patrolled on the day: PorinIndex -> its first visit. */
    static Map<String, Map<String, Object>> patrolled(Store store, Map<String, Object> round, String day) {
        Set<String> due = new LinkedHashSet<>();
        for (Object index : points(round)) {
            due.add(Store.text(index));
        }
        Map<String, Map<String, Object>> visits = new LinkedHashMap<>();
        for (Map<String, Object> visit : store.where("securityPatrols", "PatrolTimeId", round.get("PatrolTimeId"))) {
            String index = Store.text(visit.get("PorinIndex"));
            String when = Store.text(visit.get("patrolDate"));
            if (when != null && when.startsWith(day) && due.contains(index)) {
                Map<String, Object> before = visits.get(index);
                if (before == null || when.compareTo(Store.text(before.get("patrolDate"))) < 0) {
                    visits.put(index, visit);
                }
            }
        }
        return visits;
    }

    /** The days (yyyy-MM-dd, in order) of the month (yyyy-MM) on which one of the rounds was patrolled. */
    static List<String> securityDays(Store store, List<Map<String, Object>> rounds, String month) {
        Set<String> days = new TreeSet<>();
        for (Map<String, Object> round : rounds) {
            for (Map<String, Object> visit : store.where("securityPatrols", "PatrolTimeId", round.get("PatrolTimeId"))) {
                String day = dayText(Store.text(visit.get("patrolDate")));
                if (day != null && day.startsWith(month)) {
                    days.add(day);
                }
            }
        }
        return new ArrayList<>(days);
    }

    static boolean securityDone(Store store, List<Map<String, Object>> rounds, String day) {
        for (Map<String, Object> round : rounds) {
            if (patrolled(store, round, day).size() < points(round).size()) {
                return false;
            }
        }
        return true;
    }

    // ---- purifier patrol

    private static void registerPurifier(Router r) {
        // LogCleanFragment (LogCleanPresenter): the park's purifier plans on p_Date as LogCleanBean rows; OperaDate is
        // the last check of that day (yyyy-MM-ddTHH:mm:ss) or the day itself, bjStatus 已完成 when every purifier
        // of the plan was checked, else 未完成.
        r.on("Upkeep/Call_Proc_Park_Get_PurifierApp", (store, p, u) -> {
            String day = dayText(p.get("p_Date"));
            if (day == null) {
                return Reply.fail("0001", "日期不正确");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> plan : purifierPlans(store, p.get("p_NodeTag"))) {
                Map<String, Map<String, Object>> checks = checked(store, plan, day);
                String last = day;
                for (Map<String, Object> check : checks.values()) {
                    String when = Store.text(check.get("OperaDate")).replace(' ', 'T');
                    if (when.compareTo(last) > 0) {
                        last = when;
                    }
                }
                n++;
                rows.add(map("PlanTimeId", plan.get("PlanTimeId"), "JobPlanName", plan.get("JobPlanName"),
                        "JobPlanNameNew", n + "." + plan.get("JobPlanName"), "OperaDate", last,
                        "bjStatus", checks.size() == points(plan).size() ? "已完成" : "未完成"));
            }
            return Reply.ok(rows);
        });

        // LogCleanFragment's calendar: a DayStatusBean (wczt 1 every plan complete, else 0) for each day of p_Date's
        // month on which the park's purifiers were checked.
        r.on("Upkeep/Call_Porc_Park_Get_PurifierAppByDayAll", (store, p, u) -> {
            String month = monthText(p.get("p_Date"));
            if (month == null) {
                return Reply.fail("0001", "月份不正确");
            }
            List<Map<String, Object>> plans = purifierPlans(store, p.get("p_nodeTag"));
            List<Map<String, Object>> days = new ArrayList<>();
            for (String day : purifierDays(store, plans, month)) {
                boolean all = true;
                for (Map<String, Object> plan : plans) {
                    all &= checked(store, plan, day).size() == points(plan).size();
                }
                days.add(map("OperaDate", day, "wczt", all ? 1 : 0));
            }
            return Reply.ok(days);
        });

        // TrailCleanDetailActivity (TrailCleanDetailPresenter): the plan p_PlanTimeId on p_Date. Data[0] a
        // TrailDetailBean (points, points checked, park name, the day), Data1 the points (PorinIndex, PointWc "1"
        // checked / "0").
        r.on("Upkeep/Call_Proc_Park_Get_PurifierAppDetail", (store, p, u) -> {
            String id = p.get("p_PlanTimeId");
            String day = dayText(p.get("p_Date"));
            Map<String, Object> plan = id == null || id.isEmpty() ? null
                    : store.first("purifierPlans", "PlanTimeId", id, "NodeTag", p.get("p_NodeTag"));
            if (plan == null || day == null) {
                return Reply.fail("0001", "没有该巡检计划");
            }
            Map<String, Map<String, Object>> checks = checked(store, plan, day);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object index : points(plan)) {
                Map<String, Object> point = store.first("patrolPoints", "PorinIndex", index);
                items.add(map("PorinIndex", index, "PointWc", checks.containsKey(Store.text(index)) ? "1" : "0",
                        "PointName", point == null ? null : point.get("PointName"),
                        "PointTag", point == null ? null : point.get("PointTag")));
            }
            Map<String, Object> park = store.first("parks", "NodeTag", plan.get("NodeTag"));
            Map<String, Object> head = map("p_PointSum", points(plan).size(), "p_PointXJ", checks.size(),
                    "p_NodeName", park == null ? null : park.get("NodeName"), "p_DatetTime", day);
            return Reply.ok(Collections.singletonList(head)).with("Data1", items);
        });

        // StatisticsCleanFragment (StatisticsCleanPresenter): as the security statistics, for the purifier plans:
        // Data1 a Trail2Bean (JobPlanNameNew, OperaDate, Ywc) per plan and day checked in the period, Data[0] Ywc/Wwc.
        r.on("Upkeep/Call_Proc_Park_Get_PurifierAppTj", (store, p, u) -> {
            String[] period = period(p.get("Mode"), p.get("ModeDetail"));
            if (period == null) {
                return Reply.fail("0001", "统计时段不正确");
            }
            List<Map<String, Object>> plans = purifierPlans(store, p.get("NodeTag"));
            List<Map<String, Object>> rows = new ArrayList<>();
            int due = 0;
            int done = 0;
            for (String day : purifierDays(store, plans, null)) {
                if (day.compareTo(period[0]) < 0 || day.compareTo(period[1]) > 0) {
                    continue;
                }
                for (Map<String, Object> plan : plans) {
                    int should = points(plan).size();
                    int did = checked(store, plan, day).size();
                    due += should;
                    done += did;
                    rows.add(map("PlanTimeId", plan.get("PlanTimeId"), "JobPlanNameNew", plan.get("JobPlanName"),
                            "OperaDate", day, "Ywc", percentText(did, should)));
                }
            }
            return Reply.ok(Collections.singletonList(summary(done, due))).with("Data1", rows);
        });

        // TrailCleanListActivity (TrailCleanListPresenter): the park's purifier plans on OperaDate as Trail2Bean rows.
        r.on("Upkeep/Call_Proc_Park_Get_PurifierAppTjDetail", (store, p, u) -> {
            String day = dayText(p.get("OperaDate"));
            if (day == null) {
                return Reply.fail("0001", "日期不正确");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> plan : purifierPlans(store, p.get("NodeTag"))) {
                n++;
                rows.add(map("PlanTimeId", plan.get("PlanTimeId"), "JobPlanNameNew", n + "." + plan.get("JobPlanName"),
                        "OperaDate", day,
                        "Ywc", percentText(checked(store, plan, day).size(), points(plan).size())));
            }
            return Reply.ok(rows);
        });
    }

    /** The park's purifier plans; no park sent: none. */
    static List<Map<String, Object>> purifierPlans(Store store, String node) {
        if (node == null || node.isEmpty()) {
            return new ArrayList<>();
        }
        return store.where("purifierPlans", "NodeTag", node);
    }

    /** The plan's purifiers checked on the day: PorinIndex -> its check. */
    static Map<String, Map<String, Object>> checked(Store store, Map<String, Object> plan, String day) {
        Set<String> due = new LinkedHashSet<>();
        for (Object index : points(plan)) {
            due.add(Store.text(index));
        }
        Map<String, Map<String, Object>> checks = new LinkedHashMap<>();
        for (Map<String, Object> check : store.where("purifierRecords", "PlanTimeId", plan.get("PlanTimeId"))) {
            String index = Store.text(check.get("PorinIndex"));
            String when = Store.text(check.get("OperaDate"));
            if (when != null && when.startsWith(day) && due.contains(index)) {
                checks.put(index, check);
            }
        }
        return checks;
    }

    static List<String> purifierDays(Store store, List<Map<String, Object>> plans, String month) {
        Set<String> days = new TreeSet<>();
        for (Map<String, Object> plan : plans) {
            for (Map<String, Object> check : store.where("purifierRecords", "PlanTimeId", plan.get("PlanTimeId"))) {
                String day = dayText(Store.text(check.get("OperaDate")));
                if (day != null && (month == null || day.startsWith(month))) {
                    days.add(day);
                }
            }
        }
        return new ArrayList<>(days);
    }

    // ---- helpers

    /** The PorinIndex list of a round or purifier plan. */
    static List<Object> points(Map<String, Object> row) {
        Object points = row.get("Points");
        if (points instanceof List) {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) points;
            return list;
        }
        return new ArrayList<>();
    }

    /** The first and last day (yyyy-MM-dd) of a statistics period: Mode 0 month, 1 quarter, 2 year; or null. */
    static String[] period(String mode, String detail) {
        if (mode == null || detail == null) {
            return null;
        }
        try {
            switch (mode) {
                case "0": {
                    YearMonth month = YearMonth.parse(detail);
                    return new String[]{month.atDay(1).toString(), month.atEndOfMonth().toString()};
                }
                case "1": {
                    String[] parts = detail.split("-");
                    int quarter = Integer.parseInt(parts[1]);
                    if (quarter < 1 || quarter > 4) {
                        return null;
                    }
                    LocalDate first = LocalDate.of(Integer.parseInt(parts[0]), quarter * 3 - 2, 1);
                    return new String[]{first.toString(), first.plusMonths(3).minusDays(1).toString()};
                }
                case "2": {
                    int year = Integer.parseInt(detail.trim());
                    return new String[]{year + "-01-01", year + "-12-31"};
                }
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The percentage done, to two decimals; nothing due: 0. */
    static double percent(int done, int due) {
        return due == 0 ? 0 : Math.round(done * 10000.0 / due) / 100.0;
    }

    /** Trail2Bean's Ywc: the percentage as text without trailing zeros ("100", "33.33"). */
    static String percentText(int done, int due) {
        return BigDecimal.valueOf(percent(done, due)).stripTrailingZeros().toPlainString();
    }

    /** Trail1Bean: Ywc and Wwc as numbers; nothing due: both 0. */
    static Map<String, Object> summary(int done, int due) {
        double ywc = percent(done, due);
        return map("Ywc", ywc, "Wwc", due == 0 ? 0 : Math.round((100 - ywc) * 100) / 100.0);
    }

    /** The yyyy-MM-dd day at the start of the text (a date or a date and time), or null. */
    static LocalDate day(String text) {
        String d = dayText(text);
        return d == null ? null : LocalDate.parse(d);
    }

    static String dayText(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            return LocalDate.parse(text.substring(0, 10)).toString();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The yyyy-MM at the start of the text (yyyy-MM or yyyy-MM-dd), or null. */
    static String monthText(String text) {
        if (text == null || text.length() < 7) {
            return null;
        }
        try {
            return YearMonth.parse(text.substring(0, 7)).toString();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
