// Stand-in for the park's HTTP backend: maps request paths to handlers.
package parkstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Paths are those of HttpApi, the part after the base URL ("Login/Login", "app/nodeInfo/checkKey"), matched without
 * regard to case, leading slash or surrounding blanks, whatever the HTTP method. A path ending in "/*" matches every
 * path under it; the rest of the path is then passed in params under the key "*". Several handlers may share a path:
 * they are tried in the order they were added until one answers non-null.
 */
public class Router {

    /** Params key holding the rest of the path for a "prefix/*" route. */
    public static final String REST = "*";

    private final Map<String, List<Handler>> exact = new LinkedHashMap<>();
    private final Map<String, List<Handler>> prefixes = new LinkedHashMap<>();

    public synchronized void on(String path, Handler handler) {
        String key = normalize(path);
        if (key.endsWith("/*")) {
            prefixes.computeIfAbsent(key.substring(0, key.length() - 1), k -> new ArrayList<>()).add(handler);
        } else {
            exact.computeIfAbsent(key, k -> new ArrayList<>()).add(handler);
        }
    }

    /**
     * Runs the handlers of the path in turn and gives the first non-null answer, or null when no handler is
     * registered for the path or none answered.
     */
    public Object dispatch(String path, Store store, Map<String, String> params, List<String> uploads) throws Exception {
        String key = normalize(path);
        List<Handler> handlers;
        synchronized (this) {
            handlers = exact.get(key);
            handlers = handlers == null ? new ArrayList<>() : new ArrayList<>(handlers);
            String bare = path.trim();
            while (bare.startsWith("/")) {
                bare = bare.substring(1);
            }
            for (Map.Entry<String, List<Handler>> e : prefixes.entrySet()) {
                if (key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                    params.put(REST, bare.substring(e.getKey().length()));
                    handlers.addAll(e.getValue());
                }
            }
        }
        for (Handler h : handlers) {
            Object answer = h.handle(store, params, uploads);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    public synchronized boolean has(String path) {
        return exact.containsKey(normalize(path));
    }

    static String normalize(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.trim().toLowerCase(Locale.ROOT);
    }
}
