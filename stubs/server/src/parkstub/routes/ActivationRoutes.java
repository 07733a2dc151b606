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
 * Tables used: functionaries (a company's people: functionaryTag, nodeTag, nodeName, functionaryName, functionaryNo (ID
 * number), functionaryPostition, functionaryType, functionaryKey (the enrolment key the park issued to the person),
 * keyUsed (1 once a WeChat id is bound), weChatId, picTag (labelled picture names), functionaryAduitType,
 * functionaryDisable), companies (nodeTag, nodeName, nodeTel, nodeAddr, region codes, companyGis) and areas (areaTag,
 * areaName, areaLevel 1 to 4, parentAreaTag, "0" for the top). These calls answer in the "app/..." shape: code 1 for
 * success, msg, data.
 */
public class ActivationRoutes {

    public static void register(Router r) {
        // VerifyPresenter (HttpSubscribe.verifykey): key and weChatId. The key is looked up among the functionaries'
        // enrolment keys. A key not issued, or already bound to another WeChat id, answers flag "3". A key issued
        // for a company whose holder has not given his details yet answers flag "1" with the company's nodeTag as
        // id and its name (BindActivity); a key issued to a person on file answers flag "2" with the person's
        // functionaryTag as id and his name (BasicActivity).
        r.on("app/nodeInfo/checkKey", (store, p, u) -> {
            String key = trim(p.get("key"));
            String weChatId = trim(p.get("weChatId"));
            Map<String, Object> person = key.isEmpty() ? null : store.first("functionaries", "functionaryKey", key);
            if (person == null || usedByOther(person, weChatId)) {
                return Reply.app(1, "激活码无效", null).with("flag", "3");
            }
            if (blank(person.get("functionaryName"))) {
                return Reply.app(1, "激活码有效", null).with("flag", "1")
                        .with("id", Store.text(person.get("nodeTag"))).with("name", Store.text(person.get("nodeName")));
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
                    : store.first("functionaries", "functionaryKey", key, "nodeTag", nodeTag);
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
            changes.put("createTime", store.now());
            store.update("functionaries", "functionaryTag", person.get("functionaryTag"), changes);
            return Reply.app(1, "保存成功", null);
        });

        // BasicPresenter.savehead2: the holder of a flag-"2" key adds his face. functionaryTag must be a person on
        // file whose key is not bound to another WeChat id; the row takes picTag, the WeChat id and keyUsed 1.
        r.on("app/functionary/updateWeChatIdById", (store, p, u) -> {
            String tag = trim(p.get("functionaryTag"));
            String weChatId = trim(p.get("weChatId"));
            Map<String, Object> person = tag.isEmpty() ? null : store.first("functionaries", "functionaryTag", tag);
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
            store.update("functionaries", "functionaryTag", tag, changes);
            return Reply.app(1, "保存成功", null);
        });

        // RegisterPresenter.register: a company registers itself with its contact person, whose WeChat id it binds.
        // Name, phone, address, contact and weChatId are required; a company name already registered, or a WeChat
        // id already bound to a person, is refused. The company goes to review; its contact is bound at once.
        r.on("app/nodeInfo/addNodeFunctionaryInfo", (store, p, u) -> {
            String nodeName = trim(p.get("nodeName"));
            String weChatId = trim(p.get("weChatId"));
            if (nodeName.isEmpty() || trim(p.get("nodeTel")).isEmpty() || trim(p.get("nodeAddr")).isEmpty()
                    || trim(p.get("functionaryName")).isEmpty() || weChatId.isEmpty()) {
                return Reply.app(0, "登记信息不完整", null);
            }
            if (store.first("companies", "nodeName", nodeName) != null) {
                return Reply.app(0, "该企业已登记", null);
            }
            if (store.first("functionaries", "weChatId", weChatId) != null) {
                return Reply.app(0, "该微信已绑定人员", null);
            }
            Map<String, Object> company = new LinkedHashMap<>();
            for (String field : new String[]{"nodeName", "nodeNo", "nodeTel", "nodeAddr", "province", "city", "area",
                    "village", "companyGis", "companyPic"}) {
                company.put(field, trim(p.get(field)));
            }
            company.put("companyAduitType", "1");
            company.put("createTime", store.now());
            company = store.insert("companies", company);
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("nodeTag", company.get("nodeTag"));
            person.put("nodeName", nodeName);
            person.put("functionaryName", trim(p.get("functionaryName")));
            person.put("functionaryNo", trim(p.get("functionaryNo")));
            person.put("functionaryPostition", "联系人");
            person.put("functionaryType", "1");
            person.put("functionaryKey", "");
            person.put("keyUsed", 1);
            person.put("weChatId", weChatId);
            person.put("picTag", trim(p.get("functionaryPic")));
            person.put("functionaryAduitType", "1");
            person.put("functionaryDisable", "0");
            person.put("createTime", store.now());
            store.insert("functionaries", person);
            return Reply.app(1, "登记成功", null);
        });

        // Register, Bind and Basic presenters (HttpSubscribe.login): Login/Login with the WeChat id as "id"; the
        // user-name login (OperaLoginCode) is StartRoutes'. The reply is the person's row itself (cast to User): its
        // fields, keyUsed, a new token, and UserTag, UserName and NodeTag for the screens that read those.
        r.on("Login/Login", (store, p, u) -> {
            String id = p.get("id");
            if (id == null) {
                return null;
            }
            Map<String, Object> person = id.trim().isEmpty() ? null : store.first("functionaries", "weChatId", id.trim());
            if (person == null) {
                return Reply.app(0, "用户不存在", null);
            }
            if ("1".equals(Store.text(person.get("functionaryDisable")))) {
                return Reply.app(0, "账号已停用", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            store.update("functionaries", "functionaryTag", person.get("functionaryTag"), map("token", token));
            Reply reply = Reply.app(1, "登录成功", null);
            reply.putAll(person);
            reply.put("key", person.get("functionaryKey"));
            reply.put("token", token);
            reply.put("UserTag", Store.text(person.get("functionaryTag")));
            reply.put("UserName", person.get("functionaryName"));
            reply.put("NodeTag", person.get("nodeTag"));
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
