/*
 * Exercises comments on a project's details screen. One helper seeds a project owned by u1003,
 * signs in with the given mobile and opens the details. Another finds a comment row in the comment
 * tab's list. To find a row it lays out and draws the whole window on each poll, because the tab
 * pager only scrolls to its page as frames are drawn. The list is read only once the pager has
 * settled. The tests compare what the rows show with the comments and behaviors rows in the
 * backend store. The static bitmap is shared by all draws.
 */
package com.dravenex.kejibeidou.ui.application;

import static com.dravenex.kejibeidou.ui.application.ProjectTest.layout;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.application.comment.adapter.CommentRecyclerAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Comments on a project's details: comment, reply, like, delete one's own. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** A project of 王五's, and its details opened as the lists open them. */
    private static ProjectDetailsActivity projectDetails(String mobile) throws Exception {
        // Signs in with the given mobile in enterprise 1 through the shared ProjectTest helper.
        ProjectTest.signIn(mobile, "1");
        JsonObject p = new JsonObject();
        // nanoTime gives each run a fresh project code, so comments from earlier runs do not land
        // on this project.
        p.addProperty("code", "c" + System.nanoTime());
        p.addProperty("typeCode", 1);
        p.addProperty("name", "高精度授时");
        p.addProperty("content", "<p>授时</p>");
        // The project's owner is u1003, not the signed-in user.
        p.addProperty("userCode", "u1003");
        p.addProperty("enterpriseCode", "1");
        AndroidHost.backend().store().insert("creations", p);
        // The details screen is launched directly, with the project code as the extra that the
        // lists also pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class)
                .putExtra("project_detail_code", p.get("code").getAsString());
        final ProjectDetailsActivity details = AndroidHost.launch(ProjectDetailsActivity.class, intent);
        // the screen is drawn (its tab pages made) before the user taps
        AndroidHost.waitFor(5000, () -> "高精度授时".equals(((TextView) details.findViewById(R.id.tv_details_title)).getText().toString())
                && ((ViewGroup) details.findViewById(R.id.main_vp_container)).getChildCount() > 0);
        return details;
    }

    /** The comment row (of the comment tab's list) that shows the text, once it is there. */
    private static View row(final ProjectDetailsActivity details, final String text) throws Exception {
        return AndroidHost.waitFor(5000, new Callable<View>() {
            @Override
            public View call() {
                // Each poll lays out and draws the whole window once, which moves the pager's
                // scroll on by one frame.
                View root = details.getWindow().getDecorView();
                layout(root);
                frame(root);
                ViewPager pager = (ViewPager) details.findViewById(R.id.main_vp_container);
                // While the pager is mid-scroll, scrollX differs from page index times width. For
                // example, page 1 of a 1080-wide pager settles at scrollX 1080. Until then the
                // rows are not read.
                if (pager.getScrollX() != pager.getCurrentItem() * pager.getWidth()) {
                    return null;
                }
                // The comment list is found anywhere under the window by its adapter type, not by
                // id.
                RecyclerView list = find(root);
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    // Returns the first row whose texts contain the wanted text; the trailing null
                    // makes the wait poll again.
                    if (texts(list.getChildAt(i)).contains(text)) {
                        return list.getChildAt(i);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Reused across frames and reallocated only when the window's size changes, so frequent
     * polling does not create a bitmap each time.
     */
    private static Bitmap screen;

    /** Draws a frame of the window, as the screen does: the tab pages' scrolling moves on with each frame. */
    private static void frame(View root) {
        if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight()) {
            screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(screen));
    }

    /**
     * Depth-first search for the first RecyclerView backed by a CommentRecyclerAdapter; returns
     * null when none is under v.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CommentRecyclerAdapter) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static void send(ProjectDetailsActivity details, String text) {
        // The input bar must already be showing, so the caller must tap a comment or reply button
        // before sending.
        assertEquals(View.VISIBLE, details.findViewById(R.id.edit_textbody).getVisibility());
        ((EditText) AndroidHost.visible(details.findViewById(R.id.circleEt))).setText(text);
        AndroidHost.tap(details.findViewById(R.id.sendTv));
    }

    @Test
    public void commentReplyAndLikeOnAProject() throws Exception {
        final ProjectDetailsActivity details = projectDetails("13800000001");
        // The nanoTime suffix makes the comment unique, so both the row lookup and the store
        // lookup match only this run's comment.
        String comment = "定位精度如何" + System.nanoTime();
        AndroidHost.tap(details.findViewById(R.id.iv_add_comment));
        send(details, comment);
        View row = row(details, comment);
        assertTrue(texts(row), texts(row).contains("张三"));
        final JsonObject stored = AndroidHost.backend().store().first("comments", "content", comment);
        // The stored comment belongs to u1001, the user signed in with this mobile.
        assertEquals("u1001", stored.get("userCode").getAsString());

        // a reply to it, shown under it
        AndroidHost.tap(row.findViewById(R.id.iv_comment));
        send(details, "补充一下");
        // The reply shows inside its parent's row as name, colon, text, and the parent's reply
        // count becomes 1.
        row = row(details, "张三：补充一下");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_comment_count)).getText().toString());
        // The stored reply points back at the parent comment's code through replyFirstcode.
        assertEquals(stored.get("code").getAsString(),
                AndroidHost.backend().store().first("comments", "content", "补充一下", "replyFirstcode", stored.get("code").getAsString())
                        .get("replyFirstcode").getAsString());

        // like it, and take the like back
        AndroidHost.tap(row.findViewById(R.id.iv_like));
        // The toast confirms the server took the like before the count and store are checked.
        AndroidHost.waitFor(5000, () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again because the list may be rebuilt after the like.
        row = row(details, comment);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_lick_count)).getText().toString());
        // Exactly one behavior with optype 1 exists for this comment after one like.
        assertEquals(1, AndroidHost.backend().store().where("behaviors", "relatedCode", stored.get("code").getAsString(), "optype", "1").size());
        AndroidHost.tap(row.findViewById(R.id.iv_like));
        AndroidHost.waitFor(5000, () -> "点赞取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", ((TextView) row(details, comment).findViewById(R.id.tv_lick_count)).getText().toString());
        // After the like is taken back, no behavior of any optype remains for the comment.
        assertTrue(AndroidHost.backend().store().where("behaviors", "relatedCode", stored.get("code").getAsString()).isEmpty());
    }

    @Test
    public void onlyOnesOwnCommentCanBeDeleted() throws Exception {
        final ProjectDetailsActivity details = projectDetails("13800000002");
        String code = details.getIntent().getStringExtra("project_detail_code");
        JsonObject other = new JsonObject();
        // A comment by u1003 is inserted straight into the store, so it reaches the list only by
        // loading from the server.
        other.addProperty("code", "m" + System.nanoTime());
        other.addProperty("userCode", "u1003");
        other.addProperty("relatedCode", code);
        other.addProperty("relatedType", "1");
        // The related type is set under two keys, as a string and under the lowercase key as a
        // number.
        other.addProperty("relatedtype", 1);
        // An empty replyFirstcode, unlike the reply above, leaves the comment without a parent.
        other.addProperty("replyFirstcode", "");
        other.addProperty("content", "王五的评论");
        AndroidHost.backend().store().insert("comments", other);
        AndroidHost.tap(details.findViewById(R.id.iv_add_comment));
        send(details, "李四的评论");
        // The delete control is hidden on a comment the signed-in user did not write.
        assertEquals(View.GONE, row(details, "王五的评论").findViewById(R.id.tv_delete).getVisibility());

        AndroidHost.tap(row(details, "李四的评论").findViewById(R.id.tv_delete));
        // Deletion goes ahead only after the dialog's confirm button is tapped.
        AndroidHost.tapInDialog("确定");
        AndroidHost.waitFor(5000, () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AndroidHost.backend().store().first("comments", "relatedCode", code, "content", "李四的评论"));
        // the list is loaded again without it
        assertTrue(AndroidHost.waitFor(5000, () -> { layout(details.getWindow().getDecorView());
            String shown = texts(find(details.getWindow().getDecorView()));
            return shown.contains("王五的评论") && !shown.contains("李四的评论"); }));
    }
}
