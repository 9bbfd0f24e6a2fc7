/*
 * Adds an education record through AddEducationActivity and checks its validation order. School
 * and major alone are refused for lacking a degree, then for lacking a time, and the third save
 * finishes the screen. The stored record is checked in the backend store. The edit screen's result
 * is then handed back to MyEducationActivity by hand through its shadow before the list is read.
 */
package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Education: a record added on AddEducationActivity is stored and listed; its checks. */
@RunWith(RobolectricTestRunner.class)
public class MyEducationTest {

    /**
     * Unlike the other row readers, this one has no null check, so a row without the first-line
     * TextView throws NullPointerException.
     */
    private static String firstLines(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView t = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_my_record_first_line);
            out.append(t.getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void anAddedRecordIsStoredAndListed() throws Exception {
        String mobile = Me.newUser("钱七");
        Activity mine = Me.open(Me.tab(mobile), R.id.jumpCommonItemView_education_activity_me);
        assertTrue(String.valueOf(mine), mine instanceof MyEducationActivity);
        // Waits until the latest dialog is no longer showing before tapping add.
        AndroidHost.waitFor(5000, () -> !ShadowDialog.getLatestDialog().isShowing());
        AndroidHost.tap(mine.findViewById(R.id.rightlayout));
        // The add tap starts AddEducationActivity for a result; that intent is launched here and
        // reused later to return the result.
        Intent add = shadowOf(mine).getNextStartedActivityForResult().intent;
        AddEducationActivity edit = AndroidHost.launch(AddEducationActivity.class, add);
        ((TextCommonItemView) AndroidHost.visible(edit.findViewById(R.id.textCommonItemView_schoolName_activity_add_education))).setText("北斗大学");
        ((TextCommonItemView) AndroidHost.visible(edit.findViewById(R.id.textCommonItemView_eduMajor_activity_add_education))).setText("导航工程");
        AndroidHost.tap(edit.findViewById(R.id.rightlayout));
        // First refusal: neither 学历 nor 学位 is set.
        assertEquals("需要填写学历或者学位中的一项", ShadowToast.getTextOfLatestToast());
        Me.idle();
        AndroidHost.tap(edit.findViewById(R.id.selectCommonItemView_background_activity_add_education));
        // The picker is confirmed without changing it, so its default choice is kept; the
        // assertions below expect that choice to be 本科.
        AndroidHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Me.idle();
        AndroidHost.tap(edit.findViewById(R.id.rightlayout));
        assertEquals("在校时间不能为空", ShadowToast.getTextOfLatestToast());
        Me.idle();
        AndroidHost.tap(edit.findViewById(R.id.selectCommonItemView_time_activity_add_education));
        // The time picker is likewise confirmed as it opens; 2016 is expected below.
        AndroidHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Me.idle();
        AndroidHost.tap(edit.findViewById(R.id.rightlayout));
        // The third save passes both checks and finishes the edit screen.
        AndroidHost.waitFor(5000, edit::isFinishing);

        List<JsonObject> stored = AndroidHost.backend().store().where("educations", "userCode", "u" + mobile);
        assertEquals(1, stored.size());
        assertEquals("本科", Store.str(stored.get(0), "background"));
        assertEquals("2016", Store.str(stored.get(0), "schoolTime"));
        // Returns the edit screen's result code and intent to the list screen, which then shows
        // the new record.
        shadowOf(mine).receiveResult(add, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ListView list = (ListView) mine.findViewById(R.id.lv_my_records);
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() == 1);
        assertEquals("北斗大学|", firstLines(list));
    }
}
