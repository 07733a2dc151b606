// Stand-in for the park's HTTP backend: the data it holds (tables loaded from data.json, uploaded files).
package parkstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of rows, each row a map from field name to value (String, Long, Double, Boolean, List, Map or null), loaded
 * from data.json: a top-level object whose keys are table names and whose values are arrays of row objects. The key
 * "_keys" maps a table to the field that holds its tag (id); {@link #insert} fills that field for new rows.
 * <p>
 * String values in data.json may hold ${today}, ${today-N}, ${today+N} (yyyy-MM-dd), ${now} (yyyy-MM-dd HH:mm:ss),
 * ${month} (yyyy-MM) and ${base} (this server's base URL, ending in '/'); they are replaced when the data is loaded.
 * <p>
 * Rows handed out are copies: change the store through insert, update and delete. Every method is synchronized.
 */
public class Store {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Pattern TOKEN = Pattern.compile("\\$\\{(today|now|month|base)([+-]\\d+)?\\}");

    /** A file saved by an upload. */
    public static class Upload {
        public final String name;
        public final String originalName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String originalName, String contentType, byte[] bytes) {
            this.name = name;
            this.originalName = originalName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Path dataFile;
    private final String baseUrl;
    private Map<String, List<Map<String, Object>>> tables;
    private Map<String, String> keys;
    private final Map<String, Long> lastTag = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private long uploadCount;

    public Store(Path dataFile, String baseUrl) throws IOException {
        this.dataFile = dataFile;
        this.baseUrl = baseUrl;
        reset();
    }

    /** Drops everything and loads the starting data again; uploads are dropped too. */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        tables = new LinkedHashMap<>();
        keys = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("_keys")) {
                for (Map.Entry<String, JsonElement> k : e.getValue().getAsJsonObject().entrySet()) {
                    keys.put(k.getKey(), k.getValue().getAsString());
                }
            } else if (e.getValue().isJsonArray()) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (Map<String, Object>) plain(row);
                    rows.add(map);
                }
                tables.put(e.getKey(), rows);
            }
        }
        lastTag.clear();
        uploads.clear();
        uploadCount = 0;
    }

    // ---- reading

    /** Copies of all rows of the table, in order; an unknown table has none. */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            out.add(copy(row));
        }
        return out;
    }

    /**
     * Copies of the rows whose fields equal the given values, as pairs: where("users", "UserTag", "1001"). Values
     * are compared as text, so 3 matches "3". A pair whose value is null or "" is left out: a parameter the app did
     * not send filters nothing.
     */
    public synchronized List<Map<String, Object>> where(String table, Object... fieldValuePairs) {
        return where(table, pairs(fieldValuePairs));
    }

    /** As {@link #where(String, Object...)}, with the field values in a map. */
    public synchronized List<Map<String, Object>> where(String table, Map<String, ?> match) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (matches(row, match)) {
                out.add(copy(row));
            }
        }
        return out;
    }

    /** The first row of where(...), or null. */
    public synchronized Map<String, Object> first(String table, Object... fieldValuePairs) {
        List<Map<String, Object>> found = where(table, fieldValuePairs);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized int count(String table, Object... fieldValuePairs) {
        return where(table, fieldValuePairs).size();
    }

    /** The names of the tables held. */
    public synchronized List<String> tables() {
        return new ArrayList<>(tables.keySet());
    }

    // ---- writing

    /**
     * Appends a copy of the row. When data.json's "_keys" names a tag field for the table and the row has no value
     * there, a new tag is assigned ({@link #nextTag}). Returns a copy of the stored row.
     */
    public synchronized Map<String, Object> insert(String table, Map<String, ?> row) {
        Map<String, Object> stored = copy(row);
        String key = keys.get(table);
        if (key != null && (stored.get(key) == null || stored.get(key).toString().isEmpty())) {
            stored.put(key, nextTag(table));
        }
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(stored);
        return copy(stored);
    }

    /** Sets the changed fields on every row matching (same rules as where); returns how many rows changed. */
    public synchronized int update(String table, Map<String, ?> match, Map<String, ?> changes) {
        int n = 0;
        for (Map<String, Object> row : table(table)) {
            if (matches(row, match)) {
                for (Map.Entry<String, ?> c : changes.entrySet()) {
                    row.put(c.getKey(), copyValue(c.getValue()));
                }
                n++;
            }
        }
        return n;
    }

    /** update with one field to match: update("users", "UserTag", "1001", changes). */
    public synchronized int update(String table, String field, Object value, Map<String, ?> changes) {
        return update(table, pairs(field, value), changes);
    }

    /** Removes the rows matching (same rules as where, but an empty match removes nothing); returns how many. */
    public synchronized int delete(String table, Object... fieldValuePairs) {
        Map<String, Object> match = pairs(fieldValuePairs);
        if (match.isEmpty()) {
            return 0;
        }
        List<Map<String, Object>> rows = table(table);
        int before = rows.size();
        rows.removeIf(row -> matches(row, match));
        return before - rows.size();
    }

    /**
     * A new tag for the table: one more than the largest number in its tag field (from "_keys") and than any tag
     * handed out before, so tags of deleted rows are not reused. When the table's tags are strings the new one is a
     * string too, zero-padded to the width of the existing ones ("000017" -> "000018").
     */
    public synchronized Object nextTag(String table) {
        String key = keys.get(table);
        long max = lastTag.getOrDefault(table, 0L);
        boolean strings = false;
        int width = 0;
        if (key != null) {
            for (Map<String, Object> row : table(table)) {
                Object v = row.get(key);
                if (v instanceof String) {
                    strings = true;
                    width = Math.max(width, ((String) v).length());
                }
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(v)));
                } catch (NumberFormatException ignored) {
                    // not a number: takes no part in numbering
                }
            }
        }
        long next = max + 1;
        lastTag.put(table, next);
        if (strings) {
            String s = Long.toString(next);
            while (s.length() < width) {
                s = "0" + s;
            }
            return s;
        }
        return next;
    }

    // ---- uploads

    /** Keeps the bytes under a new file name (time stamp, counter, the original extension) and returns the name. */
    public synchronized String saveUpload(String originalName, String contentType, byte[] bytes) {
        String ext = "";
        if (originalName != null && originalName.lastIndexOf('.') >= 0) {
            ext = originalName.substring(originalName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "");
        }
        uploadCount++;
        String name = LocalDateTime.now().format(STAMP) + "_" + uploadCount + ext;
        uploads.put(name, new Upload(name, originalName, contentType, bytes));
        return name;
    }

    /** The upload saved under the name, or null. */
    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    // ---- dates

    /** Today as yyyy-MM-dd. */
    public String today() {
        return LocalDate.now().format(DAY);
    }

    /** Today plus the days (negative for days past) as yyyy-MM-dd. */
    public String day(int plusDays) {
        return LocalDate.now().plusDays(plusDays).format(DAY);
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** This month as yyyy-MM. */
    public String month() {
        return LocalDate.now().format(MONTH);
    }

    /** This server's base URL, ending in '/'. */
    public String baseUrl() {
        return baseUrl;
    }

    // ---- helpers

    /** The text of a value as the app would send it: null for null, 3 for 3L. */
    public static String text(Object value) {
        return value == null ? null : value.toString();
    }

    private List<Map<String, Object>> table(String table) {
        List<Map<String, Object>> rows = tables.get(table);
        return rows == null ? new ArrayList<>() : rows;
    }

    private static Map<String, Object> pairs(Object... fieldValuePairs) {
        if (fieldValuePairs.length % 2 != 0) {
            throw new IllegalArgumentException("field/value pairs expected");
        }
        Map<String, Object> match = new LinkedHashMap<>();
        for (int i = 0; i < fieldValuePairs.length; i += 2) {
            match.put(String.valueOf(fieldValuePairs[i]), fieldValuePairs[i + 1]);
        }
        return match;
    }

    private static boolean matches(Map<String, Object> row, Map<String, ?> match) {
        for (Map.Entry<String, ?> m : match.entrySet()) {
            String wanted = text(m.getValue());
            if (wanted == null || wanted.isEmpty()) {
                continue;
            }
            if (!wanted.equals(text(row.get(m.getKey())))) {
                return false;
            }
        }
        return true;
    }

    private Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                map.put(f.getKey(), plain(f.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String t = p.getAsString();
            if (t.contains(".") || t.contains("e") || t.contains("E")) {
                return p.getAsDouble();
            }
            return p.getAsLong();
        }
        return resolve(p.getAsString());
    }

    private String resolve(String s) {
        Matcher m = TOKEN.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int shift = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
            String value;
            switch (m.group(1)) {
                case "today":
                    value = day(shift);
                    break;
                case "now":
                    value = LocalDateTime.now().plusDays(shift).format(TIME);
                    break;
                case "month":
                    value = LocalDate.now().plusMonths(shift).format(MONTH);
                    break;
                default:
                    value = baseUrl;
                    break;
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object v) {
        if (v instanceof Map) {
            return copy((Map<String, ?>) v);
        }
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                list.add(copyValue(o));
            }
            return list;
        }
        return v;
    }

    private static Map<String, Object> copy(Map<String, ?> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : row.entrySet()) {
            out.put(e.getKey(), copyValue(e.getValue()));
        }
        return out;
    }
}
