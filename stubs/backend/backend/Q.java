/*
 * Stand-in for the app's back end (not the real server): the generic operations on the store's
 * collections that the URL table in Routes is made of. A query (from) reads a collection, filtered
 * by request parameters, sorted, limited or paged; save, update, delete, toggle and count change
 * or measure a collection from what the app posted.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Op;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Q implements Op {
    /** Turns a stored row into the shape the caller's entity reads (joins, computed fields). */
    public interface Row {
        JsonObject apply(Req r, JsonObject row);
    }

    private final String coll;
    private final List<String[]> eqs = new ArrayList<>();
    private final List<String[]> fixed = new ArrayList<>();
    private String likeParam;
    private String[] likeFields;
    private String sortField;
    private boolean desc;
    private boolean newest;
    private String limitParam;
    private boolean paged;
    private boolean one;
    private Row map;

    private Q(String coll) {
        this.coll = coll;
    }

    /** Lists a collection (a JSON array of its rows). */
    public static Q from(String coll) {
        return new Q(coll);
    }

    /** Keeps the rows whose field equals the request parameter of the same name, when it is sent. */
    public Q eq(String field) {
        return eq(field, field);
    }

    /** Keeps the rows whose field equals the request parameter param, when it is sent. */
    public Q eq(String field, String param) {
        eqs.add(new String[]{field, param});
        return this;
    }

    /** Keeps the rows whose field has this fixed value. */
    public Q is(String field, String value) {
        fixed.add(new String[]{field, value});
        return this;
    }

    /** Keeps the rows where one of the fields contains the text of parameter param, when it is sent. */
    public Q like(String param, String... fields) {
        likeParam = param;
        likeFields = fields;
        return this;
    }

    /** Newest first (the store keeps insertion order). */
    public Q newest() {
        newest = true;
        return this;
    }

    public Q sort(String field, boolean descending) {
        sortField = field;
        desc = descending;
        return this;
    }

    /** At most as many rows as the parameter param says. */
    public Q limit(String param) {
        limitParam = param;
        return this;
    }

    /** One page, as entity.base.Page reads it: {"results":[...],"totalRecord":n}; pageNum (from 1)
     * or page, pageSize (default 10), or offset. */
    public Q page() {
        paged = true;
        return this;
    }

    /** The first matching row (an object) instead of a list; fails when there is none. */
    public Q one() {
        one = true;
        return this;
    }

    public Q map(Row fn) {
        map = fn;
        return this;
    }

    /** The matching rows, filtered and sorted, before limit, page and map. */
    public List<JsonObject> rows(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : r.store.list(coll)) {
            if (keep(r, row)) {
                out.add(row);
            }
        }
        if (newest) {
            Collections.reverse(out);
        }
        if (sortField != null) {
            Comparator<JsonObject> c = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return compareValues(Store.str(a, sortField), Store.str(b, sortField));
                }
            };
            Collections.sort(out, desc ? Collections.reverseOrder(c) : c);
        }
        return out;
    }

    @Override
    public JsonElement run(Req r) {
        List<JsonObject> rows = rows(r);
        if (one) {
            if (rows.isEmpty()) {
                throw new Fail("数据不存在");
            }
            return shape(r, rows.get(0));
        }
        int total = rows.size();
        if (paged) {
            int size = Math.max(1, r.i("pageSize", 10));
            int from = r.p("offset") != null ? r.i("offset", 0) : (Math.max(1, r.i("pageNum", r.i("page", 1))) - 1) * size;
            rows = rows.subList(Math.min(from, total), Math.min(from + size, total));
        } else if (limitParam != null && r.p(limitParam) != null) {
            rows = rows.subList(0, Math.min(Math.max(0, r.i(limitParam, total)), total));
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(shape(r, row));
        }
        if (!paged) {
            return list;
        }
        JsonObject page = new JsonObject();
        page.add("results", list);
        page.addProperty("totalRecord", total);
        return page;
    }

    private JsonObject shape(Req r, JsonObject row) {
        row.remove("password");
        return map == null ? row : map.apply(r, row);
    }

    private boolean keep(Req r, JsonObject row) {
        for (String[] f : fixed) {
            if (!f[1].equals(Store.str(row, f[0]))) {
                return false;
            }
        }
        for (String[] e : eqs) {
            String want = r.p(e[1]);
            if (want != null && !want.isEmpty() && !want.equals(Store.str(row, e[0]))) {
                return false;
            }
        }
        String text = likeParam == null ? null : r.p(likeParam);
        if (text != null && !text.isEmpty()) {
            for (String field : likeFields) {
                String v = Store.str(row, field);
                if (v != null && v.contains(text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    static int compareValues(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    // ---- changes ----

    /** Inserts the posted parameters as a new row, or, when parameter idParam names an existing
     * row, sets them on it; answers the stored row. */
    public static Op save(final String coll, final String idParam) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                JsonObject row = r.p.deepCopy();
                String id = r.p(idParam);
                if (id != null && !id.isEmpty() && r.store.get(coll, id) != null) {
                    row.remove(idParam);
                    return r.store.update(coll, id, row);
                }
                row.remove(idParam);
                return r.store.insert(coll, row);
            }
        };
    }

    /** Sets the posted parameters on the row named by parameter idParam; fails when there is none. */
    public static Op update(final String coll, final String idParam) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                JsonObject changes = r.p.deepCopy();
                changes.remove(idParam);
                JsonObject row = r.store.update(coll, r.need(idParam), changes);
                if (row == null) {
                    throw new Fail("数据不存在");
                }
                return row;
            }
        };
    }

    /** Deletes the row named by parameter idParam; answers true, or fails when there is none. */
    public static Op delete(final String coll, final String idParam) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                if (!r.store.delete(coll, r.need(idParam))) {
                    throw new Fail("数据不存在");
                }
                return new JsonPrimitive(true);
            }
        };
    }

    /** Collect, like, follow...: the row made of the given parameters goes away when it is there and
     * is added when it is not; answers the new state (true = on). */
    public static Op toggle(final String coll, final String... keyParams) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                String[] fv = new String[keyParams.length * 2];
                JsonObject row = new JsonObject();
                for (int i = 0; i < keyParams.length; i++) {
                    fv[2 * i] = keyParams[i];
                    fv[2 * i + 1] = r.need(keyParams[i]);
                    row.addProperty(keyParams[i], fv[2 * i + 1]);
                }
                if (r.store.deleteWhere(coll, fv) > 0) {
                    return new JsonPrimitive(false);
                }
                for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                    if (!row.has(e.getKey())) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
                r.store.insert(coll, row);
                return new JsonPrimitive(true);
            }
        };
    }

    /** How many rows the query matches. */
    public static Op count(final Q q) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                return new JsonPrimitive(q.rows(r).size());
            }
        };
    }

    /** Several results in one answer: all("bannerList", op1, "contents", op2, ...). */
    public static Op all(final Object... keyOps) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                JsonObject o = new JsonObject();
                for (int i = 0; i + 1 < keyOps.length; i += 2) {
                    o.add((String) keyOps[i], ((Op) keyOps[i + 1]).run(r));
                }
                return o;
            }
        };
    }
}
