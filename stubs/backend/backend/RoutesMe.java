/*
 * Stand-in for the app's back end (not the real server): the URLs of the Me tab: profile, records, settings, follows, collections, downloads.
 * The profile is the user's row in "users"; education, career and awards are rows of "educations",
 * "careers" and "awards" (userCode: their owner; the user's home page reads the same); follows and
 * collections are rows of "behaviors" (optype 4 follow, 2 collect; relatedType 8 user, 7 enterprise,
 * 1 project), written by /changedig/behav/addBehva; feedback goes to "feedbacks"; the files the app
 * downloads are served from "downloadFiles" (path: the URL path, content: the text of the file).
 */
package backend;

import static backend.Q.from;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class RoutesMe {
    private RoutesMe() {
    }

    static void table(BackendServer t) {
        // ---- profile (UserInfo, MessagesEntity) ----
        t.app("/ucenter/user/getUserDetail", "userDetail", from("users").eq("code", "userCode").one().map(RoutesMe::withImg));
        t.app("/ucenter/user/savePersonalInfo", null, r -> {
            JsonObject u = r.store.get("users", r.need("userCode"));
            if (u == null) {
                throw new Fail("用户不存在");
            }
            JsonObject changes = r.p.deepCopy();
            changes.remove("userCode");
            if (changes.has("address")) {
                changes.add("cityName", changes.get("address"));
            }
            r.store.update("users", r.p("userCode"), changes);
            return null;
        });

        // ---- education, career, awards (EducationData, CareerData, AwardData) ----
        t.app("/ucenter/education/getUserEducations", "userEducations", from("educations").eq("userCode"));
        t.app("/ucenter/education/saveUserEducation", null, r -> {
            r.need("userCode");
            Q.save("educations", "id").run(r);
            return null;
        });
        t.app("/ucenter/education/delUserEducation", null, r -> owned(r, "educations"));
        t.app("/ucenter/experience/getUserExperienceList", "experienceList", from("careers").eq("userCode"));
        t.app("/ucenter/experience/deleteUserExperience", null, r -> owned(r, "careers"));
        t.app("/ucenter/award/getAwardList", "userAwardList", from("awards").eq("userCode"));
        t.app("/ucenter/award/deleteUserAward", null, r -> owned(r, "awards"));

        // ---- settings ----
        t.app("/ucenter/user/modifyPwd", null, RoutesMe::modifyPassword);
        t.app("/ucenter/sys/feedback", null, r -> {
            JsonObject row = r.p.deepCopy();
            if (r.user != null) {
                row.addProperty("signedIn", r.user);
            }
            r.store.insert("feedbacks", row);
            return null;
        });
        t.app("/ucenter/sys/bindMobile", null, RoutesMe::bindMobile);

        // ---- follows (FocusUserData, EnterpriseData, ProjectData) ----
        t.app("/changedig/user/focus/focusUserList", "page", r -> page(r, followed(r, "8", "users")));
        t.app("/changedig/user/focus/focusEnterpriseList", "page", r -> page(r, followed(r, "7", "enterprises")));
        t.app("/changedig/user/focus/focusProjectList", "page", r -> page(r, followed(r, "1", "creations")));

        // ---- collections (CollectionData, NewsCollection, CollectionActivityData) ----
        t.app("/changedig/user/collect/collectList", "page", r -> page(r, collected(r, r.need("relatedType"), "creations")));
        t.app("/changedig/user/collect/collectNewsList", "page", r -> page(r, collected(r, "4", "news")));
        t.app("/activity/Collection/Applist", "page", RoutesMe::eventCollections);

        // ---- downloads: the bytes of a stored file ----
        t.raw("/files/", r -> {
            JsonObject f = r.store.first("downloadFiles", "path", r.path);
            return f == null ? null : String.valueOf(Store.str(f, "content")).getBytes(StandardCharsets.UTF_8);
        });
    }

    private static JsonObject withImg(Req r, JsonObject u) {
        u.addProperty("userImg", Store.str(u, "graphicUrl"));
        return u;
    }

    /** Deletes the row id of the user userCode. */
    private static JsonElement owned(Req r, String coll) {
        JsonObject row = r.store.get(coll, r.need("id"));
        if (row == null || !r.need("userCode").equals(Store.str(row, "userCode"))) {
            throw new Fail("数据不存在");
        }
        r.store.delete(coll, r.p("id"));
        return null;
    }

    /** The signed-in user's password becomes newPassword when oldPassword is the present one. */
    private static JsonElement modifyPassword(Req r) {
        if (r.user == null) {
            throw new Fail("请先登录");
        }
        JsonObject u = r.store.get("users", r.user);
        if (u == null || !String.valueOf(Store.str(u, "password")).equals(r.p("oldPassword"))) {
            throw new Fail("原密码错误");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("password", r.need("newPassword"));
        r.store.update("users", r.user, changes);
        r.msg = "修改密码成功";
        return null;
    }

    /** Binds mobile to the user when the code sent to it (in "validCodes") is given. */
    private static JsonElement bindMobile(Req r) {
        String mobile = r.need("mobile");
        String user = r.p("userCode") != null ? r.p("userCode") : r.user;
        if (user == null || r.store.get("users", user) == null) {
            throw new Fail("用户不存在");
        }
        JsonObject other = Routes.user(r, mobile);
        if (other != null && !user.equals(Store.str(other, "code"))) {
            throw new Fail("该手机号已注册");
        }
        if (r.store.first("validCodes", "mobile", mobile, "validCode", String.valueOf(r.p("validCode"))) == null) {
            throw new Fail("验证码错误");
        }
        r.store.deleteWhere("validCodes", "mobile", mobile);
        JsonObject changes = new JsonObject();
        changes.addProperty("mobile", mobile);
        r.store.update("users", user, changes);
        return null;
    }

    /** The rows of coll (by code or id) the user userCode (or the signed-in user) follows, newest first. */
    private static List<JsonObject> followed(Req r, String relatedType, String coll) {
        String me = r.p("userCode") != null ? r.p("userCode") : r.user;
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> follows = r.store.where("behaviors", "userCode", String.valueOf(me), "relatedType", relatedType, "optype", "4");
        for (int i = follows.size() - 1; i >= 0; i--) {
            String code = Store.str(follows.get(i), "relatedCode");
            JsonObject row = r.store.get(coll, code);
            if (row == null) {
                row = r.store.first(coll, "code", code);
            }
            if (row != null) {
                row.remove("password");
                row.addProperty("userImg", Store.str(row, "graphicUrl"));
                out.add(row);
            }
        }
        return out;
    }

    /** The rows of coll the user collected (behaviors optype 2 of relatedType), newest first. */
    private static List<JsonObject> collected(Req r, String relatedType, String coll) {
        String me = r.p("userCode") != null ? r.p("userCode") : r.user;
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> marks = r.store.where("behaviors", "userCode", String.valueOf(me), "relatedType", relatedType, "optype", "2");
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject row = r.store.first(coll, "code", Store.str(marks.get(i), "relatedCode"));
            if (row != null) {
                row.addProperty("relatedType", relatedType);
                out.add(row);
            }
        }
        return out;
    }

    /** Page (pageIndex from 1, pageStep) of the events, products or reports (ColumnType 0, 1, 2)
     * the signed-in user collected (operationType 0 in "eventOperations"), newest first. */
    private static JsonElement eventCollections(Req r) {
        String type = r.need("ColumnType");
        String coll = "1".equals(type) ? "products" : "2".equals(type) ? "reports" : "activities";
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> marks = r.store.where("eventOperations", "userCode", String.valueOf(r.user), "columnType", type, "operationType", "0");
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject row = r.store.first(coll, "code", Store.str(marks.get(i), "relatedCode"));
            if (row != null) {
                JsonObject o = new JsonObject();
                o.addProperty("relatedCode", Store.str(row, "code"));
                o.addProperty("relatedType", Integer.parseInt(type));
                o.addProperty("title", Store.str(row, Store.str(row, "theme") != null ? "theme" : "title"));
                o.addProperty("imgUrl", Store.str(row, "imgUrl"));
                o.addProperty("relatedUserCode", Store.str(row, "userCode"));
                o.addProperty("relatedUserName", Store.str(row, "userName"));
                o.addProperty("relatedUserImg", Store.str(row, "userImg"));
                o.addProperty("enterpriseCode", Store.str(row, "enterpriseCode"));
                o.addProperty("enterpriseName", Store.str(row, "enterpriseName"));
                out.add(o);
            }
        }
        int size = Math.max(1, r.i("pageStep", 10));
        int from = (Math.max(1, r.i("pageIndex", 1)) - 1) * size;
        JsonObject page = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject row : out.subList(Math.min(from, out.size()), Math.min(from + size, out.size()))) {
            list.add(row);
        }
        page.add("results", list);
        page.addProperty("totalRecord", out.size());
        return page;
    }

    private static JsonObject page(Req r, List<JsonObject> rows) {
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("results", list);
        page.addProperty("totalRecord", rows.size());
        return page;
    }
}
