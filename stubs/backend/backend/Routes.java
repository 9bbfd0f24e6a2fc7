/*
 * Stand-in for the app's back end (not the real server): the table of the URLs it serves. Each
 * row maps a path (any host: the server routes by path only) to an operation on the store and
 * names the field of the caller's entity class that gets the result. Most rows are generic store
 * operations (Q); the few special ones (sign-in, register, the user's enterprises...) are the
 * named methods below the table.
 */
package backend;

import static backend.Q.all;
import static backend.Q.from;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class Routes {
    private Routes() {
    }

    /** The seed files loaded into the store, in order (each area may add its own). */
    static final String[] SEEDS = {"seed.json", "seed-chat.json", "seed-friends.json", "seed-addressbook.json", "seed-application.json",
        "seed-events.json", "seed-innovation.json", "seed-demand.json", "seed-account.json", "seed-me.json"};

    static void table(BackendServer t) {

        // ---- sign-in, register (LoginUserData, MessagesEntity, ValidCodeEntity) ----
        t.app("/ucenter/sys/login", null, Routes::login);
        t.app("/ucenter/sys/getRegDynamicValidCode", null, Routes::regValidCode);
        t.app("/ucenter/sys/register", null, Routes::register);

        // ---- the user's enterprises (MeOfEnterpriseData, AddressBookHomeMyBookData) ----
        t.app("/ucenter/exgroup/getGroupsWithRootByUser", "enterpriseList", r -> enterprises(r, r.need("userCode"), true));
        t.app("/ucenter/exgroup/getAllGroupsByUser", "groupBaseList", r -> enterprises(r, r.need("userCode"), false));

        // ---- Application home (EnterpriseAppData, ApplicationHomepageData) ----
        t.app("/ucenter/app/customApps", "appInfoList", from("apps").sort("id", false).map(Routes::appSelected));
        t.app("/changedig/portal/home", null, all(
                "bannerList", from("banners").eq("enterpriseCode").sort("groupOrder", false),
                "contents", from("news").sort("pageViews", true).limit("newsCount"),
                "projectList", from("creations").sort("likeCount", true).limit("projectCount"),
                "activityList", from("activities").sort("readCount", true).limit("actvCount").map(RoutesEvents::event),
                "demandList", from("demands").sort("pageViews", true).limit("demandCount"),
                "experts", from("experts").limit("expertCount"),
                "appList", from("apps").sort("id", false),
                "enterpriseList", from("enterprises")));
        t.app("/changedig/portal/enterpriseHome", null, all(
                "bannerList", from("banners").eq("enterpriseCode").sort("groupOrder", false),
                "contents", from("news").eq("enterpriseCode").newest().limit("newsCount"),
                "projectList", from("creations").eq("enterpriseCode").newest().limit("projectCount"),
                "activityList", from("activities").eq("enterpriseCode").newest().limit("actvCount").map(RoutesEvents::event),
                "demandList", from("demands").eq("orgId", "enterpriseCode").newest().limit("demandCount"),
                "experts", from("experts").eq("enterpriseCode").limit("expertCount"),
                "appList", from("apps").sort("id", false),
                "enterpriseList", from("enterprises").eq("id", "enterpriseCode")));

        // ---- friends and groups for the chat lists (GroupAndFriendEntity) ----
        t.app("/ucenter/common/api/groupAndFriend", null, Routes::groupAndFriend);

        // ---- chat API (ThinksdkInfo; the signed-in user comes as parameter uid) ----
        t.chat("/group/api/groupList", r -> toArray(r, chatGroupsOf(r, r.need("uid"))));
        t.chat("/group/api/detail", from("chatGroups").eq("id", "groupid").one().map(Routes::chatGroup));

        // ---- the areas' own URLs ----
        RoutesChat.table(t);
        RoutesFriends.table(t);
        RoutesAddressBook.table(t);
        RoutesApplication.table(t);
        RoutesEvents.table(t);
        RoutesInnovation.table(t);
        RoutesDemand.table(t);
        RoutesAccount.table(t);
        RoutesMe.table(t);
    }

    // ---- sign-in ----

    /** The user whose loginName, mobile or email is name, with its password; null when none. */
    static JsonObject user(Req r, String name) {
        for (String field : new String[]{"loginName", "mobile", "email"}) {
            JsonObject u = r.store.first("users", field, name);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    /** LoginUserData: {"loginUser":{...},"enterpriseList":[platform, the user's enterprises]}. */
    static JsonElement login(Req r) {
        String name = r.need("loginName").trim();
        JsonObject u = user(r, name);
        if (u == null || !String.valueOf(Store.str(u, "password")).equals(r.p("password"))) {
            throw new Fail("用户名或密码错误");
        }
        u.remove("password");
        JsonObject out = new JsonObject();
        out.add("loginUser", u);
        out.add("enterpriseList", enterprises(r, Store.str(u, "code"), true));
        r.msg = "登录成功";
        r.signIn = Store.str(u, "code");
        return out;
    }

    /** ValidCodeEntity: a new code for the mobile, kept in "validCodes" for register to check. */
    static JsonElement regValidCode(Req r) {
        String mobile = r.need("mobile");
        if (user(r, mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("validCode", String.format("%06d", new Random().nextInt(1000000)));
        code.addProperty("findKey", r.store.newId());
        r.store.deleteWhere("validCodes", "mobile", mobile);
        r.store.insert("validCodes", code);
        code.remove("mobile");
        r.msg = "验证码已发送";
        return code;
    }

    /** Adds a user (mobile, pass, confirm_pass, realName, validCode) who can then sign in. */
    static JsonElement register(Req r) {
        String mobile = r.need("mobile");
        String pass = r.need("pass");
        String name = r.need("realName");
        if (user(r, mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        if (r.p("confirm_pass") != null && !pass.equals(r.p("confirm_pass"))) {
            throw new Fail("两次输入的密码不一致");
        }
        if (r.store.first("validCodes", "mobile", mobile, "validCode", r.p("validCode")) == null) {
            throw new Fail("验证码错误");
        }
        r.store.deleteWhere("validCodes", "mobile", mobile);
        String code = "u" + r.store.newId();
        JsonObject u = new JsonObject();
        u.addProperty("id", code);
        u.addProperty("code", code);
        u.addProperty("uid", code);
        u.addProperty("loginName", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("password", pass);
        u.addProperty("name", name);
        u.addProperty("nickname", name);
        u.addProperty("graphicUrl", RoutesAccount.HEAD);
        u.addProperty("headsmall", RoutesAccount.HEAD);
        u.addProperty("cityName", "");
        r.store.insert("users", u);
        r.msg = "注册成功";
        return null;
    }

    // ---- enterprises ----

    /** MeOfEnterpriseEntity rows: (the platform, id "1", first) and each enterprise the user is a
     * member of, with the user's role there from "members". */
    static JsonArray enterprises(Req r, String userCode, boolean withPlatform) {
        JsonArray out = new JsonArray();
        if (withPlatform) {
            for (JsonObject p : r.store.list("platform")) {
                JsonObject role = new JsonObject();
                role.addProperty("member", true);
                role.addProperty("expert", r.store.first("experts", "userCode", userCode) != null);
                out.add(enterprise(p, role));
            }
        }
        for (JsonObject m : r.store.where("members", "userCode", userCode)) {
            JsonObject e = r.store.get("enterprises", Store.str(m, "entId"));
            if (e != null) {
                out.add(enterprise(e, m));
            }
        }
        return out;
    }

    private static JsonObject enterprise(JsonObject e, JsonObject role) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(e, "id"));
        o.addProperty("name", Store.str(e, "name"));
        o.addProperty("head", Store.str(e, "head"));
        o.addProperty("state", e.has("state") ? e.get("state").getAsInt() : 1);
        for (String k : new String[]{"admin", "creator", "member", "expert"}) {
            o.addProperty(k, role.has(k) && role.get(k).getAsBoolean());
        }
        return o;
    }

    /** EnterpriseAppEntity: an app is selected for the platform always, for an enterprise when
     * "enterpriseApps" holds its pair. */
    static JsonObject appSelected(Req r, JsonObject app) {
        String ent = r.p("enterpriseCode");
        app.addProperty("selected", ent == null || "1".equals(ent)
                || r.store.first("enterpriseApps", "enterpriseCode", ent, "appId", Store.str(app, "id")) != null);
        return app;
    }

    // ---- friends and chat groups ----

    /** GroupAndFriendEntity: {"groupList":[the user's chat groups],"friendList":[the user's friends]}. */
    static JsonElement groupAndFriend(Req r) {
        String uid = r.need("uid");
        JsonArray friends = new JsonArray();
        for (JsonObject f : r.store.where("friends", "userCode", uid)) {
            JsonObject u = r.store.get("users", Store.str(f, "friendCode"));
            if (u != null) {
                JsonObject o = userSimple(u);
                o.addProperty("isfriend", 1);
                o.addProperty("getMsg", f.has("getMsg") ? f.get("getMsg").getAsInt() : 1);
                o.addProperty("onTop", f.has("onTop") ? f.get("onTop").getAsInt() : 0);
                friends.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("groupList", toArray(r, chatGroupsOf(r, uid)));
        out.add("friendList", friends);
        return out;
    }

    /** The chat groups whose member list ("uids", comma separated) holds uid. */
    static List<JsonObject> chatGroupsOf(Req r, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.list("chatGroups")) {
            if (("," + Store.str(g, "uids") + ",").contains("," + uid + ",")) {
                out.add(g);
            }
        }
        return out;
    }

    private static JsonArray toArray(Req r, List<JsonObject> groups) {
        JsonArray a = new JsonArray();
        for (JsonObject g : groups) {
            a.add(chatGroup(r, g));
        }
        return a;
    }

    /** A chat group as TCGroup and GroupSampleEntity read it: its creator's name, its members and
     * the asking user's place in it (role 1 = creator, getmsg and ontop from "groupSettings"). */
    static JsonObject chatGroup(Req r, JsonObject g) {
        String uid = r.p("uid");
        JsonObject creator = r.store.get("users", Store.str(g, "uid"));
        g.addProperty("creator", creator == null ? "" : Store.str(creator, "name"));
        JsonArray users = new JsonArray();
        for (String member : String.valueOf(Store.str(g, "uids")).split(",")) {
            JsonObject u = r.store.get("users", member);
            if (u != null) {
                users.add(userSimple(u));
            }
        }
        g.addProperty("count", users.size());
        g.add("userlist", users);
        g.addProperty("isjoin", uid != null && ("," + Store.str(g, "uids") + ",").contains("," + uid + ",") ? 1 : 0);
        g.addProperty("role", uid != null && uid.equals(Store.str(g, "uid")) ? 1 : 0);
        JsonObject set = r.store.first("groupSettings", "groupId", Store.str(g, "id"), "uid", String.valueOf(uid));
        g.addProperty("getmsg", set != null && set.has("getmsg") ? set.get("getmsg").getAsInt() : 1);
        g.addProperty("ontop", set != null && set.has("ontop") ? set.get("ontop").getAsInt() : 0);
        return g;
    }

    /** A user as the chat SDK's TCUserSimple reads it. */
    static JsonObject userSimple(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", Store.str(u, "code"));
        o.addProperty("phone", Store.str(u, "mobile"));
        o.addProperty("nickname", Store.str(u, "name"));
        o.addProperty("headsmall", Store.str(u, "headsmall"));
        o.addProperty("headlarge", Store.str(u, "graphicUrl"));
        return o;
    }
}
