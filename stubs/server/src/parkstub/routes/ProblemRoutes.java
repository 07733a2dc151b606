// Stand-in for the park's HTTP backend: problems (report with pictures, lists by class and by day, detail, replies
// and closing a problem).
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables used: problems (ProblemId, NodeTag, MissionTypeTag, ProblemText, OperaId, OperaName, OperaDate as
 * yyyy-MM-ddTHH:mm:ss, TjTypeInt 1 = reported by the property staff (role 000017) / 0 = by the park, PicNames [upload
 * names], ProblemBit 0 open / 2 solved, ClfInt = number of replies, and once solved DisOperaId, DisOperaName, Score,
 * ClfText, DisDate), problemDisposes (DisposeId, ProblemId, DisposeText, OperaId, OperaName, OperaType "1" property /
 * "0" park, OperaDate, PicNames), problemTypes (MissionTypeTag, MissionTypeName: the tags of the report screen's
 * modules), groupParks (which parks a user group sees).
 */
public class ProblemRoutes {

    static final int SOLVED = 2;

    public static void register(Router r) {
        // SecurityFragment1: JsonStr is a ProblemAddBean (OperaName, OperaId, NodeTag, MissionTypeTag, PicTag
        // [{PicUrl: upload name}], ProblemText, TjTypeInt, imagecount). The presenter reads Code only.
        r.on("Problem/Call_Proc_Park_Insert_Problem", (store, p, u) -> {
            JsonObject bean = json(p.get("JsonStr"));
            if (bean == null) {
                return Reply.fail("0001", "数据格式错误");
            }
            String text = str(bean, "ProblemText");
            String node = str(bean, "NodeTag");
            if (text == null || text.trim().isEmpty()) {
                return Reply.fail("0001", "请输入问题描述");
            }
            if (node == null || node.isEmpty() || store.first("parks", "NodeTag", node) == null) {
                return Reply.fail("0002", "没有该园区");
            }
            List<String> pics = pictures(store, bean);
            if (pics == null) {
                return Reply.fail("0003", "图片不存在");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("NodeTag", node);
            row.put("MissionTypeTag", str(bean, "MissionTypeTag"));
            row.put("ProblemText", text);
            row.put("OperaId", str(bean, "OperaId"));
            row.put("OperaName", str(bean, "OperaName"));
            row.put("OperaDate", store.now().replace(' ', 'T'));
            row.put("TjTypeInt", "1".equals(str(bean, "TjTypeInt")) ? 1 : 0);
            row.put("PicNames", pics);
            row.put("ProblemBit", 0);
            row.put("ClfInt", 0);
            Map<String, Object> stored = store.insert("problems", row);
            return Reply.ok(Collections.singletonList(map("ProblemId", stored.get("ProblemId"))));
        });

        // ProblemReplyActivity: JsonStr is a ProblemAddBean with ProblemId, the reply as ProblemText, PicTag and
        // OperaType ("1" property staff, "0" park). A reply without text or pictures carries nothing and is refused.
        r.on("Problem/Call_Proc_Park_Insert_ProblemDispose", (store, p, u) -> {
            JsonObject bean = json(p.get("JsonStr"));
            if (bean == null) {
                return Reply.fail("0001", "数据格式错误");
            }
            String id = str(bean, "ProblemId");
            Map<String, Object> problem = id == null || id.isEmpty() ? null : store.first("problems", "ProblemId", id);
            if (problem == null) {
                return Reply.fail("0001", "问题不存在");
            }
            if (isSolved(problem)) {
                return Reply.fail("0002", "问题已解决");
            }
            List<String> pics = pictures(store, bean);
            if (pics == null) {
                return Reply.fail("0003", "图片不存在");
            }
            String text = str(bean, "ProblemText");
            if ((text == null || text.trim().isEmpty()) && pics.isEmpty()) {
                return Reply.fail("0004", "请输入回复内容");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ProblemId", problem.get("ProblemId"));
            row.put("DisposeText", text == null ? "" : text);
            row.put("OperaId", str(bean, "OperaId"));
            row.put("OperaName", str(bean, "OperaName"));
            row.put("OperaType", "1".equals(str(bean, "OperaType")) ? "1" : "0");
            row.put("OperaDate", store.now().replace(' ', 'T'));
            row.put("PicNames", pics);
            store.insert("problemDisposes", row);
            store.update("problems", "ProblemId", problem.get("ProblemId"),
                    map("ClfInt", store.count("problemDisposes", "ProblemId", problem.get("ProblemId"))));
            return Reply.ok(new ArrayList<>());
        });

        // ProblemFindPresenter: Data is the problem's record, the report first and then each reply, as
        // ProblemDetailBean (OperaName, DisposeText, OperaDate, picNameList of upload names); Data1[0] holds
        // ProblemBit (2 = solved) and TjTypeIntNew, the side of the latest entry (1 property staff, 0 park).
        r.on("Problem/Call_Proc_Park_Get_ProblemDetail", (store, p, u) -> {
            String id = p.get("p_ProblemId");
            Map<String, Object> problem = id == null || id.isEmpty() ? null : store.first("problems", "ProblemId", id);
            if (problem == null) {
                return Reply.fail("0001", "问题不存在");
            }
            List<Map<String, Object>> record = new ArrayList<>();
            record.add(detail(problem.get("OperaName"), problem.get("ProblemText"), problem.get("OperaDate"),
                    problem.get("PicNames")));
            int side = number(problem.get("TjTypeInt"));
            for (Map<String, Object> dispose : store.where("problemDisposes", "ProblemId", problem.get("ProblemId"))) {
                record.add(detail(dispose.get("OperaName"), dispose.get("DisposeText"), dispose.get("OperaDate"),
                        dispose.get("PicNames")));
                side = number(dispose.get("OperaType"));
            }
            Map<String, Object> state = map("ProblemBit", number(problem.get("ProblemBit")), "TjTypeIntNew", side);
            return Reply.ok(record).with("Data1", Collections.singletonList(state));
        });

        // ProblemFindActivity's 解决问题 dialog: p_PicTag is the problem's id, p_DisOperaId / P_DisOperaName who
        // closes it, p_Score the rating and p_ClfText the remark. The problem is solved from then on.
        r.on("Problem/Call_Proc_Park_Update_ProblemBit", (store, p, u) -> {
            String id = p.get("p_PicTag");
            Map<String, Object> problem = id == null || id.isEmpty() ? null : store.first("problems", "ProblemId", id);
            if (problem == null) {
                return Reply.fail("0001", "问题不存在");
            }
            if (isSolved(problem)) {
                return Reply.fail("0002", "问题已解决");
            }
            store.update("problems", "ProblemId", problem.get("ProblemId"), map(
                    "ProblemBit", SOLVED,
                    "DisOperaId", p.get("p_DisOperaId"),
                    "DisOperaName", p.get("P_DisOperaName"),
                    "Score", p.get("p_Score"),
                    "ClfText", p.get("p_ClfText") == null ? "" : p.get("p_ClfText"),
                    "DisDate", store.now().replace(' ', 'T')));
            return Reply.ok(new ArrayList<>());
        });

        // SecurityFragment2 (the report screen's log): problems of one module (p_MissionTypeTag) in one park
        // (p_NodeTag) reported on one day (p_Date, yyyy-MM-dd), newest first, as ProblemLogBean rows.
        r.on("Problem/Call_Proc_Park_GetProblemNameByWh", (store, p, u) -> {
            String date = p.get("p_Date");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> problem : newestFirst(store.where("problems",
                    "MissionTypeTag", p.get("p_MissionTypeTag"), "NodeTag", p.get("p_NodeTag")))) {
                if (date == null || date.isEmpty() || Store.text(problem.get("OperaDate")).startsWith(date)) {
                    rows.add(logRow(store, problem));
                }
            }
            return Reply.ok(rows);
        });

        // ProblemListFragment1/2: problems the park reported (TjTypeInt 0) in the parks of the user group p_NodeTag;
        // ProblemListWYFragment1/2 (the Wy call): those the property staff reported (TjTypeInt 1).
        r.on("Problem/Call_Proc_Park_Get_ProblemByClf", (store, p, u) -> Reply.ok(byClass(store, p, 0)));
        r.on("Problem/Call_Proc_Park_Get_ProblemByClfWy", (store, p, u) -> Reply.ok(byClass(store, p, 1)));
    }

    /**
     * p_ProblemBit "1": the solved problems, else the open ones; a non-empty p_Month (yyyy-MM) keeps those reported in
     * that month. Newest first.
     */
    static List<Map<String, Object>> byClass(Store store, Map<String, String> p, int side) {
        Set<String> nodes = new HashSet<>();
        for (Object node : StartRoutes.groupNodes(store, p.get("p_NodeTag"))) {
            nodes.add(Store.text(node));
        }
        boolean solved = "1".equals(p.get("p_ProblemBit"));
        String month = p.get("p_Month");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> problem : newestFirst(store.where("problems", "TjTypeInt", side))) {
            if (nodes.contains(Store.text(problem.get("NodeTag"))) && isSolved(problem) == solved
                    && (month == null || month.isEmpty() || Store.text(problem.get("OperaDate")).startsWith(month))) {
                rows.add(logRow(store, problem));
            }
        }
        return rows;
    }

    /** A ProblemLogBean row: ProblemId, ProblemText, MissionTypeName, OperaDate, ProblemDisabledName, ClfInt. */
    static Map<String, Object> logRow(Store store, Map<String, Object> problem) {
        Map<String, Object> type = store.first("problemTypes", "MissionTypeTag", problem.get("MissionTypeTag"));
        int replies = number(problem.get("ClfInt"));
        String state = isSolved(problem) ? "已解决" : replies > 0 ? "已反馈" : "未反馈";
        return map("ProblemId", problem.get("ProblemId"),
                "ProblemText", problem.get("ProblemText"),
                "MissionTypeName", type == null ? "" : type.get("MissionTypeName"),
                "OperaDate", problem.get("OperaDate"),
                "ProblemDisabledName", state,
                "ClfInt", replies);
    }

    static Map<String, Object> detail(Object name, Object text, Object date, Object pics) {
        return map("OperaName", name,
                "DisposeText", text,
                "OperaDate", Store.text(date) == null ? null : Store.text(date).replace('T', ' '),
                "picNameList", pics == null ? new ArrayList<>() : pics);
    }

    /** The upload names of the bean's PicTag, or null when one of them was never uploaded. */
    static List<String> pictures(Store store, JsonObject bean) {
        List<String> names = new ArrayList<>();
        JsonElement tags = bean.get("PicTag");
        if (tags == null || !tags.isJsonArray()) {
            return names;
        }
        for (JsonElement tag : (JsonArray) tags) {
            String name = tag.isJsonObject() ? str(tag.getAsJsonObject(), "PicUrl") : null;
            if (name == null || store.upload(name) == null) {
                return null;
            }
            names.add(name);
        }
        return names;
    }

    static boolean isSolved(Map<String, Object> problem) {
        return number(problem.get("ProblemBit")) == SOLVED;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> problems) {
        List<Map<String, Object>> sorted = new ArrayList<>(problems);
        sorted.sort((a, b) -> Long.compare(number(b.get("ProblemId")), number(a.get("ProblemId"))));
        return sorted;
    }

    static int number(Object value) {
        String text = Store.text(value);
        if (text == null || text.isEmpty()) {
            return 0;
        }
        return (int) Double.parseDouble(text);
    }

    static JsonObject json(String text) {
        try {
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Map<String, Object> map(Object... pairs) {
        return StartRoutes.map(pairs);
    }
}
