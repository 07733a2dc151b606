// Stand-in for the park's HTTP backend: the home tab's lists of a node (its people in charge, and the applications
// of the node and of its people under review).
package parkstub.routes;

import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables used: nodeFunctionaries (the people on file for a node: functionaryTag, nodeTag, functionaryName,
 * functionaryNo (ID number), functionaryType "1" 管理员 / "2" 操作员, functionaryKey (enrolment key),
 * functionaryAduitType, createTime) and nodeChanges (the node's information changes sent for review: changeTag,
 * nodeTag, companyNodeName, companyAduitType, companyCreateTime). Audit types: "0"/"6" passed, "1"/"2"/"3"/"5" under
 * review, "4" refused. These calls answer in the "app/..." shape: code 1 for success, msg, data (the rows), total.
 */
public class HomeRoutes {

    public static void register(Router r) {
        // HomePresenter (HttpSubscribe.headlist): nodeTag, pageNum, pageSize. The node's people, in data order, as
        // HeadList rows (functionaryName, functionaryNo, functionaryType). No nodeTag: code 0.
        r.on("app/functionary/selectFunctionaryByNodeTag", (store, p, u) -> {
            String node = trim(p.get("nodeTag"));
            if (node.isEmpty()) {
                return Reply.app(0, "缺少节点", null);
            }
            return page(store.where("nodeFunctionaries", "nodeTag", node), p);
        });

        // HomePresenter (HttpSubscribe.applylist): nodeTag, pageNum, pageSize. The node's applications as ApplyList
        // rows, by norfType: a "line" heading, the node's information changes ("node": companyNodeName,
        // companyAduitType, companyCreateTime), a second "line" heading, then its people with their review state
        // ("functionary": functionaryName, functionaryAduitType, functionaryKey). A node with neither: no rows.
        r.on("app/companyInfo/selectCompanyInfoFunctionaryForAduit", (store, p, u) -> {
            String node = trim(p.get("nodeTag"));
            if (node.isEmpty()) {
                return Reply.app(0, "缺少节点", null);
            }
            List<Map<String, Object>> changes = store.where("nodeChanges", "nodeTag", node);
            List<Map<String, Object>> people = store.where("nodeFunctionaries", "nodeTag", node);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!changes.isEmpty() || !people.isEmpty()) {
                rows.add(StartRoutes.map("norfType", "line"));
                for (Map<String, Object> change : changes) {
                    change.put("norfType", "node");
                    rows.add(change);
                }
                rows.add(StartRoutes.map("norfType", "line"));
                for (Map<String, Object> person : people) {
                    person.put("norfType", "functionary");
                    rows.add(person);
                }
            }
            return page(rows, p);
        });
    }

    /**
     * Page pageNum (from 1) of pageSize rows; without a usable pageNum or pageSize, every row. total is the count of
     * all rows.
     */
    static Reply page(List<Map<String, Object>> rows, Map<String, String> p) {
        int num = number(p.get("pageNum"));
        int size = number(p.get("pageSize"));
        List<Map<String, Object>> page = rows;
        if (num > 0 && size > 0) {
            int from = (int) Math.min((long) (num - 1) * size, rows.size());
            page = rows.subList(from, Math.min(from + size, rows.size()));
        }
        return Reply.app(1, "成功", new ArrayList<>(page)).with("total", rows.size());
    }

    static int number(String value) {
        try {
            return Integer.parseInt(trim(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
