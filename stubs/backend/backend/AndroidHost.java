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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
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

    /** Creates, starts and resumes an activity with the given intent, as Android does. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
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
        return launch(cls, intent);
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
            screens.add(launch(cls, intent));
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

    /** Lays out and draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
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
