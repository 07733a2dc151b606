// Stand-in for the park's HTTP backend: safety logs, safe products, work applications and their approval, and the
// enterprise (supplier) list the application forms pick from.
package parkstub.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables used: upkeeps (safety log entries, SafeLogBean fields), safeItems (SafeType 0 巡查 / 2 复查 entries of a park:
 * name, tag, JobPlanTag), applyProcesses (processTag, processName, ApplyTypeId, PositionName, MissionTypeTag of its
 * checks), applies (the posted applications, ApplyAddBean fields plus id, processTag, processName, ApplyTypeId,
 * PositionName, ApplyStatus, applyStatusName, OperaDate, picNameList and the approval), jobPlans (one check plan per
 * application), patrolResults (checks done on a plan) with patrolResultItems and rechecks (their results), suppliers.
 */
public class SafetyRoutes {

    static final int STATUS_WORKING = 1;
    static final int STATUS_ABORTED = 4;
    static final int STATUS_COMPLETED = 5;

    public static void register(Router r) {
        // SafeLogPresenter: the safety log entries of a park on one day (p_DateNew yyyy-MM-dd, by UpKeepTime),
        // newest first.
        r.on("Upkeep/Call_Proc_Park_Get_UpkeepByWh", (store, p, u) -> {
            String day = p.get("p_DateNew");
            String node = p.get("p_NodeTag");
            if (isEmpty(day) || isEmpty(node)) {
                return Reply.ok(new ArrayList<>());
            }
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> log : store.where("upkeeps", "NodeTag", node)) {
                String time = Store.text(log.get("UpKeepTime"));
                if (time != null && time.startsWith(day)) {
                    logs.add(log);
                }
            }
            logs.sort((a, b) -> String.valueOf(b.get("UpKeepTime")).compareTo(String.valueOf(a.get("UpKeepTime"))));
            return Reply.ok(logs);
        });

        // SafeLogPresenter: each day of the month starting at p_Date (yyyy-MM-01) that has safety log entries, as
        // DayStatusBean (OperaDate yyyy-MM-dd, wczt 1 = done).
        r.on("Upkeep/Call_Proc_Park_Get_UpkeepDayAll", (store, p, u) -> {
            String date = p.get("p_Date");
            String node = p.get("p_nodeTag");
            List<Map<String, Object>> days = new ArrayList<>();
            if (isEmpty(date) || date.length() < 7 || isEmpty(node)) {
                return Reply.ok(days);
            }
            String month = date.substring(0, 7);
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> log : store.where("upkeeps", "NodeTag", node)) {
                String time = Store.text(log.get("UpKeepTime"));
                if (time != null && time.length() >= 10 && time.startsWith(month) && !seen.contains(time.substring(0, 10))) {
                    seen.add(time.substring(0, 10));
                }
            }
            Collections.sort(seen);
            for (String day : seen) {
                days.add(map("OperaDate", day, "wczt", 1));
            }
            return Reply.ok(days);
        });

        // SafeLogDetailPresenter: one entry. The log list sends the entry's UpKeepTag as p_JobPlanTag, the plan
        // completion list the plan's JobPlanTag: an UpKeepTag is looked up first, then the plan's latest entry.
        r.on("Upkeep/Call_Proc_Park_Get_UpkeepByWhTag", (store, p, u) -> {
            String tag = p.get("p_JobPlanTag");
            if (isEmpty(tag) || "0".equals(tag)) {
                return Reply.fail("0001", "没有该记录");
            }
            Map<String, Object> log = store.first("upkeeps", "UpKeepTag", tag);
            if (log == null) {
                List<Map<String, Object>> ofPlan = store.where("upkeeps", "JobPlanTag", tag);
                if (!ofPlan.isEmpty()) {
                    log = ofPlan.get(ofPlan.size() - 1);
                }
            }
            if (log == null) {
                return Reply.fail("0001", "没有该记录");
            }
            return Reply.ok(Collections.singletonList(log));
        });

        // SafeProductPresenter: the safety items of a park as four lists of {name, tag, JobPlanTag}: Data the
        // park's patrol items (safeItems SafeType 0), Data1 the application forms, Data2 the checks of the park's
        // open applications that asked for checks (BoolSel 1), Data3 the park's recheck items (safeItems SafeType 2).
        r.on("SafeProject/Call_Proc_Park_Get_SafeItemApp", (store, p, u) -> {
            String node = p.get("NodeTag");
            if (isEmpty(node) || store.first("parks", "NodeTag", node) == null) {
                return Reply.fail("0001", "没有该园区");
            }
            List<Map<String, Object>> patrols = new ArrayList<>();
            List<Map<String, Object>> rechecks = new ArrayList<>();
            for (Map<String, Object> item : store.where("safeItems", "NodeTag", node)) {
                Map<String, Object> entry = map("name", item.get("name"), "tag", item.get("tag"), "JobPlanTag", item.get("JobPlanTag"));
                if ("2".equals(Store.text(item.get("SafeType")))) {
                    rechecks.add(entry);
                } else {
                    patrols.add(entry);
                }
            }
            List<Map<String, Object>> forms = new ArrayList<>();
            for (Map<String, Object> process : store.rows("applyProcesses")) {
                forms.add(map("name", process.get("processName"), "tag", process.get("processTag"), "JobPlanTag", 0));
            }
            List<Map<String, Object>> applyChecks = new ArrayList<>();
            for (Map<String, Object> apply : store.where("applies", "NodeTag", node, "BoolSel", 1, "ApplyStatus", STATUS_WORKING)) {
                Map<String, Object> process = store.first("applyProcesses", "processTag", apply.get("processTag"));
                applyChecks.add(map("name", apply.get("processName") + "·" + apply.get("OperaAddress"),
                        "tag", process == null ? "" : Store.text(process.get("MissionTypeTag")),
                        "JobPlanTag", apply.get("JobPlanTag")));
            }
            return Reply.ok(patrols).with("Data1", forms).with("Data2", applyChecks).with("Data3", rechecks);
        });

        // ApplyAddPresenter / RepairsState2Presenter: the park's suppliers of a mission type (p_MissionMTypeTag),
        // SupplierName a part of the name ("" for all), p_PageSize rows of page p_PageNo (from 1).
        r.on("OperationCom/Call_Proc_Park_GetSupplierAllByWh", (store, p, u) -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String name = p.get("SupplierName");
            for (Map<String, Object> s : store.where("suppliers", "NodeTag", p.get("NodeTag"), "MissionMTypeTag", p.get("p_MissionMTypeTag"))) {
                if (isEmpty(name) || String.valueOf(s.get("SupplierName")).contains(name)) {
                    found.add(s);
                }
            }
            int size = number(p.get("p_PageSize"), found.size());
            int page = Math.max(1, number(p.get("p_PageNo"), 1));
            int from = Math.min(found.size(), (page - 1) * Math.max(size, 0));
            int to = Math.min(found.size(), from + Math.max(size, 0));
            return Reply.ok(new ArrayList<>(found.subList(from, to))).with("total", found.size());
        });

        // ApplyAddPresenter: a new application, the whole ApplyAddBean as JSON in JsonStr (PicTag [{PicUrl}] the
        // uploaded pictures). It is kept with its form's name and type, picNameList (the picture names), status 作业中
        // and a check plan of its own (JobPlanTag) in jobPlans.
        r.on("Apply/Call_Proc_Park_Insert_Apply", (store, p, u) -> {
            String json = p.get("JsonStr");
            if (isEmpty(json)) {
                return Reply.fail("0001", "申请内容为空");
            }
            JsonElement parsed = JsonParser.parseString(json);
            if (!parsed.isJsonObject()) {
                return Reply.fail("0001", "申请内容格式错误");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> apply = (Map<String, Object>) plain(parsed);
            String node = Store.text(apply.get("NodeTag"));
            String processTag = Store.text(apply.get("ProcessTag"));
            Map<String, Object> process = isEmpty(processTag) ? null : store.first("applyProcesses", "processTag", processTag);
            if (isEmpty(node) || store.first("parks", "NodeTag", node) == null || process == null) {
                return Reply.fail("0001", "园区或申请类型不存在");
            }
            if (isEmpty(Store.text(apply.get("OperaAddress")))) {
                return Reply.fail("0002", "请输入作业地点");
            }
            List<Object> pics = new ArrayList<>();
            Object picTag = apply.get("PicTag");
            if (picTag instanceof List) {
                for (Object pic : (List<?>) picTag) {
                    if (pic instanceof Map && ((Map<?, ?>) pic).get("PicUrl") != null) {
                        pics.add(Store.text(((Map<?, ?>) pic).get("PicUrl")));
                    }
                }
            }
            Map<String, Object> plan = store.insert("jobPlans", map(
                    "JobPlanName", process.get("processName") + "·" + apply.get("OperaAddress"),
                    "NodeTag", node,
                    "MissionTypeTag", number(Store.text(process.get("MissionTypeTag")), 0),
                    "MissionTypeName", process.get("processName")));
            apply.put("id", null);
            apply.put("processTag", processTag);
            apply.put("processName", process.get("processName"));
            apply.put("ApplyTypeId", process.get("ApplyTypeId"));
            apply.put("PositionName", process.get("PositionName"));
            apply.put("JobPlanTag", Store.text(plan.get("JobPlanTag")));
            apply.put("picNameList", pics);
            apply.put("ApplyStatus", STATUS_WORKING);
            apply.put("applyStatusName", "作业中");
            apply.put("OperaDate", store.now());
            Map<String, Object> stored = store.insert("applies", apply);
            return Reply.ok(Collections.singletonList(map("id", stored.get("id"))));
        });

        // ApplyLogPresenter: the applications of a park (p_NodeTag) of one form (p_processTag), newest first.
        r.on("Apply/Call_Proc_Park_Get_Apply", (store, p, u) -> {
            if (isEmpty(p.get("p_NodeTag"))) {
                return Reply.ok(new ArrayList<>());
            }
            List<Map<String, Object>> applies = store.where("applies", "NodeTag", p.get("p_NodeTag"), "processTag", p.get("p_processTag"));
            Collections.reverse(applies);
            return Reply.ok(applies);
        });

        // ApplyDetailPresenter: one application (p_id) of the park (p_NodeTag), with SjCount the checks done on its
        // plan (patrolResults of its JobPlanTag).
        r.on("Apply/Call_Proc_Park_Get_ApplyDetail", (store, p, u) -> {
            String id = p.get("p_id");
            Map<String, Object> apply = isEmpty(id) ? null : store.first("applies", "id", id, "NodeTag", p.get("p_NodeTag"));
            if (apply == null) {
                return Reply.fail("0001", "没有该申请");
            }
            apply.put("SjCount", store.count("patrolResults", "JobPlanTag", apply.get("JobPlanTag")));
            return Reply.ok(Collections.singletonList(apply));
        });

        // ApplyDetailPresenter before completion: how many items of the plan's (p_JobPlanTag) checks still fail
        // (their latest result, the recheck's once rechecked, is not qualified), as one RecheckBean {cou}.
        r.on("Patrolresult/Call_Proc_Park_Get_Recheck", (store, p, u) -> {
            String plan = p.get("p_JobPlanTag");
            if (isEmpty(plan)) {
                return Reply.fail("0001", "没有该计划");
            }
            int open = 0;
            for (Map<String, Object> check : store.where("patrolResults", "JobPlanTag", plan)) {
                if (check.get("id") == null) {
                    continue;
                }
                for (Map<String, Object> answer : store.where("patrolResultItems", "PatrolResultTag", check.get("id"))) {
                    List<Map<String, Object>> rechecks = store.where("rechecks", "PatrolResultItemTag", answer.get("id"));
                    Map<String, Object> latest = rechecks.isEmpty() ? answer : rechecks.get(rechecks.size() - 1);
                    if (number(Store.text(latest.get("Qualified")), 0) != 1) {
                        open++;
                    }
                }
            }
            return Reply.ok(Collections.singletonList(map("cou", open)));
        });

        // ApplyCompletePresenter: stops (p_Status 4) or completes (5) an application, recording who, when
        // (p_EndDate) and the remark.
        r.on("Apply/Call_Proc_Park_Update_applyShJZ", (store, p, u) -> {
            String id = p.get("p_Id");
            int status = number(p.get("p_Status"), 0);
            if (isEmpty(id) || store.first("applies", "id", id) == null) {
                return Reply.fail("0001", "没有该申请");
            }
            if (status != STATUS_ABORTED && status != STATUS_COMPLETED) {
                return Reply.fail("0002", "状态不正确");
            }
            store.update("applies", "id", id, map(
                    "ApplyStatus", status,
                    "applyStatusName", status == STATUS_ABORTED ? "已中止" : "已竣工",
                    "ShOperaId", p.get("p_OperaId"),
                    "ShOperaName", p.get("p_OperaName"),
                    "ShRemark", p.get("Remark") == null ? "" : p.get("Remark"),
                    "EndDate", p.get("p_EndDate"),
                    "ShDate", store.now()));
            return Reply.ok(new ArrayList<>());
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static int number(String s, int otherwise) {
        if (isEmpty(s)) {
            return otherwise;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** JSON as the store keeps it: objects as maps, arrays as lists, whole numbers as Long. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : ((JsonObject) e).entrySet()) {
                out.put(f.getKey(), plain(f.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            List<Object> out = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(plain(item));
            }
            return out;
        }
        JsonPrimitive v = e.getAsJsonPrimitive();
        if (v.isBoolean()) {
            return v.getAsBoolean();
        }
        if (v.isNumber()) {
            double d = v.getAsDouble();
            return d == Math.rint(d) && !v.getAsString().contains(".") ? (Object) v.getAsLong() : (Object) d;
        }
        return v.getAsString();
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
