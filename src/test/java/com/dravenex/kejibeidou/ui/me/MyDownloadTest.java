/*
 * Checks the download list end to end. A file row is put in the backend store, and a
 * TasksManagerModel pointing at its URL is handed to MyDownloadActivity as the "newTask" extra.
 * The test waits for TasksManager to be ready, finds the row by name and taps its control button.
 * It then polls until the file exists and TasksManager reports it downloaded, and compares the
 * saved contents and the row's status text.
 */
package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManager;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Downloads: an attachment handed to MyDownloadActivity (as the detail screens do) is listed,
 * downloaded from the server through FileDownloader on the row's button, and shown as completed. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadTest {

    /** Lets FileDownloader bind its service as Android would (Robolectric binds no services itself). */
    @Test
    public void anAttachmentIsDownloadedAndListed() throws Exception {
        Me.tab(Me.newUser("郑一"));
        // A fresh store id in the name keeps this file apart from any other file with the same
        // base name.
        String name = "report" + AndroidHost.backend().store().newId() + ".pdf";
        JsonObject file = new JsonObject();
        file.addProperty("path", "/files/" + name);
        file.addProperty("content", "北斗年报 " + name);
        AndroidHost.backend().store().insert("downloadFiles", file);
        AndroidHost.bindDownloadService();

        TasksManagerModel attach = new TasksManagerModel();
        attach.setName(name);
        attach.setSize(20);
        // The server base comes from the kejibeidou.server system property with trailing slashes
        // stripped, so a base ending in "//" loses both before "/files/" plus the name is
        // appended; the result matches the stored path.
        attach.setUrl(System.getProperty("kejibeidou.server").replaceAll("/+$", "") + "/files/" + name);
        MyDownloadActivity downloads = AndroidHost.launch(MyDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDownloadActivity.class).putExtra("newTask", attach));
        ListView list = (ListView) downloads.findViewById(R.id.down_list);
        // The adapter is scanned only after TasksManager reports ready.
        AndroidHost.waitFor(10000, () -> TasksManager.getInstance().isReady());
        int row = -1;
        // Keeps the last row whose name matches; row stays -1 when none matches, which the
        // assertion rejects.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((TasksManagerModel) list.getAdapter().getItem(i)).getName())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        final int position = row;
        // The list is laid out again after setSelection so the selected row has a child view.
        AndroidHost.visible(list);
        list.setSelection(position);
        AndroidHost.visible(list);
        // getChildAt counts from the first visible row; for example, position 7 with first visible
        // position 5 is child 2.
        View view = list.getChildAt(position - list.getFirstVisiblePosition());
        assertEquals(downloads.getString(R.string.tasks_manager_demo_status_not_downloaded),
                ((TextView) view.findViewById(R.id.status_text)).getText().toString());
        AndroidHost.tap(view.findViewById(R.id.iv_downstat_contorl));

        // The saved path is read from the adapter's model after the tap, not before.
        File saved = new File(((TasksManagerModel) list.getAdapter().getItem(position)).getPath());
        AndroidHost.waitFor(10000, () -> saved.exists()
                && TasksManager.getInstance().isDownloaded(TasksManager.getInstance().getStatus(
                        ((TasksManagerModel) list.getAdapter().getItem(position)).getId(), saved.getPath())));
        assertEquals("北斗年报 " + name, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // A freshly built row view shows the completed status without waiting for the list to
        // redraw.
        View again = list.getAdapter().getView(position, null, list);
        assertEquals(downloads.getString(R.string.tasks_manager_demo_status_completed),
                ((TextView) again.findViewById(R.id.status_text)).getText().toString());
    }
}
