/*
 * Drives the app's chat screens under Robolectric against a local backend and a loopback XMPP
 * server, checking both what the backend stores and what the chat and Messages lists show. Class
 * setup runs the server's start script once and clears any XMPP login the test user may still
 * hold. Each test signs in through FriendsTest.signIn, waits for the chat SDK's listener and opens
 * the Messages tab. It then sends from ChatMainActivity, or injects traffic by posting to the
 * backend's send API or by writing to its store, and polls with AndroidHost.waitFor until the
 * screens catch up. tearDown logs out of XMPP so the next test's sign-in as the same user meets no
 * live session.
 */
package com.dravenex.kejibeidou.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.RoutesChat;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.cynora.thinkchatsdk.service.XmppManager;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.ui.addressbook.MyFriendActivity;
import com.dravenex.kejibeidou.ui.common.multilpicselect.Bimp;
import com.dravenex.kejibeidou.ui.common.multilpicselect.SelectPicsActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

/**
 * Chat: sending from ChatMainActivity, receiving over XMPP (prosody on loopback, started by
 * stubs/prosody/start.sh), the Messages tab's sessions with their unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** The signed-in user: 王五, 13800000003. */
    private static final String USER = "u1003";
    /**
     * Set by signIn and used there as the context for the Messages tab's intent.
     */
    private HomeActivity home;
    /**
     * Set by signIn; sessionRow and shownSessionRow read its list, so they can only be used after
     * signIn has run in the same test.
     */
    private MessageActivity messages;

    /**
     * Runs once before any test of the class, so the server and the takeover below happen a single
     * time per class.
     */
    @BeforeClass
    public static void xmppServer() throws Exception {
        // The script path is resolved against the working directory, and inheritIO sends the
        // script's output to the test's own console.
        Process p = new ProcessBuilder("bash", new File("stubs/prosody/start.sh").getAbsolutePath())
                .inheritIO().start();
        // waitFor blocks until the script exits; a nonzero exit code fails the class before any
        // test runs.
        assertEquals("stubs/prosody/start.sh", 0, p.waitFor());
        // An app of an earlier test left signed in to XMPP as the test user would be taken over by
        // this class's first sign-in and sign its user out (onConflict): take it over first.
        XMPPTCPConnection other = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("xmpp.example").setHostAddress(InetAddress.getLoopbackAddress()).setPort(5222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(USER, "123456").setResource(XmppManager.RESOURCE).build());
        // Security is disabled, so connect and login go over plain TCP to port 5222 with the same
        // user, password and resource the app signs in with.
        other.connect().login();
        // Disconnecting right away leaves no session bound for the user, so the app's first
        // sign-in has no one to push out.
        other.disconnect();
    }

    @Before
    public void setUp() {
        // Called only for its effect before each test; the returned backend is not used here.
        AndroidHost.backend();
    }

    @After
    public void tearDown() {
        // getInstance can be null when a test failed before any sign-in; the guard keeps teardown
        // from throwing and hiding that test's own failure.
        if (TCChatManager.getInstance() != null) {
            // Without this logout, the next test's sign-in as the same user would be a second
            // login that conflicts with this one.
            TCChatManager.getInstance().logoutXmpp();
        }
    }

    /** Signs in from the app's start, waits for the chat login over XMPP and opens the Messages tab. */
    private void signIn(String code) throws Exception {
        // FriendsTest.signIn clears the saved login, finishes every activity, goes through
        // AppCacheActivity and LoginActivity, and returns only once the chat SDK reports this
        // user's uid.
        home = FriendsTest.signIn(code);
        // ChatManageActivity sets its listeners once the XMPP login succeeded
        assertNotNull("XMPP login", AndroidHost.waitFor(15000, () -> TCChatManager.getInstance().getNotifyListenser()));
        // the Messages tab, as the TabHost starts it
        messages = AndroidHost.launch(MessageActivity.class, new Intent(home, MessageActivity.class));
    }

    /**
     * The one-to-one tests here use chat type 100, and the group test uses 200; the uid set as
     * fromId is the same key getSessionByID is later queried with.
     */
    private static TCSession friendSession(String uid, String name) {
        // as MyFriendActivity opens a chat with a friend
        TCSession session = new TCSession();
        session.setChatType(100);
        session.setSessionName(name);
        session.setSessionHead("");
        session.setFromId(uid);
        return session;
    }

    /**
     * The session goes in under the "session" extra, the same key the share test passes to
     * ChatMainActivity.
     */
    private static ChatMainActivity openChat(TCSession session) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class);
        intent.putExtra("session", session);
        return AndroidHost.launch(ChatMainActivity.class, intent);
    }

    /** A person's tap on a view they can see. */
    private static void click(View view) {
        // Goes through AndroidHost.tap, not performClick, so the tap reaches the view the way a
        // person's would.
        AndroidHost.tap(view);
    }

    /**
     * Works only for non-blank text: blank text hides the send button, as the first test asserts.
     */
    private static void type(ChatMainActivity chat, String text) {
        ((EditText) AndroidHost.visible(chat.findViewById(R.id.et_chat_box_edit))).setText(text);
        click(chat.findViewById(R.id.btn_chat_box_send));
    }

    /** The Messages tab's row whose name is name as the tab shows it, or null. */
    private View shownSessionRow(String name) {
        // Returns the live child the ListView shows, so taps and swipes reach it; sessionRow's
        // detached rows are for reading text only.
        ListView list = messages.findViewById(R.id.lv_session);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on the session object's own name, not on the name text the row displays.
            if (name.equals(((TCSession) list.getAdapter().getItem(i)).getSessionName())) {
                // FriendsTest.shownRow scrolls the position into sight before taking the child, so
                // rows below the fold can be found too.
                return FriendsTest.shownRow(list, i);
            }
        }
        return null;
    }

    /** A person's swipe to the left across a row, which slides its 删除 into sight. */
    private static void swipeLeft(View row) {
        // Window coordinates of the row; the events go to the root view, which takes coordinates
        // in that same space.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // Vertical centre of the row, e.g. top 300 and height 120 give y 360, held fixed so the
        // gesture is purely horizontal.
        float y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching at the root lets the list and the row's swipe layout intercept the gesture
        // as they would for a real finger.
        View screen = row.getRootView();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        // Ten moves, each 40 px further left and 10 ms later: x goes 560, 520 … down to 200 at
        // t+100, a 400 px swipe in total.
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 600 - 40 * i, y, 0));
        }
        // The lift comes 10 ms after the last move at the same x, so no further travel is added.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 200, y, 0));
        // Runs what the swipe posted to the main looper, so the delete button is in place before
        // it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Messages tab's row whose name is name, or null. */
    private View sessionRow(String name) {
        ListView list = messages.findViewById(R.id.lv_session);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row on each call, detached from
            // the list, so its state reflects the adapter's data.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_session_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view reads as "", so a hidden unread badge compares equal to "" in the
        // assertions below.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static JsonObject stored(String content) {
        // Scans every stored chat message and returns the first whose content matches; the UUIDs
        // in the contents keep matches to the current test's message.
        for (JsonObject m : AndroidHost.backend().store().list("chatMessages")) {
            // Messages with no content field, such as pictures or share cards, yield null here
            // instead of throwing, and so never match.
            if (content.equals(m.has("content") ? m.get("content").getAsString() : null)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Non-text messages have no text body and are skipped; only an exact content match is
     * returned.
     */
    private static TCMessage shown(ChatMainActivity chat, String content) {
        ListView list = chat.findViewById(R.id.lv_chat_main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TCMessage m = (TCMessage) list.getAdapter().getItem(i);
            if (m.getTextMessageBody() != null && content.equals(m.getTextMessageBody().getContent())) {
                return m;
            }
        }
        return null;
    }

    /** Another user sends through the chat API, as their app does. */
    private static void postAs(String uid, String toid, int typechat, String content, String toname) throws Exception {
        // toname and content are URL-encoded because they hold non-ASCII text and spaces; the tag
        // is a random UUID with its hyphens removed, 32 hex characters.
        post("uid=" + uid + "&toid=" + toid + "&toname=" + URLEncoder.encode(toname, "UTF-8")
                + "&typechat=" + typechat + "&typefile=1&tag="
                + UUID.randomUUID().toString().replace("-", "") + "&content=" + URLEncoder.encode(content, "UTF-8"));
    }

    private static void post(String form) throws Exception {
        // The backend's send endpoint, the same one the app posts to, so a message sent this way
        // goes through the server's normal path.
        HttpURLConnection c = (HttpURLConnection) new URL(AndroidHost.backend().url()
                + "/tj_sdk/index.php/message/api/sendMessage").openConnection();
        // Asking for output turns the HttpURLConnection request into a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body stream is closed before the response is read, which completes the request body.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads the status line; any status other than 200
        // fails the test.
        assertEquals(200, c.getResponseCode());
        // The body is not needed; closing the stream releases the connection.
        c.getInputStream().close();
    }

    @Test
    public void textSentFromChatReachesServerAndShowsInChatAndMessagesTab() throws Exception {
        signIn(USER);
        ChatMainActivity chat = openChat(friendSession("u1002", "李四"));
        ((EditText) AndroidHost.visible(chat.findViewById(R.id.et_chat_box_edit))).setText("   ");
        assertEquals("blank text offers no 发送", View.GONE, chat.findViewById(R.id.btn_chat_box_send).getVisibility());
        // A newly opened chat must start empty, so any message shown later comes from this test.
        assertEquals(0, ((ListView) chat.findViewById(R.id.lv_chat_main)).getAdapter().getCount());
        String content = "你好emoji_1 " + UUID.randomUUID();
        type(chat, content);

        // waitFor polls until the lambda returns non-null or the time runs out, and returns null
        // on timeout, hence the assertNotNull after it.
        JsonObject m = AndroidHost.waitFor(10000, () -> stored(content));
        assertNotNull("stored by the server", m);
        assertEquals("u1003", m.get("fromid").getAsString());
        assertEquals("u1002", m.get("toid").getAsString());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_box_edit)).getText().toString());
        // Send state 1 marks a message the server accepted, so this waits for the acknowledgement,
        // not just for the message to appear in the list.
        TCMessage sent = AndroidHost.waitFor(10000, () -> {
            TCMessage s = shown(chat, content);
            return s != null && s.getSendState() == 1 ? s : null;
        });
        assertNotNull("shown as sent", sent);

        View row = AndroidHost.waitFor(5000, () -> sessionRow("李四"));
        assertNotNull(row);
        // Only the part from the first space on (the space plus the UUID) must end the preview;
        // the text before it is left out of the comparison.
        assertTrue(text(row, R.id.tv_session_content).endsWith(content.substring(content.indexOf(' '))));
        // The user's own message must leave the session with no unread badge.
        assertEquals("", text(row, R.id.tv_session_unread));

        // deleting the session (swiped open) removes it from the tab and from the chat store
        View shown = shownSessionRow("李四");
        // The swipe must come first: the delete button is only tapped once the swipe has slid it
        // into sight.
        swipeLeft(shown);
        click(shown.findViewById(R.id.btn_session_delete));
        assertNull(sessionRow("李四"));
        // The session must be gone from the chat SDK's own store too, looked up by the friend's
        // uid and type 100, not only from the list.
        assertNull(TCChatManager.getInstance().getSessionByID("u1002", 100));
    }

    @Test
    public void messagePushedOverXmppShowsUnreadAndOpeningTheChatClearsIt() throws Exception {
        signIn(USER);
        String content = "张三来信 " + UUID.randomUUID();
        // Sent as another user through the server, so it reaches this app only as an XMPP push.
        postAs("u1001", "u1003", 100, content, "王五");

        // A row for the same sender may already exist from earlier traffic, so this waits until
        // its preview holds this exact content.
        View row = AndroidHost.waitFor(10000, () -> {
            View r = sessionRow("张三");
            return r != null && text(r, R.id.tv_session_content).contains(content) ? r : null;
        });
        assertNotNull("pushed message in the Messages tab", row);
        // parseInt throws on "", so this also checks that the badge is shown.
        int unread = Integer.parseInt(text(row, R.id.tv_session_unread));
        // At least 1, not exactly 1, since earlier unread messages from the same sender can still
        // be counted.
        assertTrue(unread >= 1);

        // a tap on the row opens the chat, which shows the message and clears the count
        click(((SwipeLayout) shownSessionRow("张三")).getFrontView());
        // The next activity started within 5 s must be the chat for that session.
        Activity chat = AndroidHost.next(5000);
        assertTrue(chat instanceof ChatMainActivity);
        assertNotNull(shown((ChatMainActivity) chat, content));
        View after = AndroidHost.waitFor(5000, () -> {
            View r = sessionRow("张三");
            return r != null && text(r, R.id.tv_session_unread).isEmpty() ? r : null;
        });
        assertNotNull("unread cleared", after);
        // The SDK's stored session must be cleared too, not just the badge on the tab.
        assertEquals(0, TCChatManager.getInstance().getSessionByID("u1001", 100).getUnreadCount());
    }

    @Test
    public void messageArrivingInTheOpenChatShowsThereAndStaysRead() throws Exception {
        signIn(USER);
        ChatMainActivity chat = openChat(friendSession("u1001", "张三"));
        String content = "在聊 " + UUID.randomUUID();
        postAs("u1001", "u1003", 100, content, "王五");

        // With the chat already open, the pushed message must show up in its list.
        assertNotNull("shown in the open chat", AndroidHost.waitFor(10000, () -> shown(chat, content)));
        View row = AndroidHost.waitFor(5000, () -> sessionRow("张三"));
        assertNotNull(row);
        // A message that arrives while its chat is open must not raise the unread count.
        assertEquals("", text(row, R.id.tv_session_unread));
    }

    @Test
    public void refusedSendIsMarkedFailedAndResendSucceeds() throws Exception {
        signIn(USER);
        // A fresh group id on each run keeps this group apart from groups stored by other tests or
        // runs.
        String groupId = "g" + UUID.randomUUID();
        JsonObject group = new JsonObject();
        group.addProperty("id", groupId);
        group.addProperty("uid", "u1002");
        group.addProperty("name", "重发测试群");
        // The member list leaves out the signed-in user, so the server refuses the send.
        group.addProperty("uids", "u1001,u1002");
        AndroidHost.backend().store().insert("chatGroups", group);
        TCSession session = new TCSession();
        // Chat type 200, the group type also used for the group post below.
        session.setChatType(200);
        session.setFromId(groupId);
        session.setSessionName("重发测试群");
        ChatMainActivity chat = openChat(session);
        String content = "重发 " + UUID.randomUUID();
        type(chat, content);

        // not a member: the server refuses, the message stays marked failed with its resend mark
        TCMessage failed = AndroidHost.waitFor(10000, () -> {
            TCMessage s = shown(chat, content);
            // Send state 0 marks a failed message, shown with its resend icon.
            return s != null && s.getSendState() == 0 ? s : null;
        });
        assertNotNull("marked failed", failed);
        // A refused message must leave nothing stored on the server.
        assertNull(stored(content));

        JsonObject joined = new JsonObject();
        joined.addProperty("uids", "u1001,u1002,u1003");
        // Only the member list changes, so the resend below can now be accepted.
        AndroidHost.backend().store().update("chatGroups", groupId, joined);
        ListView list = chat.findViewById(R.id.lv_chat_main);
        // The failed message is the list's last row; it is scrolled into sight so its resend icon
        // can be tapped.
        View row = FriendsTest.shownRow(list, list.getAdapter().getCount() - 1);
        click(row.findViewById(R.id.img_chat_msg_resend));
        // The confirm button is found by its label, searched through the dialog's whole view tree.
        click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.str_confirm)));

        // After the resend, the same content must reach the store and its row must turn to sent.
        assertNotNull("stored on resend", AndroidHost.waitFor(10000, () -> stored(content)));
        assertNotNull("shown as sent", AndroidHost.waitFor(10000, () -> {
            TCMessage s = shown(chat, content);
            return s != null && s.getSendState() == 1 ? s : null;
        }));
    }

    @Test
    public void pushedNotificationShowsAsNotifySessionWithUnreadCount() throws Exception {
        signIn(USER);
        String title = "系统通知 " + UUID.randomUUID();
        JsonObject n = new JsonObject();
        n.addProperty("type", 20001);
        // The content field holds a JSON object serialized as a string inside the outer JSON, with
        // the unique title embedded in it.
        n.addProperty("content", "{\"title\":\"" + title + "\",\"msgType\":\"1\",\"extend\":\"\"}");
        // Pushes the notification to the user through the backend directly, without posting to the
        // HTTP API.
        RoutesChat.notify(AndroidHost.backend().store(), "u1003", n);

        // Waits for the notification session whose preview holds this title.
        View row = AndroidHost.waitFor(10000, () -> {
            View r = sessionRow("系统通知");
            return r != null && text(r, R.id.tv_session_content).contains(title) ? r : null;
        });
        assertNotNull("notification in the Messages tab", row);
        assertEquals("1", text(row, R.id.tv_session_unread));
    }

    @Test
    public void groupMessageFromAMemberShowsUnderTheGroupWithItsSender() throws Exception {
        signIn(USER);
        String content = "群里好 " + UUID.randomUUID();
        // A member posts to group g2001 with typechat 200, so the message reaches this user as a
        // group message.
        postAs("u1002", "g2001", 200, content, "导航技术交流群");

        View row = AndroidHost.waitFor(10000, () -> {
            View r = sessionRow("导航技术交流群");
            return r != null && text(r, R.id.tv_session_content).contains(content) ? r : null;
        });
        assertNotNull("group session in the Messages tab", row);
        // A group preview starts with the sender's name and ": " before the text.
        assertEquals("李四: " + content, text(row, R.id.tv_session_content));
        assertEquals("1", text(row, R.id.tv_session_unread));
    }

    @Test
    public void pictureFromThePickerIsUploadedAndShownSent() throws Exception {
        signIn(USER);
        ChatMainActivity chat = openChat(friendSession("u1002", "李四"));
        // The add button opens the extra panel, which holds the picture button tapped next.
        click(chat.findViewById(R.id.btn_chat_box_add));
        click(chat.findViewById(R.id.chat_box_expra_btn_picture));
        // The picker is only checked to have been started, not run; its result is supplied by hand
        // below.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectPicsActivity.class.getName(), picker.getComponent().getClassName());

        // the picker leaves the chosen files in Bimp.drr and says it is done
        File picture = new File(chat.getCacheDir(), "picked-" + UUID.randomUUID() + ".jpg");
        // A small 64×48 bitmap, written as a JPEG at quality 90, gives the chat a real image file
        // to upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Bimp.drr is static, so the path added here is what the chat reads when it gets the
        // broadcast.
        Bimp.drr.add(picture.getAbsolutePath());
        // The same broadcast action the picker's finish is replaced with here, which tells the
        // open chat to send the chosen files.
        chat.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.SELECT_PICS_OVER"));

        // Type 2 is a picture; 15 s leaves time for the upload and the send.
        TCMessage sent = AndroidHost.waitFor(15000, () -> shownSent(chat, 2));
        assertNotNull("picture shown as sent", sent);
        // The message tag ties the shown message to the row the server stored.
        JsonObject m = AndroidHost.backend().store().first("chatMessages", "tag", sent.getMessageTag());
        assertEquals("2", m.get("typefile").getAsString());
        // After upload, the stored large-image field holds an http URL, and the shown message must
        // carry the same URL.
        assertTrue(m.get("imagelarge").getAsString().startsWith("http"));
        assertEquals(m.get("imagelarge").getAsString(), sent.getImageMessageBody().getImageUrlL());
    }

    /** The first message of the type (2 picture, 3 voice) that the chat's list shows as sent, or null. */
    private static TCMessage shownSent(ChatMainActivity chat, int type) {
        ListView list = chat.findViewById(R.id.lv_chat_main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TCMessage m = (TCMessage) list.getAdapter().getItem(i);
            if (m.getMessageType() == type && m.getSendState() == 1) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void voiceHeldLongEnoughIsUploadedAndShownSent() throws Exception {
        signIn(USER);
        ChatMainActivity chat = openChat(friendSession("u1002", "李四"));
        // Switches the input box to voice mode, which shows the hold-to-talk button.
        click(chat.findViewById(R.id.tgbtn_chat_box_info));
        View button = AndroidHost.visible(chat.findViewById(R.id.btn_chat_box_voice));
        assertEquals(View.VISIBLE, button.getVisibility());
        // The press starts recording, at event time 0 ms.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone's part: the recorder the app started writes its output file
        MediaRecorder recorder = ReflectionHelpers.getField(ReflectionHelpers.getField(chat, "mAudioRecorder"), "mRecorder");
        // Writes 2048 zero bytes to the recorder's output path so the file to upload is not empty.
        try (FileOutputStream out = new FileOutputStream(shadowOf(recorder).getOutputPath())) {
            out.write(new byte[2048]);
        }
        // Advances the main looper's clock by 2.5 s, so the hold lasts long enough for the app to
        // keep the recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The release comes at 2500 ms, which with the press at 0 gives a hold of 2.5 s.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2500, MotionEvent.ACTION_UP, 10, 10, 0));

        TCMessage sent = AndroidHost.waitFor(15000, () -> shownSent(chat, 3));
        assertNotNull("voice shown as sent", sent);
        JsonObject m = AndroidHost.backend().store().first("chatMessages", "tag", sent.getMessageTag());
        assertEquals("3", m.get("typefile").getAsString());
        assertTrue(m.get("voice").getAsString().startsWith("http"));
        // The voice length the message shows must equal the one the server stored.
        assertEquals(sent.getVoiceMessageBody().getVoiceTime(), m.get("voicetime").getAsInt());
    }

    @Test
    public void shareCardAndItsTextAreSentToTheFriend() throws Exception {
        signIn(USER);
        ShareEntity share = new ShareEntity();
        share.shareId = "n1";
        share.shareTitle = "北斗三号全球卫星导航系统正式开通 " + UUID.randomUUID();
        share.shareContent = "资讯";
        share.type = ShareEntity.TYPE.SHARE_ADVISORY.ordinal();
        String text = "看看这个 " + UUID.randomUUID();
        // as MyFriendActivity sends a share to the friend picked
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class);
        // INTENT_ACTION 2 together with the share extras makes the chat send as soon as it starts,
        // with no tap needed.
        intent.putExtra(ChatMainActivity.INTENT_ACTION, 2);
        intent.putExtra("session", friendSession("u1002", "李四"));
        intent.putExtra("share", share);
        intent.putExtra("share_extra_text", text);
        AndroidHost.launch(ChatMainActivity.class, intent);

        // The extra text is stored as its own message, found by its content.
        assertNotNull(AndroidHost.waitFor(10000, () -> stored(text)));
        JsonObject card = null;
        // Among the friend's typefile 100 messages, the one whose fromextend holds this share's
        // unique title is the card; the loop keeps the last such match.
        for (JsonObject m : AndroidHost.backend().store().where("chatMessages", "typefile", "100", "toid", "u1002")) {
            if (m.get("fromextend").getAsString().contains(share.shareTitle)) {
                card = m;
            }
        }
        assertNotNull("share card stored", card);
        // The share id must be carried in the card's fromextend JSON.
        assertTrue(card.get("fromextend").getAsString().contains("\"shareid\":\"n1\""));
    }

    @Test
    public void aShareWithoutItsTypeShowsInTheOpenChat() throws Exception {
        signIn(USER);
        ChatMainActivity chat = openChat(friendSession("u1001", "张三"));
        String title = "没有类型的分享 " + UUID.randomUUID();
        // The extend JSON has a share id and title but no type field.
        String extend = "{\"shareid\":\"n1\",\"sharetitle\":\"" + title + "\"}";
        // Posted as typefile 100 with fromextend and no content, so it can only be found through
        // its extend map.
        post("uid=u1001&toid=u1003&toname=" + URLEncoder.encode("王五", "UTF-8") + "&typechat=100&typefile=100&tag="
                + UUID.randomUUID().toString().replace("-", "") + "&fromextend=" + URLEncoder.encode(extend, "UTF-8"));

        ListView list = chat.findViewById(R.id.lv_chat_main);
        // Returns the list index of the message whose extend map holds the title, or null so
        // polling continues.
        Integer row = AndroidHost.waitFor(10000, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (title.equals(((TCMessage) list.getAdapter().getItem(i)).getFromExtendMap().get("sharetitle"))) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("shown in the open chat", row);
        // A freshly inflated row for that index, used only to read the title it renders.
        View shown = list.getAdapter().getView(row, null, list);
        assertEquals(title, ((TextView) shown.findViewById(R.id.tv_chat_share_title)).getText().toString());
    }

    @Test
    public void aFriendsCardSentFromTheChatWithANote() throws Exception {
        // Fresh users per run; the nanoTime suffix stays in 0–99999, which keeps the names short.
        String me = FriendsTest.newUser("吕" + System.nanoTime() % 100000);
        String friend = FriendsTest.newUser("张" + System.nanoTime() % 100000);
        String cardName = "卡" + System.nanoTime() % 100000;
        String card = FriendsTest.newUser(cardName);
        // Stores both directions for each pair, so the friend and the card's owner are both
        // friends of the signed-in user.
        for (String[] pair : new String[][]{{me, friend}, {friend, me}, {me, card}, {card, me}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userCode", pair[0]);
            f.addProperty("friendCode", pair[1]);
            AndroidHost.backend().store().insert("friends", f);
        }
        FriendsTest.signIn(me);
        ChatMainActivity chat = openChat(friendSession(friend, "张"));
        // "+" > 名片 > 我的好友: the friend picked comes back to the chat through FriendAndEnterpriseActivity
        click(chat.findViewById(R.id.btn_chat_box_add));
        click(chat.findViewById(R.id.chat_box_expra_btn_card));
        // The picker's intent is launched by hand, since its start was only recorded, not run.
        Intent toPicker = shadowOf(chat).getNextStartedActivityForResult().intent;
        FriendAndEnterpriseActivity picker = AndroidHost.launch(FriendAndEnterpriseActivity.class, toPicker);
        click(picker.findViewById(R.id.cciv_chat_friend));
        Intent toFriends = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity friends = AndroidHost.launch(MyFriendActivity.class, toFriends);
        ListView list = friends.findViewById(R.id.lv_my_friend_listview);
        // the friends come in on another thread: the row is there once the list shows it
        AndroidHost.waitFor(5000, () -> list.getVisibility() == View.VISIBLE && GroupTest.rowOf(list, card) >= 0);
        AndroidHost.tapRow(list, GroupTest.rowOf(list, card));
        // Results are routed by hand, innermost first: the friends list's result goes to the
        // picker, then the picker's result goes to the chat.
        shadowOf(picker).receiveResult(toFriends, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        shadowOf(chat).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the chat run what the result posted, which shows the share dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // the dialog shows whom it goes to and what, takes a note and sends both
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("张", ((TextView) AndroidHost.visible(dialog.findViewById(R.id.tv_share_dialog_to_name))).getText().toString());
        // The dialog's intro shows the card's name, the user picked above.
        assertEquals(cardName, ((TextView) dialog.findViewById(R.id.tv_share_dialog_intro)).getText().toString());
        String note = "认识一下 " + UUID.randomUUID();
        ((EditText) AndroidHost.visible(dialog.findViewById(R.id.et_share_dialog_content))).setText(note);
        click(dialog.findViewById(R.id.btn_send));
        // The card reaches the server as a typefile 100 message from this user to the friend.
        JsonObject sent = AndroidHost.waitFor(5000, () -> AndroidHost.backend().store().first("chatMessages", "fromid", me, "toid", friend, "typefile", "100"));
        assertNotNull("the card reaches the server", sent);
        // fromextend must name the card's user by both code and name.
        assertTrue(sent.get("fromextend").getAsString(), sent.get("fromextend").getAsString().contains(card));
        assertTrue(sent.get("fromextend").getAsString(), sent.get("fromextend").getAsString().contains(cardName));
        // The note is stored as a separate text message.
        assertNotNull("the note too", AndroidHost.waitFor(5000, () -> stored(note)));
    }

    /** The dialog's button with this text. */
    private static View button(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = button(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
