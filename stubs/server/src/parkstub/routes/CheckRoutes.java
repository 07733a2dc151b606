// Stand-in for the park's HTTP backend: checks (巡检) and rechecks (复查) -- the check items of a park and mission
// type, the people who may go along, submitted checks with their pictures, the day logs and their detail, the
// counts of a period, and the recheck of failed items.
package parkstub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Tables used:
 * <ul>
 * <li>superviseItems: the check items (id, NodeTag, MissionTypeTag, SuperviseNo, SuperviseText, Pt, BoolImage = a
 * picture is required, JobPlanTag, ResultIds = the results that may be chosen);</li>
 * <li>superviseResults: id, ResultText, Qualified (1 passes, 0 fails);</li>
 * <li>checkTypes: the mission types of checks (MissionTypeTag = CheckActivity's "tag", MissionTypeName);</li>
 * <li>patrolResults: one submitted check (id, JobPlanTag, NodeTag, MissionTypeTag, MissionTypeName,
 * patrolResultType, OperaId, OperaName, OperaDate yyyy-MM-dd HH:mm:ss, UserList = the people who went along);</li>
 * <li>patrolResultItems: its answers (id, PatrolResultTag, SuperviseId, SuperviseNo, SuperviseText,
 * SuperviseresultId, ResultText, Qualified, Remark, picNameList = uploaded file names, patrolresultOldBit = 1 once
 * rechecked); an answer is open while its latest result fails;</li>
 * <li>rechecks: one recheck of an answer (id, PatrolResultItemTag, SuperviseresultId, ResultText, Qualified, Remark,
 * picNameList, OperaId, OperaName, OperaDate);</li>
 * <li>positions: id, PositionName, NodeTag, itemlist = the people of the position (UserTag, UserName).</li>
 * </ul>
 */
public class CheckRoutes {

    public static void register(Router r) {
        // CheckPresenter: the items of a park (NodeTag) and mission type (MissionTypeTag, the "tag" of CheckActivity)
        // read as CheckBean: each with itemlist = its results {id, ResultText}; SuperviseNo must be a number. The
        // app sends SuperviseTypeTag empty and pages with p_PageNo / P_PageSize.
        r.on("SuperviseTypeNew/Call_Proc_Park_Get_SuperviseNewAndResult", (store, p, u) -> {
            String node = p.get("NodeTag");
            String type = p.get("MissionTypeTag");
            if (empty(node) || empty(type)) {
                return Reply.fail("0001", "缺少园区或巡检类型");
            }
            List<Map<String, Object>> items = store.where("superviseItems", "NodeTag", node, "MissionTypeTag", type);
            items.sort((a, b) -> Double.compare(number(a.get("SuperviseNo")), number(b.get("SuperviseNo"))));
            int size = (int) Math.max(1, number(p.get("P_PageSize"), items.size()));
            int page = (int) Math.max(1, number(p.get("p_PageNo"), 1));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) {
                Map<String, Object> item = items.get(i);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", item.get("id"));
                bean.put("SuperviseNo", item.get("SuperviseNo"));
                bean.put("SuperviseText", item.get("SuperviseText"));
                bean.put("Pt", item.get("Pt"));
                bean.put("BoolImage", item.get("BoolImage"));
                bean.put("JobPlanTag", item.get("JobPlanTag"));
                bean.put("Remark", "");
                bean.put("itemlist", choices(store, item));
                out.add(bean);
            }
            return Reply.ok(out).with("total", items.size());
        });

        // AccompanyChoicePresenter: the positions with their people, read as PositionBean. The app sends the signed-in
        // user's tag as p_NodeTag: the answer holds the positions of the parks that user's group sees, without the
        // user (nobody goes along with themself).
        r.on("User/Call_Proc_Park_Get_PositionByApp", (store, p, u) -> {
            String userTag = p.get("p_NodeTag");
            Map<String, Object> user = empty(userTag) ? null : store.first("users", "UserTag", userTag);
            if (user == null) {
                return Reply.fail("0001", "没有该用户");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object node : StartRoutes.groupNodes(store, Store.text(user.get("UserGroupTag")))) {
                for (Map<String, Object> position : store.where("positions", "NodeTag", node)) {
                    List<Object> people = new ArrayList<>();
                    for (Object person : list(position.get("itemlist"))) {
                        if (!userTag.equals(Store.text(((Map<?, ?>) person).get("UserTag")))) {
                            people.add(person);
                        }
                    }
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("id", position.get("id"));
                    bean.put("PositionName", position.get("PositionName"));
                    bean.put("UserCount", people.size());
                    bean.put("itemlist", people);
                    out.add(bean);
                }
            }
            return Reply.ok(out);
        });

        // CheckFragment.submit: JsonStr is a CheckJsonBean (OperaId, OperaName, UserList, patrolResultType, JobPlanTag,
        // itemcount, itemlist of CheckBean: id = the item, SuperviseresultId = the chosen result, Remark, PicTag =
        // [{PicUrl: uploaded name}]). The park and mission type are those of the items.
        r.on("Patrolresult/Call_Proc_Park_Insert_Patrolresult", (store, p, u) -> {
            JsonObject json = parse(p.get("JsonStr"));
            if (json == null) {
                return Reply.fail("0001", "提交内容格式错误");
            }
            JsonArray answers = array(json, "itemlist");
            if (answers.size() == 0) {
                return Reply.fail("0001", "没有巡检内容");
            }
            if (json.has("itemcount") && json.get("itemcount").getAsInt() != answers.size()) {
                return Reply.fail("0001", "巡检项数量不符");
            }
            String operaId = string(json, "OperaId");
            if (empty(operaId) || store.first("users", "UserTag", operaId) == null) {
                return Reply.fail("0001", "没有该用户");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> firstItem = null;
            for (int i = 0; i < answers.size(); i++) {
                JsonObject answer = answers.get(i).getAsJsonObject();
                String itemId = string(answer, "id");
                Map<String, Object> item = empty(itemId) ? null : store.first("superviseItems", "id", itemId);
                if (item == null) {
                    return Reply.fail("0001", "第" + (i + 1) + "项 巡检项不存在");
                }
                if (firstItem == null) {
                    firstItem = item;
                } else if (!same(item, firstItem, "NodeTag") || !same(item, firstItem, "MissionTypeTag")) {
                    return Reply.fail("0001", "第" + (i + 1) + "项 不属于本次巡检");
                }
                Map<String, Object> result = chosen(store, item, string(answer, "SuperviseresultId"));
                if (result == null) {
                    return Reply.fail("0001", "第" + (i + 1) + "项 巡检结果无效");
                }
                List<String> pics = pictures(answer);
                if (pics == null) {
                    return Reply.fail("0001", "第" + (i + 1) + "项 图片不存在");
                }
                if (number(item.get("BoolImage")) == 1 && pics.isEmpty()) {
                    return Reply.fail("0001", "第" + (i + 1) + "项 必需要上传图片");
                }
                for (String pic : pics) {
                    if (store.upload(pic) == null) {
                        return Reply.fail("0001", "第" + (i + 1) + "项 图片不存在");
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("SuperviseId", item.get("id"));
                row.put("SuperviseNo", item.get("SuperviseNo"));
                row.put("SuperviseText", item.get("SuperviseText"));
                row.put("SuperviseresultId", result.get("id"));
                row.put("ResultText", result.get("ResultText"));
                row.put("Qualified", result.get("Qualified"));
                row.put("Remark", string(answer, "Remark") == null ? "" : string(answer, "Remark"));
                row.put("picNameList", pics);
                row.put("patrolresultOldBit", 0);
                rows.add(row);
            }

            List<Map<String, Object>> people = new ArrayList<>();
            for (JsonElement e : array(json, "UserList")) {
                JsonObject person = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("UserTag", string(person, "UserTag"));
                m.put("UserName", string(person, "UserName"));
                people.add(m);
            }
            Object type = firstItem.get("MissionTypeTag");
            Map<String, Object> missionType = store.first("checkTypes", "MissionTypeTag", type);
            long jobPlan = (long) number(string(json, "JobPlanTag"), 0);
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("JobPlanTag", jobPlan);
            check.put("NodeTag", firstItem.get("NodeTag"));
            check.put("MissionTypeTag", type);
            check.put("MissionTypeName", missionType == null ? "" : missionType.get("MissionTypeName"));
            check.put("patrolResultType", (long) number(string(json, "patrolResultType"), 0));
            check.put("OperaId", operaId);
            check.put("OperaName", string(json, "OperaName"));
            check.put("OperaDate", store.now());
            check.put("UserList", people);
            Map<String, Object> stored = store.insert("patrolResults", check);
            for (Map<String, Object> row : rows) {
                row.put("PatrolResultTag", stored.get("id"));
                store.insert("patrolResultItems", row);
            }
            return Reply.ok(Collections.singletonList(stored));
        });

        // CheckLogPresenter: the checks of one day (p_Date yyyy-MM-dd), park and mission type, newest first, read as
        // CheckLogBean (id, MissionTypeName, OperaDate, and the first answer's SuperviseText and ResultText).
        r.on("Patrolresult/Call_Proc_Park_Get_PatrolresultByDay", (store, p, u) -> {
            String day = p.get("p_Date");
            if (empty(day) || empty(p.get("p_nodeTag"))) {
                return Reply.fail("0001", "缺少日期或园区");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> check : checks(store, p.get("p_nodeTag"), p.get("p_MissionTypeTag"))) {
                if (!Store.text(check.get("OperaDate")).startsWith(day)) {
                    continue;
                }
                List<Map<String, Object>> answers = answers(store, check);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", check.get("id"));
                bean.put("MissionTypeName", check.get("MissionTypeName"));
                bean.put("SuperviseText", answers.isEmpty() ? "" : answers.get(0).get("SuperviseText"));
                bean.put("ResultText", answers.isEmpty() ? "" : answers.get(0).get("ResultText"));
                bean.put("OperaDate", check.get("OperaDate"));
                out.add(bean);
            }
            Collections.reverse(out);
            return Reply.ok(out);
        });

        // CheckLogPresenter: the days of the month of p_Date that have checks of the park and mission type, read as
        // DayStatusBean: wczt 1 when every answer of the day passes (or passed its recheck), 0 while one is open.
        r.on("Patrolresult/Call_Proc_Park_Get_PatrolresultByDayAll", (store, p, u) -> {
            String date = p.get("p_Date");
            if (empty(date) || date.length() < 7 || empty(p.get("p_nodeTag"))) {
                return Reply.fail("0001", "缺少日期或园区");
            }
            String month = date.substring(0, 7);
            Map<String, Integer> days = new TreeMap<>();
            for (Map<String, Object> check : checks(store, p.get("p_nodeTag"), p.get("p_MissionTypeTag"))) {
                String when = Store.text(check.get("OperaDate"));
                if (!when.startsWith(month)) {
                    continue;
                }
                String day = when.substring(0, 10);
                int done = days.getOrDefault(day, 1);
                for (Map<String, Object> answer : answers(store, check)) {
                    if (open(store, answer)) {
                        done = 0;
                    }
                }
                days.put(day, done);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : days.entrySet()) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("OperaDate", e.getKey());
                bean.put("wczt", e.getValue());
                out.add(bean);
            }
            return Reply.ok(out);
        });

        // CheckDetailPresenter: the answers of one check (p_id) as CheckDetailBean -- after a recheck its result,
        // remark and pictures, with patrolresultOldBit 1 -- and in Data1 the people who went along (AccompanyBean).
        // picNameList holds uploaded names; the app puts IMG_BASE_URL in front.
        r.on("Patrolresult/Call_Proc_Park_Get_PatrolresultByDayDetail", (store, p, u) -> {
            String id = p.get("p_id");
            Map<String, Object> check = empty(id) ? null : store.first("patrolResults", "id", id);
            if (check == null) {
                return Reply.fail("0001", "没有该巡检记录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> answer : answers(store, check)) {
                Map<String, Object> recheck = latestRecheck(store, answer);
                Map<String, Object> current = recheck == null ? answer : recheck;
                List<Object> pics = new ArrayList<>(list(answer.get("picNameList")));
                if (recheck != null) {
                    pics.addAll(list(recheck.get("picNameList")));
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("MissionTypeName", check.get("MissionTypeName"));
                bean.put("SuperviseText", answer.get("SuperviseText"));
                bean.put("OperaDate", check.get("OperaDate"));
                bean.put("ResultText", current.get("ResultText"));
                bean.put("Remark", current.get("Remark"));
                bean.put("picNameList", pics);
                bean.put("patrolresultOldBit", recheck == null ? 0 : 1);
                out.add(bean);
            }
            return Reply.ok(out).with("Data1", list(check.get("UserList")));
        });

        // CheckStatisticsFragment (call_Porc_Park_Get_SafetyAppTj): the checks of a park (NodeTag) in a period --
        // Mode "0" month (ModeDetail yyyy-MM), "1" quarter (yyyy-0q), "2" year (yyyy). Data [{Ywc, Wwc}]: the shares
        // (%) of the period's answers that are done (passed, or passed their recheck) and still open; Data1 one row
        // per check (Trail2Bean: PlanTimeId = its id, SafeTyName, OperaDate, Ywc = its done share, JobPlanNameNew).
        r.on("Safe/Call_Porc_Park_Get_SafetyAppTj", (store, p, u) -> {
            String node = p.get("NodeTag");
            String mode = p.get("Mode");
            String detail = p.get("ModeDetail");
            Set<String> months = months(mode, detail);
            if (empty(node) || months == null) {
                return Reply.fail("0001", "缺少园区或统计时段");
            }
            int all = 0;
            int done = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> check : checks(store, node, null)) {
                String when = Store.text(check.get("OperaDate"));
                if (when == null || when.length() < 7 || !months.contains(when.substring(0, 7))) {
                    continue;
                }
                int checkAll = 0;
                int checkDone = 0;
                for (Map<String, Object> answer : answers(store, check)) {
                    checkAll++;
                    if (!open(store, answer)) {
                        checkDone++;
                    }
                }
                all += checkAll;
                done += checkDone;
                Map<String, Object> plan = number(check.get("JobPlanTag")) == 0 ? null
                        : store.first("jobPlans", "JobPlanTag", check.get("JobPlanTag"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("PlanTimeId", check.get("id"));
                row.put("SafeTyName", check.get("MissionTypeName"));
                row.put("OperaDate", when);
                row.put("Ywc", String.valueOf(checkAll == 0 ? 0 : Math.round(checkDone * 100.0 / checkAll)));
                row.put("JobPlanNameNew", plan == null ? check.get("MissionTypeName") : plan.get("JobPlanName"));
                rows.add(row);
            }
            Collections.reverse(rows);
            Map<String, Object> total = new LinkedHashMap<>();
            double ywc = all == 0 ? 0 : Math.round(done * 1000.0 / all) / 10.0;
            total.put("Ywc", ywc);
            total.put("Wwc", all == 0 ? 0 : Math.round((100 - ywc) * 10) / 10.0);
            return Reply.ok(Collections.singletonList(total)).with("Data1", rows);
        });

        // CheckRepeatPresenter: the open answers (failed, not passed on a recheck) of the park's checks of
        // p_patrolResultType, oldest first, read as CheckRepeatBean; picTag is the answer's id.
        r.on("Recheck/call_Proc_Park_Update_Recheck", (store, p, u) -> {
            String node = p.get("p_NodeTag");
            if (empty(node)) {
                return Reply.fail("0001", "缺少园区");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> check : store.where("patrolResults", "NodeTag", node,
                    "patrolResultType", p.get("p_patrolResultType"))) {
                for (Map<String, Object> answer : answers(store, check)) {
                    if (!open(store, answer)) {
                        continue;
                    }
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("MissionTypeTag", check.get("MissionTypeTag"));
                    bean.put("MissionTypeName", check.get("MissionTypeName"));
                    bean.put("SuperviseText", answer.get("SuperviseText"));
                    bean.put("OperaDate", check.get("OperaDate"));
                    bean.put("picTag", answer.get("id"));
                    out.add(bean);
                }
            }
            return Reply.ok(out);
        });

        // CheckRepeatDetailPresenter: the open answer p_PicTag of the park's check made at p_OperaDate, as a CheckBean
        // to fill in again (id = the answer, itemlist = the item's results, Remark empty).
        r.on("Recheck/Call_Proc_Park_Update_RecheckDetail", (store, p, u) -> {
            String node = p.get("p_NodeTag");
            String when = p.get("p_OperaDate");
            String tag = p.get("p_PicTag");
            if (empty(node) || empty(when) || empty(tag)) {
                return Reply.fail("0001", "缺少复查条件");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> answer = store.first("patrolResultItems", "id", tag);
            Map<String, Object> check = answer == null ? null
                    : store.first("patrolResults", "id", answer.get("PatrolResultTag"), "NodeTag", node);
            if (check != null && sameTime(Store.text(check.get("OperaDate")), when) && open(store, answer)) {
                Map<String, Object> item = store.first("superviseItems", "id", answer.get("SuperviseId"));
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", answer.get("id"));
                bean.put("SuperviseNo", answer.get("SuperviseNo"));
                bean.put("SuperviseText", answer.get("SuperviseText"));
                bean.put("Pt", item == null ? 0 : item.get("Pt"));
                bean.put("BoolImage", item == null ? 0 : item.get("BoolImage"));
                bean.put("JobPlanTag", check.get("JobPlanTag"));
                bean.put("Remark", "");
                bean.put("itemlist", item == null ? new ArrayList<>() : choices(store, item));
                out.add(bean);
            }
            return Reply.ok(out);
        });

        // CheckRepeatDetailActivity.submit: JsonStr is a CheckJsonBean whose itemlist holds the rechecked answers
        // (id = the answer, SuperviseresultId, Remark, PicTag). Each is kept in rechecks and marks its answer
        // rechecked; an answer that passes is no longer open.
        r.on("Recheck/Call_Proc_Park_Update_patrolresult", (store, p, u) -> {
            JsonObject json = parse(p.get("JsonStr"));
            if (json == null) {
                return Reply.fail("0001", "提交内容格式错误");
            }
            JsonArray answers = array(json, "itemlist");
            if (answers.size() == 0) {
                return Reply.fail("0001", "没有复查内容");
            }
            String operaId = string(json, "OperaId");
            if (empty(operaId) || store.first("users", "UserTag", operaId) == null) {
                return Reply.fail("0001", "没有该用户");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < answers.size(); i++) {
                JsonObject given = answers.get(i).getAsJsonObject();
                String answerId = string(given, "id");
                Map<String, Object> answer = empty(answerId) ? null : store.first("patrolResultItems", "id", answerId);
                if (answer == null || !open(store, answer)) {
                    return Reply.fail("0001", "第" + (i + 1) + "项 没有待复查的巡检项");
                }
                Map<String, Object> item = store.first("superviseItems", "id", answer.get("SuperviseId"));
                Map<String, Object> result = item == null ? null : chosen(store, item, string(given, "SuperviseresultId"));
                if (result == null) {
                    return Reply.fail("0001", "第" + (i + 1) + "项 复查结果无效");
                }
                List<String> pics = pictures(given);
                if (pics == null) {
                    return Reply.fail("0001", "第" + (i + 1) + "项 图片不存在");
                }
                for (String pic : pics) {
                    if (store.upload(pic) == null) {
                        return Reply.fail("0001", "第" + (i + 1) + "项 图片不存在");
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("PatrolResultItemTag", answer.get("id"));
                row.put("SuperviseresultId", result.get("id"));
                row.put("ResultText", result.get("ResultText"));
                row.put("Qualified", result.get("Qualified"));
                row.put("Remark", string(given, "Remark") == null ? "" : string(given, "Remark"));
                row.put("picNameList", pics);
                row.put("OperaId", operaId);
                row.put("OperaName", string(json, "OperaName"));
                row.put("OperaDate", store.now());
                rows.add(row);
            }
            List<Map<String, Object>> stored = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                stored.add(store.insert("rechecks", row));
                Map<String, Object> changes = new HashMap<>();
                changes.put("patrolresultOldBit", 1);
                store.update("patrolResultItems", "id", row.get("PatrolResultItemTag"), changes);
            }
            return Reply.ok(stored);
        });
    }

    // ---- the store's checks

    /** The checks of the park (and mission type, when given), in the order they were made. */
    private static List<Map<String, Object>> checks(Store store, String node, String missionType) {
        List<Map<String, Object>> found = store.where("patrolResults", "NodeTag", node, "MissionTypeTag", missionType);
        found.sort((a, b) -> String.valueOf(Store.text(a.get("OperaDate"))).compareTo(String.valueOf(Store.text(b.get("OperaDate")))));
        return found;
    }

    private static List<Map<String, Object>> answers(Store store, Map<String, Object> check) {
        if (check.get("id") == null) {
            return new ArrayList<>();
        }
        List<Map<String, Object>> found = store.where("patrolResultItems", "PatrolResultTag", check.get("id"));
        found.sort((a, b) -> Double.compare(number(a.get("SuperviseNo")), number(b.get("SuperviseNo"))));
        return found;
    }

    private static Map<String, Object> latestRecheck(Store store, Map<String, Object> answer) {
        List<Map<String, Object>> found = store.where("rechecks", "PatrolResultItemTag", answer.get("id"));
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** An answer is open while its latest result (the recheck's, once rechecked) fails. */
    private static boolean open(Store store, Map<String, Object> answer) {
        Map<String, Object> recheck = latestRecheck(store, answer);
        Object qualified = (recheck == null ? answer : recheck).get("Qualified");
        return number(qualified) != 1;
    }

    /** The results an item offers, as the app's itemlist: {id, ResultText}. */
    private static List<Map<String, Object>> choices(Store store, Map<String, Object> item) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list(item.get("ResultIds"))) {
            Map<String, Object> result = store.first("superviseResults", "id", id);
            if (result != null) {
                Map<String, Object> choice = new LinkedHashMap<>();
                choice.put("id", result.get("id"));
                choice.put("ResultText", result.get("ResultText"));
                out.add(choice);
            }
        }
        return out;
    }

    /** The result of the item with that id, or null when the item does not offer it. */
    private static Map<String, Object> chosen(Store store, Map<String, Object> item, String resultId) {
        if (empty(resultId)) {
            return null;
        }
        for (Object id : list(item.get("ResultIds"))) {
            if ((long) number(id) == (long) number(resultId, -1)) {
                return store.first("superviseResults", "id", id);
            }
        }
        return null;
    }

    /** The PicUrl names of an answer's PicTag; null when one is empty. */
    private static List<String> pictures(JsonObject answer) {
        List<String> pics = new ArrayList<>();
        for (JsonElement e : array(answer, "PicTag")) {
            String name = e.isJsonObject() ? string(e.getAsJsonObject(), "PicUrl") : null;
            if (empty(name)) {
                return null;
            }
            pics.add(name);
        }
        return pics;
    }

    /** The months (yyyy-MM) of a statistics period, or null for an unreadable one. */
    private static Set<String> months(String mode, String detail) {
        if (empty(mode) || empty(detail)) {
            return null;
        }
        Set<String> months = new TreeSet<>();
        try {
            switch (mode) {
                case "0":
                    if (!detail.matches("\\d{4}-\\d{2}")) {
                        return null;
                    }
                    months.add(detail);
                    break;
                case "1": {
                    String[] parts = detail.split("-");
                    int quarter = Integer.parseInt(parts[1]);
                    if (parts[0].length() != 4 || quarter < 1 || quarter > 4) {
                        return null;
                    }
                    for (int m = quarter * 3 - 2; m <= quarter * 3; m++) {
                        months.add(parts[0] + "-" + (m < 10 ? "0" : "") + m);
                    }
                    break;
                }
                case "2":
                    if (!detail.matches("\\d{4}")) {
                        return null;
                    }
                    for (int m = 1; m <= 12; m++) {
                        months.add(detail + "-" + (m < 10 ? "0" : "") + m);
                    }
                    break;
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return months;
    }

    // ---- values

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean same(Map<String, Object> a, Map<String, Object> b, String field) {
        return String.valueOf(Store.text(a.get(field))).equals(String.valueOf(Store.text(b.get(field))));
    }

    /** The app sends times with a space or a 'T' and with or without seconds. */
    private static boolean sameTime(String stored, String given) {
        String a = stored.replace('T', ' ');
        String b = given.replace('T', ' ').trim();
        return !b.isEmpty() && (a.equals(b) || (b.length() == 16 && a.startsWith(b)));
    }

    private static double number(Object value) {
        return number(Store.text(value), 0);
    }

    private static double number(String text, double otherwise) {
        try {
            return text == null ? otherwise : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static List<Object> list(Object value) {
        List<Object> out = new ArrayList<>();
        if (value instanceof List) {
            out.addAll((List<?>) value);
        }
        return out;
    }

    private static JsonObject parse(String text) {
        if (empty(text)) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray array(JsonObject json, String field) {
        JsonElement e = json.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject json, String field) {
        JsonElement e = json.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
