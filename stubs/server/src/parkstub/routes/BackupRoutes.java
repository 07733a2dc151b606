// Stand-in for the park's HTTP backend: enterprise and staff records (suppliers of a park, a supplier's detail,
// staff of a park, a staff member's detail, mission types with their counts, suppliers and staff of a mission type).
package parkstub.routes;

import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables used: suppliers (SupplierTag, SupplierName, SupplierNO, SupplierTel, SupplierContact, SupplierPerson,
 * SupplierAddress, NodeTag, NodeName, MissionMTypeTag, MissionTypeTag as comma-joined tags), staff (StaffTag,
 * StaffName, StaffNO, StaffTel, StaffPosition, SupplierTag, SupplierName, StaffDisabled "1" = left, NodeTag,
 * NodeName, MissionTypeTag comma-joined), missionMTypes (MissionMTypeTag, MissionMTypeName), missionTypes
 * (MissionTypeTag, MissionTypeName, MissionMTypeTag), groupParks (for the user's group).
 */
public class BackupRoutes {

    public static void register(Router r) {
        // EnterpriseBackupPresenter: the suppliers of the park as EnterpriseBackupBean rows (SupplierTag,
        // SupplierName, MissionTypeName = the names of its mission types, comma-joined).
        r.on("OperationCom/Call_Proc_Park_GetSupplierByNode", (store, p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String node = p.get("p_NodeTag");
            if (node == null || node.isEmpty()) {
                return Reply.ok(list);
            }
            for (Map<String, Object> s : store.where("suppliers", "NodeTag", node)) {
                list.add(row("SupplierTag", Store.text(s.get("SupplierTag")), "SupplierName", s.get("SupplierName"),
                        "MissionTypeName", typeNames(store, s)));
            }
            return Reply.ok(list);
        });

        // BackupDetail1Presenter: one supplier as [EnterpriseDetailBean] (MisssioMTypeName is the name of its main
        // mission type, MissionTypeName those of its mission types). An unknown tag finds no row.
        r.on("OperationCom/Call_Proc_Park_GetSupplierDetail", (store, p, u) -> {
            String tag = p.get("p_SupplierTag");
            Map<String, Object> s = tag == null || tag.isEmpty() ? null : store.first("suppliers", "SupplierTag", tag);
            if (s == null) {
                return Reply.ok(new ArrayList<>());
            }
            Map<String, Object> mType = store.first("missionMTypes", "MissionMTypeTag", s.get("MissionMTypeTag"));
            return Reply.ok(Collections.singletonList(row("SupplierTag", Store.text(s.get("SupplierTag")),
                    "SupplierName", s.get("SupplierName"), "SupplierNO", s.get("SupplierNO"),
                    "SupplierTel", s.get("SupplierTel"), "SupplierContact", s.get("SupplierContact"),
                    "SupplierPerson", s.get("SupplierPerson"), "SupplierAddress", s.get("SupplierAddress"),
                    "MisssioMTypeName", mType == null ? "" : mType.get("MissionMTypeName"),
                    "MissionTypeName", typeNames(store, s))));
        });

        // PersonalBackupPresenter: the staff working in the park (not those who left) as PersonalBackupBean rows
        // (StaffTag, StaffName, MissionTypeName comma-joined, SupplierName).
        r.on("OperationCom/Call_Proc_Park_GetStaffByNode", (store, p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String node = p.get("p_NodeTag");
            if (node == null || node.isEmpty()) {
                return Reply.ok(list);
            }
            for (Map<String, Object> s : store.where("staff", "NodeTag", node)) {
                if (!"1".equals(Store.text(s.get("StaffDisabled")))) {
                    list.add(row("StaffTag", s.get("StaffTag"), "StaffName", s.get("StaffName"),
                            "MissionTypeName", typeNames(store, s), "SupplierName", s.get("SupplierName")));
                }
            }
            return Reply.ok(list);
        });

        // BackupPersonDetailPresenter: one staff member as [PersonDetailBean]. An unknown tag (0 when the screen
        // got none) finds no row.
        r.on("OperationEmp/Call_Proc_Park_GetStaffDetail", (store, p, u) -> {
            String tag = p.get("p_StaffTag");
            Map<String, Object> s = tag == null || tag.isEmpty() ? null : store.first("staff", "StaffTag", tag);
            if (s == null) {
                return Reply.ok(new ArrayList<>());
            }
            return Reply.ok(Collections.singletonList(row("StaffNO", s.get("StaffNO"), "StaffName", s.get("StaffName"),
                    "StaffTel", s.get("StaffTel"), "StaffPosition", s.get("StaffPosition"),
                    "SupplierName", s.get("SupplierName"))));
        });

        // BackupPresenter: the main mission types as SubjectBackupBean rows, each with the number of suppliers of
        // that main type and of staff doing one of its mission types.
        r.on("OperationCom/Call_Proc_Park_GetMissionMType", (store, p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : store.rows("missionMTypes")) {
                Object mTag = m.get("MissionMTypeTag");
                List<String> types = new ArrayList<>();
                for (Map<String, Object> t : store.where("missionTypes", "MissionMTypeTag", mTag)) {
                    types.add(Store.text(t.get("MissionTypeTag")));
                }
                int staff = 0;
                for (Map<String, Object> s : activeStaff(store)) {
                    if (!Collections.disjoint(tags(s), types)) {
                        staff++;
                    }
                }
                list.add(row("MissionMTypeTag", Store.text(mTag), "MissionMTypeName", m.get("MissionMTypeName"),
                        "SupplierCount", store.count("suppliers", "MissionMTypeTag", mTag), "StaffCount", staff));
            }
            return Reply.ok(list);
        });

        // BackupDetail1Presenter: the mission types of a main type as SubjectBackupDetailBean rows, each with the
        // number of suppliers and of staff doing it.
        r.on("OperationCom/Call_Proc_Park_GetMissionType", (store, p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : store.where("missionTypes", "MissionMTypeTag", p.get("p_MissionMTypeTag"))) {
                String tag = Store.text(t.get("MissionTypeTag"));
                int suppliers = 0;
                for (Map<String, Object> s : store.rows("suppliers")) {
                    if (tags(s).contains(tag)) {
                        suppliers++;
                    }
                }
                int staff = 0;
                for (Map<String, Object> s : activeStaff(store)) {
                    if (tags(s).contains(tag)) {
                        staff++;
                    }
                }
                list.add(row("MissionTypeTag", tag, "MissionTypeName", t.get("MissionTypeName"),
                        "SupplierCount", suppliers, "StaffCount", staff));
            }
            return Reply.ok(list);
        });

        // BackupDetail2Presenter (type other than "1"): the suppliers of a main type doing a mission type, as
        // SubjectBackupDetail2Bean rows (SupplierTag, SupplierName).
        r.on("OperationCom/Call_Proc_Park_GetSupplier", (store, p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String type = p.get("p_MissionTypeTag");
            for (Map<String, Object> s : store.where("suppliers", "MissionMTypeTag", p.get("p_MissionMTypeTag"))) {
                if (type == null || type.isEmpty() || tags(s).contains(type)) {
                    list.add(row("SupplierTag", Store.text(s.get("SupplierTag")), "SupplierName", s.get("SupplierName")));
                }
            }
            return Reply.ok(list);
        });

        // BackupDetail2Presenter (type "1"): the staff doing a mission type of the main type in the parks of the
        // user's group, as SubjectBackupDetail2Bean rows (StaffTag as text, StaffName, SupplierTag, SupplierName).
        r.on("OperationEmp/Call_Proc_Park_GetStaff", (store, p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> nodes = new ArrayList<>();
            for (Object node : StartRoutes.groupNodes(store, p.get("p_UserGroupTag"))) {
                nodes.add(Store.text(node));
            }
            List<String> types = new ArrayList<>();
            for (Map<String, Object> t : store.where("missionTypes", "MissionMTypeTag", p.get("p_MissionMTypeTag"),
                    "MissionTypeTag", p.get("p_MissionTypeTag"))) {
                types.add(Store.text(t.get("MissionTypeTag")));
            }
            for (Map<String, Object> s : activeStaff(store)) {
                if (nodes.contains(Store.text(s.get("NodeTag"))) && !Collections.disjoint(tags(s), types)) {
                    list.add(row("StaffTag", Store.text(s.get("StaffTag")), "StaffName", s.get("StaffName"),
                            "SupplierTag", Store.text(s.get("SupplierTag")), "SupplierName", s.get("SupplierName")));
                }
            }
            return Reply.ok(list);
        });
    }

    /** The staff who have not left. */
    static List<Map<String, Object>> activeStaff(Store store) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : store.rows("staff")) {
            if (!"1".equals(Store.text(s.get("StaffDisabled")))) {
                list.add(s);
            }
        }
        return list;
    }

    /** The mission type tags of a supplier or staff row (its comma-joined MissionTypeTag). */
    static List<String> tags(Map<String, Object> row) {
        String text = Store.text(row.get("MissionTypeTag"));
        List<String> tags = new ArrayList<>();
        if (text != null) {
            for (String tag : Arrays.asList(text.split(","))) {
                if (!tag.trim().isEmpty()) {
                    tags.add(tag.trim());
                }
            }
        }
        return tags;
    }

    /** The names of the row's mission types, comma-joined in the order of its tags. */
    static String typeNames(Store store, Map<String, Object> row) {
        List<String> names = new ArrayList<>();
        for (String tag : tags(row)) {
            Map<String, Object> t = store.first("missionTypes", "MissionTypeTag", tag);
            if (t != null) {
                names.add(Store.text(t.get("MissionTypeName")));
            }
        }
        return String.join(",", names);
    }

    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
