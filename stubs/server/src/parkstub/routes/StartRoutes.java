// Stand-in for the park's HTTP backend: start-up, login and main-screen calls (version, login, device token,
// parks of the user's group, sign status, untreated count).
package parkstub.routes;

import parkstub.Raw;
import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables used: versions, users, groupParks (UserGroupTag -> NodeTag), parks, jobPlans (sign-in plans: MissionTypeTag
 * 53 到场打卡 / 54 离场打卡), patrolResults (JobPlanTag, OperaDate), repairs (NodeTag, RepairStatus).
 */
public class StartRoutes {

    static final int ARRIVE = 53;
    static final int LEAVE = 54;

    public static void register(Router r) {
        // SplashPresenter: Data.get(0) as VersionBean (app_version compared with the app's version code,
        // app_updateOne the download base URL, app_updateTwo the file path under it, bool_cache 1 clears the cache).
        r.on("Login/Call_Proc_Park_Get_Version", (store, p, u) -> {
            List<Map<String, Object>> versions = store.rows("versions");
            if (versions.isEmpty()) {
                return Reply.fail("0001", "没有版本信息");
            }
            return Reply.ok(Collections.singletonList(versions.get(versions.size() - 1)));
        });

        // The update package of a version row: GET download/<file>, app_size bytes.
        r.on("download/*", (store, p, u) -> {
            String file = p.get(Router.REST);
            for (Map<String, Object> v : store.rows("versions")) {
                String path = Store.text(v.get("app_updateTwo"));
                if (path != null && !file.isEmpty() && (path.equals(file) || path.endsWith("/" + file))) {
                    return new Raw("application/vnd.android.package-archive", apk(v));
                }
            }
            return null;
        });

        // LoginPresenter2 (HttpSubscribe.login2): OperaLoginCode and the MD5 of the password as OperaLoginPass.
        // "0000" with Data [user row]; any other code shows 用户名或密码错误. A failed try counts up UserErrCount, a
        // good one clears it and stamps UserLastTime. A Login/Login without OperaLoginCode (the id login of the
        // bind and register screens) is left to the next handler of the path.
        r.on("Login/Login", (store, p, u) -> {
            String name = p.get("OperaLoginCode");
            if (name == null) {
                return null;
            }
            String pass = p.get("OperaLoginPass");
            Map<String, Object> user = name.isEmpty() ? null : store.first("users", "UserLoginName", name);
            if (user == null) {
                return Reply.fail("0001", "用户名或密码错误");
            }
            Object tag = user.get("UserTag");
            if ("1".equals(Store.text(user.get("UserDisabled")))) {
                return Reply.fail("0002", "账号已停用");
            }
            if (pass == null || !pass.equalsIgnoreCase(Store.text(user.get("UserLoginPass")))) {
                int errors = user.get("UserErrCount") == null ? 0 : Integer.parseInt(Store.text(user.get("UserErrCount")));
                store.update("users", "UserTag", tag, map("UserErrCount", errors + 1));
                return Reply.fail("0001", "用户名或密码错误");
            }
            store.update("users", "UserTag", tag, map("UserErrCount", 0, "UserLastTime", store.now()));
            return Reply.ok(Collections.singletonList(store.first("users", "UserTag", tag)));
        });

        // LoginPresenter2 after login: the push device token of the user (p_device_token may be left out when the
        // app has none, which clears it).
        r.on("Umeng/Call_Proc_Park_Update_user_Devicetoken", (store, p, u) -> {
            String userTag = p.get("p_UserTag");
            String token = p.get("p_device_token");
            if (userTag == null || userTag.isEmpty()
                    || store.update("users", "UserTag", userTag, map("DeviceToken", token == null ? "" : token)) == 0) {
                return Reply.fail("0001", "用户不存在");
            }
            return Reply.ok(new ArrayList<>());
        });

        // MainPresenter: the parks of the user's group, as ParkInfoBean rows (NodeTag, NodeName).
        r.on("NodeInfo/Call_Proc_Park_Get_NodeByUser", (store, p, u) -> {
            List<Map<String, Object>> parks = new ArrayList<>();
            for (Object node : groupNodes(store, p.get("p_UserGroupTag"))) {
                Map<String, Object> park = store.first("parks", "NodeTag", node);
                if (park != null) {
                    parks.add(park);
                }
            }
            return Reply.ok(parks);
        });

        // MainPresenter.getBoolOnLine: the sign state of a park today, as one SignBean object. The park's sign-in
        // plans are its jobPlans rows of MissionTypeTag 53 (到场打卡) and 54 (离场打卡); a plan counts as done today
        // when patrolResults holds a row of that JobPlanTag whose OperaDate is today. Arrival not done: 53 with
        // BoolInt 0; arrived, leave not done: 54 with BoolInt 1 (on site); both done or no sign plans: 0 打卡完成.
        r.on("PlanTask/GetBoolOnLine", (store, p, u) -> {
            String node = p.get("p_NodeTag");
            if (node == null || node.isEmpty() || store.first("parks", "NodeTag", node) == null) {
                return Reply.fail("0001", "没有该园区");
            }
            Map<String, Object> arrive = store.first("jobPlans", "NodeTag", node, "MissionTypeTag", ARRIVE);
            Map<String, Object> leave = store.first("jobPlans", "NodeTag", node, "MissionTypeTag", LEAVE);
            Map<String, Object> sign = new LinkedHashMap<>();
            if (arrive != null && !doneToday(store, arrive)) {
                sign.put("BoolInt", 0);
                sign.put("MissionTypeTag", ARRIVE);
                sign.put("MissionTypeName", arrive.get("MissionTypeName"));
                sign.put("p_JobPlanTag", Store.text(arrive.get("JobPlanTag")));
            } else if (leave != null && !doneToday(store, leave)) {
                sign.put("BoolInt", 1);
                sign.put("MissionTypeTag", LEAVE);
                sign.put("MissionTypeName", leave.get("MissionTypeName"));
                sign.put("p_JobPlanTag", Store.text(leave.get("JobPlanTag")));
            } else {
                sign.put("BoolInt", 0);
                sign.put("MissionTypeTag", 0);
                sign.put("MissionTypeName", "打卡完成");
                sign.put("p_JobPlanTag", "");
            }
            sign.put("NodeTag", node);
            return Reply.ok(sign);
        });

        // MainPresenter.getUntreatedCount (sent the user's group tag as p_NodeTag): the repairs not yet disposed
        // (RepairStatus 0) in the group's parks, as one UntreatBean object. Without p_NodeTag every park counts.
        r.on("PlanTask/GetUntreatedCount", (store, p, u) -> {
            String tag = p.get("p_NodeTag");
            Set<String> nodes = new HashSet<>();
            if (tag == null || tag.isEmpty()) {
                for (Map<String, Object> park : store.rows("parks")) {
                    nodes.add(Store.text(park.get("NodeTag")));
                }
            } else {
                for (Object node : groupNodes(store, tag)) {
                    nodes.add(Store.text(node));
                }
            }
            int count = 0;
            for (Map<String, Object> repair : store.where("repairs", "RepairStatus", 0)) {
                if (nodes.contains(Store.text(repair.get("NodeTag")))) {
                    count++;
                }
            }
            Map<String, Object> untreated = new LinkedHashMap<>();
            untreated.put("UntreatedCount", String.valueOf(count));
            untreated.put("NodeTag", tag);
            return Reply.ok(untreated);
        });
    }

    /** The NodeTags of the group, in groupParks order; none for no group. */
    static List<Object> groupNodes(Store store, String group) {
        List<Object> nodes = new ArrayList<>();
        if (group == null || group.isEmpty()) {
            return nodes;
        }
        for (Map<String, Object> link : store.where("groupParks", "UserGroupTag", group)) {
            nodes.add(link.get("NodeTag"));
        }
        return nodes;
    }

    static boolean doneToday(Store store, Map<String, Object> plan) {
        String today = store.today();
        for (Map<String, Object> result : store.where("patrolResults", "JobPlanTag", plan.get("JobPlanTag"))) {
            String date = Store.text(result.get("OperaDate"));
            if (date != null && date.startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    /** The update package of a version: app_size bytes of the version's text, repeated. */
    static byte[] apk(Map<String, Object> version) {
        int size = version.get("app_size") == null ? 0 : Integer.parseInt(Store.text(version.get("app_size")));
        byte[] line = ("park update " + Store.text(version.get("app_version")) + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = line[i % line.length];
        }
        return bytes;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
