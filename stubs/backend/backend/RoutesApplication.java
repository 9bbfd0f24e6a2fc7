/*
 * Stand-in for the app's back end (not the real server): the URLs of the Application tab: home, search, news, experts, enterprises.
 * News are rows of "news" (channelCode names their channel), their banners rows of "newsBanners",
 * channels rows of "channels" (fixed: always shown; type "5": periodicals), a user's chosen
 * channels rows of "userChannels"; follows, likes and collections are rows of "behaviors" (written
 * by /changedig/behav/addBehva), from which states, fans and counts are computed.
 */
package backend;

import static backend.Q.from;

import backend.BackendServer.Fail;
import backend.BackendServer.Op;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class RoutesApplication {
    private RoutesApplication() {
    }

    static void table(BackendServer t) {
        // ---- enterprise apps (MessagesEntity) ----
        t.app("/ucenter/app/addGroupApp", null, r -> {
            r.store.deleteWhere("enterpriseApps", "enterpriseCode", r.need("enterpriseCode"), "appId", r.need("appId"));
            JsonObject row = new JsonObject();
            row.addProperty("enterpriseCode", r.p("enterpriseCode"));
            row.addProperty("appId", r.p("appId"));
            r.store.insert("enterpriseApps", row);
            return null;
        });
        t.app("/ucenter/app/deleteGroupApp", null, r -> {
            if (r.store.deleteWhere("enterpriseApps", "enterpriseCode", r.need("enterpriseCode"), "appId", r.need("appId")) == 0) {
                throw new Fail("数据不存在");
            }
            return null;
        });
        // the latest version (UpdateManager's VersionResult reads "data")
        t.app("/changedig/version/lastVersion", "data", r -> {
            List<JsonObject> v = r.store.list("versions");
            return v.isEmpty() ? null : v.get(v.size() - 1);
        });

        // ---- news (NewsData, BannerData, InformationDetailsData, SearchInformationData) ----
        t.app("/changedig/news/banner/bannerList", null, RoutesApplication::newsBanners);
        t.app("/changedig/news/home/recomdNewsApp", null, offsetPage(r -> news(r, null, false)));
        t.app("/changedig/news/home/groupRecomdNewsApp", null, offsetPage(r -> news(r, r.p("enterpriseCode"), false)));
        t.app("/changedig/news/home/channelNewsApp", null, offsetPage(r -> news(r, null, true)));
        t.app("/changedig/homePage/newsApp", null, offsetPage(r -> news(r, r.need("enterpriseCode"), false)));
        t.app("/changedig/news/queryDetailApp", null, RoutesApplication::newsDetail);
        t.app("/changedig/news/search/searchApp", null, RoutesApplication::searchNews);

        // ---- channels (ChannelData, ChannelPrivateData) ----
        t.app("/changedig/news/userChannel/selChannels", "channelList", r -> toArray(myChannels(r, r.need("userCode"))));
        t.app("/changedig/news/userChannel/selEnterpriseChannels", "channelList",
                from("channels").eq("enterpriseCode").eq("state").sort("order", false));
        t.app("/changedig/news/userChannel/userChannels", null, RoutesApplication::userChannels);
        t.app("/changedig/news/userChannel/addChannel", null, r -> {
            String user = r.need("userCode");
            JsonObject ch = r.store.get("channels", r.need("code"));
            if (ch == null) {
                throw new Fail("栏目不存在");
            }
            if (r.store.first("userChannels", "userCode", user, "code", r.p("code")) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userCode", user);
                row.addProperty("code", r.p("code"));
                r.store.insert("userChannels", row);
            }
            return null;
        });
        t.app("/changedig/news/userChannel/delChannel", null, r -> {
            if (r.store.deleteWhere("userChannels", "userCode", r.need("userCode"), "code", r.need("code")) == 0) {
                throw new Fail("数据不存在");
            }
            return null;
        });

        // ---- search everything (SearchAllData, SearchSingleData) ----
        t.app("/changedig/search/searchAllList", null, RoutesApplication::searchAll);
        t.app("/changedig/search/searchList", "search", RoutesApplication::searchOne);
        t.app("/changedig/search/searchExpertList", "search", RoutesApplication::searchOne);
        t.app("/changedig/search/searchEnterUserList", "search", RoutesApplication::searchOne);

        // ---- hot creations (CreationData) ----
        t.app("/changedig/project/hotList", "hotProjectList", RoutesApplication::hotCreations);

        // ---- experts (ExpertData) ----
        t.app("/ucenter/expert/getSystemExpert", "experts", from("experts").is("checkState", "1").sort("name", false));
        t.app("/ucenter/expert/queryExpert", "experts", from("experts").is("checkState", "1").like("name", "name", "nickName"));

        // ---- enterprises (EnterpriseListData, EnterpriseHomepageData, EnterpriseProductData) ----
        t.app("/ucenter/ent/getPageEnts", "page", RoutesApplication::enterprisePage);
        t.app("/changedig/homePage/enterprise", null, RoutesApplication::enterpriseHome);
        t.app("/changedig/enterprise/product/shareList", "page", from("products").eq("enterpriseCode").newest().page());

        // ---- a user's home page and fans (PersonalHomePageData, UserData) ----
        t.app("/changedig/homePage/user", null, RoutesApplication::userHome);
        t.app("/changedig/fans/fansList", "page", RoutesApplication::fans);
    }

    // ---- news ----

    private static JsonElement newsBanners(Req r) {
        String ent = r.p("enterpriseCode");
        String channel = r.p("channelCode");
        JsonArray list = new JsonArray();
        int cycle = 3000;
        for (JsonObject b : from("newsBanners").sort("groupOrder", false).rows(r)) {
            String bc = Store.str(b, "channelCode");
            if ((ent == null || ent.equals(Store.str(b, "enterpriseCode"))) && (channel == null ? bc == null : channel.equals(bc))) {
                if (list.size() == 0 && b.has("cycletime")) {
                    cycle = b.get("cycletime").getAsInt();
                }
                list.add(b);
            }
        }
        JsonObject out = new JsonObject();
        out.add("bannerList", list);
        out.addProperty("cycletime", cycle);
        return out;
    }

    /** The news an enterprise shows (null: the platform's, i.e. all published to the platform),
     * newest first; byChannel keeps those of channelCode; the user's "less like this" (optype 6)
     * ones are left out. */
    private static List<JsonObject> news(Req r, String enterprise, boolean byChannel) {
        String user = r.p("userCode");
        String channel = r.p("channelCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : from("news").newest().rows(r)) {
            String ent = Store.str(n, "enterpriseCode");
            if (enterprise != null && !enterprise.equals(ent) && !"1".equals(enterprise)) {
                continue;
            }
            if (byChannel && channel != null && !channel.equals(Store.str(n, "channelCode"))) {
                continue;
            }
            if (user != null && r.store.first("behaviors", "userCode", user, "relatedCode", Store.str(n, "code"), "optype", "6") != null) {
                continue;
            }
            out.add(n);
        }
        return out;
    }

    interface Rows {
        List<JsonObject> rows(Req r);
    }

    /** NewsData: {"contents":[...],"hasMore":b,"offset":{"first":"0","last":n}}; optype 0 (first
     * page) and 7 (pull down) start from the newest, 8 (pull up) goes on from offset (the index to go on from). */
    private static Op offsetPage(final Rows rows) {
        return r -> {
            List<JsonObject> all = rows.rows(r);
            int from = "8".equals(r.p("optype")) ? Math.max(0, r.i("offset", 0)) : 0;
            int size = Math.max(1, r.i("pageSize", 10));
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                list.add(all.get(i));
            }
            JsonObject offset = new JsonObject();
            offset.addProperty("first", "0");
            offset.addProperty("last", String.valueOf(from + list.size()));
            JsonObject out = new JsonObject();
            out.add("contents", list);
            out.addProperty("hasMore", from + list.size() < all.size());
            out.add("offset", offset);
            return out;
        };
    }

    /** InformationDetailsData: the news item (read once more), the user's like (1), interest (8) and
     * collect (2) states, and other news of its type. */
    private static JsonElement newsDetail(Req r) {
        String code = r.need("code");
        String user = r.p("userCode");
        JsonObject n = r.store.get("news", code);
        if (n == null) {
            throw new Fail("资讯不存在");
        }
        JsonObject views = new JsonObject();
        views.addProperty("pageViews", num(n, "pageViews") + 1);
        n = r.store.update("news", code, views);
        JsonObject c = n.deepCopy();
        c.addProperty("publishTime", Store.str(n, "checkTimeForm"));
        c.addProperty("readCount", num(n, "pageViews"));
        c.addProperty("likeCount", r.store.where("behaviors", "relatedCode", code, "optype", "1").size());
        JsonObject e = r.store.get("enterprises", Store.str(n, "enterpriseCode"));
        if (e != null) {
            c.addProperty("enterpriseName", Store.str(e, "name"));
            c.addProperty("enterpriseHead", Store.str(e, "head"));
            c.addProperty("enterpriseDescription", Store.str(e, "description"));
        }
        JsonArray like = new JsonArray();
        for (JsonObject o : from("news").is("typeName", String.valueOf(Store.str(n, "typeName"))).newest().rows(r)) {
            if (!code.equals(Store.str(o, "code")) && like.size() < 3) {
                like.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("content", c);
        out.add("likecontents", like);
        out.addProperty("comment_count", r.store.where("comments", "relatedCode", code).size());
        out.addProperty("content_like_state", state(r, user, code, "1"));
        out.addProperty("content_interest_state", state(r, user, code, "8"));
        out.addProperty("content_collect_state", state(r, user, code, "2"));
        return out;
    }

    private static int state(Req r, String user, String code, String optype) {
        return user != null && r.store.first("behaviors", "userCode", user, "relatedCode", code, "optype", optype) != null ? 1 : 0;
    }

    private static JsonElement searchNews(Req r) {
        String text = r.p("qtext") == null ? "" : r.p("qtext");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : news(r, r.p("enterpriseCode"), false)) {
            if (contains(n, text, "headline", "content")) {
                hits.add(n);
            }
        }
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        JsonObject out = new JsonObject();
        out.add("contents", toArray(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))));
        out.addProperty("hasMore", from + size < hits.size());
        out.addProperty("totalHits", hits.size());
        return out;
    }

    // ---- channels ----

    /** The fixed channels and the ones the user chose, by order. */
    private static List<JsonObject> myChannels(Req r, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : from("channels").is("enterpriseCode", "1").sort("order", false).rows(r)) {
            if ("true".equals(Store.str(ch, "fixed")) || r.store.first("userChannels", "userCode", user, "code", Store.str(ch, "code")) != null) {
                out.add(ch);
            }
        }
        return out;
    }

    private static JsonElement userChannels(Req r) {
        String user = r.need("userCode");
        JsonArray fix = new JsonArray();
        JsonArray sel = new JsonArray();
        JsonArray unSel = new JsonArray();
        JsonArray periodical = new JsonArray();
        for (JsonObject ch : from("channels").is("enterpriseCode", "1").sort("order", false).rows(r)) {
            if ("true".equals(Store.str(ch, "fixed"))) {
                fix.add(ch);
            } else if (r.store.first("userChannels", "userCode", user, "code", Store.str(ch, "code")) != null) {
                sel.add(ch);
            } else if ("5".equals(Store.str(ch, "type"))) {
                periodical.add(ch);
            } else {
                unSel.add(ch);
            }
        }
        JsonObject out = new JsonObject();
        out.add("fixChannelList", fix);
        out.add("selChannelList", sel);
        out.add("unSelChannelList", unSel);
        out.add("jonChannelUnSelList", periodical);
        return out;
    }

    // ---- search everything ----

    /** The categories of SearchAllData: field, typeCode, typeName. */
    private static final String[][] KINDS = {
        {"enterprise", "7", "企业"}, {"publisher", "81", "用户"}, {"news", "4", "资讯"}, {"project", "1", "项目"},
        {"projectStory", "11", "项目故事"}, {"paper", "2", "论文"}, {"patent", "3", "专利"}, {"expert", "8", "专家"},
        {"demand", "5", "需求"}, {"activity", "21", "活动"}, {"product", "212", "产品"}, {"report", "211", "研报"}};

    /** The hits of one kind as SearchAllEntity rows (code, typeCode, typeName, name, summary...). */
    private static List<JsonObject> hits(Req r, String typeCode, String typeName, String text) {
        String coll;
        String[] fields;
        String nameField;
        switch (typeCode) {
            case "7": coll = "enterprises"; fields = new String[]{"name", "description"}; nameField = "name"; break;
            case "81": coll = "users"; fields = new String[]{"name"}; nameField = "name"; break;
            case "4": coll = "news"; fields = new String[]{"headline", "content"}; nameField = "headline"; break;
            case "1": case "2": case "3": coll = "creations"; fields = new String[]{"name", "content"}; nameField = "name"; break;
            case "11": coll = "stories"; fields = new String[]{"name", "content"}; nameField = "name"; break;
            case "8": coll = "experts"; fields = new String[]{"name", "introduction"}; nameField = "name"; break;
            case "5": coll = "demands"; fields = new String[]{"title", "content"}; nameField = "title"; break;
            case "21": coll = "activities"; fields = new String[]{"theme", "detail"}; nameField = "theme"; break;
            case "212": coll = "products"; fields = new String[]{"title"}; nameField = "title"; break;
            default: coll = "reports"; fields = new String[]{"title"}; nameField = "title"; break;
        }
        List<JsonObject> out = new ArrayList<>();
        if (text.isEmpty()) {
            return out;
        }
        for (JsonObject row : from(coll).newest().rows(r)) {
            if (coll.equals("creations") && !typeCode.equals(Store.str(row, "typeCode"))
                    || "true".equals(Store.str(row, "draft")) || !contains(row, text, fields)) {
                continue;
            }
            JsonObject hit = new JsonObject();
            String code = Store.str(row, "code") != null ? Store.str(row, "code") : Store.str(row, "id");
            hit.addProperty("code", "8".equals(typeCode) ? Store.str(row, "userCode") : code);
            hit.addProperty("typeCode", Integer.parseInt(typeCode));
            hit.addProperty("typeName", typeName);
            hit.addProperty("name", Store.str(row, nameField));
            hit.addProperty("summary", Store.str(row, fields.length > 1 ? fields[1] : nameField));
            hit.addProperty("introduction", Store.str(row, "introduction"));
            String head = Store.str(row, "head") != null ? Store.str(row, "head") : Store.str(row, "graphicUrl");
            hit.addProperty("headImg", head == null ? Store.str(row, "imgUrl") : head);
            hit.addProperty("timeFormat", Store.str(row, "timeFormat"));
            out.add(hit);
        }
        return out;
    }

    private static JsonObject item(Req r, List<JsonObject> hits, String typeCode, String typeName) {
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        JsonObject item = new JsonObject();
        item.addProperty("typeCode", Integer.parseInt(typeCode));
        item.addProperty("typeName", typeName);
        item.addProperty("totalHits", hits.size());
        item.addProperty("hasMore", from + size < hits.size());
        item.add("searchList", toArray(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))));
        return item;
    }

    /** SearchAllData: one item per kind with hits for qtext (kinds without hits left out). */
    private static JsonElement searchAll(Req r) {
        String text = r.p("qtext") == null ? "" : r.p("qtext").trim();
        JsonObject out = new JsonObject();
        int total = 0;
        for (String[] k : KINDS) {
            List<JsonObject> hits = hits(r, k[1], k[2], text);
            if (!hits.isEmpty()) {
                out.add(k[0], item(r, hits, k[1], k[2]));
                total += hits.size();
            }
        }
        out.addProperty("totalHits", total);
        return out;
    }

    /** SearchSingleData's "search": the hits of typeCode for qtext. */
    private static JsonElement searchOne(Req r) {
        String type = r.need("typeCode");
        String text = r.p("qtext") == null ? "" : r.p("qtext").trim();
        for (String[] k : KINDS) {
            if (k[1].equals(type)) {
                return item(r, hits(r, k[1], k[2], text), k[1], k[2]);
            }
        }
        return JsonNull.INSTANCE;
    }

    // ---- hot creations ----

    /** The published creations the enterprise sees (the platform, "1": all), most liked first. */
    private static JsonElement hotCreations(Req r) {
        String ent = r.p("enterpriseCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.list("creations")) {
            if (!"true".equals(Store.str(c, "draft")) && (ent == null || "1".equals(ent) || ent.equals(Store.str(c, "enterpriseCode")))) {
                c.addProperty("likeCount", num(c, "likeCount") + r.store.where("behaviors", "relatedCode", Store.str(c, "code"), "optype", "1").size());
                rows.add(c);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(num(b, "likeCount"), num(a, "likeCount"));
            }
        });
        return toArray(rows);
    }

    // ---- enterprises ----

    /** Page of the enterprises of state "state", by name (orderByReverse: descending); pageNo from 1. */
    private static JsonElement enterprisePage(Req r) {
        List<JsonObject> rows = from("enterprises").eq("state").sort("name", "true".equals(r.p("orderByReverse"))).rows(r);
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageNo", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject e : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            list.add(focus(r, e, Store.str(e, "id"), "7", r.p("userCode")));
        }
        JsonObject page = new JsonObject();
        page.add("results", list);
        page.addProperty("totalRecord", rows.size());
        return page;
    }

    /** Adds focusState (the user follows it) and focusCount (its followers) from "behaviors". */
    private static JsonObject focus(Req r, JsonObject row, String code, String relatedType, String me) {
        row.addProperty("focusCount", r.store.where("behaviors", "relatedCode", code, "relatedType", relatedType, "optype", "4").size());
        row.addProperty("focusState", me != null && r.store.first("behaviors", "userCode", me, "relatedCode", code,
                "relatedType", relatedType, "optype", "4") != null ? 1 : 0);
        return row;
    }

    /** EnterpriseHomepageData: the enterprise and what it has published (one EnterpriseOfHomePageEntity). */
    private static JsonElement enterpriseHome(Req r) {
        String code = r.need("enterpriseCode");
        JsonObject e = r.store.get("enterprises", code);
        if (e == null) {
            throw new Fail("企业不存在");
        }
        JsonObject out = new JsonObject();
        out.add("enterprise", focus(r, e, code, "7", r.p("loginUserCode")));
        JsonArray counts = new JsonArray();
        counts.add(publishedIn(r, e, null));
        out.add("enterpriseCountList", counts);
        return out;
    }

    /** An EnterpriseOfHomePageEntity: what was published in the enterprise (by user, when given). */
    private static JsonObject publishedIn(Req r, JsonObject e, String user) {
        String ent = Store.str(e, "id");
        JsonObject o = new JsonObject();
        o.addProperty("code", ent);
        o.addProperty("entpriseId", ent);
        o.addProperty("enterpriseName", Store.str(e, "name"));
        o.addProperty("name", Store.str(e, "name"));
        o.addProperty("newsCount", user == null ? r.store.where("news", "enterpriseCode", ent).size() : 0);
        String[] u = user == null ? new String[0] : new String[]{"userCode", user};
        o.addProperty("projectCount", count(r, "creations", ent, u, "typeCode", "1"));
        o.addProperty("paperCount", count(r, "creations", ent, u, "typeCode", "2"));
        o.addProperty("patentCount", count(r, "creations", ent, u, "typeCode", "3"));
        o.addProperty("activityCount", count(r, "activities", ent, u));
        o.addProperty("storyCount", count(r, "stories", ent, u));
        int demands = 0;
        for (JsonObject d : r.store.where("demands", "orgId", ent)) {
            if (user == null || user.equals(Store.str(d, "userCode"))) {
                demands++;
            }
        }
        o.addProperty("requirementCount", demands);
        return o;
    }

    private static int count(Req r, String coll, String ent, String[] user, String... more) {
        String[] fv = new String[2 + user.length + more.length];
        fv[0] = "enterpriseCode";
        fv[1] = ent;
        System.arraycopy(user, 0, fv, 2, user.length);
        System.arraycopy(more, 0, fv, 2 + user.length, more.length);
        return r.store.where(coll, fv).size();
    }

    // ---- users ----

    /** PersonalHomePageData: the user (with follow, friend and colleague states for loginUserCode),
     * education, experience, awards and, per enterprise the user is in, what the user published there. */
    private static JsonElement userHome(Req r) {
        String code = r.need("userCode");
        String me = r.p("loginUserCode");
        JsonObject u = r.store.get("users", code);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        u.remove("password");
        focus(r, u, code, "8", me);
        u.addProperty("userImg", Store.str(u, "graphicUrl"));
        u.addProperty("expertStatus", r.store.first("experts", "userCode", code, "checkState", "1") != null ? 1 : 0);
        u.addProperty("isFriends", me != null && r.store.first("friends", "userCode", me, "friendCode", code) != null ? 1 : 0);
        boolean colleagues = false;
        JsonArray infos = new JsonArray();
        JsonObject platform = r.store.get("platform", "1");
        if (platform != null) {
            infos.add(publishedIn(r, platform, code));
        }
        for (JsonObject m : r.store.where("members", "userCode", code)) {
            JsonObject e = r.store.get("enterprises", Store.str(m, "entId"));
            if (e != null) {
                infos.add(publishedIn(r, e, code));
                colleagues |= me != null && r.store.first("members", "userCode", me, "entId", Store.str(m, "entId")) != null;
            }
        }
        u.addProperty("isColleagues", colleagues && !code.equals(me) ? 1 : 0);
        JsonObject out = new JsonObject();
        out.add("user", u);
        out.add("userEducations", toArray(r.store.where("educations", "userCode", code)));
        out.add("userExperiences", toArray(r.store.where("careers", "userCode", code)));
        out.add("userAwards", toArray(r.store.where("awards", "userCode", code)));
        out.add("personEnterpInfos", infos);
        return out;
    }

    /** Page of the users who follow relatedCode (of relatedType), newest first, each with whether
     * loginUserCode follows them. */
    private static JsonElement fans(Req r) {
        List<JsonObject> follows = from("behaviors").eq("relatedCode").eq("relatedType").is("optype", "4").newest().rows(r);
        r.need("relatedCode");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject f : follows) {
            JsonObject u = r.store.get("users", Store.str(f, "userCode"));
            if (u != null) {
                u.remove("password");
                u.addProperty("userImg", Store.str(u, "graphicUrl"));
                users.add(focus(r, u, Store.str(u, "code"), "8", r.p("loginUserCode")));
            }
        }
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        JsonObject page = new JsonObject();
        page.add("results", toArray(users.subList(Math.min(from, users.size()), Math.min(from + size, users.size()))));
        page.addProperty("totalRecord", users.size());
        return page;
    }

    // ---- helpers ----

    private static boolean contains(JsonObject row, String text, String... fields) {
        for (String f : fields) {
            String v = Store.str(row, f);
            if (v != null && v.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    private static int num(JsonObject row, String field) {
        try {
            return (int) Double.parseDouble(String.valueOf(Store.str(row, field)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
