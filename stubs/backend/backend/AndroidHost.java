/*
 * Stand-in for the Android host's part (what the device's system would do) under Robolectric:
 * starts the back-end stand-in and points the app at it, launches activities as Android would
 * from the intents the app sends, waits for answers from the loopback server, and saves screenshots.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TabHost;

import com.cynora.thinkchatsdk.TCChatManager;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

public final class AndroidHost {
    private static BackendServer server;
    private static TCChatManager lastChat;

    private AndroidHost() {
    }

    /** Starts the back-end stand-in once per JVM and points the HTTP layer at it. */
    public static synchronized BackendServer backend() {
        // each test has a new app: the previous one's chat login would otherwise stay on the XMPP
        // server and be replaced, as on a second device, by this app's login as the same user
        TCChatManager now = TCChatManager.getInstance();
        if (lastChat != null && lastChat != now) {
            lastChat.logoutXmpp();
        }
        lastChat = now;
        // ButterKnife re-enables clicks from a runnable on the main looper; a previous test's looper
        // is gone, so its last click would leave them off for every later test in this JVM
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("kejibeidou.server", server.url());
            // the chat SDK's XMPP server: prosody on loopback (never the fixed address in the code)
            System.setProperty("kejibeidou.xmpp", System.getProperty("kejibeidou.xmpp", "127.0.0.1:5222"));
        }
        return server;
    }

    /**
     * FileDownloader binds its download service: Robolectric hands a bound service's binder over only
     * when the host names it, as Android does when it starts the service.
     */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** The screens launched in this test's app, oldest first, as Android's back stack holds them. */
    private static final List<ActivityController<?>> stack = new ArrayList<ActivityController<?>>();

    /** Creates, starts and resumes an activity with the given intent, as Android does. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = create(cls, intent);
        final Application app = RuntimeEnvironment.getApplication();
        stack.removeIf(c -> c.get().getApplication() != app);
        stack.add(controller);
        return controller.get();
    }

    private static <T extends Activity> ActivityController<T> create(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        }
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * A singleTask screen's running instance, as Android hands it a new intent: the screens above it
     * finish and it gets the intent through onNewIntent. Null when none runs.
     */
    private static Activity toRunning(Class<? extends Activity> cls, Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the manifest's singleTask mode is honoured here: Android would also hand the intent
        // to a singleTop screen already on top, and would act on the intent's
        // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP, which this host ignores.
        if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return null;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.getClass() == cls && a.getApplication() == app && !a.isFinishing()) {
                for (ActivityController<?> above : stack.subList(i + 1, stack.size())) {
                    above.get().finish();
                }
                stack.subList(i + 1, stack.size()).clear();
                stack.get(i).newIntent(intent);
                return a;
            }
        }
        return null;
    }

    /** Waits (idling the main looper) until the app starts another activity, and launches it. */
    public static Activity next(long timeoutMillis) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Intent intent = waitFor(timeoutMillis, new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(app).getNextStartedActivity();
            }
        });
        if (intent == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity running = toRunning(cls, intent);
        return running != null ? running : launch(cls, intent);
    }

    /**
     * Launches the screens of a TabActivity's tabs, as Android's LocalActivityManager would: under
     * Robolectric the TabHost only records its tab specs, so the host starts each tab's content intent.
     */
    public static List<Activity> tabScreens(TabActivity tabActivity) throws Exception {
        TabHost tabHost = tabActivity.getTabHost();
        List<Activity> screens = new ArrayList<Activity>();
        for (int i = 0; ; i++) {
            tabHost.setCurrentTab(i);
            TabHost.TabSpec spec;
            try {
                spec = shadowOf(tabHost).getCurrentTabSpec();
            } catch (IndexOutOfBoundsException noMoreTabs) {
                break;
            }
            Intent intent = shadowOf(spec).getContentAsIntent();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.add(create(cls, intent).get());
        }
        tabHost.setCurrentTab(0);
        return screens;
    }

    /** Runs the main looper (its clock moving on as the real one does) until the condition gives a non-null, non-false value, or the time is up. */
    public static <T> T waitFor(long timeoutMillis, Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.call();
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > end) {
                return value;
            }
            Thread.sleep(20);
        }
    }

    /** A phone's screen in pixels (360 x 640 dp at xhdpi, robolectric.properties' qualifiers). */
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    /** Measures and lays out a window's root view at a phone's size; a dialog's or pop-up's window wraps its content. */
    private static void layOut(View root) {
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        if (lp instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) lp).y >= HEIGHT) {
            // Android keeps a window on the display: one placed below it (the wheel dialogs put
            // theirs at the screen's height) comes to rest at its bottom edge; Robolectric does not
            WindowManager.LayoutParams w = (WindowManager.LayoutParams) lp;
            w.y = 0;
            w.gravity = Gravity.BOTTOM;
            ((WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, w);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int w = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        int h = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, w), View.MeasureSpec.makeMeasureSpec(HEIGHT, h));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * Lays the view's window out at a phone's size, scrolls the view into sight as a person would, and
     * fails where a person could not see it: not shown, without size, or off the screen.
     */
    public static View visible(View v) {
        if (v == null) {
            throw new AssertionError("no such view on the screen");
        }
        layOut(v.getRootView());
        Rect r = new Rect();
        if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(r)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            layOut(v.getRootView());
        }
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0 || !v.getGlobalVisibleRect(r)
                || !r.intersect(0, 0, WIDTH, HEIGHT)) {
            String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
            throw new AssertionError(name + " is not seen on the screen: shown " + v.isShown()
                    + ", size " + v.getWidth() + "x" + v.getHeight() + ", at " + r);
        }
        return v;
    }

    /** A person's tap on a view they can see; then the main looper runs what the tap posted. */
    public static void tap(View v) {
        visible(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's long press on a view they can see; then the main looper runs what it posted. */
    public static void press(View v) {
        visible(v).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's tap on the view showing text (the app's dialogs are made of text views) in the dialog shown last. */
    public static void tapInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is shown");
        }
        View found = withText(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        tap(found);
    }

    /** The view showing text under v (itself or a descendant), or null. */
    public static View withText(View v, String text) {
        return find(v, x -> x instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) x).getText()));
    }

    /** The first view under v (itself, then its descendants in order) that passes the test, or null. */
    public static View find(View v, Predicate<View> test) {
        if (test.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A person's tap on the row at position (as the list counts it, headers included): the list must
     * be seen; it scrolls to the row, which must be seen too, and the row is tapped.
     */
    public static void tapRow(AdapterView<?> list, int position) {
        visible(list);
        list.setSelection(position);
        layOut(list.getRootView());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        visible(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out and draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // a device draws frames all along: a first one starts what fades in as it is drawn (Glide's cross-fades)
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
