/*
 * Stand-in for the app's back end (not the real server): the URLs of open innovation: projects, stories, papers, patents, comments.
 * Projects, papers and patents are rows of "creations" (typeCode 1, 2, 3, as the home page reads
 * them), stories rows of "stories", comments and replies rows of "comments", likes, follows and
 * collections rows of "behaviors"; counts and states are computed from those rows.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class RoutesInnovation {
    private RoutesInnovation() {
    }

    static void table(BackendServer t) {
        // ---- publishing (MessagesEntity) ----
        for (String[] k : new String[][]{{"project", "Project", "1", "项目"}, {"paper", "Paper", "2", "论文"}, {"patent", "Patent", "3", "专利"}}) {
            String base = "/changedig/" + k[0] + "/";
            t.app(base + "add" + k[1], null, publish(k[2], k[3], false));
            t.app(base + "update" + k[1], null, publish(k[2], k[3], false));
            t.app(base + "addDraft" + k[1], null, publish(k[2], k[3], true));
            t.app(base + "updateDraft" + k[1], null, publish(k[2], k[3], true));
            t.app(base + "del" + k[1], null, r -> deleteOwn(r, "creations"));
            // MyProjectsData, MyPapersData, MyPatentsData
            t.app(base + "shareList", "page", shared("creations", k[2]));
        }
        // details (ProjectDetailsData, PaperDetailData, PatentDetailData)
        t.app("/changedig/project/queryDetailApp", "project", r -> detail(r, "creations", "1"));
        t.app("/changedig/paper/queryDetailApp", "paper", r -> detail(r, "creations", "2"));
        t.app("/changedig/patent/queryDetailApp", "patent", r -> detail(r, "creations", "3"));

        // ---- lists (OpenCreationLatestData, OpenCreationRecommendData, SearchInnovationResultData) ----
        t.app("/changedig/project/rencentList", "page", page(r -> visible(r, "creations", r.p("relatedType"))));
        t.app("/changedig/project/findRecommends", null, r -> recommends(r, r.p("typeCode")));
        // a project's 推荐 tab (ProjectDetailRecommendListFragment2): projects only
        t.app("/changedig/project/projectRecomd", null, r -> recommends(r, "1"));
        t.app("/changedig/project/search", "page", page(RoutesInnovation::search));
        // ClassifyData
        t.app("/changedig/project/classify/listByParent", "classifyList", from("classifies"));

        // ---- stories (OpenCreationStoryData, StoryDetailData, StoryData, MyProjectsData) ----
        t.app("/changedig/project/story/addStory", null, RoutesInnovation::addStory);
        t.app("/changedig/project/story/delStory", null, r -> deleteOwn(r, "stories"));
        t.app("/changedig/project/story/homeList", "page", page(r -> visible(r, "stories", null)));
        t.app("/changedig/project/story/storyList", "page", page(r -> rows(r, from("stories").eq("projectCode").newest())));
        t.app("/changedig/project/story/shareList", "page", shared("stories", null));
        t.app("/changedig/project/story/queryDetailApp", "projectStory", r -> detail(r, "stories", null));
        t.app("/changedig/project/story/projectListApp", "page", page(r -> rows(r, from("creations").is("typeCode", "1")
                .eq("userCode").eq("pubRole").newest())));

        // ---- likes, follows, collections (MessagesEntity) ----
        t.app("/changedig/behav/addBehva", null, r -> behave(r, true));
        t.app("/changedig/behav/delBehva", null, r -> behave(r, false));

        // ---- comments (CommentListData, ReplyListData, CommentRequestData) ----
        t.app("/changedig/comment/commentList", "page", page(r -> rows(r, from("comments").eq("relatedCode").eq("relatedType")
                .is("replyFirstcode", "").newest())));
        t.app("/changedig/comment/replyList", "commentchildlist", r -> shapeAll(r, from("comments").eq("replyFirstcode").rows(r)));
        t.app("/changedig/comment/addComment", "comment", RoutesInnovation::addComment);
        t.app("/changedig/comment/delComment", null, RoutesInnovation::deleteComment);
    }

    // ---- publishing ----

    /** Adds (no "code" sent) or changes (the publisher's own row) a project, paper or patent. */
    private static Op publish(final String typeCode, final String typeName, final boolean draft) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                String user = r.need("userCode");
                JsonObject row = r.p.deepCopy();
                row.remove("code");
                row.addProperty("draft", draft);
                String code = r.p("code");
                if (code != null && !code.isEmpty()) {
                    JsonObject old = r.store.get("creations", code);
                    if (old == null || !user.equals(Store.str(old, "userCode"))) {
                        throw new Fail("数据不存在");
                    }
                    // a changed publication goes back to the check (1 checking, 2 passed, 3 refused)
                    row.addProperty("checkState", 1);
                    r.store.update("creations", code, row);
                    r.msg = "修改成功";
                    return null;
                }
                r.need("name");
                row.addProperty("code", "c" + r.store.newId());
                row.addProperty("typeCode", Integer.parseInt(typeCode));
                row.addProperty("typeName", typeName);
                row.addProperty("timeFormat", now());
                row.addProperty("checkState", 1);
                r.store.insert("creations", row);
                r.msg = "发布成功";
                return null;
            }
        };
    }

    private static JsonElement addStory(Req r) {
        r.need("userCode");
        r.need("projectCode");
        JsonObject row = r.p.deepCopy();
        row.addProperty("code", "s" + r.store.newId());
        row.addProperty("timeFormat", now());
        JsonObject project = r.store.get("creations", r.p("projectCode"));
        if (project != null) {
            row.addProperty("projectName", Store.str(project, "name"));
        }
        r.store.insert("stories", row);
        r.msg = "发布成功";
        return null;
    }

    /** Deletes the row named by "code" when "userCode" published it. */
    private static JsonElement deleteOwn(Req r, String coll) {
        JsonObject row = r.store.get(coll, r.need("code"));
        if (row == null || !r.need("userCode").equals(Store.str(row, "userCode"))) {
            throw new Fail("数据不存在");
        }
        r.store.delete(coll, r.p("code"));
        r.msg = "删除成功";
        return null;
    }

    // ---- reading ----

    /** A detail: the row named by "code" (of the given typeCode), counted as read once more. */
    private static JsonElement detail(Req r, String coll, String typeCode) {
        JsonObject row = r.store.get(coll, r.need("code"));
        if (row == null || (typeCode != null && !typeCode.equals(Store.str(row, "typeCode")))) {
            throw new Fail("数据不存在");
        }
        JsonObject reads = new JsonObject();
        reads.addProperty("readCount", num(row, "readCount") + 1);
        return shape(r, r.store.update(coll, Store.str(row, "code"), reads));
    }

    /** The published (not draft) rows the current enterprise sees: its own, and on the platform
     * ("1") all rows published to the whole platform; typeCode filters by kind when sent (0 or empty: all). */
    private static List<JsonObject> visible(Req r, String coll, String typeCode) {
        String ent = r.p("enterpriseCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : from(coll).newest().rows(r)) {
            if ("true".equals(Store.str(row, "draft"))
                    || (typeCode != null && !typeCode.isEmpty() && !"0".equals(typeCode) && !typeCode.equals(Store.str(row, "typeCode")))) {
                continue;
            }
            String rowEnt = Store.str(row, "enterpriseCode");
            if (ent == null || ent.isEmpty() || ent.equals(rowEnt)
                    || ("1".equals(ent) && !"0".equals(Store.str(row, "pubRange")))) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<JsonObject> rows(Req r, Q q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : q.rows(r)) {
            if (!"true".equals(Store.str(row, "draft"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Search by name or content (qtext); relatedType (typeShow) 0 is every kind but stories, 11
     * the stories (a story's name is its text). */
    private static List<JsonObject> search(Req r) {
        String type = r.p("relatedType");
        boolean stories = "11".equals(type);
        List<JsonObject> out = new ArrayList<>();
        String text = r.p("qtext") == null ? "" : r.p("qtext");
        for (JsonObject row : visible(r, stories ? "stories" : "creations", stories || "0".equals(type) || type == null || type.isEmpty() ? null : type)) {
            if (stories) {
                row.addProperty("name", Store.str(row, "content"));
            }
            if (String.valueOf(Store.str(row, "name")).contains(text) || String.valueOf(Store.str(row, "content")).contains(text)) {
                out.add(row);
            }
        }
        return out;
    }

    /** A user's (or, for pubRole 1, an enterprise's) own rows, drafts included. */
    private static Op shared(final String coll, final String typeCode) {
        return page(new Rows() {
            @Override
            public List<JsonObject> rows(Req r) {
                String user = r.p("userCode");
                String role = r.p("pubRole");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject row : from(coll).eq("pubRange").newest().rows(r)) {
                    if (typeCode != null && !typeCode.equals(Store.str(row, "typeCode"))) {
                        continue;
                    }
                    if ("1".equals(role)) {
                        if ("1".equals(Store.str(row, "pubRole")) && String.valueOf(r.p("enterpriseCode")).equals(Store.str(row, "enterpriseCode"))
                                && (user == null || user.isEmpty() || "0".equals(user) || user.equals(Store.str(row, "userCode")))) {
                            out.add(row);
                        }
                    } else if (user != null && user.equals(Store.str(row, "userCode"))
                            && (role == null || role.isEmpty() || "0".equals(role) || role.equals(Store.str(row, "pubRole")))) {
                        out.add(row);
                    }
                }
                return out;
            }
        });
    }

    /** OpenCreationRecommendData: the most liked rows first, of the given type (0 all), fromRange ("0" all,
     * "1" the whole platform, else an enterprise), pubRole (0 all) and projectCode (leave out that
     * project) as sent; optype 0 (first page) and 7 (pull down) start from the top, 8 (pull up) goes
     * on from offset (the index to go on from). */
    private static JsonElement recommends(Req r, String type) {
        String range = r.p("fromRange");
        String role = r.p("pubRole");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : visible(r, "creations", type == null || "0".equals(type) || type.isEmpty() ? null : type)) {
            if (row.get("code").getAsString().equals(r.p("projectCode"))
                    || (range != null && !range.isEmpty() && !"0".equals(range)
                    && !("1".equals(range) ? !"0".equals(Store.str(row, "pubRange")) : range.equals(Store.str(row, "enterpriseCode"))))
                    || (role != null && !role.isEmpty() && !"0".equals(role) && !role.equals(Store.str(row, "pubRole")))) {
                continue;
            }
            rows.add(shape(r, row));
        }
        rows.sort((a, b) -> Integer.compare(num(b, "likeCount"), num(a, "likeCount")));
        int from = "8".equals(r.p("optype")) ? Math.max(0, r.i("offset", 0)) : 0;
        int size = Math.max(1, r.i("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        JsonObject offset = new JsonObject();
        offset.addProperty("first", "0");
        offset.addProperty("last", String.valueOf(from + list.size()));
        JsonObject out = new JsonObject();
        out.add("recommendList", list);
        out.addProperty("hasMore", from + list.size() < rows.size());
        out.add("offset", offset);
        return out;
    }

    // ---- likes, follows, collections ----

    /** Adds or removes the user's behaviour (optype 1 like, 4 follow...) on a related row. */
    private static JsonElement behave(Req r, boolean add) {
        String[] key = {"userCode", r.need("userCode"), "relatedCode", r.need("relatedCode"),
                "relatedType", r.need("relatedType"), "optype", r.need("optype")};
        boolean there = r.store.first("behaviors", key) != null;
        if (add && there) {
            throw new Fail("已经操作过了");
        }
        if (!add && !there) {
            throw new Fail("数据不存在");
        }
        if (add) {
            JsonObject row = new JsonObject();
            for (int i = 0; i < key.length; i += 2) {
                row.addProperty(key[i], key[i + 1]);
            }
            r.store.insert("behaviors", row);
        } else {
            r.store.deleteWhere("behaviors", key);
        }
        return new JsonPrimitive(true);
    }

    // ---- comments ----

    /** A comment (replyFirstcode empty) or a reply (to the first comment replyFirstcode, answering
     * the comment replyCode); answers the stored comment. */
    private static JsonElement addComment(Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("code", "m" + r.store.newId());
        row.addProperty("userCode", r.need("userCode"));
        row.addProperty("relatedCode", r.need("relatedCode"));
        row.addProperty("relatedType", r.need("relatedType"));
        row.addProperty("relatedtype", r.i("relatedType", 0));
        row.addProperty("content", r.need("content"));
        String first = r.p("replyFirstcode") == null ? "" : r.p("replyFirstcode");
        row.addProperty("replyFirstcode", first);
        JsonObject to = r.p("replyCode") == null ? null : r.store.get("comments", r.p("replyCode"));
        if (!first.isEmpty() && r.store.get("comments", first) == null) {
            throw new Fail("评论不存在");
        }
        // a reply to the first comment itself names no one
        if (to != null && !first.equals(Store.str(to, "code"))) {
            row.addProperty("replyUserCode", Store.str(to, "userCode"));
        }
        row.addProperty("timeFormat", now());
        row.addProperty("commentTime", System.currentTimeMillis());
        r.msg = "评论成功";
        return shape(r, r.store.insert("comments", row));
    }

    /** Deletes one's own comment (with its replies) or reply. */
    private static JsonElement deleteComment(Req r) {
        JsonObject row = r.store.get("comments", r.need("code"));
        if (row == null) {
            throw new Fail("数据不存在");
        }
        r.store.delete("comments", r.p("code"));
        r.store.deleteWhere("comments", "replyFirstcode", r.p("code"));
        r.msg = "删除成功";
        return null;
    }

    // ---- shapes ----

    /** The rows as one page of entity.base.Page (pageNum from 1, pageSize default 10). */
    interface Rows {
        List<JsonObject> rows(Req r);
    }

    private static Op page(final Rows rows) {
        return new Op() {
            @Override
            public JsonElement run(Req r) {
                List<JsonObject> all = rows.rows(r);
                int size = Math.max(1, r.i("pageSize", 10));
                int from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
                JsonObject page = new JsonObject();
                page.add("results", shapeAll(r, all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
                page.addProperty("totalRecord", all.size());
                return page;
            }
        };
    }

    private static JsonArray shapeAll(Req r, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(shape(r, row));
        }
        return a;
    }

    /** Adds the computed fields: publisher, enterprise, counts and the asking user's states. */
    static JsonObject shape(Req r, JsonObject row) {
        String code = Store.str(row, "code");
        String me = r.p("userCode");
        JsonObject u = r.store.get("users", Store.str(row, "userCode"));
        if (u != null) {
            row.addProperty("userName", Store.str(u, "name"));
            row.addProperty("userImg", Store.str(u, "graphicUrl"));
        }
        JsonObject e = r.store.get("enterprises", Store.str(row, "enterpriseCode"));
        if (e != null) {
            row.addProperty("enterpriseName", Store.str(e, "name"));
            row.addProperty("enterpriseHead", Store.str(e, "head"));
            row.addProperty("enterpriseDescription", Store.str(e, "description"));
        }
        if (row.has("replyUserCode")) {
            JsonObject to = r.store.get("users", Store.str(row, "replyUserCode"));
            row.addProperty("replyUserName", to == null ? "" : Store.str(to, "name"));
        }
        row.addProperty("likeCount", num(row, "likeCount") + r.store.where("behaviors", "relatedCode", code, "optype", "1").size());
        row.addProperty("likeState", me != null && r.store.first("behaviors", "relatedCode", code, "optype", "1", "userCode", me) != null ? 1 : 0);
        row.addProperty("focusState", me != null && r.store.first("behaviors", "relatedCode", code, "optype", "4", "userCode", me) != null ? 1 : 0);
        row.addProperty("collectState", me != null && r.store.first("behaviors", "relatedCode", code, "optype", "2", "userCode", me) != null ? 1 : 0);
        if (row.has("replyFirstcode")) {
            List<JsonObject> replies = "".equals(Store.str(row, "replyFirstcode")) ? r.store.where("comments", "replyFirstcode", code) : new ArrayList<JsonObject>();
            row.addProperty("replyCount", replies.size());
            JsonArray list = new JsonArray();
            for (JsonObject reply : replies) {
                list.add(shape(r, reply));
            }
            row.add("replyList", list);
        } else {
            row.addProperty("commentCount", num(row, "commentCount") + r.store.where("comments", "relatedCode", code).size());
        }
        return row;
    }

    private static int num(JsonObject row, String field) {
        try {
            return Integer.parseInt(String.valueOf(Store.str(row, field)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
