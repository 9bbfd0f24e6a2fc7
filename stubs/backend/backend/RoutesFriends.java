/*
 * Stand-in for the app's back end (not the real server): the URLs of friends and groups in chat:
 * finding and adding, notifications, group chats and their members. Friend requests,
 * answers, group joins, invitations, kicks and edits reach the other side as notifications in the
 * chat SDK's shape (TCNotifyVo: id, type, content, time, user, room), with the types that
 * ChatManageActivity.sendNotify handles, kept and pushed over XMPP by RoutesChat.notify.
 */
package backend;

import static backend.Q.from;

import backend.BackendServer.Fail;
import backend.BackendServer.Op;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class RoutesFriends {
    private RoutesFriends() {
    }

    static void table(BackendServer t) {
        // ---- friends (the user centre's friend API answers {"state":...,"data":...}) ----
        t.app("/ucenter/user/api/search", null, state(RoutesFriends::searchUsers));
        t.app("/ucenter/user/api/friendList", null, state(RoutesFriends::friendList));
        t.app("/ucenter/user/api/applyAddFriend", null, state(RoutesFriends::applyFriend));
        t.app("/ucenter/user/api/agreeAddFriend", null, state(RoutesFriends::agreeFriend));
        t.app("/ucenter/user/api/refuseAddFriend", null, state(RoutesFriends::refuseFriend));
        t.app("/ucenter/user/api/deleteFriend", null, state(RoutesFriends::deleteFriend));
        t.app("/ucenter/user/api/setGetMsg", null, state(r -> friendSetting(r, "getMsg", r.need("getmsg"))));
        t.app("/ucenter/user/api/setOnTop", null, state(r -> friendSetting(r, "onTop", r.need("ontop"))));

        // ---- group chats made from friends or enterprise members (MessagesEntity) ----
        t.app("/ucenter/exuser/addSimpleGroup", null, r -> newGroup(r, "99", null));
        t.app("/ucenter/exuser/addEnterPriseGroup", null, r -> newGroup(r, "2", r.need("orgId")));
        t.app("/ucenter/group/api/groupDetail", "data", from("chatGroups").eq("id", "groupid").one().map(RoutesFriends::groupWithMembers));
        // MemberListActivity sends groupId and reads TCUser rows through Gson (its own field names)
        t.app("/ucenter/group/api/groupUserList", "data", r -> gsonUsers(members(r, group(r, r.need("groupId")))));
        t.app("/changedig/project/delGroupById", null, r -> {
            deleteGroup(r, group(r, r.need("groupId")));
            return null;
        });

        // ---- the chat API's group actions (uid is the signed-in user) ----
        t.chat("/group/api/add", r -> {
            newGroup(r, null, null);
            return null;
        });
        t.chat("/group/api/search", RoutesFriends::searchGroups);
        t.chat("/group/api/getmsg", r -> groupSetting(r, "getmsg"));
        t.chat("/group/api/ontop", r -> groupSetting(r, "ontop"));
        t.chat("/group/api/edit", RoutesFriends::editGroup);
        t.chat("/group/api/groupUserList", r -> page(r, members(r, group(r, r.need("groupid")))));
        t.chat("/group/api/apply", RoutesFriends::applyGroup);
        t.chat("/group/api/agreeApply", r -> answerApply(r, true));
        t.chat("/group/api/disagreeApply", r -> answerApply(r, false));
        t.chat("/group/api/invite", RoutesFriends::invite);
        t.chat("/group/api/agreeInvite", r -> answerInvite(r, true));
        t.chat("/group/api/disagreeInvite", r -> answerInvite(r, false));
        t.chat("/group/api/addUserByQR", RoutesFriends::joinByQr);
        t.chat("/group/api/quit", RoutesFriends::quitGroup);
        t.chat("/group/api/delete", r -> {
            JsonObject g = group(r, r.need("groupid"));
            onlyCreator(r, g);
            deleteGroup(r, g);
            return null;
        });
        t.chat("/group/api/remove", RoutesFriends::kick);
    }

    /** Answers {"state":{"code":0,"msg":...},"data":result}; a Fail becomes the state's code and msg. */
    static Op state(final Op op) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                JsonObject state = new JsonObject();
                JsonObject out = new JsonObject();
                JsonElement data;
                try {
                    data = op.run(r);
                    state.addProperty("code", 0);
                    state.addProperty("msg", r.msg);
                } catch (Fail f) {
                    data = null;
                    state.addProperty("code", f.code);
                    state.addProperty("msg", f.getMessage());
                }
                out.add("state", state);
                out.add("data", data);
                return out;
            }
        };
    }

    // ---- friends ----

    static boolean friends(Req r, String a, String b) {
        return r.store.first("friends", "userCode", a, "friendCode", b) != null;
    }

    static JsonObject user(Req r, String code) {
        JsonObject u = r.store.get("users", code);
        if (u == null) {
            throw new Fail(2, "用户不存在");
        }
        return u;
    }

    /** UserEntity rows: the users (not the asking one) whose name, nickname or mobile holds the text. */
    static JsonElement searchUsers(Req r) {
        String uid = r.need("uid");
        String text = r.need("search");
        JsonArray out = new JsonArray();
        for (JsonObject u : r.store.list("users")) {
            String code = Store.str(u, "code");
            if (code.equals(uid)) {
                continue;
            }
            for (String field : new String[]{"name", "nickname", "mobile"}) {
                String v = Store.str(u, field);
                if (v != null && v.contains(text)) {
                    u.remove("password");
                    u.addProperty("isFriends", friends(r, uid, code) ? 1 : 0);
                    out.add(u);
                    break;
                }
            }
        }
        return out;
    }

    /** TCUserEntity rows of the user's friends, with the user's settings for each. */
    static JsonElement friendList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject f : r.store.where("friends", "userCode", r.need("uid"))) {
            JsonObject u = r.store.get("users", Store.str(f, "friendCode"));
            if (u != null) {
                JsonObject o = Routes.userSimple(u);
                o.addProperty("isfriend", 1);
                o.addProperty("getMsg", f.has("getMsg") ? f.get("getMsg").getAsInt() : 1);
                o.addProperty("onTop", f.has("onTop") ? f.get("onTop").getAsInt() : 0);
                out.add(o);
            }
        }
        return out;
    }

    /** uid asks fuid: the request is kept and fuid gets notification 10001. */
    static JsonElement applyFriend(Req r) {
        String uid = r.need("uid");
        String fuid = r.need("fuid");
        JsonObject from = user(r, uid);
        user(r, fuid);
        if (uid.equals(fuid)) {
            throw new Fail(1, "不能添加自己为好友");
        }
        if (friends(r, uid, fuid)) {
            throw new Fail(3, "已经是好友");
        }
        r.store.deleteWhere("friendApplies", "uid", uid, "fuid", fuid);
        JsonObject apply = new JsonObject();
        apply.addProperty("uid", uid);
        apply.addProperty("fuid", fuid);
        r.store.insert("friendApplies", apply);
        notifyUser(r, fuid, 10001, from, null, Store.str(from, "name") + "请求添加你为好友");
        r.msg = "好友申请已发送";
        return null;
    }

    /** uid agrees to the request of fuid: both become friends, fuid gets 10002. */
    static JsonElement agreeFriend(Req r) {
        String uid = r.need("uid");
        String fuid = r.need("fuid");
        JsonObject me = user(r, uid);
        if (friends(r, uid, fuid)) {
            throw new Fail(3, "已经是好友");
        }
        if (r.store.deleteWhere("friendApplies", "uid", fuid, "fuid", uid) == 0) {
            throw new Fail(1, "没有该好友申请");
        }
        for (String[] pair : new String[][]{{uid, fuid}, {fuid, uid}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userCode", pair[0]);
            f.addProperty("friendCode", pair[1]);
            f.addProperty("getMsg", 1);
            f.addProperty("onTop", 0);
            r.store.insert("friends", f);
        }
        notifyUser(r, fuid, 10002, me, null, Store.str(me, "name") + "同意了你的好友申请");
        r.msg = "已添加好友";
        return null;
    }

    static JsonElement refuseFriend(Req r) {
        String uid = r.need("uid");
        String fuid = r.need("fuid");
        JsonObject me = user(r, uid);
        if (r.store.deleteWhere("friendApplies", "uid", fuid, "fuid", uid) == 0) {
            throw new Fail(1, "没有该好友申请");
        }
        notifyUser(r, fuid, 10003, me, null, Store.str(me, "name") + "拒绝了你的好友申请");
        r.msg = "已拒绝";
        return null;
    }

    static JsonElement deleteFriend(Req r) {
        String uid = r.need("uid");
        String fuid = r.need("fuid");
        JsonObject me = user(r, uid);
        if (r.store.deleteWhere("friends", "userCode", uid, "friendCode", fuid)
                + r.store.deleteWhere("friends", "userCode", fuid, "friendCode", uid) == 0) {
            throw new Fail(1, "不是好友");
        }
        notifyUser(r, fuid, 10004, me, null, Store.str(me, "name") + "解除了好友关系");
        r.msg = "已删除好友";
        return null;
    }

    /** Sets getMsg or onTop of the user's friend row for fuid. */
    static JsonElement friendSetting(Req r, String field, String value) {
        JsonObject f = r.store.first("friends", "userCode", r.need("uid"), "friendCode", r.need("fuid"));
        if (f == null) {
            throw new Fail(1, "不是好友");
        }
        JsonObject change = new JsonObject();
        change.addProperty(field, Integer.parseInt(value));
        r.store.update("friends", Store.str(f, "id"), change);
        return null;
    }

    // ---- groups ----

    static JsonObject group(Req r, String id) {
        JsonObject g = r.store.get("chatGroups", id);
        if (g == null) {
            throw new Fail(2, "群组不存在");
        }
        return g;
    }

    static List<String> uids(JsonObject g) {
        List<String> out = new ArrayList<>();
        for (String u : String.valueOf(Store.str(g, "uids")).split(",")) {
            if (!u.trim().isEmpty() && !out.contains(u.trim())) {
                out.add(u.trim());
            }
        }
        return out;
    }

    static void setUids(Req r, JsonObject g, List<String> uids) {
        JsonObject change = new JsonObject();
        change.addProperty("uids", String.join(",", uids));
        r.store.update("chatGroups", Store.str(g, "id"), change);
    }

    static void onlyCreator(Req r, JsonObject g) {
        if (!r.need("uid").equals(Store.str(g, "uid"))) {
            throw new Fail(5, "只有群主可以操作");
        }
    }

    /** A group made by userCode (or uid) with the members in groupUsers; extType marks where it
     * came from (99 friends, 2 an enterprise's staff, none the chat API's own groups). */
    static JsonElement newGroup(Req r, String extType, String extCode) {
        String creator = r.p("userCode") != null ? r.need("userCode") : r.need("uid");
        user(r, creator);
        Set<String> members = new LinkedHashSet<>();
        members.add(creator);
        if (r.p("groupUsers") != null) {
            members.addAll(Arrays.asList(r.p("groupUsers").split(",")));
        }
        members.remove("");
        JsonObject g = new JsonObject();
        g.addProperty("uid", creator);
        g.addProperty("name", r.need("name"));
        // the picture chosen for the group (SelectGroupPictureActivity), uploaded with the create call
        String logo = r.p("imgFile") == null ? "" : RoutesChat.file(r, "imgFile");
        g.addProperty("logosmall", logo);
        g.addProperty("logolarge", logo);
        g.addProperty("description", r.p("description") == null ? "" : r.p("description"));
        g.addProperty("uids", String.join(",", members));
        g.addProperty("createtime", System.currentTimeMillis() / 1000L);
        if (extType != null) {
            JsonObject ext = new JsonObject();
            ext.addProperty("extType", extType);
            if (extCode != null) {
                ext.addProperty("extCode", extCode);
            }
            g.addProperty("extend", ext.toString());
        } else if (r.p("extend") != null) {
            g.addProperty("extend", r.p("extend"));
        }
        g = r.store.insert("chatGroups", g);
        JsonObject from = r.store.get("users", creator);
        for (String m : members) {
            if (!m.equals(creator)) {
                notifyUser(r, m, 206, from, g, Store.str(from, "name") + "邀请你加入了群聊");
            }
        }
        r.msg = "创建成功";
        return null;
    }

    /** A group as GroupDetailEntity reads it: members with status 2 (active). */
    static JsonObject groupWithMembers(Req r, JsonObject g) {
        JsonObject out = Routes.chatGroup(r, g);
        for (JsonElement u : out.getAsJsonArray("userlist")) {
            u.getAsJsonObject().addProperty("status", 2);
        }
        return out;
    }

    static JsonElement members(Req r, JsonObject g) {
        JsonArray out = new JsonArray();
        for (String m : uids(g)) {
            JsonObject u = r.store.get("users", m);
            if (u != null) {
                JsonObject o = Routes.userSimple(u);
                o.addProperty("mobile", Store.str(u, "mobile"));
                o.addProperty("status", 2);
                out.add(o);
            }
        }
        return out;
    }

    /** The rows of the asked page (page, pageSize rows, 20 by default), with its pageInfo; all
     * rows when no page is asked. */
    static JsonElement page(Req r, JsonElement all) {
        if (r.p("page") == null) {
            return all;
        }
        JsonArray rows = all.getAsJsonArray();
        int page = r.i("page", 1);
        int size = r.i("pageSize", 20);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        r.pageInfo = new JsonObject();
        r.pageInfo.addProperty("page", page);
        r.pageInfo.addProperty("pageSize", size);
        r.pageInfo.addProperty("total", rows.size());
        r.pageInfo.addProperty("totalPage", (rows.size() + size - 1) / size);
        return out;
    }

    /** Member rows as Gson fills TCUser: its fields mUserID, mName, mHead, mMobile, mStatus. */
    static JsonElement gsonUsers(JsonElement members) {
        JsonArray out = new JsonArray();
        for (JsonElement e : members.getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = new JsonObject();
            u.addProperty("mUserID", Store.str(m, "uid"));
            u.addProperty("mName", Store.str(m, "nickname"));
            u.addProperty("mHead", Store.str(m, "headsmall"));
            u.addProperty("mMobile", Store.str(m, "mobile"));
            u.addProperty("mStatus", m.get("status").getAsInt());
            out.add(u);
        }
        return out;
    }

    static JsonElement searchGroups(Req r) {
        String text = r.need("search");
        JsonArray out = new JsonArray();
        for (JsonObject g : r.store.list("chatGroups")) {
            if (String.valueOf(Store.str(g, "name")).contains(text) || text.equals(Store.str(g, "id"))) {
                out.add(Routes.chatGroup(r, g));
            }
        }
        return out;
    }

    static JsonElement groupSetting(Req r, String field) {
        String uid = r.need("uid");
        String groupId = r.need("groupid");
        int value = Integer.parseInt(r.need(field));
        group(r, groupId);
        JsonObject set = r.store.first("groupSettings", "groupId", groupId, "uid", uid);
        if (set == null) {
            set = new JsonObject();
            set.addProperty("groupId", groupId);
            set.addProperty("uid", uid);
            set.addProperty(field, value);
            r.store.insert("groupSettings", set);
        } else {
            JsonObject change = new JsonObject();
            change.addProperty(field, value);
            r.store.update("groupSettings", Store.str(set, "id"), change);
        }
        return null;
    }

    /** The creator changes name, description (and logo, by its file name); members get 10010. */
    static JsonElement editGroup(Req r) {
        JsonObject g = group(r, r.need("groupid"));
        onlyCreator(r, g);
        JsonObject change = new JsonObject();
        change.addProperty("name", r.need("name"));
        if (r.p("description") != null) {
            change.addProperty("description", r.p("description"));
        }
        if (r.p("pic") != null && !r.p("pic").isEmpty()) {
            change.addProperty("logosmall", r.p("pic"));
            change.addProperty("logolarge", r.p("pic"));
        }
        if (r.p("extend") != null) {
            change.addProperty("extend", r.p("extend"));
        }
        g = r.store.update("chatGroups", Store.str(g, "id"), change);
        JsonObject from = r.store.get("users", r.need("uid"));
        for (String m : uids(g)) {
            if (!m.equals(r.p("uid"))) {
                notifyUser(r, m, 10010, from, g, Routes.chatGroup(r, g.deepCopy()).toString());
            }
        }
        return null;
    }

    /** uid asks to join: the creator gets 202. */
    static JsonElement applyGroup(Req r) {
        String uid = r.need("uid");
        JsonObject g = group(r, r.need("groupid"));
        if (uids(g).contains(uid)) {
            throw new Fail(3, "已经是群成员");
        }
        r.store.deleteWhere("groupApplies", "groupId", Store.str(g, "id"), "uid", uid);
        JsonObject apply = new JsonObject();
        apply.addProperty("groupId", Store.str(g, "id"));
        apply.addProperty("uid", uid);
        r.store.insert("groupApplies", apply);
        JsonObject from = user(r, uid);
        notifyUser(r, Store.str(g, "uid"), 202, from, g, Store.str(from, "name") + "申请加入群" + Store.str(g, "name"));
        return null;
    }

    /** The creator (uid) answers the request of fuid: fuid joins (203) or not (204). */
    static JsonElement answerApply(Req r, boolean agree) {
        JsonObject g = group(r, r.need("groupid"));
        onlyCreator(r, g);
        String fuid = r.need("fuid");
        if (r.store.deleteWhere("groupApplies", "groupId", Store.str(g, "id"), "uid", fuid) == 0) {
            throw new Fail(1, "没有该入群申请");
        }
        if (agree) {
            List<String> members = uids(g);
            members.add(fuid);
            setUids(r, g, members);
        }
        JsonObject from = r.store.get("users", r.need("uid"));
        notifyUser(r, fuid, agree ? 203 : 204, from, g, "");
        return null;
    }

    /** uid invites the users in fuid (comma separated): each gets 205. */
    static JsonElement invite(Req r) {
        String uid = r.need("uid");
        JsonObject g = group(r, r.need("groupid"));
        if (!uids(g).contains(uid)) {
            throw new Fail(4, "不是群成员");
        }
        JsonObject from = user(r, uid);
        for (String f : r.need("fuid").split(",")) {
            if (f.isEmpty() || uids(g).contains(f) || r.store.get("users", f) == null) {
                continue;
            }
            r.store.deleteWhere("groupInvites", "groupId", Store.str(g, "id"), "uid", f);
            JsonObject inv = new JsonObject();
            inv.addProperty("groupId", Store.str(g, "id"));
            inv.addProperty("uid", f);
            inv.addProperty("inviter", uid);
            r.store.insert("groupInvites", inv);
            notifyUser(r, f, 205, from, g, Store.str(from, "name") + "邀请你加入群" + Store.str(g, "name"));
        }
        return null;
    }

    /** The invited user (uid) joins (the inviter gets 206) or declines (207). */
    static JsonElement answerInvite(Req r, boolean agree) {
        String uid = r.need("uid");
        JsonObject g = group(r, r.need("groupid"));
        JsonObject inv = r.store.first("groupInvites", "groupId", Store.str(g, "id"), "uid", uid);
        if (inv == null) {
            throw new Fail(1, "没有该入群邀请");
        }
        r.store.deleteWhere("groupInvites", "groupId", Store.str(g, "id"), "uid", uid);
        if (agree) {
            List<String> members = uids(g);
            members.add(uid);
            setUids(r, g, members);
        }
        notifyUser(r, Store.str(inv, "inviter"), agree ? 206 : 207, user(r, uid), g, "");
        return null;
    }

    static JsonElement joinByQr(Req r) {
        String uid = r.need("uid");
        JsonObject g = group(r, r.need("groupid"));
        user(r, uid);
        List<String> members = uids(g);
        if (members.contains(uid)) {
            throw new Fail(3, "已经是群成员");
        }
        members.add(uid);
        setUids(r, g, members);
        return new JsonPrimitive("加入成功");
    }

    /** A member leaves; the creator gets 209. The creator dissolves the group instead. */
    static JsonElement quitGroup(Req r) {
        String uid = r.need("uid");
        JsonObject g = group(r, r.need("groupid"));
        List<String> members = uids(g);
        if (!members.remove(uid)) {
            throw new Fail(4, "不是群成员");
        }
        if (uid.equals(Store.str(g, "uid"))) {
            throw new Fail(5, "群主不能退出群，请解散群");
        }
        setUids(r, g, members);
        notifyUser(r, Store.str(g, "uid"), 209, user(r, uid), g, "");
        return null;
    }

    static void deleteGroup(Req r, JsonObject g) {
        r.store.delete("chatGroups", Store.str(g, "id"));
        r.store.deleteWhere("groupSettings", "groupId", Store.str(g, "id"));
        JsonObject from = r.store.get("users", Store.str(g, "uid"));
        for (String m : uids(g)) {
            if (!m.equals(Store.str(g, "uid"))) {
                notifyUser(r, m, 210, from, g, "");
            }
        }
    }

    /** The creator removes the users in fuid: they get 208, the remaining members 211. */
    static JsonElement kick(Req r) {
        JsonObject g = group(r, r.need("groupid"));
        onlyCreator(r, g);
        List<String> members = uids(g);
        List<String> gone = new ArrayList<>();
        for (String f : r.need("fuid").split(",")) {
            if (!f.equals(Store.str(g, "uid")) && members.remove(f)) {
                gone.add(f);
            }
        }
        if (gone.isEmpty()) {
            throw new Fail(4, "不是群成员");
        }
        setUids(r, g, members);
        JsonObject from = r.store.get("users", r.need("uid"));
        for (String f : gone) {
            notifyUser(r, f, 208, from, g, "");
        }
        for (String m : members) {
            if (!m.equals(r.p("uid"))) {
                notifyUser(r, m, 211, from, g, "");
            }
        }
        return null;
    }

    // ---- notifications ----

    /** A notification for user to, as TCNotifyVo reads it: RoutesChat.notify keeps it in
     * "chatNotifies" and pushes it over XMPP. */
    static JsonObject notifyUser(Req r, String to, int type, JsonObject fromUser, JsonObject room, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("content", content);
        if (fromUser != null) {
            JsonObject u = Routes.userSimple(fromUser);
            u.addProperty("mobile", Store.str(fromUser, "mobile"));
            n.add("user", u);
        }
        if (room != null) {
            JsonObject g = room.deepCopy();
            g.remove("userlist");
            n.add("room", g);
        }
        return RoutesChat.notify(r.store, to, n);
    }
}
