/*
 * Stand-in for the app's back end (not the real server): the URLs of demands and schemes.
 * Collections: "demands" (published demands, named by "code"), "demandDrafts" (status 9),
 * "solutions" (schemes), "solutionSubmits" (a scheme sent to a demand: code, solutionCode,
 * demandCode, demandTitle, the sender and submitTime), "demandCollects" (userCode, demandCode) and
 * "demandSettings" (userCode, acceptRecommend).
 *
 * The app names no user in these requests (the real server knew it from its session), so the
 * signed-in user is the one of the last successful sign-in that this server answered. The stand-in
 * has no reviewer: a published demand passes review at once (status 2).
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RoutesDemand {
    private static final Pattern IMG = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"");

    private RoutesDemand() {
    }

    static void table(final BackendServer t) {
        // ---- demands: lists, detail, collect (DemandHomeData, DemandDetailsData, DemandCollectData) ----
        t.app("/demand/app/index", "page", r -> page(r, visible(r, r.p("enterpriseCode"))));
        t.app("/demand/api/getDemandListByOrg", "page", r -> page(r, byOrg(r)));
        t.app("/demand/api/getDemandListByUser", "page", r -> page(r, byUser(r)));
        t.app("/demand/app/detail", "demand", r -> detail(r, me(t, r)));
        t.app("/demand/app/addCollect", null, r -> collect(r, me(t, r), true));
        t.app("/demand/app/cancelCollect", null, r -> collect(r, me(t, r), false));
        t.app("/demand/app/myCollect", "page", r -> page(r, collected(r, me(t, r))));

        // ---- publishing and editing (MessagesEntity, DemandEditData) ----
        t.app("/demand/app/create", null, r -> publish(r, me(t, r), null));
        t.app("/demand/app/edit/submit", null, r -> publish(r, me(t, r), r.need("code")));
        t.app("/demand/app/saveDraft", null, r -> saveDraft(r, me(t, r)));
        t.app("/demand/app/edit", "demand", r -> editForm(r, "demands", r.need("demandCode")));
        t.app("/demand/app/draftDetail", "demandDraft", r -> editForm(r, "demandDrafts", r.need("draftCode")));

        // ---- my demands (PushedDemandListData) ----
        t.app("/demand/app/my", "page", r -> page(r, mine(r, me(t, r))));
        t.app("/demand/app/delete", null, r -> deleteCodes(r, "demands", me(t, r)));
        t.app("/demand/app/draft/delete", null, r -> deleteCodes(r, "demandDrafts", me(t, r)));
        t.app("/demand/manage/recommend/submit/app", null, r -> acceptRecommend(r, me(t, r)));

        // ---- schemes (PushedSchemeListData, PulledSchemeListData, SchemeDetailsData, SchemeEditData, RelDemandData) ----
        t.app("/demand/app/solution/create", null, r -> createScheme(r, me(t, r)));
        t.app("/demand/app/solution/edit/detail", "solution", r -> editForm(r, "solutions", r.need("code")));
        t.app("/demand/app/solution/choise", "page", r -> page(r, mySchemes(r, me(t, r))));
        t.app("/demand/app/solution/my", "page", r -> page(r, mySchemes(r, me(t, r))));
        t.app("/demand/app/solution/choise/submit", null, r -> submit(r, me(t, r), r.need("solutionCode"), r.need("demandCode")));
        t.app("/demand/app/solution/recieve", "page", r -> page(r, received(r, me(t, r))));
        t.app("/demand/app/solution/recieve/delete", null, r -> deleteReceived(r, me(t, r)));
        t.app("/demand/app/solution/delete", null, r -> deleteCodes(r, "solutions", me(t, r)));
        t.app("/demand/app/solution/detail", "solution", RoutesDemand::schemeDetail);
        t.app("/demand/app/relDemand", "page", r -> page(r, relDemands(r)));
        t.app("/demand/app/reldemand/delete", null, r -> deleteCodes(r, "solutionSubmits", me(t, r)));
    }

    // ---- the signed-in user ----

    /** The user of the last successful sign-in this server answered; fails when nobody signed in. */
    static JsonObject me(BackendServer t, Req r) {
        List<String> log = t.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            if (!line.startsWith("POST /ucenter/sys/login ")) {
                continue;
            }
            JsonObject p = new JsonParser().parse(line.substring(line.indexOf('{'))).getAsJsonObject();
            JsonObject u = Routes.user(r, String.valueOf(Store.str(p, "loginName")).trim());
            if (u != null && String.valueOf(Store.str(u, "password")).equals(Store.str(p, "password"))) {
                return u;
            }
        }
        throw new Fail("请先登录");
    }

    // ---- demand lists ----

    /** Passed demands an enterprise sees: its own, and on the platform ("1") those published to it. */
    static List<JsonObject> visible(Req r, String ent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : newest(r.store.list("demands"))) {
            boolean here = ent == null || ent.equals(Store.str(d, "orgId"))
                    || ("1".equals(ent) && "1".equals(Store.str(d, "range")));
            if (here && passed(d)) {
                out.add(shape(r, d));
            }
        }
        return out;
    }

    static List<JsonObject> byOrg(Req r) {
        List<JsonObject> out = new ArrayList<>();
        String range = r.p("range");
        for (JsonObject d : visible(r, null)) {
            if (String.valueOf(Store.str(d, "orgId")).equals(r.p("orgId"))
                    && (range == null || range.equals(Store.str(d, "range")))) {
                out.add(d);
            }
        }
        return out;
    }

    /** A user's passed demands; orgId (when sent) keeps those of that enterprise, as the person page counts them. */
    static List<JsonObject> byUser(Req r) {
        List<JsonObject> out = new ArrayList<>();
        String org = r.p("orgId");
        for (JsonObject d : visible(r, null)) {
            if (r.need("userCode").equals(Store.str(d, "userCode"))
                    && (org == null || org.isEmpty() || org.equals(Store.str(d, "orgId")))) {
                out.add(d);
            }
        }
        return out;
    }

    /** A demand row with the number of schemes it received (solutionCount). */
    static JsonObject shape(Req r, JsonObject d) {
        d.addProperty("solutionCount", r.store.where("solutionSubmits", "demandCode", Store.str(d, "code")).size());
        return d;
    }

    /** A demand in full, counted as read once more; collect for the signed-in user, recommended
     * projects and demands that share one of its tags. */
    static JsonElement detail(Req r, JsonObject me) {
        String code = r.need("demandCode");
        JsonObject d = r.store.get("demands", code);
        if (d == null) {
            throw new Fail("需求不存在");
        }
        JsonObject views = new JsonObject();
        views.addProperty("pageViews", intOf(d, "pageViews") + 1);
        d = shape(r, r.store.update("demands", code, views));
        d.addProperty("collect", r.store.first("demandCollects", "userCode", Store.str(me, "code"), "demandCode", code) != null);
        if (!d.has("status")) {
            d.addProperty("status", 2);
        }
        JsonArray demands = new JsonArray();
        for (JsonObject other : visible(r, r.p("enterpriseCode"))) {
            if (!code.equals(Store.str(other, "code")) && related(d, other, "title")) {
                demands.add(recommend(other, "title"));
            }
        }
        JsonArray projects = new JsonArray();
        for (JsonObject p : r.store.list("creations")) {
            if (related(d, p, "name")) {
                projects.add(recommend(p, "name"));
            }
        }
        d.add("recommendDemands", demands);
        d.add("recommendProjects", projects);
        return d;
    }

    /** Whether one of the demand's tags is among the row's tags or in its title. */
    private static boolean related(JsonObject demand, JsonObject row, String titleField) {
        Set<String> rowTags = new HashSet<>(tags(row));
        for (String tag : tags(demand)) {
            if (rowTags.contains(tag) || String.valueOf(Store.str(row, titleField)).contains(tag)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject recommend(JsonObject row, String titleField) {
        JsonObject o = new JsonObject();
        o.addProperty("code", Store.str(row, "code"));
        o.addProperty("title", Store.str(row, titleField));
        return o;
    }

    static JsonElement collect(Req r, JsonObject me, boolean on) {
        String code = r.need("demandCode");
        String user = Store.str(me, "code");
        r.store.deleteWhere("demandCollects", "userCode", user, "demandCode", code);
        if (on) {
            if (r.store.get("demands", code) == null) {
                throw new Fail("需求不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("userCode", user);
            c.addProperty("demandCode", code);
            r.store.insert("demandCollects", c);
        }
        r.msg = on ? "收藏成功" : "取消收藏";
        return null;
    }

    /** The demands the user collected, last collected first. */
    static List<JsonObject> collected(Req r, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest(r.store.where("demandCollects", "userCode", Store.str(me, "code")))) {
            JsonObject d = r.store.get("demands", Store.str(c, "demandCode"));
            if (d != null) {
                out.add(d);
            }
        }
        return out;
    }

    // ---- publishing ----

    /** Publishes a new demand (code null) or the edit of one; the draft it came from goes. */
    static JsonElement publish(Req r, JsonObject me, String code) {
        JsonObject d = fields(r);
        if (String.valueOf(Store.str(d, "title")).trim().isEmpty()) {
            throw new Fail("需求名称不能为空");
        }
        d.addProperty("status", 2);
        if (code != null) {
            JsonObject old = r.store.get("demands", code);
            if (old == null || !Store.str(me, "code").equals(Store.str(old, "userCode"))) {
                throw new Fail("需求不存在");
            }
            r.store.update("demands", code, d);
        } else {
            author(r, me, d);
            d.addProperty("code", r.store.newId());
            d.addProperty("pageViews", 0);
            r.store.insert("demands", d);
        }
        if (r.p("draftCode") != null) {
            r.store.delete("demandDrafts", r.p("draftCode"));
        }
        r.msg = "需求发布成功";
        return null;
    }

    static JsonElement saveDraft(Req r, JsonObject me) {
        JsonObject d = fields(r);
        d.addProperty("status", 9);
        String draft = r.p("draftCode");
        if (draft != null && r.store.get("demandDrafts", draft) != null) {
            r.store.update("demandDrafts", draft, d);
        } else {
            author(r, me, d);
            d.addProperty("code", r.store.newId());
            r.store.insert("demandDrafts", d);
        }
        r.msg = "草稿保存成功";
        return null;
    }

    /** DemandEditEntity / SchemeEditEntity: what the editor loads. */
    static JsonElement editForm(Req r, String coll, String code) {
        JsonObject row = r.store.get(coll, code);
        if (row == null) {
            throw new Fail("数据不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", Store.str(row, "title"));
        o.add("tags", tagArray(row));
        o.addProperty("description", Store.str(row, "description"));
        o.addProperty("range", intOf(row, "range"));
        return o;
    }

    /** The posted title, description, tags and range, with the picture shown in lists. */
    private static JsonObject fields(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("title", String.valueOf(r.p("title") == null ? "" : r.p("title")));
        d.addProperty("description", r.p("description") == null ? "" : r.p("description"));
        d.add("tags", tagArray(r.p));
        d.addProperty("range", r.p("range") == null ? "0" : r.p("range"));
        Matcher m = IMG.matcher(Store.str(d, "description"));
        d.addProperty("imageUrl", m.find() ? m.group(1) : "");
        d.addProperty("lastUpdateTime", now());
        return d;
    }

    /** The author of a new demand or scheme: the user, the role it is published as (roleId: 2 for
     * the enterprise) and the enterprise (enterpriseCode). */
    private static void author(Req r, JsonObject me, JsonObject d) {
        d.addProperty("userCode", Store.str(me, "code"));
        d.addProperty("userName", Store.str(me, "name"));
        d.addProperty("userImg", Store.str(me, "graphicUrl"));
        d.addProperty("role", r.i("roleId", 3));
        String ent = r.p("enterpriseCode") == null ? "1" : r.p("enterpriseCode");
        d.addProperty("orgId", ent);
        JsonObject e = r.store.get("enterprises", ent);
        if (e == null) {
            e = r.store.get("platform", ent);
        }
        d.addProperty("orgName", e == null ? "" : Store.str(e, "name"));
        d.addProperty("orgImg", e == null ? "" : Store.str(e, "head"));
    }

    // ---- my demands ----

    /** My drafts, then my demands, in the enterprise; as the enterprise (roleId 2) its demands. */
    static List<JsonObject> mine(Req r, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (String coll : new String[]{"demandDrafts", "demands"}) {
            for (JsonObject d : newest(r.store.list(coll))) {
                if (ownedAs(r, me, d)) {
                    out.add(shape(r, d));
                }
            }
        }
        return out;
    }

    /** Whether the row belongs to the asker: as the enterprise (roleId 2) rows published for it,
     * otherwise the user's own rows published as themselves, in the enterprise asked for. */
    private static boolean ownedAs(Req r, JsonObject me, JsonObject row) {
        String ent = r.p("enterpriseCode");
        if (ent != null && !ent.equals(Store.str(row, "orgId"))) {
            return false;
        }
        boolean asEnterprise = intOf(row, "role") == 2;
        if ("2".equals(r.p("roleId"))) {
            return asEnterprise;
        }
        return !asEnterprise && Store.str(me, "code").equals(Store.str(row, "userCode"));
    }

    /** Deletes the rows named in "codes" that the user wrote or received. */
    static JsonElement deleteCodes(Req r, String coll, JsonObject me) {
        for (String code : codes(r)) {
            JsonObject row = r.store.get(coll, code);
            if (row != null && mayDelete(r, me, row)) {
                r.store.delete(coll, code);
            }
        }
        r.msg = "删除成功";
        return null;
    }

    private static boolean mayDelete(Req r, JsonObject me, JsonObject row) {
        String user = Store.str(me, "code");
        if (user.equals(Store.str(row, "userCode"))) {
            return true;
        }
        JsonObject demand = r.store.get("demands", Store.str(row, "demandCode"));
        return demand != null && user.equals(Store.str(demand, "userCode"));
    }

    static JsonElement acceptRecommend(Req r, JsonObject me) {
        String user = Store.str(me, "code");
        JsonObject s = new JsonObject();
        s.addProperty("userCode", user);
        s.addProperty("acceptRecommend", "true".equals(r.p("acceptRecommend")));
        r.store.deleteWhere("demandSettings", "userCode", user);
        r.store.insert("demandSettings", s);
        r.msg = s.get("acceptRecommend").getAsBoolean() ? "已开启方案推荐" : "已关闭方案推荐";
        return null;
    }

    // ---- schemes ----

    /** A new scheme, sent to the demand demandCode at once when there is one; with a code, an edit of
     * that scheme of the user. */
    static JsonElement createScheme(Req r, JsonObject me) {
        JsonObject s = fields(r);
        if (String.valueOf(Store.str(s, "title")).trim().isEmpty()) {
            throw new Fail("方案名称不能为空");
        }
        s.remove("range");
        String code = r.p("code");
        if (code != null) {
            // an edit: the scheme keeps its code and any demand it was sent to
            JsonObject old = r.store.get("solutions", code);
            if (old == null || !Store.str(me, "code").equals(Store.str(old, "userCode"))) {
                throw new Fail("方案不存在");
            }
            r.store.update("solutions", code, s);
            r.msg = "方案提交成功";
            return null;
        }
        author(r, me, s);
        s.addProperty("code", r.store.newId());
        r.store.insert("solutions", s);
        String demand = r.p("demandCode");
        if (demand != null && !demand.isEmpty()) {
            submit(r, me, Store.str(s, "code"), demand);
        }
        r.msg = "方案提交成功";
        return null;
    }

    /** Sends the scheme to the demand, once. */
    static JsonElement submit(Req r, JsonObject me, String solution, String demandCode) {
        JsonObject demand = r.store.get("demands", demandCode);
        if (demand == null || r.store.get("solutions", solution) == null) {
            throw new Fail("数据不存在");
        }
        if (r.store.first("solutionSubmits", "solutionCode", solution, "demandCode", demandCode) != null) {
            throw new Fail("此方案已提交至该需求");
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("code", r.store.newId());
        sub.addProperty("solutionCode", solution);
        sub.addProperty("demandCode", demandCode);
        sub.addProperty("demandTitle", Store.str(demand, "title"));
        sub.addProperty("userCode", Store.str(me, "code"));
        sub.addProperty("submitTime", now());
        r.store.insert("solutionSubmits", sub);
        r.msg = "提交方案成功";
        return null;
    }

    /** My schemes (PushedSchemeListEntity), with whether each was sent to demandCode, and counts. */
    static List<JsonObject> mySchemes(Req r, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : newest(r.store.list("solutions"))) {
            if (!ownedAs(r, me, s)) {
                continue;
            }
            String code = Store.str(s, "code");
            s.addProperty("relDemandCount", r.store.where("solutionSubmits", "solutionCode", code).size());
            s.addProperty("potentialDemandCount", potential(r, s).size());
            s.addProperty("submit", r.p("demandCode") != null
                    && r.store.first("solutionSubmits", "solutionCode", code, "demandCode", r.p("demandCode")) != null);
            out.add(s);
        }
        return out;
    }

    /** Passed demands sharing a tag with the scheme that it was not sent to. */
    private static List<JsonObject> potential(Req r, JsonObject scheme) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : visible(r, r.p("enterpriseCode"))) {
            if (related(scheme, d, "title")
                    && r.store.first("solutionSubmits", "solutionCode", Store.str(scheme, "code"), "demandCode", Store.str(d, "code")) == null) {
                out.add(d);
            }
        }
        return out;
    }

    /** Schemes received (PulledSchemeListEntity): sent to demandCode, or to the asker's demands. */
    static List<JsonObject> received(Req r, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        String only = r.p("demandCode");
        for (JsonObject sub : newest(r.store.list("solutionSubmits"))) {
            JsonObject d = r.store.get("demands", Store.str(sub, "demandCode"));
            JsonObject s = r.store.get("solutions", Store.str(sub, "solutionCode"));
            if (d == null || s == null || (only != null ? !only.equals(Store.str(d, "code")) : !ownedAs(r, me, d))) {
                continue;
            }
            JsonObject from = r.store.get("users", Store.str(sub, "userCode"));
            JsonObject o = new JsonObject();
            o.addProperty("code", Store.str(s, "code"));
            o.addProperty("submitCode", Store.str(sub, "code"));
            o.addProperty("title", Store.str(s, "title"));
            o.addProperty("imageUrl", Store.str(s, "imageUrl"));
            o.addProperty("userCode", Store.str(sub, "userCode"));
            o.addProperty("userName", from == null ? Store.str(s, "userName") : Store.str(from, "name"));
            o.addProperty("userImg", from == null ? Store.str(s, "userImg") : Store.str(from, "graphicUrl"));
            o.addProperty("submitTime", Store.str(sub, "submitTime"));
            o.addProperty("role", intOf(s, "role"));
            o.addProperty("orgId", Store.str(s, "orgId"));
            o.addProperty("orgName", Store.str(s, "orgName"));
            o.addProperty("relDemandCode", Store.str(d, "code"));
            o.addProperty("relDemandTitle", Store.str(d, "title"));
            out.add(o);
        }
        return out;
    }

    /** Removes received schemes from the asker's demands: "codes" names the sendings (or schemes). */
    static JsonElement deleteReceived(Req r, JsonObject me) {
        Set<String> codes = new HashSet<>(codes(r));
        for (JsonObject sub : r.store.list("solutionSubmits")) {
            JsonObject d = r.store.get("demands", Store.str(sub, "demandCode"));
            boolean named = codes.contains(Store.str(sub, "code")) || codes.contains(Store.str(sub, "solutionCode"));
            if (named && d != null && Store.str(me, "code").equals(Store.str(d, "userCode"))) {
                r.store.delete("solutionSubmits", Store.str(sub, "code"));
            }
        }
        r.msg = "删除成功";
        return null;
    }

    /** A scheme in full with the demands it was sent to and its potential demands. */
    static JsonElement schemeDetail(Req r) {
        JsonObject s = r.store.get("solutions", r.need("code"));
        if (s == null) {
            throw new Fail("方案不存在");
        }
        JsonArray rel = new JsonArray();
        for (JsonObject sub : r.store.where("solutionSubmits", "solutionCode", Store.str(s, "code"))) {
            JsonObject d = r.store.get("demands", Store.str(sub, "demandCode"));
            if (d != null) {
                rel.add(recommend(d, "title"));
            }
        }
        JsonArray potential = new JsonArray();
        for (JsonObject d : potential(r, s)) {
            potential.add(recommend(d, "title"));
        }
        s.add("tags", tagArray(s));
        s.add("relDemands", rel);
        s.add("potentialDemands", potential);
        if (!s.has("attachments")) {
            s.add("attachments", new JsonArray());
        }
        return s;
    }

    /** The demands a scheme was sent to (RelDemandEntity); status -1 when the demand is gone. */
    static List<JsonObject> relDemands(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : newest(r.store.where("solutionSubmits", "solutionCode", r.need("solutionCode")))) {
            JsonObject d = r.store.get("demands", Store.str(sub, "demandCode"));
            JsonObject o = new JsonObject();
            o.addProperty("code", Store.str(sub, "demandCode"));
            o.addProperty("relCode", Store.str(sub, "code"));
            o.addProperty("title", d == null ? Store.str(sub, "demandTitle") : Store.str(d, "title"));
            o.addProperty("submitTime", Store.str(sub, "submitTime"));
            o.addProperty("status", d == null ? -1 : intOf(d, "status") == 0 ? 2 : intOf(d, "status"));
            if (d != null) {
                for (String k : new String[]{"imageUrl", "lastUpdateTime", "userCode", "userName", "userImg"}) {
                    o.addProperty(k, Store.str(d, k));
                }
            }
            out.add(o);
        }
        return out;
    }

    // ---- helpers ----

    /** One page as entity.base.Page reads it: parameter page (from 1), 10 rows a page. */
    static JsonElement page(Req r, List<JsonObject> rows) {
        int size = 10;
        int from = (Math.max(1, r.i("page", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("results", list);
        page.addProperty("totalRecord", rows.size());
        return page;
    }

    private static boolean passed(JsonObject d) {
        return !d.has("status") || intOf(d, "status") == 2;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static List<String> tags(JsonObject row) {
        List<String> out = new ArrayList<>();
        JsonElement tags = row.get("tags");
        if (tags != null && tags.isJsonArray()) {
            for (JsonElement e : tags.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static JsonArray tagArray(JsonObject row) {
        JsonArray a = new JsonArray();
        for (String tag : tags(row)) {
            a.add(new JsonPrimitive(tag));
        }
        return a;
    }

    /** The posted "codes" (a JSON array or one code). */
    private static List<String> codes(Req r) {
        List<String> out = new ArrayList<>();
        JsonElement codes = r.p.get("codes");
        if (codes != null && codes.isJsonArray()) {
            for (JsonElement e : codes.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        } else if (codes != null && !codes.isJsonNull()) {
            out.add(codes.getAsString());
        }
        return out;
    }

    private static int intOf(JsonObject row, String field) {
        try {
            return Integer.parseInt(String.valueOf(Store.str(row, field)).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
