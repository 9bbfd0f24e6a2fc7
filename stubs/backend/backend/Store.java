/*
 * Stand-in for the app's back end (not the real server): the in-memory store of the stand-in.
 * Named collections of JSON rows, filled from seed.json and changed by what the app posts.
 * A row is named by its "id" or its "code" (insert gives an "id" to a row with neither); rows
 * keep their insertion order, so the last inserted is the newest.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);

    /** Fills the store from a seed object: each member is a collection (array of rows). */
    public synchronized void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                insert(e.getKey(), row.getAsJsonObject());
            }
        }
    }

    public String newId() {
        return String.valueOf(seq.incrementAndGet());
    }

    /** All rows of a collection, as copies, in insertion order. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) {
            out.add(row.deepCopy());
        }
        return out;
    }

    /** Rows whose fields equal the given values: where("members", "userCode", "u1", "entId", "2"). */
    public synchronized List<JsonObject> where(String name, String... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (matches(row, fieldValues)) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    public synchronized JsonObject first(String name, String... fieldValues) {
        List<JsonObject> rows = where(name, fieldValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row whose "id" (or "code") is id, or null. */
    public synchronized JsonObject get(String name, String id) {
        JsonObject row = find(name, id);
        return row == null ? null : row.deepCopy();
    }

    /** Adds a copy of row at the end, giving it an "id" when it has neither "id" nor "code";
     * returns the stored copy. */
    public synchronized JsonObject insert(String name, JsonObject row) {
        JsonObject r = row.deepCopy();
        if (str(r, "id") == null && str(r, "code") == null) {
            r.addProperty("id", newId());
        }
        table(name).add(r);
        return r.deepCopy();
    }

    /** Sets the given fields on the row with this id; returns the changed row or null. */
    public synchronized JsonObject update(String name, String id, JsonObject changes) {
        JsonObject row = find(name, id);
        if (row == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!"id".equals(e.getKey())) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return row.deepCopy();
    }

    public synchronized boolean delete(String name, String id) {
        JsonObject row = find(name, id);
        return row != null && table(name).remove(row);
    }

    /** Deletes the rows whose fields equal the given values; returns how many went. */
    public synchronized int deleteWhere(String name, String... fieldValues) {
        int n = 0;
        for (Iterator<JsonObject> it = table(name).iterator(); it.hasNext(); ) {
            if (matches(it.next(), fieldValues)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** The whole store as JSON, for tests and logs. */
    public synchronized JsonObject dump() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> e : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : e.getValue()) {
                rows.add(row.deepCopy());
            }
            out.add(e.getKey(), rows);
        }
        return out;
    }

    /** A field as a string (numbers and booleans as their text), or null when absent or JSON null. */
    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        if (v == null || v.isJsonNull()) {
            return null;
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static boolean matches(JsonObject row, String... fieldValues) {
        for (int i = 0; i + 1 < fieldValues.length; i += 2) {
            if (!String.valueOf(fieldValues[i + 1]).equals(str(row, fieldValues[i]))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject find(String name, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject row : table(name)) {
            if (id.equals(str(row, "id")) || id.equals(str(row, "code"))) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }
}
