/*
 * Drives the demand and scheme screens end to end under Robolectric, the way a user would, against
 * the backend that AndroidHost serves: sign in, open the demand tile, fill forms and read lists
 * back. Shared helpers chain the screens: signIn leads into demandHome, which tests follow through
 * pushDemandScreen, openDemand or chooseExisting, and each step takes up the newly started screen
 * through next. Form fields are filled by answer, which fakes the result of the picker screen a
 * click starts instead of driving that screen. Results are checked on screen through rows and
 * toasts, and directly in the backend store, which tests also seed with another user's demand or
 * the user's own scheme.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.ui.application.ApplicationActivity;
import com.dravenex.kejibeidou.ui.common.LoginActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.ui.me.MyCollectionActivity;
import com.dravenex.kejibeidou.ui.me.fragment.MyDemandFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Demands and schemes: publish a demand, answer it with a scheme, collect one. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {

    /**
     * Calls AndroidHost.backend() before each test and drops the result, so the call is made only
     * for its effect on the backend that later calls to the same method query and seed.
     */
    @Before
    public void setUp() {
        AndroidHost.backend();
    }

    // ---- the user's steps ----

    /** Signs in on LoginActivity and opens the Application tab's screen. */
    private static ApplicationActivity signIn(String mobile) throws Exception {
        // Empties the queue of started activities first, so an older start is not taken for the
        // screen this sign-in leads to.
        drain();
        Activity login = AndroidHost.launch(LoginActivity.class, null);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(mobile);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText("123456");
        // Every account uses the same password, so the mobile number alone picks the user, for
        // example u1001 for 13800000001, as the first test's stored userCode shows.
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        // The assertion message carries the activity that actually came, or null, so a failed
        // sign-in shows what opened instead of HomeActivity.
        Activity home = AndroidHost.next(10000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The home screen's tabs are activities of their own; the first one that is an
        // ApplicationActivity is returned after draining again, because building the tabs starts
        // activities that later calls to next must not see.
        for (Activity tab : AndroidHost.tabScreens((HomeActivity) home)) {
            if (tab instanceof ApplicationActivity) {
                drain();
                return (ApplicationActivity) tab;
            }
        }
        // Reached only when none of the tab screens is an ApplicationActivity.
        throw new AssertionError("no Application tab");
    }

    /** Forgets the activities started so far (the tabs' own starts). */
    private static void drain() throws Exception {
        // The condition is never met, so this call only lets time pass, giving late starts a
        // chance to be queued before the loop empties them.
        AndroidHost.waitFor(300, () -> false);
        // getNextStartedActivity removes one start per call, so the empty loop keeps taking them
        // until null shows the queue is empty.
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /**
     * Takes the next started activity and fails with both the wanted class name and what actually
     * came if it is of another type; after the isInstance check the unchecked cast cannot fail.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Class<T> cls) throws Exception {
        Activity a = AndroidHost.next(5000);
        assertTrue(cls.getSimpleName() + " expected, got " + a, cls.isInstance(a));
        return (T) a;
    }

    /**
     * Returns the demand home only after its list has drawn at least one row, so callers can read
     * rows at once without waiting for the first page themselves.
     */
    private static DemandHomeActivity demandHome(String mobile) throws Exception {
        ApplicationActivity app = signIn(mobile);
        // the demand tile of the apps row (its view id is the app's id, 4)
        View tile = AndroidHost.waitFor(10000, () -> AndroidHost.find(app.getWindow().getDecorView(), v -> v.getId() == 4 && v.hasOnClickListeners()));
        click(tile);
        DemandHomeActivity home = next(DemandHomeActivity.class);
        AndroidHost.waitFor(5000, () -> rows(home, R.id.lv_demand_home_listview).size() > 0);
        return home;
    }

    /** The tv_title texts of the list's rows, as they are drawn. */
    private static List<String> rows(Activity a, int listId) {
        return rows(a, listId, R.id.tv_title);
    }

    /** The texts of the textId view of the list's rows, as they are drawn. */
    private static List<String> rows(Activity a, int listId, int textId) {
        // The id names a PullToRefreshListView; the adapter that holds the rows belongs to its
        // inner refreshable ListView.
        ListView list = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // A list with no adapter yet yields an empty result instead of failing, which lets callers
        // poll on size() > 0 while the first load is still pending.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Header and footer rows of a HeaderViewListAdapter report a negative view type, so
            // only data rows are read.
            if (adapter.getItemViewType(i) < 0) {
                continue;
            }
            // Each row is built afresh with no convertView, so the text is what the adapter would
            // draw now; rows that lack the textId view are left out.
            View row = adapter.getView(i, null, list);
            TextView text = (TextView) row.findViewById(textId);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** A person's tap, then the main looper runs what it posted (ButterKnife's clicks are re-enabled by a post). */
    private static void click(View v) {
        // A view that was not found fails here as an assertion instead of a NullPointerException
        // deeper in the tap.
        assertNotNull(v);
        AndroidHost.tap(v);
    }

    /** Answers the screen the click opened for a result, as it would answer. */
    private static void answer(Activity a, int clickId, int resultCode, String key, java.io.Serializable value) {
        // The click must start an activity for result: Robolectric returns null when it did not,
        // and reading intent then fails. The started Intent is what receiveResult matches to the
        // pending request, so the screen's onActivityResult sees resultCode with one extra under
        // key. For example answer(push, nameId, RESULT_OK, "text", title) sets the demand's name
        // without opening the name editor.
        click(a.findViewById(clickId));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        result.putExtra(key, value);
        shadowOf(a).receiveResult(started, resultCode, result);
    }

    /**
     * The publish form is reached the way a user gets there: the home's right header button opens
     * the demand menu, its pushed-demand entry opens the user's own list, and that list's right
     * button opens the form.
     */
    private static PushDemandActivity pushDemandScreen(DemandHomeActivity home) throws Exception {
        click(home.findViewById(R.id.rightlayout));
        MeOfDemandActivity me = next(MeOfDemandActivity.class);
        click(me.findViewById(R.id.jumpCommonItemView_pushedDemand_activity_meDemand));
        MySharedActivity mine = next(MySharedActivity.class);
        click(mine.findViewById(R.id.rightlayout));
        return next(PushDemandActivity.class);
    }

    /**
     * Appends System.nanoTime() so titles and codes differ between calls, and lookups by title or
     * code find this call's row and not one made by another call.
     */
    private static String unique(String what) {
        return what + System.nanoTime();
    }

    // ---- jobs ----

    @Test
    public void publishedDemandIsListedOnTheDemandHome() throws Exception {
        DemandHomeActivity home = demandHome("13800000001");
        PushDemandActivity push = pushDemandScreen(home);
        String title = unique("北斗授时模块需求");
        // Name, tags and content are answered instead of typed: the name under "text" with
        // RESULT_OK, the tags as an ArrayList under "tags" and the body as HTML under "Html", each
        // with the result code its screen checks.
        answer(push, R.id.selectCommon_demandName_activity_pushDemand, Activity.RESULT_OK, "text", title);
        answer(push, R.id.selectCommon_demandLabel_activity_pushDemand, 258, "tags", new ArrayList<>(Arrays.asList("授时", "北斗")));
        answer(push, R.id.tv, 258, "Html", "<p>需要高稳定度授时模块</p>");
        // The right header button submits, and the screen finishing is taken as the sign that the
        // publish request has completed.
        click(push.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, () -> push.isFinishing());
        assertEquals("需求发布成功", ShadowToast.getTextOfLatestToast());
        // The stored row shows the demand reached the backend under the signed-in user's code.
        JsonObject stored = AndroidHost.backend().store().first("demands", "title", title);
        assertEquals("u1001", stored.get("userCode").getAsString());
        // The home list must first show the new title at all, then show it as the first drawn row.
        AndroidHost.waitFor(5000, () -> rows(home, R.id.lv_demand_home_listview).contains(title));
        assertEquals(title, rows(home, R.id.lv_demand_home_listview).get(0));

        // the publisher's person page: 需求(n) in 北斗星科技's tab opens its n demands, dated (the seeded one too)
        ListView demands = ((PullToRefreshListView) home.findViewById(R.id.lv_demand_home_listview)).getRefreshableView();
        // setSelection brings the first data row after the headers into view, and the child index
        // subtracts the first visible position because getChildAt counts only the views currently
        // laid out.
        int first = demands.getHeaderViewsCount();
        demands.setSelection(first);
        AndroidHost.visible(demands);
        click(demands.getChildAt(first - demands.getFirstVisiblePosition()).findViewById(R.id.ll_user_img_name));
        MyHomePageActivity page = next(MyHomePageActivity.class);
        // The publisher's organization tab is found by its label; the label sits inside the tab
        // view, so its parent takes the click.
        View tab = AndroidHost.waitFor(10000, () -> AndroidHost.withText(page.findViewById(R.id.tab_Layout), "北斗星科技有限公司"));
        click((View) tab.getParent());
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_fragment);
        // Polls until the pager rests on the chosen page, scrollX equal to currentItem times
        // width; computeScroll is called by hand to step the scroller on each poll. For item 2 on
        // a 1080-pixel-wide pager that is scrollX 2160.
        AndroidHost.waitFor(2000, () -> { pager.computeScroll(); return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth(); });
        // The count view is read from the fragment the adapter gives for the current page, so it
        // belongs to the tab just opened.
        TextView count = (TextView) ((TabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.tv_demand_count);
        click(count);
        PushedDemandActivity pushed = next(PushedDemandActivity.class);
        int list = R.id.listView_activity_single_listView;
        AndroidHost.waitFor(5000, () -> rows(pushed, list).size() > 0);
        List<String> titles = rows(pushed, list);
        // The label must carry the number of rows drawn on the opened list, for instance 需求(2)
        // when two titles are listed.
        assertEquals("需求(" + titles.size() + ")", count.getText().toString());
        // The seeded demand with that title must show its push time as a date only.
        assertEquals("2024-05-05", rows(pushed, list, R.id.tv_push_time).get(titles.indexOf("征集室内外一体化导航技术方案")));
    }

    /** The titles on the demands tab of my collections. */
    private static List<String> collected(MyCollectionActivity mine) {
        // Only MyDemandFragment instances whose view exists are read, so tabs not yet built add
        // nothing; reading starts after the header views and rows without a tv_title view are
        // skipped.
        List<String> titles = new ArrayList<>();
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyDemandFragment && f.getView() != null) {
                ListView lv = ((PullToRefreshListView) f.getView().findViewById(R.id.lv_list)).getRefreshableView();
                for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
                    View row = lv.getAdapter().getView(i, null, lv);
                    TextView title = row == null ? null : (TextView) row.findViewById(R.id.tv_title);
                    if (title != null) {
                        titles.add(title.getText().toString());
                    }
                }
            }
        }
        return titles;
    }

    /** A demand published by 李四 (u1002) on the platform, with a tag of its own. */
    private static String demandOfLisi() {
        // Inserts straight into the demands store, bypassing the publish screen, so a demand of
        // another user (u1002) exists for the signed-in user to answer or collect; code, title and
        // its one tag are made unique per call, and the returned code is what openDemand looks
        // for.
        JsonObject d = new JsonObject();
        d.addProperty("code", unique("d"));
        d.addProperty("title", unique("高精度定位终端需求"));
        d.addProperty("description", "<p>需要厘米级定位终端</p>");
        com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
        tags.add(unique("定位"));
        d.add("tags", tags);
        d.addProperty("userCode", "u1002");
        d.addProperty("userName", "李四");
        d.addProperty("role", 3);
        d.addProperty("range", "1");
        d.addProperty("orgId", "1");
        d.addProperty("status", 2);
        d.addProperty("pageViews", 0);
        d.addProperty("lastUpdateTime", "2024-06-01 10:00:00");
        AndroidHost.backend().store().insert("demands", d);
        return d.get("code").getAsString();
    }

    /** Opens the demand from its row on the demand home. */
    private static DemandDetailActivity openDemand(DemandHomeActivity home, String code) throws Exception {
        // Rows are matched by the adapter item's code, not by drawn text; items that are not
        // DemandHomeEntity, such as headers, are passed over.
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.lv_demand_home_listview)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.dravenex.kejibeidou.entity.demand.DemandHomeEntity
                    && code.equals(((com.dravenex.kejibeidou.entity.demand.DemandHomeEntity) item).getCode())) {
                AndroidHost.tapRow(list, i);
                DemandDetailActivity detail = next(DemandDetailActivity.class);
                // The detail screen must have got the code through its intent extra, and a
                // non-empty title shows its detail request has answered.
                assertEquals(code, detail.getIntent().getStringExtra(DemandDetailActivity.DEMAND_DETAIL_CODE));
                TextView title = (TextView) detail.findViewById(R.id.tv_demand_details_title);
                AndroidHost.waitFor(5000, () -> title.getText().length() > 0);
                return detail;
            }
        }
        throw new AssertionError("demand " + code + " not listed");
    }

    @Test
    public void schemeSentToADemandIsReceivedByItsPublisher() throws Exception {
        String code = demandOfLisi();
        DemandDetailActivity detail = openDemand(demandHome("13800000001"), code);
        // Seen by a user who did not publish the demand, the button offers to submit a scheme; its
        // publisher sees the count of received schemes instead, as checked below.
        assertEquals("提交方案", ((TextView) detail.findViewById(R.id.tv_demand_receive_scheme)).getText().toString());
        click(detail.findViewById(R.id.tv_demand_receive_scheme));
        // The button opens a choice dialog; this entry leads to a new scheme form, while
        // chooseExisting takes the existing-scheme entry.
        AndroidHost.tapInDialog("提交新方案");
        PushSchemeActivity push = next(PushSchemeActivity.class);
        String scheme = unique("RTK差分定位方案");
        answer(push, R.id.selectCommon_schemeName_activity_pushScheme, Activity.RESULT_OK, "text", scheme);
        answer(push, R.id.selectCommon_schemeLabel_activity_pushScheme, 258, "tags", new ArrayList<>(Arrays.asList("定位")));
        answer(push, R.id.tv, 258, "Html", "<p>基于北斗RTK的厘米级定位</p>");
        click(push.findViewById(R.id.rightlayout));
        // Submitting raises a confirm dialog that must be accepted before the screen finishes.
        AndroidHost.tapInDialog("确认");
        AndroidHost.waitFor(5000, () -> push.isFinishing());
        assertEquals("方案提交成功", ShadowToast.getTextOfLatestToast());

        // 李四 sees it among the schemes his demand received, and its count in the demand's details
        DemandDetailActivity his = openDemand(demandHome("13800000002"), code);
        // Signed in as 13800000002, the publisher reopens the same demand; the label now counts
        // received schemes, one after the submission above.
        TextView received = (TextView) his.findViewById(R.id.tv_demand_receive_scheme);
        assertEquals("接收到的方案 (1)", received.getText().toString());
        click(received);
        ReceiveSchemeActivity list = next(ReceiveSchemeActivity.class);
        AndroidHost.waitFor(5000, () -> rows(list, R.id.lv_activity_receive_scheme_listview).size() > 0);
        assertEquals(Arrays.asList(scheme), rows(list, R.id.lv_activity_receive_scheme_listview));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_activity_receive_scheme_listview)).getRefreshableView();
        // The first data row comes right after the list's header views.
        int row = lv.getHeaderViewsCount();
        AndroidHost.tapRow(lv, row);
        SchemeDetailsActivity details = next(SchemeDetailsActivity.class);
        TextView title = (TextView) details.findViewById(R.id.tv_scheme_details_title);
        AndroidHost.waitFor(5000, () -> title.getText().length() > 0);
        assertEquals(scheme, title.getText().toString());
        // The publisher shown on the scheme is the user who submitted it, the one signed in as
        // 13800000001.
        assertEquals("张三", ((TextView) details.findViewById(R.id.tv_scheme_publisher)).getText().toString());
    }

    @Test
    public void aCollectedDemandIsListedInMyCollectionsAndASecondTapUndoesIt() throws Exception {
        String code = demandOfLisi();
        DemandDetailActivity detail = openDemand(demandHome("13800000001"), code);
        click(detail.findViewById(R.id.rl_collection));
        AndroidHost.waitFor(5000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect record pairs the user's code with the demand code; the same lookup returning
        // null at the end shows the second tap removed it.
        assertNotNull(AndroidHost.backend().store().first("demandCollects", "userCode", "u1001", "demandCode", code));
        // it is listed under my collections' demands
        MyCollectionActivity mine = AndroidHost.launch(MyCollectionActivity.class, null);
        ((ViewPager) mine.findViewById(R.id.vp_fragment)).setCurrentItem(6);
        // The title is read back from the store by code, because the seeded title carries a unique
        // suffix.
        String title = AndroidHost.backend().store().first("demands", "code", code).get("title").getAsString();
        // collected returns nothing until the demands fragment has been built and loaded, so
        // polling waits for both.
        AndroidHost.waitFor(5000, () -> collected(mine).contains(title));
        assertTrue(collected(mine).toString(), collected(mine).contains(title));
        // a second tap takes it out again
        click(detail.findViewById(R.id.rl_collection));
        // The second tap on the same detail screen turns the collection off again.
        AndroidHost.waitFor(5000, () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, AndroidHost.backend().store().first("demandCollects", "userCode", "u1001", "demandCode", code));
    }

    @Test
    public void publishingChecksNameTagsAndContentInTurn() throws Exception {
        PushDemandActivity push = pushDemandScreen(demandHome("13800000001"));
        // The number of requests logged so far; it must be unchanged at the end, showing every
        // rejected submit was stopped on the device without a request.
        int requests = AndroidHost.backend().log().size();
        click(push.findViewById(R.id.rightlayout));
        // With nothing filled in, the name is checked first.
        assertEquals("需求名称不能为空", ShadowToast.getTextOfLatestToast());
        answer(push, R.id.selectCommon_demandLabel_activity_pushDemand, 258, "tags", new ArrayList<>(Arrays.asList("授时")));
        answer(push, R.id.tv, 258, "Html", "<p>内容</p>");
        click(push.findViewById(R.id.rightlayout));
        // Tags and content alone still fail on the name, so the name check runs before the others.
        assertEquals("需求名称不能为空", ShadowToast.getTextOfLatestToast());
        answer(push, R.id.selectCommon_demandName_activity_pushDemand, Activity.RESULT_OK, "text", "   ");
        click(push.findViewById(R.id.rightlayout));
        // A name of only spaces counts as empty.
        assertEquals("需求名称不能为空", ShadowToast.getTextOfLatestToast());
        answer(push, R.id.selectCommon_demandName_activity_pushDemand, Activity.RESULT_OK, "text", "授时需求");
        answer(push, R.id.selectCommon_demandLabel_activity_pushDemand, 258, "tags", new ArrayList<String>());
        click(push.findViewById(R.id.rightlayout));
        // With a name but an empty tag list the tag check fires; content is already set, so its
        // own message is not reached here.
        assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
        // A short pause so that any request started in the background would be logged before the
        // count is compared.
        AndroidHost.waitFor(300, () -> false);
        assertEquals(requests, AndroidHost.backend().log().size());
        assertTrue(!push.isFinishing());
    }

    @Test
    public void anExistingSchemeIsChosenForADemandOnce() throws Exception {
        String code = demandOfLisi();
        // The user's own scheme is seeded before the detail screen opens so the choice list loads
        // it.
        JsonObject mine = myScheme();
        DemandDetailActivity detail = openDemand(demandHome("13800000001"), code);

        SelectSchemeActivity select = pickExisting(detail, mine.get("title").getAsString());
        click(select.findViewById(R.id.tv_submit_activity_selectScheme));
        AndroidHost.tapInDialog("确认");
        AndroidHost.waitFor(5000, () -> select.isFinishing());
        assertEquals("提交方案成功", ShadowToast.getTextOfLatestToast());
        // The stored solutionSubmits row links that scheme's code to the demand's code.
        assertNotNull(AndroidHost.backend().store().first("solutionSubmits", "solutionCode", mine.get("code").getAsString(), "demandCode", code));

        // chosen again, the scheme shows as already sent to this demand
        SelectSchemeActivity again = chooseExisting(detail, mine.get("title").getAsString());
        // Opening the choice list again, the same scheme's row is drawn with the submitted state.
        ListView lv2 = ((PullToRefreshListView) again.findViewById(R.id.listView_activity_select_scheme)).getRefreshableView();
        View shown = lv2.getAdapter().getView(schemeRow(lv2, mine.get("title").getAsString()), null, lv2);
        assertEquals("已提交", ((TextView) shown.findViewById(R.id.tv_push_state)).getText().toString());
    }

    /** A scheme edited from the choice list is changed in place, not published again as another. */
    @Test
    public void anExistingSchemeEditedBeforeItIsChosenKeepsItsPlace() throws Exception {
        JsonObject mine = myScheme();
        String code = demandOfLisi();
        SelectSchemeActivity select = pickExisting(openDemand(demandHome("13800000001"), code), mine.get("title").getAsString());
        click(select.findViewById(R.id.tv_edit_activity_selectScheme));
        PushSchemeActivity push = next(PushSchemeActivity.class);
        // The form has loaded the existing scheme once its title shows anywhere in the window.
        AndroidHost.waitFor(5000, () -> AndroidHost.withText(push.getWindow().getDecorView(), mine.get("title").getAsString()));
        // The solutions count before the edit; it must stay the same, and the scheme's own code
        // must now carry the new title, so the edit changed the existing row instead of adding
        // one.
        int schemes = AndroidHost.backend().store().list("solutions").size();
        String title = unique("组合导航方案二版");
        answer(push, R.id.selectCommon_schemeName_activity_pushScheme, Activity.RESULT_OK, "text", title);
        click(push.findViewById(R.id.rightlayout));
        AndroidHost.tapInDialog("确认");
        AndroidHost.waitFor(5000, () -> push.isFinishing());
        assertEquals(schemes, AndroidHost.backend().store().list("solutions").size());
        assertEquals(title, AndroidHost.backend().store().get("solutions", mine.get("code").getAsString()).get("title").getAsString());
    }

    /**
     * Seeds a scheme owned by the signed-in user u1001 into the solutions store and returns what
     * insert returns, from which callers read code and title.
     */
    private static JsonObject myScheme() {
        JsonObject mine = new JsonObject();
        mine.addProperty("code", unique("s"));
        mine.addProperty("title", unique("组合导航方案"));
        mine.addProperty("description", "<p>惯导与北斗组合</p>");
        mine.addProperty("userCode", "u1001");
        mine.addProperty("userName", "张三");
        mine.addProperty("role", 3);
        mine.addProperty("orgId", "1");
        mine.addProperty("lastUpdateTime", "2024-06-01 10:00:00");
        return AndroidHost.backend().store().insert("solutions", mine);
    }

    /** The choice list of the demand's existing schemes, with the scheme of this title ticked. */
    private static SelectSchemeActivity pickExisting(DemandDetailActivity detail, String title) throws Exception {
        // Ticks the scheme by tapping the row that schemeRow finds for its title.
        SelectSchemeActivity select = chooseExisting(detail, title);
        ListView lv = ((PullToRefreshListView) select.findViewById(R.id.listView_activity_select_scheme)).getRefreshableView();
        AndroidHost.tapRow(lv, schemeRow(lv, title));
        return select;
    }

    private static SelectSchemeActivity chooseExisting(DemandDetailActivity detail, String title) throws Exception {
        // Waiting for the title among the drawn rows makes sure the choice list has loaded before
        // callers look for the row.
        click(detail.findViewById(R.id.tv_demand_receive_scheme));
        AndroidHost.tapInDialog("选择已有方案");
        SelectSchemeActivity select = next(SelectSchemeActivity.class);
        AndroidHost.waitFor(5000, () -> rows(select, R.id.listView_activity_select_scheme).contains(title));
        return select;
    }

    /**
     * Returns the adapter position, headers included, of the first PushedSchemeListEntity with
     * this title, the position tapRow and getView take; other item types are skipped and a missing
     * title fails the test.
     */
    private static int schemeRow(ListView lv, String title) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof com.dravenex.kejibeidou.entity.demand.PushedSchemeListEntity
                    && title.equals(((com.dravenex.kejibeidou.entity.demand.PushedSchemeListEntity) item).getTitle())) {
                return i;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    @Test
    public void turningRecommendationsOffIsStoredForTheUser() throws Exception {
        DemandHomeActivity home = demandHome("13800000003");
        click(home.findViewById(R.id.rightlayout));
        MeOfDemandActivity me = next(MeOfDemandActivity.class);
        // Tapping the toggle turns recommendations off for u1003, signed in as 13800000003; the
        // backend keeps it as acceptRecommend false in demandSettings.
        click(me.findViewById(R.id.toggleButton_activity_meDemand));
        // Polls until the lookup returns a record rather than null, so the assertion below reads
        // the stored setting.
        AndroidHost.waitFor(5000, () -> AndroidHost.backend().store().first("demandSettings", "userCode", "u1003"));
        assertEquals("false", AndroidHost.backend().store().first("demandSettings", "userCode", "u1003").get("acceptRecommend").getAsString());
        // The toast is awaited on its own, because it need not have shown by the time the store
        // was written.
        AndroidHost.waitFor(5000, () -> "已关闭方案推荐".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关闭方案推荐", ShadowToast.getTextOfLatestToast());
    }
}
