/*
 * Exercises the story details screen against the backend reached through AndroidHost. The first
 * test inserts a story row straight into the store and finds it on page 3 of the creations screen
 * through ProjectTest's page and row helpers. It then likes and comments on the story, checking
 * both the screen and the rows the backend wrote. The second test opens two details screens in
 * turn through openStory and checks that the author tap on the first still targets that story's
 * own author. System.nanoTime suffixes keep each story's code and content distinct from rows that
 * earlier tests left in the shared store.
 */
package com.dravenex.kejibeidou.ui.application;

import static com.dravenex.kejibeidou.ui.application.ProjectTest.layout;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.page;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A story's details, from the story tab: like it and comment on it. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    @Test
    public void aStoryFromTheStoryTabIsLikedAndCommented() throws Exception {
        // Brings the backend up before the story is inserted into its store.
        AndroidHost.backend();
        // The unique content is what both the list row lookup and the details wait match on, so
        // neither can pick up another test's story.
        String content = "外场测试顺利" + System.nanoTime();
        JsonObject story = new JsonObject();
        story.addProperty("code", "s" + System.nanoTime());
        story.addProperty("userCode", "u1003");
        story.addProperty("enterpriseCode", "1");
        story.addProperty("projectCode", "c1");
        story.addProperty("projectName", "城市级高精度定位服务平台");
        story.addProperty("content", content);
        AndroidHost.backend().store().insert("stories", story);
        String code = story.get("code").getAsString();

        // The user signed in with this mobile is not the story's author; the like row is looked up
        // below under u1002, that user's code.
        OpenCreationActivity open = ProjectTest.openCreation("13800000002");
        ListView stories = page(open, 3, content);
        AndroidHost.tapRow(stories, ProjectTest.row(stories, content));
        final StoryDetailsActivity details = (StoryDetailsActivity) AndroidHost.next(5000);
        // The details load asynchronously, so the wait on the content comes before the field
        // assertions.
        AndroidHost.waitFor(5000, () -> content.equals(((TextView) details.findViewById(R.id.tv_story_content)).getText().toString()));
        assertEquals(content, ((TextView) details.findViewById(R.id.tv_story_content)).getText().toString());
        // The label is the projectName stored on the story, behind the screen's own prefix.
        assertEquals("相关项目:城市级高精度定位服务平台", ((TextView) details.findViewById(R.id.tv_stoty_of_project)).getText().toString());
        assertEquals("王五", ((TextView) details.findViewById(R.id.tv_user_name)).getText().toString());

        AndroidHost.tap(details.findViewById(R.id.iv_add_like));
        AndroidHost.waitFor(5000, () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // One like gives a count of 1, so the fresh story starts at zero; the behavior row for the
        // liker carries relatedType 11, the same type the comment row is checked for below.
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_lick_count)).getText().toString());
        assertEquals("11", AndroidHost.backend().store().first("behaviors", "relatedCode", code, "userCode", "u1002").get("relatedType").getAsString());

        // The comment box is typed into only after the comment icon is tapped.
        AndroidHost.tap(details.findViewById(R.id.iv_add_comment));
        ((EditText) AndroidHost.visible(details.findViewById(R.id.circleEt))).setText("恭喜");
        AndroidHost.tap(details.findViewById(R.id.sendTv));
        AndroidHost.waitFor(5000, () -> "评论(1)".equals(((TextView) details.findViewById(R.id.tv_comment_list_count)).getText().toString()));
        assertEquals("评论(1)", ((TextView) details.findViewById(R.id.tv_comment_list_count)).getText().toString());
        View list = details.findViewById(R.id.lv_comment);
        // Forces a layout pass over the window so the comment list's rows exist before texts
        // collects their strings.
        layout(details.getWindow().getDecorView());
        assertTrue(texts(list).contains("恭喜"));
        assertEquals("11", AndroidHost.backend().store().first("comments", "relatedCode", code).get("relatedType").getAsString());
    }

    /** Each open story keeps its own author: after a second story opened, the first one's author opens. */
    @Test
    public void aStoryOpenBehindAnotherStillOpensItsOwnAuthor() throws Exception {
        // Signs in without the creations screen, because both stories below are opened directly by
        // intent.
        ProjectTest.signIn("13800000002", "1");
        StoryDetailsActivity first = openStory("u1003", "王五");
        openStory("u1001", "张三");

        AndroidHost.tap(first.findViewById(R.id.tv_user_name));
        // The shadow of the first screen yields the intent its tap started; its user_code must be
        // the first story's author, not that of the story opened after it.
        assertEquals("u1003", shadowOf(first).getNextStartedActivity().getStringExtra("user_code"));
    }

    /**
     * Inserts a minimal story by the given author, launches its details screen with only the story
     * code as an extra and fails unless the given name shows within 5000.
     */
    private static StoryDetailsActivity openStory(String author, String name) throws Exception {
        JsonObject story = new JsonObject();
        story.addProperty("code", "s" + System.nanoTime());
        story.addProperty("userCode", author);
        story.addProperty("enterpriseCode", "1");
        story.addProperty("content", "故事" + System.nanoTime());
        AndroidHost.backend().store().insert("stories", story);
        final StoryDetailsActivity details = AndroidHost.launch(StoryDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoryDetailsActivity.class)
                        .putExtra(StoryDetailsActivity.STORY_DETAIL_CODE, story.get("code").getAsString()));
        final TextView shown = (TextView) details.findViewById(R.id.tv_user_name);
        assertTrue(AndroidHost.waitFor(5000, () -> name.equals(shown.getText().toString())));
        return details;
    }
}
