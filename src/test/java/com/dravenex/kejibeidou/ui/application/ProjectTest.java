/*
 * Holds the sign-in and view-reading helpers that the other screen tests import, alongside tests
 * of projects and their stories. signIn saves the enterprise choice in shared preferences before
 * launching LoginActivity. openCreation builds on it with enterprise "1" and opens the open
 * innovation tile, and page, row and texts find rows in the tab lists once layout has turned them
 * into views. Screens started for a result are not run: writeContent and the story and
 * classification tests take the captured intent and feed a result back through Robolectric's
 * shadow. Data is seeded straight into the backend's store and checked there after publishing, and
 * names carry a System.nanoTime suffix so lookups by name find the record a test made.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.LoginActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Open innovation's projects and their stories, from the Application tab. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    /** Signs in on LoginActivity in the given enterprise (as the saved choice the app reads). */
    static HomeActivity signIn(String mobile, String enterpriseId) throws Exception {
        AndroidHost.backend();
        SharedPreferencesUtils.initSharedPreferences(RuntimeEnvironment.getApplication()).put("enterpriseId", enterpriseId);
        // A null intent is passed, so LoginActivity starts with its default intent; every account
        // signed in through here uses the password 123456.
        Activity login = AndroidHost.launch(LoginActivity.class, null);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(mobile);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText("123456");
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        // The cast fails the test if any screen other than HomeActivity comes next.
        return (HomeActivity) AndroidHost.next(10000);
    }

    /** Signs in on the platform and opens open innovation from its tile on the Application tab. */
    static OpenCreationActivity openCreation(String mobile) throws Exception {
        // The third of the home screen's tab screens is the Application tab, where the tile is
        // looked for.
        final Activity app = AndroidHost.tabScreens(signIn(mobile, "1")).get(2);
        // The tile with view id 2 is polled until it exists.
        View tile = AndroidHost.waitFor(10000, () -> app.findViewById(2));
        AndroidHost.tap(tile);
        return (OpenCreationActivity) AndroidHost.next(5000);
    }

    /** Answers the rich text editor that the screen opened for its content. */
    static void writeContent(Activity publish, String html) {
        // The editor is not run. The intent the screen started for a result is checked to target
        // EmccRichEditorActivity, then answered with result code 258 and the HTML in the "Html"
        // extra, as if the editor had returned it.
        Intent editor = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(EmccRichEditorActivity.class.getName(), editor.getComponent().getClassName());
        shadowOf(publish).receiveResult(editor, 258, new Intent().putExtra("Html", html));
    }

    /** The texts shown in a list's rows. */
    static String texts(View v) {
        // Depth first: a TextView adds its text and a '|', a ViewGroup adds its children's texts
        // in order, and other views add nothing. Example: a row holding TextViews "A" and "B"
        // gives "A|B|". An EditText counts too, being a TextView.
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Selects a tab page of the open creation screen and waits for its list to show the text. */
    static ListView page(OpenCreationActivity open, int tab, final String text) throws Exception {
        ViewPager pager = (ViewPager) open.findViewById(R.id.id_stickynavlayout_viewpager);
        // Switching without smooth scrolling makes the tab current at once.
        pager.setCurrentItem(tab, false);
        // The page's view comes from the TabAdapter's fragment for that tab, so it belongs to the
        // requested tab whatever the pager's child order is.
        final View pageView = ((com.dravenex.kejibeidou.base.BaseFragment) ((com.dravenex.kejibeidou.adapter.TabAdapter) pager.getAdapter()).getItem(tab)).getView();
        final ListView list = ((PullToRefreshListView) pageView.findViewById(R.id.id_stickynavlayout_innerscrollview)).getRefreshableView();
        // Each poll lays the list out again, so rows that arrive later become child views that
        // texts can read.
        AndroidHost.waitFor(8000, () -> { layout(list); return texts(list).contains(text); });
        return list;
    }

    /** The list position (headers counted, as the list counts it) of the first row that shows the text, or -1. */
    static int row(ListView list, String text) {
        layout(list);
        // The loop covers data rows only, so it skips headers and footers. The position it returns
        // still counts headers: with 1 header, the first data row is 1.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // getView with a null convertView inflates a fresh row for every position, so the
            // search also reaches rows outside the laid-out area.
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    static void layout(View v) {
        // Measuring and laying out at an exact 720 by 4000 makes a ListView create child views for
        // as many rows as fit in that height. texts reads only existing children, so rows beyond
        // that height are not seen by it.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 4000);
    }

    static JsonObject stored(String coll, String field, String value) {
        // Returns the first record in the collection whose field equals the value, or null when
        // there is none; the refusal test's null assertions depend on that null.
        return AndroidHost.backend().store().first(coll, field, value);
    }

    @Test
    public void publishAProjectAndAStoryOfItSeenInTheListsAndTheProjectsDetails() throws Exception {
        String name = "北斗授时项目" + System.nanoTime();
        OpenCreationActivity open = openCreation("13800000001");
        AndroidHost.tap(open.findViewById(R.id.ll_creat_project));
        final Activity publish = AndroidHost.next(5000);
        assertTrue(String.valueOf(publish), publish instanceof PublishProjectActivity);
        ((InputItemTextView) AndroidHost.visible(publish.findViewById(R.id.iitv_publish_project_name))).setText(name);
        AndroidHost.tap(publish.findViewById(R.id.tv_publish_project_hint));
        writeContent(publish, "<p>授时精度十纳秒</p>");
        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, publish::isFinishing);
        // The toast is read after the screen finishes, so it is the success message and not an
        // earlier one.
        assertEquals("项目发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject project = stored("creations", "name", name);
        // The project belongs to the account that signed in, and its content is the editor's HTML
        // exactly as returned.
        assertEquals("u1001", project.get("userCode").getAsString());
        assertEquals("<p>授时精度十纳秒</p>", project.get("content").getAsString());

        // a story of it
        String story = "样机已完成外场测试" + System.nanoTime();
        // The open innovation screen is still running underneath, so its story entry can be tapped
        // directly.
        AndroidHost.tap(open.findViewById(R.id.ll_creat_project_story));
        final PublishStoryActivity publishStory = (PublishStoryActivity) AndroidHost.next(5000);
        AndroidHost.tap(publishStory.findViewById(R.id.sitv_publish_story_project));
        // The project picker is started for a result. It is launched by hand from that intent and
        // its result is handed back below, the same round trip that writeContent does for the
        // editor.
        Intent pick = shadowOf(publishStory).getNextStartedActivityForResult().intent;
        final AddStorySlelctProjectListActivity projects = AndroidHost.launch(AddStorySlelctProjectListActivity.class, pick);
        final ListView projectList = ((PullToRefreshListView) projects.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        AndroidHost.waitFor(5000, () -> { layout(projectList); return texts(projectList).contains(name); });
        // 张三's own projects: the new one and his seeded one
        assertTrue(row(projectList, "城市级高精度定位服务平台") >= 0);
        AndroidHost.tapRow(projectList, row(projectList, name));
        // Picking a row finishes the picker; the result code and intent it set are what is handed
        // back.
        assertTrue(projects.isFinishing());
        shadowOf(publishStory).receiveResult(pick, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
        ((EditText) AndroidHost.visible(publishStory.findViewById(R.id.et_publish_story_content))).setText(story);
        AndroidHost.tap(publishStory.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, publishStory::isFinishing);
        assertEquals("项目故事发表成功", ShadowToast.getTextOfLatestToast());
        // The story is tied to the project by the project's code.
        assertEquals(project.get("code").getAsString(), stored("stories", "content", story).get("projectCode").getAsString());

        // both in the lists: latest (the platform's third tab) and stories (fourth)
        ListView latest = page(open, 2, name);
        assertTrue(texts(page(open, 3, story)).contains(story));

        // the project's details, from its row in the latest list, with the story in its story tab
        ((ViewPager) open.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(2, false);
        // The pager is first set back to the latest tab, which the earlier stories check had left
        // behind. The row position is then read from the list kept from the first page call.
        AndroidHost.tapRow(latest, row(latest, name));
        final ProjectDetailsActivity details = (ProjectDetailsActivity) AndroidHost.next(5000);
        AndroidHost.waitFor(5000, () -> name.equals(((TextView) details.findViewById(R.id.tv_details_title)).getText().toString()));
        assertEquals(name, ((TextView) details.findViewById(R.id.tv_details_title)).getText().toString());
        assertEquals("张三", ((TextView) details.findViewById(R.id.tv_publish_name)).getText().toString());
        ((ViewPager) details.findViewById(R.id.main_vp_container)).setCurrentItem(1, false);
        // The details pager's second page is the story tab. The decor view is laid out on each
        // poll so that the story's rows can be read.
        assertTrue(AndroidHost.waitFor(5000, () -> { layout(details.getWindow().getDecorView()); return texts(details.getWindow().getDecorView()).contains(story); }));
    }

    @Test
    public void publishingIsRefusedWithoutTheFieldsTheScreensRequire() throws Exception {
        OpenCreationActivity open = openCreation("13800000002");
        AndroidHost.tap(open.findViewById(R.id.ll_creat_project));
        Activity publish = AndroidHost.next(5000);
        // An empty form is refused on the name first; once a name is set, the missing content is
        // the next refusal.
        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        assertEquals("项目名称不能为空！", ShadowToast.getTextOfLatestToast());
        String name = "无描述项目" + System.nanoTime();
        ((InputItemTextView) AndroidHost.visible(publish.findViewById(R.id.iitv_publish_project_name))).setText(name);
        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        assertEquals("请描述项目详情！", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the publish screen.
        assertTrue(!publish.isFinishing());

        AndroidHost.tap(open.findViewById(R.id.ll_creat_project_story));
        Activity story = AndroidHost.next(5000);
        ((EditText) AndroidHost.visible(story.findViewById(R.id.et_publish_story_content))).setText("没有选项目的故事");
        AndroidHost.tap(story.findViewById(R.id.rightlayout));
        assertEquals("请选择相关项目！", ShadowToast.getTextOfLatestToast());
        // A condition that never holds makes the full 300 pass. This gives any request the refused
        // screens might have sent time to reach the store before the null checks.
        AndroidHost.waitFor(300, () -> false);
        assertEquals(null, stored("creations", "name", name));
        assertEquals(null, stored("stories", "content", "没有选项目的故事"));
    }

    @Test
    public void mySharedProjectsAreListedInMineAndICanDeleteOne() throws Exception {
        AndroidHost.backend();
        String name = "李四的旧项目" + System.nanoTime();
        JsonObject p = new JsonObject();
        p.addProperty("code", "c" + System.nanoTime());
        p.addProperty("typeCode", 1);
        p.addProperty("name", name);
        // userCode u1002 is what places this project in the shared list of the account signing in
        // below.
        p.addProperty("userCode", "u1002");
        p.addProperty("enterpriseCode", "1");
        p.addProperty("pubRole", 2);
        AndroidHost.backend().store().insert("creations", p);
        OpenCreationActivity open = openCreation("13800000002");
        AndroidHost.tap(open.findViewById(R.id.rightlayout));
        Activity mine = AndroidHost.next(5000);
        assertTrue(String.valueOf(mine), mine instanceof MeOfOpenCreationActivity);
        AndroidHost.tap(mine.findViewById(R.id.jumpCommonItemView_sharedProject_activity_science_me));
        final Activity shared = AndroidHost.next(5000);
        assertTrue(String.valueOf(shared), shared instanceof MySharedActivity);
        final ListView list = ((PullToRefreshListView) shared.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        AndroidHost.waitFor(5000, () -> { layout(list); return texts(list).contains(name); });
        int at = row(list, name);
        assertTrue(at >= 0);
        // a long press on the row (the list hands it to its item long-click listener)
        list.setSelection(at);
        // setSelection brings the row into the laid-out window. Its child index is its position
        // minus the first visible position: position 3 with the first visible at 2 is child 1.
        View shown = AndroidHost.visible(list.getChildAt(at - list.getFirstVisiblePosition()));
        // Calling the item long-click listener directly raises the delete prompt without
        // simulating a touch; the id argument is 0.
        list.getOnItemLongClickListener().onItemLongClick(list, shown, at, 0);
        // Idling the main looper runs work posted by the listener, so the confirmation dialog
        // exists before tapInDialog looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AndroidHost.tapInDialog("确认");
        // The wait ends only when the success toast is shown and the list has also dropped the
        // row.
        AndroidHost.waitFor(5000, () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains(name));
        assertEquals(null, stored("creations", "name", name));
        // The list is laid out again so its children reflect the adapter after the deletion.
        layout(list);
        assertTrue(!texts(list).contains(name));
    }

    /** A creation of 王五 in the server's store, published on the whole platform. */
    private static String creation(int typeCode, String name, int likes) {
        JsonObject p = new JsonObject();
        // The nanoTime code keeps each seeded creation distinct. It is returned so that tests can
        // put it in the project_detail_code extra.
        String code = "c" + System.nanoTime();
        p.addProperty("code", code);
        p.addProperty("typeCode", typeCode);
        p.addProperty("name", name);
        p.addProperty("userCode", "u1003");
        p.addProperty("enterpriseCode", "1");
        p.addProperty("pubRole", 2);
        p.addProperty("pubRange", "1");
        p.addProperty("likeCount", likes);
        AndroidHost.backend().store().insert("creations", p);
        return code;
    }

    /** An enterprise's project changed elsewhere reloads in place and keeps its three tabs. */
    @Test
    public void aProjectReloadedAfterAnEditKeepsItsThreeTabs() throws Exception {
        // The account signs in to enterprise 2, while the seeded creation is stored under
        // enterprise "1" and published on the whole platform.
        signIn("13800000002", "2");
        String code = creation(1, "企业的项目", 0);
        final ProjectDetailsActivity details = AndroidHost.launch(ProjectDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("project_detail_code", code));
        final TextView title = (TextView) details.findViewById(R.id.tv_details_title);
        assertTrue(AndroidHost.waitFor(5000, () -> "企业的项目".equals(title.getText().toString())));

        // as PublishProjectActivity tells it after the project was changed
        JsonObject changed = new JsonObject();
        changed.addProperty("name", "改过的项目");
        // The store is changed by code first, so the reload the broadcast triggers reads the new
        // name.
        AndroidHost.backend().store().update("creations", code, changed);
        // The broadcast action is what makes the open details screen reload. The test then waits
        // for the new title and checks that the tab count is still three.
        details.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL"));
        assertTrue(AndroidHost.waitFor(5000, () -> "改过的项目".equals(title.getText().toString())));
        assertEquals(3, ((TabLayout) details.findViewById(R.id.toolbar_tab)).getTabCount());
    }

    /** A project's 推荐 tab recommends projects, however liked a paper is, and opens them. */
    @Test
    public void aProjectsRecommendationsAreProjectsThatOpen() throws Exception {
        signIn("13800000002", "1");
        String other = "推荐的项目" + System.nanoTime();
        String paper = "最受欢迎的论文" + System.nanoTime();
        String code = creation(1, "看推荐的项目", 0);
        // The paper is liked more than the other project, so its absence below shows the tab
        // chooses by kind and does not rank on likes alone.
        creation(1, other, 100000);
        creation(2, paper, 200000);
        final ProjectDetailsActivity details = AndroidHost.launch(ProjectDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("project_detail_code", code));
        // the first tab is 推荐
        final RecyclerView list = AndroidHost.waitFor(5000, () -> (RecyclerView) details.findViewById(R.id.swipe_target));
        assertTrue(AndroidHost.waitFor(5000, () -> { AndroidHost.visible(list); return texts(list).contains(other); }));
        assertTrue(!texts(list).contains(paper));
        View row = null;
        // The last child whose texts contain the other project's name is kept, and that row is
        // tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(other)) {
                row = list.getChildAt(i);
            }
        }
        AndroidHost.tap(row);
        final Activity opened = AndroidHost.next(5000);
        assertTrue(String.valueOf(opened), opened instanceof ProjectDetailsActivity);
        // The new details screen loads the tapped project, whose title is polled.
        assertTrue(AndroidHost.waitFor(5000, () -> other.equals(((TextView) opened.findViewById(R.id.tv_details_title)).getText().toString())));
    }

    /** Coming back to a project's 推荐 tab (推荐 → 项目故事 → 推荐) shows its recommendations again. */
    @Test
    public void theRecommendTabShowsItsProjectsAgainWhenComingBackToIt() throws Exception {
        signIn("13800000002", "1");
        String other = "再次推荐的项目" + System.nanoTime();
        String code = creation(1, "回到推荐的项目", 0);
        creation(1, other, 100000);
        final ProjectDetailsActivity details = AndroidHost.launch(ProjectDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("project_detail_code", code));
        final RecyclerView list = AndroidHost.waitFor(5000, () -> (RecyclerView) details.findViewById(R.id.swipe_target));
        assertTrue(AndroidHost.waitFor(5000, () -> { AndroidHost.visible(list); return texts(list).contains(other); }));
        // A TabLayout's first child is the strip holding one view per tab, so its children 1 and 0
        // are the 项目故事 and 推荐 tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) details.findViewById(R.id.toolbar_tab)).getChildAt(0);
        AndroidHost.tap(tabs.getChildAt(1));
        AndroidHost.tap(tabs.getChildAt(0));
        // the tab asks again (its rows cleared) and shows the answer's rows
        assertTrue(AndroidHost.waitFor(5000, () -> list.getAdapter().getItemCount() > 0 && texts(AndroidHost.visible(list)).contains(other)));
    }

    @Test
    public void editingMyProjectOnThePlatformSendsItBackToTheCheck() throws Exception {
        signIn("13800000002", "1");
        JsonObject p = new JsonObject();
        p.addProperty("code", "c" + System.nanoTime());
        p.addProperty("typeCode", 1);
        p.addProperty("name", "旧名称");
        p.addProperty("content", "<p>旧内容</p>");
        p.addProperty("userCode", "u1002");
        p.addProperty("enterpriseCode", "1");
        p.addProperty("pubRole", 2);
        p.addProperty("pubRange", "1");
        // The seeded project has content and checkState 2, and only its name is edited below, so
        // the stored content must come back unchanged.
        p.addProperty("checkState", 2);
        AndroidHost.backend().store().insert("creations", p);
        String code = p.get("code").getAsString();
        final ProjectDetailsActivity details = AndroidHost.launch(ProjectDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("project_detail_code", code));
        AndroidHost.waitFor(5000, () -> "旧名称".equals(((TextView) details.findViewById(R.id.tv_details_title)).getText().toString()));

        // For the signed-in owner, the details screen's right-hand button opens the project in the
        // publish screen.
        AndroidHost.tap(details.findViewById(R.id.rightlayout));
        Activity publish = AndroidHost.next(5000);
        InputItemTextView name = (InputItemTextView) AndroidHost.visible(publish.findViewById(R.id.iitv_publish_project_name));
        // The form opens already filled with the stored name.
        assertEquals("旧名称", name.getText());
        name.setText("新名称");
        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, publish::isFinishing);
        assertEquals("项目修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject changed = stored("creations", "code", code);
        assertEquals("新名称", changed.get("name").getAsString());
        assertEquals("<p>旧内容</p>", changed.get("content").getAsString());

        // the details screen gives way to the check view of the changed project
        final Activity check = AndroidHost.next(5000);
        assertTrue(String.valueOf(check), check instanceof ProjectCheckDetailsActivity);
        assertTrue(details.isFinishing());
        AndroidHost.waitFor(5000, () -> "新名称".equals(((TextView) check.findViewById(R.id.tv_details_title)).getText().toString()));
        assertEquals("新名称", ((TextView) check.findViewById(R.id.tv_details_title)).getText().toString());
        assertEquals("审核中", ((TextView) check.findViewById(R.id.btn_project_check_state)).getText().toString());
    }

    @Test
    public void aProjectIsPublishedWithTheClassificationPickedForIt() throws Exception {
        signIn("13800000003", "1");
        final Activity publish = AndroidHost.launch(PublishProjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishProjectActivity.class).putExtra("project_deit", true));
        // The classification picker is started for a result and launched by hand from the captured
        // intent, like the story's project picker.
        AndroidHost.tap(publish.findViewById(R.id.sitv_publish_project_classify));
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        final Activity classify = AndroidHost.launch(ClassifyEditActivity.class, pick);
        final ListView fields = (ListView) classify.findViewById(R.id.listView_activity_classify_edit);
        AndroidHost.waitFor(5000, () -> { layout(fields); return texts(fields).contains("位置服务"); });
        AndroidHost.tapRow(fields, row(fields, "位置服务"));
        // Confirming sets the picker's result, which is handed back to the publish screen on the
        // next step.
        AndroidHost.tap(classify.findViewById(R.id.rightlayout));
        shadowOf(publish).receiveResult(pick, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        // The selector shows the picked field before the project is published.
        assertTrue(texts(publish.findViewById(R.id.sitv_publish_project_classify)).contains("位置服务"));

        String name = "分类项目" + System.nanoTime();
        ((InputItemTextView) AndroidHost.visible(publish.findViewById(R.id.iitv_publish_project_name))).setText(name);
        AndroidHost.tap(publish.findViewById(R.id.tv_publish_project_hint));
        writeContent(publish, "<p>分类</p>");
        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, publish::isFinishing);
        // The stored project lists the picked field by its classify code; only the first entry of
        // classifyList is compared.
        assertEquals("k2", stored("creations", "name", name).getAsJsonArray("classifyList").get(0).getAsJsonObject().get("classifyCode").getAsString());
    }
}
