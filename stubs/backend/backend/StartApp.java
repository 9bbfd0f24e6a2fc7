/*
 * The app's start under Robolectric (the Android host stand-in): starts the back-end stand-in,
 * launches the launcher activity as Android would, signs in on LoginActivity with a seeded account,
 * reaches HomeActivity, prints each activity it reaches and saves a screenshot of each under
 * target/screens/. Run: mvn -q test -Dtest=StartApp
 */
package backend;

import android.app.Activity;
import android.widget.EditText;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AndroidHost.backend();
        Activity activity = AndroidHost.launch(AppCacheActivity.class, null);
        reached(activity);
        activity = AndroidHost.next(10000);
        reached(activity);
        ((EditText) AndroidHost.visible(activity.findViewById(R.id.et_login_name))).setText("13800000001");
        ((EditText) AndroidHost.visible(activity.findViewById(R.id.et_login_password))).setText("123456");
        AndroidHost.tap(activity.findViewById(R.id.btn_login));
        activity = AndroidHost.next(10000);
        reached(activity);
        if (!(activity instanceof HomeActivity)) {
            throw new IllegalStateException("sign-in did not reach HomeActivity");
        }
        for (Activity tab : AndroidHost.tabScreens((HomeActivity) activity)) {
            AndroidHost.waitFor(1500, () -> false);
            reached(tab);
        }
    }

    private static void reached(Activity activity) throws Exception {
        if (activity == null) {
            throw new IllegalStateException("no activity was started");
        }
        System.out.println("reached " + activity.getClass().getName());
        AndroidHost.screenshot(activity, activity.getClass().getSimpleName());
    }
}
