/*
 * Checks that a member signed in to enterprise "2" who picks the enterprise role publishes a paper
 * stored under that enterprise, then finds it in the enterprise's latest tab and opens its
 * details. The enterpriseApps row is inserted before sign-in and deleted in a finally block once
 * the screen has opened or the attempt has failed, which returns the shared store to its earlier
 * state. Publishing follows the order the other publish tests use: fill the fields, tap the
 * content hint, answer the editor with writeContent, then tap the right-hand button and wait for
 * the screen to finish.
 */
package com.dravenex.kejibeidou.ui.application;

import static com.dravenex.kejibeidou.ui.application.ProjectTest.layout;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.page;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.SelectRoleDialogActivity;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publishing a paper as an enterprise, from open innovation in an enterprise that has it. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    @Test
    public void anEnterpriseAdminPublishesAPaperAsTheEnterprise() throws Exception {
        AndroidHost.backend();
        // 北斗星科技 turns open innovation on for its members (as its app management does)
        JsonObject app = new JsonObject();
        app.addProperty("enterpriseCode", "2");
        app.addProperty("appId", "2");
        AndroidHost.backend().store().insert("enterpriseApps", app);
        OpenCreationActivity open;
        try {
            final Activity tab = AndroidHost.tabScreens(ProjectTest.signIn("13800000001", "2")).get(2);
            // The tile with view id 2 is polled until findViewById stops returning null, and the
            // view found is tapped.
            View tile = AndroidHost.waitFor(10000, () -> tab.findViewById(2));
            AndroidHost.tap(tile);
            open = (OpenCreationActivity) AndroidHost.next(5000);
        } finally {
            // Removing exactly the inserted pair keeps later tests from seeing open innovation
            // switched on for this enterprise.
            AndroidHost.backend().store().deleteWhere("enterpriseApps", "enterpriseCode", "2", "appId", "2");
        }
        AndroidHost.tap(open.findViewById(R.id.ll_creat_paper));
        Activity role = AndroidHost.next(5000);
        assertTrue(String.valueOf(role), role instanceof SelectRoleDialogActivity);
        AndroidHost.tap(role.findViewById(R.id.tv_enterprise_role));
        final Activity publish = AndroidHost.next(5000);
        // Picking a role finishes the role dialog before the publish screen takes over.
        assertTrue(role.isFinishing());

        // The nanoTime suffix makes the name unique across runs, so the store lookup by name finds
        // this paper.
        String name = "复杂环境组合导航" + System.nanoTime();
        ((InputItemTextView) AndroidHost.visible(publish.findViewById(R.id.iitv_publish_paper_name))).setText(name);
        ((InputItemTextView) AndroidHost.visible(publish.findViewById(R.id.iitv_publish_paper_author))).setText("张三");
        ((InputItemTextView) AndroidHost.visible(publish.findViewById(R.id.iitv_publish_paper_journal))).setText("导航学报");
        AndroidHost.tap(publish.findViewById(R.id.tv_publish_paper_hint));
        ProjectTest.writeContent(publish, "<p>紧组合</p>");
        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, publish::isFinishing);
        JsonObject paper = AndroidHost.backend().store().first("creations", "name", name);
        // "1" is the pubRole stored for this enterprise publication; PatentTest expects "2" for a
        // person.
        assertEquals("1", paper.get("pubRole").getAsString());
        assertEquals("2", paper.get("enterpriseCode").getAsString());
        assertEquals("导航学报", paper.get("journalName").getAsString());

        // in the enterprise's latest list (its second tab), and its details from there
        ListView latest = page(open, 1, name);
        AndroidHost.tapRow(latest, ProjectTest.row(latest, name));
        final PaperDetailsActivity details = (PaperDetailsActivity) AndroidHost.next(5000);
        // The title is polled because the details arrive after the screen opens.
        AndroidHost.waitFor(5000, () -> name.equals(((TextView) details.findViewById(R.id.tv_details_title)).getText().toString()));
        assertEquals(name, ((TextView) details.findViewById(R.id.tv_details_title)).getText().toString());
        assertEquals("张三", ((TextView) details.findViewById(R.id.tv_publish_name)).getText().toString());
    }
}
