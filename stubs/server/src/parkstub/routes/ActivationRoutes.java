// Stand-in for the park's HTTP backend: activation, registration, binding and basic information (enrolment key
// check, company registration, picture upload, saving a person's details or face, login by WeChat id) and the
// region picker of the registration screen.
package parkstub.routes;

import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables used: nodeFunctionaries (the people on file for a node, as HomeRoutes shows them: functionaryTag, nodeTag,
 * functionaryName, functionaryNo (ID number), functionaryType, functionaryKey (the enrolment key the park issued),
 * functionaryAduitType; this area adds functionaryPostition, picTag (labelled picture names), weChatId, keyUsed (1 once
 * a WeChat id is bound) and functionaryDisable), nodes by name (parks' NodeName, companies' nodeName), companies (the
 * registered companies: nodeTag, nodeName, nodeTel, nodeAddr, region codes, companyGis, parkNodeTag: the park it lies
 * in, none until a park takes it in), groupParks (the group that sees a park), nodeChanges (a registration
 * goes there for review, as HomeRoutes reads it) and areas (areaTag, areaName, areaLevel 1 to 4, parentAreaTag, "0"
 * for the top). These calls answer in the "app/..." shape: code 1 for success, msg, data.
 */
public class ActivationRoutes {

    static final String PEOPLE = "nodeFunctionaries";

    public static void register(Router r) {
        // VerifyPresenter (HttpSubscribe.verifykey): key and weChatId. The key is looked up among the enrolment keys of
        // the people on file. A key not issued, or already bound to another WeChat id, answers flag "3". A key issued
        // for a company whose holder has not given his details yet answers flag "1" with the company's nodeTag as
        // id and its name (BindActivity); a key issued to a person on file answers flag "2" with the person's
        // functionaryTag as id and his name (BasicActivity).
        r.on("app/nodeInfo/checkKey", (store, p, u) -> {
            String key = trim(p.get("key"));
            String weChatId = trim(p.get("weChatId"));
            Map<String, Object> person = key.isEmpty() ? null : store.first(PEOPLE, "functionaryKey", key);
            if (person == null || usedByOther(person, weChatId)) {
                return Reply.app(1, "激活码无效", null).with("flag", "3");
            }
            if (blank(person.get("functionaryName"))) {
                return Reply.app(1, "激活码有效", null).with("flag", "1")
                        .with("id", Store.text(person.get("nodeTag"))).with("name", nodeName(store, person.get("nodeTag")));
            }
            return Reply.app(1, "激活码有效", null).with("flag", "2")
                    .with("id", Store.text(person.get("functionaryTag")))
                    .with("name", Store.text(person.get("functionaryName")));
        });

        // BindPresenter.uploadimg: multipart part "file" (and an empty "key"). data is the address of the saved
        // picture, which the app shows as IMG_BASE_URL + the name after its last '/'.
        r.on("upload/img", (store, p, u) -> {
            if (u.isEmpty()) {
                return Reply.app(0, "没有上传文件", null);
            }
            return Reply.app(1, "上传成功", store.baseUrl() + "upload/" + u.get(0));
        });

        // BindPresenter.savehead: the holder of a flag-"1" key gives his details. nodeTag and key must be those of
        // an issued key not bound to another WeChat id; name, ID number and weChatId are required. The person's row
        // takes the details, the pictures (picTag), the WeChat id and keyUsed 1, and goes to review.
        r.on("app/functionary/functionary", (store, p, u) -> {
            String key = trim(p.get("key"));
            String nodeTag = trim(p.get("nodeTag"));
            String weChatId = trim(p.get("weChatId"));
            Map<String, Object> person = key.isEmpty() || nodeTag.isEmpty() ? null
                    : store.first(PEOPLE, "functionaryKey", key, "nodeTag", nodeTag);
            if (person == null || usedByOther(person, weChatId)) {
                return Reply.app(0, "激活码无效", null);
            }
            if (trim(p.get("functionaryName")).isEmpty() || trim(p.get("functionaryNo")).isEmpty() || weChatId.isEmpty()) {
                return Reply.app(0, "信息不完整", null);
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            changes.put("functionaryName", trim(p.get("functionaryName")));
            changes.put("functionaryNo", trim(p.get("functionaryNo")));
            changes.put("functionaryPostition", trim(p.get("functionaryPostition")));
            changes.put("picTag", trim(p.get("picTag")));
            changes.put("weChatId", weChatId);
            changes.put("keyUsed", 1);
            changes.put("functionaryAduitType", "1");
            store.update(PEOPLE, "functionaryTag", person.get("functionaryTag"), changes);
            return Reply.app(1, "保存成功", null);
        });

        // BasicPresenter.savehead2: the holder of a flag-"2" key adds his face. functionaryTag must be a person on
        // file whose key is not bound to another WeChat id; the row takes picTag, the WeChat id and keyUsed 1.
        r.on("app/functionary/updateWeChatIdById", (store, p, u) -> {
            String tag = trim(p.get("functionaryTag"));
            String weChatId = trim(p.get("weChatId"));
            Map<String, Object> person = tag.isEmpty() ? null : store.first(PEOPLE, "functionaryTag", tag);
            if (person == null || usedByOther(person, weChatId)) {
                return Reply.app(0, "人员不存在", null);
            }
            if (weChatId.isEmpty()) {
                return Reply.app(0, "信息不完整", null);
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            changes.put("picTag", trim(p.get("picTag")));
            changes.put("weChatId", weChatId);
            changes.put("keyUsed", 1);
            changes.put("functionaryAduitType", "1");
            store.update(PEOPLE, "functionaryTag", tag, changes);
            return Reply.app(1, "保存成功", null);
        });

        // RegisterPresenter.register: a company registers itself with its contact person, whose WeChat id it binds.
        // Name, phone, address, contact and weChatId are required; a node name already on file, or a WeChat id
        // already bound to a person, is refused. The company is kept with its details and goes to review (a
        // nodeChanges row); its contact is on file for it at once, as its manager, bound to the WeChat id.
        r.on("app/nodeInfo/addNodeFunctionaryInfo", (store, p, u) -> {
            String nodeName = trim(p.get("nodeName"));
            String weChatId = trim(p.get("weChatId"));
            if (nodeName.isEmpty() || trim(p.get("nodeTel")).isEmpty() || trim(p.get("nodeAddr")).isEmpty()
                    || trim(p.get("functionaryName")).isEmpty() || weChatId.isEmpty()) {
                return Reply.app(0, "登记信息不完整", null);
            }
            if (store.first("companies", "nodeName", nodeName) != null || store.first("parks", "NodeName", nodeName) != null) {
                return Reply.app(0, "该企业已登记", null);
            }
            if (store.first(PEOPLE, "weChatId", weChatId) != null) {
                return Reply.app(0, "该微信已绑定人员", null);
            }
            Map<String, Object> company = new LinkedHashMap<>();
            for (String field : new String[]{"nodeName", "nodeNo", "nodeTel", "nodeAddr", "province", "city", "area",
                    "village", "companyGis", "companyPic"}) {
                company.put(field, trim(p.get(field)));
            }
            company.put("createTime", store.now());
            company = store.insert("companies", company);
            store.insert("nodeChanges", map("nodeTag", company.get("nodeTag"), "companyNodeName", nodeName,
                    "companyAduitType", "1", "companyCreateTime", company.get("createTime")));
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("nodeTag", company.get("nodeTag"));
            person.put("functionaryName", trim(p.get("functionaryName")));
            person.put("functionaryNo", trim(p.get("functionaryNo")));
            person.put("functionaryType", "1");
            person.put("functionaryKey", "");
            person.put("functionaryAduitType", "1");
            person.put("createTime", company.get("createTime"));
            person.put("functionaryPostition", "联系人");
            person.put("picTag", trim(p.get("functionaryPic")));
            person.put("weChatId", weChatId);
            person.put("keyUsed", 1);
            person.put("functionaryDisable", "0");
            store.insert(PEOPLE, person);
            return Reply.app(1, "登记成功", null);
        });

        // Register, Bind and Basic presenters (HttpSubscribe.login): Login/Login with the WeChat id as "id"; the
        // user-name login (OperaLoginCode) is StartRoutes'. The reply is the person's row itself (cast to User): its
        // fields, its node's name, its key, keyUsed, a new token, and UserTag, UserName, NodeTag and UserGroupTag (the
        // group that sees the person's park, for MainActivity) for the screens that read those.
        r.on("Login/Login", (store, p, u) -> {
            String id = p.get("id");
            if (id == null) {
                return null;
            }
            Map<String, Object> person = id.trim().isEmpty() ? null : store.first(PEOPLE, "weChatId", id.trim());
            if (person == null) {
                return Reply.app(0, "用户不存在", null);
            }
            if ("1".equals(Store.text(person.get("functionaryDisable")))) {
                return Reply.app(0, "账号已停用", null);
            }
            Reply reply = Reply.app(1, "登录成功", null);
            reply.putAll(person);
            reply.put("nodeName", nodeName(store, person.get("nodeTag")));
            reply.put("key", person.get("functionaryKey"));
            reply.put("token", UUID.randomUUID().toString().replace("-", ""));
            reply.put("UserTag", Store.text(person.get("functionaryTag")));
            reply.put("UserName", person.get("functionaryName"));
            reply.put("NodeTag", person.get("nodeTag"));
            reply.put("UserGroupTag", groupOf(store, person.get("nodeTag")));
            return reply;
        });

        // PickerWindow.areainfo: the areas under parentId ("0" for the top level), in data order; name and id, when
        // sent, narrow them further.
        r.on("app/area/selectAreaById", (store, p, u) -> {
            String parent = trim(p.get("parentId"));
            List<Map<String, Object>> areas = store.where("areas", "parentAreaTag", parent.isEmpty() ? "0" : parent,
                    "areaName", p.get("name"), "areaTag", p.get("id"));
            return Reply.app(1, "成功", areas);
        });
    }

    /**
     * The user group that sees a node's park: the node itself for a park, the park a company lies in (its
     * parkNodeTag) for a company; none for a company no park has taken in.
     */
    static Object groupOf(Store store, Object nodeTag) {
        Map<String, Object> company = store.first("companies", "nodeTag", nodeTag);
        Object park = company == null ? nodeTag : company.get("parkNodeTag");
        Map<String, Object> link = blank(park) ? null : store.first("groupParks", "NodeTag", park);
        return link == null ? null : link.get("UserGroupTag");
    }

    /** The name of a node: a park or a registered company. */
    static String nodeName(Store store, Object nodeTag) {
        if (blank(nodeTag)) {
            return null;
        }
        Map<String, Object> park = store.first("parks", "NodeTag", nodeTag);
        if (park != null) {
            return Store.text(park.get("NodeName"));
        }
        Map<String, Object> company = store.first("companies", "nodeTag", nodeTag);
        return company == null ? null : Store.text(company.get("nodeName"));
    }

    /** Bound to a WeChat id other than the one asking. */
    static boolean usedByOther(Map<String, Object> person, String weChatId) {
        return "1".equals(Store.text(person.get("keyUsed"))) && !blank(person.get("weChatId"))
                && !Store.text(person.get("weChatId")).equals(weChatId);
    }

    static boolean blank(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }

    static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
