// Stand-in for the park's HTTP backend: repairs (report, log, detail, response with supplier and staff, disposal).
package parkstub.routes;

import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables used: repairs (one row a repair through its states), repairStatus (repairStatusCode, repairStatusName,
 * BoolApp 1 for the states a disposal can end in), facilityTypes (id, FacilityTypeName), parkAreas (id,
 * ParkAreaName, NodeTag), parks, suppliers (SupplierTag, SupplierName, NodeTag, MissionMTypeTag), staff (StaffBean
 * fields), and the saved uploads.
 * <p>
 * A repair's RepairStatus: 0 未处置 (reported), 1 已响应 (supplier, staff and fees set; BoolMoney 0 until the park
 * confirms the fees), 2 and up finished by a disposal. The log's RepairStatus parameter is "0" for the unfinished
 * (status 0 and 1) and "1" for the finished ones.
 */
public class RepairsRoutes {

    static final int REPORTED = 0;
    static final int RESPONDED = 1;

    public static void register(Router r) {
        // RepairsAddPresenter: the device types, read as id and FacilityTypeName.
        r.on("Repair/Call_Proc_Park_FacilityType", (store, p, u) -> Reply.ok(store.rows("facilityTypes")));

        // RepairsAddPresenter: the areas of a park as RepairAreaBean (id, ParkAreaName, NodeTag); without p_NodeTag
        // every park's areas.
        r.on("Repair/Call_Proc_Park_Get_ParkArea", (store, p, u) ->
                Reply.ok(store.where("parkAreas", "NodeTag", p.get("p_NodeTag"))));

        // RepairsAddActivity's report (a JSON body): NodeTag, NodeName, ParkAreaName, DeviceTypeTag, DeviceTypeName,
        // RepairDescribe, StartTime ("yyyy-MM-dd HH:mm"), BoolPush ("true"/"false"), RepairType. Stored as a new
        // repair in state 0.
        r.on("Repair/Call_Proc_Park_Insert_Repair", (store, p, u) -> {
            String node = p.get("NodeTag");
            Map<String, Object> park = empty(node) ? null : store.first("parks", "NodeTag", node);
            if (park == null) {
                return Reply.fail("0001", "没有该园区");
            }
            if (empty(p.get("RepairDescribe"))) {
                return Reply.fail("0002", "请输入问题描述");
            }
            // The app reads the type list into untyped objects, so its id 1 comes back as "1.0".
            Map<String, Object> type = empty(p.get("DeviceTypeTag")) ? null
                    : store.first("facilityTypes", "id", whole(p.get("DeviceTypeTag")));
            if (type == null) {
                return Reply.fail("0003", "没有该设备类型");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("NodeTag", node);
            row.put("NodeName", park.get("NodeName"));
            row.put("RepairType", p.get("RepairType"));
            row.put("RepairDescribe", p.get("RepairDescribe"));
            row.put("RepairStatus", REPORTED);
            row.put("repairStatusName", statusName(store, REPORTED));
            row.put("BoolMoney", 0);
            row.put("DeviceTypeTag", Long.parseLong(Store.text(type.get("id"))));
            row.put("DeviceTypeName", type.get("FacilityTypeName"));
            row.put("CreateTime", store.now());
            row.put("ParkAreaName", p.get("ParkAreaName"));
            row.put("StartTime", p.get("StartTime"));
            row.put("BoolPush", flag(p.get("BoolPush")));
            row.put("ClfInt", 0);
            return Reply.ok(Collections.singletonList(store.insert("repairs", row)));
        });

        // RepairsLogPresenter: NodeTag; RepairStatus "0" the unfinished, "1" the finished repairs; RespondTime a
        // month (yyyy-MM) of the finishing (unfinished: of the report); BeginDate/EndDate (yyyy-MM-dd) bound the
        // report day, RepairType and StartTime (a day) narrow further. Empty parameters filter nothing. Newest first.
        r.on("Repair/Call_Proc_Park_Get_RepairByWh", (store, p, u) -> {
            String finished = p.get("RepairStatus");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.where("repairs", "NodeTag", p.get("NodeTag"), "RepairType", p.get("RepairType"))) {
                boolean done = status(row) > RESPONDED;
                if ("0".equals(finished) && done || "1".equals(finished) && !done) {
                    continue;
                }
                String created = day(row.get("CreateTime"));
                String month = p.get("RespondTime");
                String when = Store.text(done ? row.get("HandleDate") : row.get("CreateTime"));
                if (!empty(month) && (when == null || !when.startsWith(month))) {
                    continue;
                }
                if (!empty(p.get("BeginDate")) && created.compareTo(p.get("BeginDate")) < 0
                        || !empty(p.get("EndDate")) && created.compareTo(p.get("EndDate")) > 0
                        || !empty(p.get("StartTime")) && !day(row.get("StartTime")).equals(p.get("StartTime"))) {
                    continue;
                }
                row.put("repairStatusName", statusName(store, status(row)));
                list.add(row);
            }
            list.sort((a, b) -> Store.text(b.get("CreateTime")).compareTo(Store.text(a.get("CreateTime"))));
            return Reply.ok(list);
        });

        // RepairsCompletePresenter: one repair as three one-row sets: Data the report (RepairState1Bean), Data1 the
        // response (RepairState2Bean), Data2 the disposal (RepairState3Bean, ClfInt 0 while there is none). The
        // sets are always there, with empty fields for a state not reached yet.
        r.on("Repair/Call_Proc_Park_Get_RepairByWhDetail", (store, p, u) -> {
            Map<String, Object> row = repair(store, p.get("p_RepairTag"));
            if (row == null) {
                return Reply.fail("0001", "没有该报修");
            }
            Map<String, Object> report = pick(row, "RepairTag", "RepairType", "RepairStatus", "CreateTime", "NodeTag",
                    "NodeName", "ParkAreaName", "StartTime", "RepairDescribe", "DeviceTypeName", "DeviceTypeTag", "BoolPush");
            report.put("repairStatusName", statusName(store, status(row)));
            Map<String, Object> response = pick(row, "SupplierTag", "SupplierName", "StaffTag", "StaffName", "RespondTime",
                    "Sevicefee", "MaterialCost");
            Map<String, Object> disposal = pick(row, "FaultDetail", "HandleDetail", "picAddressNew", "HandleDate",
                    "PredictDate", "ClfInt", "Score", "IfFreeSeviceFee");
            disposal.put("Sevicefee", row.get("HandleSevicefee"));
            disposal.put("MaterialCost", row.get("HandleMaterialCost"));
            return Reply.ok(Collections.singletonList(report))
                    .with("Data1", Collections.singletonList(response))
                    .with("Data2", Collections.singletonList(disposal));
        });

        // The suppliers of a park for RepairsState2Presenter (GetSupplierAllByWh) are answered by SafetyRoutes.

        // RepairsState2Presenter: the staff of a supplier (SupplierTag) in a park (NodeTag), StaffName a part of
        // the name, disabled staff left out; paged as the suppliers.
        r.on("OperationEmp/Call_Proc_Park_GetStaffAllByWh", (store, p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.where("staff", "SupplierTag", whole(p.get("SupplierTag")), "NodeTag", p.get("NodeTag"))) {
                if (!"1".equals(Store.text(row.get("StaffDisabled"))) && contains(row.get("StaffName"), p.get("StaffName"))) {
                    list.add(row);
                }
            }
            return page(list, p);
        });

        // RepairsStateFragment2's response (a form): RespondTime, SupplierTag, SupplierName, StaffTag, StaffName,
        // RepairTag, Sevicefee, MaterialCost. Only a reported repair (state 0) can be answered; it moves to state 1
        // with its fees not yet confirmed.
        r.on("Repair/Call_Proc_Park_Update_RepairResponse", (store, p, u) -> {
            Map<String, Object> row = repair(store, p.get("RepairTag"));
            if (row == null) {
                return Reply.fail("0001", "没有该报修");
            }
            if (status(row) != REPORTED) {
                return Reply.fail("0002", "该报修已响应");
            }
            String supplier = whole(p.get("SupplierTag"));
            if (empty(supplier) || store.first("suppliers", "SupplierTag", supplier) == null) {
                return Reply.fail("0003", "没有该维保单位");
            }
            if (empty(p.get("StaffName"))) {
                return Reply.fail("0004", "请输入维保人员");
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            for (String key : new String[]{"RespondTime", "SupplierTag", "SupplierName", "StaffTag", "StaffName",
                    "Sevicefee", "MaterialCost"}) {
                changes.put(key, p.get(key));
            }
            changes.put("SupplierTag", supplier);
            changes.put("RepairStatus", RESPONDED);
            changes.put("repairStatusName", statusName(store, RESPONDED));
            changes.put("BoolMoney", 0);
            store.update("repairs", "RepairTag", row.get("RepairTag"), changes);
            return Reply.ok(Collections.singletonList(repair(store, p.get("RepairTag"))));
        });

        // RepairsStateFragment3: the states a disposal can end in, as RepairStatusNameBean.
        r.on("Repair/Call_Proc_Park_Get_RepairStatusApp", (store, p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.where("repairStatus", "BoolApp", 1)) {
                list.add(pick(row, "repairStatusCode", "repairStatusName"));
            }
            return Reply.ok(list);
        });

        // RepairsStateFragment3's disposal (a form): Sevicefee, MaterialCost, FaultDetail, RepairStatus (a disposal
        // state), IfFreeSeviceFee ("true" waives the service fee), RepairTag, PicTagStr (uploaded file names joined
        // by commas), PicTagNum (their count), HandleDetail, Score, PredictDate. Only a responded repair whose fees
        // are confirmed can be disposed; it is then finished.
        r.on("Repair/Call_Proc_Park_Update_RepairDispose", (store, p, u) -> {
            Map<String, Object> row = repair(store, p.get("RepairTag"));
            if (row == null) {
                return Reply.fail("0001", "没有该报修");
            }
            if (status(row) != RESPONDED || "0".equals(Store.text(row.get("BoolMoney")))) {
                return Reply.fail("0002", status(row) > RESPONDED ? "该报修已处置" : "该报修费用未确认");
            }
            String state = p.get("RepairStatus");
            if (empty(state) || store.first("repairStatus", "repairStatusCode", state, "BoolApp", 1) == null) {
                return Reply.fail("0003", "处置结果不正确");
            }
            if (empty(p.get("FaultDetail")) || empty(p.get("HandleDetail"))) {
                return Reply.fail("0004", "请输入故障原因和处理结果");
            }
            String pics = p.get("PicTagStr") == null ? "" : p.get("PicTagStr");
            List<String> names = new ArrayList<>();
            for (String name : pics.split(",")) {
                if (!name.trim().isEmpty()) {
                    if (store.upload(name.trim()) == null) {
                        return Reply.fail("0005", "图片不存在");
                    }
                    names.add(name.trim());
                }
            }
            if (!String.valueOf(names.size()).equals(empty(p.get("PicTagNum")) ? "0" : p.get("PicTagNum"))) {
                return Reply.fail("0005", "图片数量不符");
            }
            boolean free = flag(p.get("IfFreeSeviceFee")) == 1;
            Map<String, Object> changes = new LinkedHashMap<>();
            changes.put("HandleSevicefee", free ? "0.00" : p.get("Sevicefee"));
            changes.put("HandleMaterialCost", p.get("MaterialCost"));
            changes.put("IfFreeSeviceFee", free ? 1 : 0);
            changes.put("FaultDetail", p.get("FaultDetail"));
            changes.put("HandleDetail", p.get("HandleDetail"));
            changes.put("picAddressNew", String.join(",", names));
            changes.put("PredictDate", p.get("PredictDate"));
            changes.put("Score", empty(p.get("Score")) ? 0.0 : Double.parseDouble(p.get("Score")));
            changes.put("HandleDate", store.now());
            changes.put("ClfInt", 1);
            changes.put("RepairStatus", Long.parseLong(state));
            changes.put("repairStatusName", statusName(store, Integer.parseInt(state)));
            store.update("repairs", "RepairTag", row.get("RepairTag"), changes);
            return Reply.ok(Collections.singletonList(repair(store, p.get("RepairTag"))));
        });
    }

    /** The repair of a tag, or null for none (an empty tag matches nothing here). */
    static Map<String, Object> repair(Store store, String tag) {
        return empty(tag) ? null : store.first("repairs", "RepairTag", tag);
    }

    static int status(Map<String, Object> row) {
        return row.get("RepairStatus") == null ? REPORTED : Integer.parseInt(Store.text(row.get("RepairStatus")));
    }

    static String statusName(Store store, int status) {
        Map<String, Object> row = store.first("repairStatus", "repairStatusCode", String.valueOf(status));
        return row == null ? "" : Store.text(row.get("repairStatusName"));
    }

    /** The rows' share of page p_PageNo (from 1) of p_PageSize rows; no size: all. */
    static Reply page(List<Map<String, Object>> list, Map<String, String> p) {
        int size = empty(p.get("p_PageSize")) ? list.size() : Integer.parseInt(p.get("p_PageSize"));
        int no = empty(p.get("p_PageNo")) ? 1 : Math.max(1, Integer.parseInt(p.get("p_PageNo")));
        int from = Math.min(list.size(), (no - 1) * size);
        int to = Math.min(list.size(), from + size);
        return Reply.ok(new ArrayList<>(list.subList(from, to))).with("total", list.size());
    }

    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : keys) {
            m.put(key, row.get(key));
        }
        return m;
    }

    /** "true" or "1" as 1, anything else as 0. */
    static int flag(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value) ? 1 : 0;
    }

    static boolean contains(Object value, String part) {
        return empty(part) || value != null && Store.text(value).contains(part);
    }

    static String day(Object time) {
        String text = Store.text(time);
        return text == null ? "" : text.length() > 10 ? text.substring(0, 10) : text;
    }

    /** A whole number sent as "1.0" as "1"; other text as it is. */
    static String whole(String number) {
        if (empty(number)) {
            return number;
        }
        try {
            double d = Double.parseDouble(number);
            if (d == Math.rint(d)) {
                return String.valueOf((long) d);
            }
        } catch (NumberFormatException ignored) {
        }
        return number;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
