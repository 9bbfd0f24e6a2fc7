/*
 * Robolectric tests of the phone book screen, which reads contacts from Android's contacts
 * provider and compares them with the backend's users and the signed-in user's friends. Contacts
 * stands in for the device's provider: it keeps inserted name and number pairs in memory and
 * answers every query with all of them. The first test registers that provider, inserts contacts,
 * opens the phone book from the address book tab, and then checks the rows, their add buttons and
 * the screens a tap opens. The second test destroys the phone book right after setup and checks
 * that its friend list request still reaches the backend log.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.me.MyInviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Phone contacts: read from Android's contacts provider, matched with registered users and friends. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {

    /** The device's contacts provider (authority com.android.contacts): the phone numbers inserted into it. */
    public static class Contacts extends ContentProvider {
        /**
         * Each entry is a {display name, number} pair in insert order, kept for as long as this
         * provider instance lives.
         */
        private final List<Object[]> rows = new ArrayList<Object[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A null projection is answered with the two columns the provider stores.
            String[] columns = projection != null ? projection : new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};
            MatrixCursor c = new MatrixCursor(columns);
            for (Object[] row : rows) {
                Object[] out = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Each requested column is filled by name: DISPLAY_NAME from row[0], NUMBER
                    // from row[1], anything else null. Selection and sort are ignored, so every
                    // stored row comes back. For example, projection {NUMBER, "x"} yields
                    // {"13800000002", null} for 李四.
                    out[i] = Phone.DISPLAY_NAME.equals(columns[i]) ? row[0] : Phone.NUMBER.equals(columns[i]) ? row[1] : null;
                }
                c.addRow(out);
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the name and number values are kept; the uri argument is not read.
            rows.add(new Object[]{values.getAsString(Phone.DISPLAY_NAME), values.getAsString(Phone.NUMBER)});
            // The new row's uri ends in its 1-based position, so the third insert returns the
            // content uri followed by /3.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the single phone item type.
            return Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report zero rows affected.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Inserts one phone entry through the app's ContentResolver. It reaches Contacts only after
     * setupContentProvider has registered it for com.android.contacts.
     */
    private static void contact(String name, String number) {
        ContentValues v = new ContentValues();
        v.put(Phone.DISPLAY_NAME, name);
        v.put(Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, v);
    }

    /**
     * A viewId of 0 taps the whole row; any other id taps that view inside the row. The result is
     * the next started activity's intent, polled for up to 5 s.
     */
    private static Intent tapRow(ListView list, String name, int viewId) throws Exception {
        int row = SignIn.row(list, R.id.tv_item_activity_iv_address_system_book_username, name);
        if (viewId == 0) {
            SignIn.tap(list, row);
        } else {
            SignIn.tapIn(list, row, viewId);
        }
        return AndroidHost.waitFor(5000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void phoneBookMarksFriendsAndInvitesWhoIsNotRegistered() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        contact("李四", "13800000002");
        // Two entries whose numbers differ only by spaces, under different names.
        contact("孙八", "139 1111 2222");
        contact("孙八手机", "13911112222");   // the same number twice: shown once
        SignIn.as("13800000001");
        AddressBookActivity book = AndroidHost.launch(AddressBookActivity.class, null);
        AndroidHost.tap(book.findViewById(R.id.ll_address_book_phone));
        Activity phone = AndroidHost.next(5000);
        assertTrue(String.valueOf(phone), phone instanceof AddressBookPhoneActivity);
        final ListView list = (ListView) phone.findViewById(R.id.lv_address_book_phone_listview);
        // Three contacts come in, but only two rows are expected: 李四, and 孙八 once.
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        // 李四 is a friend: no add button, a tap opens his home page
        View li = list.getAdapter().getView(SignIn.row(list, R.id.tv_item_activity_iv_address_system_book_username, "李四"), null, list);
        // A friend's row hides the add button.
        assertEquals(View.GONE, li.findViewById(R.id.btn_item_activity_tv_address_system_book_add).getVisibility());
        Intent home = tapRow(list, "李四", 0);
        assertEquals(MyHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("u1002", home.getStringExtra("user_code"));

        // 孙八 has not registered: add shows the contact and the invitation
        Intent info = tapRow(list, "孙八", R.id.btn_item_activity_tv_address_system_book_add);
        assertEquals(AddressBookPhoneInfoActivity.class.getName(), info.getComponent().getClassName());
        AddressBookPhoneInfoActivity infoScreen = AndroidHost.launch(AddressBookPhoneInfoActivity.class, info);
        // The expected number is written without spaces, the form of the 孙八手机 entry.
        assertEquals("13911112222", ((TextView) infoScreen.findViewById(R.id.tv_address_book_phone_info_phone_number)).getText().toString());
        AndroidHost.tap(infoScreen.findViewById(R.id.btn_click_handle));
        assertEquals(MyInviteActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving the phone book before the friend list has come back is quiet once it does. */
    @Test
    public void phoneBookLeftBeforeItLoads() throws Exception {
        SignIn.as("13800000001");
        // The log size before the screen exists, so requestedSince only looks at requests made
        // after this point.
        int before = AndroidHost.backend().log().size();
        // setup runs the screen's creation and start, and it is torn down at once, before the
        // friend list answer can arrive.
        Robolectric.buildActivity(AddressBookPhoneActivity.class).setup().pause().stop().destroy();
        AndroidHost.waitFor(5000, () -> requestedSince(before));
        // A condition that is never true simply lets a second pass, which gives the late answer
        // time to reach the destroyed screen.
        AndroidHost.waitFor(1000, () -> false);
        // The test passes as long as the request was sent and nothing thrown while the later
        // answer was handled broke the run.
        assertTrue(requestedSince(before));
    }

    private static boolean requestedSince(int before) {
        List<String> log = AndroidHost.backend().log();
        // Turns the log entries after the given index into one string and looks for the friendList
        // path in it.
        return log.subList(before, log.size()).toString().contains("/ucenter/user/api/friendList");
    }
}
