// Stand-in for the park's HTTP backend: the reply bodies the app reads (its BaseBody shape).
package parkstub;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * One JSON reply object. The park API's shape is BaseBody: "Code" ("0000" for success), "Mess", "Data", "total",
 * "UploadPath", "Data1".."Data4"; the "app/..." API's shape is "code", "msg", "data". Extra keys are added with
 * {@link #with}.
 */
public class Reply extends LinkedHashMap<String, Object> {

    public static final String OK = "0000";

    /** Code "0000" with data as Data; a collection's size also goes into total. */
    public static Reply ok(Object data) {
        Reply r = new Reply();
        r.put("Code", OK);
        r.put("Mess", "成功");
        r.put("Data", data);
        if (data instanceof Collection) {
            r.put("total", ((Collection<?>) data).size());
        }
        return r;
    }

    /** A refused request: its own code (not "0000") and the message the backend gives. */
    public static Reply fail(String code, String mess) {
        Reply r = new Reply();
        r.put("Code", code);
        r.put("Mess", mess);
        return r;
    }

    /** The "app/..." shape: code, msg and data. */
    public static Reply app(int code, String msg, Object data) {
        Reply r = new Reply();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    public Reply with(String key, Object value) {
        put(key, value);
        return this;
    }
}
