/*
 * Stand-in for the app's back end (not the real server): the URLs of events and their management.
 * Events live in "activities", sign-ups in "signups", invited guests in "guests", reports in
 * "reports", products in "products", courseware in "attaches", collect/like marks in
 * "eventOperations" and uploaded pictures in "files". An event's state text (报名参加, 报名结束,
 * 已结束 ...) and its counts are computed from its times and from the rows that refer to it.
 * Sign-ups, guests, reports, products and courseware share one check state: "1" waiting,
 * "2" accepted, "3" refused (a list's state 0 means all of them).
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Op;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class RoutesEvents {
    private RoutesEvents() {
    }

    static void table(BackendServer t) {
        // ---- picture upload (UploadFileResultEntity, read raw: {"state":"SUCCESS","url":...}) ----
        t.app("/changedig/file/uploadFile", null, RoutesEvents::upload);

        // ---- events: lists, detail, publish (ActivitionListData, ActivityDetailData, ActivityPublishData) ----
        t.app("/activity/activityinfo/list", "page", r -> page(r, events(r, r.p("enterpriseCode"), "1", null)));
        t.app("/activity/activityinfo/publishlist", "page", r -> page(r, events(r, r.p("enterpriseCode"), "1", null)));
        t.app("/activity/expert/HomeExpertList", "page", RoutesEvents::guestEvents);
        t.app("/activity/activityInfo/detail", "activity", RoutesEvents::detail);
        t.app("/activity/activityinfo/editdetail", "activity", r -> event(r, activity(r, r.need("code"))));
        t.app("/activity/activityinfo/create", null, RoutesEvents::publish);
        t.app("/activity/activityinfo/edit", null, RoutesEvents::publish);
        t.app("/activity/activityinfo/setend", null, r -> set(r, "activities", "ended", new JsonPrimitive(true)));
        t.app("/activity/activityInfo/delete", null, r -> set(r, "activities", "deleted", new JsonPrimitive(true)));
        t.app("/activity/ActivityInfo/Manage", "page", r -> page(r, events(r, r.p("enterpriseCode"), null, r.p("state"))));
        t.app("/activity/ActivityInfo/Operation", null, RoutesEvents::operation);

        // ---- sign-ups (SignUpData, MyJoinEntity, ApplyerListData, JoinerListData, JoinListData) ----
        t.app("/activity/Signup/GetConfig", "signupConfig", RoutesEvents::signupConfig);
        t.app("/activity/Signup/Create", null, RoutesEvents::signUp);
        t.app("/activity/signup/edit", null, r -> {
            JsonObject s = need(r, "signups", r.need("code"));
            JsonObject changes = extendsOf(r, activity(r, Store.str(s, "activityCode")));
            changes.addProperty("name", r.p("name"));
            changes.addProperty("mobile", r.p("mobile"));
            changes.addProperty("checkState", "1");
            r.store.update("signups", Store.str(s, "code"), changes);
            r.msg = "重新报名成功";
            return null;
        });
        t.app("/activity/signup/detail", "signup", r -> signup(r, need(r, "signups", r.need("code"))));
        t.app("/activity/signup/check", null, r -> check(r, "signups"));
        t.app("/activity/signup/manage", "page", r -> page(r, rows(r, "signups", r.p("activityCode"), r.p("state")), RoutesEvents::signup));
        t.app("/activity/signup/list", "page", r -> page(r, rows(r, "signups", r.need("activityCode"), "2"), RoutesEvents::signup));
        t.app("/activity/signup/mylist", "page", r -> page(r, mine(r, "signups"), RoutesEvents::signup));

        // ---- guests (GuestListData, ExpertData, MyInvitedData) ----
        t.app("/activity/expert/list", "page", r -> page(r, rows(r, "guests", r.need("activityCode"), "2"), RoutesEvents::guest));
        t.app("/activity/Expert/Manage", "page", r -> page(r, rows(r, "guests", r.need("activityCode"), r.p("state")), RoutesEvents::guest));
        t.app("/activity/expert/create", null, RoutesEvents::invite);
        t.app("/activity/Expert/Create", null, RoutesEvents::candidates);
        t.app("/activity/expert/edit", null, r -> {
            JsonObject g = need(r, "guests", r.need("code"));
            JsonObject changes = new JsonObject();
            changes.addProperty("checkState", r.need("state"));
            changes.addProperty("checkText", r.p("checkText"));
            changes.addProperty("confirmTime", now());
            r.store.update("guests", Store.str(g, "code"), changes);
            return null;
        });
        t.app("/activity/expert/myInvited", "page", r -> page(r, mine(r, "guests"), RoutesEvents::invitation));

        // ---- reports (ReportListData, ReportDetailsData) ----
        t.app("/activity/report/create", null, r -> contribution(r, "reports", "r"));
        t.app("/activity/report/edit", null, r -> contribution(r, "reports", "r"));
        t.app("/activity/report/list", "page", r -> page(r, accepted(r, "reports"), RoutesEvents::contribution));
        t.app("/activity/report/manage", "page", r -> page(r, rows(r, "reports", r.need("activityCode"), r.p("state")), RoutesEvents::contribution));
        t.app("/activity/report/myList", "page", r -> page(r, mine(r, "reports"), RoutesEvents::contribution));
        t.app("/activity/report/detail", "report", r -> contribution(r, need(r, "reports", r.need("code"))));
        t.app("/activity/report/check", null, r -> check(r, "reports"));
        t.app("/activity/report/delete", null, Q.delete("reports", "code"));

        // ---- products (ProductListData, ProductData, ProductDetailsData, EnterpriseData) ----
        t.app("/activity/product/create", null, r -> contribution(r, "products", "p"));
        t.app("/activity/product/edit", null, r -> contribution(r, "products", "p"));
        t.app("/activity/product/list", "page", r -> page(r, rows(r, "products", r.need("activityCode"), "2"), RoutesEvents::contribution));
        t.app("/activity/product/manage", "page", r -> page(r, rows(r, "products", r.need("activityCode"), r.p("state")), RoutesEvents::contribution));
        t.app("/activity/product/detail", "product", r -> contribution(r, need(r, "products", r.need("code"))));
        t.app("/activity/product/check", null, r -> check(r, "products"));
        t.app("/activity/product/delete", null, Q.delete("products", "code"));
        t.app("/activity/product/GetEnterpriseList", "productEnterpriseList", Q.from("enterprises"));

        // ---- courseware of the guests (CoursewareData, CoursewareDetailsData) ----
        t.app("/activity/ExpertAttach/Manage", "page", r -> page(r, rows(r, "attaches", r.need("activityCode"), r.p("state")), RoutesEvents::attach));
        t.app("/activity/ExpertAttach/MyList", "page", r -> page(r, rows(r, "attaches", r.need("activityCode"), "2"), RoutesEvents::attach));
        t.app("/activity/ExpertAttach/Detail", "expertAttach", r -> attach(r, need(r, "attaches", r.need("code"))));
        t.app("/activity/expertattach/edit", null, r -> check(r, "attaches"));
    }

    // ---- common ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static JsonObject need(Req r, String coll, String code) {
        JsonObject row = r.store.get(coll, code);
        if (row == null) {
            throw new Fail("数据不存在");
        }
        return row;
    }

    private static JsonObject activity(Req r, String code) {
        return need(r, "activities", code);
    }

    private static JsonElement set(Req r, String coll, String field, JsonElement value) {
        JsonObject changes = new JsonObject();
        changes.add(field, value);
        if (r.store.update(coll, r.need("code"), changes) == null) {
            throw new Fail("数据不存在");
        }
        return null;
    }

    /** One page of rows, as entity.base.Page reads it, each row shaped by map (when given). */
    private static JsonElement page(Req r, List<JsonObject> rows, Q.Row... map) {
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            list.add(map.length == 0 ? row : map[0].apply(r, row));
        }
        JsonObject page = new JsonObject();
        page.add("results", list);
        page.addProperty("totalRecord", rows.size());
        return page;
    }

    /** Rows of an event (all events when activityCode is null) in one check state (any for null, "" or "0"), newest first. */
    private static List<JsonObject> rows(Req r, String coll, String activityCode, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : r.store.list(coll)) {
            if ((activityCode == null || activityCode.equals(Store.str(row, "activityCode")))
                    && (state == null || state.isEmpty() || "0".equals(state) || state.equals(Store.str(row, "checkState")))) {
                out.add(row);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** The signed-in user's rows: the app names the user by userCode where it sends one. */
    private static List<JsonObject> mine(Req r, String coll) {
        List<JsonObject> out = new ArrayList<>();
        String user = r.p("userCode") != null ? r.p("userCode") : r.user;
        for (JsonObject row : rows(r, coll, r.p("activityCode"), r.p("state"))) {
            if (user != null && user.equals(Store.str(row, "userCode"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Accepted reports of the published events of an enterprise (all, for "" or the platform). */
    private static List<JsonObject> accepted(Req r, String coll) {
        List<String> codes = new ArrayList<>();
        for (JsonObject a : events(r, r.p("enterpriseCode"), "1", null)) {
            codes.add(Store.str(a, "code"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(r, coll, null, "2")) {
            if (codes.contains(Store.str(row, "activityCode"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Sets checkState, checkText and checkTime on the row named by "code". */
    private static JsonElement check(Req r, String coll) {
        JsonObject row = need(r, coll, r.need("code"));
        JsonObject changes = new JsonObject();
        changes.addProperty("checkState", r.need("checkState"));
        changes.addProperty("checkText", r.p("checkText"));
        changes.addProperty("checkTime", now());
        r.store.update(coll, Store.str(row, "code"), changes);
        return null;
    }

    private static void user(Req r, JsonObject row, String codeField, String prefix) {
        JsonObject u = r.store.get("users", Store.str(row, codeField));
        row.addProperty(prefix + "Name", u == null ? "" : Store.str(u, "name"));
        row.addProperty(prefix + "Img", u == null ? "" : Store.str(u, "graphicUrl"));
    }

    private static int count(Req r, String coll, String activityCode, String state) {
        return rows(r, coll, activityCode, state).size();
    }

    // ---- upload ----

    /** Keeps the uploaded file's name (the stand-in keeps no content) and answers its URL. */
    static JsonElement upload(Req r) {
        String name = r.p("image") != null ? r.p("image") : r.p("file");
        if (name == null || name.isEmpty()) {
            JsonObject out = new JsonObject();
            out.addProperty("state", "FAIL");
            return out;
        }
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("userCode", r.p("userCode"));
        file = r.store.insert("files", file);
        String url = "http://www.server.example/changedig/file/" + Store.str(file, "id") + "/" + name;
        JsonObject changes = new JsonObject();
        changes.addProperty("url", url);
        r.store.update("files", Store.str(file, "id"), changes);
        JsonObject out = new JsonObject();
        out.addProperty("state", "SUCCESS");
        out.addProperty("url", url);
        return out;
    }

    // ---- events ----

    /** The state text of an event from its times, its sign-ups and its flags. */
    static String stateRemark(Req r, JsonObject a) {
        if (a.has("deleted")) {
            return "已删除";
        }
        if ("0".equals(Store.str(a, "state"))) {
            return "草稿";
        }
        String end = Store.str(a, "endTime");
        String enrollEnd = Store.str(a, "enrollEndTime");
        if (end == null && enrollEnd == null) {
            return Store.str(a, "stateRemark");
        }
        String now = now();
        if (a.has("ended") || (end != null && now.compareTo(end) >= 0)) {
            return "已结束";
        }
        int total;
        try {
            total = Integer.parseInt(String.valueOf(Store.str(a, "totalNumber")));
        } catch (NumberFormatException e) {
            total = 0;
        }
        if ((enrollEnd != null && !enrollEnd.isEmpty() && now.compareTo(enrollEnd) >= 0)
                || (total > 0 && enrolled(r, a) >= total)) {
            return "报名结束";
        }
        return "报名参加";
    }

    private static int enrolled(Req r, JsonObject a) {
        String code = Store.str(a, "code");
        if (!r.store.where("signups", "activityCode", code).isEmpty() || !a.has("enrollCount")) {
            return count(r, "signups", code, "1") + count(r, "signups", code, "2");
        }
        return a.get("enrollCount").getAsInt();
    }

    /** An event as ActivitionEntity, EnterpriseActivitionEntity and ActivitionPublishEntity read it. */
    static JsonObject event(Req r, JsonObject a) {
        String code = Store.str(a, "code");
        a.addProperty("stateRemark", stateRemark(r, a));
        a.addProperty("enrollCount", enrolled(r, a));
        a.addProperty("signupCount", enrolled(r, a));
        user(r, a, "userCode", "user");
        JsonObject e = r.store.get("enterprises", Store.str(a, "enterpriseCode"));
        a.addProperty("enterpriseName", e == null ? "" : Store.str(e, "name"));
        a.addProperty("enterpriseImg", e == null ? "" : Store.str(e, "head"));
        a.addProperty("enterpriseDescription", e == null ? "" : Store.str(e, "description"));
        String[][] counts = {{"signups", "Sighup"}, {"guests", "Expert"}, {"attaches", "ExpertAttach"},
            {"reports", "Report"}, {"products", "Product"}};
        for (String[] c : counts) {
            a.addProperty("checked" + c[1] + "Count", count(r, c[0], code, "2"));
            a.addProperty("notChecked" + c[1] + "Count", count(r, c[0], code, "1"));
        }
        return a;
    }

    /**
     * Events of an enterprise, newest first, shaped ("" or "1": the platform's lists, which hold
     * the platform's own events and those published to the whole platform; its management holds
     * only its own); state "1" keeps the published ones, and a management tab (manage: "0"
     * drafts, "1" published, "2" over) its own.
     */
    private static List<JsonObject> events(Req r, String ent, String state, String manage) {
        boolean all = ent == null || ent.isEmpty() || "1".equals(ent);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.list("activities")) {
            String aEnt = Store.str(a, "enterpriseCode");
            boolean platformOwn = aEnt == null || aEnt.isEmpty() || "1".equals(aEnt);
            if (a.has("deleted") || (!all && !ent.equals(aEnt)) || (all && manage != null && !platformOwn)
                    || (all && manage == null && !platformOwn && "0".equals(Store.str(a, "releaseRange")))) {
                continue;   // an enterprise's event published "本企业" (releaseRange 0) stays off the platform's lists
            }
            event(r, a);
            boolean draft = "0".equals(Store.str(a, "state"));
            boolean over = "已结束".equals(Store.str(a, "stateRemark"));
            if ((state != null && draft) || ("0".equals(manage) && !draft)
                    || ("1".equals(manage) && (draft || over)) || ("2".equals(manage) && (draft || !over))) {
                continue;
            }
            out.add(a);
        }
        Collections.reverse(out);
        return out;
    }

    /** ActivityDetailData: the event, read once more. */
    private static JsonElement detail(Req r) {
        JsonObject a = activity(r, r.need("code"));
        JsonObject changes = new JsonObject();
        changes.addProperty("readCount", (a.has("readCount") ? a.get("readCount").getAsInt() : 0) + 1);
        a = r.store.update("activities", Store.str(a, "code"), changes);
        return event(r, a);
    }

    /** activityinfo/create and edit: the posted fields of PublishActivitionActivity. */
    private static JsonElement publish(Req r) {
        if (r.p("theme") == null || r.p("theme").trim().isEmpty()) {
            throw new Fail("活动主题不能为空");
        }
        JsonObject row = r.p.deepCopy();
        row.remove("roleId");
        row.remove("code");
        String code = r.p("code");
        if (code != null) {
            JsonObject old = activity(r, code);
            row.remove("signupFromList");   // the form of a published event stays as it was
            r.store.update("activities", Store.str(old, "code"), row);
        } else {
            row.addProperty("code", "act" + r.store.newId());
            row.addProperty("createTime", now());
            row.addProperty("readCount", 0);
            r.store.insert("activities", row);
        }
        r.msg = "0".equals(r.p("state")) ? "保存草稿成功" : "发布成功";
        return null;
    }

    /** Collect (operationType 0) or like (1) an event, report or courseware: on when off, off when on. */
    private static JsonElement operation(Req r) {
        String[] keys = {"userCode", r.p("userCode"), "relatedCode", r.need("relatedCode"),
            "columnType", r.p("columnType"), "operationType", r.p("operationType")};
        if (r.store.deleteWhere("eventOperations", keys) > 0) {
            return null;
        }
        JsonObject row = new JsonObject();
        for (int i = 0; i < keys.length; i += 2) {
            row.addProperty(keys[i], String.valueOf(keys[i + 1]));
        }
        r.store.insert("eventOperations", row);
        return null;
    }

    /** HomeExpertList: the published events where the user is an accepted guest. */
    private static JsonElement guestEvents(Req r) {
        String user = r.need("userCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : events(r, r.p("enterpriseCode"), "1", null)) {
            if (r.store.first("guests", "activityCode", Store.str(a, "code"), "userCode", user, "checkState", "2") != null) {
                out.add(a);
            }
        }
        return page(r, out);
    }

    // ---- sign-ups ----

    /** SignUpEntity: the event's own sign-up form fields, as {"name":...} rows under "extends". */
    private static JsonElement signupConfig(Req r) {
        JsonObject a = activity(r, r.need("activityCode"));
        JsonArray fields = new JsonArray();
        JsonElement form = a.get("signupFromList");
        if (form != null && form.isJsonArray()) {
            for (JsonElement f : form.getAsJsonArray()) {
                JsonObject e = new JsonObject();
                e.addProperty("name", f.getAsString());
                fields.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("activityCode", Store.str(a, "code"));
        out.add("extends", fields);
        return out;
    }

    /** The posted "extends" (fieldName ExtendN, fieldValue) with the name each field has on the event's form. */
    private static JsonObject extendsOf(Req r, JsonObject a) {
        JsonArray form = a.has("signupFromList") && a.get("signupFromList").isJsonArray() ? a.getAsJsonArray("signupFromList") : new JsonArray();
        JsonArray out = new JsonArray();
        JsonElement posted = r.p.get("extends");
        if (posted != null && posted.isJsonArray()) {
            for (JsonElement p : posted.getAsJsonArray()) {
                JsonObject e = p.getAsJsonObject().deepCopy();
                int i = Integer.parseInt(String.valueOf(Store.str(e, "fieldName")).replaceAll("\\D", "0")) - 1;
                e.addProperty("fieldShowName", i >= 0 && i < form.size() ? form.get(i).getAsString() : Store.str(e, "fieldName"));
                out.add(e);
            }
        }
        JsonObject changes = new JsonObject();
        changes.add("extends", out);
        return changes;
    }

    /** Signup/Create: the user (known by the mobile posted, the sign-in name) signs up while the event takes sign-ups. */
    private static JsonElement signUp(Req r) {
        JsonObject a = event(r, activity(r, r.need("activityCode")));
        if (!"报名参加".equals(Store.str(a, "stateRemark"))) {
            throw new Fail("活动" + Store.str(a, "stateRemark") + "，不能报名");
        }
        String mobile = r.need("mobile");
        JsonObject u = Routes.user(r, mobile);
        String userCode = u == null ? mobile : Store.str(u, "code");
        for (JsonObject s : r.store.where("signups", "activityCode", Store.str(a, "code"), "userCode", userCode)) {
            if (!"3".equals(Store.str(s, "checkState"))) {
                throw new Fail("您已报名该活动");
            }
        }
        JsonObject row = extendsOf(r, a);
        row.addProperty("code", "su" + r.store.newId());
        row.addProperty("activityCode", Store.str(a, "code"));
        row.addProperty("userCode", userCode);
        row.addProperty("name", r.need("name"));
        row.addProperty("mobile", mobile);
        row.addProperty("checkState", "1");
        row.addProperty("createTime", now());
        r.store.insert("signups", row);
        r.msg = "报名成功，请等待审核";
        return null;
    }

    /** A sign-up as SignUp, ApplyerEntity, JoinerEntity and JoinEntity read it. */
    static JsonObject signup(Req r, JsonObject s) {
        s.addProperty("signupCode", Store.str(s, "code"));
        user(r, s, "userCode", "user");
        if (Store.str(s, "userName") == null || Store.str(s, "userName").isEmpty()) {
            s.addProperty("userName", Store.str(s, "name"));
        }
        JsonObject a = r.store.get("activities", Store.str(s, "activityCode"));
        if (a != null) {
            event(r, a);
            for (String k : new String[]{"theme", "startTime", "endTime", "place", "groupCode", "stateRemark"}) {
                s.add(k, a.has(k) ? a.get(k) : null);
            }
            s.addProperty("activityUserCode", Store.str(a, "userCode"));
            s.addProperty("activityUserName", Store.str(a, "userName"));
            s.addProperty("activityUserImg", Store.str(a, "userImg"));
        }
        return s;
    }

    // ---- guests ----

    /** expert/create: invites each user of the posted list (a JSON array or comma separated) not yet invited. */
    private static JsonElement invite(Req r) {
        JsonObject a = activity(r, r.need("activityCode"));
        List<String> users = new ArrayList<>();
        JsonElement posted = r.p.get("userCode");
        if (posted != null && posted.isJsonArray()) {
            for (JsonElement u : posted.getAsJsonArray()) {
                users.add(u.getAsString());
            }
        } else if (posted != null) {
            Collections.addAll(users, posted.getAsString().split(","));
        }
        users.removeAll(Collections.singleton(""));
        if (users.isEmpty()) {
            throw new Fail("请选择嘉宾");
        }
        for (String user : users) {
            if (r.store.first("guests", "activityCode", Store.str(a, "code"), "userCode", user, "checkState", "1") != null
                    || r.store.first("guests", "activityCode", Store.str(a, "code"), "userCode", user, "checkState", "2") != null) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.addProperty("code", "g" + r.store.newId());
            g.addProperty("activityCode", Store.str(a, "code"));
            g.addProperty("userCode", user);
            g.addProperty("checkState", "1");
            g.addProperty("isInvitation", "1");
            g.addProperty("inviteTime", now());
            r.store.insert("guests", g);
        }
        r.msg = "发送邀请成功";
        return null;
    }

    /** A guest as GuestEntity and MyInvitedEntity read it (the user's and the event's fields). */
    static JsonObject guest(Req r, JsonObject g) {
        user(r, g, "userCode", "user");
        JsonObject ex = r.store.first("experts", "userCode", Store.str(g, "userCode"));
        g.addProperty("introduction", ex == null ? "" : Store.str(ex, "introduction"));
        JsonObject a = r.store.get("activities", Store.str(g, "activityCode"));
        if (a != null) {
            event(r, a);
            for (String k : new String[]{"theme", "startTime", "endTime", "place", "contacts", "contactNumber", "stateRemark", "enterpriseName", "groupCode"}) {
                g.add(k, a.has(k) ? a.get(k) : null);
            }
        }
        return g;
    }

    /** A guest's own invitation as MyInvitedEntity reads it: userName and userImg are who invites, the event's publisher. */
    private static JsonObject invitation(Req r, JsonObject g) {
        guest(r, g);
        JsonObject a = r.store.get("activities", Store.str(g, "activityCode"));
        if (a != null) {
            user(r, a, "userCode", "user");
            g.addProperty("userName", Store.str(a, "userName"));
            g.addProperty("userImg", Store.str(a, "userImg"));
        }
        return g;
    }

    /**
     * Expert/Create (read): who can be invited to an event, as ExpertData ("experts" and "page"):
     * Type 1 the experts (of the enterprise, all on the platform), Type 2 the users; each with the
     * state of its invitation to the event.
     */
    private static JsonElement candidates(Req r) {
        String ent = r.p("enterpriseCode");
        String code = r.p("activityCode");
        List<JsonObject> list = new ArrayList<>();
        if ("2".equals(r.p("Type"))) {
            for (JsonObject u : r.store.list("users")) {
                JsonObject e = new JsonObject();
                e.addProperty("userCode", Store.str(u, "code"));
                e.addProperty("uid", Store.str(u, "code"));
                e.addProperty("name", Store.str(u, "name"));
                e.addProperty("nickName", Store.str(u, "name"));
                e.addProperty("head", Store.str(u, "graphicUrl"));
                e.addProperty("headSmall", Store.str(u, "headsmall"));
                list.add(e);
            }
        } else {
            for (JsonObject e : r.store.list("experts")) {
                if (ent == null || ent.isEmpty() || "1".equals(ent) || ent.equals(Store.str(e, "enterpriseCode"))) {
                    list.add(e);
                }
            }
        }
        JsonArray experts = new JsonArray();
        for (JsonObject e : list) {
            String state = null;
            for (JsonObject g : r.store.where("guests", "activityCode", String.valueOf(code), "userCode", Store.str(e, "userCode"))) {
                state = Store.str(g, "checkState");
            }
            e.addProperty("checkState", state);
            experts.add(e);
        }
        JsonObject page = new JsonObject();
        page.add("results", experts);
        page.addProperty("totalRecord", experts.size());
        JsonObject out = new JsonObject();
        out.add("experts", experts);
        out.add("page", page);
        return out;
    }

    // ---- reports and products ----

    /** report|product create and edit: the posted title, content and picture; waits for the organiser's check. */
    private static JsonElement contribution(Req r, String coll, String prefix) {
        if (r.p("title") == null || r.p("title").trim().isEmpty()) {
            throw new Fail("标题不能为空");
        }
        JsonObject row = r.p.deepCopy();
        row.remove("code");
        row.addProperty("checkState", "1");
        row.addProperty("editTime", now());
        String code = r.p("code");
        if (code != null) {
            r.store.update(coll, Store.str(need(r, coll, code), "code"), row);
        } else {
            JsonObject a = activity(r, r.need("activityCode"));
            row.addProperty("activityCode", Store.str(a, "code"));
            row.addProperty("code", prefix + r.store.newId());
            r.store.insert(coll, row);
        }
        r.msg = "提交成功";
        return null;
    }

    /** A report or product as ReportEntity and ProductEntity read it: the author's, the event's and the enterprise's fields. */
    static JsonObject contribution(Req r, JsonObject c) {
        user(r, c, "userCode", "user");
        c.addProperty("imgUrl", Store.str(c, "picture"));
        c.addProperty("likeCount", r.store.where("eventOperations", "relatedCode", Store.str(c, "code"), "operationType", "1").size());
        JsonObject e = r.store.get("enterprises", Store.str(c, "enterpriseCode"));
        c.addProperty("enterpriseName", e == null ? "" : Store.str(e, "name"));
        c.addProperty("enterpriseHead", e == null ? "" : Store.str(e, "head"));
        c.addProperty("enterpriseDescription", e == null ? "" : Store.str(e, "description"));
        JsonObject a = r.store.get("activities", Store.str(c, "activityCode"));
        if (a != null) {
            event(r, a);
            for (String k : new String[]{"theme", "startTime", "endTime", "place"}) {
                c.add(k, a.has(k) ? a.get(k) : null);
            }
            c.addProperty("activityState", Store.str(a, "stateRemark"));
            c.addProperty("actstate", Store.str(a, "stateRemark"));
            c.addProperty("actUserCode", Store.str(a, "userCode"));
            c.addProperty("actUserName", Store.str(a, "userName"));
            c.addProperty("actUserImg", Store.str(a, "userImg"));
            c.addProperty("actEnterpriseCode", Store.str(a, "enterpriseCode"));
            c.addProperty("actEnterpriseName", Store.str(a, "enterpriseName"));
        }
        return c;
    }

    /** Courseware as CoursewareEntity and CoursewareDetailsEntity read it. */
    static JsonObject attach(Req r, JsonObject c) {
        user(r, c, "userCode", "user");
        c.addProperty("extCode", Store.str(c, "code"));
        c.addProperty("likeCount", r.store.where("eventOperations", "relatedCode", Store.str(c, "code"), "operationType", "1").size());
        return c;
    }
}
