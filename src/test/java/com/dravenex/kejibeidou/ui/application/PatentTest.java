/*
 * Publishes a patent as a person and checks the screen's validation order. With name and content
 * set, the first submit asks for the patent type and the second asks for the application state,
 * and nothing is stored until both are picked. The stored record is then checked, and so is the
 * details screen launched directly with its code.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing a patent as a person on the platform. */
@RunWith(RobolectricTestRunner.class)
public class PatentTest {

    /**
     * Taps a selector row and then the dialog entry with the given text, so the selector must open
     * a dialog for tapInDialog to find the entry.
     */
    private static void pick(Activity publish, int item, String text) {
        AndroidHost.tap(publish.findViewById(item));
        AndroidHost.tapInDialog(text);
    }

    @Test
    public void aPatentNeedsItsTypeAndStateAndIsThenPublished() throws Exception {
        OpenCreationActivity open = ProjectTest.openCreation("13800000003");
        AndroidHost.tap(open.findViewById(R.id.ll_creat_patent));
        final Activity publish = AndroidHost.next(5000);
        String name = "多频导航天线" + System.nanoTime();
        ((InputItemTextView) AndroidHost.visible(publish.findViewById(R.id.iitv_publish_patent_name))).setText(name);
        AndroidHost.tap(publish.findViewById(R.id.tv_publish_patent_hint));
        ProjectTest.writeContent(publish, "<p>天线</p>");

        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        // The type is checked before the state, so with both missing only the type is asked for.
        assertEquals("请选择专利类型！", ShadowToast.getTextOfLatestToast());
        pick(publish, R.id.sitv_publish_patent_type, "实用新型");
        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        assertEquals("请选择申请状态！", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen.
        assertFalse(publish.isFinishing());
        // Nor does either refusal write anything to the store.
        assertNull(AndroidHost.backend().store().first("creations", "name", name));

        pick(publish, R.id.sitv_publish_patent_state, "已授权");
        AndroidHost.tap(publish.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, publish::isFinishing);
        JsonObject patent = AndroidHost.backend().store().first("creations", "name", name);
        // These are the stored forms of the two picks and of a personal publication; userCode is
        // the account that signed in.
        assertEquals("1", patent.get("type").getAsString());
        assertEquals("1", patent.get("patentState").getAsString());
        assertEquals("2", patent.get("pubRole").getAsString());
        assertEquals("u1003", patent.get("userCode").getAsString());

        // its details, as the lists open them
        final PatentDetailsActivity details = AndroidHost.launch(PatentDetailsActivity.class,
                new android.content.Intent(open, PatentDetailsActivity.class).putExtra("patent_detail_code", patent.get("code").getAsString()));
        // The details load after launch, so the title is polled before it is asserted.
        AndroidHost.waitFor(5000, () -> name.equals(((TextView) details.findViewById(R.id.tv_details_title)).getText().toString()));
        assertEquals(name, ((TextView) details.findViewById(R.id.tv_details_title)).getText().toString());
        assertEquals("王五", ((TextView) details.findViewById(R.id.tv_publish_name)).getText().toString());
    }
}
