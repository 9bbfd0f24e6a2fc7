/*
 * Robolectric tests that drive four screens by tapping their views and then read back what each
 * screen returns through Robolectric's shadows. The four screens are the two-level region picker,
 * the two-wheel birth picker, the label editor and the text editor. The region lists are filled
 * from the backend. Before touching a row, each test waits for rows to appear, and rowOf finds a
 * row by the exact text in its name view. firstEditText finds the text editor by searching the
 * layout tree rather than by id.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.ProvinceEntity;
import com.dravenex.kejibeidou.view.DoubleWheelView;
import com.dravenex.kejibeidou.view.widget.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Pickers and editors: a region (province, then city) from the server, the birth wheels, labels, a text. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** Lets ButterKnife's click guard (static, shared by all screens) open again before the next test. */
    @After
    public void tearDown() throws Exception {
        AndroidHost.waitFor(0, () -> false);
    }

    @Before
    public void setUp() {
        // Called before any screen is launched, so the requests a screen makes while starting have
        // a backend to reach.
        AndroidHost.backend();
    }

    /**
     * Returns the index of the first row whose txt_project_name shows exactly text. It waits up to
     * 5 s for the list to have rows. It throws AssertionError instead of returning -1, so a
     * missing name fails the test at that point.
     */
    private static int rowOf(final ListView list, String text) throws Exception {
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row, so rows that are not laid out
            // on screen are checked too.
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_project_name);
            if (text.equals(row.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    private static void pick(final ListView list, String text) throws Exception {
        int i = rowOf(list, text);
        // Tapping the row runs the list's item click listener, as a user's touch would.
        AndroidHost.tapRow(list, i);
    }

    @Test
    public void chooseProvinceThenCity() throws Exception {
        Activity a = AndroidHost.launch(SelectRegionActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.lv_selecting_region);
        pick(list, "江苏省");
        // Tapping a province replaces the same ListView's content with that province's cities. The
        // wait holds until the two city rows have replaced the province rows.
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        pick(list, "苏州市");
        // Picking a city ends the picker. Its result intent carries one ProvinceEntity with the
        // chosen city nested in it.
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        ProvinceEntity province = (ProvinceEntity) result.getSerializableExtra(SelectRegionActivity.PROVINCE_RETURN);
        assertEquals("江苏省", province.getRegion());
        assertEquals("320500", province.getCity().getCode());
        assertEquals("苏州市", province.getCity().getRegion());
    }

    @Test
    public void backFromCitiesShowsProvincesAgain() throws Exception {
        Activity a = AndroidHost.launch(SelectRegionActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.lv_selecting_region);
        pick(list, "广东省");
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() == 2);
        // At the city level, back returns to the province list instead of closing the screen.
        a.onBackPressed();
        assertTrue(!a.isFinishing());
        // rowOf fails unless the province rows are shown again, all three of them.
        rowOf(list, "北京市");
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void birthWheelsReportTheTurnedMonth() throws Exception {
        // The activity only hosts the wheel dialog here; its own list plays no part.
        Activity host = AndroidHost.launch(SelectRegionActivity.class, null);
        final String[] chosen = new String[2];
        // The wheels open on year 1990 and month "5". One step forward on the month wheel should
        // give "6".
        DoubleWheelView wheels = new DoubleWheelView(host, 2, 1990, "5");
        wheels.show();
        // A two-slot array lets the lambda store both reported strings, because captured locals
        // must be effectively final.
        wheels.setBirthdayListener((left, right) -> {
            chosen[0] = left;
            chosen[1] = right;
        });
        WheelView months = (WheelView) wheels.findViewById(R.id.right_wheelView);
        // Moves only the month wheel: "5" becomes "6", while the year stays at 1990.
        months.setCurrentItem(months.getCurrentItem() + 1);
        AndroidHost.tap(wheels.findViewById(R.id.btn_myinfo_sure));
        assertEquals("1990", chosen[0]);
        assertEquals("6", chosen[1]);
        assertTrue(!wheels.isShowing());
    }

    @Test
    public void labelsAreCheckedThenSaved() throws Exception {
        // The editor reads its existing labels from the "labelList" extra; it starts with one
        // label here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelEditActivity.class);
        intent.putExtra("labelList", new ArrayList<String>(Arrays.asList("北斗")));
        Activity a = AndroidHost.launch(LabelEditActivity.class, intent);
        EditText input = (EditText) AndroidHost.visible(a.findViewById(R.id.editText_labelEdit_activity_label_edit));
        input.setText("北斗");
        AndroidHost.tap(a.findViewById(R.id.imageView_add_activity_label_edit));
        AndroidHost.waitFor(0, () -> false);
        // Adding a label that is already present is refused with a toast.
        assertEquals("该标签已添加", ShadowToast.getTextOfLatestToast());
        // Five adds on top of the one existing label. The first four bring the list to five, and
        // the fifth (遥感) is refused, so the latest toast is the limit message.
        for (String label : new String[]{"导航", "定位", "授时", "短报文", "遥感"}) {
            input.setText(label);
            AndroidHost.tap(a.findViewById(R.id.imageView_add_activity_label_edit));
        }
        AndroidHost.waitFor(0, () -> false);
        assertEquals("最多添加5个标签", ShadowToast.getTextOfLatestToast());
        AndroidHost.tap(a.findViewById(R.id.rightlayout));
        // Saving returns RESULT_CODE_SAVE and the five kept labels in the order they were added.
        assertEquals(LabelEditActivity.RESULT_CODE_SAVE, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList("北斗", "导航", "定位", "授时", "短报文"),
                shadowOf(a).getResultIntent().getSerializableExtra(LabelEditActivity.USER_ADD_TAGS));
    }

    @Test
    public void textEditorReturnsTheTextAndAsksBeforeDroppingChanges() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditActivity.class);
        intent.putExtra("content", "旧简介");
        intent.putExtra("title", "个人简介");
        intent.putExtra("hint", "请输入个人简介...");
        intent.putExtra("textNum", 30);
        Activity a = AndroidHost.launch(TextEditActivity.class, intent);
        EditText text = firstEditText(a.findViewById(R.id.linearLayout_activity_text_edt));
        assertEquals("旧简介", text.getText().toString());
        ((EditText) AndroidHost.visible(text)).setText("新简介");
        // leftlayout acts as back. Since the text was changed, a dialog asks before the screen
        // finishes.
        AndroidHost.tap(a.findViewById(R.id.leftlayout));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(a.isFinishing());
        // Cancelling the dialog keeps both the screen and the edited text.
        AndroidHost.tap(AndroidHost.withText(ask.getWindow().getDecorView(), a.getString(R.string.str_cancel)));
        assertFalse(ask.isShowing());
        // an empty text is refused, as the caller did not allow one
        text.setText("");
        AndroidHost.tap(a.findViewById(R.id.rightlayout));
        assertEquals("个人简介不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        text.setText("新简介");
        AndroidHost.tap(a.findViewById(R.id.rightlayout));
        // With text present, saving finishes with RESULT_OK and returns the text under
        // RETURN_TEXT.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("新简介", shadowOf(a).getResultIntent().getStringExtra(TextEditActivity.RETURN_TEXT));
    }

    /**
     * Depth-first search: returns v itself if it is an EditText, else the first match among its
     * children in child order. Returns null if none is found, including for a null v, which fails
     * both instanceof checks.
     */
    private static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
