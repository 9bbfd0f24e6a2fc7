/*
 * Stand-in for the app's back end (not the real server): the URLs of the address book and enterprises.
 *
 * An enterprise is a row of "enterprises"; who belongs to it is "members" (entId, userCode, admin,
 * creator, remark; a member added by a mobile number that no user has yet keeps name and mobile
 * and no userCode). Friends are "friends" (userCode, friendCode), as Routes.groupAndFriend reads
 * them. Products are "products" (code, enterpriseCode, ...); news channels "groupChannels".
 */
package backend;

import static backend.Q.from;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoutesAddressBook {
    private RoutesAddressBook() {
    }

    static void table(BackendServer t) {
        // (the friend list, /ucenter/user/api/friendList, is served by RoutesFriends)

        // ---- enterprise members (BookGroupUserData, MoileUserStateData, MessagesEntity) ----
        t.app("/ucenter/exuser/getGroupUsers", "groupUserList", r -> groupUsers(r, r.need("orgId")));
        t.app("/ucenter/exuser/searchGroupUsers", "userList", RoutesAddressBook::searchUsers);
        t.app("/ucenter/exuser/getMoileUserState", "mobileUser", RoutesAddressBook::mobileUserState);
        t.app("/ucenter/exuser/addGroupUserByMobile", null, RoutesAddressBook::addByMobile);
        t.app("/ucenter/exuser/addGroupUserDirectly", null, RoutesAddressBook::addDirectly);
        t.app("/ucenter/exuser/setUserRemark", null, RoutesAddressBook::setRemark);
        t.app("/ucenter/exuser/exitGroup", null, RoutesAddressBook::exitGroup);

        // ---- enterprise management (AddressBookGroupDetailData, MessagesEntity) ----
        // one screen reads it as "group", the other as "enterprise"
        t.app("/ucenter/exgroup/getEntDetail", null, r -> {
            JsonObject e = detail(r, r.need("orgId"));
            JsonObject o = new JsonObject();
            o.add("group", e);
            o.add("enterprise", e);
            return o;
        });
        t.app("/ucenter/exgroup/addGroupAdmin", null, r -> setAdmins(r, true));
        t.app("/ucenter/exgroup/deleteGroupAdmin", null, r -> setAdmins(r, false));
        t.app("/ucenter/exgroup/updateGroupUrl", null, r -> change(r, r.need("groupId"), "url", r.p("url")));
        t.app("/ucenter/exgroup/updateGroupLogo", null, r -> change(r, r.need("orgId"), "head", file(r, "logoFile")));
        t.app("/ucenter/exgroup/updateGroupDesc", null, RoutesAddressBook::updateDesc);

        // ---- creating and certifying an enterprise ----
        t.app("/ucenter/ent/create", "enterprise", RoutesAddressBook::createEnterprise);
        t.app("/ucenter/ent/authentication/create", null, RoutesAddressBook::certify);
        t.app("/changedig/news/groupChannel/addDefaultChannel", null, RoutesAddressBook::defaultChannel);

        // ---- products (EnterpriseProductDetailsData; the list, shareList, is served by RoutesApplication) ----
        t.app("/changedig/enterprise/product/queryDetailApp", "product",
                from("products").eq("code").one().map(RoutesAddressBook::product));
    }

    // ---- friends ----

    private static boolean friends(Req r, String a, String b) {
        return a != null && b != null && r.store.first("friends", "userCode", a, "friendCode", b) != null;
    }

    // ---- members ----

    /** BookGroupUserEntity rows of the enterprise's members, as the asking user (userCode) sees them. */
    static JsonArray groupUsers(Req r, String entId) {
        if (r.store.get("enterprises", entId) == null) {
            throw new Fail("企业不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : r.store.where("members", "entId", entId)) {
            out.add(groupUser(r, m));
        }
        return out;
    }

    private static JsonObject groupUser(Req r, JsonObject m) {
        String code = Store.str(m, "userCode");
        JsonObject u = code == null ? null : r.store.get("users", code);
        JsonObject o = new JsonObject();
        // a member added by phone who has not registered has no code: the app reads it as a string
        o.addProperty("code", code == null ? "" : code);
        o.addProperty("name", u != null ? Store.str(u, "name") : Store.str(m, "name"));
        o.addProperty("remark", Store.str(m, "remark"));
        o.addProperty("loginName", u != null ? Store.str(u, "mobile") : Store.str(m, "mobile"));
        o.addProperty("graphicUrl", u != null ? Store.str(u, "graphicUrl") : "");
        o.addProperty("groupId", Store.str(m, "entId"));
        o.addProperty("status", u != null ? 2 : 0);
        o.addProperty("creatorState", bool(m, "creator") ? 1 : 0);
        o.addProperty("manageState", bool(m, "admin") ? 1 : 0);
        o.addProperty("friendState", friends(r, r.p("userCode"), code) ? 1 : 0);
        return o;
    }

    /** Registered users whose name or mobile holds the text of parameter name. */
    static JsonElement searchUsers(Req r) {
        String text = r.p("name") == null ? "" : r.p("name").trim();
        JsonArray out = new JsonArray();
        if (text.isEmpty()) {
            return out;
        }
        for (JsonObject u : r.store.list("users")) {
            String name = String.valueOf(Store.str(u, "name"));
            String mobile = String.valueOf(Store.str(u, "mobile"));
            if (name.contains(text) || mobile.contains(text)) {
                JsonObject m = new JsonObject();
                m.addProperty("userCode", Store.str(u, "code"));
                out.add(groupUser(r, m));
            }
        }
        return out;
    }

    /** MoileUserStateEntity: state 2 and the user's code when a user has this mobile, else 0. */
    static JsonElement mobileUserState(Req r) {
        String mobile = r.need("mobile").replaceAll("\\s", "");
        JsonObject u = r.store.first("users", "mobile", mobile);
        JsonObject o = new JsonObject();
        o.addProperty("state", u != null ? 2 : 0);
        o.addProperty("userCode", u == null ? null : Store.str(u, "code"));
        return o;
    }

    /** Adds each of applylist (groupId, name, token = mobile) to its enterprise: as the user with
     * that mobile when there is one, else as a member still to register. */
    static JsonElement addByMobile(Req r) {
        JsonElement list = r.p.get("applylist");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Fail("请选择要添加的成员");
        }
        int added = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String entId = Store.str(a, "groupId");
            String mobile = String.valueOf(Store.str(a, "token")).replaceAll("\\s", "");
            needAdmin(r, entId, Store.str(a, "userCode"));
            JsonObject u = r.store.first("users", "mobile", mobile);
            if (u != null ? member(r, entId, Store.str(u, "code")) != null
                    : r.store.first("members", "entId", entId, "mobile", mobile) != null) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("entId", entId);
            if (u != null) {
                m.addProperty("userCode", Store.str(u, "code"));
            } else {
                m.addProperty("name", Store.str(a, "name"));
                m.addProperty("mobile", mobile);
            }
            m.addProperty("member", true);
            r.store.insert("members", m);
            added++;
        }
        if (added == 0) {
            throw new Fail("该成员已在企业中");
        }
        r.msg = "添加成功";
        return null;
    }

    /** Adds the users of userCodes (comma separated) to enterprise groupId. */
    static JsonElement addDirectly(Req r) {
        String entId = r.need("groupId");
        int added = 0;
        for (String code : r.need("userCodes").split(",")) {
            code = code.trim();
            if (code.isEmpty() || r.store.get("users", code) == null || member(r, entId, code) != null) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("entId", entId);
            m.addProperty("userCode", code);
            m.addProperty("member", true);
            r.store.insert("members", m);
            added++;
        }
        if (added == 0) {
            throw new Fail("该成员已在企业中");
        }
        r.msg = "添加成功";
        return null;
    }

    static JsonElement setRemark(Req r) {
        JsonObject m = member(r, r.need("groupId"), r.need("userCode"));
        if (m == null) {
            throw new Fail("该成员不在企业中");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("remark", r.p("remark"));
        r.store.update("members", Store.str(m, "id"), changes);
        r.msg = "修改成功";
        return null;
    }

    /** exitType 1: the user leaves; 2: an administrator removes the member. The creator stays. */
    static JsonElement exitGroup(Req r) {
        String entId = r.need("groupId");
        JsonObject m = member(r, entId, r.need("userCode"));
        if (m == null) {
            throw new Fail("该成员不在企业中");
        }
        if (bool(m, "creator")) {
            throw new Fail("企业创建者不能退出企业");
        }
        r.store.delete("members", Store.str(m, "id"));
        r.msg = "2".equals(r.p("exitType")) ? "删除成功" : "退出成功";
        return null;
    }

    // ---- management ----

    /** AddressBookGroupDetailEntity: the enterprise with its member count. */
    static JsonObject detail(Req r, String entId) {
        JsonObject e = r.store.get("enterprises", entId);
        if (e == null) {
            throw new Fail("企业不存在");
        }
        e.addProperty("memberCount", r.store.where("members", "entId", entId).size());
        for (JsonObject m : r.store.where("members", "entId", entId)) {
            if (bool(m, "creator")) {
                e.addProperty("creator", Store.str(m, "userCode"));
            }
        }
        return e;
    }

    /** Sets or clears admin for each code of adminCodeList in enterpriseCode; userCode must be an admin. */
    static JsonElement setAdmins(Req r, boolean admin) {
        String entId = r.need("enterpriseCode");
        needAdmin(r, entId, r.need("userCode"));
        JsonElement codes = r.p.get("adminCodeList");
        if (codes == null || !codes.isJsonArray() || codes.getAsJsonArray().size() == 0) {
            throw new Fail("请选择成员");
        }
        for (JsonElement c : codes.getAsJsonArray()) {
            JsonObject m = member(r, entId, c.getAsString());
            if (m == null) {
                throw new Fail("该成员不在企业中");
            }
            if (!admin && bool(m, "creator")) {
                throw new Fail("不能删除企业创建者");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("admin", admin);
            r.store.update("members", Store.str(m, "id"), changes);
        }
        return null;
    }

    static JsonElement change(Req r, String entId, String field, String value) {
        needAdmin(r, entId, r.need("userCode"));
        JsonObject changes = new JsonObject();
        changes.addProperty(field, value);
        r.store.update("enterprises", entId, changes);
        r.msg = "修改成功";
        return null;
    }

    /** The description, and the picture descImg when one is sent. */
    static JsonElement updateDesc(Req r) {
        String entId = r.need("orgId");
        needAdmin(r, entId, r.need("userCode"));
        JsonObject changes = new JsonObject();
        changes.addProperty("description", r.p("description"));
        if (r.p("descImg") != null) {
            changes.addProperty("descImg", file(r, "descImg"));
        }
        r.store.update("enterprises", entId, changes);
        r.msg = "修改成功";
        return null;
    }

    // ---- creating ----

    /** A new enterprise named name, whose creator and first administrator is operator. */
    static JsonElement createEnterprise(Req r) {
        String name = r.need("name").trim();
        String operator = r.need("operator");
        if (r.store.first("enterprises", "name", name) != null) {
            throw new Fail("该企业名称已存在");
        }
        String id = r.store.newId();
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("code", id);
        e.addProperty("name", name);
        for (String k : new String[]{"shortName", "registerNo", "address"}) {
            if (r.p(k) != null) {
                e.addProperty(k, r.p(k));
            }
        }
        e.addProperty("head", "");
        e.addProperty("descImg", "");
        e.addProperty("description", "");
        e.addProperty("url", "");
        e.addProperty("state", 0);
        e.addProperty("applyState", 0);
        r.store.insert("enterprises", e);
        JsonObject m = new JsonObject();
        m.addProperty("entId", id);
        m.addProperty("userCode", operator);
        m.addProperty("admin", true);
        m.addProperty("creator", true);
        m.addProperty("member", true);
        r.store.insert("members", m);
        r.msg = "创建成功";
        return detail(r, id);
    }

    /** A certification request: the enterprise is under review (applyState 1) with the sent data. */
    static JsonElement certify(Req r) {
        String entId = r.need("orgId");
        needAdmin(r, entId, r.need("operator"));
        JsonObject changes = new JsonObject();
        changes.addProperty("name", r.need("name"));
        changes.addProperty("address", r.need("address"));
        changes.addProperty("registerNo", r.need("registerNo"));
        changes.addProperty("license", file(r, "licenseFile"));
        changes.addProperty("applyState", 1);
        r.store.update("enterprises", entId, changes);
        r.msg = "提交成功";
        return null;
    }

    static JsonElement defaultChannel(Req r) {
        String ent = r.need("enterpriseCode");
        if (r.store.get("enterprises", ent) == null) {
            throw new Fail("企业不存在");
        }
        if (r.store.first("groupChannels", "enterpriseCode", ent) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("enterpriseCode", ent);
            c.addProperty("name", "企业动态");
            c.addProperty("isDefault", true);
            r.store.insert("groupChannels", c);
        }
        return null;
    }

    // ---- products ----

    /** EnterpriseProductDetailsEntity: the product with its enterprise, read once more. */
    static JsonObject product(Req r, JsonObject p) {
        p.addProperty("readCount", (p.has("readCount") ? p.get("readCount").getAsInt() : 0) + 1);
        JsonObject changes = new JsonObject();
        changes.add("readCount", p.get("readCount"));
        r.store.update("products", Store.str(p, "code"), changes);
        JsonObject e = r.store.get("enterprises", Store.str(p, "enterpriseCode"));
        if (e != null) {
            p.addProperty("enterpriseName", Store.str(e, "name"));
            p.addProperty("enterpriseHead", Store.str(e, "head"));
            p.addProperty("enterpriseDescription", Store.str(e, "description"));
        }
        return p;
    }

    // ---- helpers ----

    static JsonObject member(Req r, String entId, String userCode) {
        return userCode == null ? null : r.store.first("members", "entId", entId, "userCode", userCode);
    }

    private static void needAdmin(Req r, String entId, String userCode) {
        if (r.store.get("enterprises", String.valueOf(entId)) == null) {
            throw new Fail("企业不存在");
        }
        JsonObject m = member(r, entId, userCode);
        if (m == null || !bool(m, "admin")) {
            throw new Fail("您不是该企业的管理员");
        }
    }

    private static boolean bool(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsBoolean();
    }

    /** Where an uploaded file is said to be (the stand-in keeps no files). */
    private static String file(Req r, String part) {
        return "http://www.files.example/ent/" + r.store.newId() + "_" + String.valueOf(r.p(part)).replaceAll(".*[/\\\\]", "");
    }
}
